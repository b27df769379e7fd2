package com.calvetec.app.main.mine

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.StandInApiServer
import com.jalsanor.gopro.R
import com.velronor.community.bean.CommunityUserInfo
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job: a community user's page shows the user and the videos the user posted, from the server on this machine. */
@RunWith(RobolectricTestRunner::class)
class CommunityUserInfoActivityTest {

    private val server = StandInApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun showsTheUserAndTheirPostedVideos() {
        val asked = LinkedBlockingQueue<String>()
        server.route("/video/api/community/user/list") { query, _ ->
            asked += query["userId"].orEmpty()
            200 to """{"other":"","code":200,"message":"ok","data":{"rowIndex":1,"lists":[
                {"id":"v1","title":"Sunset","collect":0,"isLike":false,"likeCount":0}]}}"""
        }.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunityUserInfoActivity::class.java)
            .putExtra("CommunityUserInfo.DATA", CommunityUserInfo(null, "u42", "Ann", "hello"))

        val activity = Robolectric.buildActivity(CommunityUserInfoActivity::class.java, intent).setup().get()
        assertEquals("u42", asked.poll(10, TimeUnit.SECONDS))
        val list = activity.findViewById<RecyclerView>(R.id.fragment_mvl_rv_video_list)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount > 0) break
            Thread.sleep(100)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        assertEquals("Ann", activity.findViewById<TextView>(R.id.fragment_cui_tv_user_name).text.toString())
        assertEquals("Sunset", list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.item_mvl_tv_title).text.toString())
    }

    @Test
    fun aRecreatedPageShowsTheUserOnce() {
        server.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunityUserInfoActivity::class.java)
            .putExtra("CommunityUserInfo.DATA", CommunityUserInfo(null, "u42", "Ann", "hello"))
        val controller = Robolectric.buildActivity(CommunityUserInfoActivity::class.java, intent).setup()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<UserInfoFragment>().size)
    }
}
