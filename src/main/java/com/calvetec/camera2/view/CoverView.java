/*
 * A clickable LinearLayout that fades itself out. Each global layout pass looks up its cover_icon
 * child and runs a new 500 ms alpha animation from 1 to 0 on the whole view, and setMode then sets
 * the camera drawable on that icon.
 */
package com.calvetec.camera2.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;

import com.calvetec.camera2.R;

public class CoverView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public ImageView coverIcon;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is never removed here, so every layout pass, not just the first, finds the
        // icon again and restarts the fade.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Being clickable makes the view consume taps while it covers the content behind it.
        setClickable(true);
    }

    /**
     * Has no effect until the first layout pass has set coverIcon.
     */
    public void setMode(int camera) {
        if (coverIcon != null) {
            coverIcon.setImageResource(R.drawable.ic_baseline_camera_24);
        }
    }

    @Override
    public final void onGlobalLayout() {
        coverIcon = findViewById(R.id.cover_icon);
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setTarget(this);
        objectAnimator.setPropertyName("alpha");
        objectAnimator.setFloatValues(1f, 0f);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new o_2(this, 5));
        objectAnimator.start();
    }

}
