package text;

/**
 * Starts a text from two pieces, to which more can be appended.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    /** A builder holding first followed by second, e.g. joinText("X3", " ") gives "X3 ". */
    public static StringBuilder joinText(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
