/*
 * Handles an email submit by hiding the country picker in the UI state, then emitting the email as
 * a message event.
 */
package com.velronor.ui.sign.signin.email

import com.velronor.ui.sign.signup.phone.MessageEvent

internal suspend fun EmailSignInViewModel.emailSubmit(email: String) {
    val state = uiStateSnapshot.value
    uiState.value = state.copy(
        isShowCountryPicker = false
    )
    eventChannel.emit(
        MessageEvent(
            message = email
        )
    )
}
