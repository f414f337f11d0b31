/*
 * Adapts an EpgChannelInfo into a channel row for the program guide library. The EPG key becomes
 * the row id, and the display name, wrapped in a big tag, becomes a styled Spanned title that is
 * built once in the constructor. Any markup inside the name is parsed along with it.
 */
package com.garvevan.hydra.ui.live;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import com.egeniq.androidtvprogramguide.entity.ProgramGuideChannel;

public final class EpgChannelRow implements ProgramGuideChannel {
    public final String epgKey;

    public final Spanned title;

    public final String iconUrl;

    public EpgChannelRow(EpgChannelInfo channel) {
        this.epgKey = channel.epgKey;
        String html = "<big>" + channel.displayName + "</big>";
        Spanned fromHtml;
        // API 24 and newer use the compat parser in legacy mode, while older releases fall back to
        // the one-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fromHtml = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            fromHtml = Html.fromHtml(html);
        }
        java.util.Objects.requireNonNull(fromHtml, "fromHtml(...)");
        this.title = fromHtml;
        this.iconUrl = channel.iconUrl;
    }

    @Override
    public String getId() {
        return epgKey;
    }

    @Override
    public Spanned getName() {
        return title;
    }
}
