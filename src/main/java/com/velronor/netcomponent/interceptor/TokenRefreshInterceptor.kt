/*
 * Watches JSON replies for the business code 1003 and, when it appears, refreshes the session
 * token and retries the request once with the current token. Replies that are not JSON, fail to
 * parse or carry other codes are returned as they came.
 */
package com.velronor.netcomponent.interceptor

import com.google.gson.Gson
import com.velronor.net.base.IHttpResponse
import com.velronor.sign.bean.ConvertTokenBody
import com.velronor.sign.utils.UserSessionManager
import api.ApiUrls
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import api.UserService

class TokenRefreshInterceptor(private val userProfileAPI: UserSessionManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        response.body?.let { body ->
            try {
                val peekBody = body.contentType()?.run {
                    toString()
                }?.let { contentType ->
                    if (contentType.contains("application/json")) {
                        // Peeking copies the whole body without consuming it, so the returned
                        // response stays readable.
                        response.peekBody(Long.MAX_VALUE)
                    } else {
                        null
                    }
                }
                if (peekBody != null) {
                    val baseResponse =
                        Gson().fromJson(peekBody.string(), IHttpResponse::class.java) as IHttpResponse<*>
                    peekBody.close()
                    val code = baseResponse.code
                    if (code == 1003) {
                        // 调用刷新Token的方法
                        val refreshTokenSuccess = synchronized(this) {
                            val sentToken = request.header("X-Session-Token")
                            // The lock serialises refreshes. For example, two calls both sent T1
                            // and got 1003. The first refreshes to T2. The second then sees T1
                            // differs from T2, skips the network call and just retries. A request
                            // sent without the header always refreshes.
                            if (sentToken != null && sentToken != userProfileAPI.token) 1 else refreshToken()
                        }
                        if (refreshTokenSuccess == 1) {
                            // 重新构建请求并重新发送
                            val newRequest = request.newBuilder()
                                .header("X-Session-Token", userProfileAPI.token)
                                .build()
                            // The failed response is closed before the retry so its connection is
                            // released.
                            response.close()
                            // The retried reply is returned without another 1003 check, so each
                            // call retries at most once.
                            return chain.proceed(newRequest)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return response
    }

    /**
     * Returns 1 when a new token was stored and 0 when the id, token, reply data or new token is
     * missing. It returns -1 when the server rejects the refresh, after clearing the cached token
     * and id.
     */
    private fun refreshToken(): Int {
        val id = userProfileAPI.userId
        val token = userProfileAPI.token
        if(id.isEmpty() || token.isEmpty()) return 0
        // 在这里执行刷新Token的逻辑
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiUrls.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val api = retrofit.create(UserService::class.java)
        // Blocks the OkHttp thread while the lock is held until the suspend call finishes.
        val response = runBlocking {
            api.convertToken(ConvertTokenBody(id, token))
        }
        val body = response.data
        if(body != null) {
            if(response.code == 200) {
                val newToken = body.token ?: return 0
                userProfileAPI.userProfile?.token = newToken
                // The in-memory profile is updated first, then the token is persisted under the
                // same user id.
                runBlocking { userProfileAPI.userProfileUseCase.updateToken(newToken, id) }
                return 1
            } else {
                userProfileAPI.userProfile?.let { it.token = "" }
                userProfileAPI.userProfile?.let { it.id = "" }
                // A rejected refresh gives no retry, and the original 1003 response is returned.
                return -1
            }
        } else {
            return 0
        }
    }
}
