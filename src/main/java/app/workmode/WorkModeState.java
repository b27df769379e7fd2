/*
 * Value holder for an integer work mode, whose equality and hash depend only on that integer.
 */
package app.workmode;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

public final class WorkModeState {

    public int workMode;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WorkModeState)) {
            return false;
        } else {
            WorkModeState that = (WorkModeState) other;
            return this.workMode == that.workMode;
        }
    }

    @Override
    public final int hashCode() {
        // The mode itself serves as the hash, so equal states hash alike; for example, mode 3
        // hashes to 3.
        return this.workMode;
    }

    @Override
    public final String toString() {
        return l_2.q(this.workMode, "M7WorkModeState(workMode=", ")");
    }
}
