// Stand-in for a list utility (renamed): hands on to java.util.Collections.
package collections;

import java.util.Collections;
import java.util.List;

public final class Lists {

    private Lists() {
    }

    /** A read-only view of the list. */
    public static <T> List<T> wrap(List<T> list) {
        return Collections.unmodifiableList(list);
    }
}
