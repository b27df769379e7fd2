package capture;

/** Marks the receiver of still images that a camera capture may be handed. */
public interface ImageCallback {
}
