// Stand-in for kotlinx.coroutines' Dispatchers (renamed): a is the default dispatcher.
package lb;

public final class e0_2 {

    public static final tb.e_2 a = new tb.e_2();
}
