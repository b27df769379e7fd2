/*
 * Derives ripple colors from a ColorStateList. Each state's color is resolved and its alpha
 * doubled up to 255, then placed into a new list keyed by selected, focused and default states.
 * validateRippleColor turns null into a transparent list and, on older platforms, warns about a
 * transparent default. isInteractive reports whether a state set is enabled and also focused,
 * pressed or hovered.
 */
package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class RippleColors {
    public static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE = new int[]{android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATE =
            new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE =
            new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleColors.class.getSimpleName();

    public static int getStateColor(ColorStateList states, int[] stateSet) {
        // A null list yields color 0, which stays 0 after the alpha step. Alpha is doubled and
        // capped: 0x40 becomes 0x80, while 0x90 would give 288 and is clamped to 255.
        int resolvedColor = 0;
        if (states != null) {
            resolvedColor = states.getColorForState(stateSet, states.getDefaultColor());
        }
        return ColorUtils.setAlphaComponent(resolvedColor, Math.min(Color.alpha(resolvedColor) * 2, 255));
    }

    public static boolean isInteractive(int[] stateSet) {
        boolean hasEnabledState = false;
        boolean hasInteractiveState = false;

        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                hasEnabledState = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                hasInteractiveState = true;
            }
        }
        // Both are needed: pressed without enabled, or enabled alone, gives false.
        return hasEnabledState && hasInteractiveState;
    }

    public static ColorStateList createRippleColor(ColorStateList color) {
        // ColorStateList uses the first spec that matches, so a selected view takes the
        // selected-and-pressed color even when focused.
        int[][] states =
                new int[][]{
                        SELECTED_STATE,
                        FOCUSED_STATE,
                        StateSet.NOTHING
                };
        int[] colors =
                new int[]{
                        getStateColor(color, SELECTED_PRESSED_STATE),
                        getStateColor(color, FOCUSED_STATE),
                        getStateColor(color, PRESSED_STATE)
                };
        return new ColorStateList(states, colors);
    }

    public static ColorStateList validateRippleColor(ColorStateList color) {
        if (color != null) {
            if (Build.VERSION.SDK_INT <= 27) {
                if (Color.alpha(color.getDefaultColor()) == 0
                        && Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
                    Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
                }
            }
            return color;
        }
        // A null input becomes a fully transparent list, so callers always get a non-null result.
        return ColorStateList.valueOf(0);
    }
}
