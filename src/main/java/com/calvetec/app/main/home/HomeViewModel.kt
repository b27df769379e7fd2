package com.calvetec.app.main.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velronor.app.configuration.bean.AppConfigurationResult
import com.velronor.community.bean.CommunityVideoInfo
import com.velronor.community.bean.CommunityVideoResult
import app.network.api.UpgradeApi
import api.CommunityVideoService

/**
 * The loaders set these LiveData values directly, and LiveData only allows that on the main
 * thread.
 */
class HomeViewModel(
    val appConfigurationService: UpgradeApi,
    val communityVideoService: CommunityVideoService,
    communityVideoUseCase: VideoFavoriteManager
) : ViewModel() {
    val communityVideos = MutableLiveData<CommunityVideoResult>()
    val userPostedVideos = MutableLiveData<List<CommunityVideoInfo>>()
    val appConfigResult = MutableLiveData<AppConfigurationResult>()
}
