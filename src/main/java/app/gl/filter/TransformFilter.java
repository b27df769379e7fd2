/*
 * Draws the first frame through a shader that takes an MVP matrix, a transform matrix, a filter
 * type and a progress value. onInit builds the program itself instead of calling the base onInit,
 * then fetches all locations. onDraw uploads the uniforms and binds frame 0 to unit 0 before the
 * base draws the quad.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.SparseArray;

import androidx.compose.runtime.snapshots.m_2;

import app.camera.Logger2;
import camera.gl.GlUtils;
import com.google.android.gms.internal.measurement.a4_2;

public final class TransformFilter extends GlFilter {
    public final float[] mvpMatrix = new float[16];
    /**
     * Nothing in this class writes transformMatrix. Its 16 values are uploaded as the array holds
     * them, and the array is public so callers can fill it before each draw.
     */
    public final float[] transformMatrix = new float[16];
    public int filterTypeLocation;
    public int inputTextureLocation;
    public int mvpMatrixLocation;
    public int progressLocation;
    public int transformMatrixLocation;

    public TransformFilter(Context context) {
        super(context, a4_2.B(4), a4_2.z(4));
    }

    @Override
    public final void onInit() {
        if (this.initialized) {
            synchronized (Logger2.class) {
            }
            return;
        }
        this.program = GlUtils.createProgram(GlUtils.readShaderSource(this.context, this.vertexShaderPath), GlUtils.readShaderSource(this.context, this.fragmentShaderPath));
        if (this.program > 0) {
            this.initialized = true;
        } else {
            Logger2.logError("create program failed! " + this.vertexShaderPath + ", " + this.fragmentShaderPath);
            Logger2.checkGlError();
        }
        if (this.initialized) {
            this.positionLocation = GLES20.glGetAttribLocation(this.program, "Position");
            this.textureCoordsLocation = GLES20.glGetAttribLocation(this.program, "TextureCoords");
            this.inputTextureLocation = GLES20.glGetUniformLocation(this.program, "inputTexture");
            this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.program, "mvpMatrix");
            this.transformMatrixLocation = GLES20.glGetUniformLocation(this.program, "transformMatrix");
            this.filterTypeLocation = GLES20.glGetUniformLocation(this.program, "filterType");
            this.progressLocation = GLES20.glGetUniformLocation(this.program, "progress");
            // Each successful build resets mvpMatrix to identity, so after release and onInit any
            // earlier changes to it are lost.
            Matrix.setIdentityM(this.mvpMatrix, 0);
        }
    }

    @Override
    public final void onDraw(m_2 m2) {
        // progress and filterType are both sent as 0 on every draw.
        GLES20.glUniform1f(this.progressLocation, 0.0f);
        GLES20.glUniform1i(this.filterTypeLocation, 0);
        // The false argument means no transpose, so both arrays are read in column-major order,
        // the order android.opengl.Matrix produces.
        GLES20.glUniformMatrix4fv(this.mvpMatrixLocation, 1, false, this.mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(this.transformMatrixLocation, 1, false, this.transformMatrix, 0);
        TextureFrame textureFrame = (TextureFrame) ((SparseArray) m2.c).get(0);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(textureFrame.target, textureFrame.textureId);
        GLES20.glUniform1i(this.inputTextureLocation, 0);
        super.onDraw(m2);
    }
}
