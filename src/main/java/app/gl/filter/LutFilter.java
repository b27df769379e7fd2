/*
 * Applies a colour lookup table to the first frame. After the base builds the program, onInit
 * fetches the sampler locations and loads one of three lookup images, chosen by lutType. onDraw
 * binds the frame to unit 0 and the table to unit 1. This class owns the table texture, so
 * release() deletes it before the program, and setLutType rebuilds both.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.util.SparseArray;

import androidx.compose.runtime.snapshots.m_2;

import camera.gl.GlUtils;

public final class LutFilter extends GlFilter {
    public int fromTextureLocation;
    public int maskTextureLocation;
    public int lutTextureId;
    /**
     * A value of 1 picks the night table and 2 the old-film table. Any other value, including the
     * initial 0, picks the common table.
     */
    public int lutType;

    @Override
    public final void onInit() {
        super.onInit();
        if (this.initialized) {
            this.positionLocation = GLES20.glGetAttribLocation(this.program, "Position");
            this.textureCoordsLocation = GLES20.glGetAttribLocation(this.program, "TextureCoords");
            this.fromTextureLocation = GLES20.glGetUniformLocation(this.program, "fromTexture");
            this.maskTextureLocation = GLES20.glGetUniformLocation(this.program, "maskImageTexture");
            if (this.lutType == 1) {
                this.lutTextureId = GlUtils.loadTexture(this.context, "moment/merger/lut/lookup_night.png");
            } else if (this.lutType == 2) {
                this.lutTextureId = GlUtils.loadTexture(this.context, "moment/merger/lut/lookup_oldFilm.png");
            } else {
                this.lutTextureId = GlUtils.loadTexture(this.context, "moment/merger/lut/lookup_Common2.png");
            }
        }
    }

    @Override
    public final void onDraw(m_2 m2) {
        TextureFrame textureFrame = (TextureFrame) ((SparseArray) m2.c).get(0);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(textureFrame.target, textureFrame.textureId);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 10497.0f);
        GLES20.glTexParameterf(3553, 10243, 10497.0f);
        GLES20.glUniform1i(this.fromTextureLocation, 0);
        // The lookup table goes to texture unit 1 when it was loaded
        if (this.lutTextureId > -1) {
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, this.lutTextureId);
            GLES20.glUniform1i(this.maskTextureLocation, 1);
        }
        super.onDraw(m2);
    }

    @Override
    public final void release() {
        // -1 marks that no table is loaded, so a second release() does not delete the same id
        // again.
        if (this.lutTextureId > -1) {
            GlUtils.deleteTexture(this.lutTextureId);
            this.lutTextureId = -1;
        }
        super.release();
    }

    /**
     * An unchanged type returns at once. Otherwise release() must come before onInit(), so that
     * the base builds a fresh program and only one table texture is held. Example: changing
     * lutType from 0 to 2 deletes the common table and loads the old-film one.
     */
    public final void setLutType(int type) {
        if (type != this.lutType) {
            this.lutType = type;
            release();
            onInit();
        }
    }

    public LutFilter(Context context, String vertexShaderPath, String fragShaderPath) {
        super(context, vertexShaderPath, fragShaderPath);
    }
}
