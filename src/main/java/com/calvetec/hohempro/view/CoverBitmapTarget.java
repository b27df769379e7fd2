/*
 * Receives the cover bitmap Glide loads for a video row and fills that row's views with it. The
 * sharp image goes to the cover and a blurred copy from UiAudioHelper goes to the background view.
 * Only then is the player view made visible.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public final class CoverBitmapTarget extends SimpleTarget {
    public final VideoViewHolder holder;
    public final Context context;

    public CoverBitmapTarget(VideoViewHolder holder, Context ctx) {
        super();
        this.holder = holder;
        this.context = ctx;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        this.holder.coverView.setImageBitmap(bitmap);
        UiAudioHelper helper = UiAudioHelper.getInstance();
        Context contextRef = this.context;
        Bitmap blurredBitmap = helper.blurBitmap(contextRef, bitmap);
        this.holder.blurView.setImageBitmap(blurredBitmap);
        // Revealed only after both images are set.
        this.holder.playerView.setVisibility(View.VISIBLE);
    }
}
