package session;

/** Told about events of a key session. */
public interface SessionEventListener {
    void onKeysLoaded();
}
