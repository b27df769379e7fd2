package com.calvetec.hohempro.activity

import android.os.Looper
import android.webkit.WebView
import app.web.bridge.JsBridge
import com.calvetec.hohempro.activity.DeleteAccountActivity
import com.google.gson.Gson
import com.jalsanor.gopro.GoProApp
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Once the account is deleted, its profile and token are no longer stored on the phone (the next start would sign it in again). */
@RunWith(RobolectricTestRunner::class)
class DeletedAccountStoredProfileTest {

    @Test
    fun deletingTheAccountClearsTheStoredProfile() {
        val app = RuntimeEnvironment.getApplication() as GoProApp
        val session = (app.component as app.di.AppComponent).signUtilsProvider.get() as UserSessionManager
        runBlocking {
            session.userProfileUseCase.insertProfile.saveUserProfile(
                Gson().fromJson("""{"id":"u1","token":"t-1","name":"Ann"}""", UserProfileBean::class.java))
            session.refreshProfile()
        }
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        val page = shadowOf(delete.findViewById<WebView>(R.id.delete_account_webview)).getJavascriptInterface("Android") as JsBridge

        page.jsCallAppDeleteAccountMethod()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(session.isLoggedIn)
        assertEquals(emptyList<UserProfileBean>(), runBlocking { session.userProfileUseCase.queryAll() })
    }
}
