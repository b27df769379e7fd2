/*
 * Immutable value carrying one permission flag. Two instances are equal exactly when both are
 * LocationGrantState with the same flag, and hashCode mirrors Boolean.hashCode (1231 for true,
 * 1237 for false), keeping equal values' hashes equal.
 */
package com.velronor.ui.sign.signin.phoneverifycode;

public final class LocationGrantState extends PhoneVerifyCodeScreen {

    public final boolean allGranted;

    public LocationGrantState(boolean isAllGrant) {
        this.allGranted = isAllGrant;
    }

    @Override
    public final int hashCode() {
        return this.allGranted ? 1231 : 1237;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null and every other PhoneVerifyCodeScreen subclass.
        if (!(obj instanceof LocationGrantState)) {
            return false;
        }
        LocationGrantState locationGrantState = (LocationGrantState) obj;
        if (this.allGranted != locationGrantState.allGranted) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Prints the constructor's parameter name, e.g. Location(isAllGrant=false).
        return "Location(isAllGrant=" + this.allGranted + ")";
    }
}
