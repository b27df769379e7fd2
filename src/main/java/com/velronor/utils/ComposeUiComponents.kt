/*
 * Builds shared Compose pieces for sign-in and settings screens: header rows, a text input field,
 * a rounded button, alternative-login icons, agreement text with tappable links, and modal
 * dialogs, plus a helper that prepares an image-crop intent. Every composable follows one protocol
 * with the Composer. It opens a restart group and folds each argument's change state into a dirty
 * mask. It skips the body when all compared arguments read unchanged. Otherwise it fills defaults,
 * remembers click wrappers keyed on callback bits and emits layout nodes. On exit it registers a
 * restart block that replays the call with its original masks.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:JvmName("ComposeUiComponents")

package com.velronor.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Base64

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.foundation.text.f2_2
import androidx.compose.foundation.text.h2_2
import androidx.compose.foundation.text.i2_2
import androidx.compose.material.i7_2
import androidx.compose.material.w3_2
import androidx.compose.material.x2_2
import androidx.compose.material3.e2_2
import androidx.compose.material3.t0_2
import androidx.compose.runtime.t2_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.core.content.FileProvider
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import androidx.room.k0_2

import painters.PainterResources
import app.camera.Logger2
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors
import app.util3.AppUtils

import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.x4
import com.velronor.camera.view.MultiActionLambda
import com.velronor.ui.activity.image.ComposeRenderAction
import com.velronor.ui.activity.image.ImageDialogContent
import com.velronor.ui.activity.image.SharedComposableLambda
import com.velronor.ui.binddevice.BindDeviceUiLambda
import com.velronor.ui.countrymanage.CountrySearchLambda
import com.velronor.ui.remote.RemoteComposeLambda
import com.velronor.ui.remote.RemoteContentLambda
import com.velronor.ui.remote.SliderThumbLambda
import com.velronor.ui.sign.signin.phonepassword.PhonePasswordDefaultsProvider
import com.velronor.ui.sign.signup.phone.PhoneNavigateAction
import com.velronor.ui.sign.signup.profile.ProfileCommonContent

import java.security.Key

import javax.crypto.Cipher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Brush
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale

/**
 * Built once when the file's class initialises and shared by every caller, so recompositions
 * always see the same lambda object; the first integer is the group key under which its content is
 * composed, and BindDeviceUiLambda(4) supplies the body.
 */
val cachedComposableOne = composableLambdaInstance(-1002763413, false, BindDeviceUiLambda(4))

/**
 * Same caching pattern as the value above, with SharedComposableLambda(22) as the body under its
 * own distinct group key, so its identity is stable for any composable that receives it as a slot.
 */
val cachedComposableTwo = composableLambdaInstance(-1863262929, false, SharedComposableLambda(22))

/**
 * Another process-wide cached lambda around BindDeviceUiLambda(5); sharing one instance keeps
 * instance comparisons of this slot reading as unchanged across recompositions.
 */
val cachedComposableThree = composableLambdaInstance(-1391377644, false, BindDeviceUiLambda(5))

/**
 * Cached lambda around SharedComposableLambda(23) under its own key, created once at class
 * initialisation like the others in this group.
 */
val cachedComposableFour = composableLambdaInstance(597275608, false, SharedComposableLambda(23))

// Title slot of the privacy policy dialog
val cachedComposableFive = composableLambdaInstance(1655717934, false, BindDeviceUiLambda(6))

/**
 * One ImageCaptureContract created when the file's class initialises; as a top-level val it is
 * shared by every caller of this file for the life of the process.
 */
val defaultHelper = ImageCaptureContract()

/**
 * Draws a full-width, horizontally centred clickable row holding a 24dp switch icon, an 8dp gap
 * and the given text at 12sp, both in the theme's secondary text colour. The whole row's click
 * runs onClick through a wrapper kept in the slot table, so a new lambda only rebuilds the wrapper
 * when its change bit says so.
 */
fun SwitchMethodButton(text: String, onClick: () -> Unit, k1: Composer?, i: Int) {
    val composer = k1 as Composer
    composer.startRestartGroup(1777657212)
    // Each argument owns a 3-bit slot of the mask, starting at bit 1: 2 means the caller already
    // knows it is unchanged, 4 that it changed, 0 that it is unknown and the composer must
    // compare. Example: i = 0 and the same text as last pass gives changed1 = 2.
    val changed1 = if ((i and 6) == 0) (if (composer.changed(text)) 4 else 2) or i else i
    // onClick sits in the next slot, bits 4 to 6 (16 unchanged, 32 changed), and is compared by
    // instance, so a lambda allocated afresh on each caller pass reads as changed.
    val changed = if ((i and 0x30) == 0) changed1 or (if (composer.changedInstance(onClick)) 32 else 16) else changed1
    // Mask 0x13 keeps bit 0, the forced-recompose bit, plus the low bit of both slots; 18 = 2 + 16
    // means both arguments are unchanged and nothing forces a rerun. Example: text unchanged (2)
    // and onClick changed (32) gives 34, and 34 and 0x13 = 2, so the body runs.
    if ((changed and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val arrangement = androidx.compose.foundation.layout.Arrangement.Center
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        val modifier = Modifier
        val fillMaxWidth = Modifier.fillMaxWidth()
        composer.startReplaceGroup(5004770)
        // True only when onClick's slot holds 32, the changed state; then a new
        // PhoneNavigateAction wrapper replaces the stored one, otherwise the wrapper from the
        // previous pass is reused and the row's modifier stays equal.
        val invalid = (changed and 0x70) == 32
        var remembered = composer.rememberedValue()
        // On the first pass rememberedValue returns Composer.Empty, so a wrapper is always built
        // and stored then, whatever the change bits say.
        if (invalid || remembered == Composer.Empty) {
            remembered = PhoneNavigateAction(16, onClick)
            composer.updateRememberedValue(remembered)
        }
        val clickAction = remembered as Function0<*>
        composer.endReplaceGroup()
        val rowModifier = androidx.compose.foundation.r_2.e(7, fillMaxWidth, clickAction, false)
        composer.startReplaceGroup(693286680)
        val measurePolicy = u1_2.l(arrangement, verticalAlignment, composer)
        composer.startReplaceGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = androidx.compose.ui.node.j_2.I
        val content = androidx.compose.ui.layout.t_2.k(rowModifier)
        // startReusableNode opens the row's layout node; createNode runs only while new content is
        // being inserted, and useNode reuses the existing node on later passes, which is why the
        // measure policy and locals below are set on every pass.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.x_2.D(composer, measurePolicy, androidx.compose.ui.node.j_2.c)
        androidx.compose.runtime.x_2.D(composer, localMap, androidx.compose.ui.node.j_2.b)
        val setCompositeKeyHash = androidx.compose.ui.node.j_2.f
        // The composite key hash is written only for a new node or when the stored hash differs
        // from the current one, so unchanged passes skip the write.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            l_2.C(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        l_2.D(0, content, t2_2(composer), composer, 2058660585)
        val icon = PainterResources.painterResource(R.drawable.ic_switch_method, composer)
        composer.startReplaceGroup(325301787)
        val localColors = ThemeColors.LocalColors
        // The colour scheme is read through the LocalColors composition local inside its own
        // replace group, so a theme switch higher in the tree recomposes this call and picks up
        // the new secondary text colour.
        val scheme = composer.consume(localColors) as AppColorScheme
        composer.endReplaceGroup()
        val iconTint = scheme.secondaryText()
        x2_2.l(icon, "Change", modifier.size(24f.dp), iconTint, composer, 432, 0)
        androidx.compose.foundation.layout.I_2.o(composer, modifier.width(8f.dp))
        composer.startReplaceGroup(325301787)
        val textScheme = composer.consume(localColors) as AppColorScheme
        composer.endReplaceGroup()
        val textColor = textScheme.secondaryText()
        val fontSize = AppUtils.intToSp(12)
        // Only text's own change bits, changed and 0xe, are forwarded into the child's first slot,
        // so the child can skip re-comparing the string when this call already knows it is
        // unchanged.
        e2_2.I(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            (changed and 0xe) or 0xc00, 0, 131058)
        l_2.G(composer, false, true, false, false)
    }
    // endRestartGroup returns null when no restart scope is needed; otherwise the block registered
    // here lets Compose rerun just this function with the original i, so every argument is
    // compared again from scratch.
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(restartBlock(ProfileCommonContent(i, 1, text, onClick)))
    }
}

