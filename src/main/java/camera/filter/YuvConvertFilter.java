/*
 * Draws an external OES texture through one of two shader setups, chosen by constructor. The
 * activity constructor sets mode 0, where an offset uniform is used and a smaller framebuffer is
 * rendered into. The context constructor sets mode 1, where a 4x4 matrix starting at identity is
 * uploaded. transform holds an ArrayDeque of byte buffers in mode 0 and the matrix in mode 1. In
 * mode 0, allocateBuffers must run after init, and then convertFrame renders into the framebuffer
 * it made.
 */
package camera.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.Logger2;
import camera.gl.GlUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;

public final class YuvConvertFilter extends GlFilter {
    public final int mode;
    public Object transform;
    public int transformLocation;

    public YuvConvertFilter(AppCompatActivity appCompatActivity) {
        super(appCompatActivity,
                GlUtils.vertexShaderPath(14),
                GlUtils.fragmentShaderPath(14));
        this.mode = 0;
        this.transform = new ArrayDeque();
        HandlerThread handlerThread = new HandlerThread("Convert-Thread");
        handlerThread.start();
        new Handler(handlerThread.getLooper());
        handlerThread.quit();
    }

    public YuvConvertFilter(Context context) {
        super(context, "camera/output/oes.vert", "camera/output/oes.frag");
        this.mode = 1;
        float[] matrix = new float[16];
        this.transform = matrix;
        // The matrix starts as identity, so bindUniforms uploads identity until a caller changes
        // transform.
        Matrix.setIdentityM(matrix, 0);
    }

    @Override
    public final int getTextureTarget() {
        switch (mode) {
            case 0:
                return 36197;
            default:
                return 36197;
        }
    }

    @Override
    public final void init() {
        switch (mode) {
            case 0:
                super.init();
                transformLocation = GLES20.glGetUniformLocation(program, "uOffset");
                return;
            default:
                super.init();
                transformLocation = GLES20.glGetUniformLocation(program, "transformMatrix");
                return;
        }
    }

    @Override
    public void bindUniforms() {
        switch (mode) {
            case 1:
                GLES20.glUniformMatrix4fv(transformLocation, 1, false, (float[]) transform, 0);
                return;
            default:
                return;
        }
    }

    @Override
    public void drawQuad() {
        switch (mode) {
            case 0:
                // The offset is one pixel of the full frame width in texture coordinates, for
                // example 1/1920 ≈ 0.00052; frameWidth must already be set by allocateBuffers.
                GLES20.glUniform1f(transformLocation, 1.0f / ((float) super.frameWidth));
                super.drawQuad();
                return;
            default:
                super.drawQuad();
                return;
        }
    }

    public void allocateBuffers(int width, int height) {
        if (!initialized) {
            return;
        }
        // A size change frees the old framebuffer and texture so they are rebuilt below; the same
        // size keeps them.
        if (frameBuffers != null && (frameWidth != width || frameHeight != height)) {
            super.releaseBuffers();
        }
        if (frameBuffers == null) {
            frameWidth = width;
            frameHeight = height;
            frameBuffers = new int[1];
            textures = new int[1];
            ArrayDeque arrayDeque = (ArrayDeque) transform;
            try {
                arrayDeque.clear();
                // Allocates a byte buffer of width × height × 1.5; for example, 1920×1080 gives
                // 3,110,400 bytes. The deque holds only this one buffer.
                arrayDeque.add(ByteBuffer.allocate((int) (frameWidth * frameHeight * 1.5d)));
                // The target is a quarter of the width and 1.5 times the height, so a 1920×1080
                // frame gives 480 by 1620.
                GlUtils.createFrameBuffer(frameWidth >> 2, (int) (((double) frameHeight) * 1.5d), frameBuffers, textures);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void convertFrame(int i, FloatBuffer floatBuffer, FloatBuffer floatBuffer2) {
        if (!this.initialized || i == -1) {
            return;
        }
        // Nothing is drawn until allocateBuffers has put a buffer in the deque.
        if (((ByteBuffer) ((ArrayDeque) this.transform).peek()) == null) {
            synchronized (Logger2.class) {
                return;
            }
        }
        GLES20.glViewport(0, 0, this.frameWidth, this.frameHeight);
        GLES20.glBindFramebuffer(36160, this.frameBuffers[0]);
        // The viewport matches the framebuffer size from allocateBuffers, so the quad covers the
        // whole target.
        GLES20.glViewport(0, 0, this.frameWidth >> 2, (int) (((double) this.frameHeight) * 1.5d));
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16384);
        drawWithBuffers(i, floatBuffer, floatBuffer2);
        // Rebinding framebuffer 0 sends later drawing back to the default framebuffer.
        GLES20.glBindFramebuffer(36160, 0);
        int texture = this.textures[0];
    }


}
