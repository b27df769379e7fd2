/*
 * Glide target that, once a drawable finishes loading, puts it into the home screen's popup ad
 * image and makes the popup container visible, so the popup appears only after its image is ready.
 */
package com.calvetec.hohempro.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class HomeImageTarget extends CustomTarget<Drawable> {
    public final HomeActivity activity;

    public HomeImageTarget(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Drawable o, Transition<? super Drawable> transition) {
        Drawable drawable = o;
        HomeActivity activity = this.activity;
        activity.popupAdsImage.setImageDrawable(drawable);
        activity.popupAdsContainer.setVisibility(View.VISIBLE);
    }
}
