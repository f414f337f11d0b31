// Stand-in: what RxJava 2 throws when a subscribe fails: a NullPointerException whose cause is the failure.
package errors;

import io.reactivex.exceptions.Exceptions;

public final class ErrorWrapper {

    public static NullPointerException wrap(Throwable error, String message, Throwable cause) {
        Exceptions.throwIfFatal(error);
        NullPointerException wrapped = new NullPointerException(message);
        wrapped.initCause(cause);
        return wrapped;
    }
}
