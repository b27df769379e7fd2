/*
 * Abstract GLSurfaceView renderer base that adds nothing to the Renderer interface.
 */
package gl;

import android.opengl.GLSurfaceView;

public abstract class SurfaceRenderer implements GLSurfaceView.Renderer {
}
