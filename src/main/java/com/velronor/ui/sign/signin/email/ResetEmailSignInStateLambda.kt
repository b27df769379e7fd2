/*
 * Ends an email sign-in wait by clearing the loading flag, then emitting ConnectedMessage.
 */
package com.velronor.ui.sign.signin.email

import com.velronor.ui.sign.signup.phone.ConnectedMessage

internal suspend fun EmailSignInViewModel.resetEmailSignInState() {
    uiState.value = readOnlyUiState.value.copy(isShowLoading = false)
    eventChannel.emit(ConnectedMessage)
}
