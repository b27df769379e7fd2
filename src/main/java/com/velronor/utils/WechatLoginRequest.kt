/*
 * Invoking this sends the stored openid, access token and device details to the login API, with
 * the fixed "wechat" argument, and returns its untyped result.
 */
package com.velronor.utils

class WechatLoginRequest(
    private val loginService: LoginService,
    private val openid: String,
    private val accessToken: String,
    private val deviceType: String,
    private val deviceNumber: String
) {
    suspend operator fun invoke(): Any? {
        return loginService.apiService.login(
            openid, accessToken, deviceType, deviceNumber, "wechat"
        )
    }
}
