package com.velronor.ui.sign.signup.phone

import com.jalsanor.gopro.R
import kotlinx.coroutines.CoroutineScope

class ValidatePhoneAction (private val viewModel: SignUpPhoneViewModel) {
    suspend operator fun invoke (scope: CoroutineScope) {
        val phoneNumber = viewModel.formState.value.phoneNumber
        // An empty number only shows the placeholder prompt; no countdown or request
        // follows.
        if (phoneNumber.isEmpty ()) {
            viewModel.mutableEvents.emit (
                MessageEvent (viewModel.context.getString (R.string.HH_Account_PhonePlaceHolder))
            )
        } else {
            // The countdown starts and is shown before the availability check is made.
            viewModel.timer.start ()
            viewModel.formState.value = viewModel.currentFormState.value.copy (isSendVerifyCode = true)
            viewModel.moreThanCheckPhone (
                viewModel.formState.value.phoneCode,
                viewModel.formState.value.phoneNumber
            )
        }
    }
}
