/*
 * A PhoneVerifyCodeScreen case that carries the newly entered phone number text.
 */
package com.velronor.ui.sign.signin.phoneverifycode

public data class ChangePhoneNumber(
    public val phoneNumber: String
) : PhoneVerifyCodeScreen()
