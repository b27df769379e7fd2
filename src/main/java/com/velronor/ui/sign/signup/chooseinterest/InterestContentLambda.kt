/*
 * Draws the body of the interest-choosing screen as a composable lambda. The body is a full-size
 * column holding an action bar, a title and subtitle, the interest grid, and a bottom row with one
 * submit button. The constructor captures everything the body needs: the bottom inset, the
 * ChooseInterestHandler whose isSignUp, interests and actions drive the UI, the onDone and onNext
 * callbacks, and a ChooseInterestUiState snapshot that is read only for isUpdate. Each callback
 * handed down is cached in the composer's slot table and rebuilt only when the values it captures
 * change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.u1_2
import androidx.compose.material3.e2_2
import androidx.compose.runtime.t2_2
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.x4
import com.velronor.ble.upgrade.LambdaDispatcher
import com.velronor.utils.BackActionBar
import com.velronor.utils.RoundedTextButton
import app.camera.Logger2
import app.util3.AppUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/**
 * ChooseInterestScreen builds one instance per composition, passing onToMain as onDone and its
 * remembered bottom inset (32f or 64f) as padding, so every field is fixed for that composition.
 */
class InterestContentLambda(
    val padding: Float,
    val uiState: ChooseInterestHandler,
    val onDone: () -> Unit,
    val onNext: (Any?) -> Unit,
    val viewState: ChooseInterestUiState,
) : Function3<PaddingValues, Composer?, Int, Unit> {

    /**
     * composer is cast and forced non-null with !!, so a null composer throws here; changed
     * carries the caller's change bits.
     */
    override fun invoke(it: PaddingValues, composer: Composer?, changed: Int) {
        // For example, changed = 16 gives 16 and 17 = 16, so it skips if the composer allows it;
        // changed = 17 gives 17, which is not 16, so the body always runs.
        if ((changed and 17) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // Padding is chained last, so the 4dp top and this.padding dp bottom insets apply
            // inside the full-size area set by the earlier modifiers; for example, padding 64f
            // leaves 64dp at the bottom.
            val modifier = (androidx.compose.foundation.layout.I_2.q(
                    androidx.compose.foundation.r_2.b(
                        Modifier.fillMaxSize(),
                        x4.r(composer!!).f(),
                        androidx.compose.ui.graphics.a0_2.l,
                    )
                )).padding(top = 4f.dp, bottom = this.padding.dp)
            val q1 = composer as Composer
            // Opens the column's replace group; it and the node started below stay open until the
            // closing calls at the end of the else branch.
            q1.startReplaceGroup(-483455358)
            // Column measure policy: children are stacked from the top and aligned to the start
            // edge.
            val columnMeasurePolicyMeasurePolicy =
                b0_2.l(
                    androidx.compose.foundation.layout.Arrangement.Top,
                    androidx.compose.ui.Alignment.Start,
                    q1,
                )
            q1.startReplaceGroup(-1323940314)
            // The key hash and composition locals are captured before the node starts, because
            // both are written into the node created or reused below.
            val compositeKeyHash = q1.compoundKeyHash
            val compositionLocalMap = q1.currentCompositionLocalMap
            val constructorLambda = androidx.compose.ui.node.j_2.I
            val materialized = androidx.compose.ui.layout.t_2.k(modifier)
            q1.startReusableNode()
            // A new layout node is created only while inserting; on recomposition the existing
            // node is reused, so the state attached to it is kept.
            if (q1.inserting) {
                q1.createNode(constructorLambda)
            } else {
                q1.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.j_2.c
            androidx.compose.runtime.x_2.D(q1, columnMeasurePolicyMeasurePolicy, setMeasurePolicy)
            val setDensity = androidx.compose.ui.node.j_2.b
            androidx.compose.runtime.x_2.D(q1, compositionLocalMap, setDensity)
            val setCompositeKeyHash = androidx.compose.ui.node.j_2.f
            // The key hash is written on first insertion or when the remembered hash differs, so
            // it is not rewritten on every recomposition.
            if (q1.inserting || q1.rememberedValue() != compositeKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.l_2.C(
                    compositeKeyHash,
                    q1,
                    compositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            // Receives the materialized modifier and a t2_2 wrapper of q1 with group key
            // 2058660585; everything emitted after this belongs to the column until the closing
            // calls.
            androidx.privacysandbox.ads.adservices.java.internal.l_2.D(
                0,
                materialized,
                t2_2(q1),
                q1,
                2058660585,
            )
            val f1 = 16f
            val modifier2 =
                Modifier.padding(start = f1.dp, end = f1.dp)
            val handler = uiState
            // The sign-up flow passes the skip string id; otherwise -1 takes its place, and
            // BackActionBar receives that value unchanged.
            val skipText = if (handler.isSignUp) {
                R.string.HH_Account_Skip
            } else {
                -1
            }
            q1.startReplaceGroup(-1633490746)
            // Uses the non-short-circuit or so that both changedInstance and changed run on every
            // recomposition, since each records its argument in a slot and skipping one would
            // shift later slots. The LambdaDispatcher(8, handler, onDone) is rebuilt only when
            // either input changes.
            val invalidParam = (q1.changedInstance(handler) or q1.changed(this.onDone))
            var rememberedValue = q1.rememberedValue()
            val emptyValue = Composer.Empty
            if (invalidParam || rememberedValue == emptyValue) {
                rememberedValue = LambdaDispatcher(8, handler, this.onDone)
                q1.updateRememberedValue(rememberedValue)
            }
            // The cast to () -> Unit means LambdaDispatcher must implement Function0, or this line
            // throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val onSkip =
                rememberedValue as () -> Unit
            q1.endReplaceGroup()
            // Reuses key -1633490746; sibling groups are matched by position, so these two
            // remember blocks must keep their order.
            q1.startReplaceGroup(-1633490746)
            val onNext =
                this.onNext
            val invalidParam2 = (q1.changed(onNext) or q1.changedInstance(handler))
            var rememberedValue2 = q1.rememberedValue()
            if (invalidParam2 || rememberedValue2 == emptyValue) {
                // Captures onNext and handler in that order, unlike the skip dispatcher's handler
                // and onDone; it is rebuilt when either changes.
                rememberedValue2 = LambdaDispatcher(7, onNext, handler)
                q1.updateRememberedValue(rememberedValue2)
            }
            @Suppress("UNCHECKED_CAST")
            val onSkipNext =
                rememberedValue2 as () -> Unit
            q1.endReplaceGroup()
            BackActionBar(modifier2, skipText, onSkip, onSkipNext, q1, 6, 0)
            // The fixed gaps of 40dp, 16dp and 32dp set the vertical spacing between the action
            // bar, title, subtitle and grid.
            androidx.compose.foundation.layout.I_2.o(
                q1,
                Modifier.height(40f.dp),
            )
            val text = Logger2.stringResource(R.string.HH_Me_Profile_Interest, q1)
            val textColor = x4.r(q1).o()
            val fontSize = AppUtils.intToSp(24)
            val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            val modifier3 =
                Modifier.fillMaxWidth().padding(start = 32f.dp, end = 32f.dp)
            val textAlign = null
            // Only text, modifier, colour, size and weight are set; textAlign and the other style
            // slots are left at null or 0.
            e2_2.I(
                text,
                modifier3,
                textColor,
                fontSize,
                null,
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                textAlign,
                null,
                q1,
                199728,
                0,
                131024,
            )
            androidx.compose.foundation.layout.I_2.o(
                q1,
                Modifier.height(16f.dp),
            )
            val text2 = Logger2.stringResource(R.string.HH_Account_InterestScene, q1)
            val textColor2 = x4.r(q1).e()
            val fontSize2 = AppUtils.intToSp(18)
            val textAlign2 = null
            // Same call shape as the title, but 18sp, colour e() of x4.r and no font weight.
            e2_2.I(
                text2,
                Modifier.fillMaxWidth().padding(start = 32f.dp, end = 32f.dp),
                textColor2,
                fontSize2,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                textAlign2,
                null,
                q1,
                3120,
                0,
                131056,
            )
            androidx.compose.foundation.layout.I_2.o(
                q1,
                Modifier.height(32f.dp),
            )
            q1.startReplaceGroup(5004770)
            // Keyed only on the handler, because z_2(handler, 14) captures nothing else, so one
            // instance serves every recomposition with the same handler.
            val invalidParam3 = q1.changedInstance(handler)
            var rememberedValue5 = q1.rememberedValue()
            if (invalidParam3 || rememberedValue5 == emptyValue) {
                rememberedValue5 =
                    androidx.room.z_2(handler, 14)
                q1.updateRememberedValue(rememberedValue5)
            }
            @Suppress("UNCHECKED_CAST")
            val onSelect = rememberedValue5 as (Any?) -> Unit
            q1.endReplaceGroup()
            // Passes the handler's SnapshotStateList itself; InterestList keys its cached grid
            // content on this exact instance.
            SignUpInterestScreens.InterestList(handler.interests, onSelect, q1, 0)
            androidx.compose.foundation.layout.I_2.o(
                q1,
                androidx.privacysandbox.ads.adservices.java.internal.l_2.J(
                    Modifier
                ),
            )
            // Bottom row: full width, 32dp side insets, children placed from the start and centred
            // vertically.
            val modifier4 =
                Modifier.fillMaxWidth().padding(start = 32f.dp, end = 32f.dp)
            q1.startReplaceGroup(693286680)
            val rowMeasurePolicyL =
                u1_2.l(
                    androidx.compose.foundation.layout.Arrangement.Start,
                    androidx.compose.ui.Alignment.CenterVertically,
                    q1,
                )
            // Same node sequence as the column: read the hash and locals, create or reuse a node
            // with the same constructorLambda, then write the policy, locals and key hash.
            q1.startReplaceGroup(-1323940314)
            val compositeKeyHash2 = q1.compoundKeyHash
            val compositionLocalMap2 = q1.currentCompositionLocalMap
            val materialized2 = androidx.compose.ui.layout.t_2.k(modifier4)
            q1.startReusableNode()
            if (q1.inserting) {
                q1.createNode(constructorLambda)
            } else {
                q1.useNode()
            }
            androidx.compose.runtime.x_2.D(q1, rowMeasurePolicyL, setMeasurePolicy)
            androidx.compose.runtime.x_2.D(q1, compositionLocalMap2, setDensity)
            if (q1.inserting || q1.rememberedValue() != compositeKeyHash2) {
                androidx.privacysandbox.ads.adservices.java.internal.l_2.C(
                    compositeKeyHash2,
                    q1,
                    compositeKeyHash2,
                    setCompositeKeyHash,
                )
            }
            val a5 = t2_2(q1)
            androidx.privacysandbox.ads.adservices.java.internal.l_2.D(
                0,
                materialized2,
                a5,
                q1,
                2058660585,
            )
            // The label is Next during sign-up and Save otherwise, matching the skip-text choice
            // above.
            val text3 =
                if (handler.isSignUp) {
                    R.string.HH_Public_Next
                } else {
                    R.string.HH_Public_Save
                }
            // The background colour g() does not depend on isUpdate; only the text colour below
            // does.
            val buttonColor = x4.r(q1).g()
            // The text colour follows isUpdate (a changed selection) from the snapshot. Each branch has its own group
            // key, so the two colour reads occupy different slots.
            val textColor3 =
                if (this.viewState.isUpdate) {
                    q1.startReplaceGroup(-1623921918)
                    x4.r(q1).l()
                } else {
                    q1.startReplaceGroup(-1623920604)
                    x4.r(q1).b()
                }
            q1.endReplaceGroup()
            // The submit action is keyed only on the handler. It does not change when isUpdate
            // changes.
            q1.startReplaceGroup(5004770)
            val invalidParam5 = q1.changedInstance(handler)
            val rememberedValue6 = q1.rememberedValue()
            @Suppress("UNCHECKED_CAST")
            val onClick = if (invalidParam5 || rememberedValue6 == emptyValue) {
                ChooseInterestAction(handler, 0).also {
                    q1.updateRememberedValue(it)
                }
            } else {
                rememberedValue6
            } as () -> Unit

            q1.endReplaceGroup()
            // Colours are passed as the raw Long of each colour's value field, not as colour
            // objects.
            RoundedTextButton(text3, buttonColor.value.toLong(), textColor3.value.toLong(), 0, onClick, q1, 0, 8)
            // Two identical closing calls: the first ends the row and the second the column,
            // pairing with the two node starts above, so removing one leaves the composer's groups
            // unbalanced.
            androidx.privacysandbox.ads.adservices.java.internal.l_2.G(
                q1,
                false,
                true,
                false,
                false,
            )
            androidx.privacysandbox.ads.adservices.java.internal.l_2.G(
                q1,
                false,
                true,
                false,
                false,
            )
        }
        Unit
    }
}
