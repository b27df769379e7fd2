/*
 * Draws the body of an account-binding dialog when called with a Composer and a set of change
 * flags. The layout nests a padded full-width column holding a tips text, a row with cancel and
 * bind buttons, and a centered row with a checkbox and a no-prompt label. The constructor's
 * callbacks reach the UI directly: onCancelClick and onBindClick go into the two button modifier
 * chains, and agreed and onCheckedChange go to the checkbox. Each of the three containers is built
 * in the same order. Groups are opened first, then a node is created or reused, then its measure
 * policy, locals and composite key are set, and finally its children are emitted.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.bind

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.r_2
import androidx.compose.material.i7_2
import androidx.compose.material.v_2
import androidx.compose.material.w3_2
import androidx.compose.material3.e2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.layout.t_2
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import app.camera.Logger2
import androidx.compose.foundation.shape.RoundedCornerShape
import app.util3.AppUtils
import com.jalsanor.gopro.R
import com.velronor.ui.sign.signin.phonepassword.PhonePasswordDefaultsProvider
import com.google.android.gms.internal.measurement.x4
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale

/**
 * Implementing Function2<Composer, Int, Unit> lets an instance be passed where composable content
 * taking a Composer and change flags is expected. All four constructor values are read-only, so a
 * new instance is needed to show a different checkbox state or different callbacks.
 */
