// Stand-in for kotlinx.coroutines' default dispatcher (renamed).
package tb;

public final class e_2 implements sa.h_2 {
}
