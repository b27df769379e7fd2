/*
 * Holds the error flags and tip texts for the phone-number and verify-code fields. The defaults
 * mean both fields show no error and have empty tips.
 */
package com.velronor.ui.sign.signin.phoneverifycode

public data class PhoneCodeSignInErrorUiState(
    public val isErrorPhoneNumber: Boolean = false,
    public val isErrorVerifyCode: Boolean = false,
    public val phoneNumberErrorTips: String = "",
    public val verifyCodeErrorTips: String = ""
) {
    /**
     * Renders as PhoneCodeSignInErrorUIStatus(...) and lists all four fields in declaration order.
     */
    public override fun toString(): String {
        return "PhoneCodeSignInErrorUIStatus(isErrorPhoneNumber=" + isErrorPhoneNumber + ", isErrorVerifyCode=" +
                isErrorVerifyCode + ", phoneNumberErrorTips=" + phoneNumberErrorTips + ", verifyCodeErrorTips=" +
                verifyCodeErrorTips + ")";
    }
}