class BindAccountDialogContent(
    @JvmField val onCancelClick: () -> Unit,
    @JvmField val onBindClick: () -> Unit,
    @JvmField val agreed: Boolean,
    @JvmField val onCheckedChange: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i2: Int) {
        // Only the low two bits of the flags matter here. For example, i2 = 2 or i2 = 6 gives 2,
        // so the whole body can be skipped when the composer reports skipping. i2 = 3 gives 3 and
        // always recomposes.
        if ((i2 and 3) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            composer as Composer
            val modifier = Modifier
            val fillWidth = Modifier.fillMaxWidth()
            // Padding arguments run start, top, end, bottom, which gives 32dp on three sides and
            // 16dp below the checkbox row.
            val paddedModifier = fillWidth.padding(32f.dp, 32f.dp, 32f.dp, 16f.dp)
            composer.startReplaceGroup(1849434622)
            // On first composition the slot holds Composer.Empty, so a handler is created and
            // stored. Later recompositions get the same instance back, so the column modifier
            // built from it keeps a stable input.
            var cachedClick = composer.rememberedValue()
            val empty = Composer.Empty
            if (cachedClick === empty) {
                cachedClick = PhonePasswordDefaultsProvider(24)
                composer.updateRememberedValue(cachedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickHandler = cachedClick as () -> Unit
            composer.endReplaceGroup()
            // The column modifier is derived from paddedModifier, so the 32/32/32/16 padding and
            // the cached handler both apply to the outer container.
            val columnModifier = r_2.e(6, paddedModifier, clickHandler, false)
            // Column holding the tips text, the button row and the "no prompt" row
            composer.startReplaceGroup(-483455358)
            // The column stacks its children from the top, with each one aligned to the start
            // edge.
            val columnPolicy = b0_2.l(Arrangement.Top, androidx.compose.ui.Alignment.Start, composer)
            composer.startReplaceGroup(-1323940314)
            // The key and locals are read before the node is started, so they describe this
            // group's position in the composition.
            val columnKey = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val nodeConstructor = androidx.compose.ui.node.j_2.I
            val columnContent = t_2.k(columnModifier)
            composer.startReusableNode()
            // A new node is created only while inserting, on first composition. On recomposition
            // the existing node is reused, so the tree is not rebuilt.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.j_2.c
            // These three setters are captured once here and reused for both rows below, so every
            // container is configured the same way.
            x_2.D(composer, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.j_2.b
            x_2.D(composer, columnLocals, setLocals)
            val setCompositeKey = androidx.compose.ui.node.j_2.f
            // The composite key is rewritten only on insertion or when it no longer matches the
            // stored value, which avoids a redundant update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != columnKey) {
                l_2.C(columnKey, composer, columnKey, setCompositeKey)
            }
            l_2.D(0, columnContent, t2_2(composer), composer, 2058660585)
            val bindTips = Logger2.getString(R.string.HH_Account_Bind_BindTips, composer)
            val tipsSize = AppUtils.intToSp(18)
            // The tips text uses the same fillWidth modifier as the rows. It is the only text
            // drawn at 18sp; the others use 16sp.
            i7_2.I(bindTips, fillWidth, x4.r(composer).o(), tipsSize, null, null, null, 0L, null, androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composer, 0xC30, 0, 130544)
            // A fixed 32dp height separates the tips from the button row.
            androidx.compose.foundation.layout.I_2.o(composer, modifier.height(32f.dp))
            // Both rows share this vertical centering, so texts of different heights line up on
            // one axis.
            val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
            // Row with the cancel and bind buttons
            composer.startReplaceGroup(693286680)
            val buttonRowPolicy = u1_2.l(Arrangement.Start, rowAlignment, composer)
            composer.startReplaceGroup(-1323940314)
            val buttonRowKey = composer.compoundKeyHash
            val buttonRowLocals = composer.currentCompositionLocalMap
            val buttonRowContent = t_2.k(fillWidth)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            x_2.D(composer, buttonRowPolicy, setMeasurePolicy)
            x_2.D(composer, buttonRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != buttonRowKey) {
                l_2.C(buttonRowKey, composer, buttonRowKey, setCompositeKey)
            }
            l_2.D(0, buttonRowContent, t2_2(composer), composer, 2058660585)
            val cancelText = Logger2.getString(R.string.HH_Account_Cancel, composer)
            val cancelColor = x4.r(composer).e()
            val cancelSize = AppUtils.intToSp(16)
            // Padding comes after the clip and r_2.b in the chain, so the 12dp top and bottom
            // space sits inside the 20dp rounded shape.
            val cancelModifier = (r_2.b(l_2.K(modifier).clip(RoundedCornerShape(20f.dp)), x4.r(composer).c(), a0_2.l)).padding(top = 12f.dp, bottom = 12f.dp)
            composer.startReplaceGroup(1849434622)
            val cachedCancelInteraction = composer.rememberedValue()
            // A fresh interaction source is obtained whenever the slot reads Composer.Empty, and
            // the result is cast for the call below.
            val cancelInteraction = (if (cachedCancelInteraction === empty) l_2.m(composer) else cachedCancelInteraction) as MutableInteractionSource
            composer.endReplaceGroup()
            // onCancelClick is handed over unchanged, together with the modifier chain and
            // interaction source, so the caller decides what cancelling does.
            val cancelClickable = r_2.d(cancelModifier, cancelInteraction, null, false, null, onCancelClick, 28)
            val cancelAlignment = androidx.compose.ui.text.style.c(3)
            e2_2.I(cancelText, cancelClickable, cancelColor, cancelSize, null, null, null, 0L, null, cancelAlignment, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130544)
            // A 16dp width keeps the cancel and bind buttons apart.
            androidx.compose.foundation.layout.I_2.o(composer, modifier.width(16f.dp))
            val bindText = Logger2.getString(R.string.HH_Account_Bind_Bind, composer)
            val bindColor = x4.r(composer).g()
            val bindSize = AppUtils.intToSp(16)
            // The bind button repeats the cancel button's shape and padding and differs only in
            // the theme colours it reads.
            val bindModifier = (r_2.b(l_2.K(modifier).clip(RoundedCornerShape(20f.dp)), x4.r(composer).l(), a0_2.l)).padding(top = 12f.dp, bottom = 12f.dp)
            composer.startReplaceGroup(1849434622)
            val cachedBindInteraction = composer.rememberedValue()
            val bindInteraction = (if (cachedBindInteraction === empty) l_2.m(composer) else cachedBindInteraction) as MutableInteractionSource
            composer.endReplaceGroup()
            val bindClickable = r_2.d(bindModifier, bindInteraction, null, false, null, onBindClick, 28)
            val bindAlignment = androidx.compose.ui.text.style.c(3)
            e2_2.I(bindText, bindClickable, bindColor, bindSize, null, null, null, 0L, null, bindAlignment, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130544)
            // One such call follows the children of each of the three containers. This one ends
            // the button row.
            l_2.G(composer, false, true, false, false)
            // A 16dp height separates the buttons from the checkbox row.
            androidx.compose.foundation.layout.I_2.o(composer, modifier.height(16f.dp))
            val arrangement = Arrangement.Center
            // Row with the "no prompt" checkbox and its label
            composer.startReplaceGroup(693286680)
            val checkboxRowPolicy = u1_2.l(arrangement, rowAlignment, composer)
            composer.startReplaceGroup(-1323940314)
            val checkboxRowKey = composer.compoundKeyHash
            val checkboxRowLocals = composer.currentCompositionLocalMap
            val checkboxRowContent = t_2.k(fillWidth)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            x_2.D(composer, checkboxRowPolicy, setMeasurePolicy)
            x_2.D(composer, checkboxRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != checkboxRowKey) {
                l_2.C(checkboxRowKey, composer, checkboxRowKey, setCompositeKey)
            }
            l_2.D(0, checkboxRowContent, t2_2(composer), composer, 2058660585)
            val checkboxColors = v_2.n(x4.r(composer).b(), x4.r(composer).d(), composer, 4)
            // The checkbox is drawn at 80% of its normal size.
            val checkboxModifier = Modifier.scale(0.8f)
            // The checked state comes only from agreed. The change callback must lead the caller
            // to supply a new instance for the box to visibly toggle.
            w3_2.l(this.agreed, this.onCheckedChange, checkboxModifier, false, null, checkboxColors, composer, 384, 24)
            val noPromptText = Logger2.getString(R.string.HH_Account_Bind_NoPrompt, composer)
            val noPromptSize = AppUtils.intToSp(16)
            // The label has no modifier and no alignment, so it takes only its own width next to
            // the checkbox.
            i7_2.I(noPromptText, null, x4.r(composer).e(), noPromptSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
            l_2.G(composer, false, true, false, false)
            // This final call ends the outer column opened at the start of the body.
            l_2.G(composer, false, true, false, false)
        }
    }
}