/**
 * Renders a configurable text field by handing resolved values to InputFieldContent, under a
 * transparent text selection colour set. Change state arrives in three words: changed covers
 * modifier through horizontalArrangement, changed1 covers textStyle through onTextLayout, and
 * changed2 covers cursorBrush, primaryAction and secondaryAction. Bits 13, 16 and 22 of defaults
 * (visualTransformation, singleLine, secondaryAction, counting modifier as 0) ask for their
 * fallback values.
 */
fun InputTextField(
    modifier: Modifier?,
    value: String,
    textColor: Long,
    placeholderColor: Long,
    placeholder: String?,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
    verticalAlignment: androidx.compose.ui.Alignment.Vertical?,
    horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal?,
    textStyle: TextStyle?,
    leadingIcon: Function2<*, *, *>?,
    trailingIcon: Function2<*, *, *>?,
    visualTransformation: VisualTransformation?,
    keyboardOptions: androidx.compose.foundation.text.KeyboardOptions?,
    keyboardActions: androidx.compose.foundation.text.KeyboardActions?,
    singleLine: Boolean,
    maxLines: Int,
    interactionSource: MutableInteractionSource?,
    onTextLayout: Function1<*, *>?,
    cursorBrush: Brush?,
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?,
    k2: Composer?,
    changed: Int,
    changed1: Int,
    changed2: Int,
    defaults: Int
) {
    val composer = k2 as Composer
    composer.startRestartGroup(-316368959)
    // First word, slots 0 to 5: modifier, value, textColor, placeholderColor, placeholder and
    // onValueChange, each using 2 and 4, 16 and 32, 128 and 256, and so on, for unchanged and
    // changed.
    var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(textColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(placeholderColor)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(placeholder)) 16384 else 8192)
    }
    // OR-ing 0x36d80000 sets both low bits of slots 6 to 9 (enabled, readOnly, verticalAlignment,
    // horizontalArrangement) without asking the composer, so those four arguments always pass the
    // skip test below.
    val dirty0 = (if ((changed and 0x30000) == 0) dirty or (if (composer.changedInstance(onValueChange)) 131072 else 65536) else dirty) or 0x36d80000
    // In the second word textStyle is slot 0, and OR-ing 0x30 presets slot 1 (leadingIcon) the
    // same way, so only trailingIcon among the icons is compared, by instance.
    var dirty1 = (if ((changed1 and 6) == 0) (if (composer.changed(textStyle)) 4 else 2) or changed1 else changed1) or 0x30
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(trailingIcon)) 256 else 128)
    }
    // Bit 13 of defaults is visualTransformation's position in the parameter list; when set, its
    // slot is preset to 0xc00 and VisualTransformation.None is substituted in the defaults branch.
    val visualTransformationDefault = defaults and 0x2000
    var visualTransformation1 = visualTransformation
    if (visualTransformationDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (!composer.changed(visualTransformation)) 1024 else 2048)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.changed(keyboardOptions)) 16384 else 8192)
    }
    // Bit 16 of defaults selects singleLine's fallback of false; its slot at bits 19 to 21 is then
    // preset to 0x180000 rather than compared.
    val singleLineDefault = defaults and 0x10000
    if (singleLineDefault != 0) {
        dirty1 = dirty1 or 0x180000
    } else if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (composer.changed(singleLine)) 1048576 else 524288)
    }
    // OR-ing 0x36c00000 presets slots 7 to 9 of the second word (maxLines, interactionSource,
    // onTextLayout), so those never trigger a rerun on their own.
    val dirty2 = dirty1 or 0x36c00000
    // changed2 or 6 presets cursorBrush's slot; primaryAction is compared by instance next, and
    // secondaryAction only when defaults bit 22 is clear.
    val dirty3Base = changed2 or 6
    var dirty3 = if ((changed2 and 0x30) == 0) dirty3Base or (if (composer.changedInstance(primaryAction)) 32 else 16) else dirty3Base
    val secondaryActionDefault = defaults and 0x400000
    if (secondaryActionDefault != 0) {
        dirty3 = dirty3 or 0x180
    } else if ((changed2 and 0x180) == 0) {
        dirty3 = dirty3 or (if (composer.changedInstance(secondaryAction)) 256 else 128)
    }
    var enabled1 = enabled
    var readOnly1 = readOnly
    var singleLine1 = singleLine
    var maxLines1 = maxLines
    val verticalAlignment1: androidx.compose.ui.Alignment.Vertical?
    val horizontalArrangement1: androidx.compose.foundation.layout.Arrangement.Horizontal?
    val leadingIcon1: Function2<*, *, *>?
    val keyboardActions1: androidx.compose.foundation.text.KeyboardActions?
    val interactionSource1: MutableInteractionSource?
    val onTextLayout1: Function1<*, *>?
    val cursorBrush1: Brush?
    val secondaryAction1: Function0<*>?
    if ((dirty0 and 0x12492493) == 306783378 && (0x12482493 and dirty2) == 306717842 && (dirty3 and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
        verticalAlignment1 = verticalAlignment
        horizontalArrangement1 = horizontalArrangement
        leadingIcon1 = leadingIcon
        keyboardActions1 = keyboardActions
        interactionSource1 = interactionSource
        onTextLayout1 = onTextLayout
        cursorBrush1 = cursorBrush
        secondaryAction1 = secondaryAction
    } else {
        // startDefaults and endDefaults bracket the default-value work. When bit 0 of changed
        // forces a rerun and the stored defaults are still valid, skipToGroupEnd reuses them, and
        // the arguments pass through as given.
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            verticalAlignment1 = verticalAlignment
            horizontalArrangement1 = horizontalArrangement
            leadingIcon1 = leadingIcon
            keyboardActions1 = keyboardActions
            interactionSource1 = interactionSource
            onTextLayout1 = onTextLayout
            cursorBrush1 = cursorBrush
            secondaryAction1 = secondaryAction
        } else {
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            val start = androidx.compose.foundation.layout.Arrangement.Start
            // This branch resolves every fallback at once; values chosen here are also what the
            // restart block passes back, so a later restart sees the resolved values instead of
            // the caller's originals.
            visualTransformation1 = if (visualTransformationDefault != 0) androidx.compose.ui.text.input.VisualTransformation.None else visualTransformation1
            keyboardActions1 = h2_2(63, null)
            singleLine1 = if (singleLineDefault != 0) false else singleLine1
            val empty = Composer.Empty
            composer.startReplaceGroup(1849434622)
            val rememberedSource = composer.rememberedValue()
            // The interaction source is kept in the slot table under a replace group; on the first
            // pass it comes from l_2.m(composer), and later passes read back the stored object, so
            // press and focus state survive recomposition.
            interactionSource1 = (if (rememberedSource == empty) l_2.m(composer) else rememberedSource) as MutableInteractionSource
            var rememberedLayout = l_2.p(composer, false, 1849434622)
            if (rememberedLayout == empty) {
                rememberedLayout = k0_2(7)
                composer.updateRememberedValue(rememberedLayout)
            }
            onTextLayout1 = rememberedLayout as Function1<*, *>
            composer.endReplaceGroup()
            val brush = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(androidx.compose.ui.graphics.s_2.I.toULong()))
            // With defaults bit 22 set, a PhonePasswordDefaultsProvider(13) is stored once with no
            // key, so the same secondary action instance is reused on every later pass.
            if (secondaryActionDefault != 0) {
                composer.startReplaceGroup(1849434622)
                var rememberedAction = composer.rememberedValue()
                if (rememberedAction == empty) {
                    rememberedAction = PhonePasswordDefaultsProvider(13)
                    composer.updateRememberedValue(rememberedAction)
                }
                secondaryAction1 = rememberedAction as Function0<*>
                composer.endReplaceGroup()
                verticalAlignment1 = centerVertically
                horizontalArrangement1 = start
                cursorBrush1 = brush
            } else {
                verticalAlignment1 = centerVertically
                horizontalArrangement1 = start
                secondaryAction1 = secondaryAction
                cursorBrush1 = brush
            }
            // This branch sets these four locals regardless of the arguments received, and
            // InputFieldContent and the restart block both receive these resolved values.
            maxLines1 = Int.MAX_VALUE
            readOnly1 = false
            enabled1 = true
            leadingIcon1 = null
        }
        composer.endDefaults()
        // The keyboard controller and focus manager come from composition locals, and a
        // FocusRequester is created on each pass that reaches here; all three go to
        // InputFieldContent so it can move or clear focus and hide the keyboard.
        val softwareKeyboard = composer.consume(LocalSoftwareKeyboardController) as SoftwareKeyboardController
        val focusRequester = androidx.compose.ui.focus.FocusRequester()
        val focusManager = composer.consume(LocalFocusManager) as FocusManager
        val transparent = androidx.compose.ui.graphics.s_2.d
        // Both selection colours (handle and highlight) are built from the same s_2.d colour value
        // and are provided only to the content composed inside this call.
        val selectionColors = androidx.compose.foundation.text.selection.TextSelectionColors(androidx.compose.ui.graphics.Color(transparent.toULong()), androidx.compose.ui.graphics.Color(transparent.toULong()))
        // InputFieldContent is wrapped as a composable lambda keyed 558455553 and gets the
        // resolved locals (enabled1, maxLines1, cursorBrush1 and so on), not the raw parameters,
        // so fallbacks filled above take effect inside the field.
        androidx.compose.runtime.x_2.l(androidx.compose.foundation.text.selection.LocalTextSelectionColors.provides(selectionColors),
            androidx.compose.runtime.internal.x_2.I(composer, 558455553,
                InputFieldContent(modifier, focusRequester, softwareKeyboard, primaryAction, secondaryAction1, textStyle, textColor,
                    focusManager, value, onValueChange, enabled1, readOnly1, keyboardOptions, singleLine1, maxLines1,
                    visualTransformation1, onTextLayout1, interactionSource1, cursorBrush1, horizontalArrangement1,
                    verticalAlignment1, leadingIcon1, trailingIcon, placeholderColor, placeholder)), composer, 48)
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block replays the call with the resolved values but the original changed,
        // changed1, changed2 and defaults words, so defaults are applied again under the same
        // rules.
        endRestartGroup.updateScope(restartBlock(TextComposableInvoker(modifier, value, textColor, placeholderColor, placeholder, onValueChange, enabled1,
            readOnly1, verticalAlignment1, horizontalArrangement1, textStyle, leadingIcon1, trailingIcon, visualTransformation1,
            keyboardOptions, keyboardActions1, singleLine1, maxLines1, interactionSource1, onTextLayout1, cursorBrush1,
            primaryAction, secondaryAction1, changed, changed1, changed2, defaults)))
    }
}

