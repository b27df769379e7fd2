/*
 * Draws the input on unit 0 together with a second texture on unit 1, which the three-screen
 * fragment shader samples as gaussTexture, and passes it two float indices. The indices are sent
 * only along with that texture. Nothing depends on the output size.
 */
package gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.helpers.AppHelpers;

import com.jalsanor.gopro.R;

public final class ThreeScreenFilter extends GlFilter {
    public int gaussTextureHandle;
    public int gaussTextureId;
    public int leftIndexHandle;
    public float leftIndex;
    public int rightIndexHandle;
    public float rightIndex;

    public ThreeScreenFilter(Context context) {
        super(context);
    }

    @Override
    public final void onInit() {
        Context context = this.context;
        String vert = AppHelpers.readRawResource(context, R.raw.base_vertex);
        String frag = AppHelpers.readRawResource(context, R.raw.three_screen_fragment);
        this.initProgram(vert, frag);
        this.gaussTextureHandle = GLES20.glGetUniformLocation(this.program, "gaussTexture");
        this.leftIndexHandle = GLES20.glGetUniformLocation(this.program, "leftIndex");
        this.rightIndexHandle = GLES20.glGetUniformLocation(this.program, "rightIndex");
    }

    @Override
    public final void onSizeChanged(int width, int height) {
    }


    @Override
    public final void setUniforms() {
        super.setUniforms();
        // With no second texture nothing is written, so leftIndex and rightIndex keep the values
        // the program last received, because GL keeps uniform values per program.
        if (this.gaussTextureId != 0) {
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, this.gaussTextureId);
            GLES20.glUniform1i(this.gaussTextureHandle, 1);
            GLES20.glUniform1f(this.leftIndexHandle, this.leftIndex);
            GLES20.glUniform1f(this.rightIndexHandle, this.rightIndex);
        }
    }
    @Override
    public final void initTag() {
        this.tag = ThreeScreenFilter.class.getSimpleName();
    }

    @Override
    public final String getTag() {
        return this.tag;
    }
}
