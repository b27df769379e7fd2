/*
 * Holds the settings screen's state. cacheSize is the LiveData the activity observes and posts
 * into, and both helpers are created once per view model. signOut runs SignOutTask on
 * viewModelScope with the injected use case and session manager.
 */
package com.calvetec.app.main.preferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cache.ClearCacheHelper
import com.velronor.sign.utils.UserSessionManager
import kotlinx.coroutines.launch
import signout.SignOutDialogHelper
import user.profile.UserProfileUseCase

class PreferencesViewModel(
    val userProfileUseCase: UserProfileUseCase,
    val userProfileManager: UserSessionManager,
    ) : ViewModel() {

    val cacheSize: MutableLiveData<String> = MutableLiveData()

    val clearCacheHelper: ClearCacheHelper = ClearCacheHelper(12)

    val signOutHelper: SignOutDialogHelper = SignOutDialogHelper(16)

    // 在 viewModelScope 中执行退出登录
    fun signOut() {
        viewModelScope.launch {
            SignOutTask(this@PreferencesViewModel).execute()
        }
    }
}
