package app.media2;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/** Request options of {@link GlideRequestManager}. */
public class GlideRequestOptions extends RequestOptions {

    /** Copies the given options into these and returns these. */
    public GlideRequestOptions l(BaseRequestOptions<?> options) {
        super.apply(options);
        return this;
    }
}
