/*
 * Reacts to one-off sign-up events. Messages appear in a snackbar, ConnectedMessage and BindId
 * call the onNext and onToMainPage callbacks, and ToAuthorizeEvent shows a snackbar with an agree
 * action that reports back to the view model. Any other event type throws
 * NoWhenBranchMatchedException.
 */
package com.velronor.ui.sign.signup.phone

import android.content.Context
import androidx.compose.material.SnackbarResult
import androidx.compose.material.q4_2
import com.jalsanor.gopro.R

class SignUpEffectLambda(
    private val context: Context,
    private val scaffold: q4_2,
    private val viewModel: SignUpPhoneViewModel,
    private val onNext: () -> Unit,
    private val onToMainPage: () -> Unit
) {
    suspend operator fun invoke(event: Any) {
        when (event) {
            is MessageEvent -> {
                scaffold.I.showSnackbar(event.message)
            }
            is ConnectedMessage -> onNext()
            is BindId -> onToMainPage()
            is ToAuthorizeEvent -> {
                val result =
                    scaffold.I.showSnackbar(
                        event.message,
                        context.getString(R.string.HH_Account_Agree)
                    )
                // Only pressing the agree action sends PhoneToAuthorize(true); a dismissed
                // snackbar leaves state unchanged.
                if (result == SnackbarResult.ActionPerformed) {
                    viewModel.onEvent(PhoneToAuthorize(true))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
