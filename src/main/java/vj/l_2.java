package vj;

import java.util.logging.Level;

/** Log sink: a message at a level (I), or a message with its error (c). */
public interface l_2 {
    void I(Level level, String message);

    void c(Level level, String message, Throwable error);
}
