/*
 * Copies a single texture onto the quad. After the base builds the program, onInit fetches the
 * Position and TextureCoords attributes and the inputTexture sampler. onDraw binds frame 0 to unit
 * 0 before the base draws.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.util.SparseArray;

import androidx.compose.runtime.snapshots.m_2;

public final class SimpleTextureFilter extends GlFilter {
    public int inputTextureLocation;

    @Override
    public final void onInit() {
        super.onInit();
        if (this.initialized) {
            this.positionLocation = GLES20.glGetAttribLocation(this.program, "Position");
            this.textureCoordsLocation = GLES20.glGetAttribLocation(this.program, "TextureCoords");
            this.inputTextureLocation = GLES20.glGetUniformLocation(this.program, "inputTexture");
        }
    }

    @Override
    public final void onDraw(m_2 m2) {
        TextureFrame textureFrame = (TextureFrame) ((SparseArray) m2.c).get(0);
        GLES20.glActiveTexture(33984);
        // Binding uses the frame's own target field. Unlike the blur and mix passes, this pass
        // changes no sampling parameters.
        GLES20.glBindTexture(textureFrame.target, textureFrame.textureId);
        GLES20.glUniform1i(this.inputTextureLocation, 0);
        super.onDraw(m2);
    }

    public SimpleTextureFilter(Context context, String vertexShaderPath, String fragShaderPath) {
        super(context, vertexShaderPath, fragShaderPath);
    }
}
