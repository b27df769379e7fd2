package session;

import app.core.AppConfig;
import common.ListenerSet;

/**
 * One key session. States: 0 error, 1 released, 2 opening, 3 opened, 4 opened with keys.
 * A request or handshake in flight is kept as the object it was sent with, so a late response can
 * be matched against it.
 */
public class KeySession {
    /** Turns the raw responses into keys. */
    public interface Codec {
        void handleResponse(byte[] response) throws Exception;

        byte[] transform(byte[] key, byte[] response) throws Exception;
    }

    public int state = 2;
    public Object pendingHandshake;
    public Object pendingRequest;
    public AppConfig appConfig;
    public Codec codec;
    public byte[] key;
    public byte[] iv;
    public Exception lastError;
    public final ListenerSet listenerHub = new ListenerSet();

    public boolean isActive() {
        return state == 3 || state == 4;
    }

    /** A session that is opening or open can go on once a handshake completes. */
    public boolean isReady() {
        return state >= 2;
    }

    /**
     * Ends the current exchange. After a completed handshake (true) an opening session is open;
     * finishing a session that holds keys (false) drops them and releases it.
     */
    public void finish(boolean handshakeDone) {
        if (handshakeDone) {
            if (state == 2) {
                state = 3;
            }
            return;
        }
        pendingRequest = null;
        pendingHandshake = null;
        key = null;
        iv = null;
        state = 1;
    }

    /** A failed request or response moves the session to the error state. */
    public void onError(Exception e, boolean fromResponse) {
        lastError = e;
        pendingRequest = null;
        if (fromResponse || isActive()) {
            state = 0;
        }
    }

    /** An open session without a key has nothing loaded: it falls back from state 4 to 3. */
    public void refreshState() {
        if (state == 4 && key == null) {
            state = 3;
        }
    }
}
