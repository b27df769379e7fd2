/*
 * Draws its input unchanged through the base vertex and fragment shaders, using only the uniforms
 * GlFilter already sets: the matrix and the fromTexture sampler on unit 0. It keeps no state that
 * depends on size.
 */
package gl.filter;

import android.content.Context;

import app.helpers.AppHelpers;

import com.jalsanor.gopro.R;

public final class PassthroughFilter extends GlFilter {
    public PassthroughFilter(Context context) {
        super(context);
    }

    @Override
    public final void onInit() {
        String vert = AppHelpers.readRawResource(this.context, R.raw.base_vertex);
        String frag = AppHelpers.readRawResource(this.context, R.raw.base_fragment);
        initProgram(vert, frag);
    }

    @Override
    public final void onSizeChanged(int width, int height) {
    }

    @Override
    public final void initTag() {
        this.tag = PassthroughFilter.class.getSimpleName();
    }

    @Override
    public final String getTag() {
        return this.tag;
    }
}
