/*
 * Feeds face landmark points and four reshape strengths to a reshape shader. setLandmarks copies
 * points into a direct buffer and bindUniforms uploads that buffer on the GL thread; both hold
 * lock, so an upload never reads a half-written array. isShape records whether the last landmark
 * set was non-null, and it reaches the shader as an int flag.
 */
package camera.filter;

import android.opengl.GLES20;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import camera.gl.GlUtils;

public final class FaceReshapeFilter extends GlFilter {
    public int landmarkLocation;
    public int reshapeLevelLocation;
    public int isShapeLocation;

    public boolean isShape = false;
    /**
     * Four strengths, each starting at 0.5, uploaded together as a float array of length 4.
     */
    public final float[] reshapeLevels = new float[4];
    public FloatBuffer landmarkBuffer;
    public final Object lock = new Object();


    public FaceReshapeFilter(AppCompatActivity appCompatActivity) {
        super(appCompatActivity,
                GlUtils.vertexShaderPath(11),
                GlUtils.fragmentShaderPath(11));
        this.reshapeLevels[0] = 0.5f;
        this.reshapeLevels[1] = 0.5f;
        this.reshapeLevels[2] = 0.5f;
        this.reshapeLevels[3] = 0.5f;
    }


    @Override
    public final void init() {
        super.init();
        this.landmarkLocation = GLES20.glGetUniformLocation(this.program, "landmarkPoints");
        this.reshapeLevelLocation = GLES20.glGetUniformLocation(this.program, "reshapeLevel");
        this.isShapeLocation = GLES20.glGetUniformLocation(this.program, "isShape");
        // 1696 bytes hold 424 floats, which are the 212 vec2 points that bindUniforms uploads. The
        // buffer exists only after init, so landmarks set before init are dropped.
        this.landmarkBuffer = ByteBuffer.allocateDirect(1696)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    @Override
    public final void bindUniforms() {
        GLES20.glUniform1fv(this.reshapeLevelLocation, 4, FloatBuffer.wrap(this.reshapeLevels));
        synchronized (this.lock) {
            ((Buffer) this.landmarkBuffer).position(0);
            GLES20.glUniform2fv(this.landmarkLocation, 212, this.landmarkBuffer);
        }
        GLES20.glUniform1i(this.isShapeLocation, this.isShape ? 1 : 0);
    }


    public final void setLandmarks(float[] fArr) {
        synchronized (this.lock) {
            if (this.landmarkBuffer != null) {
                if (fArr != null) {
                    ((Buffer) this.landmarkBuffer).clear();
                    // An array longer than 424 floats overflows the buffer and throws. A shorter
                    // array leaves earlier values in the rest of the buffer, because clear only
                    // resets the position.
                    this.landmarkBuffer.put(fArr);
                    ((Buffer) this.landmarkBuffer).position(0);
                    this.isShape = true;
                } else {
                    // A null array only turns shaping off; the previous points stay in the buffer.
                    this.isShape = false;
                }
            }
        }
    }
}
