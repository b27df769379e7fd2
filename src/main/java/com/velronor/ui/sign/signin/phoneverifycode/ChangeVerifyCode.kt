/*
 * A PhoneVerifyCodeScreen case that carries the newly entered verification code text.
 */
package com.velronor.ui.sign.signin.phoneverifycode

public data class ChangeVerifyCode(
    public val code: String
) : PhoneVerifyCodeScreen()
