/*
 * Holds one process-wide atomic integer, starting at zero, that threads can update atomically.
 */
package app.sequence;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SequenceCounter {

    public static final AtomicInteger nextValue = new AtomicInteger(0);
}
