/*
 * Emits the localized no-WeChat tip as a MessageEvent on the view model's event channel.
 */
package com.velronor.ui.sign.signin.email

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.MessageEvent

internal suspend fun EmailSignInViewModel.NoWechatTipCoroutine()   {
    _eventChannel.emit(
        MessageEvent(applicationContext.getString(R.string.HH_Account_NoWechat))
    )
}
