/*
 * Turns off the loading flag on the phone sign-in view model's UI state, then emits
 * ConnectedMessage on its event flow.
 */
package com.velronor.ui.sign.signin.phonepassword

import com.velronor.ui.sign.signup.phone.ConnectedMessage

public class ClearPasswordErrorLambda(private final val viewModel: PhoneSignInViewModel) {
    public suspend operator fun invoke() {
        viewModel._uiState.value = viewModel.uiState.value.copy(isShowLoading = false);
        viewModel._uiEvent.emit(ConnectedMessage);
    }
}
