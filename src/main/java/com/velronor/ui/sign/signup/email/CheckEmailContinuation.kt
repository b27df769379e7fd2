package com.velronor.ui.sign.signup.email

/**
 * CheckEmailContinuation - Continuation for requestEmailCode
 */
class CheckEmailContinuation(private val viewModel: EmailSignUpViewModel) {

    suspend operator fun invoke() {
        // Passes null, so requestEmailCode must take a nullable argument.
        viewModel.requestEmailCode(null)
    }
}
