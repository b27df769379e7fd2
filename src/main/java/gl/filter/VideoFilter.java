/*
 * Draws a frame from an external OES texture and applies the stMatrix texture transform through
 * the aStMatrix uniform. SurfaceInputFilter owns an instance of it and sets textureId and stMatrix
 * before each draw.
 */
package gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.helpers.AppHelpers;

import com.jalsanor.gopro.R;

public final class VideoFilter extends GlFilter {
    public int stMatrixHandle;
    public float[] stMatrix;

    public VideoFilter(Context context) {
        super(context);
    }

    @Override
    public final void onInit() {
        Context context = this.context;
        String vert = AppHelpers.readRawResource(context, R.raw.shader_video_vertex);
        String frag = AppHelpers.readRawResource(context, R.raw.shader_video_fragment);
        this.initProgram(vert, frag);
        this.stMatrixHandle = GLES20.glGetUniformLocation(this.program, "aStMatrix");
    }

    @Override
    public final void onSizeChanged(int width, int height) {
    }

    @Override
    public final void setUniforms() {
        super.setUniforms();
        // stMatrix must already be set before the first draw.
        GLES20.glUniformMatrix4fv(this.stMatrixHandle, 1, false, this.stMatrix, 0);
    }

    @Override
    public final void bindTextures() {
        int TEXTURE_EXTERNAL_OES = 36197;
        GLES20.glActiveTexture(33984);
        // Bound as an external texture instead of a 2D one, because a SurfaceTexture frame can
        // only be sampled that way.
        GLES20.glBindTexture(TEXTURE_EXTERNAL_OES, this.textureId);
        GLES20.glUniform1i(this.textureHandle, 0);
    }

    @Override
    public final void initTag() {
        this.tag = VideoFilter.class.getSimpleName();
    }

    @Override
    public final String getTag() {
        return this.tag;
    }
}
