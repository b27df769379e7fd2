package app.state;

/** Posted on the event bus to ask the camera screen to check its state again. */
public final class StateEvent {
}
