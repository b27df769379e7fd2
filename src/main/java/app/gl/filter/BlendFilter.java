/*
 * Draws one frame through a shader that samples an input texture and an optional foreground
 * texture. After the base class builds the program, onInit looks up the quad attributes and both
 * samplers. onDraw binds the first frame to texture unit 0 and, when a second frame is present,
 * that frame to unit 1, then lets the base draw the quad.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.util.SparseArray;

import androidx.compose.runtime.snapshots.m_2;

public final class BlendFilter extends GlFilter {
    public int foregroundTextureLocation;
    public int inputTextureLocation;

    @Override
    public final void onInit() {
        super.onInit();
        // The base leaves initialized false when program creation fails, so the location lookups
        // are skipped in that case.
        if (this.initialized) {
            this.positionLocation = GLES20.glGetAttribLocation(this.program, "Position");
            this.textureCoordsLocation = GLES20.glGetAttribLocation(this.program, "TextureCoords");
            this.inputTextureLocation = GLES20.glGetUniformLocation(this.program, "inputTexture");
            this.foregroundTextureLocation = GLES20.glGetUniformLocation(this.program, "foregroundTexture");
        }
    }

    @Override
    public final void onDraw(m_2 m2) {
        SparseArray<TextureFrame> sparseArray = (SparseArray<TextureFrame>) m2.c;
        TextureFrame textureFrame = sparseArray.get(0);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(textureFrame.target, textureFrame.textureId);
        GLES20.glUniform1i(this.inputTextureLocation, 0);
        // The second frame is fetched by key 1. With only one frame, foregroundTexture keeps
        // whatever unit it was last set to.
        if (sparseArray.size() > 1) {
            TextureFrame textureFrame2 = sparseArray.get(1);
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(textureFrame2.target, textureFrame2.textureId);
            GLES20.glUniform1i(this.foregroundTextureLocation, 1);
        }
        super.onDraw(m2);
    }

    public BlendFilter(Context context, String vertexShaderPath, String fragShaderPath) {
        super(context, vertexShaderPath, fragShaderPath);
    }
}
