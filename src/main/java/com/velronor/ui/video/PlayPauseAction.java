/*
 * Declares a stateless player event with a shared INSTANCE; any two PlayPauseAction objects are
 * equal and share one constant hash code, and toString gives PlayOrPause.
 */
package com.velronor.ui.video;

import com.google.android.gms.internal.measurement.x4;

// Player event that toggles between playing and paused.
public final class PlayPauseAction extends x4 {
    public static final PlayPauseAction INSTANCE = new PlayPauseAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayPauseAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -922380662;
    }

    @Override
    public final String toString() {
        return "PlayOrPause";
    }
}
