/*
 * Clears isShowLoading in the form state, then emits the ConnectedMessage object on eventFlow.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.ui.sign.signup.phone.ConnectedMessage

class ResetStateLambda(private val viewModel: PhoneVerifyCodeViewModel) {
    suspend operator fun invoke() {
        viewModel.formState.value = viewModel.formStateHolder.value.copy(isShowLoading = false)
        viewModel.eventFlow.emit(ConnectedMessage)
    }
}