/**
 * Draws a full-width header row: a back icon whose click calls onLeftAction, the title at 18sp in
 * the primary text colour, and a 44dp spacer at the right end. The body never reads onRightAction,
 * showRightAction or rightIcon; they reach only the restart block.
 */
fun TitleBar(
    title: String,
    onLeftAction: () -> Unit,
    onRightAction: () -> Unit,
    showRightAction: Boolean,
    rightIcon: Int?,
    k1: Composer?,
    i: Int
) {
    val composer = k1 as Composer
    composer.startRestartGroup(567703979)
    var changed = if ((i and 6) == 0) (if (composer.changed(title)) 4 else 2) or i else i
    if ((i and 0x30) == 0) {
        changed = changed or (if (composer.changedInstance(onLeftAction)) 32 else 16)
    }
    // OR-ing 0x6c00 sets both low bits of slots 3 and 4 (showRightAction and rightIcon), so the
    // skip test 0x2493 == 9362 depends only on title, onLeftAction and onRightAction.
    val dirty = (if ((i and 0x180) == 0) changed or (if (composer.changedInstance(onRightAction)) 256 else 128) else changed) or 0x6c00
    var showRightAction1 = showRightAction
    val rightIcon1: Int?
    if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
        rightIcon1 = rightIcon
    } else {
        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
        val modifier = Modifier
        val fillMaxWidth = Modifier.fillMaxWidth()
        composer.startReplaceGroup(693286680)
        val measurePolicy = u1_2.l(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer)
        composer.startReplaceGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = androidx.compose.ui.node.j_2.I
        val content = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.x_2.D(composer, measurePolicy, androidx.compose.ui.node.j_2.c)
        androidx.compose.runtime.x_2.D(composer, localMap, androidx.compose.ui.node.j_2.b)
        val setCompositeKeyHash = androidx.compose.ui.node.j_2.f
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            l_2.C(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        l_2.D(0, content, t2_2(composer), composer, 2058660585)
        val backIcon = PainterResources.painterResource(R.mipmap.ic_back_w, composer)
        val backTint = x4.r(composer).primaryText()
        composer.startReplaceGroup(5004770)
        // Slot 1 (bits 4 to 6) belongs to onLeftAction; 32 means it changed, which rebuilds the
        // PhoneNavigateAction(17, ...) wrapper used as the back icon's click.
        val invalid = (dirty and 0x70) == 32
        var remembered = composer.rememberedValue()
        val empty = Composer.Empty
        if (invalid || remembered == empty) {
            remembered = PhoneNavigateAction(17, onLeftAction)
            composer.updateRememberedValue(remembered)
        }
        val backClick = remembered as Function0<*>
        composer.endReplaceGroup()
        // The back icon's click modifier is built on the bare Modifier with the remembered
        // wrapper, so tapping the icon calls onLeftAction.
        x2_2.l(backIcon, "back", androidx.compose.foundation.r_2.e(7, modifier, backClick, false), backTint, composer, 48, 0)
        val titleColor = x4.r(composer).primaryText()
        val fontSize = AppUtils.intToSp(18)
        // Only the title's change bits, dirty and 0xe, are forwarded into the text call's first
        // slot; colour comes from x4.r(composer) on every pass, so theme changes recolour it.
        i7_2.I(title, l_2.K(modifier), titleColor, fontSize, null, null, null, 0L, null,
            androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composer, (dirty and 0xe) or 0xc00, 0,
            130544)
        composer.startReplaceGroup(-618413293)
        // The fixed 44dp spacer at the right end sits in its own replace group keyed -618413293.
        androidx.compose.foundation.layout.I_2.o(composer, modifier.width(44f.dp))
        composer.endReplaceGroup()
        // The end calls here must mirror the starts above in reverse order, closing the row's
        // content group, its node and the outer groups; a mismatch breaks the composer's group
        // structure.
        composer.endReplaceGroup()
        composer.endNode()
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        showRightAction1 = false
        rightIcon1 = null
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(restartBlock(RemoteComposeLambda(title, onLeftAction, onRightAction, showRightAction1, rightIcon1, i)))
    }
}

/**
 * Draws a full-width row with a back icon calling onBack, a spacer built from l_2.K(base), and,
 * unless actionText is -1, a localised 16sp label whose click calls onAction. Defaults bit 0 swaps
 * a missing modifier for the bare Modifier before fillMaxWidth is added.
 */
