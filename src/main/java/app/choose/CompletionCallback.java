package app.choose;

/** Listener a MediaChooseAdapter holds for its template slots. */
public interface CompletionCallback {
}
