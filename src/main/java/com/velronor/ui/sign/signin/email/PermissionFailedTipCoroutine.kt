/*
 * Emits a ToAuthorizeEvent carrying the localized permission-failed tip on the view model's event
 * channel.
 */
package com.velronor.ui.sign.signin.email

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent

internal suspend fun EmailSignInViewModel.PermissionFailedTipCoroutine()   {
    _eventChannel.emit(
        ToAuthorizeEvent(applicationContext.getString(R.string.HH_Authority_PermissionFailed_Tips))
    )
}
