package com.calvetec.hohempro.activity

import com.calvetec.app.main.home.GoodsCategory
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.activity.OuterAppTipsCallback
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import com.velronor.ui.ComposeProbe
import com.velronor.ui.releaseComposeDispatcher
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Compose hosts of the home screen, opened as the program opens them. */
@RunWith(RobolectricTestRunner::class)
class ComposeHostsTest {
    /** Job: home popup ad with a shop link. AppHelper.handleExternalUrl hands a JD link to OuterAppTipsCallback, which
     *  shows the "back to shop" dialog (ComposeHostFragment); its panel reads ThemeColors.LocalColors, which throws
     *  outside ThemeContent. */
    @Test
    fun shopLinkDialogShowsWithoutCrash() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        OuterAppTipsCallback(home).invoke(GoodsCategory.JD.title, "https://item.jd.com/100.html")
        repeat(100) { shadowOf(Looper.getMainLooper()).runOneTask() }
        assertTrue(home.outerReturnHandler.dialog!!.isShowing)
    }

    /** Signed in: Bind in the home's bind prompt shows the bind status sheet (BindDeviceFragment), whose
     *  first-commit BindStatusContent draws its state circles with painterResource, which takes vectors only. */
    @Test
    fun bindWhileSignedInShowsTheBindStatusSheet() {
        releaseComposeDispatcher()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.userSession.userProfile = UserProfileBean().apply { token = "t1" }
        try {
            home.bindDeviceDialog.show(home.supportFragmentManager, "BindStatusDialogTag")
            repeat(100) { shadowOf(Looper.getMainLooper()).runOneTask() }
            ComposeProbe(home, true).click(home.getString(R.string.HH_Account_Bind_Bind))
            repeat(100) { shadowOf(Looper.getMainLooper()).runOneTask() }
            assertTrue(home.unbindDeviceDialog.isAdded)
            home.unbindDeviceDialog.dismissAllowingStateLoss()
        } finally {
            home.userSession.userProfile = null
        }
    }
}