fun BackActionBar(
    modifier: Modifier?,
    actionText: Int,
    onBack: () -> Unit,
    onAction: () -> Unit,
    k1: Composer?,
    changed: Int,
    defaults: Int
) {
    val composer = k1 as Composer
    composer.startRestartGroup(98596028)
    // Bit 0 of defaults marks modifier as defaulted; its slot is then preset by OR-ing 6 so it
    // never fails the skip test.
    val modifierDefault = defaults and 1
    var dirty: Int
    var modifier1: Modifier? = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(actionText)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onBack)) 256 else 128)
    }
    // onAction sits in slot 3, bits 10 to 12, 1024 unchanged and 2048 changed; the skip test 0x493
    // == 1170 requires all four slots unchanged and no forced rerun.
    val dirty1 = if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(onAction)) 2048 else 1024) else dirty
    if ((dirty1 and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val base: Modifier = Modifier
        if (modifierDefault != 0) {
            modifier1 = base
        }
        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
        // modifier1 is non-null when the default bit is set or the caller passed one; a null
        // modifier without the default bit makes !! throw NullPointerException.
        val rowModifier = modifier1!!.then(Modifier.fillMaxWidth())
        composer.startReplaceGroup(693286680)
        val measurePolicy = u1_2.l(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer)
        composer.startReplaceGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = androidx.compose.ui.node.j_2.I
        val content = androidx.compose.ui.layout.t_2.k(rowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.x_2.D(composer, measurePolicy, androidx.compose.ui.node.j_2.c)
        androidx.compose.runtime.x_2.D(composer, localMap, androidx.compose.ui.node.j_2.b)
        val setCompositeKeyHash = androidx.compose.ui.node.j_2.f
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            l_2.C(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        l_2.D(0, content, t2_2(composer), composer, 2058660585)
        val backIcon = PainterResources.painterResource(R.mipmap.ic_back_w, composer)
        composer.startReplaceGroup(325301787)
        val localColors = ThemeColors.LocalColors
        val scheme = composer.consume(localColors) as AppColorScheme
        composer.endReplaceGroup()
        val backTint = scheme.primaryText()
        composer.startReplaceGroup(5004770)
        // Slot 2 (bits 7 to 9) is onBack; 256 means changed, and only then is the back wrapper
        // rebuilt.
        val backInvalid = (dirty1 and 0x380) == 256
        var rememberedBack = composer.rememberedValue()
        val empty = Composer.Empty
        if (backInvalid || rememberedBack == empty) {
            rememberedBack = PhoneNavigateAction(20, onBack)
            composer.updateRememberedValue(rememberedBack)
        }
        val backClick = rememberedBack as Function0<*>
        composer.endReplaceGroup()
        x2_2.l(backIcon, "back", androidx.compose.foundation.r_2.e(7, base, backClick, false), backTint, composer, 48, 0)
        androidx.compose.foundation.layout.I_2.o(composer, l_2.K(base))
        // -1 means no action text is shown
        if (actionText != -1) {
            composer.startReplaceGroup(1914106507)
            // actionText is a string resource id, resolved through Logger2.stringResource each
            // pass, so a locale change updates the label.
            val text = Logger2.stringResource(actionText, composer)
            composer.startReplaceGroup(325301787)
            val textScheme = composer.consume(localColors) as AppColorScheme
            composer.endReplaceGroup()
            val textColor = textScheme.primaryText()
            val fontSize = AppUtils.intToSp(16)
            val actionModifier = w1_2.h(44f)
            composer.startReplaceGroup(5004770)
            // Slot 3 (0x1c00) is onAction; 2048 means changed. Example: a new onAction lambda
            // gives 2048 there, so the PhoneNavigateAction(21, ...) wrapper is replaced.
            val actionInvalid = (dirty1 and 0x1c00) == 2048
            var rememberedAction = composer.rememberedValue()
            if (actionInvalid || rememberedAction == empty) {
                rememberedAction = PhoneNavigateAction(21, onAction)
                composer.updateRememberedValue(rememberedAction)
            }
            val actionClick = rememberedAction as Function0<*>
            composer.endReplaceGroup()
            e2_2.I(text, androidx.compose.foundation.r_2.e(7, actionModifier, actionClick, false), textColor, fontSize, null,
                null, null, 0L, null, androidx.compose.ui.text.style.c(5), 0L, 0, false, 0, 0, null, null, composer, 3072, 0,
                130544)
        } else {
            // The no-label branch still opens a replace group, with a different key, so the shared
            // endReplaceGroup below always has a group to close and the composer can tell the two
            // layouts apart.
            composer.startReplaceGroup(1888250058)
        }
        composer.endReplaceGroup()
        l_2.G(composer, false, true, false, false)
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block receives modifier1, which after a defaulted pass holds Modifier,
        // together with the original changed and defaults.
        endRestartGroup.updateScope(restartBlock(ModifiedContentInvoker(modifier1, actionText, onBack, onAction, changed, defaults)))
    }
}

/**
 * Draws a localised label centred in a full-width pill: 16dp side margins, a fully rounded clip
 * filled with backgroundColor, 12dp vertical inner padding, and a click on the padded pill that
 * calls onClick. Defaults bit 3 sets the font size to 16.
 */
fun RoundedTextButton(
    textRes: Int,
    textColor: Long,
    backgroundColor: Long,
    fontSize: Int,
    onClick: () -> Unit,
    k1: Composer?,
    changed: Int,
    defaults: Int
) {
    val composer = k1 as Composer
    composer.startRestartGroup(-970384775)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(textRes)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(textColor)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(backgroundColor)) 256 else 128)
    }
    // Bit 3 of defaults is fontSize's position counting textRes as 0; example: a call with
    // defaults = 8 ignores the passed fontSize and renders at 16sp.
    val fontSizeDefault = defaults and 8
    var fontSize1 = fontSize
    if (fontSizeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(fontSize)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 16384 else 8192)
    }
    // Mask 0x2493 checks bit 0 and the low bit of all five slots; 9362 means every argument reads
    // unchanged, which is the only case that skips.
    if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (fontSizeDefault != 0) {
            fontSize1 = 16
        }
        val text = Logger2.stringResource(textRes, composer)
        val size = AppUtils.intToSp(fontSize1)
        val modifier = Modifier
        val horizontalPadding = 16f
        // Order matters: the padding comes first, so the 16dp gaps stay outside the shape.
        // RoundedCornerShape(50) is 50 percent corners, giving fully round ends. backgroundColor
        // is applied through r_2.b after the clip, so the colour takes the pill shape.
        val background = androidx.compose.foundation.r_2.b(modifier.padding(start = horizontalPadding.dp, end = horizontalPadding.dp).then(Modifier.fillMaxWidth()).clip(RoundedCornerShape(50)), backgroundColor, a0_2.l)
        val verticalPadding = 12f
        // Vertical padding added after the background sits inside the pill, making it 12dp taller
        // above and below the text.
        val padded = background.padding(top = verticalPadding.dp, bottom = verticalPadding.dp)
        composer.startReplaceGroup(1849434622)
        val remembered = composer.rememberedValue()
        // The interaction source is kept in the slot table, created by l_2.m(composer) on the
        // first pass and reused after, so press state persists across recompositions.
        val interactionSource = (if (remembered == Composer.Empty) l_2.m(composer) else remembered) as MutableInteractionSource
        composer.endReplaceGroup()
        // onClick goes straight into the click modifier without a remembered wrapper. The text
        // mask (dirty shl 3) and 0x380 moves textColor's slot into the child's third slot;
        // example: textColor changed (32) becomes 256.
        i7_2.I(text, androidx.compose.foundation.r_2.d(padded, interactionSource, null, false, null, onClick, 28), textColor, size,
            null, null, null, 0L, null, androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composer,
            (dirty shl 3) and 0x380, 0, 130544)
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // fontSize1 holds 16 after a defaulted pass, and the unchanged defaults word makes the
        // restart apply 16 again.
        endRestartGroup.updateScope(restartBlock(ColoredContentInvoker(textRes, textColor, backgroundColor, fontSize1, onClick, changed, defaults)))
    }
}

/**
 * Draws a centred column: a row with a divider, a 10sp label and another divider; a 16dp gap; then
 * a row of two 24dp icons 32dp apart. The first icon is the email icon when emailLogin1 is true,
 * otherwise the phone icon, and calls onEmail; the second calls onWechat. Defaults bit 0 sets
 * emailLogin1 to true.
 */
