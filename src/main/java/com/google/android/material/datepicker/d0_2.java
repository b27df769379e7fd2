package com.google.android.material.datepicker;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scrollers of the app's layout managers (app code the shrinker placed in this package):
 * kind 1 (timelapse list) scrolls the target just into view, kinds 2 to 5 (the centring layout
 * managers) scroll it to the middle of the list.
 */
public final class d0_2 extends LinearSmoothScroller {
    public final int kind;

    public d0_2(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        if (kind == 1) {
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
