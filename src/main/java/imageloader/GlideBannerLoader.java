package imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import loader.BannerLoader;

/** Banner image loader backed by Glide. */
public class GlideBannerLoader implements BannerLoader {

    public GlideBannerLoader() {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
