/*
 * Renders a bind-status panel as a composable lambda. `invoke` builds a full-width outer node that
 * is `fraction` dp tall and passes the `iconRes` painter with Crop scaling into it. Above that
 * painter sits a padded node that stacks a header (a 44 dp item, the `description` text and a
 * close icon wired to `onCancel`) over a status section chosen by `status.ordinal`. Each of the
 * seven handled ordinals builds its own replace group, so a status change swaps only that section
 * while the header keeps its slots. Every node is built in the same order: start a reusable node,
 * create or reuse it, set its measure policy, local map and key hash, emit its children, and later
 * issue one matching l_2.G call.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.bind

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.r_2
import androidx.compose.material.i7_2
import androidx.compose.material.x2_2
import androidx.compose.material3.e2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.layout.t_2
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.x4
import com.velronor.ui.binddevice.BindStatus
import com.velronor.ui.sign.signin.phonepassword.PhonePasswordDefaultsProvider
import kotlin.NoWhenBranchMatchedException
import app.util.AppHelper
import androidx.compose.foundation.shape.RoundedCornerShape
import app.camera.Logger2
import app.util3.AppUtils
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate

/**
 * Holds every input for one render as read-only properties, and implements Function2<Composer,
 * Int, Unit> so an instance can be passed wherever a two-argument composable body is expected.
 * `status` picks the lower section. `color` tints the description, the close icon and every status
 * text except those in ordinal 3. `onCancel` is wired to both the close icon and the Cancel text
 * of ordinal 3, while `onUnbind` is used only in ordinal 3.
 */
