/*
 * Runs a one-pass blur shader whose sampling step is one uniform per axis. init looks up the two
 * offset uniforms after the base program is built, setSize derives the offsets from the frame
 * size, and bindUniforms uploads them on each draw.
 */
package camera.filter;

import android.opengl.GLES20;

import androidx.appcompat.app.AppCompatActivity;

import camera.gl.GlUtils;

public final class BlurFilter extends GlFilter {
    public int widthOffsetLocation;
    public int heightOffsetLocation;

    public float widthOffset;
    public float heightOffset;

    public BlurFilter(AppCompatActivity appCompatActivity) {
        super(appCompatActivity,
                GlUtils.vertexShaderPath(13),
                GlUtils.fragmentShaderPath(13));
    }

    @Override
    public final void init() {
        super.init();
        this.widthOffsetLocation = GLES20.glGetUniformLocation(this.program, "uWidthOffset");
        this.heightOffsetLocation = GLES20.glGetUniformLocation(this.program, "uHeightOffset");
    }

    @Override
    public final void bindUniforms() {
        GLES20.glUniform1f(this.widthOffsetLocation, this.widthOffset);
        GLES20.glUniform1f(this.heightOffsetLocation, this.heightOffset);
    }

    @Override
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Each offset is two texels in texture coordinates; for a 1080-wide frame, widthOffset is
        // 2/1080 ≈ 0.00185.
        this.widthOffset = 2.0f / width;
        this.heightOffset = 2.0f / height;
    }
}
