/*
 * Reads the permission-failed tip from resources on each invoke and emits it on eventFlow as a
 * ToAuthorizeEvent.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent

class ShowPermissionFailedLambda(private val viewModel: PhoneVerifyCodeViewModel) {
    suspend operator fun invoke() {
        val message = viewModel.applicationContext.getString(R.string.HH_Authority_PermissionFailed_Tips)
        viewModel.eventFlow.emit(ToAuthorizeEvent(message))
    }
}
