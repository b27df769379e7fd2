/*
 * Wraps the sign-in fields in a PwdSignInBodyBean and returns the signIn API result as Any?,
 * leaving the caller to interpret it.
 */
package com.velronor.ui.sign.signin.email

import com.velronor.sign.bean.body.PwdSignInBodyBean

internal suspend fun EmailSignInViewModel.PasswordSignInCoroutine(
    phoneCode: String,
    email: String,
    encryptedPassword: String,
    deviceNumber: String,
    deviceType: String,
): Any? {
    val bodyBean = PwdSignInBodyBean(
        phoneCode,
        email,
        encryptedPassword,
        deviceNumber,
        deviceType,
    )
    return signInApiService.signIn(bodyBean)
}
