/*
 * Builds a card body that holds a phone input and a verify-code input, as column content. Compose
 * calls invoke with the scope, the composer and a changed bitmask, and each call either skips or
 * rebuilds the whole column. Between the two inputs sit a 1dp theme-colored divider and, on each
 * side of it, an element given a 16dp-high modifier. Ui-state fields and error flags are read on
 * every rebuild and passed straight through. The phone-change and verify-code-change callbacks
 * reach each input wrapped in UnFocusTypeAction objects kept in remembered slots, so a wrapper
 * survives recompositions until its wrapped callback changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.sign.signin.phoneverifycode

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t2_2
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import com.velronor.camera.fragment.guides.UnFocusTypeAction
import com.velronor.ui.sign.signup.phone.PhoneInput
import com.velronor.ui.sign.signup.phone.VerifyCodeInput
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors
import androidx.compose.ui.Modifier
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip

/**
 * Apart from the theme colors, invoke draws only on these ten fields.
 */
class PhoneVerifyCardContent(
    val uiState: PhoneVerifyUiState,
    val flags: PhoneCodeSignInErrorUiState,
    val onCodeChanged: (String) -> Unit,
    val onBack: () -> Unit,
    val onSubmit: () -> Unit,
    val onPhoneChanged: (String) -> Unit,
    val onVerifyCodeChanged: (String) -> Unit,
    val onCountryChanged: (String) -> Unit,
    val onNextClick: () -> Unit,
    val onPrivacyClick: () -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when the 1 bit of changed is clear, the 16 bit is set and the composer allows
        // skipping: changed 16 gives 16 and 17 = 16 and may skip, while 17 or 0 give 17 or 0 and
        // always rebuild.
        if ((changed and 17) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // Column (full width, 16 padding): phone input, divider, verify code input
            val arrangement = androidx.compose.foundation.layout.Arrangement.Center
            val modifierCompanion = Modifier
            // The divider reuses this unpadded modifier, so only the column itself carries the
            // 16dp padding.
            val fillMaxWidth: Modifier = Modifier.fillMaxWidth()
            // Drives the column padding and both 16dp heights, so changing it changes all three.
            val spacing = 16f
            val modifier = fillMaxWidth.padding(spacing.dp)
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.b0_2.l(
                arrangement,
                androidx.compose.ui.Alignment.Start,
                composerImpl
            )
            composerImpl.startReplaceGroup(-1323940314)
            val currentCompositeKeyHash = composerImpl.compoundKeyHash
            val currentCompositionLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val constructor = androidx.compose.ui.node.j_2.I
            val factory = androidx.compose.ui.layout.t_2.k(modifier)
            // Inserting means first composition, so a new node is made from constructor; on later
            // passes the node already in the tree is reused.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.x_2.D(composerImpl, measurePolicy, androidx.compose.ui.node.j_2.c)
            androidx.compose.runtime.x_2.D(composerImpl, currentCompositionLocalMap, androidx.compose.ui.node.j_2.b)
            val setCompositeKeyHash = androidx.compose.ui.node.j_2.f
            if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
                l_2.C(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
            }
            l_2.D(0, factory, t2_2(composerImpl), composerImpl, 2058660585)
            val uiState = this.uiState
            val phoneNumber = uiState.phoneNumber
            val flags = this.flags
            val isErrorPhoneNumber = flags.isErrorPhoneNumber
            // remembered wrappers, rebuilt only when the wrapped callback changes
            composerImpl.startReplaceGroup(5004770)
            // Four groups share the key 5004770 and differ only by order, so all must run in this
            // order on every pass or wrappers would read each other's slots.
            val onPhoneChanged = this.onPhoneChanged
            // Compares onPhoneChanged with the value this slot held on the last pass and stores
            // the new one.
            val phoneChangedDirty = composerImpl.changed(onPhoneChanged)
            var phoneInputPhoneAction = composerImpl.rememberedValue()
            // Composer.Empty marks a slot never written, so a wrapper is always built on the first
            // pass.
            val empty: Any = Composer.Empty
            if (phoneChangedDirty || phoneInputPhoneAction === empty) {
                // The first argument differs per wrapper (8, 9, 10, 11), so the two wrappers of
                // onPhoneChanged are separate objects.
                phoneInputPhoneAction = UnFocusTypeAction(8, onPhoneChanged)
                composerImpl.updateRememberedValue(phoneInputPhoneAction)
            }
            phoneInputPhoneAction as () -> Unit
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(5004770)
            val onVerifyCodeChanged = this.onVerifyCodeChanged
            val verifyCodeChangedDirty = composerImpl.changed(onVerifyCodeChanged)
            var phoneInputVerifyAction = composerImpl.rememberedValue()
            if (verifyCodeChangedDirty || phoneInputVerifyAction === empty) {
                phoneInputVerifyAction = UnFocusTypeAction(9, onVerifyCodeChanged)
                composerImpl.updateRememberedValue(phoneInputVerifyAction)
            }
            phoneInputVerifyAction as () -> Unit
            composerImpl.endReplaceGroup()
            PhoneInput(
                phoneNumber,
                uiState.isClearPhone,
                isErrorPhoneNumber,
                flags.phoneNumberErrorTips,
                uiState.phoneCode,
                this.onCodeChanged,
                this.onBack,
                this.onSubmit,
                phoneInputPhoneAction,
                phoneInputVerifyAction,
                composerImpl,
                0,
                0
            )
            androidx.compose.foundation.layout.I_2.o(composerImpl, modifierCompanion.height(spacing.dp))
            composerImpl.startReplaceGroup(325301787)
            // The cast throws ClassCastException if LocalColors holds something other than an
            // AppColorScheme.
            val colorScheme = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
            composerImpl.endReplaceGroup()
            val dividerColor = colorScheme.dividerColor
            // DividerDefaults.Thickness is a Dp; .value passes its number of dp as a plain float.
            val thickness = androidx.compose.material3.DividerDefaults.Thickness.value
            // The divider takes the theme's dividerColor, and its modifier is given
            // RoundedCornerShape(20).
            androidx.compose.material3.t0_2.I(
                fillMaxWidth.height(1f.dp).clip(RoundedCornerShape(20)),
                thickness,
                dividerColor,
                composerImpl,
                0,
                0
            )
            androidx.compose.foundation.layout.I_2.o(composerImpl, modifierCompanion.height(spacing.dp))
            // Only the length reaches VerifyCodeInput: a seven-digit number gives 7, an empty one
            // 0.
            val phoneNumberLength = uiState.phoneNumber.length
            composerImpl.startReplaceGroup(5004770)
            // Called again instead of reusing phoneChangedDirty because each changed call reads
            // and writes its own slot; dropping it would shift the slots seen by later reads.
            val phoneChangedDirty2 = composerImpl.changed(onPhoneChanged)
            var verifyInputPhoneAction = composerImpl.rememberedValue()
            if (phoneChangedDirty2 || verifyInputPhoneAction === empty) {
                verifyInputPhoneAction = UnFocusTypeAction(10, onPhoneChanged)
                composerImpl.updateRememberedValue(verifyInputPhoneAction)
            }
            verifyInputPhoneAction as () -> Unit
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(5004770)
            val verifyCodeChangedDirty2 = composerImpl.changed(onVerifyCodeChanged)
            var verifyInputVerifyAction = composerImpl.rememberedValue()
            if (verifyCodeChangedDirty2 || verifyInputVerifyAction === empty) {
                verifyInputVerifyAction = UnFocusTypeAction(11, onVerifyCodeChanged)
                composerImpl.updateRememberedValue(verifyInputVerifyAction)
            }
            verifyInputVerifyAction as () -> Unit
            composerImpl.endReplaceGroup()
            // Country, next and privacy callbacks pass as they are; only the phone-change and
            // verify-code-change callbacks arrive wrapped.
            VerifyCodeInput(
                phoneNumberLength,
                uiState.countdown,
                uiState.verifyCode,
                uiState.isClearVerifyCode,
                uiState.isSendVerifyCode,
                flags.isErrorVerifyCode,
                flags.verifyCodeErrorTips,
                this.onCountryChanged,
                this.onNextClick,
                this.onPrivacyClick,
                verifyInputPhoneAction,
                verifyInputVerifyAction,
                composerImpl,
                0,
                0,
                0
            )
            l_2.G(composerImpl, false, true, false, false)
        }
    }
}
