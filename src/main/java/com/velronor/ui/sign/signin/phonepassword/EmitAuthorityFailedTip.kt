package com.velronor.ui.sign.signin.phonepassword

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent

/**
 * Dispatches an alert through the shared event bus when a required system permission is not granted.
 * It informs the UI layer to display an authorization prompt to the user.
 *
 * @param viewModel The [PhoneSignInViewModel] containing the shared event flow.
 */
internal class EmitAuthorityFailedTip(private val viewModel: PhoneSignInViewModel) {
    suspend operator fun invoke(){
        // Sends the same text and event type as EmitPermissionFailedTip, so the two events cannot
        // be told apart.
        viewModel.sharedEvents.emit(ToAuthorizeEvent(viewModel.applicationContext.getString(R.string.HH_Authority_PermissionFailed_Tips)))
    }

}
