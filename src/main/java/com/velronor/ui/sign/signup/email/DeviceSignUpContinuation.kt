package com.velronor.ui.sign.signup.email

/**
 * DeviceSignUpContinuation - Continuation for checkEmailExists
 */
class DeviceSignUpContinuation(private val viewModel: EmailSignUpViewModel) {

    suspend operator fun invoke() {
        // Both arguments are null, so checkEmailExists must take nullable values.
        viewModel.checkEmailExists(null, null, 0)
    }
}
