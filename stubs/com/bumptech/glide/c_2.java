// Stand-in for Glide's entry point (renamed): d is Glide.with, giving the app's request manager.
package com.bumptech.glide;

import android.content.Context;

public final class c_2 {

    public static r8.f_2 d(Context context) {
        return new r8.f_2(Glide.with(context).asDrawable());
    }
}
