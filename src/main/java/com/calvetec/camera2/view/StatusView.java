/*
 * A bar that reserves status-bar space: when the display cutout has a top inset, its height
 * becomes 24dp. The context must be an Activity, because the cutout is read from that Activity's
 * window insets.
 */
package com.calvetec.camera2.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.View;

@SuppressWarnings("unused")
public class StatusView extends View {
    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Throws ClassCastException if the view was inflated with a context that is not an
        // Activity.
        Activity activity = (Activity) getContext();
        DisplayCutout cutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
        if (cutout != null && cutout.getSafeInsetTop() > 0) {
            // Converts 24dp to pixels, e.g. 72px at a density of 3.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getContext().getResources().getDisplayMetrics());
            setMeasuredDimension(widthMeasureSpec, height);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
