package com.velronor.ui.sign.signup.email

/**
 * DeviceSignUpContinuation - Continuation for checkEmail
 */
class DeviceSignUpContinuation(private val viewModel: EmailSignUpViewModel) {

    suspend operator fun invoke() {
        // The form's email and password with region code 0, as SignUpValidationLambda passes them.
        viewModel.checkEmail(viewModel.signUpState.value.phoneNumber, viewModel.signUpState.value.password, 0)
    }
}
