/*
 * Closes the birthday picker dialog by copying the form state with its flag cleared, then emits a
 * message event carrying the localized birthday error text.
 */
package com.velronor.ui.sign.signup.profile

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.MessageEvent

class BirthdayErrorLambda(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke() {
        viewModel._formState.value =
            viewModel.formState.value.copy(
                isShowBirthdayDialog = false
            )
        viewModel._eventFlow.emit(
            MessageEvent(
                viewModel.applicationContext.getString(R.string.HH_Account_BirthdayError)
            )
        )
    }
}
