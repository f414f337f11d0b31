// Stand-in for Kotlin's string concatenation helper (Intrinsics.stringPlus) under the name the app's files use.
package text;

public final class TextFormat {

    public static String concat(String first, Object second) {
        return first + second;
    }
}
