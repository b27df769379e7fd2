package fi;

/** Marks the screen part that the camera surface container may be handed as its listener. */
public interface SurfaceContainerListener {
}
