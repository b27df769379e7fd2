/*
 * Glide target that blurs a loaded cover bitmap and shows it in the holder's backdrop image.
 */
package app.quavafen;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public final class VideoThumbTarget extends SimpleTarget {

    public final Context context;

    public final VideoViewHolder holder;

    public VideoThumbTarget(Context context, VideoViewHolder holder) {
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {

        // The cast only holds because the adapter requests asBitmap(). Loading any other resource
        // type into this target would throw here.
        Bitmap burl = UiAudioHelper.getInstance().blurBitmap(context, (Bitmap) resource);
        holder.burlImage.setImageBitmap(burl);
    }
}
