/*
 * An immutable value implementing j_2 that holds an enabled flag, a color, an animation duration
 * and a text style, all set by the constructor.
 */
package com.ralderex.wheel_picker_compose.core;

import androidx.compose.ui.graphics.o0_2;

public final class b_2 implements j_2 {
    public final boolean l;
    public final o0_2 I;
    public final long o;
    public final androidx.compose.foundation.a0_2 a;

    public b_2(boolean enabled, o0_2 color, long animationDuration, androidx.compose.foundation.a0_2 textStyle) {
        this.l = enabled;
        this.I = color;
        this.o = animationDuration;
        this.a = textStyle;
    }
}
