/*
 * Keeps profile live data in step with the profile store: construction subscribes to the use
 * case's query flow in the view model scope, and each emission runs collectProfile.
 */
package com.calvetec.app.main.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velronor.community.bean.CommunityUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import user.profile.UserProfileUseCase

class UserProfileViewModel(
    userProfileUseCase: UserProfileUseCase
) : ViewModel() {

    //用户信息
    val userInfoLiveData = lazy { MutableLiveData<CommunityUserInfo>() }

    //是否开通达人
    val isVideoMasterLiveData = lazy { MutableLiveData<Boolean>() }

    //开通达人，视频创作界面的url地址
    val videoPageUrlLiveData = lazy { MutableLiveData<String>() }

    var loadJob: Job? = null

    init {
        loadJob?.cancel()
        loadJob = userProfileUseCase.queryAllFlow().onEach {
            collectProfile(it)
        }.launchIn(viewModelScope)
    }
}
