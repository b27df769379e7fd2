/*
 * Handles a send-code request. An empty phone number only marks the phone field as errored, using
 * the phone placeholder string as its tip. A non-empty number starts the countdown, marks the code
 * as sent and requests an SMS id for the form's phone code and number.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.jalsanor.gopro.R
import kotlinx.coroutines.CoroutineScope

public class PhoneVerifyCodeSendLambda(private final val viewModel: PhoneVerifyCodeViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.formState.value.phoneNumber.length == 0) {
            val tips: String = viewModel.applicationContext.getString(R.string.HH_Account_PhonePlaceHolder);
            viewModel.errorState.value = viewModel.errorState.value.copy(isErrorPhoneNumber = true,
                    phoneNumberErrorTips = tips);
        } else {
            // The countdown and the sent flag are both set before requestSmsId is called.
            viewModel.countdownTask.start();
            viewModel.formState.value = viewModel.formStateHolder.value.copy(isSendVerifyCode = true);
            viewModel.requestSmsId(viewModel.formState.value.phoneCode, viewModel.formState.value.phoneNumber);
        }
    }
}
