package com.velronor.ui.sign.signup.email

import com.velronor.sign.bean.body.BindVelronorBodyBean

/**
 * BindAccountLambda - Bind account request lambda
 */
class BindAccountLambda(
    private val viewModel: EmailSignUpViewModel,
    private val account: String,
    private val encryptedPassword: String,
    private val deviceNumber: String,
    private val deviceType: String,
    private val id: String
) {
    suspend operator fun invoke(): Any? {
        // encryptedPassword is passed as given and id is sent as the platform's openId. The raw result is
        // returned untyped.
        val bodyBean = BindVelronorBodyBean(
            account = account,
            password = encryptedPassword,
            deviceNumber = deviceNumber,
            deviceType = deviceType,
            openId = id
        )
        return viewModel.apiService.bindAccount(bodyBean)
    }
}
