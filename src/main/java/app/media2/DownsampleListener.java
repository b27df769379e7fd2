/*
 * Header callback for ImageDecoder. It calls ApiHelper.setSoftwareAllocator on the decoder. It
 * then sets an integer sample size whenever the source is at least twice the target size on either
 * axis.
 */
package app.media2;

import android.graphics.ImageDecoder;
import android.util.Size;

import text.appearance.ApiHelper;

public final class DownsampleListener implements ImageDecoder.OnHeaderDecodedListener {

    public final Size targetSize;

    public DownsampleListener(Size targetSize) {
        this.targetSize = targetSize;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        ApiHelper.setSoftwareAllocator(decoder);

        // Each axis ratio uses integer division. For example, a 4000x3000 source with a 1000x1000
        // target gives 4 and 3. The max, 4, is used, so the decoded bitmap is about 1000x750. The
        // target's width and height must be non-zero.
        int widthSampleSize = info.getSize().getWidth() / targetSize.getWidth();
        int heightSampleSize = info.getSize().getHeight() / targetSize.getHeight();
        int sampleSize = Math.max(widthSampleSize, heightSampleSize);
        if (sampleSize > 1) {
            decoder.setTargetSampleSize(sampleSize);
        }
    }
}
