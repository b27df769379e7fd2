/*
 * Emits a ToAuthorizeEvent carrying the localized permission-failed tip through the view model's
 * mutableEvents.
 */
package com.velronor.ui.sign.signup.phone

import com.jalsanor.gopro.R
import kotlinx.coroutines.CoroutineScope

class ShowPermissionFailedLambda(private val viewModel: SignUpPhoneViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.mutableEvents.emit(
            ToAuthorizeEvent(
                viewModel.context.getString(
                    R.string.HH_Authority_PermissionFailed_Tips
                )
            )
        )
    }
}
