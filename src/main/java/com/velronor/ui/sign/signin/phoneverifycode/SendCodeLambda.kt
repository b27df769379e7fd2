/*
 * When invoked, requests a verification code for the number and returns sendVerifyCodeAwait's
 * result.
 */
package com.velronor.ui.sign.signin.phoneverifycode

class SendCodeLambda(
    private val viewModel: PhoneVerifyCodeViewModel,
    private val phoneCode: Int,
    private val phoneNumber: String,
    private val sign: Result<String>
) {
    suspend operator fun invoke() = viewModel.signApiService.sendVerifyCodeAwait(
        phoneCode,
        phoneNumber,
        sign.getOrNull().orEmpty()
    )
}
