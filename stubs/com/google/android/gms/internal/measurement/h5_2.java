// Stand-in for a merged helper class (renamed): Kotlin's equality check (j), coroutine-context sum (z), a single-choice dialog (M).
package com.google.android.gms.internal.measurement;

import java.util.Objects;

public final class h5_2 {

    /** Shows a single-choice dialog with the checked item; the listener gets the chosen index. */
    public static void M(android.content.Context context, String title, String[] items, int checked,
            dialogs.OnOptionSelectedListener listener) {
        new android.app.AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(items, checked, (dialog, which) -> {
            dialog.dismiss();
            listener.onOptionSelected(which);
        }).show();
    }

    public static boolean j(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static sa.h_2 z(sa.h_2 a, sa.h_2 b) {
        return new sa.h_2.Combined(a, b);
    }
}
