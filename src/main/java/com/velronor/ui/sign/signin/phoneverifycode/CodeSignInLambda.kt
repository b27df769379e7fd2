/*
 * Holds code sign-in arguments so the request can run later. When invoked, it packs them in
 * constructor order into CodeSignInBodyBean and returns codeSignIn's result.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.sign.bean.body.CodeSignInBodyBean

class CodeSignInLambda(
    private val viewModel: PhoneVerifyCodeViewModel,
    private val phone: String,
    private val phoneCode: Int,
    private val smsId: String,
    private val smsCode: String,
    private val deviceNumber: String,
    private val deviceType: String
) {
    suspend operator fun invoke() = viewModel.signApiService.codeSignIn(
        CodeSignInBodyBean(phone, phoneCode, smsId, smsCode, deviceNumber, deviceType)
    )
}
