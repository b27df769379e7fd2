package app.animator;

/** The running animation that a callback is told about. */
public interface AnimatorHandle {
}
