package com.calvetec.app.main.videodetial

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import api.StandInApiServer
import com.jalsanor.gopro.R
import com.velronor.community.bean.CommunityVideoInfo
import com.velronor.sign.bean.UserProfileBean
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job: a community video's page shows its author and title, plays the video, and its favourite button tells the server (a second tap takes it back). */
@RunWith(RobolectricTestRunner::class)
class CommunityVideoDetailActivityTest {

    private val server = StandInApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun showsTheVideoAndSendsTheFavourite() {
        val asked = LinkedBlockingQueue<String>()
        server.route("/video/api/community/favorite") { _, body ->
            asked += body
            200 to """{"other":"","code":200,"message":"ok","data":null}"""
        }.start()
        val fragment = openVideoPage(sunset())
        val activity = fragment.requireActivity()
        assertEquals("Ann", activity.findViewById<TextView>(R.id.fragment_cvd_tv_user_name).text.toString())
        assertEquals("Sunset", activity.findViewById<TextView>(R.id.fragment_cvd_tv_introduction).text.toString())

        fragment.viewModel.userProfileAPI.setUserProfile(UserProfileBean().apply { token = "t1" })
        fragment.ivFavorite.performClick()

        val body = asked.poll(10, TimeUnit.SECONDS)
        assertTrue(body, body!!.contains("\"videoId\":\"v1\"") && body.contains("\"collect\":1"))

        // a second tap, once the first is answered, takes the favourite back
        repeat(500) { if (fragment.viewModel.collectJob != null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        fragment.ivFavorite.performClick()
        assertTrue(asked.poll(10, TimeUnit.SECONDS)!!.contains("\"collect\":0"))
    }

    @Test
    fun playPlaysTheVideoInThePagesPlayer() {
        server.start()
        val fragment = openVideoPage(sunset())
        val player = fragment.playerView.player!!
        assertEquals(sunset().videoUrl, player.currentMediaItem!!.localConfiguration!!.uri.toString())

        fragment.ivPlayState.performClick()
        assertTrue(player.playWhenReady)
        fragment.ivPlayState.performClick()
        assertFalse(player.playWhenReady)
    }

    @Test
    fun aRecreatedPageShowsTheVideoOnce() {
        server.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunityVideoDetailActivity::class.java).putExtra("CommunityVideoDetail.DATA", sunset())
        val controller = Robolectric.buildActivity(CommunityVideoDetailActivity::class.java, intent).setup()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().size)
    }
}

/** A community video, "Sunset" by Ann, not yet a favourite. */
internal fun sunset() = CommunityVideoInfo("v1", "Sunset", null, "file:///sdcard/Movies/v1.mp4", null, "u1", "Ann", "hi", emptyList(), 0, false, 0)

/** [video]'s page, opened with the video in its extras; returns the page's fragment. */
internal fun openVideoPage(video: CommunityVideoInfo): VideoDetailFragment {
    val intent = Intent(RuntimeEnvironment.getApplication(), CommunityVideoDetailActivity::class.java).putExtra("CommunityVideoDetail.DATA", video)
    val activity = Robolectric.buildActivity(CommunityVideoDetailActivity::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity.supportFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().single()
}
