// Stand-in for the programme guide library's channel: its key and the name its row shows.
package com.egeniq.androidtvprogramguide.entity;

import android.text.Spanned;

public interface ProgramGuideChannel {

    String getId();

    Spanned getName();
}