fun OtherLoginOptions(
    emailLogin: Boolean,
    showAppleLogin: Boolean,
    showFacebookLogin: Boolean,
    onWechat: () -> Unit,
    onEmail: () -> Unit,
    onApple: () -> Unit,
    onFaceBook: () -> Unit,
    k1: Composer?,
    changed: Int,
    defaults: Int
) {
    val composer = k1 as Composer
    composer.startRestartGroup(-1856695388)
    var emailLogin1 = emailLogin
    var showAppleLogin1 = showAppleLogin
    var showFacebookLogin1 = showFacebookLogin
    val emailDefault = defaults and 1
    val dirty = if (emailDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composer.changed(emailLogin)) 4 else 2) or changed
    } else {
        changed
    }
    // OR-ing 0x1b0 sets both low bits of slots 1 and 2 (showAppleLogin, showFacebookLogin), so
    // those two are never compared.
    var dirty1 = dirty or 0x1b0
    if ((changed and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onWechat)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onEmail)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onApple)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onFaceBook)) 1048576 else 524288)
    }
    // Mask 0x92493 checks bit 0 and the low bit of seven slots; 599186 is every slot reading
    // unchanged. Example: a new onEmail lambda puts 16384 into slot 4, the low bit of that slot is
    // clear, and the body runs.
    if ((0x92493 and dirty1) == 599186 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (emailDefault != 0) {
            emailLogin1 = true
        }
        val spaceBetween = androidx.compose.foundation.layout.Arrangement.Center
        val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
        val modifier = Modifier
        val fillMaxWidth = Modifier.fillMaxWidth()
        composer.startReplaceGroup(-483455358)
        val columnPolicy = b0_2.l(spaceBetween, centerHorizontally, composer)
        composer.startReplaceGroup(-1323940314)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val constructor = androidx.compose.ui.node.j_2.I
        val columnContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.j_2.c
        androidx.compose.runtime.x_2.D(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.j_2.b
        androidx.compose.runtime.x_2.D(composer, columnLocals, setLocalMap)
        val setCompositeKeyHash = androidx.compose.ui.node.j_2.f
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            l_2.C(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
        }
        l_2.D(0, columnContent, t2_2(composer), composer, 2058660585)
        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
        composer.startReplaceGroup(693286680)
        val dividerRowPolicy = u1_2.l(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer)
        composer.startReplaceGroup(-1323940314)
        val dividerRowKeyHash = composer.compoundKeyHash
        val dividerRowLocals = composer.currentCompositionLocalMap
        val dividerRowContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.x_2.D(composer, dividerRowPolicy, setMeasurePolicy)
        androidx.compose.runtime.x_2.D(composer, dividerRowLocals, setLocalMap)
        if (composer.inserting || composer.rememberedValue() != dividerRowKeyHash) {
            l_2.C(dividerRowKeyHash, composer, dividerRowKeyHash, setCompositeKeyHash)
        }
        l_2.D(0, dividerRowContent, t2_2(composer), composer, 2058660585)
        // The same divider call is made before and after the label, both built from
        // l_2.K(modifier), with the standard DividerDefaults thickness and the theme's divider
        // colour, so the label sits between two matching lines.
        val weighted = l_2.K(modifier)
        val thickness = androidx.compose.material3.DividerDefaults.Thickness.value
        t0_2.I(weighted, thickness, x4.r(composer).divider(), composer, 0, 0)
        val otherLogin = Logger2.stringResource(R.string.HH_Account_OtherLogin, composer)
        val labelColor = x4.r(composer).primaryText()
        val labelSize = AppUtils.intToSp(10)
        val labelPadding = 8f
        i7_2.I(otherLogin, modifier.padding(start = labelPadding.dp, end = labelPadding.dp), labelColor,
            labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
        t0_2.I(l_2.K(modifier), thickness, x4.r(composer).divider(), composer, 0, 0)
        l_2.G(composer, false, true, false, false)
        androidx.compose.foundation.layout.I_2.o(composer, modifier.height(16f.dp))
        composer.startReplaceGroup(693286680)
        val iconRowPolicy = u1_2.l(spaceBetween, centerVertically, composer)
        composer.startReplaceGroup(-1323940314)
        val iconRowKeyHash = composer.compoundKeyHash
        val iconRowLocals = composer.currentCompositionLocalMap
        val iconRowContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.x_2.D(composer, iconRowPolicy, setMeasurePolicy)
        androidx.compose.runtime.x_2.D(composer, iconRowLocals, setLocalMap)
        if (composer.inserting || composer.rememberedValue() != iconRowKeyHash) {
            l_2.C(iconRowKeyHash, composer, iconRowKeyHash, setCompositeKeyHash)
        }
        l_2.D(0, iconRowContent, t2_2(composer), composer, 2058660585)
        // The icon switches on emailLogin1, but the content description always comes from the
        // email string resource.
        val emailIcon = PainterResources.painterResource(if (emailLogin1) R.drawable.ic_email else R.drawable.ic_phone, composer)
        val emailDescription = Logger2.stringResource(R.string.HH_Me_Profile_Email, composer)
        val emailTint = x4.r(composer).iconTint()
        val iconSize = 24f
        val emailModifier = modifier.size(iconSize.dp)
        composer.startReplaceGroup(5004770)
        // Slot 4 (0xe000) is onEmail, where 16384 means changed; the wrapper
        // PhoneNavigateAction(18, ...) is rebuilt only then or on the first pass.
        val emailInvalid = (0xe000 and dirty1) == 16384
        var rememberedEmail = composer.rememberedValue()
        val empty = Composer.Empty
        if (emailInvalid || rememberedEmail == empty) {
            rememberedEmail = PhoneNavigateAction(18, onEmail)
            composer.updateRememberedValue(rememberedEmail)
        }
        val emailClick = rememberedEmail as Function0<*>
        composer.endReplaceGroup()
        x2_2.l(emailIcon, emailDescription, androidx.compose.foundation.r_2.e(7, emailModifier, emailClick, false), emailTint, composer, 0, 0)
        androidx.compose.foundation.layout.I_2.o(composer, modifier.width(32f.dp))
        val wechatIcon = PainterResources.painterResource(R.drawable.ic_wechat, composer)
        val wechatDescription = Logger2.stringResource(R.string.HH_Me_Profile_Wechat, composer)
        val wechatTint = x4.r(composer).iconTint()
        val wechatModifier = modifier.size(iconSize.dp)
        composer.startReplaceGroup(5004770)
        // Slot 3 (0x1c00) is onWechat; both icon wrappers share the same replace group key 5004770
        // but sit at different positions, so their stored values do not collide.
        val wechatInvalid = (dirty1 and 0x1c00) == 2048
        var rememberedWechat = composer.rememberedValue()
        if (wechatInvalid || rememberedWechat == empty) {
            rememberedWechat = PhoneNavigateAction(19, onWechat)
            composer.updateRememberedValue(rememberedWechat)
        }
        val wechatClick = rememberedWechat as Function0<*>
        composer.endReplaceGroup()
        x2_2.l(wechatIcon, wechatDescription, androidx.compose.foundation.r_2.e(7, wechatModifier, wechatClick, false), wechatTint, composer, 0, 0)
        composer.startReplaceGroup(-34565299)
        showFacebookLogin1 = false
        composer.endReplaceGroup()
        composer.startReplaceGroup(-34565299)
        composer.endReplaceGroup()
        l_2.G(composer, false, true, false, false)
        l_2.G(composer, false, true, false, false)
        showAppleLogin1 = false
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(restartBlock(FlagsContentInvoker(emailLogin1, showAppleLogin1, showFacebookLogin1, onWechat, onEmail, onApple, onFaceBook, changed, defaults)))
    }
}

/**
 * Shows the file-permission prompt through BottomSheetDialog, with 16dp side and 32dp bottom
 * padding, passing ImageDialogContent(onDismiss, onConfirm, 3) as the sheet content.
 */
fun FilePermissionDialog(visible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit, k1: Composer?, i: Int) {
    val composer = k1 as Composer
    composer.startRestartGroup(-1007629416)
    var dirty = if ((i and 6) == 0) (if (composer.changed(visible)) 4 else 2) or i else i
    if ((i and 0x30) == 0) {
        // Slot 1 compares a constant resource id, so after the first pass it reads as unchanged;
        // only visible, onDismiss and onConfirm can trigger a rerun.
        dirty = dirty or (if (composer.changed(R.string.HH_Authority_FilePermission)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onDismiss)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onConfirm)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val modifier = Modifier
        val horizontalPadding = 16f
        // Example of the final arguments: defaults 12 = 4 + 8 sets BottomSheetDialog's alignment
        // and offset bits, so the null alignment becomes BottomCenter and 0.0f becomes 32f. The
        // mask moves visible's slot by 3 bits and onDismiss's by 6 bits into the callee's slots 1
        // and 4; 0x30006 presets modifier and content.
        BottomSheetDialog(modifier.padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = 32f.dp), visible,
            null, 0.0f, onDismiss,
            androidx.compose.runtime.internal.x_2.I(composer, -518614227, ImageDialogContent(onDismiss, onConfirm, 3)), composer,
            ((dirty shl 3) and 0x70) or 0x30006 or ((dirty shl 6) and 0xe000), 12)
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block replays the call with the original i, so all four change slots are
        // worked out again from scratch.
        endRestartGroup.updateScope(restartBlock(ComposeRenderAction(visible, onDismiss, onConfirm, i, 1)))
    }
}

