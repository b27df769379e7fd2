/*
 * Builds an email sign-up body from the given address, password and device fields, sends it
 * through the view model's API and returns the raw result untyped.
 */
package com.velronor.ui.sign.signup.email

import com.velronor.sign.bean.body.SignUpBodyBean

/**
 * SignUpRequestLambda - Sign up request lambda
 */
class SignUpRequestLambda(
    private val viewModel: EmailSignUpViewModel,
    private val email: String,
    private val encryptedPassword: String,
    private val deviceNumber: String,
    private val deviceType: String
) {
    suspend operator fun invoke(): Any? {
        // Only mail, password and the two device fields carry input; username, phone prefix,
        // platform and verify code are blank and type is fixed at 3.
        val bodyBean = SignUpBodyBean(
            mail = email,
            username = "",
            phonePrefix = "",
            password = encryptedPassword,
            phoneDevices = deviceNumber,
            platform = "",
            verifyCode = "",
            type = 3,
            loginDevice = deviceType
        )
        return viewModel.apiService.signUp(bodyBean)
    }
}
