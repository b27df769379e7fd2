package com.velronor.ui.sign.signup.phone

import com.velronor.sign.bean.CountryInfoBean

/**
 * @Description: 手机号注册界面 UI 所需的各种状态类
 */
data class PhoneRegisterUIStatus(
    val phoneCode: Int = 0,
    val countryID: Int = 0,
    val countdown: Long = 0,
    val curCountry: String = "",
    val phoneNumber: String = "",
    val verifyCodeId: String = "",
    val verifyCode: String = "",
    val password: String = "",
    val verifyPassword: String = "",
    val platformID: String = "",

    val isShowProtocolDialog: Boolean = false, // 显示用户协议
    val isShowLoading: Boolean = false, // 显示正在登录
    val isShowCountryPicker: Boolean = false, // 显示国家选择Dialog
    val isSendVerifyCode: Boolean = false, // 显示发送验证码
    val showPassword: Boolean = false, // 密码明文显示
    val showVerifyPassword: Boolean = false, // 二次验证密码明文显示

    val clearPhoneNumber: Boolean = false, // 删除手机号
    val clearVerifyCode: Boolean = false, // 删除验证码
    val clearPassword: Boolean = false, // 删除密码
    val clearVerifyPassword: Boolean = false, // 删除二次密码

    val agreementProtocol: Boolean = false,

    val countries: List<Pair<String, List<CountryInfoBean>>> = emptyList()
)
