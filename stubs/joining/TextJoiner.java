// Stand-in for a text joiner (renamed): the separator it puts between parts.
package joining;

public final class TextJoiner {

    public final String separator;

    public TextJoiner(String separator) {
        this.separator = separator;
    }

    public static CharSequence asText(Object part) {
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }
}
