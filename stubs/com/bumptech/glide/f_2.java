// Stand-in for emoji2's metadata loader callback (renamed): o reports a failed load.
package com.bumptech.glide;

public abstract class f_2 {

    public abstract void o(Throwable throwable);

    /** RxJava's Exceptions.throwIfFatal (merged here by the renaming). */
    public static void x(Throwable error) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(error);
    }

    /** RxJava's RxJavaPlugins.onError (merged here by the renaming). */
    public static void n(Throwable error) {
        io.reactivex.plugins.RxJavaPlugins.onError(error);
    }
}
