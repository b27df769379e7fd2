package com.velronor.ui.sign.signin.phonepassword

import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType

/** The callbacks the phone sign-in screen hands to its inputs and to the country lookup. */
data class PhoneSigninActionsV2(
    val onPhoneNumberChange: (String) -> Unit,
    val onVerifyCodeChange: (String) -> Unit,
    val onUnFocusChange: (UnFocusType) -> Unit,
    val onCountryOption: (String) -> Unit,
    val onToggleAreaPop: (String) -> Unit,
    val onDetectCountry: (String) -> Unit,
    val onInitVersions: (String) -> Unit,
)
