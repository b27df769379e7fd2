/*
 * Declares a stateless player event with a shared INSTANCE; every ShowControlChange object equals
 * every other, all share one constant hash code, and toString gives ChangeShowControl.
 */
package com.velronor.ui.video;

import com.google.android.gms.internal.measurement.x4;

// Player event that toggles the visibility of the controls.
public final class ShowControlChange extends x4 {
    public static final ShowControlChange INSTANCE = new ShowControlChange();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowControlChange)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1868448741;
    }

    @Override
    public final String toString() {
        return "ChangeShowControl";
    }
}
