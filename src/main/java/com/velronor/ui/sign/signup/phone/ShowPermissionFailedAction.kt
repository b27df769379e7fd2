/*
 * Emits a ToAuthorizeEvent with the localized permission-failed tip on the view model's event
 * flow, suspending until emit returns.
 */
package com.velronor.ui.sign.signup.phone

import com.jalsanor.gopro.R
import kotlinx.coroutines.CoroutineScope

class ShowPermissionFailedAction (private val viewModel: SignUpPhoneViewModel) {
    suspend operator fun invoke (scope: CoroutineScope) {
        viewModel.mutableEvents.emit (
            ToAuthorizeEvent (viewModel.context.getString (R.string.HH_Authority_PermissionFailed_Tips))
        )
    }
}
