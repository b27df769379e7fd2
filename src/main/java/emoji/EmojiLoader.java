package emoji;

import threading.DpUtils;

/** Loads the emoji metadata in the background and reports to the given callback. */
public interface EmojiLoader {
    void initialize(DpUtils callback);
}
