/*
 * Builds a layered ripple effect from image views: six ripple ImageViews and one centre ImageView,
 * all showing the same drawable, stacked at the centre of this RelativeLayout. initAnimations
 * first adds the views, then creates one scale-and-fade AnimationSet per ripple view, stored at
 * the matching index of animationSets. stopAnimation clears ripple animations and pending handler
 * messages, and does nothing while running is false. Attribute values must be read before
 * initAnimations, since view sizes and animation durations are fixed when it runs.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.callbacks.DispatchHandler;
import com.jalsanor.gopro.R;
import logging.PlatformAdapter;

public class RippleImageView extends RelativeLayout {

    /**
     * animationSets and rippleViews are parallel arrays of six; index i of one belongs with index
     * i of the other.
     */
    public final AnimationSet[] animationSets = new AnimationSet[6];
    public final ImageView[] rippleViews = new ImageView[6];
    public int show_spacing_time = 700; // "水波" 生成间隔

    public float rippleWidth = 80, rippleHeight = 80; // 单位dp
    public ImageView centerImage;
    public final DispatchHandler handler = new DispatchHandler(this, 28);
    public boolean running = false;

    public RippleImageView(Context context) {
        super(context);
        initAnimations(context);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; e.g. 30 dp
        // at density 1.75 is 52.5 + 0.5 = 53 px.
        return (int) (dp * density + 0.5f);
    }

    private void setLayout(Context context) {
        LayoutParams params = new LayoutParams(dpToPx(context, rippleWidth), dpToPx(context, rippleHeight));
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // All six ripple views share one LayoutParams instance, so they get identical size and
        // centring.
        for (int i = 0; i < rippleViews.length; i++) {
            rippleViews[i] = new ImageView(context);
            rippleViews[i].setImageResource(getRippleRes());
            addView(rippleViews[i], params);
        }

        LayoutParams centerViewParams = new LayoutParams(dpToPx(context, rippleWidth), dpToPx(context, rippleHeight));
        centerViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        centerImage = new ImageView(context);
        centerImage.setImageResource(getRippleRes());
        // The centre image is added last, so it draws on top of the ripple views.
        addView(centerImage, centerViewParams);
    }

    public final void initAnimations(Context context) {
        setLayout(context);
        for (int i = 0; i < rippleViews.length; i++) {
            AnimationSet aniSet = new AnimationSet(true);

            // Scales from 1x to 3x about the image's own centre (pivot 0.5, 0.5 relative to
            // itself), so each ripple grows evenly in all directions.
            ScaleAnimation scaleAni = new ScaleAnimation(1f, 3f, 1f, 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            // One cycle lasts three spacing intervals, e.g. 2100 ms with the default 700.
            scaleAni.setDuration(show_spacing_time * 3);
            scaleAni.setRepeatCount(Animation.INFINITE);

            // Opacity falls from 1 to 0.5 over the same duration as the scale, and both repeat
            // indefinitely.
            AlphaAnimation alphaAni = new AlphaAnimation(1f, 0.5f);
            alphaAni.setDuration(show_spacing_time * 3);
            alphaAni.setRepeatCount(Animation.INFINITE);

            aniSet.addAnimation(scaleAni);
            aniSet.addAnimation(alphaAni);
            animationSets[i] = aniSet;
        }
    }

    private int getRippleRes() {
        return R.drawable.bg_ripple_imageview;
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray tArray = context.obtainStyledAttributes(attrs,
                com.calvetec.hohempro.R.styleable.custume_ripple_imageview);
        show_spacing_time = tArray.getInt(2, 700);

        float density = context.getResources().getDisplayMetrics().density;
        // The dimensions come back in pixels, so dividing by density gives dp for setLayout to
        // convert again; e.g. 240 px at density 3 is 80 dp, and the default 80 * density px
        // becomes 80 dp.
        rippleWidth = tArray.getDimension(1, 80 * density) / density;
        rippleHeight = tArray.getDimension(0, 80 * density) / density;

        PlatformAdapter.getInstance();

        tArray.recycle();
        // Runs only after the attributes are read, so setLayout and the animation durations use
        // the parsed values.
        initAnimations(context);

    }

    public final void stopAnimation() {
        if (running) {
            running = false;
            // Pending messages with what codes 1 and 2 are removed from handler before the ripple
            // animations are cleared.
            handler.removeMessages(1);
            handler.removeMessages(2);
            for (int i = 0; i < rippleViews.length; i++) {
                rippleViews[i].clearAnimation();
            }
        }
    }

    public int getShow_spacing_time() {
        return show_spacing_time;
    }

    public void setShow_spacing_time(int show_spacing_time) {
        // Only the field changes; the AnimationSets already built in initAnimations keep their
        // earlier durations.
        this.show_spacing_time = show_spacing_time;
    }

}
