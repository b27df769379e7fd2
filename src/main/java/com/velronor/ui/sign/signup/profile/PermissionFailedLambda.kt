/*
 * Emits an authorize event with the localized permission-failed tip, leaving form state unchanged,
 * so the UI can prompt for permission.
 */
package com.velronor.ui.sign.signup.profile

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent

class PermissionFailedLambda(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke() {
        viewModel._eventFlow.emit(
            ToAuthorizeEvent(
                viewModel.applicationContext.getString(R.string.HH_Authority_PermissionFailed_Tips)
            )
        )
    }
}
