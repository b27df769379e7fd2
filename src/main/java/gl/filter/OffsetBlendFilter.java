/*
 * A blend filter that also sends a pixel offset to the shader's offset uniform as (offsetX,
 * offsetY, 0) and reports that it supports offsets. Its shaders and blend mode come through the
 * constructor, and it keeps the base class tag.
 */
package gl.filter;

import android.content.Context;
import android.opengl.GLES20;

public final class OffsetBlendFilter extends AbstractBlendFilter {
    public int offsetX;
    public int offsetY;

    public OffsetBlendFilter(Context context, String vertexSrc, String fragmentSrc, int mode) {
        super(context, vertexSrc, fragmentSrc, mode);
    }

    @Override
    public final void setUniforms() {
        super.setUniforms();
        // Written after the base uniforms, so this strength value is the one in effect.
        GLES20.glUniform1f(this.strengthHandle, this.strength);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(this.program, "offset"), (float) this.offsetX, (float) this.offsetY, 0.0F);
    }

    @Override
    public final boolean supportsOffset() {
        return true;
    }
}
