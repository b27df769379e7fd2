/*
 * Hands each event from the view model's shared events to PhoneVerifyEventHandler with the
 * screen's snackbar state, callbacks, ui state and context.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import android.content.Context
import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PhoneVerifyEventCollector(
    context: Context,
    scaffoldState: ScaffoldState,
    uiState: PhoneVerifyUiState,
    viewModel: PhoneVerifyCodeViewModel,
    onLogin: () -> Unit,
    onToBindPhoneNumber: (Int, String, Int, String) -> Unit,
) {
    // collectLatest cancels a handler still suspended, e.g. awaiting a snackbar, once the next
    // event arrives.
    viewModel.sharedEvents.collectLatest {
        PhoneVerifyEventHandler(
            it,
            scaffoldState,
            onLogin,
            onToBindPhoneNumber,
            uiState,
            context,
            viewModel
        )
    }
}
