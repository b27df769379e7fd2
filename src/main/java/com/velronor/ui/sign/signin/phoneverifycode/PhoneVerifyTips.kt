package com.velronor.ui.sign.signin.phoneverifycode

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.MessageEvent

/** Asks the user to accept the privacy policy first; nothing to show once it is accepted. */
internal suspend fun showPrivacyPolicyTip(viewModel: PhoneVerifyCodeViewModel) {
    if (!viewModel.formState.value.isAgreementProtocol) {
        val appName = viewModel.applicationContext.applicationInfo.loadLabel(viewModel.applicationContext.packageManager)
        viewModel.eventFlow.emit(
            MessageEvent(viewModel.applicationContext.getString(R.string.HH_Public_PrivacyPolicyTips).replace("%@", appName.toString()))
        )
    }
}

/** Tells the user that WeChat is not installed. */
internal suspend fun showNoWechatTip(viewModel: PhoneVerifyCodeViewModel) {
    viewModel.eventFlow.emit(MessageEvent(viewModel.applicationContext.getString(R.string.HH_Account_NoWechat)))
}
