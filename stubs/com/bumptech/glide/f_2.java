// RxJava's fatal-error check and error hook under a renamed name (merged here by the renaming).
package com.bumptech.glide;

public abstract class f_2 {

    /** RxJava's Exceptions.throwIfFatal (merged here by the renaming). */
    public static void x(Throwable error) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(error);
    }

    /** RxJava's RxJavaPlugins.onError (merged here by the renaming). */
    public static void n(Throwable error) {
        io.reactivex.plugins.RxJavaPlugins.onError(error);
    }
}
