package app.callback;

/** Marks a screen that sends requests through HttpRequestManager. */
public interface RequestCallback {
}
