package com.velronor.ui.sign.signup.profile

import androidx.compose.foundation.layout.k1
import androidx.compose.foundation.layout.w1_2
import androidx.compose.material3.e2_2
import androidx.compose.runtime.t2_2
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.x4
import com.velronor.ui.sign.signup.phone.WrappedCallback
import com.velronor.utils.ComposeUiComponents
import resources.StringResources
import units.TextUnits

/**
 * Content for the profile-completion screen, run with the content padding, the composer and the
 * change flags. It lays out, top to bottom: top bar, title, tips, avatar, details, and the next
 * button.
 */
class PerfectProfileContent(
    val horizontalPadding: Float,
    val focusRequester: androidx.compose.ui.focus.e_2,
    val onSkip: () -> Unit,
    val onNext: () -> Unit,
    val uiState: EnterProfileUiStatus,
    val viewModel: ProfileViewModel
) : (k1, androidx.compose.runtime.k, Int) -> Unit {

    override fun invoke(contentPadding: k1, composer: androidx.compose.runtime.k, changed: Int) {
        // The body is bypassed only when bit 0x10 is set, bit 0x01 is clear and the composer check
        // passes. Any other flag value rebuilds the whole screen.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.q_2).y()) {
            composer.L()
        } else {
            val modifier = androidx.compose.ui.p_2.l
            val backgroundModifier = androidx.compose.foundation.layout.I_2.q(
                androidx.compose.foundation.r_2.b(
                    w1_2.o,
                    x4.r(composer).f(),
                    androidx.compose.ui.graphics.a0_2.l
                )
            )
            // The same 16 sets the outer column's sides, the form's sides and the gap under the
            // title, so changing it moves all three.
            val sidePadding = 16f
            // The bottom inset is the caller's horizontalPadding, not a fixed value. Left and
            // right use sidePadding.
            val paddedModifier = androidx.compose.foundation.layout.I_2.m(
                backgroundModifier, sidePadding, 4f, sidePadding, horizontalPadding
            )
            val composerImpl = composer as androidx.compose.runtime.q_2

            // Pointer input handler, remembered per focus object
            composerImpl.Q(5004770)
            val focus = focusRequester
            val focusChanged = composerImpl.e(focus)
            var pointerHandler = composerImpl.G()
            val emptySlot = androidx.compose.runtime.j_2.l
            // A new handler is built only when the check on focus is true or the slot still holds
            // the empty marker. Otherwise the stored one is reused, so the pointer block keeps the
            // same instance across passes.
            if (focusChanged || pointerHandler === emptySlot) {
                pointerHandler = FocusPointerInputLambda(focus, null)
                composerImpl.b0(pointerHandler)
            }
            val pointerBlock = pointerHandler as Function2<*, *, *>
            composerImpl.q(false)
            val contentModifier = androidx.compose.ui.input.pointer.g0_2.l(paddedModifier, Unit, pointerBlock)

            // Outer column
            composerImpl.Q(-483455358)
            val verticalArrangement = androidx.compose.foundation.layout.g_2.o
            val horizontalAlignment = androidx.compose.ui.I_2.h
            val columnPolicy = androidx.compose.foundation.layout.b0_2.l(verticalArrangement, horizontalAlignment, composerImpl)
            composerImpl.Q(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.k()
            val nodeFactory = androidx.compose.ui.node.j_2.I
            val columnContent = androidx.compose.ui.layout.t_2.k(contentModifier)
            composerImpl.T()
            if (composerImpl.O) {
                composerImpl.j(nodeFactory)
            } else {
                composerImpl.e0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.j_2.c
            androidx.compose.runtime.x_2.D(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.j_2.b
            androidx.compose.runtime.x_2.D(composerImpl, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.j_2.f
            if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                l_2.C(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            l_2.D(0, columnContent, t2_2(composerImpl), composerImpl, 2058660585)

            // Top bar with skip action
            composerImpl.Q(5004770)
            val nextCallback = onNext
            // This check uses c() where the other cached actions use e(), so it must stay paired
            // with the callback it guards.
            val nextChanged = composerImpl.c(nextCallback)
            var skipAction = composerImpl.G()
            if (nextChanged || skipAction === emptySlot) {
                // The wrapper stored here is built from onNext, not onSkip, and is rebuilt only
                // when onNext changes. The top bar receives both.
                skipAction = WrappedCallback(8, nextCallback)
                composerImpl.b0(skipAction)
            }
            val skipCallback = skipAction as Function0<*>
            composerImpl.q(false)
            ComposeUiComponents.topBar(null, R.string.HH_Account_Skip, onSkip, skipCallback, composerImpl, 48, 1)
            androidx.compose.foundation.layout.I_2.o(composerImpl, w1_2.I(modifier, 40f))

            // Inner form column
            val formModifier = androidx.compose.foundation.layout.I_2.n(
                l_2.J(w1_2.l), sidePadding, 0f, sidePadding, 0f, 10
            )
            composerImpl.Q(-483455358)
            val formPolicy = androidx.compose.foundation.layout.b0_2.l(verticalArrangement, horizontalAlignment, composerImpl)
            composerImpl.Q(-1323940314)
            val formKeyHash = composerImpl.P
            val formLocalMap = composerImpl.k()
            val formContent = androidx.compose.ui.layout.t_2.k(formModifier)
            composerImpl.T()
            if (composerImpl.O) {
                composerImpl.j(nodeFactory)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.x_2.D(composerImpl, formPolicy, setMeasurePolicy)
            androidx.compose.runtime.x_2.D(composerImpl, formLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.G() != formKeyHash) {
                l_2.C(formKeyHash, composerImpl, formKeyHash, setKeyHash)
            }
            l_2.D(0, formContent, t2_2(composerImpl), composerImpl, 2058660585)

            e2_2.I(
                StringResources.stringResource(R.string.HH_Account_Perfect, composerImpl), null,
                x4.r(composerImpl).o(), TextUnits.sp(24), null, androidx.compose.ui.text.font.m_2.c, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026
            )
            androidx.compose.foundation.layout.I_2.o(composerImpl, w1_2.I(modifier, sidePadding))
            e2_2.I(
                StringResources.stringResource(R.string.HH_Account_PerfectTips, composerImpl), null,
                x4.r(composerImpl).e(), TextUnits.sp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composerImpl, 3072, 0, 131058
            )
            // 32 separates tips, avatar and details. The title-to-tips gap uses sidePadding
            // instead.
            val sectionSpacing = 32f
            androidx.compose.foundation.layout.I_2.o(composerImpl, w1_2.I(modifier, sectionSpacing))

            // Avatar section
            val state = uiState
            val avatarPath = state.avatarPath
            composerImpl.Q(5004770)
            val model = viewModel
            val avatarChanged = composerImpl.e(model)
            var avatarAction = composerImpl.G()
            // The avatar, details and next actions all depend on the same model. When the model
            // changes, every one of them is rebuilt together.
            if (avatarChanged || avatarAction === emptySlot) {
                // The number picks which model action runs. The avatar uses 6, the details use 7
                // and 8, and next uses 9, so these codes must stay distinct.
                avatarAction = ProfileViewModelAction(model, 6)
                composerImpl.b0(avatarAction)
            }
            val avatarClick = avatarAction as Function0<*>
            composerImpl.q(false)
            ProfileSections.avatarSection(avatarPath, avatarClick, composerImpl, 0)
            androidx.compose.foundation.layout.I_2.o(composerImpl, w1_2.I(modifier, sectionSpacing))

            // Details section
            composerImpl.Q(5004770)
            val inputChanged = composerImpl.e(model)
            var inputAction = composerImpl.G()
            if (inputChanged || inputAction === emptySlot) {
                // Input uses its own wrapper class with code 3. The click actions share one class
                // with different codes.
                inputAction = ProfileViewModelInput(model, 3)
                composerImpl.b0(inputAction)
            }
            val onInput = inputAction as Function1<*, *>
            composerImpl.q(false)
            composerImpl.Q(5004770)
            val secondChanged = composerImpl.e(model)
            var secondAction = composerImpl.G()
            if (secondChanged || secondAction === emptySlot) {
                secondAction = ProfileViewModelAction(model, 7)
                composerImpl.b0(secondAction)
            }
            val secondClick = secondAction as Function0<*>
            composerImpl.q(false)
            composerImpl.Q(5004770)
            val thirdChanged = composerImpl.e(model)
            var thirdAction = composerImpl.G()
            if (thirdChanged || thirdAction === emptySlot) {
                thirdAction = ProfileViewModelAction(model, 8)
                composerImpl.b0(thirdAction)
            }
            val thirdClick = thirdAction as Function0<*>
            composerImpl.q(false)
            val gender = state.gender
            val birthday = state.birthday
            // Name, gender and birthday are read from the same uiState snapshot, so the section
            // never mixes values from two states.
            ProfileSections.detailsSection(state.name, gender, birthday, onInput, secondClick, thirdClick, composerImpl, 0)
            androidx.compose.foundation.layout.I_2.o(composerImpl, l_2.J(modifier))

            // Next button
            val buttonColor = x4.r(composerImpl).g()
            val contentColor = x4.r(composerImpl).l()
            composerImpl.Q(5004770)
            val nextActionChanged = composerImpl.e(model)
            var nextAction = composerImpl.G()
            if (nextActionChanged || nextAction === emptySlot) {
                nextAction = ProfileViewModelAction(model, 9)
                composerImpl.b0(nextAction)
            }
            val nextClick = nextAction as Function0<*>
            composerImpl.q(false)
            ComposeUiComponents.actionButton(R.string.HH_Public_Next, buttonColor, contentColor, 0, nextClick, composerImpl, 6, 8)
            // These are two matching calls, one for each column opened above, inner form first and
            // then outer. The count must equal the number of columns.
            l_2.G(composerImpl, false, true, false, false)
            l_2.G(composerImpl, false, true, false, false)
        }
    }
}
