/*
 * Draws the input frame on unit 0 together with a bitmap on unit 1, which the shader reads as
 * bmpTexture. The bitmap is uploaded to its texture again on every setUniforms call, so changes
 * drawn into the same bitmap show up on the next frame.
 */
package gl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.helpers.AppHelpers;

import com.jalsanor.gopro.R;
import com.google.common.reflect.b_2;

public final class BitmapFilter extends GlFilter {
    public int bitmapHandle;
    public Bitmap bitmap;
    public int textureId4;

    public BitmapFilter(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    public final void onInit() {
        Context context = this.context;
        String vert = AppHelpers.readRawResource(context, R.raw.base_vertex);
        String frag = AppHelpers.readRawResource(context, R.raw.bitmap_fragment);
        this.initProgram(vert, frag);
        this.bitmapHandle = GLES20.glGetUniformLocation(this.program, "bmpTexture");
        // The bitmap must be non-null here, because its size sets up the texture that setUniforms
        // later fills.
        this.textureId4 = b_2.q(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    @Override
    public final void onSizeChanged(int width, int height) {
    }


    @Override
    public final void setUniforms() {
        super.setUniforms();
        if (this.textureId4 != 0) {
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, this.textureId4);

            // A null or recycled bitmap skips the upload, and the texture keeps whatever it last
            // held.
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                GLUtils.texImage2D(3553, 0, this.bitmap, 0);
            }
            GLES20.glUniform1i(this.bitmapHandle, 1);
        }
    }

    @Override
    public final void initTag() {
        this.tag = BitmapFilter.class.getSimpleName();
    }

    @Override
    public final String getTag() {
        return this.tag;
    }
}
