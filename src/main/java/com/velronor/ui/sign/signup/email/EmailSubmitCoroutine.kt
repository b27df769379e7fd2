/*
 * Checks the email held in signUpState, and on failure emits a MessageEvent with a string-resource
 * text and returns early. On success it starts cameraHelper, resets the state from the snapshot
 * and requests a mail id for the email.
 */
package com.velronor.ui.sign.signup.email

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.MessageEvent

suspend fun emailSubmitCoroutine(viewModel: EmailSignUpViewModel) {
    // The empty check runs before the regex, so a blank field gets its own message instead of the
    // format error.
    if (viewModel.signUpState.value.phoneNumber.isEmpty()) {
        viewModel.events.emit(
            MessageEvent(
                viewModel.appContext.getString(R.string.HH_Account_Email),
            )
        )
        return
    }
    if (!viewModel.emailRegex.matches(viewModel.signUpState.value.phoneNumber)) {
        viewModel.events.emit(
            MessageEvent(
                viewModel.appContext.getString(R.string.HH_Account_EmailError),
            )
        )
        return
    }

    viewModel.cameraHelper.start()
    // The new state is copied from signUpStateSnapshot, with the countdown reset to 0 and the
    // code marked as sent.
    viewModel.signUpState.value = viewModel.signUpStateSnapshot.value.copy(
        countdown = 0,
        isSendVerifyCode = true,
    )
    // The email is read after the state was replaced, so it comes from the snapshot's phoneNumber
    // and not from the value that was just validated.
    val email = viewModel.signUpState.value.phoneNumber
    viewModel.requestMailId(email)
}
