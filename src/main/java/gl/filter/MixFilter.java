/*
 * Draws the main input on unit 0 with an optional overlay texture on unit 1, which the mix shaders
 * sample as overTexture. setUniforms binds the overlay before bindTextures switches back to unit
 * 0. Size changes need no work.
 */
package gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.helpers.AppHelpers;

import com.jalsanor.gopro.R;

public final class MixFilter extends GlFilter {

    public int overTextureHandle;
    public int overTextureId;

    public MixFilter(Context context) {
        super(context);
    }

    @Override
    public final void onInit() {
        Context context = this.context;
        String vert = AppHelpers.readRawResource(context, R.raw.mix_filter_vertex);
        String frag = AppHelpers.readRawResource(context, R.raw.mix_filter_frg);
        this.initProgram(vert, frag);
        this.overTextureHandle = GLES20.glGetUniformLocation(this.program, "overTexture");
    }

    @Override
    public final void onSizeChanged(int width, int height) {
    }


    @Override
    public final void setUniforms() {
        super.setUniforms();
        // Zero means there is no overlay: unit 1 and the overTexture sampler are left as they
        // were.
        if (this.overTextureId != 0) {
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, this.overTextureId);
            GLES20.glUniform1i(this.overTextureHandle, 1);
        }
    }
    @Override
    public final void initTag() {
        this.tag = MixFilter.class.getSimpleName();
    }

    @Override
    public final String getTag() {
        return this.tag;
    }
}
