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

    public EpgChannelRow(EpgChannelInfo ch) {
        this.epgKey = ch.epgKey;
        String string = "<big>" + ch.displayName + "</big>";
        Spanned fromHtml;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fromHtml = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            fromHtml = Html.fromHtml(string);
        }
        java.util.Objects.requireNonNull(fromHtml, "fromHtml(...)");
        this.title = fromHtml;
        this.iconUrl = ch.iconUrl;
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
