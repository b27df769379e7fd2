/*
 * Feeds a Gaussian blur shader its radius, a pixel offset converted to texture coordinates, and
 * the total kernel weight. The weight sum is recomputed from blurRadius on every setUniforms call,
 * so changing the radius needs no other step. The stored width and height are used only to
 * normalise the offset.
 */
package gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.helpers.AppHelpers;

import com.jalsanor.gopro.R;

public final class GaussianBlurFilter extends GlFilter {
    public int blurRadiusHandle;
    public int blurOffsetHandle;
    public int sumWeightHandle;
    public float sumWeight;
    public int blurRadius;
    public float offsetX;
    public float offsetY;
    public int width;
    public int height;

    public GaussianBlurFilter(Context context) {
        super(context);
    }

    @Override
    public final void onInit() {
        Context context = this.context;
        String vert = AppHelpers.readRawResource(context, R.raw.gauss_vertex);
        String frag = AppHelpers.readRawResource(context, R.raw.gauss_fragment);
        this.initProgram(vert, frag);
        this.blurRadiusHandle = GLES20.glGetUniformLocation(this.program, "uBlurRadius");
        this.blurOffsetHandle = GLES20.glGetUniformLocation(this.program, "uBlurOffset");
        this.sumWeightHandle = GLES20.glGetUniformLocation(this.program, "uSumWeight");
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }


    @Override
    public final void setUniforms() {
        super.setUniforms();
        float sum = 0.0F;
        if (this.blurRadius < 1) {
            this.sumWeight = 0.0F;
        } else {
            // Sum of the Gaussian kernel weights, the centre tap once and every other tap on both sides
            float sigma = (float) this.blurRadius / 3.0F;
            for (int i = 0; i < this.blurRadius; i++) {
                double sigmaD = (double) sigma;
                double norm = 1.0 / Math.sqrt(6.283185307179586 * sigmaD * sigmaD);
                float weight = (float) (Math.exp(-(i * i) / (2.0F * sigma * sigma)) * norm);
                sum += weight;
                if (i != 0) {
                    sum += weight;
                }
            }
            this.sumWeight = sum;
        }
        GLES20.glUniform1i(this.blurRadiusHandle, this.blurRadius);
        // Pixel offsets become texture-space steps; for example, 1 pixel over a width of 1080 is
        // about 0.000926. onSizeChanged must have stored a nonzero size before this runs.
        GLES20.glUniform2f(this.blurOffsetHandle, this.offsetX / (float) this.width, this.offsetY / (float) this.height);
        GLES20.glUniform1f(this.sumWeightHandle, this.sumWeight);
    }

    @Override
    public final void initTag() {
        this.tag = GaussianBlurFilter.class.getSimpleName();
    }

    @Override
    public final String getTag() {
        return this.tag;
    }
}
