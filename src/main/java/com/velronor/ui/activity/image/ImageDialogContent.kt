@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

/*
 * Builds the contents of several small dialogs and panels in Compose, choosing one layout from
 * `variant` each time the object is invoked with a composer and an Int. The two callbacks are its
 * only behaviour. onFirstAction always goes to the first control (cancel, camera, the first
 * button, or the second argument of BindDeviceContent), and onSecondAction goes to the second.
 * Variants 0 and 3 share one layout, a title column above a two-button row, and differ only in the
 * title string. Variant 1 installs a remembered effect and then hands off to BindDeviceContent,
 * variant 2 stacks two clickable text lines, and every other value builds a plain two-button row.
 * Nothing is kept between calls except what is stored through the composer.
 */
package com.velronor.ui.activity.image

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.material.i7_2
import androidx.compose.material3.e2_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.graphics.a0_2
import com.google.android.gms.internal.measurement.x4
import com.velronor.ui.binddevice.BindDeviceScreens
import com.velronor.ui.sign.signin.phonepassword.PhonePasswordDefaultsProvider
import com.velronor.ui.sign.signup.phone.PhoneNavigateAction
import app.camera.Logger2
import androidx.compose.foundation.shape.RoundedCornerShape
import app.systembar.SystemBarsEffect
import app.systembar.ViewWindowHolder
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip

/**
 * Has no mutable state. The callbacks and variant are fixed at construction, so one instance
 * always renders the same branch, and a host that wants another layout needs a new instance with a
 * different variant.
 */
