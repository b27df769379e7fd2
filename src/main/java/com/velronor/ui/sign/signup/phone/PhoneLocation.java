/*
 * Immutable sign-up event holding one flag, isAllGrant; equality, hashing and text all come from
 * that flag alone.
 */
package com.velronor.ui.sign.signup.phone;

public final class PhoneLocation extends PhoneSignUpEvent {
    public final boolean isAllGrant;

    public PhoneLocation(boolean z) {
        this.isAllGrant = z;
    }

    // Same values as Boolean.hashCode
    @Override
    public final int hashCode() {
        return this.isAllGrant ? 1231 : 1237;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null and every other PhoneSignUpEvent subtype, so a
        // PhoneToAuthorize holding the same flag never equals a PhoneLocation.
        if (!(obj instanceof PhoneLocation)) {
            return false;
        }
        PhoneLocation other = (PhoneLocation) obj;
        return this.isAllGrant == other.isAllGrant;
    }

    @Override
    public final String toString() {
        // For example, new PhoneLocation(true) prints as Location(isAllGrant=true).
        return "Location(isAllGrant=" + this.isAllGrant + ")";
    }
}
