/*
 * Base for two-input blend effects whose shader sources come in through the constructor and are
 * compiled only on the first onInit. The blend mode decides which scalar uniform setUniforms
 * writes: mode 0 sends strength and reports that it needs real-time control, and every other mode
 * sends amount. On each frame the inherited draw selects the program, setUniforms binds the
 * optional second texture to unit 1, and bindTextures then puts the main input on unit 0.
 */
package gl.filter;

import android.content.Context;
import android.opengl.GLES20;

public abstract class AbstractBlendFilter extends GlFilter {
    public final int blendMode;
    public int toTextureHandle;
    public int strengthHandle;
    public int amountHandle;
    public int textureId2;
    /**
     * Guards initialized so that two overlapping onInit calls cannot build the program twice.
     */
    public final Object lock;
    public boolean initialized;
    public final String vertexSource;
    public final String fragmentSource;

    public AbstractBlendFilter(Context context, String vertexSource, String fragmentSource, int blendMode) {
        super(context);
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
        this.blendMode = blendMode;
        this.initialized = false;
        this.lock = new Object();
    }

    /**
     * The flag is set before the program is built, so later onInit calls skip the build even if
     * this one stops partway. The three extra uniform names are looked up on the newly linked
     * program.
     */
    private final void initOnce() {
        Object object = this.lock;
        synchronized (object) {
            if (!this.initialized) {
                this.initialized = true;
                this.initProgram(this.vertexSource, this.fragmentSource);
                this.toTextureHandle = GLES20.glGetUniformLocation(this.program, "toTexture");
                this.strengthHandle = GLES20.glGetUniformLocation(this.program, "strength");
                this.amountHandle = GLES20.glGetUniformLocation(this.program, "amount");
            }
        }
    }

    private final void skipSizeA(int width, int height) {
        // No-op
    }

    private final void skipSizeB(int width, int height) {
        // No-op
    }

    @Override
    public final void onInit() {
        if (this.blendMode == 0) {
            this.initOnce();
        } else {
            this.initOnce();
        }
    }

    @Override
    public void setUniforms() {
        // Mode 0 writes strength before the second texture is bound, and other modes write amount
        // after it. Both locations are looked up by name when the program is created.
        if (this.blendMode == 0) {
            super.setUniforms();
            GLES20.glUniform1f(this.strengthHandle, this.strength);

            // Zero means there is no second input: nothing is bound to unit 1 and the toTexture
            // sampler is left unchanged.
            if (this.textureId2 != 0) {
                GLES20.glActiveTexture(33985);
                GLES20.glBindTexture(3553, this.textureId2);
                GLES20.glUniform1i(this.toTextureHandle, 1);
            }
        } else {
            super.setUniforms();
            if (this.textureId2 != 0) {
                GLES20.glActiveTexture(33985);
                GLES20.glBindTexture(3553, this.textureId2);
                GLES20.glUniform1i(this.toTextureHandle, 1);
            }

            GLES20.glUniform1f(this.amountHandle, this.amount);
        }
    }

    /**
     * Mode 0 blends by the strength uniform, which the editor drives frame by frame
     * (GlImageRenderer.defaultScale); other modes use their own amount.
     */
    public boolean isNeedRealTimeControl() {
        return this.blendMode == 0;
    }

    public boolean supportsOffset() {
        return false;
    }

    /**
     * Both modes ignore the new size, so resizing needs no reallocation.
     */
    @Override
    public final void onSizeChanged(int width, int height) {
        int i = this.blendMode;
        if (i == 0) {
            this.skipSizeA(width, height);
        } else {
            this.skipSizeB(width, height);
        }
    }

    /**
     * OffsetBlendFilter does not override this, so its tag reads AbstractBlendFilter.
     */
    @Override
    public void initTag() {
        this.tag = AbstractBlendFilter.class.getSimpleName();
    }

    @Override
    public String getTag() {
        return this.tag;
    }
}
