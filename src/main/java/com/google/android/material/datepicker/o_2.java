package com.google.android.material.datepicker;

import android.view.View;

/**
 * View binding of the "shoot the same style" playback page (fragment_take_same_style_playback),
 * app code the shrinker placed in this package. Callers cast each view to its class.
 */
public final class o_2 {
    /** Root layout. */
    public final View I;
    /** Back button. */
    public final View l;
    /** Frame of the sample video. */
    public final View o;
    /** Frame of the user's own video. */
    public final View f;
    /** Segment progress indicator. */
    public final View a;
    /** Player of the user's current video. */
    public final View b;
    /** Player of the sample video. */
    public final View c;
    /** "Continue shooting" / next button. */
    public final View d;
    /** "Reshoot" button. */
    public final View e;

    public o_2(View root, View back, View sampleFrame, View mineFrame, View indicator, View currentPlayer,
               View samplePlayer, View continueShot, View reshot) {
        this.I = root;
        this.l = back;
        this.o = sampleFrame;
        this.f = mineFrame;
        this.a = indicator;
        this.b = currentPlayer;
        this.c = samplePlayer;
        this.d = continueShot;
        this.e = reshot;
    }
}
