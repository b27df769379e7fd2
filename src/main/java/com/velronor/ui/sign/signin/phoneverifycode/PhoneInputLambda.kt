/*
 * When invoked, ends the loading state and then emits the given text as a MessageEvent on
 * eventFlow.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.ui.sign.signup.phone.MessageEvent

class PhoneInputLambda(private val viewModel: PhoneVerifyCodeViewModel) {
    suspend operator fun invoke(message: String) {
        viewModel.formState.value = viewModel.formStateHolder.value.copy(isShowLoading = false)
        viewModel.eventFlow.emit(MessageEvent(message))
    }
}
