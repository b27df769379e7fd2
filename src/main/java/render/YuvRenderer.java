package render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.TextureView;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Draws I420 frames of the remote camera preview onto a GLSurfaceView. */
public class YuvRenderer implements GLSurfaceView.Renderer, TextureView.SurfaceTextureListener {
    public final MeshBuilder mesh = new MeshBuilder();
    public WeakReference<GLSurfaceView> surfaceView;
    public SurfaceTexture surfaceTexture;
    private ByteBuffer yPlane;
    private ByteBuffer uPlane;
    private ByteBuffer vPlane;
    private int frameWidth;
    private int frameHeight;

    /** Takes one I420 frame and asks the view to draw it. */
    public void setFrame(byte[] data, int width, int height) {
        int ySize = width * height;
        int cSize = ySize / 4;
        synchronized (this) {
            yPlane = ByteBuffer.wrap(data, 0, ySize).slice();
            uPlane = ByteBuffer.wrap(data, ySize, cSize).slice();
            vPlane = ByteBuffer.wrap(data, ySize + cSize, cSize).slice();
            frameWidth = width;
            frameHeight = height;
        }
        GLSurfaceView view = surfaceView != null ? surfaceView.get() : null;
        if (view != null) {
            view.requestRender();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        mesh.build();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mesh.programId == 0 || mesh.textureId == null) {
            return;
        }
        synchronized (this) {
            if (yPlane == null) {
                return;
            }
            GLES20.glUseProgram(mesh.programId);
            upload(0, yPlane, frameWidth, frameHeight, "texY");
            upload(1, uPlane, frameWidth / 2, frameHeight / 2, "texU");
            upload(2, vPlane, frameWidth / 2, frameHeight / 2, "texV");
        }
        int position = GLES20.glGetAttribLocation(mesh.programId, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(mesh.programId, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mesh.positions);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, mesh.texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private void upload(int unit, ByteBuffer plane, int width, int height, String sampler) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mesh.textureId[unit]);
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mesh.programId, sampler), unit);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
