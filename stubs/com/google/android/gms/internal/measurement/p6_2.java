// Stand-in for a Play services measurement exception (R8-named): thrown where no case matches.
package com.google.android.gms.internal.measurement;

public class p6_2 extends RuntimeException {

    public final int kind;

    public p6_2(int kind) {
        this.kind = kind;
    }
}
