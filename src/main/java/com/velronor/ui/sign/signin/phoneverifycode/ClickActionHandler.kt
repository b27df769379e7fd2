/*
 * Turns a click into a view-model action chosen by a fixed index. Most indices send an event
 * through onEvent, while 5, 10 and any other value run suspending tip or permission work.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Click callback; caseIndex selects which action is sent to the view model.
class ClickActionHandler(
    private val viewModel: PhoneVerifyCodeViewModel,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> viewModel.onEvent(BackEvent2)
            1 -> viewModel.onEvent(ShowDialogEvent)
            2 -> viewModel.onEvent(NextStepEvent)
            3 -> viewModel.onEvent(BackEvent3)
            4 -> viewModel.onEvent(SignInEventSeven)
            // invoke is not a suspend function, so suspending work starts in a new coroutine in
            // viewModelScope.
            5 -> viewModel.viewModelScope.launch {
                showPrivacyPolicyTip(viewModel)
            }

            6 -> viewModel.onEvent(ClearPhoneEvent)
            7 -> viewModel.onEvent(ClearCodeEvent)
            // Sends the same event as index 2.
            8 -> viewModel.onEvent(NextStepEvent)
            9 -> viewModel.onEvent(ResendEvent)
            10 -> viewModel.viewModelScope.launch {
                ShowPermissionFailedLambda(viewModel)()
            }

            else -> viewModel.viewModelScope.launch {
                showNoWechatTip(viewModel)
            }
        }
    }
}
