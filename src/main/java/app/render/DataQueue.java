package app.render;

/** A renderer that an EGLSurfaceView hands to its RenderThread (GlImageRenderer). */
public interface DataQueue {
}
