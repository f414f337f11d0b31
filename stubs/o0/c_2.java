// Stand-in for androidx.core's HtmlCompat (renamed): hands on to it.
package o0;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public final class c_2 {

    public static Spanned a(String source, int flags) {
        return HtmlCompat.fromHtml(source, flags);
    }
}
