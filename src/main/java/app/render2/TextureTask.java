/*
 * Display render target wrapping a SurfaceTexture and its size; RenderHandler attaches a window
 * surface to it.
 */
package app.render2;

import android.graphics.SurfaceTexture;

public final class TextureTask extends RenderTask {
    public final SurfaceTexture surfaceTexture;

    public TextureTask(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceTexture  = surfaceTexture;
        this.width  = width;
        this.height = height;
    }
}
