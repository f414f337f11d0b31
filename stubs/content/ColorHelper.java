// Stand-in for androidx ContextCompat's colour lookup (renamed): hands on to it.
package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorHelper {

    private ColorHelper() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
