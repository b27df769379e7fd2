/*
 * Immutable state for the phone sign-in screen. Its defaults describe an empty form: no country,
 * number or code, a zero countdown and every flag false. The countries list here is flat, while
 * the callbacks carry lists grouped by a string key.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.sign.bean.CountryInfoBean

/**
 * Changes are made with copy(), which keeps every field that is not named.
 */
data class PhoneCodeSignInUIStatus (
    val phoneCode: Int = 0,
    val curCountry: String = "",
    val curCountryID: Int = 0,
    val phoneNumber: String = "",
    val smsId: String = "",
    val verifyCode: String = "",
    val countdown: Long = 0L,

    val isSendVerifyCode: Boolean = false,
    val isClearPhone: Boolean = false,
    val isClearVerifyCode: Boolean = false,
    val isAgreementProtocol: Boolean = false,
    val isShowProtocolDialog: Boolean = false,
    val isShowPassword: Boolean = false,
    val isShowCountryPicker: Boolean = false,
    val isShowLoading: Boolean = false,
    val countries: List<CountryInfoBean> = emptyList()
)
