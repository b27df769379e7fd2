package com.velronor.otherplatform

import com.google.android.gms.internal.measurement.r3_2
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.sign.bean.wx.WXUserProfileBean
import com.velronor.sign.bean.wx.WechatAccessTokenBean
import api.ApiService

/**
 * Login takes two requests: a code for a token and openid, then a profile lookup with that token.
 */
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
        when (val result = r3_2.d {
            apiService.userInfo("https://api.weixin.qq.com/sns/userinfo", parameters)
        }) {
            is NetworkSuccess -> {
                // The cast throws if data is another type, and nothing here catches it.
                val wxUserProfileBean: WXUserProfileBean = result.data as WXUserProfileBean
                val openid: String = wxUserProfileBean.openid
                onSuccess(openid)
            }
            is NetworkError -> {
                // toString turns a missing message into the text "null".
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
        val parameters = hashMapOf(
            "appid" to "YOUR_WECHAT_APP_ID",
            "secret" to "YOUR_WECHAT_APP_SECRET",
            "code" to code,
            "grant_type" to "authorization_code"
        )
        when (val result = r3_2.d {
            apiService.getOpenId("https://api.weixin.qq.com/sns/oauth2/access_token", parameters)
        }) {
            is NetworkSuccess -> {
                val data: WechatAccessTokenBean = result.data as WechatAccessTokenBean
                val openid = data.openid
                val accessToken: String = data.access_token
                // The profile request needs the token from this exchange, so it must come second.
                fetchUserProfile(
                    openId = openid,
                    accessToken = accessToken,
                    onSuccess = { openId -> onSuccess(openId, accessToken) },
                    onFailure = onFailure
                )
            }

            is NetworkError -> {
                val error: String = result.exception.message.toString()
                onFailure(error)
            }
        }
    }

}
