/*
 * Collects the view model's event flow while the calling coroutine runs and hands each event to
 * SignUpEventHandler. Because collectLatest cancels an unfinished handler when a newer event
 * arrives, a snackbar still waiting is cut short. The value used is the one given when collecting
 * began.
 */
package com.velronor.ui.sign.signin.phonepassword

import android.content.Context
import androidx.compose.material.q4_2
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import kotlinx.coroutines.flow.collectLatest

internal  suspend fun UiEventCollector(
    viewModel: PhoneSignInViewModel,
    scaffoldState: q4_2,
    context: Context,
    value: PhoneVerifyUiState,
    onLogin: () -> Unit,
    onToBindPhoneNumber: (Int, String, Int, String) -> Unit,
) {
    viewModel.events.collectLatest { event ->
        SignUpEventHandler(
            event,
            scaffoldState,
            context,
            viewModel,
            value,
            onLogin, onToBindPhoneNumber
        )
    }
}
