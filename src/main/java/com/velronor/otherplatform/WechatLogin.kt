/*
 * Signs a user in with WeChat. wechatInstalled sets up the SDK handle, wxSignIn sends an
 * authorization request, and observeWxSignIn turns each successful authorization published by
 * WXEntryActivity into a login call on ApiService. exchangeCode and fetchUserProfile form a
 * separate chain over the WeChat web API. They swap an authorization code for an access token and
 * openid, then fetch the profile, and they report through suspend callbacks rather than return
 * values. Each network call goes through safeApiCall, so failures arrive as NetworkError messages
 * instead of thrown exceptions.
 */
package com.velronor.otherplatform

import com.velronor.network.safeApiCall
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.sign.bean.wx.WXUserProfileBean
import com.velronor.sign.bean.wx.WechatAccessTokenBean
import android.content.Context
import android.os.Build
import api.ApiService
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velronor.hohemjoy.wxapi.AuthorizeSuccess
import com.velronor.hohemjoy.wxapi.WXEntryActivity
import com.velronor.network.NetworkResult
import com.velronor.sign.bean.BaseResponse
import com.velronor.sign.bean.UserProfileBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import logging.PreferencesUtils

class WechatLogin(private val apiService: ApiService) {

    suspend fun fetchUserProfile(
        openId: String,
        accessToken: String,
        onSuccess: suspend (openid: String) -> Unit,
        onFailure: suspend (error: String) -> Unit
    ) {
        val parameters = hashMapOf(
            // 授权用户唯一标识
            "openid" to "$openId",
            // 接口调用凭证
            "access_token" to "$accessToken"
        )
        when (val result = safeApiCall {
            apiService.userInfo("https://api.weixin.qq.com/sns/userinfo", parameters)
        }) {
            is NetworkSuccess -> {
                // Only the profile's openid is passed on; the rest of the bean is dropped.
                val wxUserProfileBean: WXUserProfileBean = result.data as WXUserProfileBean
                val openid: String = wxUserProfileBean.openid
                onSuccess(openid)
            }
            is NetworkError -> {
                // A null exception message becomes the text "null" through toString, so onFailure
                // always receives a non-null string.
                val error: String = result.exception.message.toString()
                onFailure(error)
            }
        }
    }

    suspend fun exchangeCode(
        code: String,
        onSuccess: suspend (String, String) -> Unit,
        onFailure: suspend (String) -> Unit
    ) {
        // Query parameters for the code-for-token exchange; the code is sent exactly as the caller
        // received it.
        val parameters = hashMapOf(
            "appid" to "YOUR_WECHAT_APP_ID",
            "secret" to "YOUR_WECHAT_APP_SECRET",
            "code" to code,
            "grant_type" to "authorization_code"
        )
        when (val result = safeApiCall {
            apiService.getOpenId("https://api.weixin.qq.com/sns/oauth2/access_token", parameters)
        }) {
            is NetworkSuccess -> {
                val data: WechatAccessTokenBean = result.data as WechatAccessTokenBean
                val openid = data.openid
                val accessToken: String = data.access_token
                // Success is reported only after the profile fetch also succeeds. The wrapper
                // pairs the profile's openid with the token from this exchange, and a failure in
                // either step reaches the same onFailure.
                fetchUserProfile(
                    openId = openid,
                    accessToken = accessToken,
                    onSuccess = { openId -> onSuccess(openId, accessToken) },
                    onFailure = onFailure
                )
            }

            is NetworkError -> {
                // A null message becomes "null" here as well.
                val error: String = result.exception.message.toString()
                onFailure(error)
            }
        }
    }

    /** The WeChat API the sign-in request goes through (the WeChat SDK, made by [wechatInstalled]). */
    lateinit var wechatAPI: IWXAPI

    /** Whether WeChat is on the device, asked through the WeChat SDK (made here on first use). */
    fun wechatInstalled(context: Context): Boolean {
        // The handle is created once and then reused on later calls.
        if (!::wechatAPI.isInitialized) {
            wechatAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        }
        return wechatAPI.isWXAppInstalled
    }

    /** Asks WeChat to authorize this app; the answer arrives on [WXEntryActivity.authFlow]. */
    fun wxSignIn() {
        val request = SendAuth.Req()
        // The scope requests profile access, and the state value comes back with the authorization
        // response.
        request.scope = "snsapi_userinfo"
        request.state = "wechat_sdk_login"
        // wechatAPI is lateinit, so wechatInstalled must have run first or this line throws
        // UninitializedPropertyAccessException.
        wechatAPI.sendReq(request)
    }

    /** Signs in to the account server with each WeChat authorization, this phone's model and device id (as LoginService does). */
    fun observeWxSignIn(): Flow<NetworkResult<BaseResponse<UserProfileBean>>> =
        WXEntryActivity.authFlow.filterIsInstance<AuthorizeSuccess>().map { auth ->
            val app = PreferencesUtils.cacheLimiter.application!!
            // A stored id takes priority. A null or empty one falls back to
            // DeviceUtils.getDeviceId, and a null from that is sent as an empty string.
            val storedId = PreferencesUtils.getStringPref(app, "PHONE_DEVICES_ID", "")
            val deviceNumber = if (storedId.isNullOrEmpty()) DeviceUtils.getDeviceId(app) else storedId
            // Each authorization yields one login result in the flow, and a failed login is
            // emitted as a NetworkError value rather than ending the flow.
            safeApiCall { apiService.login(auth.openid, auth.accessToken, Build.MODEL, deviceNumber ?: "", "wechat") }
        }
}
