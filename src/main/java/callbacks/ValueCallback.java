package callbacks;

/** Receives one value. */
public interface ValueCallback {
    void onValue(Object value);
}
