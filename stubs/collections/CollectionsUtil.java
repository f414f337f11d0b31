// Stand-in for Kotlin's joinToString with default arguments (renamed).
package collections;

public final class CollectionsUtil {

    private CollectionsUtil() {
    }

    /** Joins the items' texts with the separator, between prefix and postfix ("" when null). */
    public static String joinToString(Iterable<?> items, String separator, String prefix, String postfix,
            Object transform, int defaultsMask) {
        StringBuilder text = new StringBuilder(prefix == null ? "" : prefix);
        String between = "";
        for (Object item : items) {
            text.append(between).append(item);
            between = separator;
        }
        return text.append(postfix == null ? "" : postfix).toString();
    }
}
