/*
 * Turns any exception from the rest of the chain into a synthetic HTTP 200 reply. Its JSON body
 * has code 444 and the exception message, so callers can read failures through the normal body
 * path.
 */
package com.velronor.netcomponent.interceptor

import com.google.gson.Gson
import com.velronor.net.base.IHttpResponse
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ErrorResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            // Only exceptions are handled; real HTTP error statuses pass through unchanged.
            return chain.proceed(chain.request())
        } catch (e: Exception) {
            e.printStackTrace()
            val builder = Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200) // 设置一个通用的HTTP状态码
                .message(e.message ?: "") // 使用异常信息作为响应消息

            // 构造错误响应的Body
            val errorResponse = IHttpResponse(
                data = {},
                code = 444,
                message = e.message.toString(), // 错误的描述信息
                other = "",
            )
            val gson = Gson()
            val responseBodyString = gson.toJson(errorResponse)

            // A null media type leaves contentType() null on this body.
            val responseBody = responseBodyString.toResponseBody(null)
            return builder
                .body(responseBody)
                .build()
        }
    }
}
