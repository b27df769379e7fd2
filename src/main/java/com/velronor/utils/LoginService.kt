/*
 * Signs a user in, either with account and password or with a WeChat openId and access token, and
 * sends this phone's model and device id with the request. On success the stored user profile is
 * deleted, the new one is saved and the session is refreshed, in that order, before the success
 * callback runs. The outcome goes to the caller through suspend callbacks. Failures that
 * safeApiCall reports as NetworkError, and server codes it does not handle, are passed as a
 * message string. The device id comes from the "PHONE_DEVICES_ID" preference, or from DeviceUtils
 * when that preference is empty.
 */
package com.velronor.utils

import com.velronor.network.safeApiCall
import api.AccountApiService
import com.jalsanor.gopro.Hilt_GoProApp
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.sign.bean.BaseResponse
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import android.os.Build
import logging.PreferencesUtils
import user.profile.UserProfileUseCase

class LoginService(
    val applicationContext: Hilt_GoProApp,
    val apiService: AccountApiService,
    val userProfileUseCase: UserProfileUseCase,
    val userProfileManager: UserSessionManager
) {

    /**
     * Password sign-in; the device fields are taken as given, and the companion helper fills them
     * in from the phone.
     */
    suspend fun loginAndSaveProfile(
        account: String,
        password: String,
        phoneModel: String,
        phoneDeviceId: String,
        onSuccess: suspend () -> Unit,
        onTokenExpired: suspend () -> Unit,
        onErrorMsg: suspend (String) -> Unit
    ) {
        when (val response = safeApiCall { apiService.sendLogin(account, password, phoneModel, phoneDeviceId) }) {
            is NetworkSuccess -> {
                val body: BaseResponse<UserProfileBean> = response.value
                when (body.code) {
                    // Deleting first leaves only the new profile stored, and the refresh runs
                    // after the save so the session picks up the saved profile.
                    200 -> {
                        userProfileUseCase.deleteProfile.runRoomTransaction()
                        val profile = body.data
                        userProfileUseCase.insertProfile.saveUserProfile(profile)
                        userProfileManager.refreshProfile()
                        onSuccess()
                    }
                    1004 -> {
                        // 请重新登录
                        onTokenExpired()

                    }
                    else -> {
                        // Every code other than 200 and 1004 is reported to the user with the
                        // server's message.
                        onErrorMsg(body.message)
                    }
                }
            }

            is NetworkError -> {
                // When the exception has no message, toString turns null into the text "null".
                onErrorMsg(response.exception.message.toString())
            }
        }
    }


    /**
     * Signs in with a WeChat authorization (openId + accessToken) and this phone's device info.
     * A returned account with neither phone nor email is not bound to an app account yet: the
     * caller then binds the openId ([onOpenIdSignIn]); otherwise the profile is stored and
     * [onSuccess] runs. Server or network errors go to [onErrorMsg].
     */
    suspend fun loginWithDeviceInfo(
        openId: String,
        accessToken: String,
        onSuccess: suspend () -> Unit,
        onOpenIdSignIn: suspend () -> Unit,
        onErrorMsg: suspend (String) -> Unit
    ) {
        val storedId = PreferencesUtils.getStringPref(applicationContext, "PHONE_DEVICES_ID", "")
        // A null or empty stored id falls back to DeviceUtils; if that also gives null, an empty
        // string is sent.
        val deviceNumber = if (storedId.isNullOrEmpty()) DeviceUtils.getDeviceId(applicationContext) else storedId
        val request = WechatLoginRequest(this, openId, accessToken, Build.MODEL, deviceNumber ?: "")
        when (val response = safeApiCall { request() as BaseResponse<*> }) {
            is NetworkSuccess -> {
                val body = response.value
                // A missing body, or one that is not a UserProfileBean, is treated like a failed
                // code and reported with body.message.
                val profile = body.data as? UserProfileBean
                if (body.code != 200 || profile == null) {
                    onErrorMsg(body.message)
                } else if (profile.phone.isEmpty() && profile.email.isEmpty()) {
                    onOpenIdSignIn()
                } else {
                    userProfileUseCase.deleteProfile.runRoomTransaction()
                    userProfileUseCase.insertProfile.saveUserProfile(profile)
                    userProfileManager.refreshProfile()
                    onSuccess()
                }
            }

            is NetworkError -> onErrorMsg(response.exception.message.toString())
        }
    }


    companion object {
        /**
         * Reads the model and device id the same way as the WeChat path, then hands everything to
         * loginAndSaveProfile.
         */
        suspend fun loginWithDeviceInfo(
            loginService: LoginService,
            account: String,
            password: String,
            onSuccess: suspend () -> Unit,
            onTokenExpired: suspend () -> Unit,
            onErrorMsg: suspend (String) -> Unit
        ) {
            // 获取设备信息
            val phoneModel = Build.MODEL
            // The !! means the preference lookup must not return null here, while the WeChat path
            // accepts null.
            val deviceId = PreferencesUtils.getStringPref(loginService.applicationContext,
                "PHONE_DEVICES_ID", "")!!

            // An empty stored id falls back to DeviceUtils, whose result must then be non-null for
            // the !! below.
            val phoneDeviceId = if (deviceId.isEmpty()) {
                DeviceUtils.getDeviceId(loginService.applicationContext)
            } else deviceId

            // 调用登录服务
            loginService.loginAndSaveProfile(
                account = account,
                password = password,
                phoneModel = phoneModel,
                phoneDeviceId = phoneDeviceId!!,
                onSuccess = onSuccess,
                onTokenExpired = onTokenExpired,
                onErrorMsg = onErrorMsg
            )
        }
    }
}
