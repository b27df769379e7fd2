/*
 * Checks the sign-in form in a fixed order and either writes the first failing field's error into
 * codeState, opens the agreement dialog, or turns on loading and submits. Each check returns
 * early, so one call sets at most one error. Submission sends the device model and a device id
 * taken from stored preferences, falling back to DeviceUtils.
 */
package com.velronor.ui.sign.signin.email

import android.os.Build
import com.jalsanor.gopro.R
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import logging.PreferencesUtils

internal suspend fun EmailSignInViewModel.EmailSignInValidationCoroutine() {
    if (uiState.value.phoneNumber.isEmpty()) {
        codeState.value = codeStateSnapshot.value.copy(
            isErrorVerifyCode = true,
            verifyCodeErrorTips = applicationContext.getString(R.string.HH_Account_Email)
        )
        return
    }
    if (uiState.value.verifyCode.isEmpty()) {
        codeState.value = codeStateSnapshot.value.copy(
            isErrorPhoneNumber = true,
            phoneNumberErrorTips = applicationContext.getString(R.string.HH_Account_PswPlaceHolder)
        )
        return
    }
    if (!emailRegex.matches(uiState.value.phoneNumber)) {
        codeState.value = codeStateSnapshot.value.copy(
            isErrorVerifyCode = true,
            verifyCodeErrorTips = applicationContext.getString(R.string.HH_Account_EmailError)
        )
        return
    }
    // Length must be 6 to 20 inclusive: a 5-character value fails, while 6 and 20 pass.
    if (uiState.value.verifyCode.length < 6 || uiState.value.verifyCode.length > 20) {
        codeState.value = codeStateSnapshot.value.copy(
            isErrorPhoneNumber = true,
            phoneNumberErrorTips = applicationContext.getString(R.string.HH_Account_PasswordTips)
        )
        return
    }
    // Reached only after every field check passes; the protocol dialog takes the place of
    // submission until agreement is given.
    if (!uiState.value.isAgreementProtocol) {
        uiState.value = uiStateSnapshot.value.copy(isShowProtocolDialog = true)
        return
    }
    uiState.value = uiStateSnapshot.value.copy(isShowLoading = true)
    submitSignIn(
        uiState.value.phoneNumber,
        uiState.value.verifyCode,
        uiState.value.phoneCode.toString(),
        Build.MODEL,
        getDeviceId()
    )
}

/**
 * A non-empty stored PHONE_DEVICES_ID is used; an empty one falls back to DeviceUtils, and a null
 * from either throws through !!.
 */
private fun EmailSignInViewModel.getDeviceId(): String {
    val phoneDeviceId = PreferencesUtils.getStringPref(applicationContext, "PHONE_DEVICES_ID", "")!!
    return phoneDeviceId.takeIf { it.isNotEmpty() } ?: DeviceUtils.getDeviceId(applicationContext)!!
}
