package com.garvevan.hydra.utils;

import android.content.Context;
import android.widget.Toast;

/** Shows a message to the user as a toast. */
public final class MessageToast {

    private MessageToast() {
    }

    public static void show(Context context, int resId) {
        // Both overloads use LENGTH_LONG. resId must name a string resource.
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
