@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

/*
 * Builds one piece of Compose UI for the bind-device flow, picked by kind. Kinds 0 and 4 to 8 draw
 * styled text labels, kind 1 draws a title, kind 2 a back-arrow icon, and kind 3 a full-size
 * container holding a progress indicator. Every composable kind takes the composer as the first
 * argument and the changed flags as the second, and either emits its content or calls L() on the
 * composer. Themed kinds read AppColorScheme from ThemeColors.LocalColors while drawing, so their
 * colours follow whichever scheme is provided above them. Kinds 9 and above draw nothing and pass
 * both arguments to coroutine-context helpers.
 */
package com.velronor.ui.binddevice

import androidx.compose.foundation.layout.w1_2
import androidx.compose.material.i7_2
import composeutil.ComposeUtils
import androidx.compose.material3.e2_2
import androidx.compose.material3.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t2_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import app.camera.Logger2
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors
import app.util.AppHelper
import com.jalsanor.gopro.R
import kotlin.coroutines.CoroutineContext
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/**
 * Composable content of the bind-device screens, chosen by [kind].
 * Kind 9 and the default fold coroutine contexts.
 */
class BindDeviceUiLambda(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * The when is the return value: composable kinds yield Unit, while kind 9 and the default
     * yield whatever their helper returns. A wrong argument type for the chosen kind throws
     * ClassCastException at the first cast.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val composer = first as Composer
            val changed = second as Int
            // Content is emitted unless the low two bits of changed equal 0b10 and y() returns
            // true. For example, changed = 2 leaves the choice to y(), while changed = 0, 1 or 3
            // always emits. Every composable kind opens with the same guard.
            if ((changed and 0b11) != 0b10 || !(composer as Composer).skipping) {
                val text = Logger2.stringResource(R.string.HH_Account_Bind_Unbind, composer)
                val composerImpl = composer as Composer
                // The theme lookup sits between Q(325301787) and q(false), and the two calls must
                // stay paired; the same bracket wraps every LocalColors read in this class.
                composerImpl.startReplaceGroup(325301787)
                val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                composerImpl.endReplaceGroup()
                // Unbind is drawn in the danger colour at 12 sp, smaller than the 14 sp action
                // labels of kinds 4 and 5.
                val color = colors.dangerColor
                val fontSize = 12.sp
                i7_2.I(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color, fontSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
            Unit
        }

        1 -> {
            val composer = first as Composer
            val changed = second as Int
            if ((changed and 0b11) != 0b10 || !(composer as Composer).skipping) {
                val text = Logger2.stringResource(R.string.HH_Common_Transmission, composer)
                val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                // No theme lookup happens here: the colour is s_2.a, the size 18 sp and the weight
                // m_2.c, so this title does not change with the colour scheme.
                e2_2.I(text, null, androidx.compose.ui.graphics.s_2.a, 18.sp, null, fontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
            Unit
        }

        2 -> {
            val composer = first as Composer
            val changed = second as Int
            if ((changed and 0b11) != 0b10 || !(composer as Composer).skipping) {
                // The arrow painter is loaded from a drawable and drawn at size 24 via w1_2.d on
                // the base modifier p_2.l.
                val modifier = Modifier.size(24.dp)
                o0_2.l(AppHelper.loadVectorPainter(R.drawable.ic_beginner_tutorial_back_arrow_44, composer), null,
                    modifier, 0L, composer, 432, 8)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
            Unit
        }

        3 -> {
            val composer = first as Composer
            val changed = second as Int
            if ((changed and 0b11) != 0b10 || !(composer as Composer).skipping) {
                val modifier = Modifier
                // The container fills the available space through Modifier.fillMaxSize(), while the indicator
                // inside it gets a fixed size of 24.
                val fillElement: Modifier = Modifier.fillMaxSize()
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(733328855)
                val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.r_2.o(androidx.compose.ui.Alignment.TopStart, false, composerImpl)

                // The steps that follow keep a fixed order. They capture the compound key and the
                // local map, then call j(factory) or e0() depending on O, then set the measure
                // policy and the locals, then the key hash, then the content. This order and its
                // pairing with the Q, q and G calls must be kept.
                composerImpl.startReplaceGroup(-1323940314)
                val compoundKey = composerImpl.compoundKeyHash
                val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val factory: () -> Any = androidx.compose.ui.node.j_2.I
                val content: Function3<*, *, *, *> = androidx.compose.ui.layout.t_2.k(fillElement)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.x_2.D(composerImpl, measurePolicy, androidx.compose.ui.node.j_2.c)
                androidx.compose.runtime.x_2.D(composerImpl, localMap, androidx.compose.ui.node.j_2.b)
                val setKeyHash: Function2<*, *, Unit> = androidx.compose.ui.node.j_2.f
                // The key hash is written only when O is true or when G() differs from the
                // captured compound key, so an unchanged key causes no write.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                    l_2.C(compoundKey, composerImpl, compoundKey, setKeyHash)
                }
                l_2.D(0, content, t2_2(composerImpl), composerImpl, 2058660585)

                // Progress indicator in the middle of the box
                val indicatorModifier = (androidx.compose.foundation.layout.w_2.I.I(modifier,
                    androidx.compose.ui.Alignment.Center)).size(24.dp)
                composerImpl.startReplaceGroup(325301787)
                val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                composerImpl.endReplaceGroup()
                // The indicator takes the scheme's progress colour and the centred, size-24
                // modifier built above.
                ComposeUtils.call(composerImpl) {
                    androidx.compose.material3.CircularProgressIndicator(indicatorModifier, colors.progressColor)
                }
                // Runs after the indicator, ending the sequence begun with Q(733328855) for the
                // container.
                l_2.G(composerImpl, false, true, false, false)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
            Unit
        }

        4 -> {
            val composer = first as Composer
            val changed = second as Int
            if ((changed and 0b11) != 0b10 || !(composer as Composer).skipping) {
                // Cancel label: text colour, 14 sp, padded 32 horizontally and 8 vertically.
                // Kind 7 repeats this exact content.
                val text = Logger2.stringResource(R.string.HH_Account_Cancel, composer)
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(325301787)
                val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                composerImpl.endReplaceGroup()
                val color = colors.textColor()
                val fontSize = 14.sp
                i7_2.I(text, Modifier.padding(horizontal = 32.dp, vertical = 8.dp), color, fontSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
            Unit
        }

        5 -> {
            val composer = first as Composer
            val changed = second as Int
            if ((changed and 0b11) != 0b10 || !(composer as Composer).skipping) {
                // Agree label: same layout as kind 4, but in the accent colour. Kind 8 repeats
                // this exact content.
                val text = Logger2.stringResource(R.string.HH_Account_Agree, composer)
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(325301787)
                val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                composerImpl.endReplaceGroup()
                val color = colors.accentColor()
                val fontSize = 14.sp
                i7_2.I(text, Modifier.padding(horizontal = 32.dp, vertical = 8.dp), color, fontSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
            Unit
        }

        6 -> {
            val composer = first as Composer
            val changed = second as Int
            if ((changed and 0b11) != 0b10 || !(composer as Composer).skipping) {
                val template = Logger2.stringResource(R.string.HH_Public_PrivacyPolicyTitle, composer)
                // Every "%@" placeholder in the localized template is replaced with a fixed app
                // name; a template without one is shown unchanged.
                val title = template.replace("%@", "Example App")
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(325301787)
                val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                composerImpl.endReplaceGroup()
                val color = colors.textColor()
                val fontSize = 16.sp
                val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                // Unlike the labels, the title uses Modifier.fillMaxWidth() as its modifier, weight m_2.c and text
                // style c(3), so its flag arguments differ from the other text calls.
                i7_2.I(title, Modifier.fillMaxWidth(), color, fontSize, null, fontWeight, null, 0L, null, androidx.compose.ui.text.style.c(3), 0L,
                    0, false, 0, 0, null, null, composer, 199728, 0, 130512)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
            Unit
        }

        7 -> {
            val composer = first as Composer
            val changed = second as Int
            if ((changed and 0b11) != 0b10 || !(composer as Composer).skipping) {
                val text = Logger2.stringResource(R.string.HH_Account_Cancel, composer)
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(325301787)
                val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                composerImpl.endReplaceGroup()
                val color = colors.textColor()
                val fontSize = 14.sp
                i7_2.I(text, Modifier.padding(horizontal = 32.dp, vertical = 8.dp), color, fontSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
            Unit
        }

        8 -> {
            val composer = first as Composer
            val changed = second as Int
            if ((changed and 0b11) != 0b10 || !(composer as Composer).skipping) {
                val text = Logger2.stringResource(R.string.HH_Account_Agree, composer)
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(325301787)
                val colors = composerImpl.consume(ThemeColors.LocalColors) as AppColorScheme
                composerImpl.endReplaceGroup()
                val color = colors.accentColor()
                val fontSize = 14.sp
                i7_2.I(text, Modifier.padding(horizontal = 32.dp, vertical = 8.dp), color, fontSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
            Unit
        }

        // Casts first to String and second to CoroutineContext.Element and appends the element's
        // text, comma-separated; no composer is involved.
        9 -> {
            val acc = first as String
            val element = second as CoroutineContext.Element
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }

        else -> (first as CoroutineContext) + (second as CoroutineContext.Element)
    }
}
