// Stand-in for a merged helper class (renamed): Kotlin's equality check (j), coroutine-context sum (z).
package com.google.android.gms.internal.measurement;

import java.util.Objects;

public final class h5_2 {

    public static boolean j(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static sa.h_2 z(sa.h_2 a, sa.h_2 b) {
        return new sa.h_2.Combined(a, b);
    }
}
