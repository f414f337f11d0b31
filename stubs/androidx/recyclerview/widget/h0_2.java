// Stand-in for emoji2's font request config (renamed): holds its metadata loader in b.
package androidx.recyclerview.widget;

public final class h0_2 {

    public final Object b;

    public h0_2(Object b) {
        this.b = b;
    }
}
