/*
 * Returns a suspend lambda, and the sign-up request goes out through apiService only when that
 * lambda is invoked, giving signUp's result.
 */
package com.velronor.ui.sign.signup.phone

import com.velronor.sign.bean.body.SignUpBodyBean

/**
 * 手机号注册网络请求
 */
fun SignUpPhoneViewModel.signUpRequest(
    phone: String,
    phoneCode: String,
    countryId: String,
    encryptedPassword: String,
    deviceNumber: String,
    smsId: String,
    smsCode: String,
    source: Int,
    deviceType: String
) = suspend {
    // The arguments are positional, so their order must match SignUpBodyBean's constructor.
    apiService.signUp(
        SignUpBodyBean(
            phone,
            phoneCode,
            countryId,
            encryptedPassword,
            deviceNumber,
            smsId,
            smsCode,
            source,
            deviceType
        )
    )
}
