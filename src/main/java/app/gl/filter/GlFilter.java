/*
 * Base shader pass that compiles a program from two asset paths and draws a four-vertex quad with
 * it. draw() binds the program and the vertex buffers taken from its argument, then calls onDraw.
 * Subclasses override onDraw to bind textures and uniforms, and they finish by calling this
 * onDraw. Subclass onInit calls this one first and then fetches its locations.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.util.SparseArray;

import androidx.compose.runtime.snapshots.m_2;

import app.camera.Logger2;
import camera.gl.GlUtils;

import java.nio.FloatBuffer;

public abstract class GlFilter {
    public final Context context;
    public String fragmentShaderPath;
    public boolean initialized = false;
    public int positionLocation;
    public int program;
    public int textureCoordsLocation;
    public String vertexShaderPath;

    public GlFilter(Context context, String vertexShaderPath, String fragShaderPath) {
        this.context = context;
        this.vertexShaderPath = vertexShaderPath;
        this.fragmentShaderPath = fragShaderPath;
    }

    /**
     * Builds the program only once; a repeat call while initialized only checks for GL errors. A
     * program id of 0 or less leaves initialized false, so draw() then does nothing.
     */
    public void onInit() {
        synchronized (Logger2.class) {
        }
        if (this.initialized) {
            Logger2.checkGlError();
            return;
        }
        this.program = GlUtils.createProgram(GlUtils.readShaderSource(this.context, this.vertexShaderPath), GlUtils.readShaderSource(this.context, this.fragmentShaderPath));
        if (this.program > 0) {
            this.initialized = true;
        } else {
            Logger2.logError("create program failed! " + this.vertexShaderPath + ", " + this.fragmentShaderPath);
            Logger2.checkGlError();
        }
    }

    // Draws the full quad as a triangle strip
    public void onDraw(m_2 m2) {
        GLES20.glDrawArrays(5, 0, 4);
    }

    public void release() {
        if (this.initialized) {
            GLES20.glDeleteProgram(this.program);
            this.program = -1;
            this.initialized = false;
        }
    }

    /**
     * Needs a current GL context and at least one frame in the SparseArray from m2.c. glUseProgram
     * must come before onDraw, because glUniform calls apply to the current program.
     */
    public final void draw(m_2 m2) {
        if (!this.initialized) {
            synchronized (Logger2.class) {
            }
        } else if (((SparseArray) m2.c).size() == 0) {
            Logger2.logError("draw: failed!! cause there is not any frame!");
        } else {
            FloatBuffer vertexBuffer = (FloatBuffer) m2.a;
            FloatBuffer textureBuffer = (FloatBuffer) m2.b;
            // Rewinding is needed because glVertexAttribPointer reads from the buffer's current
            // position. Each vertex has two float components.
            vertexBuffer.position(0);
            textureBuffer.position(0);
            GLES20.glUseProgram(this.program);
            GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 0, vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.positionLocation);
            GLES20.glVertexAttribPointer(this.textureCoordsLocation, 2, 5126, false, 0, textureBuffer);
            GLES20.glEnableVertexAttribArray(this.textureCoordsLocation);
            onDraw(m2);
            GLES20.glDisableVertexAttribArray(this.positionLocation);
            GLES20.glDisableVertexAttribArray(this.textureCoordsLocation);
            GLES20.glUseProgram(0);
        }
    }

    /**
     * release() has to run first. Otherwise onInit would still see initialized as true and keep
     * the old program.
     */
    public final void setShaders(String vertexShaderPath, String fragmentShaderPath) {
        release();
        this.vertexShaderPath = vertexShaderPath;
        this.fragmentShaderPath = fragmentShaderPath;
        onInit();
    }
}
