/*
 * Draws a texture through one shader program as a four-vertex quad and serves as the base that the
 * other filters extend. The constructors store shader paths, and init builds the program and
 * caches attribute and uniform locations. draw and drawFrame render through drawWithBuffers, which
 * calls the hooks bindUniforms, bindTexture and drawQuad in that order. The initialized flag gates
 * drawing, so init or initIfNeeded must run on the GL thread first. release deletes the program,
 * framebuffer and texture and clears the flag, so the next initIfNeeded rebuilds them.
 */
package camera.filter;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import app.render.DataQueue;
import camera.gl.GlUtils;
import logging.PlatformAdapter;

public class GlFilter {
    /**
     * Size of the framebuffer held in frameBuffers; releaseBuffers sets both dimensions to -1.
     */
    public int frameWidth;
    public int textures[];
    public final Context context;
    public int textureCoordAttr;
    public int widthUniform;

    public int frameHeight;

    /**
     * Viewport used by draw; drawFrame keeps whatever viewport the caller has set.
     */
    public int viewportWidth;
    public int viewportHeight;

    public int positionAttr;
    public int program;
    public boolean initialized;
    public int frameBuffers[];
    public boolean fromResources;
    public final String vertexShaderSource;

    public final String fragmentShaderSource;

    public int textureUniform;
    public int heightUniform;


    /**
     * Frame size from setSize, uploaded as uWidth and uHeight when needsSizeUniforms is true.
     */
    public int width;
    public int height;

    public final void draw(int i, FloatBuffer floatBuffer, FloatBuffer floatBuffer2) {
        // Skips drawing before init and when the texture id is -1.
        if (this.initialized && i != -1) {
            GLES20.glViewport(0, 0, this.viewportWidth, this.viewportHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            // 16384 is GL_COLOR_BUFFER_BIT, so the target is cleared to transparent black before
            // drawing.
            GLES20.glClear(16384);
            GLES20.glUseProgram(this.program);
            drawWithBuffers(i, floatBuffer, floatBuffer2);
            return;
        }
        PlatformAdapter.getInstance();
    }

    public int getTextureTarget() {
        // GL_TEXTURE_2D; a subclass that samples an external OES texture overrides this.
        return 3553;
    }

    public void init() {
        // An empty shader path leaves the attribute and texture locations at -1 and initialized
        // false, so every draw is skipped.
        if (this.vertexShaderSource.length() <= 0 || this.fragmentShaderSource.length() <= 0) {
            this.positionAttr = -1;
            this.textureCoordAttr = -1;
            this.textureUniform = -1;
            this.initialized = false;
            return;
        }
        String ch;
        String fragmentSource;
        // Both constructors set fromResources to true, so the loadShaderSource branch runs unless
        // the field is changed after construction.
        if (this.fromResources) {
            ch = GlUtils.loadShaderSource(this.context, 2, this.vertexShaderSource);
            fragmentSource = GlUtils.loadShaderSource(this.context, 2, this.fragmentShaderSource);
        } else {
            ch = GlUtils.readShaderSource(this.context, this.vertexShaderSource);
            fragmentSource = GlUtils.readShaderSource(this.context, this.fragmentShaderSource);
        }

        this.program = GlUtils.createProgram(ch, fragmentSource);
        this.positionAttr = GLES20.glGetAttribLocation(this.program, "aPosition");
        this.textureCoordAttr = GLES20.glGetAttribLocation(this.program, "aTexture");
        this.textureUniform = GLES20.glGetUniformLocation(this.program, "uTexture");
        if (needsSizeUniforms()) {
            this.widthUniform = GLES20.glGetUniformLocation(this.program, "uWidth");
            this.heightUniform = GLES20.glGetUniformLocation(this.program, "uHeight");
        }
        this.initialized = true;
    }

    public boolean needsSizeUniforms() {
        // True only for DataQueue subclasses; SmoothFilter overrides this to return true.
        return this instanceof DataQueue;
    }

    public void bindUniforms() {
    }

    public void bindTexture(int i) {
        // Binds the input to texture unit 0 (33984 is GL_TEXTURE0) and points uTexture at that
        // unit.
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(getTextureTarget(), i);
        GLES20.glUniform1i(this.textureUniform, 0);
    }

    public void drawQuad() {
        // Draws four vertices as a triangle strip (mode 5), which forms the two triangles of the
        // quad, so the vertex buffers must hold at least four 2-float points.
        GLES20.glDrawArrays(5, 0, 4);
    }

    public void release() {
        if (this.initialized) {
            GLES20.glDeleteProgram(this.program);
            this.program = -1;
        }
        releaseBuffers();
        this.initialized = false;
    }

    public void releaseBuffers() {
        if (this.textures != null) {
            GLES20.glDeleteTextures(1, this.textures, 0);
            this.textures = null;
        }
        if (this.frameBuffers != null) {
            GLES20.glDeleteFramebuffers(1, this.frameBuffers, 0);
            this.frameBuffers = null;
        }
        this.frameWidth = -1;
        this.frameHeight = -1;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void initIfNeeded() {
        if (!this.initialized) {
            init();
        }
    }

    /**
     * Draws the texture through this filter into the framebuffer and viewport the caller has bound
     * (a slot of the render pool); nothing is drawn before the program is built.
     */
    public final void drawFrame(int texture, FloatBuffer vertexCoords, FloatBuffer textureCoords) {
        if (this.initialized && texture != -1) {
            drawWithBuffers(texture, vertexCoords, textureCoords);
            return;
        }
        PlatformAdapter.getInstance();
    }

    public final void drawWithBuffers(int i, FloatBuffer floatBuffer, FloatBuffer floatBuffer2) {
        // Program 0 is bound first and then this filter's program; the uniform calls below apply
        // to whichever program is current.
        GLES20.glUseProgram(0);
        GLES20.glUseProgram(this.program);
        ((Buffer) floatBuffer).position(0);
        GLES20.glVertexAttribPointer(this.positionAttr, 2, 5126, false, 0, floatBuffer);
        GLES20.glEnableVertexAttribArray(this.positionAttr);
        ((Buffer) floatBuffer2).position(0);
        GLES20.glVertexAttribPointer(this.textureCoordAttr, 2, 5126, false, 0, floatBuffer2);
        GLES20.glEnableVertexAttribArray(this.textureCoordAttr);
        if (needsSizeUniforms()) {
            GLES20.glUniform1f(this.widthUniform, (float) this.width);
            GLES20.glUniform1f(this.heightUniform, (float) this.height);
        }
        // Subclass uniforms are set while the program is current. bindTexture runs after them, so
        // a subclass can bind extra texture units before the draw.
        bindUniforms();
        bindTexture(i);
        drawQuad();
        // The attribute arrays and the texture binding are reset so that later GL calls do not
        // find them still enabled.
        GLES20.glDisableVertexAttribArray(this.positionAttr);
        GLES20.glDisableVertexAttribArray(this.textureCoordAttr);
        GLES20.glBindTexture(getTextureTarget(), 0);
    }

    public GlFilter(Context context, String vertexShaderSource, String fragmentShaderSource) {
        this.initialized = false;
        this.fromResources = true;
        this.context = context;
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public GlFilter(Context context) {
        this.initialized = false;
        this.fromResources = true;
        this.context = context;
        this.vertexShaderSource = GlUtils.vertexShaderPath(0);
        this.fragmentShaderSource = GlUtils.fragmentShaderPath(0);
    }
}
