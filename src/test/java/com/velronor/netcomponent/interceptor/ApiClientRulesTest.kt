package com.velronor.netcomponent.interceptor

import api.ApiUrls
import api.StandInApiServer
import com.google.gson.Gson
import com.jalsanor.gopro.GoProApp
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's API client: its headers; a token-expired reply (code 1003) refreshes the session token and resends once; an unreachable server gives a code-444 reply. */
@RunWith(RobolectricTestRunner::class)
class ApiClientRulesTest {

    private val server = lazy { StandInApiServer() }
    private val component = (RuntimeEnvironment.getApplication() as GoProApp).component as app.di.AppComponent
    private val session = (component.signUtilsProvider.get() as UserSessionManager).apply {
        userProfile = Gson().fromJson("""{"id":"u1","token":"t-old"}""", UserProfileBean::class.java)
    }

    @After
    fun stop() { if (server.isInitialized()) server.value.stop() }

    private fun fetch() = (component.chooseCountryHelper.get() as OkHttpClient)
        .newCall(Request.Builder().url(ApiUrls.BASE_URL + "/auth/api/user/info").build()).execute()

    @Test
    fun anExpiredTokenIsRefreshedStoredAndTheRequestResentWithIt() {
        val refreshBodies = mutableListOf<String>()
        var calls = 0
        server.value.route("/auth/api/token/refresh") { _, body ->
            refreshBodies += body
            200 to """{"code":200,"message":"ok","other":"","data":{"id":"u1","token":"t-new","country":0,"sex":0}}"""
        }.route("/auth/api/user/info") { _, _ ->
            200 to (if (++calls == 1) """{"code":1003,"message":"expired","other":""}""" else """{"code":200,"message":"ok","other":""}""")
        }.start()

        val response = fetch()

        assertEquals("""{"code":200,"message":"ok","other":""}""", response.body!!.string())
        assertEquals(listOf("""{"userId":"u1","token":"t-old"}"""), refreshBodies)
        assertEquals("t-new", response.request.header("X-Session-Token"))
        assertEquals("t-new", session.token)
    }

    @Test
    fun aRefusedRefreshEndsTheSessionAndKeepsTheFirstReply() {
        var calls = 0
        server.value.route("/auth/api/token/refresh") { _, _ -> 200 to """{"code":1004,"message":"no","other":"","data":{"token":""}}""" }
            .route("/auth/api/user/info") { _, _ -> calls++; 200 to """{"code":1003,"message":"expired","other":""}""" }.start()

        val response = fetch()

        assertEquals("""{"code":1003,"message":"expired","other":""}""", response.body!!.string())
        assertEquals(1, calls)
        assertEquals("", session.token)
    }

    @Test
    fun twoRequestsThatExpireTogetherRefreshOnceAndKeepTheSession() {
        var refreshes = 0
        server.value.route("/auth/api/token/refresh") { _, _ ->
            // the first refresh is slow, so both requests meet the expiry before it ends; later refreshes are refused
            if (++refreshes == 1) Thread.sleep(1000)
            200 to (if (refreshes == 1) """{"code":200,"message":"ok","other":"","data":{"id":"u1","token":"t-new","country":0,"sex":0}}"""
            else """{"code":1004,"message":"no","other":"","data":{"token":""}}""")
        }.route("/auth/api/user/info") { _, _ ->
            val sent = server.value.headers.last().second.getFirst("X-Session-Token")
            200 to (if (sent == "t-new") """{"code":200,"message":"ok","other":""}""" else """{"code":1003,"message":"expired","other":""}""")
        }.start()

        val replies = java.util.concurrent.CopyOnWriteArrayList<String>()
        (1..2).map { kotlin.concurrent.thread { replies += fetch().body!!.string() } }.forEach { it.join() }

        assertEquals(List(2) { """{"code":200,"message":"ok","other":""}""" }, replies)
        assertEquals(1, refreshes)
        assertEquals("t-new", session.token)
    }

    @Test
    fun anUnreachableServerGivesAnErrorReplyInsteadOfAThrow() {
        val response = fetch() // no server listens

        assertEquals(444, Gson().fromJson(response.body!!.string(), com.google.gson.JsonObject::class.java)["code"].asInt)
    }

    @Test
    fun aSignedOutRequestCarriesNoTokenAndABetaVersionWithoutItsSuffix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.1.0-beta"
        session.userProfile = null
        server.value.route("/auth/api/user/info") { _, _ -> 200 to """{"code":200,"message":"ok","other":""}""" }.start()

        fetch()

        val headers = server.value.headers.single().second
        assertEquals("gpa2.1.0", headers.getFirst("v0"))
        assertEquals(null, headers.getFirst("X-Session-Token"))
    }
}
