/*
 * Shared base for single-pass GL ES 2.0 filters, each of which draws a full-screen quad with its
 * own program after onInit loads the shader text and passes it to initProgram. draw clears the
 * target and selects the program. It then calls setUniforms, which subclasses extend after calling
 * super, and finally bindTextures, which binds textureId to unit 0 for the fromTexture sampler.
 * The quad's vertex and texture coordinates sit in direct buffers that the constructor builds
 * once.
 */
package gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.google.common.reflect.b_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

public abstract class GlFilter {
    public final Context context;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;
    public final float[] mvpMatrix;
    public int program;
    public int positionHandle;
    public int texCoordHandle;
    public int mvpMatrixHandle;
    public int textureId;
    public int textureHandle;
    public float strength = 0f;
    public float amount = 0f;
    public String tag;

    public GlFilter(Context context) {

        // Copied so that changes to one filter's matrix leave the shared identity untouched.
        this.mvpMatrix = Arrays.copyOf(IDENTITY_MATRIX, IDENTITY_MATRIX.length);
        this.tag = "";
        // initTag runs here, before subclass field initialisers and constructor bodies, so
        // overrides may only set tag.
        this.initTag();
        this.context = context;
        this.context.getResources();
        // The 32 bytes hold the 8 floats of four 2D corners, and GL reads direct buffers in native
        // byte order.
        ByteBuffer raw = ByteBuffer.allocateDirect(32);
        ByteBuffer bb = raw.order(ByteOrder.nativeOrder());
        this.vertexBuffer = bb.asFloatBuffer().put(VERTEX_COORDS);
        this.vertexBuffer.position(0);


        raw = ByteBuffer.allocateDirect(32);
        bb = raw.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = bb.asFloatBuffer().put(TEXTURE_COORDS);
        this.texCoordBuffer.position(0);
    }

    public void draw() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glUseProgram(this.program);
        // setUniforms runs first because subclasses bind their second texture on unit 1 there;
        // bindTextures then leaves unit 0 active with the main input.
        this.setUniforms();
        this.bindTextures();

        GLES20.glEnableVertexAttribArray(this.positionHandle);
        GLES20.glVertexAttribPointer(this.positionHandle, 2, 5126, false, 0, this.vertexBuffer);

        GLES20.glEnableVertexAttribArray(this.texCoordHandle);
        GLES20.glVertexAttribPointer(this.texCoordHandle, 2, 5126, false, 0, this.texCoordBuffer);

        // A triangle strip over the four corners covers the whole viewport, with each corner
        // mapped to the matching corner of the texture.
        GLES20.glDrawArrays(5, 0, 4);

        GLES20.glDisableVertexAttribArray(this.positionHandle);
        GLES20.glDisableVertexAttribArray(this.texCoordHandle);


    }

    public void setUniforms() {
        GLES20.glUniformMatrix4fv(this.mvpMatrixHandle, 1, false, this.mvpMatrix, 0);
    }

    public void bindTextures() {
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.textureId);
        GLES20.glUniform1i(this.textureHandle, 0);
    }

    public final void initProgram(String vertexShader, String fragmentShader) {
        int[] shaders = b_2.p(vertexShader, fragmentShader);
        this.program = shaders[0];
        this.positionHandle = GLES20.glGetAttribLocation(this.program, "Position");
        this.texCoordHandle = GLES20.glGetAttribLocation(this.program, "TextureCoords");
        // A name the shader lacks gives location -1, and GL ignores uniform writes to -1.
        this.mvpMatrixHandle = GLES20.glGetUniformLocation(this.program, "aMvpMatrix");
        this.textureHandle = GLES20.glGetUniformLocation(this.program, "fromTexture");
        GLES20.glGetUniformLocation(this.program, "toTexture");
    }

    public abstract void initTag();

    public abstract String getTag();

    public abstract void onInit();

    public abstract void onSizeChanged(int width, int height);

    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        IDENTITY_MATRIX[0] = 1.0F;
        IDENTITY_MATRIX[5] = 1.0F;
        IDENTITY_MATRIX[10] = 1.0F;
        IDENTITY_MATRIX[15] = 1.0F;
    }

    public static final float[] VERTEX_COORDS = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public static final float[] TEXTURE_COORDS = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
}
