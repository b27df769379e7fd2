/*
 * Draws with a two-input shader that has fromTexture, toTexture and progress uniforms. onInit
 * fetches those locations after the base builds the program. onDraw binds the first frame to unit
 * 0 and, when present, the second to unit 1, each with linear, repeating sampling, then lets the
 * base draw the quad.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.util.SparseArray;

import androidx.compose.runtime.snapshots.m_2;

public final class MixFilter extends GlFilter {
    public int progressLocation;
    public int fromTextureLocation;
    public int toTextureLocation;

    @Override
    public final void onInit() {
        super.onInit();
        if (this.initialized) {
            this.positionLocation = GLES20.glGetAttribLocation(this.program, "Position");
            this.textureCoordsLocation = GLES20.glGetAttribLocation(this.program, "TextureCoords");
            this.fromTextureLocation = GLES20.glGetUniformLocation(this.program, "fromTexture");
            this.toTextureLocation = GLES20.glGetUniformLocation(this.program, "toTexture");
            this.progressLocation = GLES20.glGetUniformLocation(this.program, "progress");
        }
    }

    @Override
    public final void onDraw(m_2 m2) {
        // progress is fixed at 0 on every draw; this class has no field to vary it.
        GLES20.glUniform1f(this.progressLocation, 0.0f);
        SparseArray<TextureFrame> sparseArray = (SparseArray<TextureFrame>) m2.c;
        TextureFrame textureFrame = sparseArray.get(0);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(textureFrame.target, textureFrame.textureId);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 10497.0f);
        GLES20.glTexParameterf(3553, 10243, 10497.0f);
        GLES20.glUniform1i(this.fromTextureLocation, 0);
        // The second frame is fetched by key 1. With only one frame, toTexture keeps the sampler
        // unit it was last set to.
        if (sparseArray.size() > 1) {
            TextureFrame textureFrame2 = sparseArray.get(1);
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(textureFrame2.target, textureFrame2.textureId);
            // The parameters are set again because they apply to the texture just bound on unit 1,
            // not to the first one.
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 10497.0f);
            GLES20.glTexParameterf(3553, 10243, 10497.0f);
            GLES20.glUniform1i(this.toTextureLocation, 1);
        }
        super.onDraw(m2);
    }

    public MixFilter(Context context, String vertexShaderPath, String fragShaderPath) {
        super(context, vertexShaderPath, fragShaderPath);
    }
}
