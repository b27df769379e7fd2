/*
 * Runs a single-input blur shader over the first frame. onInit fetches the quad attributes plus
 * the fromTexture sampler and the blurStepLength uniform. onDraw uploads the current step length,
 * binds frame 0 to unit 0 with linear, repeating sampling, and lets the base draw the quad.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.util.SparseArray;

import androidx.compose.runtime.snapshots.m_2;

public class BlurFilter extends GlFilter {
    public int fromTextureLocation;
    public int blurStepLengthLocation;
    /**
     * Sample spacing sent to the shader on every draw. It starts at 0 until a caller sets it, and
     * a change takes effect on the next draw without reinitializing.
     */
    public float blurStepLength;

    @Override
    public final void onInit() {
        super.onInit();
        if (initialized) {
            positionLocation = GLES20.glGetAttribLocation(program, "Position");
            textureCoordsLocation = GLES20.glGetAttribLocation(program, "TextureCoords");
            fromTextureLocation = GLES20.glGetUniformLocation(program, "fromTexture");
            blurStepLengthLocation = GLES20.glGetUniformLocation(program, "blurStepLength");
        }
    }

    @Override
    public final void onDraw(m_2 m2) {
        GLES20.glUniform1f(this.blurStepLengthLocation, this.blurStepLength);
        TextureFrame textureFrame = (TextureFrame) ((SparseArray) m2.c).get(0);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(textureFrame.target, textureFrame.textureId);
        // Linear filtering and repeat wrapping for the source texture
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 10497.0f);
        GLES20.glTexParameterf(3553, 10243, 10497.0f);
        GLES20.glUniform1i(this.fromTextureLocation, 0);
        super.onDraw(m2);
    }

    public BlurFilter(Context context, String vertexShaderPath, String fragShaderPath) {
        super(context, vertexShaderPath, fragShaderPath);
    }
}
