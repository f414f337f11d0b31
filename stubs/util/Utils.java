// Stand-in for Glide's util class (renamed): its hex digit table.
package util;

public final class Utils {

    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();

    private Utils() {
    }
}
