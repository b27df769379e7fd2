package common;

import java.util.Collections;
import java.util.Set;

/**
 * Listener set that is replaced, never changed in place: readers take the current set under
 * {@link #lock} and may iterate it without holding the lock.
 */
public final class ListenerSet {
    public final Object lock = new Object();
    public Set<Object> listeners = Collections.emptySet();
}
