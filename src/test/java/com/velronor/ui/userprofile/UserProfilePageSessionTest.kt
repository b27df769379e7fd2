package com.velronor.ui.userprofile

import android.os.Looper
import android.webkit.WebView
import api.ApiUrls
import com.google.gson.Gson
import com.jalsanor.gopro.GoProApp
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web profile editor loads the server's profile page and hands it the signed-in user's token, or a logged-out result. */
@RunWith(RobolectricTestRunner::class)
class UserProfilePageSessionTest {

    private fun pageAnswer(): String {
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.findViewById<WebView>(R.id.user_profile_webview)
        assertEquals(ApiUrls.BASE_URL + "/my/info-edit?platform=android", shadowOf(page).lastLoadedUrl)
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        return shadowOf(page).lastEvaluatedJavascript
    }

    @Test
    fun aSignedInUsersTokenIsHandedToThePage() {
        val app = RuntimeEnvironment.getApplication() as GoProApp
        ((app.component as app.di.AppComponent).signUtilsProvider.get() as UserSessionManager).userProfile =
            Gson().fromJson("""{"id":"u1","token":"t-1"}""", UserProfileBean::class.java)

        assertEquals("""AndroidCallJsTokenMethod('{"token":"t-1","result":"1"}');""", pageAnswer())
    }

    @Test
    fun loggedOutThePageIsToldSo() {
        assertEquals("""AndroidCallJsTokenMethod('{"result":"0"}');""", pageAnswer())
    }
}
