package gl.filter;

import android.content.Context;

/**
 * A clip-effect shader (one of the editor's transitions and looks) with its own tag. Program,
 * uniforms and blend mode come from AbstractBlendFilter.
 */
public final class BlendFilter extends AbstractBlendFilter {
    public BlendFilter(Context context, String vertexSrc, String fragmentSrc, int mode) {
        super(context, vertexSrc, fragmentSrc, mode);
    }

    @Override
    public final void initTag() {
        this.tag = BlendFilter.class.getSimpleName();
    }

    @Override
    public final String getTag() {
        return this.tag;
    }
}
