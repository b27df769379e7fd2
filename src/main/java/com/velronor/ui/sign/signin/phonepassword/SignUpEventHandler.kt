/*
 * Handles one sign-up event from the view model for the screen. A message goes to the snackbar,
 * and a connected message runs onLogin. A bind id is passed to onToBindPhoneNumber with the
 * country fields of value, and an authorize event shows a snackbar with an agree action. Any other
 * PhoneSignUpEvent subtype is ignored.
 */
package com.velronor.ui.sign.signin.phonepassword

import android.content.Context
import androidx.compose.material.SnackbarResult
import androidx.compose.material.q4_2
import com.jalsanor.gopro.R
import com.velronor.ui.sign.signin.phoneverifycode.AuthorizeAgreementState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signup.phone.BindId
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent

internal suspend fun SignUpEventHandler(
    event: PhoneSignUpEvent,
    scaffoldState: q4_2,
    context: Context,
    viewModel: PhoneSignInViewModel,
    value: PhoneVerifyUiState,
    onLogin: () -> Unit,
    onToBindPhoneNumber: (Int, String, Int, String) -> Unit,
) {
    when (event) {
        is MessageEvent -> scaffoldState.snackbarHostState.showSnackbar(event.message)
        is ConnectedMessage -> {
            onLogin()
        }
        is BindId -> {
            // Uses the value passed in, not a fresh read of the view model.
            onToBindPhoneNumber(value.phoneCode,value.curCountry,value.curCountryId, event.bindId)
        }
        is ToAuthorizeEvent -> {
            // showSnackbar suspends until the snackbar is dismissed or its action tapped, so the
            // handler returns only then.
            val res = scaffoldState.snackbarHostState.showSnackbar(message = event.message, actionLabel = context.getString(R.string.HH_Account_Agree))
            // Only a tap on the agree action records the agreement; dismissal leaves it unchanged.
            if (res == SnackbarResult.ActionPerformed) viewModel.onEvent(AuthorizeAgreementState(true))
        }
    }
}
