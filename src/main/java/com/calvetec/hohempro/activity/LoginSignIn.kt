package com.calvetec.hohempro.activity

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import api.AccountApiService
import app.di.ActivityComponent
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.jalsanor.gopro.Hilt_GoProApp
import com.velronor.utils.LoginService
import kotlinx.coroutines.launch
import user.profile.UserProfileUseCase

/**
 * Signs in with the typed account and password through LoginService (the account server's login with this
 * phone's model and device id): a good reply stores the profile and closes the screen, a refused one shows
 * the server's message.
 */
fun LoginActivity.signIn(account: String, password: String) {
    val app = (generatedComponent() as ActivityComponent).appComponent
    val service = LoginService(app.appModule.target as Hilt_GoProApp, app.deviceManager.get() as AccountApiService,
        app.preferenceStore.get() as UserProfileUseCase, signUtils)
    lifecycleScope.launch {
        LoginService.loginWithDeviceInfo(service, account, password,
            onSuccess = { finish() },
            onTokenExpired = {},
            onErrorMsg = { message -> ToastUtils.showToast(this@signIn, Toast.LENGTH_SHORT, message) })
    }
}
