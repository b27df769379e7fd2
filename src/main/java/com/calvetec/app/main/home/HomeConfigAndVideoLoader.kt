/*
 * Refreshes the start configuration and the community video feed from the server after
 * HomeViewModel has shown its cached copies. load runs the configuration step and then the video
 * step in sequence. Each step is wrapped so that a failure is printed and does not stop the other.
 * Each step compares the fresh result with the cached one held in its shared Ref. Only when they
 * differ does it write the result as JSON to its cache file and publish it to the view model's
 * LiveData.
 */
package com.calvetec.app.main.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velronor.app.configuration.bean.AppConfigurationResult
import com.velronor.community.bean.CommunityVideoResult
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import logging.PreferencesUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 合并启动配置和社区视频加载。
 */
class HomeConfigAndVideoLoader(
    private val viewModel: HomeViewModel,
    private val context: Context,
    private val localConfigResult: Ref.ObjectRef<AppConfigurationResult?>,
    private val configResultFile: File,
    private val gson: Gson,
    private val localVideoResult: Ref.ObjectRef<CommunityVideoResult?>,
    private val commonVideoResultFile: File
) {
    suspend fun load() {
        try {
            loadAppConfiguration()
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        // This still runs when the configuration step threw, because that exception is caught
        // above.
        try {
            loadCommunityVideos()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private suspend fun loadAppConfiguration() {
        val imei = DeviceUtils.getDeviceId(context)
        val response = viewModel.appConfigurationService.fetchAppConfiguration(imei)
        // When the response has no data body, the step ends here and leaves the preferences, the
        // cache file and the LiveData untouched.
        val result = response.data ?: return

        // Only the first banner is used. Its image load is launched on the main dispatcher in
        // viewModelScope, so load does not wait for it.
        if (result.startBanners.isNotEmpty()) {
            val url = result.startBanners[0].linkUrl
            val imageUrl = result.startBanners[0].imgUrl
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                StartImageLoader(context, imageUrl, url.orEmpty()).load()
            }
        } else {
            // 清除数据
            PreferencesUtils.putStringPref(context, "START_IMAGE_URL", "")
            PreferencesUtils.putStringPref(context, "START_IMAGE_URL_LINK", "")
            PreferencesUtils.putStringPref(context, "START_IMAGE_LOCAL_PATH", "")
        }

        val chatUrl = result.webMenu?.kfweb?.webUrl
        // This is written on every successful fetch, so a missing kfweb entry resets the stored
        // chat URL to an empty string.
        PreferencesUtils.putStringPref(context, "KEY_SERVICE_CHAT_URL", chatUrl ?: "")

        // The comparison goes through AppConfigurationResult.equals. A null cache always counts as
        // different, so the first successful fetch is always saved.
        if (result != localConfigResult.element) {
            val json = gson.toJson(result)
            // writeText replaces the whole file, so the next loadConfigAndVideos call reads this
            // result as its cache.
            configResultFile.writeText(json)
            viewModel.appConfigResult.value = result
        }
    }

    private suspend fun loadCommunityVideos() {
        // Only the first page is requested, at row index 0.
        val response = viewModel.communityVideoService.fetchCommunityVideos(0)
        val result = response.data
        val size = result?.lists?.size
        val nextIndex = result?.rowIndex
        // The write is skipped when the server returned no data or a feed equal to the cached one.
        if (result != null && localVideoResult.element != result) {
            val json = gson.toJson(result ?: "")
            commonVideoResultFile.writeText(json)
            viewModel.communityVideos.value = (response.data!!)
        }
    }
}
