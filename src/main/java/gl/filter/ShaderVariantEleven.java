/*
 * An AbstractBlendFilter that changes only its tag to ShaderVariantEleven. All drawing, uniforms
 * and mode handling come from the base class.
 */
package gl.filter;

import android.content.Context;

public final class ShaderVariantEleven extends AbstractBlendFilter {
    public ShaderVariantEleven(Context context, String vertexSrc, String fragmentSrc, int mode) {
        super(context, vertexSrc, fragmentSrc, mode);
    }

    @Override
    public final void initTag() {
        this.tag = ShaderVariantEleven.class.getSimpleName();
    }

    @Override
    public final String getTag() {
        return this.tag;
    }
}
