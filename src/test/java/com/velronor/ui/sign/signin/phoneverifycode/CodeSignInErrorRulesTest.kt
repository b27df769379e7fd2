package com.velronor.ui.sign.signin.phoneverifycode

import com.jalsanor.gopro.R
import com.velronor.ui.ComposeProbe
import com.velronor.ui.idle
import com.velronor.ui.openSignPage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Code sign-in page: an input error goes once its own field is edited, as on the password sign-in page. */
@RunWith(RobolectricTestRunner::class)
class CodeSignInErrorRulesTest {

    @Test
    @Config(qualifiers = "zh-rCN")
    fun typingAPhoneNumberClearsTheMissingPhoneError() {
        val screen = ComposeProbe(openSignPage())
        val missingPhone = screen.activity.getString(R.string.HH_Account_PhonePlaceHolder)
        screen.click("Sign in")
        idle()
        screen.click("Sign in")
        idle()
        assertTrue(screen.texts().contains(missingPhone))

        screen.setText(0, "13800000000")

        assertFalse(screen.texts().contains(missingPhone))
    }
}