class ImageDialogContent(
    val onFirstAction: () -> Unit,
    val onSecondAction: () -> Unit,
    val variant: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be an Composer and p2 an Int, or the casts at the top of each
     * branch throw ClassCastException. The result is Unit whichever branch runs, including the
     * short path.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        // Only 0 to 3 have their own branches. Any other value, for example 4 or -1, falls through
        // to the plain two-button row at the end.
        when (variant) {
            0 -> {
                // "Save to album" confirmation: title plus cancel / agree buttons
                val composer = p1 as Composer
                // Short path: when the low two bits of p2 equal 2 and y() returns true, only L()
                // is called and nothing below is emitted. Example: p2 = 6 gives 6 and 3 = 2, so
                // the outcome depends on y(); p2 = 7 gives 3, so the full layout is always built.
                if (((p2 as Int) and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    // sidePadding is reused later as the gap between title and buttons, so
                    // changing it moves both the outer edge and that gap.
                    val sidePadding = 32f
                    // bottomPadding is reused later as the gap between the two buttons.
                    val bottomPadding = 16f
                    // Outer padding for the whole column. sidePadding (32) fills three of the four
                    // values and bottomPadding (16) the last, and all are applied after
                    // fillMaxWidth.
                    val paddedModifier = fillMaxWidth.padding(sidePadding.dp, sidePadding.dp, sidePadding.dp, bottomPadding.dp)
                    val composerImpl = composer as Composer
                    // From here to the l_2.D call the code follows a fixed order that every
                    // container block in this file repeats: Q, the measure policy, Q again, read P
                    // and k(), T(), then j or e0 depending on O, then the x_2.D setters and the
                    // key-hash check. Keep that order when editing any of the copies.
                    composerImpl.startReplaceGroup(-483455358)
                    // Column measure policy built from Arrangement.Top and Alignment.Start. It is computed
                    // before the node branch so that x_2.D can write it through setMeasurePolicy
                    // afterwards.
                    val columnPolicy = b0_2.l(
                        androidx.compose.foundation.layout.Arrangement.Top,
                        androidx.compose.ui.Alignment.Start,
                        composerImpl,
                    )
                    composerImpl.startReplaceGroup(-1323940314)
                    // P is read here, before T(), and this same value is compared with G() and
                    // handed to l_2.C further down.
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    // nodeFactory is used by the column and later by the row in this branch, so
                    // both containers are created by the same factory.
                    val nodeFactory = androidx.compose.ui.node.j_2.I
                    val columnContent = androidx.compose.ui.layout.t_2.k(paddedModifier)
                    composerImpl.startReusableNode()
                    // O selects the path. When it is true, j(nodeFactory) is called; when it is
                    // false, e0() is called instead. The x_2.D setters below run on both paths.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.j_2.c
                    x_2.D(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.j_2.b
                    x_2.D(composerImpl, columnLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.j_2.f
                    // l_2.C runs when O is true or when G() differs from columnKeyHash. On a pass
                    // where O is false and G() already equals the hash, the call is skipped.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.C(
                            columnKeyHash,
                            composerImpl,
                            columnKeyHash,
                            setKeyHash,
                        )
                    }
                    // Everything from here up to the two closing l_2.G calls is emitted after this
                    // call and belongs inside the column built on paddedModifier.
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.D(
                        0,
                        columnContent,
                        t2_2(composerImpl),
                        composerImpl,
                        2058660585,
                    )
                    // Title from HH_Album_SaveToAlbum. This is the only line that differs from
                    // variant 3, whose layout is otherwise a copy, so a layout change here has to
                    // be made there too to keep the two dialogs alike.
                    val title = Logger2.stringResource(
                        com.jalsanor.gopro.R.string.HH_Album_SaveToAlbum,
                        composerImpl,
                    )
                    val titleSize = 18.sp
                    // Title at 18sp with colour o() from x4.r(composerImpl) and style c(3), the
                    // same style the two button labels use. fillMaxWidth is its modifier.
                    i7_2.I(
                        title, fillMaxWidth, x4.r(composerImpl).o(), titleSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3120, 0,
                        130544,
                    )
                    // Gap between the title and the button row, taken from sidePadding (32).
                    androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(sidePadding.dp))
                    // Button row
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    composerImpl.startReplaceGroup(693286680)
                    // Row policy from Arrangement.Start and centerVertically. The row repeats the column's
                    // node setup on rowContent built from fillMaxWidth and reuses nodeFactory,
                    // setMeasurePolicy and setLocals from the column.
                    val rowPolicy = u1_2.l(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composerImpl)
                    composerImpl.startReplaceGroup(-1323940314)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    x_2.D(composerImpl, rowPolicy, setMeasurePolicy)
                    x_2.D(composerImpl, rowLocals, setLocals)
                    // Same rule as for the column: l_2.C runs when O is true or when G() differs
                    // from rowKeyHash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.C(
                            rowKeyHash,
                            composerImpl,
                            rowKeyHash,
                            setKeyHash,
                        )
                    }
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.D(
                        0,
                        rowContent,
                        t2_2(composerImpl),
                        composerImpl,
                        2058660585,
                    )
                    val cancelText = Logger2.stringResource(
                        com.jalsanor.gopro.R.string.HH_Account_Cancel,
                        composerImpl,
                    )
                    val cancelColor = x4.r(composerImpl).e()
                    val cancelTextSize = 16.sp
                    // The cancel label's modifier is built inside-out: l_2.K on the bare modifier,
                    // then the 20 rounded shape, then the c() fill with rectangleShape, then 12
                    // top and bottom through I_2.n. Modifier order matters in Compose, so moving
                    // the padding step ahead of the fill step changes which area gets filled.
                    val cancelWeighted = androidx.privacysandbox.ads.adservices.java.internal.l_2.K(modifier)
                    // cornerRadius is shared by both buttons, so the two change together.
                    val cornerRadius = 20f
                    val cancelClipped = cancelWeighted.clip(RoundedCornerShape(cornerRadius.dp))
                    val cancelBackground = x4.r(composerImpl).c()
                    val rectangleShape = a0_2.l
                    val cancelFilled = androidx.compose.foundation.r_2.b(cancelClipped, cancelBackground, rectangleShape)
                    // verticalPadding (12) goes into the second and fourth values of I_2.n, with 0
                    // in the first and third, for both buttons.
                    val verticalPadding = 12f
                    val cancelModifier = cancelFilled.padding(top = verticalPadding.dp, bottom = verticalPadding.dp)
                    // Reads the stored slot. When it equals empty (j_2.l), l_2.m(composerImpl)
                    // supplies the interaction source; otherwise the value read by G() is reused
                    // as is. Either way the result is cast to interaction.k, which throws if the
                    // slot holds another type.
                    composerImpl.startReplaceGroup(1849434622)
                    val rememberedCancelSource = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    val cancelInteraction = (
                        if (rememberedCancelSource == empty) {
                            androidx.privacysandbox.ads.adservices.java.internal.l_2.m(composerImpl)
                        } else {
                            rememberedCancelSource
                        }
                        ) as MutableInteractionSource
                    composerImpl.endReplaceGroup()
                    // The clickable from r_2.d wires onFirstAction to the cancel label with
                    // cancelInteraction. The label uses 16sp, colour e() and the same c(3) style
                    // as the title.
                    i7_2.I(
                        cancelText,
                        androidx.compose.foundation.r_2.d(cancelModifier, cancelInteraction, null, false, null, onFirstAction, 28),
                        cancelColor, cancelTextSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0,
                        130544,
                    )
                    // Gap between cancel and agree, taken from bottomPadding (16).
                    androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.width(bottomPadding.dp))
                    val agreeText = Logger2.stringResource(
                        com.jalsanor.gopro.R.string.HH_Account_Agree,
                        composerImpl,
                    )
                    val agreeColor = x4.r(composerImpl).g()
                    val agreeTextSize = 16.sp
                    // Same chain as the cancel button but with fill colour l() and text colour
                    // g(). cornerRadius and verticalPadding are shared with cancel.
                    val agreeModifier = (androidx.compose.foundation.r_2.b(
                            androidx.privacysandbox.ads.adservices.java.internal.l_2.K(modifier).clip(RoundedCornerShape(cornerRadius.dp)),
                            x4.r(composerImpl).l(),
                            rectangleShape,
                        )).padding(top = verticalPadding.dp, bottom = verticalPadding.dp)
                    // A lookup separate from cancelInteraction, so when both reads return empty,
                    // each button gets its own l_2.m result rather than sharing one.
                    composerImpl.startReplaceGroup(1849434622)
                    val rememberedAgreeSource = composerImpl.rememberedValue()
                    val agreeInteraction = (
                        if (rememberedAgreeSource == empty) {
                            androidx.privacysandbox.ads.adservices.java.internal.l_2.m(composerImpl)
                        } else {
                            rememberedAgreeSource
                        }
                        ) as MutableInteractionSource
                    composerImpl.endReplaceGroup()
                    // onSecondAction is wired to the agree label. Swapping the two i7_2.I blocks
                    // would swap both the label order and which callback sits on which side.
                    i7_2.I(
                        agreeText,
                        androidx.compose.foundation.r_2.d(agreeModifier, agreeInteraction, null, false, null, onSecondAction, 28),
                        agreeColor, agreeTextSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0,
                        130544,
                    )
                    // Two identical closing calls, one for each container started in this branch
                    // (row and column). Branches that start a single container make a single call.
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Variant 1: viewWindow from rememberViewWindow and darkIcons, the negation of
                    // r_2.i(composer), are the two keys for the effect below.
                    val rememberWindow: @androidx.compose.runtime.Composable () -> ViewWindowHolder = { SystemBarsEffect.rememberViewWindow() }
                    @Suppress("UNCHECKED_CAST")
                    val viewWindow = (rememberWindow as (Composer, Int) -> ViewWindowHolder)(composer, 1)
                    val darkIcons = !androidx.compose.foundation.r_2.i(composer)
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1633490746)
                    // Uses the non-short-circuit or, so c(viewWindow) and d(darkIcons) are both
                    // called on every full pass, whatever the first one returns.
                    val changed = composerImpl.changed(viewWindow) or composerImpl.changed(darkIcons)
                    var rememberedEffect = composerImpl.rememberedValue()
                    // A new ImageSaveAction(viewWindow, darkIcons, 1) is built and passed to b0
                    // when either key changed or the slot still equals the empty marker; otherwise
                    // the stored instance is kept. Example: the first pass reads empty and builds
                    // one, and a later pass with the same window and same darkIcons reuses it.
                    if (changed || rememberedEffect == Composer.Empty) {
                        rememberedEffect = ImageSaveAction(viewWindow, darkIcons, 1)
                        composerImpl.updateRememberedValue(rememberedEffect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val effect = rememberedEffect as () -> Unit
                    composerImpl.endReplaceGroup()
                    // q0_2.b gets the effect only after q(false) closes the lookup.
                    // BindDeviceContent then receives null first and both callbacks unchanged.
                    q0_2.b(effect, composerImpl)
                    BindDeviceScreens.BindDeviceContent(null, onFirstAction, onSecondAction, composerImpl, 0)
                }
            }
            2 -> {
                // Camera / album picker
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Variant 2: a column centred through Arrangement.Center and Alignment.CenterHorizontally. Its
                    // padded modifier applies w1_2.i to fillMaxWidth and then a padding of 24.
                    val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                    val centerArrangement = androidx.compose.foundation.layout.Arrangement.Center
                    val modifier = Modifier
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    val paddedModifier = w1_2.i(fillMaxWidth).padding(24f.dp)
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(1849434622)
                    var rememberedPanelClick = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    // Unlike the camera and album clicks, no key is checked here.
                    // PhonePasswordDefaultsProvider(9) is created only when the slot equals empty,
                    // so the first instance is kept on later passes.
                    if (rememberedPanelClick == empty) {
                        rememberedPanelClick = PhonePasswordDefaultsProvider(9)
                        composerImpl.updateRememberedValue(rememberedPanelClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val panelClick = rememberedPanelClick as () -> Unit
                    composerImpl.endReplaceGroup()
                    // The whole column gets panelClick through r_2.e. The camera and album lines
                    // inside get their own r_2.e clickables carrying the callbacks, separate from
                    // this one.
                    val panelModifier = androidx.compose.foundation.r_2.e(7, paddedModifier, panelClick, false)
                    composerImpl.startReplaceGroup(-483455358)
                    val columnPolicy = b0_2.l(centerArrangement, centerHorizontally, composerImpl)
                    composerImpl.startReplaceGroup(-1323940314)
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val nodeFactory = androidx.compose.ui.node.j_2.I
                    val columnContent = androidx.compose.ui.layout.t_2.k(panelModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    x_2.D(composerImpl, columnPolicy, androidx.compose.ui.node.j_2.c)
                    x_2.D(composerImpl, columnLocals, androidx.compose.ui.node.j_2.b)
                    val setKeyHash = androidx.compose.ui.node.j_2.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.C(
                            columnKeyHash,
                            composerImpl,
                            columnKeyHash,
                            setKeyHash,
                        )
                    }
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.D(
                        0,
                        columnContent,
                        t2_2(composerImpl),
                        composerImpl,
                        2058660585,
                    )
                    val cameraText = Logger2.stringResource(
                        com.jalsanor.gopro.R.string.HH_Tabbar_Camera,
                        composerImpl,
                    )
                    val cameraTextSize = 14.sp
                    val cameraLineHeight = 24.sp
                    // Colours are read from ThemeColors.LocalColors through h() and cast to
                    // AppColorScheme, which throws if the provided value has another type. Both
                    // lines use textColor().
                    composerImpl.startReplaceGroup(325301787)
                    val localColors = ThemeColors.LocalColors
                    val cameraColors = composerImpl.consume(localColors) as AppColorScheme
                    composerImpl.endReplaceGroup()
                    val cameraColor = cameraColors.textColor()
                    composerImpl.startReplaceGroup(5004770)
                    val cameraAction = onFirstAction
                    // Keyed on onFirstAction: a new PhoneNavigateAction(6, cameraAction) is stored
                    // when cameraChanged is true or the slot is empty. Example: a parent that
                    // passes a fresh lambda on every pass gets a new wrapper on every pass, while
                    // a stable callback keeps the first wrapper.
                    val cameraChanged = composerImpl.changed(cameraAction)
                    var rememberedCameraClick = composerImpl.rememberedValue()
                    if (cameraChanged || rememberedCameraClick == empty) {
                        rememberedCameraClick = PhoneNavigateAction(6, cameraAction)
                        composerImpl.updateRememberedValue(rememberedCameraClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val cameraClick = rememberedCameraClick as () -> Unit
                    composerImpl.endReplaceGroup()
                    // Camera line: 14sp text with a 24sp line height and style c(3). cameraClick
                    // is attached to fillMaxWidth, not to the padded column modifier.
                    e2_2.I(
                        cameraText,
                        androidx.compose.foundation.r_2.e(7, fillMaxWidth, cameraClick, false),
                        cameraColor, cameraTextSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.c(3), cameraLineHeight, 0, false, 0, 0, null, null, composerImpl,
                        3072, 6, 129520,
                    )
                    // Fixed 12 gap between the camera and album lines.
                    androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(12f.dp))
                    val albumText = Logger2.stringResource(
                        com.jalsanor.gopro.R.string.HH_Tabbar_Album,
                        composerImpl,
                    )
                    val albumTextSize = 14.sp
                    val albumLineHeight = 24.sp
                    composerImpl.startReplaceGroup(325301787)
                    // Reads LocalColors a second time rather than reusing cameraColors, with the
                    // same cast rule.
                    val albumColors = composerImpl.consume(localColors) as AppColorScheme
                    composerImpl.endReplaceGroup()
                    val albumColor = albumColors.textColor()
                    composerImpl.startReplaceGroup(5004770)
                    val albumAction = onSecondAction
                    val albumChanged = composerImpl.changed(albumAction)
                    var rememberedAlbumClick = composerImpl.rememberedValue()
                    // Same rule as the camera click, with PhoneNavigateAction(7, albumAction)
                    // keyed on onSecondAction.
                    if (albumChanged || rememberedAlbumClick == empty) {
                        rememberedAlbumClick = PhoneNavigateAction(7, albumAction)
                        composerImpl.updateRememberedValue(rememberedAlbumClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val albumClick = rememberedAlbumClick as () -> Unit
                    composerImpl.endReplaceGroup()
                    e2_2.I(
                        albumText,
                        androidx.compose.foundation.r_2.e(7, fillMaxWidth, albumClick, false),
                        albumColor, albumTextSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.c(3), albumLineHeight, 0, false, 0, 0, null, null, composerImpl,
                        3072, 6, 129520,
                    )
                    // One closing call for the single column started in this branch.
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
                }
            }
            3 -> {
                // File permission request: title plus cancel / agree buttons
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    val sidePadding = 32f
                    val bottomPadding = 16f
                    val paddedModifier = fillMaxWidth.padding(sidePadding.dp, sidePadding.dp, sidePadding.dp, bottomPadding.dp)
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-483455358)
                    val columnPolicy = b0_2.l(
                        androidx.compose.foundation.layout.Arrangement.Top,
                        androidx.compose.ui.Alignment.Start,
                        composerImpl,
                    )
                    composerImpl.startReplaceGroup(-1323940314)
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val nodeFactory = androidx.compose.ui.node.j_2.I
                    val columnContent = androidx.compose.ui.layout.t_2.k(paddedModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.j_2.c
                    x_2.D(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.j_2.b
                    x_2.D(composerImpl, columnLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.j_2.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.C(
                            columnKeyHash,
                            composerImpl,
                            columnKeyHash,
                            setKeyHash,
                        )
                    }
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.D(
                        0,
                        columnContent,
                        t2_2(composerImpl),
                        composerImpl,
                        2058660585,
                    )
                    // Title from HH_Authority_FilePermission, the only difference from variant 0.
                    // Every value below matches that branch.
                    val title = Logger2.stringResource(
                        com.jalsanor.gopro.R.string.HH_Authority_FilePermission,
                        composerImpl,
                    )
                    val titleSize = 18.sp
                    i7_2.I(
                        title, fillMaxWidth, x4.r(composerImpl).o(), titleSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3120, 0,
                        130544,
                    )
                    androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(sidePadding.dp))
                    // Button row
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    composerImpl.startReplaceGroup(693286680)
                    val rowPolicy = u1_2.l(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composerImpl)
                    composerImpl.startReplaceGroup(-1323940314)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    x_2.D(composerImpl, rowPolicy, setMeasurePolicy)
                    x_2.D(composerImpl, rowLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.C(
                            rowKeyHash,
                            composerImpl,
                            rowKeyHash,
                            setKeyHash,
                        )
                    }
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.D(
                        0,
                        rowContent,
                        t2_2(composerImpl),
                        composerImpl,
                        2058660585,
                    )
                    val cancelText = Logger2.stringResource(
                        com.jalsanor.gopro.R.string.HH_Account_Cancel,
                        composerImpl,
                    )
                    val cancelColor = x4.r(composerImpl).e()
                    val cancelTextSize = 16.sp
                    val cancelWeighted = androidx.privacysandbox.ads.adservices.java.internal.l_2.K(modifier)
                    val cornerRadius = 20f
                    val cancelClipped = cancelWeighted.clip(RoundedCornerShape(cornerRadius.dp))
                    val cancelBackground = x4.r(composerImpl).c()
                    val rectangleShape = a0_2.l
                    val cancelFilled = androidx.compose.foundation.r_2.b(cancelClipped, cancelBackground, rectangleShape)
                    val verticalPadding = 12f
                    val cancelModifier = cancelFilled.padding(top = verticalPadding.dp, bottom = verticalPadding.dp)
                    composerImpl.startReplaceGroup(1849434622)
                    val rememberedCancelSource = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    val cancelInteraction = (
                        if (rememberedCancelSource == empty) {
                            androidx.privacysandbox.ads.adservices.java.internal.l_2.m(composerImpl)
                        } else {
                            rememberedCancelSource
                        }
                        ) as MutableInteractionSource
                    composerImpl.endReplaceGroup()
                    i7_2.I(
                        cancelText,
                        androidx.compose.foundation.r_2.d(cancelModifier, cancelInteraction, null, false, null, onFirstAction, 28),
                        cancelColor, cancelTextSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0,
                        130544,
                    )
                    androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.width(bottomPadding.dp))
                    val agreeText = Logger2.stringResource(
                        com.jalsanor.gopro.R.string.HH_Account_Agree,
                        composerImpl,
                    )
                    val agreeColor = x4.r(composerImpl).g()
                    val agreeTextSize = 16.sp
                    val agreeModifier = (androidx.compose.foundation.r_2.b(
                            androidx.privacysandbox.ads.adservices.java.internal.l_2.K(modifier).clip(RoundedCornerShape(cornerRadius.dp)),
                            x4.r(composerImpl).l(),
                            rectangleShape,
                        )).padding(top = verticalPadding.dp, bottom = verticalPadding.dp)
                    composerImpl.startReplaceGroup(1849434622)
                    val rememberedAgreeSource = composerImpl.rememberedValue()
                    val agreeInteraction = (
                        if (rememberedAgreeSource == empty) {
                            androidx.privacysandbox.ads.adservices.java.internal.l_2.m(composerImpl)
                        } else {
                            rememberedAgreeSource
                        }
                        ) as MutableInteractionSource
                    composerImpl.endReplaceGroup()
                    i7_2.I(
                        agreeText,
                        androidx.compose.foundation.r_2.d(agreeModifier, agreeInteraction, null, false, null, onSecondAction, 28),
                        agreeColor, agreeTextSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0,
                        130544,
                    )
                    // Two closing calls, matching the row and the column started in this branch.
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
                }
            }
            else -> {
                // Row of two buttons
                val composer = p1 as Composer
                // Fallback for any variant outside 0 to 3, with the same short-path check as the
                // other branches.
                if (((p2 as Int) and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    val centerArrangement = androidx.compose.foundation.layout.Arrangement.Center
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(693286680)
                    // Row centred with Arrangement.Center and centerVertically. No spacer or padding is added
                    // between the two buttons.
                    val rowPolicy = u1_2.l(centerArrangement, centerVertically, composerImpl)
                    composerImpl.startReplaceGroup(-1323940314)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val nodeFactory = androidx.compose.ui.node.j_2.I
                    val rowContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    x_2.D(composerImpl, rowPolicy, androidx.compose.ui.node.j_2.c)
                    x_2.D(composerImpl, rowLocals, androidx.compose.ui.node.j_2.b)
                    val setKeyHash = androidx.compose.ui.node.j_2.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.C(
                            rowKeyHash,
                            composerImpl,
                            rowKeyHash,
                            setKeyHash,
                        )
                    }
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.D(
                        0,
                        rowContent,
                        t2_2(composerImpl),
                        composerImpl,
                        2058660585,
                    )
                    val firstButtonContent = com.velronor.utils.cachedComposableTwo
                    // Each v_2.g call gets one callback and a shared cached content from
                    // ComposeUiComponents. onFirstAction goes to the first call and onSecondAction
                    // to the second, so their order in the row follows the order of these lines.
                    androidx.compose.material.v_2.g(onFirstAction, null, null, firstButtonContent, composerImpl, 510)
                    val secondButtonContent = com.velronor.utils.cachedComposableFour
                    androidx.compose.material.v_2.g(onSecondAction, null, null, secondButtonContent, composerImpl, 510)
                    // The single closing call for the row started in this branch.
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
                }
            }
        }
        // Every branch, including the short path, ends here and returns Unit.
        return Unit
    }
}
