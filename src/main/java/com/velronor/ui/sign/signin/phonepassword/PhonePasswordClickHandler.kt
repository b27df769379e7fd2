/*
 * Maps a fixed integer index to one sign-in action, so a single class can serve as many () -> Unit
 * callbacks. Indices 0 and 2 to 9 send an event through onEvent. Index 1, index 10 and any other
 * value launch a tip emission in viewModelScope. For example, PhonePasswordClickHandler(viewModel,
 * 7) sends BackEvent2.
 */
package com.velronor.ui.sign.signin.phonepassword

import androidx.lifecycle.viewModelScope
import com.velronor.ui.sign.signin.phoneverifycode.SignInEventSeven
import com.velronor.ui.sign.signin.phoneverifycode.ClearPhoneEvent
import com.velronor.ui.sign.signin.phoneverifycode.ClearCodeEvent
import com.velronor.ui.sign.signin.phoneverifycode.ResendEvent
import com.velronor.ui.sign.signin.phoneverifycode.NextStepEvent
import com.velronor.ui.sign.signin.phoneverifycode.BackEvent3
import com.velronor.ui.sign.signin.phoneverifycode.BackEvent2
import com.velronor.ui.sign.signin.phoneverifycode.ShowDialogEvent
import kotlinx.coroutines.launch

internal class PhonePasswordClickHandler(
    private val viewModel: PhoneSignInViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Indices 5 and 9 both send NextStepEvent. A negative index or one above 10 falls to the
        // else branch and emits the no-WeChat tip.
        when (index) {
            0 -> viewModel.onEvent(SignInEventSeven)
            1 -> viewModel.viewModelScope.launch { EmitPrivacyPolicyTip(viewModel)() }
            2 -> viewModel.onEvent(ClearPhoneEvent)
            3 -> viewModel.onEvent(ClearCodeEvent)
            4 -> viewModel.onEvent(ResendEvent)
            5 -> viewModel.onEvent(NextStepEvent)
            6 -> viewModel.onEvent(BackEvent3)
            7 -> viewModel.onEvent(BackEvent2)
            8 -> viewModel.onEvent(ShowDialogEvent)
            9 -> viewModel.onEvent(NextStepEvent)
            10 -> viewModel.viewModelScope.launch { EmitAuthorityFailedTip(viewModel)() }
            else -> viewModel.viewModelScope.launch { EmitNoWechatTip(viewModel)() }
        }
    }
}
