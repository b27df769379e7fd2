/*
 * Applies a lookup-table texture to the input, with lutLevel sent to the shader as the strength.
 * init reuses the base program build but looks up again the attribute and sampler names this
 * shader uses. bindTexture puts the input on unit 0 and the table on unit 1.
 */
package camera.filter;

import android.content.Context;
import android.opengl.GLES20;

import camera.gl.GlUtils;

public final class LookupFilter extends GlFilter {
    public int maskTextureLocation;
    public int lutLevelLocation;
    public float lutLevel;
    public String lutFile;
    public int lutTexture;

    @Override
    public final void init() {
        super.init();
        // Overwrites the locations the base init found, using this shader's own names.
        this.positionAttr = GLES20.glGetAttribLocation(this.program, "Position");
        this.textureCoordAttr = GLES20.glGetAttribLocation(this.program, "TextureCoords");
        this.textureUniform = GLES20.glGetUniformLocation(this.program, "fromTexture");
        this.maskTextureLocation = GLES20.glGetUniformLocation(this.program, "maskImageTexture");
        this.lutLevelLocation = GLES20.glGetUniformLocation(this.program, "lutLevelValue");
    }

    @Override
    public final void bindUniforms() {
        GLES20.glUniform1f(this.lutLevelLocation, this.lutLevel);
    }

    @Override
    public final void bindTexture(int textureId) {
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, textureId);
        // Sets linear filtering for minification and magnification and repeat wrapping on both
        // axes (9729 is GL_LINEAR, 10497 is GL_REPEAT) on the input texture at every draw.
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 10497.0f);
        GLES20.glTexParameterf(3553, 10243, 10497.0f);
        GLES20.glUniform1i(this.textureUniform, 0);
        // The table is bound only while lutTexture is not negative; release sets it to -1.
        if (this.lutTexture > -1) {
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, this.lutTexture);
            GLES20.glUniform1i(this.maskTextureLocation, 1);
        }
    }

    @Override
    public final void release() {
        super.release();
        this.lutFile = null;
        if (this.lutTexture > -1) {
            GlUtils.deleteTexture(this.lutTexture);
            this.lutTexture = -1;
        }
    }

    public LookupFilter(Context context, String vertexShaderSource, String fragmentShaderSource) {
        super(context, vertexShaderSource, fragmentShaderSource);
    }
}
