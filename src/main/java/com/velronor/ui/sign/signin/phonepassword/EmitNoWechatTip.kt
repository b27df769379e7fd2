package com.velronor.ui.sign.signin.phonepassword

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.MessageEvent

/**
 * Informs the user that the WeChat app is not installed on their device.
 * It sends a localized message through the shared event bus to be displayed
 * in the UI.
 *
 * @param viewModel The [PhoneSignInViewModel] providing shared event access.
 */
internal class EmitNoWechatTip(private val viewModel: PhoneSignInViewModel) {
    suspend operator fun invoke(){
        // Sends a plain MessageEvent with a localized string and changes no state.
        viewModel.sharedEvents.emit(MessageEvent(message = viewModel.applicationContext.getString(R.string.HH_Account_NoWechat)))
    }

}
