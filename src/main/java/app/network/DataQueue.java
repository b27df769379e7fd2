package app.network;

/** Callback of a network call: the raw result arrives in onResult and is handed on typed to accept. */
public abstract class DataQueue<T> {

    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        accept((T) result);
    }

    /** The typed result; subclasses that only need the raw one leave it as it is. */
    public void accept(T data) {
    }
}
