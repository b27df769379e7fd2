/*
 * Immutable sign-up event holding one agreement flag; two instances are equal exactly when their
 * flags match, and hashCode agrees with that.
 */
package com.velronor.ui.sign.signup.phone;

public final class PhoneToAuthorize extends PhoneSignUpEvent {
    public final boolean agreement;

    public PhoneToAuthorize(boolean z) {
        this.agreement = z;
    }

    // Same values as Boolean.hashCode
    @Override
    public final int hashCode() {
        return this.agreement ? 1231 : 1237;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null and other event types, including PhoneLocation with the same flag value.
        if (!(obj instanceof PhoneToAuthorize)) {
            return false;
        }
        PhoneToAuthorize other = (PhoneToAuthorize) obj;
        return this.agreement == other.agreement;
    }

    @Override
    public final String toString() {
        // The text matches ProfileToAuthorize.toString for the same flag, so logs alone cannot
        // tell the two events apart.
        return "ToAuthorize(agreement=" + this.agreement + ")";
    }
}
