/*
 * Turns off loading on the phone sign-in view model, then emits a BindId event carrying the openid
 * supplied at construction.
 */
package com.velronor.ui.sign.signin.phonepassword

import com.velronor.ui.sign.signup.phone.BindId

public class OpenIdSignInLambda(private final val viewModel: PhoneSignInViewModel, private final val
        openid: String) {
    public suspend operator fun invoke() {
        viewModel._uiState.value = viewModel.uiState.value.copy(isShowLoading = false);
        viewModel._uiEvent.emit(BindId(openid));
    }
}
