/*
 * Immutable country-flow event carrying one agreement flag. Equality needs the same class and the
 * same flag, and hashCode returns Boolean.hashCode's values (1231 for true, 1237 for false), so
 * equal events hash alike.
 */
package com.velronor.ui.sign.signup.choosecountry;

public final class AuthorizeAgreementState extends CountryEvent {

    public final boolean agreed;

    public AuthorizeAgreementState(boolean agreed) {
        this.agreed = agreed;
    }

    @Override
    public final int hashCode() {
        return this.agreed ? 1231 : 1237;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null and every other CountryEvent subclass.
        if (!(obj instanceof AuthorizeAgreementState)) {
            return false;
        }
        AuthorizeAgreementState authorizeAgreementState = (AuthorizeAgreementState) obj;
        if (this.agreed != authorizeAgreementState.agreed) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // The label is ToAuthorize rather than the class name, e.g. ToAuthorize(agreement=false).
        return "ToAuthorize(agreement=" + this.agreed + ")";
    }
}
