package com.velronor.ui.sign.signup.email

/**
 * CheckEmailContinuation - Continuation for requestMailId
 */
class CheckEmailContinuation(private val viewModel: EmailSignUpViewModel) {

    suspend operator fun invoke() {
        // The address is the form's email field, as in emailSubmitCoroutine.
        viewModel.requestMailId(viewModel.signUpState.value.phoneNumber)
    }
}
