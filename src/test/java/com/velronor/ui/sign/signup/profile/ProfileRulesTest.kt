package com.velronor.ui.sign.signup.profile

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import api.StandInApiServer
import com.google.gson.Gson
import com.jalsanor.gopro.GoProApp
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.ComposeProbe
import com.velronor.ui.activity.SignActivity
import com.velronor.ui.await
import com.velronor.ui.form
import com.velronor.ui.idle
import com.velronor.ui.openSignPage
import com.velronor.ui.releaseComposeDispatcher
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Profile step of the sign-up: what the profile form's view model answers to a wrong birthday and a refused permission, and the screen showing its messages. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    @Test
    fun aFutureBirthdayClosesThePickerWithAnErrorAndARefusedPermissionAsksToAuthorize() {
        val activity = openSignPage()
        val model = ViewModelProvider(activity)[ProfileViewModel::class.java]
        val events = mutableListOf<PhoneSignUpEvent>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { model.events.collect { events += it } }
        try {
            val birthday = model.formState.value.birthday
            model.onEvent(ProfileCancelEvent)
            assertTrue(model.formState.value.isShowBirthdayDialog)
            model.onEvent(ConfirmBirthday(LocalDate.now().plusDays(3)))
            idle()
            assertFalse("picker closed", model.formState.value.isShowBirthdayDialog)
            assertEquals(birthday, model.formState.value.birthday)
            assertEquals(listOf(MessageEvent(activity.getString(R.string.HH_Account_BirthdayError))), events)

            model.onEvent(ProfileToAuthorize(false))
            idle()
            assertEquals(ToAuthorizeEvent(activity.getString(R.string.HH_Authority_PermissionFailed_Tips)), events.last())
        } finally {
            scope.cancel()
        }
    }

    /** Next with no birthday picked saves the stored birthday, not today. */
    @Test
    fun nextKeepsTheStoredBirthday() {
        val sent = mutableListOf<Map<String, String>>()
        val server = StandInApiServer().route("/auth/api/user/update") { _, body -> sent += form(body); 200 to """{"code":500,"message":"Name taken","data":null}""" }.start()
        try {
            releaseComposeDispatcher()
            val app = RuntimeEnvironment.getApplication()
            val birthday = LocalDate.of(1990, 5, 7).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            (((app as GoProApp).component as app.di.AppComponent).signUtilsProvider.get() as UserSessionManager).userProfile =
                Gson().fromJson("""{"id":"u1","token":"t-1","birthday":$birthday}""", UserProfileBean::class.java)
            val screen = ComposeProbe(Robolectric.buildActivity(SignActivity::class.java,
                Intent(app, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "EnterProfile")).setup().get().also { idle() })
            screen.click(app.getString(R.string.HH_Public_Next))
            await { "Name taken" in screen.texts() }
            assertEquals("19900507000000", sent.single()["birthday"])
        } finally {
            server.stop()
        }
    }

    @Test
    fun aRefusedProfileSaveShowsTheServersMessage() {
        var asked = 0
        val server = StandInApiServer().route("/auth/api/user/update") { _, _ -> asked++; 200 to """{"code":500,"message":"Name taken","data":null}""" }.start()
        try {
            releaseComposeDispatcher()
            val app = RuntimeEnvironment.getApplication()
            val screen = ComposeProbe(Robolectric.buildActivity(SignActivity::class.java,
                Intent(app, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "EnterProfile")).setup().get().also { idle() })
            screen.click(app.getString(R.string.HH_Public_Next))
            await { "Name taken" in screen.texts() }
            assertEquals(1, asked)
            assertTrue(screen.texts().contains("Name taken"))
        } finally {
            server.stop()
        }
    }
}
