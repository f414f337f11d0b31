// Stand-in for kotlinx.coroutines' main dispatcher loader (renamed): a.w is the immediate main-thread dispatcher.
package qb;

public final class n_2 {

    public static final n_2 a = new n_2();

    public final sa.h_2 w = new sa.h_2() {
    };
}
