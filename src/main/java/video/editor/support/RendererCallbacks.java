package video.editor.support;

/** Marks the object that a render surface reports to; the surface keeps it weakly. */
public interface RendererCallbacks {
}
