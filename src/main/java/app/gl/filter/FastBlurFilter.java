/*
 * A BlurFilter that adds no behaviour, so it runs whatever shader paths it is given.
 */
package app.gl.filter;

import android.content.Context;

public final class FastBlurFilter extends BlurFilter {
    public FastBlurFilter(Context context, String vertexShaderPath, String fragShaderPath) {
        super(context, vertexShaderPath, fragShaderPath);
    }
}
