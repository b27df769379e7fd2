/*
 * Immutable permission state meaning "denied", which carries whether a rationale should be shown;
 * equality and hashing depend only on that flag.
 */
package com.google.accompanist.permissions;

public final class q_2 implements s_2 {
    public final boolean shouldShowRationale;

    public q_2(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public final String toString() {
        // Produces Denied(shouldShowRationale=true) or Denied(shouldShowRationale=false).
        return androidx.privacysandbox.ads.adservices.java.internal.l_2.y(new StringBuilder("Denied(shouldShowRationale="), this.shouldShowRationale, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof q_2)) {
            return false;
        }
        return this.shouldShowRationale == ((q_2) obj).shouldShowRationale;
    }

    @Override
    public final int hashCode() {
        // Returns 1 for true and 0 for false, which matches equals.
        return this.shouldShowRationale ? 1 : 0;
    }
}
