package text;

/** Told a text to show. */
public interface TextResultListener {
    void showText(String text);
}
