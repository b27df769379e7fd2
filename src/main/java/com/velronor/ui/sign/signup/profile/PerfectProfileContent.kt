/*
 * Builds the profile form screen as a composable lambda over scaffold padding. An outer column
 * holds a top bar, followed by an inner form column with a heading, tips, an avatar row, a details
 * card and a next button. Each handler is kept in the composition, keyed to the object it wraps,
 * and is rebuilt only when that key changes. Displayed values come from uiState on each
 * recomposition, while clicks and text input route back into viewModel through small action
 * objects. Layout nodes are opened by hand and closed at the end, so their nesting order must be
 * kept.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.sign.signup.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.e2_2
import androidx.compose.runtime.t2_2
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.x4
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import app.ui.theme.LocalAppColorScheme as LocalAppColors
import com.velronor.ui.sign.signin.email.EmailSignInFocusPointerInput
import composeutil.ComposeUtils
import app.camera.Logger2
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/**
 * The lambda reads these inputs on each call; horizontalPadding is applied as the bottom padding
 * of the outer column, and focusRequester is the FocusManager handed to the pointer handler.
 */
class PerfectProfileContent(
    val horizontalPadding: Float,
    val focusRequester: FocusManager,
    val onSkip: () -> Unit,
    val onNext: () -> Unit,
    val uiState: EnterProfileUIStatus,
    val viewModel: ProfileViewModel
) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(contentPadding: PaddingValues, composer: Composer, changed: Int) {
        // The body is skipped when the 0x11 bits of changed equal 16 and the composer is skipping;
        // for example, changed 16 qualifies, while 17 masks to 17 and runs the body.
        if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val backgroundModifier = androidx.compose.foundation.layout.I_2.q(
                androidx.compose.foundation.r_2.b(
                    Modifier.fillMaxSize(),
                    x4.r(composer).f(),
                    androidx.compose.ui.graphics.a0_2.l
                )
            )
            val sidePadding = 16f
            // Padding order is start 16dp, top 4dp, end 16dp and bottom horizontalPadding; with
            // horizontalPadding 24 the bottom inset is 24dp.
            val paddedModifier = backgroundModifier.padding(sidePadding.dp, 4f.dp, sidePadding.dp, horizontalPadding.dp)
            val composerImpl = composer as Composer

            // Pointer input handler, remembered per focus object
            composerImpl.startReplaceGroup(5004770)
            val focus = focusRequester
            // changedInstance compares by identity, so any different FocusManager object, even an
            // equal one, rebuilds the handler, while the same object keeps the stored one.
            val focusChanged = composerImpl.changedInstance(focus)
            var pointerHandler = composerImpl.rememberedValue()
            // Composer.Empty marks a slot never written, so on first composition the handler is
            // always created.
            val emptySlot = Composer.Empty
            if (focusChanged || pointerHandler === emptySlot) {
                pointerHandler = EmailSignInFocusPointerInput(focus, null)
                composerImpl.updateRememberedValue(pointerHandler)
            }
            val pointerBlock = pointerHandler as Function2<*, *, *>
            // Each remember block sits in its own replace group holding one slot; these groups
            // must keep their order, since slots are matched by position across recompositions.
            composerImpl.endReplaceGroup()
            val contentModifier = androidx.compose.ui.input.pointer.g0_2.l(paddedModifier, Unit, pointerBlock)

            // Outer column
            composerImpl.startReplaceGroup(-483455358)
            val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
            val horizontalAlignment = androidx.compose.ui.Alignment.Start
            val columnPolicy = androidx.compose.foundation.layout.b0_2.l(verticalArrangement, horizontalAlignment, composerImpl)
            composerImpl.startReplaceGroup(-1323940314)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val nodeFactory = androidx.compose.ui.node.j_2.I
            val columnContent = androidx.compose.ui.layout.t_2.k(contentModifier)
            composerImpl.startReusableNode()
            // On first composition a fresh node is built; afterwards the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.j_2.c
            androidx.compose.runtime.x_2.D(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.j_2.b
            androidx.compose.runtime.x_2.D(composerImpl, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.j_2.f
            // The compound key hash is stored only when inserting or when it differs from the
            // remembered value.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                l_2.C(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            l_2.D(0, columnContent, t2_2(composerImpl), composerImpl, 2058660585)

            // Top bar with skip action
            composerImpl.startReplaceGroup(5004770)
            val nextCallback = onNext
            // This block uses changed, an equality check, rather than changedInstance, so an equal
            // onNext keeps the old lambda.
            val nextChanged = composerImpl.changed(nextCallback)
            var skipAction = composerImpl.rememberedValue()
            if (nextChanged || skipAction === emptySlot) {
                // The stored lambda calls the captured nextCallback, so the action passed beside
                // the skip label ends in onNext, while onSkip is passed through unwrapped.
                skipAction = { nextCallback() }
                composerImpl.updateRememberedValue(skipAction)
            }
            val skipCallback = skipAction as Function0<*>
            composerImpl.endReplaceGroup()
            com.velronor.utils.BackActionBar(null, R.string.HH_Account_Skip, onSkip, skipCallback as () -> Unit, composerImpl, 48, 1)
            androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(40f.dp))

            // Inner form column
            val formModifier = (l_2.J(Modifier.fillMaxWidth())).padding(start = sidePadding.dp, end = sidePadding.dp)
            // The inner form column reuses the outer column's arrangement, alignment, node factory
            // and setters; only its modifier, built from fillMaxWidth with 16dp start and end
            // insets, differs.
            composerImpl.startReplaceGroup(-483455358)
            val formPolicy = androidx.compose.foundation.layout.b0_2.l(verticalArrangement, horizontalAlignment, composerImpl)
            composerImpl.startReplaceGroup(-1323940314)
            val formKeyHash = composerImpl.compoundKeyHash
            val formLocalMap = composerImpl.currentCompositionLocalMap
            val formContent = androidx.compose.ui.layout.t_2.k(formModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.x_2.D(composerImpl, formPolicy, setMeasurePolicy)
            androidx.compose.runtime.x_2.D(composerImpl, formLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != formKeyHash) {
                l_2.C(formKeyHash, composerImpl, formKeyHash, setKeyHash)
            }
            l_2.D(0, formContent, t2_2(composerImpl), composerImpl, 2058660585)

            // The heading is 24sp bold and the tips below it are 18sp, separated by a 16dp spacer.
            e2_2.I(
                Logger2.stringResource(R.string.HH_Account_Perfect, composerImpl), null,
                x4.r(composerImpl).o(), 24.sp, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026
            )
            androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(sidePadding.dp))
            e2_2.I(
                Logger2.stringResource(R.string.HH_Account_PerfectTips, composerImpl), null,
                x4.r(composerImpl).e(), 18.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composerImpl, 3072, 0, 131058
            )
            // This 32dp value separates the tips from the avatar row and the avatar row from the
            // details card.
            val sectionSpacing = 32f
            androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(sectionSpacing.dp))

            // Avatar section
            val state = uiState
            val avatarPath = state.imagePath
            composerImpl.startReplaceGroup(5004770)
            val model = viewModel
            val avatarChanged = composerImpl.changedInstance(model)
            var avatarAction = composerImpl.rememberedValue()
            if (avatarChanged || avatarAction === emptySlot) {
                // Action code 6 is bound to the avatar click; codes 6 to 9 each get their own
                // remembered DialogSelectAction, all keyed to the same viewModel instance.
                avatarAction = DialogSelectAction(model, 6)
                composerImpl.updateRememberedValue(avatarAction)
            }
            val avatarClick = avatarAction as Function0<*>
            composerImpl.endReplaceGroup()
            ComposeUtils.call(composerImpl) { AvatarRow(avatarPath, avatarClick as () -> Unit) }
            androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(sectionSpacing.dp))

            // Details section
            composerImpl.startReplaceGroup(5004770)
            val inputChanged = composerImpl.changedInstance(model)
            var inputAction = composerImpl.rememberedValue()
            if (inputChanged || inputAction === emptySlot) {
                // Text input goes through ProfileEventMapper with code 3, kept apart from the
                // click actions.
                inputAction = ProfileEventMapper(model, 3)
                composerImpl.updateRememberedValue(inputAction)
            }
            val onInput = inputAction as Function1<*, *>
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(5004770)
            val secondChanged = composerImpl.changedInstance(model)
            var secondAction = composerImpl.rememberedValue()
            if (secondChanged || secondAction === emptySlot) {
                secondAction = DialogSelectAction(model, 7)
                composerImpl.updateRememberedValue(secondAction)
            }
            val secondClick = secondAction as Function0<*>
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(5004770)
            val thirdChanged = composerImpl.changedInstance(model)
            var thirdAction = composerImpl.rememberedValue()
            if (thirdChanged || thirdAction === emptySlot) {
                thirdAction = DialogSelectAction(model, 8)
                composerImpl.updateRememberedValue(thirdAction)
            }
            val thirdClick = thirdAction as Function0<*>
            composerImpl.endReplaceGroup()
            // Gender and birthday are read before the card call, while the nickname is read from
            // state inside the card lambda.
            val gender = state.sex
            val birthday = state.birthday
            ComposeUtils.call(composerImpl) {
                // Card corners are 12 percent of its size, with a 1dp divider-colored border on
                // the card color background.
                Card(
                    shape = RoundedCornerShape(12),
                    colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardColor),
                    border = BorderStroke(1.dp, LocalAppColors.current.dividerColor)
                ) {
                    // By argument order, the code 7 action pairs with gender and the code 8 action
                    // with birthday.
                    ProfileInfoCard(
                        state.nickname, onInput as (String) -> Unit, gender, secondClick as () -> Unit,
                        birthday, thirdClick as () -> Unit
                    )
                }
            }
            androidx.compose.foundation.layout.I_2.o(composerImpl, l_2.J(modifier))

            // Next button
            val buttonColor = x4.r(composerImpl).g()
            val contentColor = x4.r(composerImpl).l()
            composerImpl.startReplaceGroup(5004770)
            val nextActionChanged = composerImpl.changedInstance(model)
            var nextAction = composerImpl.rememberedValue()
            if (nextActionChanged || nextAction === emptySlot) {
                nextAction = DialogSelectAction(model, 9)
                composerImpl.updateRememberedValue(nextAction)
            }
            val nextClick = nextAction as Function0<*>
            composerImpl.endReplaceGroup()
            // Color.value is a ULong, so toLong keeps its bits unchanged; the button click runs
            // the code 9 action.
            com.velronor.utils.RoundedTextButton(R.string.HH_Public_Next, (buttonColor).value.toLong(), (contentColor).value.toLong(), 0, nextClick as () -> Unit, composerImpl, 6, 8)
            l_2.G(composerImpl, false, true, false, false)
            l_2.G(composerImpl, false, true, false, false)
        }
    }
}
