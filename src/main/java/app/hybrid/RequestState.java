/*
 * Mutable holder pairing a payload with a push message and a processed flag.
 */
package app.hybrid;

import com.xiaomi.push.gg_2;

public final class RequestState<T> {
    public T payload;
    public gg_2 pushMessage;
    public boolean processed;
}
