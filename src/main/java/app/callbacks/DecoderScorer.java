package app.callbacks;

/** Scores a decoder candidate; a higher score sorts first. */
public interface DecoderScorer<T> {
    int score(T o);
}
