package com.calvetec.app.main.home

import api.ApiUrls
import api.CommunityVideoService
import api.StandInApiServer
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Job: a community video's favourite button, sent to the server on this machine. */
class VideoFavoriteTest {

    private val server = StandInApiServer()
    private val received = mutableListOf<String>()

    @After
    fun stop() = server.stop()

    @Test
    fun favouritingAndUnfavouritingSendTheVideoWithOneOrZero() {
        server.route("/video/api/community/favorite") { _, body ->
            received += body
            200 to """{"other":"","code":200,"message":"ok","data":null}"""
        }.start()
        val manager = VideoFavoriteManager(
            Retrofit.Builder().baseUrl(ApiUrls.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(CommunityVideoService::class.java)
        )

        runBlocking {
            manager.updateVideoFavorite("v7", true)
            manager.updateVideoFavorite("v7", false)
        }

        val sent = received.map { JsonParser.parseString(it).asJsonObject }
        assertEquals(listOf("v7", "v7"), sent.map { it["videoId"].asString })
        assertEquals(listOf(1, 0), sent.map { it["collect"].asInt })
    }
}
