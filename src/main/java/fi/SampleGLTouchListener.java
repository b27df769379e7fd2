package fi;

/** Marks the screen part that the GL preview view may be handed as its touch listener. */
public interface SampleGLTouchListener {
}
