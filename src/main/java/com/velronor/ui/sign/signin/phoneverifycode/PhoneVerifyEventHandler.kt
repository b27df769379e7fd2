/*
 * Turns one sign-up event into its screen effect: a message snackbar, the login callback,
 * navigation to phone binding, or an agreement snackbar whose action reports consent to the view
 * model.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import com.velronor.ui.sign.signup.phone.BindId
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent

suspend fun PhoneVerifyEventHandler(
    it: PhoneSignUpEvent,
    scaffoldState: ScaffoldState,
    onLogin: () -> Unit,
    onToBindPhoneNumber: (Int, String, Int, String) -> Unit,
    uiState: PhoneVerifyUiState,
    context: Context,
    viewModel: PhoneVerifyCodeViewModel
) {

    // Used as a statement, so any other PhoneSignUpEvent subtype does nothing.
    when (it) {
        is MessageEvent -> {
            scaffoldState.snackbarHostState.showSnackbar(
                it.message
            )
        }
        is ConnectedMessage -> {
            onLogin()
        }
        is BindId -> {
            // Argument order follows (Int, String, Int, String): phone code, country, country id,
            // then the event's bind id.
            onToBindPhoneNumber(uiState.phoneCode, uiState.curCountry, uiState.curCountryId, it.bindId)
        }

        is ToAuthorizeEvent -> {
            // Suspends until the snackbar closes; only a tap on the agree action sends the event,
            // and a dismissal sends nothing.
            if (scaffoldState.snackbarHostState.showSnackbar(
                    it.message,
                    context.getString(com.jalsanor.gopro.R.string.HH_Account_Agree)
                ) == SnackbarResult.ActionPerformed
            ) {
                viewModel.onEvent(AuthorizeAgreementState(true))
            }
        }
    }
}
