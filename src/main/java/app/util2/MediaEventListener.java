package app.util2;

/** Marker for receivers of media events (ViewCallbackAdapter); it declares no members of its own. */
public interface MediaEventListener {
}
