package com.velronor.ui.sign.signin.phonepassword

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent

/**
 * Handles permission denial scenarios by broadcasting a failure message.
 * This task uses a shared event bus to notify the UI that a required
 * permission was not granted.
 *
 * @param viewModel The [PhoneSignInViewModel] instance.
 */
internal class EmitPermissionFailedTip(private val viewModel: PhoneSignInViewModel) {
    suspend operator fun invoke(){
        // Uses ToAuthorizeEvent rather than MessageEvent; the text and event type match
        // EmitAuthorityFailedTip.
        viewModel.sharedEvents.emit(ToAuthorizeEvent(viewModel.applicationContext.getString(R.string.HH_Authority_PermissionFailed_Tips)))
    }

}
