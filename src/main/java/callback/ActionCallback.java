package callback;

/** Told the progress of a running action, in percent. */
public interface ActionCallback {
    void onProgress(int progress);
}
