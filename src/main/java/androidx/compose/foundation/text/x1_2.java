package androidx.compose.foundation.text;

/** String-building helpers that the shrinker outlined from many call sites into one class. */
public final class x1_2 {
    private x1_2() {
    }

    public static StringBuilder B(String start) {
        return new StringBuilder(start);
    }

    public static String v(String prefix, String value) {
        return prefix + value;
    }

    /** Appends a, b, c and d to the builder. */
    public static void F(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** Appends the int and the suffix, and returns the built text. */
    public static String s(int value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** prefix + first + middle + second + suffix. */
    public static String t(String prefix, int first, int second, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    /** Appends the text and the closing char, and returns the built text. */
    public static String y(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** The view-model factory was asked to create a model without creation extras. */
    public static void o(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }
}
