// Stand-in for the app's message helper (renamed): shows a message to the user as a toast.
package com.bumptech.glide;

import android.content.Context;
import android.widget.Toast;

public final class g_2 {

    private g_2() {
    }

    public static void D(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void E(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
