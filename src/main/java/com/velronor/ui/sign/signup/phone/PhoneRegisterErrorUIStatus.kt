/*
 * Error flags and tip texts for each sign-up field; the defaults, false and empty strings,
 * describe a form showing no errors.
 */
package com.velronor.ui.sign.signup.phone

data class PhoneRegisterErrorUIStatus(
    val isErrorPhoneNumber: Boolean = false,
    val isErrorVerifyCode: Boolean = false,
    val isErrorPassword: Boolean = false,
    val isErrorVerifyPassword: Boolean = false,
    val phoneNumberErrorTips: String = "",
    val verifyCodeErrorTips: String = "",
    val passwordErrorTips: String = "",
    val verifyPasswordErrorTips: String = ""
)
