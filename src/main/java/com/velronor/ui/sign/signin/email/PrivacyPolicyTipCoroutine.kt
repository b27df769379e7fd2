/*
 * Guards WeChat sign-in behind protocol agreement: without it, emits the privacy-policy tip and
 * stops, and with it, starts WeChat sign-in or shows the no-WeChat tip.
 */
package com.velronor.ui.sign.signin.email

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.MessageEvent

internal suspend fun EmailSignInViewModel.PrivacyPolicyTipCoroutine()   {

    if (!uiState.value.isAgreementProtocol){
        val privacyText = applicationContext.getString(
            R.string.HH_Public_PrivacyPolicyTips
        ).replace("%@","Sample Gimbal App")

        _eventChannel.emit(MessageEvent(privacyText))
        return
    }

    // Action 9 falls to the else branch, which launches NoWechatTipCoroutine.
    val onUnInstall = SignInActionLambda(
        this, 9
    )
    // Without WeChat on the device only the "no WeChat" tip is shown.
    if (wxSignUseCase.wechatInstalled(applicationContext)) signInWithWechat() else onUnInstall()

}