/**
 * Builds the policy body as an AnnotatedString in which the user-agreement and privacy-policy
 * phrases are styled in the accent colour at 12sp and tagged by name. When visible, it opens a
 * dialog via v_2.l with rounded 8 percent corners and the theme's dialog background,
 * cachedComposableFive as title, and CountrySearchLambda rendering the linked text with both link
 * callbacks.
 */
fun PrivacyPolicyDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onPrivatePolicy: () -> Unit,
    onUserAgreement: () -> Unit,
    k1: Composer?,
    i: Int
) {
    val composer = k1 as Composer
    composer.startRestartGroup(-1270902371)
    var changed = if ((i and 6) == 0) (if (composer.changed(visible)) 4 else 2) or i else i
    if ((i and 0x30) == 0) {
        changed = changed or (if (composer.changedInstance(onDismiss)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        changed = changed or (if (composer.changedInstance(onConfirm)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        changed = changed or (if (composer.changedInstance(onPrivatePolicy)) 2048 else 1024)
    }
    val dirty = if ((i and 0x6000) == 0) changed or (if (composer.changedInstance(onUserAgreement)) 16384 else 8192) else changed
    if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(LocalContext) as Context
        composer.startReplaceGroup(1849434622)
        var rememberedContent = composer.rememberedValue()
        val empty = Composer.Empty
        // The three strings are remembered without keys, so they are read from resources once when
        // this call first composes at this position and reused on later passes.
        if (rememberedContent == empty) {
            val template = context.getString(R.string.HH_Public_PrivacyPolicyContent)
            // Every "%@" placeholder in the template is replaced with the same fixed app name
            // literal.
            rememberedContent = template.replace("%@", "Gimbal Studio")
            composer.updateRememberedValue(rememberedContent)
        }
        val policyText = rememberedContent as String
        var rememberedAgreement = l_2.p(composer, false, 1849434622)
        if (rememberedAgreement == empty) {
            rememberedAgreement = context.getString(R.string.HH_Me_Setting_UserAgreement)
            composer.updateRememberedValue(rememberedAgreement)
        }
        val userAgreement = rememberedAgreement as String
        composer.endReplaceGroup()
        composer.startReplaceGroup(1849434622)
        var rememberedPolicy = composer.rememberedValue()
        if (rememberedPolicy == empty) {
            rememberedPolicy = context.getString(R.string.HH_Me_Setting_PrivacyPolicy)
            composer.updateRememberedValue(rememberedPolicy)
        }
        val privacyPolicy = rememberedPolicy as String
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1566445935)
        val builder = androidx.compose.ui.text.AnnotatedString.Builder()
        // indexOf finds only the first occurrence and yields -1 when the phrase is absent from the
        // template; that value is used unchanged as the start of the style and annotation ranges.
        val agreementStart = policyText.indexOf(userAgreement)
        val policyStart = policyText.indexOf(privacyPolicy)
        builder.append(policyText)
        composer.startReplaceGroup(325301787)
        val localColors = ThemeColors.LocalColors
        val agreementScheme = composer.consume(localColors) as AppColorScheme
        composer.endReplaceGroup()
        val agreementColor = agreementScheme.accent()
        val agreementSize = AppUtils.intToSp(12)
        // Worked example: if the template reads "Read the User Agreement now" and the phrase is
        // "User Agreement", agreementStart is 9 and the accent style covers offsets 9 to 23.
        builder.addStyle(androidx.compose.ui.text.w_2(agreementColor, agreementSize, null, null, null, null, null, 0L, null, null, null, 0L,
            null, null, 65532), agreementStart, userAgreement.length + agreementStart)
        val agreementEnd = userAgreement.length + agreementStart
        // Tag the linked words so taps can be matched to them
        builder.addStringAnnotation(userAgreement, userAgreement, agreementStart, agreementEnd)
        composer.startReplaceGroup(325301787)
        val policyScheme = composer.consume(localColors) as AppColorScheme
        composer.endReplaceGroup()
        val policyColor = policyScheme.accent()
        val policySize = AppUtils.intToSp(12)
        builder.addStyle(androidx.compose.ui.text.w_2(policyColor, policySize, null, null, null, null, null, 0L, null, null, null, 0L,
            null, null, 65532), policyStart, privacyPolicy.length + policyStart)
        val policyEnd = privacyPolicy.length + policyStart
        // Tag and item are both the phrase itself, so a handler can find the tapped range by
        // looking the phrase up as a tag.
        builder.addStringAnnotation(privacyPolicy, privacyPolicy, policyStart, policyEnd)
        val annotated = builder.toAnnotatedString()
        composer.endReplaceGroup()
        // Building the annotated text happens even when hidden; only the dialog is conditional,
        // and the hidden branch opens a separately keyed empty group to keep group starts and ends
        // balanced.
        if (visible) {
            composer.startReplaceGroup(-1313895894)
            val shape = RoundedCornerShape(8)
            composer.startReplaceGroup(325301787)
            val dialogScheme = composer.consume(localColors) as AppColorScheme
            composer.endReplaceGroup()
            val background = dialogScheme.dialogBackground
            val policy = SecureFlagPolicy.Inherit
            // Positional DialogProperties: dismiss on back press, dismiss on outside click,
            // inherit the secure flag, use platform default width, decor fits system windows.
            val properties = androidx.compose.ui.window.DialogProperties(true, true, policy, true, true)
            // ((dirty shr 3) and 0xe) moves onDismiss's slot into the callee's first slot;
            // example: a changed onDismiss (32) becomes 4.
            androidx.compose.material.v_2.l(onDismiss,
                androidx.compose.runtime.internal.x_2.I(composer, -238615952, ImageDialogContent(onDismiss, onConfirm, 4)), null,
                cachedComposableFive,
                androidx.compose.runtime.internal.x_2.I(composer, -1692082419,
                    CountrySearchLambda(annotated, userAgreement, onUserAgreement, privacyPolicy, onPrivatePolicy, 1)), shape,
                background, 0L, properties, composer, ((dirty shr 3) and 0xe) or 0x6006c30, 132)
        } else {
            composer.startReplaceGroup(-1328649755)
        }
        composer.endReplaceGroup()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(restartBlock(RemoteComposeLambda(visible, onDismiss, onConfirm, onPrivatePolicy, onUserAgreement, i)))
    }
}

/**
 * Shows a row with a checkbox scaled to 0.8, a 6dp gap and a 10sp sentence with 16dp vertical
 * padding. The sentence joins a register or login prefix, the privacy-policy phrase, a joining
 * word and the user-agreement phrase; the two phrases are in the accent colour. A remembered click
 * handler receives the text, context and both link callbacks. Defaults bit 4 makes isRegister
 * true.
 */
fun AgreementCheckbox(
    checked: Boolean,
    onValueChange: () -> Unit,
    onPrivatePolicy: () -> Unit,
    onUserAgreement: () -> Unit,
    isRegister: Boolean,
    k1: Composer?,
    changed: Int,
    defaults: Int
) {
    val composer = k1 as Composer
    composer.startRestartGroup(-1608055911)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(checked)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onValueChange)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onPrivatePolicy)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onUserAgreement)) 2048 else 1024)
    }
    // Bit 4 of defaults is isRegister's position counting checked as 0; when set, its slot is
    // preset to 0x6000 and not compared.
    val registerDefault = defaults and 0x10
    var isRegister1 = isRegister
    if (registerDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(isRegister)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (registerDefault != 0) {
            isRegister1 = true
        }
        val context = composer.consume(LocalContext) as Context
        composer.startReplaceGroup(1849434622)
        var rememberedPrefix = composer.rememberedValue()
        val empty = Composer.Empty
        // The chosen resource id is remembered with no key, so it stays fixed after the first pass
        // even if isRegister changes later.
        if (rememberedPrefix == empty) {
            rememberedPrefix = if (isRegister1) R.string.HH_Account_RegisterAgreePolicyPre else R.string.HH_Account_LoginAgreePolicyPre
            composer.updateRememberedValue(rememberedPrefix)
        }
        val prefixRes = (rememberedPrefix as Number).toInt()
        composer.endReplaceGroup()
        composer.startReplaceGroup(846512083)
        val builder = androidx.compose.ui.text.AnnotatedString.Builder()
        // Appendable.append on the builder returns the same builder, so afterPrefix, afterPolicy
        // and afterAnd all refer to this one builder and the segments are appended in order.
        val text: Appendable = builder
        composer.startReplaceGroup(846511780)
        val prefixStyle = builder.pushStyle(androidx.compose.ui.text.w_2(x4.r(composer).primaryText(), AppUtils.intToSp(10), null, null, null,
            null, null, 0L, null, null, null, 0L, null, null, 65532))
        // Each segment pushes a style, pushes a string annotation whose tag and value are both
        // that segment's localised text, appends the text and pops the annotation; the finally
        // block pops back to the style's index, so the style stack stays balanced even if a
        // resource lookup throws.
        val afterPrefix = try {
            val prefix = Logger2.stringResource(prefixRes, composer)
            builder.pushStringAnnotation(Logger2.stringResource(prefixRes, composer), prefix)
            val appended = text.append(Logger2.stringResource(prefixRes, composer))
            builder.pop()
            appended
        } finally {
            builder.pop(prefixStyle)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(846522743)
        val policyStyle = builder.pushStyle(androidx.compose.ui.text.w_2(x4.r(composer).accent(), AppUtils.intToSp(10), null, null, null,
            null, null, 0L, null, null, null, 0L, null, null, 65532))
        val afterPolicy = try {
            val policy = Logger2.stringResource(R.string.HH_Me_Setting_PrivacyPolicy, composer)
            builder.pushStringAnnotation(Logger2.stringResource(R.string.HH_Me_Setting_PrivacyPolicy, composer), policy)
            val appended = afterPrefix.append(Logger2.stringResource(R.string.HH_Me_Setting_PrivacyPolicy, composer))
            builder.pop()
            appended
        } finally {
            builder.pop(policyStyle)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(846536268)
        val andStyle = builder.pushStyle(androidx.compose.ui.text.w_2(x4.r(composer).primaryText(), AppUtils.intToSp(10), null, null, null,
            null, null, 0L, null, null, null, 0L, null, null, 65532))
        val afterAnd = try {
            val and = Logger2.stringResource(R.string.HH_Account_AgreePolicyAnd, composer)
            builder.pushStringAnnotation(Logger2.stringResource(R.string.HH_Account_AgreePolicyAnd, composer), and)
            val appended = afterPolicy.append(Logger2.stringResource(R.string.HH_Account_AgreePolicyAnd, composer))
            builder.pop()
            appended
        } finally {
            builder.pop(andStyle)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(846549463)
        val agreementStyle = builder.pushStyle(androidx.compose.ui.text.w_2(x4.r(composer).accent(), AppUtils.intToSp(10), null, null, null,
            null, null, 0L, null, null, null, 0L, null, null, 65532))
        try {
            val agreement = Logger2.stringResource(R.string.HH_Me_Setting_UserAgreement, composer)
            builder.pushStringAnnotation(Logger2.stringResource(R.string.HH_Me_Setting_UserAgreement, composer), agreement)
            afterAnd.append(Logger2.stringResource(R.string.HH_Me_Setting_UserAgreement, composer))
            builder.pop()
        } finally {
            builder.pop(agreementStyle)
        }
        composer.endReplaceGroup()
        val annotated = builder.toAnnotatedString()
        composer.endReplaceGroup()
        val arrangement = androidx.compose.foundation.layout.Arrangement.Center
        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
        val modifier = Modifier
        val fillMaxWidth = Modifier.fillMaxWidth()
        composer.startReplaceGroup(693286680)
        val measurePolicy = u1_2.l(arrangement, centerVertically, composer)
        composer.startReplaceGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = androidx.compose.ui.node.j_2.I
        val content = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.x_2.D(composer, measurePolicy, androidx.compose.ui.node.j_2.c)
        androidx.compose.runtime.x_2.D(composer, localMap, androidx.compose.ui.node.j_2.b)
        val setCompositeKeyHash = androidx.compose.ui.node.j_2.f
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            l_2.C(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        l_2.D(0, content, t2_2(composer), composer, 2058660585)
        // Colours for the checkbox come from v_2.n given the accent and primary text colours, read
        // on every pass from x4.r(composer).
        val checkboxColors = androidx.compose.material.v_2.n(x4.r(composer).accent(), x4.r(composer).primaryText(), composer, 4)
        // checked and onValueChange's slots are forwarded unchanged into the checkbox call, so it
        // can skip its own comparisons when this call already knows both are unchanged.
        w3_2.l(checked, onValueChange, Modifier.scale(0.8f), false, null, checkboxColors, composer,
            (dirty and 0xe) or 0x180 or (dirty and 0x70), 24)
        androidx.compose.foundation.layout.I_2.o(composer, modifier.width(6f.dp))
        val verticalPadding = 16f
        val textModifier = modifier.padding(top = verticalPadding.dp, bottom = verticalPadding.dp)
        composer.startReplaceGroup(-1224400529)
        // The non-short-circuit or evaluates both composer.changed calls on every pass, so each
        // comparison slot is read every time. The wrapper is rebuilt when the text or context
        // differ or either link callback's slot reads changed (256 or 2048).
        val invalid = composer.changed(annotated) or composer.changedInstance(context) or ((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048)
        var rememberedClick = composer.rememberedValue()
        if (invalid || rememberedClick == empty) {
            val clickHandler = MultiActionLambda(2, annotated, context, onPrivatePolicy, onUserAgreement)
            composer.updateRememberedValue(clickHandler)
            rememberedClick = clickHandler
        }
        val onTextClick = rememberedClick as Function1<*, *>
        composer.endReplaceGroup()
        f2_2.a(annotated, textModifier, null, false, 0, 0, null, onTextClick, composer, 48, 124)
        l_2.G(composer, false, true, false, false)
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(restartBlock(SelectableContentInvoker(checked, onValueChange, onPrivatePolicy, onUserAgreement, isRegister1, changed, defaults)))
    }
}

/**
 * Builds an explicit crop intent for imageUri that asks for a square JPEG of 300 by 300 written to
 * a new file. On API 24 and above it uses a FileProvider content URI, returns null when no
 * activity handles the crop action, and targets the first matching activity. Below 24 it returns
 * an implicit intent with a file URI output. The launcher receiver is not read.
 */
fun androidx.activity.compose.ManagedActivityResultLauncher<Intent, *>.buildCropIntent(context: Context, imageUri: Uri): Intent? {
    if (Build.VERSION.SDK_INT >= 24) {
        // Mode 3 is FLAG_GRANT_READ_URI_PERMISSION (1) plus FLAG_GRANT_WRITE_URI_PERMISSION (2),
        // granted to the hard-coded camera package before any handler lookup.
        context.grantUriPermission("com.android.camera", imageUri, 3)
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(imageUri, "image/*")
        // Flags 0 means no match filtering; only the first entry of the result is used for both
        // the permission grant and the explicit component.
        val list = context.packageManager.queryIntentActivities(intent, 0)
        if (list.isNotEmpty()) {
            context.grantUriPermission(list[0].activityInfo.packageName, imageUri, 3)
        }
        // An empty result makes the method return null, so callers must check before launching.
        if (list.size != 0) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra("crop", "true")
            intent.putExtra("scale", true)
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            intent.putExtra("outputX", 300)
            intent.putExtra("outputY", 300)
            // The file name is the current time in milliseconds plus "_CROP.jpg", for example
            // 123456_CROP.jpg, so each call targets a new file.
            val file = PhotoPermissionController.getCorpFile(context, "${System.currentTimeMillis()}_CROP.jpg")
            intent.putExtra("ImagePath", file.absolutePath)
            // The authority is the app's package name plus ".fileprovider";
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths configured for that provider.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            intent.putExtra("return-data", false)
            intent.putExtra("output", uri)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            // The copy keeps every extra and flag set so far; naming the first handler's component
            // makes the launch go straight to the package that just received read and write grants
            // on the output URI.
            val cropIntent = Intent(intent)
            val info = list[0]
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // This second grant covers the output URI, separate from the input imageUri grant made
            // earlier, so the crop activity can write its result.
            context.grantUriPermission(info.activityInfo.packageName, uri, 3)
            val activityInfo = info.activityInfo
            cropIntent.component = ComponentName(activityInfo.packageName, activityInfo.name)
            return cropIntent
        }
        return null
    }
    val file = PhotoPermissionController.getCorpFile(context, "${System.currentTimeMillis()}_CROP.jpg")
    file.absolutePath
    // Below API 24 the output is a plain file URI built from the same timestamped file, and no
    // handler lookup or component is set.
    val uri = Uri.fromFile(file)
    val intent = Intent("com.android.camera.action.CROP")
    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.setDataAndType(imageUri, "image/*")
    intent.putExtra("crop", "true")
    intent.putExtra("scale", true)
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
    intent.putExtra("noFaceDetection", true)
    intent.putExtra("return-data", false)
    intent.putExtra("output", uri)
    return intent
}

/**
 * Shows content in a dialog via a4_2.l while visible is true, built with DialogProperties that
 * turn off platform default width. The layout goes to SliderThumbLambda with the modifier,
 * onDismiss, the vertical offset in dp and the alignment. Defaults bit 2 selects BottomCenter and
 * bit 3 a 32f offset.
 */
fun BottomSheetDialog(
    modifier: Modifier?,
    visible: Boolean,
    alignment: androidx.compose.ui.Alignment?,
    verticalOffset: Float,
    onDismiss: () -> Unit,
    content: ComposableLambda,
    k1: Composer?,
    changed: Int,
    defaults: Int
) {
    val composer = k1 as Composer
    composer.startRestartGroup(-705877168)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(visible)) 32 else 16)
    }
    // Bits 2 and 3 of defaults are alignment's and verticalOffset's positions counting modifier as
    // 0; each defaulted slot is preset, 0x180 or 0xc00, instead of being compared.
    val alignmentDefault = defaults and 4
    var alignment1 = alignment
    if (alignmentDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(alignment)) 256 else 128)
    }
    val offsetDefault = defaults and 8
    var verticalOffset1 = verticalOffset
    if (offsetDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(verticalOffset)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onDismiss)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 131072 else 65536)
    }
    // Mask 0x12493 checks bit 0 and the low bit of six slots, and 74898 is all six unchanged; a
    // changed content lambda (131072) fails it and reruns the body.
    if ((0x12493 and dirty) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (alignmentDefault != 0) {
            alignment1 = androidx.compose.ui.Alignment.BottomCenter
        }
        if (offsetDefault != 0) {
            verticalOffset1 = 32f
        }
        if (visible) {
            composer.startReplaceGroup(-626536356)
            composer.startReplaceGroup(5004770)
            // Slot 4 (0xe000) is onDismiss; 16384 means changed and rebuilds the
            // PhoneNavigateAction(15, ...) wrapper handed to the dialog as its dismiss request.
            val invalid = (dirty and 0xe000) == 16384
            var remembered = composer.rememberedValue()
            if (invalid || remembered == Composer.Empty) {
                remembered = PhoneNavigateAction(15, onDismiss)
                composer.updateRememberedValue(remembered)
            }
            val dismissAction = remembered as Function0<*>
            composer.endReplaceGroup()
            a4_2.l(dismissAction,
                androidx.compose.ui.window.DialogProperties(true, true, SecureFlagPolicy.Inherit, false, true),
                androidx.compose.runtime.internal.x_2.I(composer, -804363810,
                    SliderThumbLambda(modifier ?: Modifier, onDismiss, verticalOffset1.dp, alignment1 ?: androidx.compose.ui.Alignment.BottomCenter, content as @androidx.compose.runtime.Composable () -> Unit)), composer, 432, 0)
        } else {
            // The hidden branch opens an empty, separately keyed group so the endReplaceGroup
            // below always closes exactly one group.
            composer.startReplaceGroup(-638029358)
        }
        composer.endReplaceGroup()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(restartBlock(AlignedContentInvoker(modifier, visible, alignment1, verticalOffset1, onDismiss, content, changed, defaults)))
    }
}

