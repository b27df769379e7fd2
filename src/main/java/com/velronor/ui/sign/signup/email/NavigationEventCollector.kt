/*
 * Maps one sign-up event to a UI action. MessageEvent shows a snackbar, ConnectedMessage calls
 * onNext, BindId calls onToMainPage, and any other event is ignored.
 */
package com.velronor.ui.sign.signup.email

import androidx.compose.material.ScaffoldState
import com.velronor.ui.sign.signup.phone.BindId
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent

@Suppress("DEPRECATION")
suspend fun navigationEventCollector(
    event: PhoneSignUpEvent,
    scaffold: ScaffoldState,
    onNext: () -> Unit,
    onToMainPage: () -> Unit
) {
    when (event) {
        is MessageEvent -> {
            // showSnackbar suspends until the snackbar is dismissed or acted on, so this branch
            // returns only after that.
            scaffold.snackbarHostState
                .showSnackbar(
                    event.message,
                )
        }

        is ConnectedMessage -> {
            onNext()
        }

        is BindId -> {
            onToMainPage()
        }

        else -> {}
    }
}
