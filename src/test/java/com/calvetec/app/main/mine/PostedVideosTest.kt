package com.calvetec.app.main.mine

import android.os.Looper
import api.ApiUrls
import api.CommunityVideoService
import api.StandInApiServer
import com.calvetec.app.main.home.VideoFavoriteManager
import com.velronor.community.bean.CommunityUserInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The posted-videos rule of a community user's page: an empty page clears the list, a missing user asks nothing. */
@RunWith(RobolectricTestRunner::class)
class PostedVideosTest {

    private val server = StandInApiServer()

    @After
    fun stop() {
        server.stop()
    }

    private fun viewModel(userId: String?) = UserVideoViewModel(
        VideoFavoriteManager(
            Retrofit.Builder().baseUrl(ApiUrls.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(CommunityVideoService::class.java)
        )
    ).apply { userInfo = CommunityUserInfo(null, userId, "name", null) }

    @Test
    fun anEmptyPageClearsTheListAndAMissingUserAsksNothing() {
        var asked = 0
        server.route("/video/api/community/user/list") { _, _ ->
            asked++
            200 to """{"other":"","code":200,"message":"ok","data":{"rowIndex":0,"lists":[]}}"""
        }.start()

        val vm = viewModel("u1")
        runBlocking { loadPostedVideos(vm, 0) }
        vm.userInfo = null
        runBlocking { loadPostedVideos(vm, 0) }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(vm.videoList.value!!.isEmpty())
        assertEquals(1, asked)
    }
}
