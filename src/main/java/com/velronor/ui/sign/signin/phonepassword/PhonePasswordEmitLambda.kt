package com.velronor.ui.sign.signin.phonepassword

import com.velronor.ui.sign.signup.phone.MessageEvent

private suspend fun PhoneSignInViewModel.emitMessage(str:String)
{
    // Clears loading first, keeping every other field, before the message event goes out.
    mutableState.value = state.value.copy(
        isShowLoading = false
    )

    sharedEvents.emit(MessageEvent(str))
}

/** Shows a sign-in error: clears loading and sends the message to the screen. */
class PhonePasswordEmitLambda(private val viewModel: PhoneSignInViewModel) {
    suspend operator fun invoke(message: String) {
        viewModel.emitMessage(message)
    }
}
