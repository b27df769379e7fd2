package com.calvetec.app.main.videodetial

import android.os.Looper
import api.StandInApiServer
import com.calvetec.hohempro.activity.UnLogoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A community video's favourite needs a signed-in user: logged out, the tap opens the sign-in prompt and asks the server nothing. */
@RunWith(RobolectricTestRunner::class)
class VideoFavoriteSignInRuleTest {

    private val server = StandInApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun loggedOutTheFavouriteOpensTheSignInPromptAndSendsNothing() {
        var asked = 0
        server.route("/video/api/community/favorite") { _, _ -> asked++; 200 to """{"other":"","code":200,"message":"ok","data":null}""" }.start()
        val video = sunset()
        val fragment = openVideoPage(video)

        fragment.ivFavorite.performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(UnLogoActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals(0, asked)
        assertEquals(0, video.collect)
    }
}
