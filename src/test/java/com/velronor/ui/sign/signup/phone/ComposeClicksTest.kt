package com.velronor.ui.sign.signup.phone

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.velronor.ui.idle
import com.velronor.ui.openPhoneRegisterPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Presses on the Compose sign screens. */
@RunWith(RobolectricTestRunner::class)
class ComposeClicksTest {

    /** Ticking the agreement on the phone register page ticks its box (SignUpPhoneViewModel's PhoneTermsEvent). */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun theAgreementBoxOfThePhoneRegisterPageTicks() {
        val screen = openPhoneRegisterPage()

        screen.clickBefore("By signing up you agree")
        idle()

        val box = screen.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        assertEquals(listOf(ToggleableState.On), box)
    }

    /** The four clear icons empty their fields (ClearPhoneNumber, ClearVerifyCode, ClearPassword, ClearVerifyPassword) and leave the agreement unticked. */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun theClearIconsOfThePhoneRegisterPageEmptyTheirFields() {
        val screen = openPhoneRegisterPage()
        listOf("13800000000", "123456", "secret1", "secret2").forEachIndexed { i, text -> screen.setText(i, text) }

        repeat(4) { screen.clickDescribed("Clear"); idle() }

        val fields = screen.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        assertEquals(listOf("", "", "", ""), fields)
        assertEquals(listOf(ToggleableState.Off), screen.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) })
    }
}
