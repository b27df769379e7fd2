/*
 * Maps an integer action code to one view-model operation, so a single function-typed class can
 * serve as many UI callbacks. Codes 0, 1 and 3 to 7 forward fixed events to onEvent, while 2 and 8
 * launch tip coroutines in viewModelScope. Any other code, such as 9, shows the no-WeChat tip.
 */
package com.velronor.ui.sign.signin.email

import androidx.lifecycle.viewModelScope
import com.velronor.ui.sign.signin.phoneverifycode.BackEvent2
import com.velronor.ui.sign.signin.phoneverifycode.ClearCodeEvent
import com.velronor.ui.sign.signin.phoneverifycode.ClearPhoneEvent
import com.velronor.ui.sign.signin.phoneverifycode.ResendEvent
import com.velronor.ui.sign.signin.phoneverifycode.ShowDialogEvent
import com.velronor.ui.sign.signin.phoneverifycode.SubmitEvent
import com.velronor.ui.sign.signin.phoneverifycode.ToggleAgreementEvent
import kotlinx.coroutines.launch

/**
 * action is fixed for each instance, so every invoke runs the same branch.
 */
internal class SignInActionLambda(
    private val viewModel: EmailSignInViewModel,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 ->  viewModel.onEvent(
                 BackEvent2)
            1 ->  viewModel.onEvent(
                 ShowDialogEvent)
            // Suspending tip functions cannot be called from the non-suspending invoke, so they
            // are launched in viewModelScope and are cancelled along with it.
            2 ->  viewModel.viewModelScope.launch {
                viewModel.PrivacyPolicyTipCoroutine()
            }
            3 ->  viewModel.onEvent(
                 ClearPhoneEvent)
            4 ->  viewModel.onEvent(
                ClearCodeEvent
            )
            5 ->  viewModel.onEvent(
                ResendEvent
            )
            6 ->  viewModel.onEvent(
                 SubmitEvent
            )
            7 ->  viewModel.onEvent(
                 ToggleAgreementEvent
            )
            8 ->  viewModel.viewModelScope.launch {
                viewModel.PermissionFailedTipCoroutine()
            }
            else -> {
               viewModel.viewModelScope.launch {
                   viewModel.NoWechatTipCoroutine()
               }
            }
        }
    }

}