class BindStatusContent(
    val fraction: Float,
    val iconRes: Int,
    val description: String,
    val status: BindStatus,
    val color: Int,
    val onCancel: () -> Unit,
    val loadingAnimation: androidx.compose.runtime.State<Float>,
    val onUnbind: () -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * Emits the whole tree in one pass. Groups and nodes are closed in the reverse of the order
     * they were opened, so a new child must be added between its parent's start and that parent's
     * closing call. An added branch must also keep its startReplaceGroup and endReplaceGroup pair
     * balanced.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // When the two lowest bits of `changed` equal 2 and the composer reports that it is
        // skipping, the entire body is skipped with skipToGroupEnd. None of the reads below run in
        // that case, including `loadingAnimation.value`.
        if ((changed and 3) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // `modifier` is the bare Modifier companion. Each child modifier built from it carries
            // only the size, width, rotation or padding added at that call, never the outer node's
            // fill or height.
            val modifier = Modifier
            // `fillElement` is reused as the width-only modifier for the header node, for every
            // status node and for the ordinal 5 text. Only the outer node adds a height to it.
            val fillElement = Modifier.fillMaxWidth()
            // Height comes straight from `fraction` in dp: a value of 120f makes the panel 120 dp
            // tall, and 0f makes it zero height. Here `fraction` is therefore an absolute size,
            // not a ratio.
            val modifier2 = fillElement.height(fraction.dp)
            val composer1 = composer as Composer
            // This replace group holds a single remembered slot for the outer node's function.
            composer1.startReplaceGroup(1849434622)
            var defaultsProvider = composer1.rememberedValue()
            val empty = Composer.Empty
            // The provider is created only on the pass where the slot still holds Composer.Empty,
            // normally the first composition. No input is compared, so later passes reuse the same
            // instance.
            if (defaultsProvider == empty) {
                defaultsProvider = PhonePasswordDefaultsProvider(23)
                composer1.updateRememberedValue(defaultsProvider)
            }
            @Suppress("UNCHECKED_CAST")
            val function = defaultsProvider as Function0<Unit>
            composer1.endReplaceGroup()
            // r_2.e receives the width and height modifier together with the remembered function.
            // Its result is the modifier the outer node is built from.
            val clickModifier = r_2.e(6, modifier2, function, false)
            composer1.startReplaceGroup(733328855)
            // TopStart alignment is used for the outer node. The `iconRes` painter and the padded
            // node are both emitted as its children, in that order.
            val boxMeasure = androidx.compose.foundation.layout.r_2.o(androidx.compose.ui.Alignment.TopStart, false, composer1)
            composer1.startReplaceGroup(-1323940314)
            // The compound key hash and the current local map are read before the node starts, so
            // they reflect this call site. They are then written into the node by the setters
            // below.
            val keyHash = composer1.compoundKeyHash
            val localMap = composer1.currentCompositionLocalMap
            val nodeFactory = androidx.compose.ui.node.j_2.I
            val content = t_2.k(clickModifier)
            composer1.startReusableNode()
            // While inserting, a new node is created from `nodeFactory`; on recomposition the
            // existing node is reused. The policy, local map and key hash writes must follow this
            // choice so they target the right node.
            if (composer1.inserting) {
                composer1.createNode(nodeFactory)
            } else {
                composer1.useNode()
            }
            val measurePolicySetter = androidx.compose.ui.node.j_2.c
            x_2.D(composer1, boxMeasure, measurePolicySetter)
            val localMapSetter = androidx.compose.ui.node.j_2.b
            x_2.D(composer1, localMap, localMapSetter)
            val keyHashSetter = androidx.compose.ui.node.j_2.f
            // The key hash is written only when the node is new or the remembered value differs
            // from the current hash. This avoids repeating the write on every recomposition.
            if (composer1.inserting || composer1.rememberedValue() != keyHash) {
                l_2.C(keyHash, composer1, keyHash, keyHashSetter)
            }
            l_2.D(0, content, t2_2(composer1), composer1, 2058660585)
            // The painter for `iconRes` is loaded on every pass. `description` serves both as this
            // painter's description argument and as the header text.
            val painter = AppHelper.loadVectorPainter(iconRes, composer1)
            val fillElement2 = Modifier.fillMaxSize()
            val contentScale = androidx.compose.ui.layout.ContentScale.Crop
            // The painter is given fillMaxSize and ContentScale.Crop, so it covers the whole outer
            // node and is cropped rather than letterboxed when the aspect ratios differ.
            r_2.o(painter, description, fillElement2, null, contentScale, 0.0f, null, composer1, 24960, 104)
            // The padding is 16 dp at the start, top and end, and 32 dp at the bottom. It sits on
            // fillMaxSize, so the padded node fills the outer node minus those insets.
            val modifier5 = fillElement2.padding(16.0f.dp, 16.0f.dp, 16.0f.dp, 32.0f.dp)
            composer1.startReplaceGroup(-483455358)
            // Arrangement.Top with Alignment.Start stacks the header and then the status section
            // from the top-left of the padded area.
            val vertical = b0_2.l(Arrangement.Top, androidx.compose.ui.Alignment.Start, composer1)
            composer1.startReplaceGroup(-1323940314)
            val keyHash1 = composer1.compoundKeyHash
            val localMap1 = composer1.currentCompositionLocalMap
            val content1 = t_2.k(modifier5)
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(nodeFactory)
            } else {
                composer1.useNode()
            }
            x_2.D(composer1, vertical, measurePolicySetter)
            x_2.D(composer1, localMap1, localMapSetter)
            if (composer1.inserting || composer1.rememberedValue() != keyHash1) {
                l_2.C(keyHash1, composer1, keyHash1, keyHashSetter)
            }
            l_2.D(0, content1, t2_2(composer1), composer1, 2058660585)
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            composer1.startReplaceGroup(693286680)
            val startArrangement = Arrangement.Start
            // The header uses `startArrangement` with vertical centring. The same
            // `startArrangement` value is used again by ordinal 3.
            val rowPolicy = u1_2.l(startArrangement, centerVertically, composer1)
            composer1.startReplaceGroup(-1323940314)
            val keyHash2 = composer1.compoundKeyHash
            val localMap2 = composer1.currentCompositionLocalMap
            val content2 = t_2.k(fillElement)
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(nodeFactory)
            } else {
                composer1.useNode()
            }
            x_2.D(composer1, rowPolicy, measurePolicySetter)
            x_2.D(composer1, localMap2, localMapSetter)
            if (composer1.inserting || composer1.rememberedValue() != keyHash2) {
                l_2.C(keyHash2, composer1, keyHash2, keyHashSetter)
            }
            l_2.D(0, content2, t2_2(composer1), composer1, 2058660585)
            // A fixed 44 dp wide item comes before the description at the start of the header.
            androidx.compose.foundation.layout.I_2.o(composer1, modifier.width(44.0f.dp))
            // The header text is 18 sp, while every status text below is 16 sp.
            val textSize = AppUtils.intToSp(18)
            val textColor = a0_2.I(color)
            // The description takes the modifier from l_2.K, the same call each ordinal 3 button
            // starts from, and is coloured with `color`.
            i7_2.I(
                description,
                l_2.K(modifier),
                textColor,
                textSize,
                null,
                null,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.c.l(),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer1,
                3072,
                0,
                130544
            )
            val painter1 = AppHelper.loadVectorPainter(R.drawable.ic_close_gray_44, composer1)
            val iconTint = a0_2.I(color)
            // The cancel action is rebuilt whenever Compose reports that `onCancel` changed, or
            // when the slot is still Empty. A new callback passed in therefore takes effect on the
            // next pass; otherwise the remembered ClickAction is reused.
            composer1.startReplaceGroup(5004770)
            val changed2 = composer1.changed(onCancel)
            var cancelAction = composer1.rememberedValue()
            if (changed2 || cancelAction == empty) {
                cancelAction = ClickAction(0, onCancel)
                composer1.updateRememberedValue(cancelAction)
            }
            @Suppress("UNCHECKED_CAST")
            val function1 = cancelAction as Function0<Unit>
            composer1.endReplaceGroup()
            // The close icon gets "Cancel" as its description and the same `color` tint as the
            // text, and its modifier wraps the remembered action through r_2.e.
            x2_2.l(painter1, "Cancel", r_2.e(7, modifier, function1, false), iconTint, composer1, 48, 0)
            // Issued once for the header node after its last child. Every status branch except
            // ordinal 5 issues its own call after its node's children.
            l_2.G(composer1, false, true, false, false)
            // An item sized through l_2.J separates the header from the status section.
            androidx.compose.foundation.layout.I_2.o(composer1, l_2.J(modifier))
            // The branch depends on the enum's declaration order, so reordering or inserting
            // BindStatus constants changes which section appears for a given status.
            when (status.ordinal) {
                0 -> {
                    // Ordinal 0 shows a rotating loading icon, an 8 dp gap and the binding text,
                    // centred in a full-width node.
                    composer1.startReplaceGroup(557505949)
                    val arrangement = Arrangement.Center
                    composer1.startReplaceGroup(693286680)
                    val rowMeasure = u1_2.l(arrangement, centerVertically, composer1)
                    composer1.startReplaceGroup(-1323940314)
                    val keyHash3 = composer1.compoundKeyHash
                    val localMap3 = composer1.currentCompositionLocalMap
                    val content3 = t_2.k(fillElement)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(nodeFactory)
                    } else {
                        composer1.useNode()
                    }
                    x_2.D(composer1, rowMeasure, measurePolicySetter)
                    x_2.D(composer1, localMap3, localMapSetter)
                    if (composer1.inserting || composer1.rememberedValue() != keyHash3) {
                        l_2.C(keyHash3, composer1, keyHash3, keyHashSetter)
                    }
                    l_2.D(0, content3, t2_2(composer1), composer1, 2058660585)
                    val painter2 = AppHelper.loadVectorPainter(R.drawable.ic_circle_loading, composer1)
                    // The current value of `loadingAnimation` is read on every pass and
                    // converted to Float for rotate. A value that is not a Number throws
                    // ClassCastException.
                    val modifier6 = modifier.rotate(loadingAnimation.value)
                    // 32 dp is the icon size in every branch that shows an icon: ordinals 0, 1, 2,
                    // 4 and 6.
                    val modifier7 = modifier6.size(32.0f.dp)
                    r_2.o(painter2, "Binding", modifier7, null, null, 0.0f, null, composer1, 48, 120)
                    androidx.compose.foundation.layout.I_2.o(composer1, modifier.width(8.0f.dp))
                    // Status strings are resolved from resources on every pass, so they follow the
                    // current locale.
                    val bindingText = Logger2.stringResource(R.string.HH_Account_Bind_Binding, composer1)
                    val statusTextSize = AppUtils.intToSp(16)
                    // The status texts in ordinals 0, 1, 2, 4 and 6 pass no modifier, unlike the
                    // header text and the ordinal 5 text.
                    i7_2.I(
                        bindingText,
                        null,
                        a0_2.I(color),
                        statusTextSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.c.l(),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        3072,
                        0,
                        130546
                    )
                    // Issued once for this branch's status node, after its text.
                    l_2.G(composer1, false, true, false, false)
                    composer1.endReplaceGroup()
                }

                1 -> {
                    // Ordinal 1 uses the same centred layout as ordinal 0, but the loaded icon is
                    // static, with no rotation applied, and the text reports success.
                    composer1.startReplaceGroup(558597583)
                    val arrangement = Arrangement.Center
                    composer1.startReplaceGroup(693286680)
                    val rowMeasure = u1_2.l(arrangement, centerVertically, composer1)
                    composer1.startReplaceGroup(-1323940314)
                    val keyHash3 = composer1.compoundKeyHash
                    val localMap3 = composer1.currentCompositionLocalMap
                    val content3 = t_2.k(fillElement)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(nodeFactory)
                    } else {
                        composer1.useNode()
                    }
                    x_2.D(composer1, rowMeasure, measurePolicySetter)
                    x_2.D(composer1, localMap3, localMapSetter)
                    if (composer1.inserting || composer1.rememberedValue() != keyHash3) {
                        l_2.C(keyHash3, composer1, keyHash3, keyHashSetter)
                    }
                    l_2.D(0, content3, t2_2(composer1), composer1, 2058660585)
                    val painter3 = AppHelper.loadVectorPainter(R.drawable.ic_circle_loaded, composer1)
                    val modifier8 = modifier.size(32.0f.dp)
                    r_2.o(painter3, "Bind Successful", modifier8, null, null, 0.0f, null, composer1, 432, 120)
                    androidx.compose.foundation.layout.I_2.o(composer1, modifier.width(8.0f.dp))
                    val successText = Logger2.stringResource(R.string.HH_Account_Bind_Success, composer1)
                    val statusTextSize = AppUtils.intToSp(16)
                    i7_2.I(
                        successText,
                        null,
                        a0_2.I(color),
                        statusTextSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.c.l(),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        3072,
                        0,
                        130546
                    )
                    l_2.G(composer1, false, true, false, false)
                    composer1.endReplaceGroup()
                }

                2 -> {
                    // Ordinal 2 shows the static failed icon with the bind-failed text. The same
                    // icon resource is reused by ordinal 6.
                    composer1.startReplaceGroup(559637292)
                    val arrangement = Arrangement.Center
                    composer1.startReplaceGroup(693286680)
                    val rowMeasure = u1_2.l(arrangement, centerVertically, composer1)
                    composer1.startReplaceGroup(-1323940314)
                    val keyHash3 = composer1.compoundKeyHash
                    val localMap3 = composer1.currentCompositionLocalMap
                    val content3 = t_2.k(fillElement)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(nodeFactory)
                    } else {
                        composer1.useNode()
                    }
                    x_2.D(composer1, rowMeasure, measurePolicySetter)
                    x_2.D(composer1, localMap3, localMapSetter)
                    if (composer1.inserting || composer1.rememberedValue() != keyHash3) {
                        l_2.C(keyHash3, composer1, keyHash3, keyHashSetter)
                    }
                    l_2.D(0, content3, t2_2(composer1), composer1, 2058660585)
                    val painter4 = AppHelper.loadVectorPainter(R.drawable.ic_circle_load_failed, composer1)
                    val modifier9 = modifier.size(32.0f.dp)
                    r_2.o(painter4, "Binding Failed", modifier9, null, null, 0.0f, null, composer1, 432, 120)
                    androidx.compose.foundation.layout.I_2.o(composer1, modifier.width(8.0f.dp))
                    val failedText = Logger2.stringResource(R.string.HH_Account_Bind_Failed, composer1)
                    val statusTextSize = AppUtils.intToSp(16)
                    i7_2.I(
                        failedText,
                        null,
                        a0_2.I(color),
                        statusTextSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.c.l(),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        3072,
                        0,
                        130546
                    )
                    l_2.G(composer1, false, true, false, false)
                    composer1.endReplaceGroup()
                }

                // This is the only row built with `startArrangement` (Arrangement.Start). Every other
                // row uses Arrangement.Center.
                3 -> {
                    // Ordinal 3 shows no icon. It offers two text buttons, unbind and cancel,
                    // separated by a 16 dp gap, and `color` is not used here.
                    composer1.startReplaceGroup(560717053)
                    composer1.startReplaceGroup(693286680)
                    val rowMeasure = u1_2.l(startArrangement, centerVertically, composer1)
                    composer1.startReplaceGroup(-1323940314)
                    val keyHash3 = composer1.compoundKeyHash
                    val localMap3 = composer1.currentCompositionLocalMap
                    val content3 = t_2.k(fillElement)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(nodeFactory)
                    } else {
                        composer1.useNode()
                    }
                    x_2.D(composer1, rowMeasure, measurePolicySetter)
                    x_2.D(composer1, localMap3, localMapSetter)
                    if (composer1.inserting || composer1.rememberedValue() != keyHash3) {
                        l_2.C(keyHash3, composer1, keyHash3, keyHashSetter)
                    }
                    l_2.D(0, content3, t2_2(composer1), composer1, 2058660585)
                    val unbindText = Logger2.stringResource(R.string.HH_Account_Bind_Unbind, composer1)
                    // The unbind text colour and the background shared by both buttons come from
                    // x4.r(composer1).
                    val unbindColor = x4.r(composer1).e()
                    val tSize = AppUtils.intToSp(16)
                    val weighted = l_2.K(modifier)
                    // The clip is applied before r_2.b and the padding after it, so the 12 dp
                    // vertical padding sits inside the 20 dp rounded, clipped area.
                    val clipped = weighted.clip(RoundedCornerShape(20.0f.dp))
                    val backgroundColor = x4.r(composer1).c()
                    val backgroundShape = a0_2.l
                    val background = r_2.b(clipped, backgroundColor, backgroundShape)
                    val modifier11 = background.padding(top = 12.0f.dp, bottom = 12.0f.dp)
                    // Each button reads its own remembered slot. When that slot is Empty,
                    // l_2.m(composer1) supplies the value used as the interaction source.
                    composer1.startReplaceGroup(1849434622)
                    val unbindSlot = composer1.rememberedValue()
                    // If the slot value is not `empty`, it must be an
                    // MutableInteractionSource, or this cast throws
                    // ClassCastException.
                    val interactionSource = (if (unbindSlot == empty) l_2.m(composer1) else unbindSlot)
                            as MutableInteractionSource
                    composer1.endReplaceGroup()
                    // `onUnbind` is passed to r_2.d together with the interaction source. This is
                    // the only place `onUnbind` appears.
                    e2_2.I(
                        unbindText,
                        r_2.d(modifier11, interactionSource, null, false, null, onUnbind, 28),
                        unbindColor,
                        tSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.c.l(),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        3072,
                        0,
                        130544
                    )
                    androidx.compose.foundation.layout.I_2.o(composer1, modifier.width(16.0f.dp))
                    val cancelText = Logger2.stringResource(R.string.HH_Account_Cancel, composer1)
                    // The cancel button repeats the unbind button's rounded clip, background and
                    // padding; only its text colour differs, taken from x4.r(composer1).l().
                    val cancelColor = x4.r(composer1).l()
                    val cancelTextSize = AppUtils.intToSp(16)
                    val cancelModifier = (r_2.b(
                            l_2.K(modifier).clip(RoundedCornerShape(20.0f.dp)),
                            x4.r(composer1).c(),
                            backgroundShape
                        )).padding(top = 12.0f.dp, bottom = 12.0f.dp)
                    composer1.startReplaceGroup(1849434622)
                    val cancelSlot = composer1.rememberedValue()
                    val interactionSource2 = (if (cancelSlot == empty) l_2.m(composer1) else cancelSlot)
                            as MutableInteractionSource
                    composer1.endReplaceGroup()
                    // `onCancel` is attached here as well as to the close icon in the header, so
                    // both controls carry the same callback.
                    e2_2.I(
                        cancelText,
                        r_2.d(cancelModifier, interactionSource2, null, false, null, onCancel, 28),
                        cancelColor,
                        cancelTextSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.c.l(),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        3072,
                        0,
                        130544
                    )
                    // Issued once for this branch's button node, after the cancel text.
                    l_2.G(composer1, false, true, false, false)
                    composer1.endReplaceGroup()
                }

                4 -> {
                    // Ordinal 4 mirrors ordinal 0's rotating loading icon but shows the unbinding
                    // text.
                    composer1.startReplaceGroup(563035481)
                    val arrangement = Arrangement.Center
                    composer1.startReplaceGroup(693286680)
                    val rowMeasure = u1_2.l(arrangement, centerVertically, composer1)
                    composer1.startReplaceGroup(-1323940314)
                    val keyHash3 = composer1.compoundKeyHash
                    val localMap3 = composer1.currentCompositionLocalMap
                    val content3 = t_2.k(fillElement)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(nodeFactory)
                    } else {
                        composer1.useNode()
                    }
                    x_2.D(composer1, rowMeasure, measurePolicySetter)
                    x_2.D(composer1, localMap3, localMapSetter)
                    if (composer1.inserting || composer1.rememberedValue() != keyHash3) {
                        l_2.C(keyHash3, composer1, keyHash3, keyHashSetter)
                    }
                    l_2.D(0, content3, t2_2(composer1), composer1, 2058660585)
                    val painter5 = AppHelper.loadVectorPainter(R.drawable.ic_circle_loading, composer1)
                    // This reads the same `loadingAnimation` state as ordinal 0, so both spinning
                    // icons follow one shared value.
                    val modifier12 = modifier.rotate(loadingAnimation.value)
                    val modifier13 = modifier12.size(32.0f.dp)
                    r_2.o(painter5, "Unbinding", modifier13, null, null, 0.0f, null, composer1, 48, 120)
                    androidx.compose.foundation.layout.I_2.o(composer1, modifier.width(8.0f.dp))
                    val unbindingText = Logger2.stringResource(R.string.HH_Account_Bind_Unbinding, composer1)
                    val statusTextSize = AppUtils.intToSp(16)
                    i7_2.I(
                        unbindingText,
                        null,
                        a0_2.I(color),
                        statusTextSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.c.l(),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        3072,
                        0,
                        130546
                    )
                    l_2.G(composer1, false, true, false, false)
                    composer1.endReplaceGroup()
                }

                5 -> {
                    // Ordinal 5 emits only a full-width text, with no node of its own, so unlike
                    // the other branches it issues no l_2.G call.
                    composer1.startReplaceGroup(564113630)
                    val unbindSuccessText = Logger2.stringResource(R.string.HH_Account_Bind_UnbindSuccess, composer1)
                    val statusTextSize = AppUtils.intToSp(16)
                    i7_2.I(
                        unbindSuccessText,
                        fillElement,
                        a0_2.I(color),
                        statusTextSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.c.l(),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        3120,
                        0,
                        130544
                    )
                    composer1.endReplaceGroup()
                }

                6 -> {
                    // Ordinal 6 uses the failed icon with the unbind-failed text, laid out like
                    // ordinal 2.
                    composer1.startReplaceGroup(564556868)
                    val arrangement = Arrangement.Center
                    composer1.startReplaceGroup(693286680)
                    val rowMeasure = u1_2.l(arrangement, centerVertically, composer1)
                    composer1.startReplaceGroup(-1323940314)
                    val keyHash3 = composer1.compoundKeyHash
                    val localMap3 = composer1.currentCompositionLocalMap
                    val content3 = t_2.k(fillElement)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(nodeFactory)
                    } else {
                        composer1.useNode()
                    }
                    x_2.D(composer1, rowMeasure, measurePolicySetter)
                    x_2.D(composer1, localMap3, localMapSetter)
                    if (composer1.inserting || composer1.rememberedValue() != keyHash3) {
                        l_2.C(keyHash3, composer1, keyHash3, keyHashSetter)
                    }
                    l_2.D(0, content3, t2_2(composer1), composer1, 2058660585)
                    val painter6 = AppHelper.loadVectorPainter(R.drawable.ic_circle_load_failed, composer1)
                    val modifier14 = modifier.size(32.0f.dp)
                    r_2.o(painter6, "Unbinding Failed", modifier14, null, null, 0.0f, null, composer1, 432, 120)
                    androidx.compose.foundation.layout.I_2.o(composer1, modifier.width(8.0f.dp))
                    val unbindFailedText = Logger2.stringResource(R.string.HH_Account_Bind_UnbindFailed, composer1)
                    val statusTextSize = AppUtils.intToSp(16)
                    i7_2.I(
                        unbindFailedText,
                        null,
                        a0_2.I(color),
                        statusTextSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.c.l(),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        3072,
                        0,
                        130546
                    )
                    l_2.G(composer1, false, true, false, false)
                    composer1.endReplaceGroup()
                }

                else -> {
                    // Any other ordinal opens and closes an empty group, so the group stack is
                    // balanced before NoWhenBranchMatchedException is thrown.
                    composer1.startReplaceGroup(-1921673237)
                    composer1.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
            // These two calls follow the status section and pair with the padded node and then the
            // outer node. They run after every handled ordinal.
            l_2.G(composer1, false, true, false, false)
            l_2.G(composer1, false, true, false, false)
        }
    }
}
