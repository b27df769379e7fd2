package app.http

import android.os.Build
import api.ApiUrls
import api.StandInApiServer
import app.http2.HttpParams
import com.calvetec.hohempro.http.bean.RequestMethod
import com.google.gson.Gson
import com.jalsanor.gopro.GoProApp
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the legacy requests (profile, bound devices) carry: the signed-in user's session token and the app headers. */
@RunWith(RobolectricTestRunner::class)
class HttpRequestManagerSessionTest {

    private val server = StandInApiServer()
    private val replies = LinkedBlockingQueue<HttpReply>()

    @Subscribe
    fun onReply(reply: HttpReply) {
        replies.add(reply)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aSignedInUsersRequestCarriesTheSessionToken() {
        val component = (RuntimeEnvironment.getApplication() as GoProApp).component as app.di.AppComponent
        (component.signUtilsProvider.get() as UserSessionManager).userProfile =
            Gson().fromJson("""{"id":"u1","token":"t-1"}""", UserProfileBean::class.java)
        server.route("/auth/api/user/info") { _, _ -> 200 to """{"code":200,"message":"ok","data":{"name":"Ann"}}""" }.start()

        HttpRequestManager.getInstance().request(RequestMethod.GET, ApiUrls.userInfoUrl, HttpParams())
        repeat(200) { if (server.headers.isEmpty()) Thread.sleep(50) }

        assertEquals("t-1", server.headers.single().second.getFirst("X-Session-Token"))
    }

    @Test
    fun aBetaVersionIsSentWithoutItsSuffix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.1.0-beta"
        server.route("/auth/api/device/bind/list") { _, _ -> 200 to """{"code":200,"message":"ok","data":[]}""" }.start()

        HttpRequestManager.getInstance().request(RequestMethod.GET, ApiUrls.BIND_DEVICE_LIST, HttpParams())
        repeat(200) { if (server.headers.isEmpty()) Thread.sleep(50) }

        val headers = server.headers.single().second
        assertEquals("a2.1.0", headers.getFirst("v0"))
        assertEquals("${app.getString(R.string.app_name)}/2.1.0(${Build.BRAND} ${Build.MODEL};android ${Build.VERSION.RELEASE})", headers.getFirst("user-agent"))
    }

    @Test
    fun aRequestTheServerRefusesStillGetsItsReply() {
        server.route("/auth/api/device/bind/list") { _, _ -> 500 to "" }.start()
        EventBus.getDefault().register(this)
        try {
            HttpRequestManager.getInstance().request(RequestMethod.GET, ApiUrls.BIND_DEVICE_LIST, HttpParams())
            val reply = replies.poll(10, TimeUnit.SECONDS)
            // as for a failed request: a reply without a body, so the screen that asked can ask again
            assertEquals(ApiUrls.BIND_DEVICE_LIST, reply?.url)
            assertNull(reply!!.body)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
