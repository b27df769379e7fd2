package result;

/** Receives one value. */
public interface ValueCallback<T> {
    void onValue(T value);
}
