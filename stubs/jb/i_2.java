// Stand-in for Kotlin's text helpers (renamed): V tells whether a text is blank.
package jb;

public final class i_2 {

    public static boolean V(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
