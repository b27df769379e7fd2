/*
 * Holds the home screen's LiveData for the start configuration, the community feed and user-posted
 * videos. It also drives a cache-then-network load of the first two.
 */
package com.calvetec.app.main.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.velronor.app.configuration.bean.AppConfigurationResult
import com.velronor.community.bean.CommunityVideoInfo
import com.velronor.community.bean.CommunityVideoResult
import app.network.api.UpgradeApi
import api.CommunityVideoService

class HomeViewModel(
    val appConfigurationService: UpgradeApi,
    val communityVideoService: CommunityVideoService,
    communityVideoUseCase: VideoFavoriteManager
) : ViewModel() {
    val communityVideos = MutableLiveData<CommunityVideoResult>()
    /**
     * loadConfigAndVideos never sets this field.
     */
    val userPostedVideos = MutableLiveData<List<CommunityVideoInfo>>()
    val appConfigResult = MutableLiveData<AppConfigurationResult>()

    /** Shows the cached start configuration and community feed, then refreshes both from the server. */
    fun loadConfigAndVideos(context: Context) {
        val gson = Gson()
        val configResultFile = File(context.filesDir, "app_configuration_result.json")
        val commonVideoResultFile = File(context.filesDir, "community_video_result.json")
        // These Ref wrappers let the loader read the cached values decoded here for its change
        // checks.
        val localConfigResult = Ref.ObjectRef<AppConfigurationResult?>()
        val localVideoResult = Ref.ObjectRef<CommunityVideoResult?>()
        // A missing or unparsable file is swallowed by runCatching and leaves the cache null.
        // Nothing is then shown, and any server result will later count as new.
        localConfigResult.element = runCatching { gson.fromJson(configResultFile.readText(), AppConfigurationResult::class.java) }.getOrNull()
        // Cached values are set synchronously with .value, so this method must be called on the
        // main thread.
        localConfigResult.element?.let { appConfigResult.value = it }
        localVideoResult.element = runCatching { gson.fromJson(commonVideoResultFile.readText(), CommunityVideoResult::class.java) }.getOrNull()
        localVideoResult.element?.let { communityVideos.value = it }
        // The refresh starts only after the cached values are set. Observers therefore see cached
        // data first and then any changed server data.
        viewModelScope.launch {
            HomeConfigAndVideoLoader(
                this@HomeViewModel, context, localConfigResult, configResultFile, gson, localVideoResult, commonVideoResultFile
            ).load()
        }
    }
}
