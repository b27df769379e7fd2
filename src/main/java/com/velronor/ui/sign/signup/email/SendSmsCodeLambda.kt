/*
 * Wraps an SMS-code request as a suspend callable, passing country code and number unchanged and
 * returning the untyped API result.
 */
package com.velronor.ui.sign.signup.email

/**
 * SendSmsCodeLambda - SMS code request lambda
 */
class SendSmsCodeLambda(
    private val viewModel: EmailSignUpViewModel,
    private val countryCode: Int,
    private val phoneNumber: String
) {
    suspend operator fun invoke(): Any? {
        return viewModel.apiService.sendSmsCode(countryCode, phoneNumber)
    }
}
