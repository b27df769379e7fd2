/*
 * Turns one sign-up event into a UI reaction: a plain snackbar for a message, moving forward on a
 * connection, or a snackbar with an action that can start authorization.
 */
package com.velronor.ui.sign.signup.profile

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent

internal suspend fun ProfileEventHandler(event: PhoneSignUpEvent, scaffoldState: ScaffoldState, viewModel: ProfileViewModel, onNext: () -> Unit) {
    when (event) {
        is MessageEvent -> {
            scaffoldState.snackbarHostState.showSnackbar(event.message)
        }

        is ConnectedMessage -> {
            onNext()
        }

        is ToAuthorizeEvent -> {
            val result = scaffoldState.snackbarHostState.showSnackbar(event.message, "Go")
            // showSnackbar suspends until the snackbar closes; only a tap on the Go action, not a
            // timeout or dismissal, sends ProfileToAuthorize(true).
            if (result == SnackbarResult.ActionPerformed) {
                viewModel.onEvent(ProfileToAuthorize(true))
            }
        }

        else -> {}
    }
}
