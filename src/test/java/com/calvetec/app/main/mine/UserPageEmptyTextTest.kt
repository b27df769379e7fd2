package com.calvetec.app.main.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.StandInApiServer
import com.calvetec.app.main.mine.CommunityUserInfoActivity
import com.jalsanor.gopro.R
import com.velronor.community.bean.CommunityUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A community user's page whose posted-videos list the server fills hides the "no works" text, as the
 * first-commit list observer (ActionLambda kind 8: tvEmpty GONE once the adapter holds videos) does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class UserPageEmptyTextTest {

    private val server = StandInApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun theNoWorksTextGoesOnceTheUsersVideosAreListed() {
        server.route("/video/api/community/user/list") { _, _ ->
            200 to """{"other":"","code":200,"message":"ok","data":{"rowIndex":1,"lists":[
                {"id":"v1","title":"Sunset","collect":0,"isLike":false,"likeCount":0},
                {"id":"v2","title":"Harbour","collect":0,"isLike":false,"likeCount":0}]}}"""
        }.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunityUserInfoActivity::class.java)
            .putExtra("CommunityUserInfo.DATA", CommunityUserInfo(null, "u42", "Ann", "hello"))
        val activity = Robolectric.buildActivity(CommunityUserInfoActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.fragment_mvl_rv_video_list)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount > 0) break
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("videos listed", 2, list.adapter!!.itemCount)

        val empty = activity.findViewById<TextView>(R.id.fragment_mvl_tv_empty)
        assertFalse("\"${empty.text}\" still shown under the user's two videos", empty.isShown)
        assertEquals(View.VISIBLE, list.visibility)
    }
}
