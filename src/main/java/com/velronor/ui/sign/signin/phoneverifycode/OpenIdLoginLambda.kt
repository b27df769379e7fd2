/*
 * When invoked, ends the loading state first and then emits BindId with the openid on eventFlow.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.ui.sign.signup.phone.BindId

class OpenIdLoginLambda(
    private val viewModel: PhoneVerifyCodeViewModel,
    private val openid: String
) {
    suspend operator fun invoke() {
        viewModel.formState.value = viewModel.formStateHolder.value.copy(isShowLoading = false)
        viewModel.eventFlow.emit(BindId(openid))
    }
}
