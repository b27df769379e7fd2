package com.calvetec.app.main.home

import api.ApiUrls
import api.CommunityVideoService
import api.StandInApiServer
import app.network.api.UpgradeApi
import com.google.gson.Gson
import com.velronor.app.configuration.bean.AppConfigurationResult
import com.velronor.community.bean.CommunityVideoResult
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import logging.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Job: the home screen's start configuration and community feed, from the server on this machine. */
@RunWith(RobolectricTestRunner::class)
class HomeLoadTest {

    private val server = StandInApiServer()
    private val configFile = File.createTempFile("config", ".json")
    private val videoFile = File.createTempFile("videos", ".json")

    @After
    fun stop() {
        server.stop()
        configFile.delete()
        videoFile.delete()
    }

    /** The home screen's view model, on the app's own services at the stand-in server. */
    private fun homeViewModel(): HomeViewModel {
        val retrofit = Retrofit.Builder().baseUrl(ApiUrls.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()
        return HomeViewModel(
            retrofit.create(UpgradeApi::class.java),
            retrofit.create(CommunityVideoService::class.java),
            VideoFavoriteManager(retrofit.create(CommunityVideoService::class.java))
        )
    }

    @Test
    fun theChatAddressAndTheFeedAreStoredAndShown() {
        server.route("/auth/api/parameter/app") { query, _ ->
            200 to """{"other":"","code":200,"message":"ok","data":{"popupAds":[],"startBanners":[],"firmwareList":[],
                "webMenu":{"kfweb":{"title":"help","tpLink":0,"webUrl":"https://chat.example/${query["deviceNumber"]!!.isNotEmpty()}"}}}}"""
        }.route("/video/api/community/list") { query, _ ->
            200 to """{"other":"","code":200,"message":"ok","data":{"rowIndex":8,"lists":[
                {"id":"feed-${query["rowIndex"]}","collect":0,"isLike":false,"likeCount":0}]}}"""
        }.start()
        val viewModel = homeViewModel()
        val context = RuntimeEnvironment.getApplication()

        runBlocking {
            HomeConfigAndVideoLoader(
                viewModel, context, Ref.ObjectRef<AppConfigurationResult?>(), configFile, Gson(),
                Ref.ObjectRef<CommunityVideoResult?>(), videoFile
            ).load()
        }

        assertEquals("https://chat.example/true", PreferencesUtils.getStringPref(context, "KEY_SERVICE_CHAT_URL", null))
        assertEquals("https://chat.example/true", viewModel.appConfigResult.value!!.webMenu!!.kfweb!!.webUrl)
        assertEquals(listOf("feed-0"), viewModel.communityVideos.value!!.lists!!.map { it.id })
        assertTrue(videoFile.readText().contains("feed-0"))
    }

    @Test
    fun aFeedAnsweredWithoutDataKeepsTheCachedFeed() {
        server.route("/video/api/community/list") { _, _ ->
            200 to """{"other":"","code":200,"message":"ok","data":null}"""
        }.start()
        videoFile.writeText("""{"rowIndex":8,"lists":[{"id":"cached","collect":0,"isLike":false,"likeCount":0}]}""")
        val viewModel = homeViewModel()
        val cached = Ref.ObjectRef<CommunityVideoResult?>().apply {
            element = Gson().fromJson(videoFile.readText(), CommunityVideoResult::class.java)
        }

        runBlocking {
            HomeConfigAndVideoLoader(
                viewModel, RuntimeEnvironment.getApplication(), Ref.ObjectRef<AppConfigurationResult?>(), configFile, Gson(),
                cached, videoFile
            ).load()
        }

        assertTrue(videoFile.readText().contains("cached"))
    }
}
