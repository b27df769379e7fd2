package com.calvetec.hohempro.view;

import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a video view to rounded corners of radius pixels; while radius is unset (negative) the
 * corners are 12 dp for kind 0 (start guide video) and 8 dp for kind 1 (example and demo videos).
 * The view must also have setClipToOutline(true).
 */
public class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public float radius = -1f;

    public RoundedOutlineProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float corner = radius >= 0 ? radius : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                kind == 0 ? 12 : 8, view.getResources().getDisplayMetrics());
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
    }
}
