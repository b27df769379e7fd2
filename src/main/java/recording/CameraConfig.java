package recording;

/** Marks the recording callback that a camera control may be handed. */
public interface CameraConfig {
}
