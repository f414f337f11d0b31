// Stand-in for a merged helper class (renamed): coroutine-context sum (z).
package com.google.android.gms.internal.measurement;

public final class h5_2 {

    public static sa.h_2 z(sa.h_2 a, sa.h_2 b) {
        return new sa.h_2.Combined(a, b);
    }
}