/**
 * Shows a titled confirm dialog via v_2.l when visible is true: TextContentRenderer draws the
 * title and body, and RemoteContentLambda draws the buttons with onCancel, onConfirm and the two
 * labels. onCancel is also the dismiss callback, and the theme's dialog background and 8 percent
 * rounded corners style it.
 */
fun ConfirmDialog(
    visible: Boolean,
    title: String,
    content: String,
    confirmText: String?,
    cancelText: String?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    k1: Composer?,
    i: Int
) {
    val composer = k1 as Composer
    composer.startRestartGroup(-205983883)
    var changed1 = if ((i and 6) == 0) (if (composer.changed(visible)) 4 else 2) or i else i
    if ((i and 0x30) == 0) {
        changed1 = changed1 or (if (composer.changed(title)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        changed1 = changed1 or (if (composer.changed(content)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        // Slots 3 and 4 (confirmText, cancelText) are set straight to their unchanged value, 0x400
        // and 0x2000, without asking the composer, so they never trigger a rerun.
        changed1 = changed1 or 0x400
    }
    if ((i and 0x6000) == 0) {
        changed1 = changed1 or 0x2000
    }
    if ((0x30000 and i) == 0) {
        changed1 = changed1 or (if (composer.changedInstance(onConfirm)) 131072 else 65536)
    }
    if ((0x180000 and i) == 0) {
        changed1 = changed1 or (if (composer.changedInstance(onCancel)) 1048576 else 524288)
    }
    val confirmText3: String?
    val cancelText3: String?
    if ((0x92493 and changed1) == 599186 && composer.skipping) {
        composer.skipToGroupEnd()
        confirmText3 = confirmText
        cancelText3 = cancelText
    } else {
        composer.startDefaults()
        val dirty: Int
        // A forced rerun with valid stored defaults keeps the passed labels; in the other branch
        // both labels come from the agree and cancel string resources.
        if ((i and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            confirmText3 = confirmText
            cancelText3 = cancelText
            // Clearing bits 10 to 15 drops the two label slots from dirty, in both branches,
            // before the mask is passed on.
            dirty = changed1 and 0xfc00.inv()
        } else {
            confirmText3 = Logger2.stringResource(R.string.HH_Account_Agree, composer)
            cancelText3 = Logger2.stringResource(R.string.HH_Account_Cancel, composer)
            dirty = changed1 and 0xfc00.inv()
        }
        composer.endDefaults()
        if (visible) {
            composer.startReplaceGroup(1042854739)
            val shape = RoundedCornerShape(8)
            composer.startReplaceGroup(325301787)
            val scheme = composer.consume(ThemeColors.LocalColors) as AppColorScheme
            composer.endReplaceGroup()
            val containerColor = scheme.dialogBackground
            val dialogProperties = androidx.compose.ui.window.DialogProperties(true, true, SecureFlagPolicy.Inherit, true, true)
            // ((dirty shr 18) and 0xe) moves onCancel's slot, bits 19 to 21, into the callee's
            // first slot; example: a changed onCancel (1048576) becomes 4.
            androidx.compose.material.v_2.l(onCancel,
                androidx.compose.runtime.internal.x_2.I(composer, 1269153480,
                    RemoteContentLambda(onCancel, onConfirm, cancelText3, confirmText3, 1)), null,
                androidx.compose.runtime.internal.x_2.I(composer, -2044859002, TextContentRenderer(title, 0)),
                androidx.compose.runtime.internal.x_2.I(composer, 593102053, TextContentRenderer(content, 1)), shape,
                containerColor, 0L, dialogProperties, composer, ((dirty shr 18) and 0xe) or 0x6006c30, 132)
        } else {
            composer.startReplaceGroup(1015409261)
        }
        composer.endReplaceGroup()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block carries the resolved labels, confirmText3 and cancelText3, with the
        // original i, so a restart compares each argument afresh.
        endRestartGroup.updateScope(restartBlock(LabeledFieldInvoker(visible, title, content, confirmText3, cancelText3, onConfirm, onCancel, i)))
    }
}

/** The restart lambdas are Java Function2 classes over (Composer, Int); updateScope takes them as that type. */
@Suppress("UNCHECKED_CAST")
private fun restartBlock(block: Function2<*, *, *>): (Composer, Int) -> Unit = block as (Composer, Int) -> Unit
