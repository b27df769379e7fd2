/*
 * Bundles twenty-five numbered composable bodies and one fallback into a single Function3, with
 * the body chosen by kind at construction and fixed afterwards. Even kinds 0 to 20 receive
 * SnackbarData and all make the same call. Odd kinds 1 to 21 receive a SnackbarHostState, derive a
 * changed bit for it and forward it with a lambda that differs per kind. Kinds 22 to 24 and every
 * other value receive a RowScope, read the theme colors and pass a rounded shape, a color and a
 * per-kind lambda. Every branch returns Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.activity.image

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.z6_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.velronor.ui.binddevice.BindDeviceScreens
import com.velronor.ui.sign.signin.email.emailSignInSnackbar
import com.velronor.ui.sign.signin.phonepassword.phonePasswordSnackbar
import com.velronor.ui.sign.signin.phoneverifycode.phoneVerifySnackbar
import com.velronor.ui.sign.signup.choosecountry.chooseCountrySnackbar
import com.velronor.ui.sign.signup.chooseinterest.SignUpInterestScreens
import com.velronor.ui.sign.signup.email.emailSignUpSnackbar
import com.velronor.ui.sign.signup.phone.phoneInputLambda
import com.velronor.ui.sign.signup.profile.ProfileComposableSingletons
import com.velronor.ui.webview.WebViewComposables
import app.ble.DialogComposables
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors

// Shared composable lambdas selected by [kind]: snackbars, snackbar hosts and text-button contents.
class SharedComposableLambda(val kind: Int) : Function3<Any, Any, Any, Any> {
    /**
     * Parameters are typed Any because one class serves every kind. p2 is always cast to Composer
     * and p3 to Int, while p1 must be SnackbarData, SnackbarHostState or RowScope as the kind
     * demands, otherwise the cast throws ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        // Kind is not range-checked: any value without its own branch, including negatives and
        // anything above 24, lands in the final else.
        when (kind) {
            0 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                // Only the 0xe bits of the incoming flags are forwarded and every other argument
                // is a constant, so the call depends only on data and those bits; for example, it
                // = 0x13 forwards 0x2.
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            1 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                // A var is needed because the branch may OR in a bit saying whether the host state
                // changed before the skip test reads it.
                var i = p3 as Int
                // When neither the 2 bit nor the 4 bit is set, the caller supplied no change
                // information, so it is computed here: 4 if the composer reports snackbarHostState
                // as changed, otherwise 2. For example, i = 16 becomes 20 when changed and 18 when
                // not, while i = 18 already carries the 2 bit and is left as is.
                if ((i and 6) == 0) {
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                // Skipping requires 0x10 and 0x02 set, 0x01 clear, and a composer that is
                // skipping. i = 18 passes because 18 and 0x13 = 18, while i = 20 gives 16 and
                // always recomposes, so a state marked with the 4 bit alone is not skipped.
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    // Forwarded flags keep the 0xe bits and add 0x180: i = 20 sends 0x184 (388)
                    // and i = 18 sends 0x182 (386). The second argument is null and the last is 2
                    // in every odd kind; only the third argument varies between them.
                    androidx.compose.material.v_2.d(snackbarHostState, null, defaultDialogLambda as Any as Function3<*, *, *, *>, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            2 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                // Identical to kind 0 in every argument, so each even kind from 0 to 20 produces
                // exactly the same output for the same input.
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            3 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    // The change-bit derivation and skip test here match kind 1 exactly.
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    // Unlike kind 1, the lambda is passed as read from BindDeviceScreens, without
                    // a cast through Any.
                    androidx.compose.material.v_2.d(snackbarHostState, null, BindDeviceScreens.sharedLambda, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            4 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            5 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    // As in kind 1, the host state's own bits within 0xe are passed on, so a
                    // changed state reaches the callee still marked with 4.
                    androidx.compose.material.v_2.d(snackbarHostState, null, emailSignInSnackbar, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            6 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            7 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    // Only the content lambda separates this branch from kinds 5 and 9.
                    androidx.compose.material.v_2.d(snackbarHostState, null, phonePasswordSnackbar, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            8 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            9 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    androidx.compose.material.v_2.d(snackbarHostState, null, phoneVerifySnackbar, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            10 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            11 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    // The flag value handed on is again (i and 0xe) or 0x180, so a caller-supplied
                    // change bit survives unchanged.
                    androidx.compose.material.v_2.d(snackbarHostState, null, chooseCountrySnackbar, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            12 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            13 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    androidx.compose.material.v_2.d(snackbarHostState, null, SignUpInterestScreens.interestSelectedLambda, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            14 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            15 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    // Same two-step flow as every odd kind: fill in the change bit if absent, then
                    // either skip or forward.
                    androidx.compose.material.v_2.d(snackbarHostState, null, emailSignUpSnackbar, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            16 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            17 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    // The lambda passed here is a top-level value, read directly like those of
                    // kinds 5 to 15.
                    androidx.compose.material.v_2.d(snackbarHostState, null, phoneInputLambda, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            18 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            19 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    androidx.compose.material.v_2.d(snackbarHostState, null, ProfileComposableSingletons.lambdaOne, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            20 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val it = p3 as Int
                // Last of the identical SnackbarData branches; the next kind that shares this call
                // is none.
                z6_2.I(
                    data, androidx.compose.foundation.layout.I_2.e(Modifier), false, null, 0L, 0L, 0L, 0.0f, composer, it and 0xe, 252
                )
                return Unit
            }
            21 -> {
                val snackbarHostState = p1 as SnackbarHostState
                val composer = p2 as Composer
                var i = p3 as Int
                if ((i and 6) == 0) {
                    i = i or (if ((composer as Composer).changed(snackbarHostState)) 4 else 2)
                }
                if ((i and 0x13) == 18 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    // Last host-state branch; kinds above 21 expect a RowScope instead of a
                    // SnackbarHostState.
                    androidx.compose.material.v_2.d(snackbarHostState, null, WebViewComposables.topBarLambda, composer, (i and 0xe) or 0x180, 2)
                }
                return Unit
            }
            22 -> {
                val textButtonScope = p1 as RowScope
                val composer = p2 as Composer
                val it = p3 as Int
                // Text-button branches use mask 0x11 and derive no change bit, because the
                // RowScope is never compared. it = 16 may skip, while 17 or 0 always runs the
                // body.
                if ((it and 0x11) == 16 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(325301787)
                    // The cast assumes ThemeColors.LocalColors holds an AppColorScheme; the same
                    // replace-group read is repeated in all four button branches.
                    val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                    composerImpl.endReplaceGroup()
                    // Kinds 22 and 24 call accentColor(), while kind 23 and the fallback read the
                    // secondaryColor property instead.
                    val color = colors.accentColor()
                    // RoundedCornerShape with an Int takes a percentage, so corners are 20
                    // percent. The incoming it is not forwarded, and the trailing arguments
                    // 1572864 and 57 are the same in every button branch, so only the color and
                    // the content lambda change.
                    androidx.compose.material.v_2.e(null, androidx.compose.foundation.shape.RoundedCornerShape(20), color, 0L, null, 0.0f, com.velronor.utils.cachedComposableOne, composer, 1572864, 57)
                }
                return Unit
            }
            23 -> {
                val textButtonScope = p1 as RowScope
                val composer = p2 as Composer
                val it = p3 as Int
                if ((it and 0x11) == 16 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(325301787)
                    val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                    composerImpl.endReplaceGroup()
                    val color = colors.secondaryColor
                    // Same button as kind 22, but with the secondary color and different content.
                    androidx.compose.material.v_2.e(null, androidx.compose.foundation.shape.RoundedCornerShape(20), color, 0L, null, 0.0f, com.velronor.utils.cachedComposableThree, composer, 1572864, 57)
                }
                return Unit
            }
            24 -> {
                val textButtonScope = p1 as RowScope
                val composer = p2 as Composer
                val it = p3 as Int
                if ((it and 0x11) == 16 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(325301787)
                    val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                    composerImpl.endReplaceGroup()
                    val color = colors.accentColor()
                    // Uses the same accent color as kind 22, so the two buttons differ only in the
                    // content lambda they show.
                    androidx.compose.material.v_2.e(null, androidx.compose.foundation.shape.RoundedCornerShape(20), color, 0L, null, 0.0f, DialogComposables.primaryLambda, composer, 1572864, 57)
                }
                return Unit
            }
            else -> {
                // Fallback for kind 25 and every unlisted value. It still casts p1 to RowScope, so
                // an unexpected kind given a snackbar argument fails here with ClassCastException.
                val textButtonScope = p1 as RowScope
                val composer = p2 as Composer
                val it = p3 as Int
                if ((it and 0x11) == 16 && (composer as Composer).skipping) (composer as Composer).skipToGroupEnd()
                else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(325301787)
                    val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                    composerImpl.endReplaceGroup()
                    val color = colors.secondaryColor
                    // Apart from the content lambda, this call matches kind 23 argument for
                    // argument.
                    androidx.compose.material.v_2.e(null, androidx.compose.foundation.shape.RoundedCornerShape(20), color, 0L, null, 0.0f, DialogComposables.tertiaryLambda, composer, 1572864, 57)
                }
                return Unit
            }
        }
    }
}
