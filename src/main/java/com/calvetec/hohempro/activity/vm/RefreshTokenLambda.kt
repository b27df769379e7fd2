/*
 * Refreshes the stored login token as an extension on UserProfileViewModel. With network access
 * and a stored user id and token, it exchanges them through userService. It saves the new token on
 * a 200 reply with a token, and logs out on any other reply or any exception. The Boolean outcome
 * goes to state.
 */
package com.calvetec.hohempro.activity.vm

import android.content.Context
import android.util.Log

import androidx.lifecycle.viewModelScope

import app.ui.HomeUtils

import com.velronor.net.base.IHttpResponse
import com.velronor.sign.bean.ConvertTokenBody
import com.velronor.sign.bean.UserLoginModel
import com.calvetec.hohempro.baselib.utils.MediaFileUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

suspend fun UserProfileViewModel.refreshToken(context: Context) {
    var success = false
    if (HomeUtils.isNetworkAvailable(context)) {
        try {
            val userId: String = userProfileAPI.getUserId()
            val token: String = userProfileAPI.getToken()
            MediaFileUtils.logDebug(
                "SplashViewModel", "freshLocalToken: userId = $userId"
            )
            // With an empty id or token nothing is sent and no logout happens, so the result stays
            // false.
            if (userId.isNotEmpty() && token.isNotEmpty()) {
                // refresh token
                val response: IHttpResponse<UserLoginModel?> = runBlocking {
                    userService.convertToken(ConvertTokenBody(userId, token))
                }
                MediaFileUtils.logDebug("SplashViewModel", "freshLocalToken: response = " + response.data)
                val newToken: String? = response.data?.token
                // Both a 200 code and a non-null token are needed; a 200 reply without a token
                // counts as failure and logs out.
                if (response.code == 200 && newToken != null) {
                    // refresh success
                    viewModelScope.launch {
                        updateToken(newToken, userId)
                    }
                    success = true
                } else {
                    // refresh failed
                    viewModelScope.launch {
                        userProfileAPI.logout()
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            viewModelScope.launch {
                userProfileAPI.logout()
            }
        }
    }
    if (!success) {
        Log.w("SplashViewModel", "freshToken: failed to refresh key.")
    }
    // Posted on every path, including when there is no network.
    state.postValue(success)
}
