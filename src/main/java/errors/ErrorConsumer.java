package errors;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Error callbacks of the app's streams; kind 1 logs the error and leaves the screen as it is. */
public final class ErrorConsumer implements Consumer<Object> {

    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        // kind is not read; every error is logged with its stack trace under the tag Hydra.
        Log.w("Hydra", "stream failed", (Throwable) error);
    }
}
