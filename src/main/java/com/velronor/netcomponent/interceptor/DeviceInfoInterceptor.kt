/*
 * Adds client headers to every request: language, a user agent, an app version tag, and the
 * session token when one exists. It logs the values with the token masked. If proceeding fails
 * with an exception, it returns a synthetic HTTP 200 reply instead. That reply's JSON body carries
 * code 444 and the exception message. Both header strings come from the app version name in the
 * companion helpers.
 */
package com.velronor.netcomponent.interceptor

import android.os.Build
import app.core.util.AppHelper
import com.google.gson.Gson
import com.velronor.net.base.IHttpResponse
import com.velronor.sign.utils.UserSessionManager
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import java.net.HttpURLConnection
import logging.PreferencesUtils
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 添加自定义请求头
 */
class DeviceInfoInterceptor(private val userProfileAPI: UserSessionManager): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newRequest = request.newBuilder()
            .addHeader("language-args", AppHelper.getLanguageCode())
            .addHeader("user-agent", buildUserAgent())
            .addHeader("v0", getAppVersion())
            .apply {
                val sessionToken = userProfileAPI.token
                // An empty token means no session, so the header is left out rather than sent
                // blank.
                if(sessionToken.isNotEmpty()) {
                    addHeader("X-Session-Token", sessionToken)
                }
            }
            .build()

        val userAgent = buildUserAgent()
        val version = getAppVersion()
        val token = userProfileAPI.token
        // The log shows only whether a token exists, as "***" or an empty string, never its value.
        val maskedToken = if (token.isNotEmpty()) "***" else ""
        MediaFileUtils.logDebug("DeviceInfoInterceptor", "intercept: user-agent = $userAgent, v0 = $version, X-Session-Token = $maskedToken")

        try {
            return chain.proceed(newRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMessage = e.message
            val errorUrl = newRequest.url
            val errorBody = newRequest.body
            MediaFileUtils.logError("DeviceInfoInterceptor", "intercept: error[$errorMessage] $errorUrl - $errorBody")
            // The synthetic reply is attached to the original request, not newRequest. Its body is
            // created with a null media type, so TokenRefreshInterceptor's JSON check skips it.
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(HttpURLConnection.HTTP_OK)
                .message(errorMessage ?: "")
                .body(ResponseBody.create(null, Gson().toJson(IHttpResponse(
                    code = 444,
                    data = {},
                    other = "",
                    message = e.message.toString()
                ))))
                .build()
        }
    }

    companion object {
        private fun buildUserAgent(): String {
            // The non-null assertion throws if the application reference is unset. This runs
            // before the try block, so that failure is not turned into a 444 reply.
            val version = UiAudioHelper.getVersionName(PreferencesUtils.cacheLimiter.application!!)
            val brand = Build.BRAND
            val model = Build.MODEL
            val systemVersion = Build.VERSION.RELEASE
            // The result has the form name/version(brand model;android release), for example
            // .../1.2.0(Brand Model;android 13).
            return "GoPro Fluid/$version($brand $model;android $systemVersion)"
        }

        private fun getAppVersion(): String {
            val version = UiAudioHelper.getVersionName(PreferencesUtils.cacheLimiter.application!!)
            // Every "-beta" is removed, so version 1.2.0-beta becomes gpa1.2.0.
            return "gpa${version.replace("-beta", "")}"
        }
    }
}
