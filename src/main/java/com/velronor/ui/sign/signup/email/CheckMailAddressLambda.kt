/*
 * Wraps a mail-address check as a suspend callable that returns the view model's API result
 * untyped.
 */
package com.velronor.ui.sign.signup.email

/**
 * CheckMailAddressLambda - Mail address check request lambda
 */
class CheckMailAddressLambda(
    private val viewModel: EmailSignUpViewModel,
    private val mailAddress: String
) {
    suspend operator fun invoke(): Any? {
        return viewModel.apiService.checkMailAddress(mailAddress)
    }
}
