/*
 * Renders a transition between two frames. setTransitionType picks one of eight shader pairs and
 * reloads the program through setShaders. onInit then fetches the fromTexture, toTexture and
 * progress locations. Each draw uploads the progress field, binds the first frame to unit 0 and,
 * when present, the second to unit 1, then lets the base draw the quad.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.util.SparseArray;

import androidx.compose.runtime.snapshots.m_2;

public final class ProgressTransitionFilter extends GlFilter {
    /**
     * Sent as the progress uniform on every draw, so callers can move it between frames without
     * reinitializing.
     */
    public float progress;
    public int fromTextureLocation;
    public int progressLocation;
    public int toTextureLocation;
    /**
     * Starts at 0, so calling setTransitionType(0) on a new filter returns early and the
     * constructor's shader paths stay in use.
     */
    public int transitionType;

    // Switches to the shader pair of the given transition type; negative types only release the program
    public final void setTransitionType(int type) {
        if (type != this.transitionType) {
            release();
            // Example: going from type 0, setTransitionType(4) releases the doorway program and
            // loads the swipeLeft pair.
            if (type > -1) {
                this.transitionType = type;
                // Values above 7 match no branch. The type is stored but no program is built, so
                // draw() does nothing until a different type is set.
                if (type == 0) {
                    setShaders("moment/merger/shader/doorway.vsh", "moment/merger/shader/doorway.fsh");
                } else if (type == 1) {
                    setShaders("moment/merger/shader/crosswarp.vsh", "moment/merger/shader/crosswarp.fsh");
                } else if (type == 2) {
                    setShaders("moment/merger/shader/scaleIn.vsh", "moment/merger/shader/scaleIn.fsh");
                } else if (type == 3) {
                    setShaders("moment/merger/shader/FadeInFadeOut.vsh", "moment/merger/shader/FadeInFadeOut.fsh");
                } else if (type == 4) {
                    setShaders("moment/merger/shader/swipeLeft.vsh", "moment/merger/shader/swipeLeft.fsh");
                } else if (type == 5) {
                    setShaders("moment/merger/shader/swipeDown.vsh", "moment/merger/shader/swipeDown.fsh");
                } else if (type == 6) {
                    setShaders("moment/merger/shader/swap.vsh", "moment/merger/shader/swap.fsh");
                } else if (type == 7) {
                    setShaders("moment/merger/shader/fadegrayscale.vsh", "moment/merger/shader/fadegrayscale.fsh");
                }
            }
        }
    }

    @Override
    public final void onInit() {
        super.onInit();
        if (this.initialized) {
            this.positionLocation = GLES20.glGetAttribLocation(this.program, "Position");
            this.textureCoordsLocation = GLES20.glGetAttribLocation(this.program, "TextureCoords");
            this.fromTextureLocation = GLES20.glGetUniformLocation(this.program, "fromTexture");
            this.toTextureLocation = GLES20.glGetUniformLocation(this.program, "toTexture");
            this.progressLocation = GLES20.glGetUniformLocation(this.program, "progress");
        }
    }

    @Override
    public final void onDraw(m_2 m2) {
        // Uploading here is valid because the base draw() has already made this program current.
        GLES20.glUniform1f(this.progressLocation, this.progress);
        SparseArray<TextureFrame> sparseArray = (SparseArray<TextureFrame>) m2.c;
        TextureFrame textureFrame = sparseArray.get(0);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(textureFrame.target, textureFrame.textureId);
        GLES20.glUniform1i(this.fromTextureLocation, 0);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 10497.0f);
        GLES20.glTexParameterf(3553, 10243, 10497.0f);
        // The second frame, under key 1, is optional. With only one frame, toTexture keeps its
        // last sampler unit.
        if (sparseArray.size() > 1) {
            TextureFrame textureFrame2 = sparseArray.get(1);
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(textureFrame2.target, textureFrame2.textureId);
            GLES20.glUniform1i(this.toTextureLocation, 1);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 10497.0f);
            GLES20.glTexParameterf(3553, 10243, 10497.0f);
        }
        super.onDraw(m2);
    }

    public ProgressTransitionFilter(Context context, String vertexShaderPath, String fragShaderPath) {
        super(context, vertexShaderPath, fragShaderPath);
    }
}
