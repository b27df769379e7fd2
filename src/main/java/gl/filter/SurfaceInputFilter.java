/*
 * Turns frames from a SurfaceTexture into an ordinary 2D texture, frameTexture, that later filters
 * can sample. onInit creates an external OES texture and the SurfaceTexture around it. Each draw
 * latches the newest frame, passes that frame's transform matrix to the wrapped VideoFilter and
 * renders into frameTexture through framebuffer. onInit and onSizeChanged must both run before
 * draw.
 */
package gl.filter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.google.common.reflect.b_2;

import java.util.Arrays;

public final class SurfaceInputFilter extends GlFilter {
    public int framebuffer;
    public int frameTexture;
    public final VideoFilter videoFilter;
    public SurfaceTexture surfaceTexture;
    public final float[] transformMatrix;
    public int textureId3;
    public boolean frameReady;
    public boolean updateEnabled;
    public boolean pendingUpdate;
    /** Which of the editor's two clip inputs is current (GlImageRenderer.swapGroup toggles it between them). */
    public boolean selected;
    /** The loaded clip's flag from the template (VideoExporter's per-clip flag), set when the input takes a clip. */
    public boolean reversed;
    /** Not drawn while hidden: only the current input is shown. */
    public boolean hidden;

    public SurfaceInputFilter(Context context) {
        super(context);
        this.transformMatrix = new float[IDENTITY_MATRIX.length];
        this.frameReady = true;
        this.updateEnabled = true;
        VideoFilter videoFilter = new VideoFilter(context);
        // Starts as an identity copy so the VideoFilter holds a valid matrix even before a
        // SurfaceTexture exists.
        videoFilter.stMatrix = Arrays.copyOf(IDENTITY_MATRIX, IDENTITY_MATRIX.length);
        this.videoFilter = videoFilter;
    }

    @Override
    public final void draw() {
        if (this.surfaceTexture != null) {
            // Must run on the thread whose GL context owns the texture. After this, the matrix
            // array itself is handed over, so each later frame overwrites it in place.
            this.surfaceTexture.updateTexImage();
            this.surfaceTexture.getTransformMatrix(this.transformMatrix);
            this.videoFilter.stMatrix = this.transformMatrix;
        }
        this.videoFilter.textureId = this.textureId3;
        b_2.b(this.framebuffer, this.frameTexture);
        this.videoFilter.draw();

        b_2.Q();
    }

    @Override
    public final void onInit() {
        this.videoFilter.onInit();
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int texId = textures[0];
        GLES20.glBindTexture(36197, texId);
        // Sets linear filtering and clamp-to-edge wrapping on the external texture that the
        // SurfaceTexture writes into.
        GLES20.glTexParameterf(36197, 10241, 9729.0F);
        GLES20.glTexParameterf(36197, 10240, 9729.0F);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        this.textureId3 = texId;
        this.surfaceTexture = new SurfaceTexture(this.textureId3);
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        this.videoFilter.onSizeChanged(width, height);
        // Releases the previous target before making one at the new size; GL ignores the zero
        // names present on the first call.
        GLES20.glDeleteFramebuffers(1, new int[]{this.framebuffer}, 0);
        GLES20.glDeleteTextures(1, new int[]{this.frameTexture}, 0);
        this.framebuffer = b_2.h();
        this.frameTexture = b_2.q(width, height);
    }

    @Override
    public final void initTag() {
        this.tag = SurfaceInputFilter.class.getSimpleName();
    }

    @Override
    public final String getTag() {
        return this.tag;
    }
}
