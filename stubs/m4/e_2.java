// Stand-in for the programme guide library's state (renamed): a loading, b content, c error.
package m4;

public final class e_2 {

    public static final e_2 a = new e_2(), b = new e_2(), c = new e_2();
}
