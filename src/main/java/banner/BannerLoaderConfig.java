package banner;

import android.widget.ImageView;

/** Display settings for the pages of a Banner. */
public final class BannerLoaderConfig {
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
}
