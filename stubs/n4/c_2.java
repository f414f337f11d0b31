// Stand-in for the programme guide library's schedule entry (renamed): one programme block of a channel.
package n4;

public final class c_2<T> {

    /** Start and end in epoch milliseconds. */
    public final long b, c;
    public final String f;
    public final T g;

    public c_2(long startMs, long endMs, String title, T program) {
        b = startMs;
        c = endMs;
        f = title;
        g = program;
    }
}
