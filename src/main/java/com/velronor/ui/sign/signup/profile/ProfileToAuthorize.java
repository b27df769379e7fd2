/*
 * Immutable profile event holding one agreement flag; equality and hashing depend only on that
 * flag.
 */
package com.velronor.ui.sign.signup.profile;

public final class ProfileToAuthorize extends ProfileEvent {
    public final boolean agreement;

    public ProfileToAuthorize(boolean z) {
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
        // Only ProfileToAuthorize instances can match; a PhoneToAuthorize with the same flag is a
        // different type and compares unequal.
        if (!(obj instanceof ProfileToAuthorize)) {
            return false;
        }
        ProfileToAuthorize other = (ProfileToAuthorize) obj;
        return this.agreement == other.agreement;
    }

    @Override
    public final String toString() {
        // Prints, for example, ToAuthorize(agreement=false) for new ProfileToAuthorize(false).
        return "ToAuthorize(agreement=" + this.agreement + ")";
    }
}
