package s13

import com.calvetec.app.main.home.GoodsCategory
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.activity.OuterAppTipsCallback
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
}
