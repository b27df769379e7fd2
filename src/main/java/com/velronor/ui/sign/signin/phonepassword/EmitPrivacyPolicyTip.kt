package com.velronor.ui.sign.signin.phonepassword

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.MessageEvent

/**
 * Dispatches a reminder message requesting user acceptance of the privacy policy
 * when the agreement has not been accepted yet. With the agreement accepted, the
 * WeChat request is attempted instead.
 *
 * @param viewModel The [PhoneSignInViewModel] managing the state and event bus.
 */
internal class EmitPrivacyPolicyTip(private val viewModel: PhoneSignInViewModel) {
    suspend operator fun invoke(){
        if (viewModel.mutableState.value.isAgreementProtocol) {
            // The WeChat request goes out only with WeChat on the device; otherwise the "no WeChat" tip shows.
            if (viewModel.wxSignUseCase.wechatInstalled(viewModel.applicationContext)) {
                viewModel.wxSignUseCase.wxSignIn()
            } else {
                EmitNoWechatTip(viewModel)()
            }
        } else {
            // "%@" is not a specifier that getString fills, so the name is put in by plain text
            // replacement.
            viewModel.sharedEvents.emit(
                MessageEvent(
                    viewModel.applicationContext.getString(R.string.HH_Public_PrivacyPolicyTips)
                        .replace("%@", "Example Gimbal")
                )
            )
        }
    }

}
