package loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner image (a URL or a resource id) into its page. */
public interface BannerLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
