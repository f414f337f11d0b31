// Stand-in: RxJava 2's Consumer under the name the app's files use.
package functions;

import io.reactivex.functions.Consumer;

public interface ValueConsumer extends Consumer<Object> {
}
