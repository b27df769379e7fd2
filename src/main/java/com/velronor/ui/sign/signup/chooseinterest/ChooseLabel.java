/*
 * Event carrying the index of a chosen label, with equality and hash based on that index alone, so
 * two events for the same position compare equal.
 */
package com.velronor.ui.sign.signup.chooseinterest;

import androidx.compose.foundation.text.x1_2;

public final class ChooseLabel extends ChooseInterestEvent {
    public final int index;

    public ChooseLabel(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChooseLabel(index=");
        return x1_2.s(index, ")", builder);
    }

    @Override
    public int hashCode() {
        // Equal indices give equal hashes, which keeps this consistent with equals.
        return Integer.hashCode(index);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ChooseLabel)) {
            return false;
        } else {
            ChooseLabel other = (ChooseLabel)obj;
            return this.index == other.index;
        }
    }
}
