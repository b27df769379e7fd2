package glsurface;

import android.opengl.GLES20;

import camera.gl.GlUtils;

/** A ring of offscreen framebuffers with RGBA texture attachments, resized on demand. */
public final class FrameBufferPool {
    public final int count;
    public int width;
    public int height;
    public boolean flipped;
    public int[] frameBuffers;
    public int[] textures;

    public FrameBufferPool(int width, int height, int count) {
        this.count = count;
        this.width = width;
        this.height = height;
    }

    /** Recreates the buffers when the size changes (or on first use). */
    public void resize(int width, int height) {
        if (frameBuffers != null && this.width == width && this.height == height) {
            return;
        }
        release();
        this.width = width;
        this.height = height;
        frameBuffers = new int[count];
        textures = new int[count];
        GlUtils.createFrameBuffer(width, height, frameBuffers, textures);
    }

    /** Binds framebuffer {@code index} as the draw target. */
    public void select(int index) {
        if (frameBuffers == null) {
            resize(width, height);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[index]);
    }

    /** Unbinds the framebuffer and returns the texture that slot {@code index} renders into. */
    public int getTexture(int index) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return textures == null ? -1 : textures[index];
    }

    public void release() {
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
        if (textures != null) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            textures = null;
        }
    }
}
