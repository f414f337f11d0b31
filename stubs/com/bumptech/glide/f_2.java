// Stand-in for emoji2's metadata loader callback (renamed): o reports a failed load.
package com.bumptech.glide;

public abstract class f_2 {

    public abstract void o(Throwable throwable);
}
