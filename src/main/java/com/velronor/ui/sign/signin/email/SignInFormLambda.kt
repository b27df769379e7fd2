@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

/*
 * Draws one of three account-form layouts from a single Function3 class, choosing the layout from
 * the variant integer that each secondary constructor fixes. All three constructors store their
 * arguments into the same twelve generic fields, so what a field holds depends on the variant, and
 * invoke casts each field back to the type its branch expects. Each branch follows the same path:
 * cast the three arguments, skip when the change flags allow it, build an outer block with
 * background, insets and a focus pointer handler, add a title bar, then fill an inner block with
 * headline, subtitle, inputs, buttons and links. Every callback handed to a child is read back and
 * reused, and is rebuilt only when a value it captures is reported as changed.
 */
package com.velronor.ui.sign.signin.email

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.e2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t2_2
import androidx.compose.ui.input.pointer.g0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.room.l0_2
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.x4
import com.velronor.camera.fragment.guides.DelegatingUnitAction
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signup.email.EmailEventForwarder
import com.velronor.ui.sign.signup.email.EmailSubmitAction
import com.velronor.ui.sign.signup.email.PhoneSignupEventAction
import com.velronor.ui.sign.signup.email.SignUpEmailScaffold
import com.velronor.ui.sign.signup.email.EmailSignUpViewModel
import com.velronor.ui.sign.signup.phone.PhoneRegisterErrorUIStatus
import com.velronor.ui.sign.signup.phone.PhoneRegisterUIStatus
import com.velronor.ui.sign.signup.phone.PhoneEventAction
import com.velronor.ui.sign.signup.phone.ClearPhoneNumber
import com.velronor.ui.sign.signup.phone.ClearPassword
import com.velronor.ui.sign.signup.phone.ClearVerifyCode
import com.velronor.ui.sign.signup.phone.ClearVerifyPassword
import com.velronor.ui.sign.signup.phone.PhoneSignUpEventHandler
import com.velronor.ui.sign.signup.phone.SignUpPhoneViewModel
import com.velronor.ui.sign.signup.phone.SignUpContent
import app.camera.Logger2
import composeutil.ComposeUtils

import kotlin.Unit
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/**
 * Column content of the email sign-in (variant 0), email sign-up (variant 1)
 * and phone sign-up (variant 2) screens.
 */
class SignInFormLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val bottomPadding: Float,
    @JvmField val focusRequester: FocusManager,
    @JvmField val formState: Any?,
    @JvmField val secondaryState: Any?,
    @JvmField val onPrimaryAction: Function0<Unit>,
    @JvmField val onBack: Function0<Unit>,
    @JvmField val inputState: Any?,
    @JvmField val onForgotPassword: Function0<Unit>,
    @JvmField val onSecondaryAction: Function0<Unit>,
    @JvmField val bindContent: Any?,
    @JvmField val trailingContent: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds variant 2. formState receives the form status, secondaryState receives the
     * SignUpPhoneViewModel and inputState receives the error status. The phone branch therefore
     * reads its view model from secondaryState and its errors from inputState, the reverse of
     * variant 1. bindContent and trailingContent are the two functions later handed to
     * EmailSubmitAction. The type of the fourth parameter separates this overload from the
     * variant 1 one, which takes a Function0 in that position.
     */
    constructor(
        bottomPadding: Float,
        focusRequester: FocusManager,
        formState: PhoneRegisterUIStatus,
        secondaryState: SignUpPhoneViewModel,
        onPrimaryAction: Function0<Unit>,
        onBack: Function0<Unit>,
        inputState: PhoneRegisterErrorUIStatus,
        onForgotPassword: Function0<Unit>,
        onSecondaryAction: Function0<Unit>,
        bindContent: Function3<*, *, *, *>,
        trailingContent: Function3<*, *, *, *>
    ) : this(
        2, bottomPadding, focusRequester, formState, secondaryState, onPrimaryAction, onBack, inputState,
        onForgotPassword, onSecondaryAction, bindContent, trailingContent
    )

    /**
     * Builds variant 1. The argument order differs from the variant 2 overload: the error status
     * comes after onBack and lands in secondaryState, while the EmailSignUpViewModel lands in
     * inputState. Branch 1 of invoke depends on exactly these placements when it casts. If two
     * arguments are swapped here, the mistake surfaces as a ClassCastException at draw time rather
     * than as a compile error.
     */
    constructor(
        bottomPadding: Float,
        focusRequester: FocusManager,
        formState: PhoneRegisterUIStatus,
        onPrimaryAction: Function0<Unit>,
        onBack: Function0<Unit>,
        secondaryState: PhoneRegisterErrorUIStatus,
        inputState: EmailSignUpViewModel,
        onForgotPassword: Function0<Unit>,
        onSecondaryAction: Function0<Unit>,
        bindContent: Function3<*, *, *, *>,
        trailingContent: Function3<*, *, *, *>
    ) : this(
        1, bottomPadding, focusRequester, formState, secondaryState, onPrimaryAction, onBack, inputState,
        onForgotPassword, onSecondaryAction, bindContent, trailingContent
    )

    /**
     * Builds variant 0, whose field names do not match their roles. inputState holds the
     * PhoneVerifyUiState, bindContent the PhoneCodeSignInErrorUiState, and trailingContent the
     * EmailSignInViewModel. formState holds the last callback of the agreement row, and
     * secondaryState holds a callback for LoginOptions. Each parameter is named after the field it
     * fills, so the positional this(...) call is written in the same order for all three
     * overloads.
     */
    constructor(
        bottomPadding: Float,
        focusRequester: FocusManager,
        onPrimaryAction: Function0<Unit>,
        onBack: Function0<Unit>,
        inputState: PhoneVerifyUiState,
        bindContent: PhoneCodeSignInErrorUiState,
        trailingContent: EmailSignInViewModel,
        onForgotPassword: Function0<Unit>,
        onSecondaryAction: Function0<Unit>,
        formState: Function0<Unit>,
        secondaryState: Function0<Unit>
    ) : this(
        0, bottomPadding, focusRequester, formState, secondaryState, onPrimaryAction, onBack, inputState,
        onForgotPassword, onSecondaryAction, bindContent, trailingContent
    )

    /**
     * Draws the layout chosen by variant. p1 is cast to PaddingValues only as a check; the result is never
     * used afterwards. p2 is the composer and p3 carries its change flags. Every branch returns
     * Unit. Because the when tests only 0 and 1 explicitly, any other variant value, not just 2,
     * falls into the phone sign-up branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (variant) {
        // Email sign-in. In order, it draws the title HH_Public_SignUp, a fixed headline and
        // subtitle, inputs driven by EmailSignInViewModel, forgot-password and sign-in buttons, an
        // agreement row, and login options.
        0 -> {
            p1 as PaddingValues
            val composer = p2 as Composer
            // The skip test keeps only bits 4 and 0 of this value. For example, 0x10 and 0x12 both
            // give 16 and may skip when y() also holds, while 0x11 gives 17 and 0x00 gives 0, so
            // the body always runs for those two.
            val changed = p3 as Int
            // Skip recomposition when nothing changed
            if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            } else {
                // modifier is the plain base that every fixed size below is built on. background
                // instead starts from Modifier.fillMaxSize() and adds the colour read from x4.r(composer).f().
                val modifier = Modifier
                val background = androidx.compose.foundation.layout.I_2.q(
                    androidx.compose.foundation.r_2.b(Modifier.fillMaxSize(), x4.r(composer).f(), androidx.compose.ui.graphics.a0_2.l)
                )
                // spacing supplies the 16f side values of both blocks and several of the gaps
                // between rows. Changing it therefore moves all of those together in this branch.
                val spacing = 16f
                // The four values are 16f, 4f, 16f and bottomPadding. bottomPadding is the only
                // one the caller controls, and all three variants apply it the same way.
                val padded = background.padding(spacing.dp, 4f.dp, spacing.dp, bottomPadding.dp)
                val unit = Unit
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(5004770)
                val focus = focusRequester
                val focusChanged = composerImpl.changedInstance(focus)
                // The pointer handler captures focusRequester. The value read from G() is reused
                // unless e(focus) reports a change or the value equals the empty marker. In either
                // of those cases a new EmailSignInFocusPointerInput is built and passed to b0. The
                // same read, compare and build shape repeats for every wrapper below.
                var cachedPointerInput = composerImpl.rememberedValue()
                val empty: Any = Composer.Empty
                if (focusChanged || cachedPointerInput == empty) {
                    cachedPointerInput = EmailSignInFocusPointerInput(focus, null)
                    composerImpl.updateRememberedValue(cachedPointerInput)
                }
                val pointerInput = cachedPointerInput as Function2<Any?, Any?, Any?>
                composerImpl.endReplaceGroup()
                val withPointerInput = g0_2.l(padded, unit, pointerInput)
                composerImpl.startReplaceGroup(-483455358)
                val arrangement: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
                val alignment: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
                // The outer and inner blocks share this arrangement and alignment. Each block
                // computes its own measure policy from them through b0_2.l.
                val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.b0_2.l(arrangement, alignment, composerImpl)
                composerImpl.startReplaceGroup(-1323940314)
                val compositeKey = composerImpl.compoundKeyHash
                val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val nodeFactory: () -> Any = androidx.compose.ui.node.j_2.I
                // content is built from withPointerInput, the modifier chain that already carries
                // the background, the four inset values and the pointer handler.
                val content: Function3<*, *, *, *> = androidx.compose.ui.layout.t_2.k(withPointerInput)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy: Function2<*, *, Unit> = androidx.compose.ui.node.j_2.c
                // The measure policy and local map are written through x_2.D on every pass that is
                // not skipped. Only the composite key write just below is conditional.
                androidx.compose.runtime.x_2.D(composerImpl, measurePolicy, setMeasurePolicy)
                val setLocalMap: Function2<*, *, Unit> = androidx.compose.ui.node.j_2.b
                androidx.compose.runtime.x_2.D(composerImpl, localMap, setLocalMap)
                val setCompositeKey: Function2<*, *, Unit> = androidx.compose.ui.node.j_2.f
                // The composite key is written when O is true, or when the value read by G()
                // differs from compositeKey. An unchanged key therefore costs no write.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.C(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, content, t2_2(composerImpl), composerImpl,
                    2058660585)
                composerImpl.startReplaceGroup(5004770)
                // The back callback is wrapped in DelegatingUnitAction with 16 and is rebuilt only
                // when c(backAction) reports a change. In the same position, variant 1 uses
                // DelegatingUnitAction with 26 and variant 2 uses DelegatingUnitAction with
                // 3. Callbacks are checked with c, while objects such as the view model and status
                // are checked with e.
                val backAction = onBack
                val backChanged = composerImpl.changed(backAction)
                var cachedTitleAction = composerImpl.rememberedValue()
                if (backChanged || cachedTitleAction == empty) {
                    cachedTitleAction = DelegatingUnitAction(16, backAction)
                    composerImpl.updateRememberedValue(cachedTitleAction)
                }
                val titleAction = cachedTitleAction as Function0<Unit>
                composerImpl.endReplaceGroup()
                // TitleBar receives onPrimaryAction directly as its third argument and the wrapped
                // onBack as its fourth. This variant always passes HH_Public_SignUp as the title
                // with flags 48, whereas the sign-up branches may pass -1 and use flags 0.
                com.velronor.utils.BackActionBar(null, R.string.HH_Public_SignUp, onPrimaryAction, titleAction,
                    composerImpl, 48, 1)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(40f.dp))
                // The inner block starts from Modifier.fillMaxWidth() passed through l_2.J, then takes spacing on
                // both sides and 0 at top and bottom.
                val innerModifier = (androidx.privacysandbox.ads.adservices.java.internal.l_2.J(Modifier.fillMaxWidth())).padding(start = spacing.dp, end = spacing.dp)
                composerImpl.startReplaceGroup(-483455358)
                // The inner block reuses nodeFactory and the three setters already taken for the
                // outer block. The two blocks differ only in their modifier and their composite
                // key.
                val innerMeasurePolicy: MeasurePolicy = androidx.compose.foundation.layout.b0_2.l(arrangement, alignment, composerImpl)
                composerImpl.startReplaceGroup(-1323940314)
                val innerKey = composerImpl.compoundKeyHash
                val innerLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val innerContent: Function3<*, *, *, *> = androidx.compose.ui.layout.t_2.k(innerModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.x_2.D(composerImpl, innerMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.x_2.D(composerImpl, innerLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != innerKey) {
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.C(innerKey, composerImpl, innerKey, setCompositeKey)
                }
                androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, innerContent, t2_2(composerImpl), composerImpl,
                    2058660585)
                // Headline and subtitle. The headline is HH_Account_EmailLogin at 24 through
                // s8.c.x, with the o() colour and the extra value m_2.c. The subtitle is
                // HH_Account_EnterPasswordTips at 18 with the e() colour. Both strings are
                // resolved with Logger2.stringResource on each pass.
                e2_2.I(Logger2.stringResource(R.string.HH_Account_EmailLogin, composerImpl), null, x4.r(composerImpl).o(),
                    s8.c.x(24), null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl, 199680, 0, 131026)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                e2_2.I(Logger2.stringResource(R.string.HH_Account_EnterPasswordTips, composerImpl), null,
                    x4.r(composerImpl).e(), s8.c.x(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 3072, 0, 131058)
                // 32f sits before the inputs here and in both sign-up branches, after the 40f that
                // follows the title bar.
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(32f.dp))
                composerImpl.startReplaceGroup(5004770)
                // This branch's view model lives in trailingContent, as the variant 0 constructor
                // stores it. Ten wrappers capture it: four EmailInputHandler and six
                // SignInActionLambda. Each is rebuilt only when e(viewModel) reports a change, so a
                // new view model replaces all ten together.
                val viewModel = trailingContent as EmailSignInViewModel
                val input0Changed = composerImpl.changedInstance(viewModel)
                var cachedInput0 = composerImpl.rememberedValue()
                if (input0Changed || cachedInput0 == empty) {
                    // Wrappers are built in this order: input 0, input 1, actions 3, 4 and 5, then
                    // inputs 2 and 3. That is also the order EmailSignInInputs takes them, after
                    // the two state arguments. Action 6 is built later for the sign-in button,
                    // action 7 for the agreement row, and action 2 for LoginOptions.
                    cachedInput0 = EmailInputHandler(viewModel, 0)
                    composerImpl.updateRememberedValue(cachedInput0)
                }
                val inputHandler0 = cachedInput0 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val input1Changed = composerImpl.changedInstance(viewModel)
                var cachedInput1 = composerImpl.rememberedValue()
                if (input1Changed || cachedInput1 == empty) {
                    cachedInput1 = EmailInputHandler(viewModel, 1)
                    composerImpl.updateRememberedValue(cachedInput1)
                }
                val inputHandler1 = cachedInput1 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action3Changed = composerImpl.changedInstance(viewModel)
                var cachedAction3 = composerImpl.rememberedValue()
                if (action3Changed || cachedAction3 == empty) {
                    cachedAction3 = SignInActionLambda(viewModel, 3)
                    composerImpl.updateRememberedValue(cachedAction3)
                }
                val action3 = cachedAction3 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action4Changed = composerImpl.changedInstance(viewModel)
                var cachedAction4 = composerImpl.rememberedValue()
                if (action4Changed || cachedAction4 == empty) {
                    cachedAction4 = SignInActionLambda(viewModel, 4)
                    composerImpl.updateRememberedValue(cachedAction4)
                }
                val action4 = cachedAction4 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action5Changed = composerImpl.changedInstance(viewModel)
                var cachedAction5 = composerImpl.rememberedValue()
                if (action5Changed || cachedAction5 == empty) {
                    cachedAction5 = SignInActionLambda(viewModel, 5)
                    composerImpl.updateRememberedValue(cachedAction5)
                }
                val action5 = cachedAction5 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val input2Changed = composerImpl.changedInstance(viewModel)
                var cachedInput2 = composerImpl.rememberedValue()
                if (input2Changed || cachedInput2 == empty) {
                    cachedInput2 = EmailInputHandler(viewModel, 2)
                    composerImpl.updateRememberedValue(cachedInput2)
                }
                val inputHandler2 = cachedInput2 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val input3Changed = composerImpl.changedInstance(viewModel)
                var cachedInput3 = composerImpl.rememberedValue()
                if (input3Changed || cachedInput3 == empty) {
                    cachedInput3 = EmailInputHandler(viewModel, 3)
                    composerImpl.updateRememberedValue(cachedInput3)
                }
                val inputHandler3 = cachedInput3 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                // These casts follow the variant 0 constructor, which stores the
                // PhoneVerifyUiState in inputState and the PhoneCodeSignInErrorUiState in
                // bindContent. A mismatch with the caller throws ClassCastException at this point.
                val errorState = bindContent as PhoneCodeSignInErrorUiState
                val uiState = inputState as PhoneVerifyUiState
                ComposeUtils.call(composerImpl) {
                    EmailSignInScaffold(uiState, errorState, inputHandler0, inputHandler1, action3, action4, action5,
                        inputHandler2, inputHandler3)
                }
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                androidx.compose.foundation.layout.I_2.o(composerImpl,
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.J(modifier))
                // The forgot-password button calls onForgotPassword directly, with no stored
                // wrapper. A new callback instance from the caller is therefore passed straight
                // through on the next pass, with nothing to rebuild.
                com.velronor.utils.RoundedTextButton(R.string.HH_Account_ForgetPassword, (x4.r(composerImpl).o()).value.toLong(),
                    (x4.r(composerImpl).f()).value.toLong(), 14, onForgotPassword, composerImpl, 3078, 0)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                // The sign-in button uses the g() and l() colours from x4.r and runs
                // SignInActionLambda 6. Submitting therefore goes through the view model rather
                // than through any constructor callback.
                val buttonColor = x4.r(composerImpl).g()
                val buttonTextColor = x4.r(composerImpl).l()
                composerImpl.startReplaceGroup(5004770)
                val action6Changed = composerImpl.changedInstance(viewModel)
                var cachedAction6 = composerImpl.rememberedValue()
                if (action6Changed || cachedAction6 == empty) {
                    cachedAction6 = SignInActionLambda(viewModel, 6)
                    composerImpl.updateRememberedValue(cachedAction6)
                }
                val action6 = cachedAction6 as Function0<Unit>
                composerImpl.endReplaceGroup()
                com.velronor.utils.RoundedTextButton(R.string.HH_Public_SignIn, (buttonColor).value.toLong(), (buttonTextColor).value.toLong(), 0, action6,
                    composerImpl, 6, 8)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                // The checked flag is read from uiState on each pass, and toggling it goes through
                // SignInActionLambda 7. The row's other two callbacks are onSecondaryAction and
                // formState cast to Function0. The sign-up branches fill those two slots with
                // onForgotPassword and onSecondaryAction instead.
                val agreementChecked = uiState.isAgreementProtocol
                composerImpl.startReplaceGroup(5004770)
                val action7Changed = composerImpl.changedInstance(viewModel)
                var cachedAction7 = composerImpl.rememberedValue()
                if (action7Changed || cachedAction7 == empty) {
                    cachedAction7 = SignInActionLambda(viewModel, 7)
                    composerImpl.updateRememberedValue(cachedAction7)
                }
                val action7 = cachedAction7 as Function0<Unit>
                composerImpl.endReplaceGroup()
                val formAction = formState as Function0<Unit>
                com.velronor.utils.AgreementCheckbox(agreementChecked, action7, onSecondaryAction, formAction, false,
                    composerImpl, 24576, 0)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                // Action 2 is the only entry of LoginOptions backed by the view model. The other
                // two are l0_2(26) and l0_2(27). They capture nothing, so they are built only when
                // the value read back equals the empty marker, with no change check at all.
                composerImpl.startReplaceGroup(5004770)
                val action2Changed = composerImpl.changedInstance(viewModel)
                var cachedAction2 = composerImpl.rememberedValue()
                if (action2Changed || cachedAction2 == empty) {
                    cachedAction2 = SignInActionLambda(viewModel, 2)
                    composerImpl.updateRememberedValue(cachedAction2)
                }
                val action2 = cachedAction2 as Function0<Unit>
                var cachedFirstOption = androidx.privacysandbox.ads.adservices.java.internal.l_2.p(composerImpl, false,
                    1849434622)
                if (cachedFirstOption == empty) {
                    cachedFirstOption = l0_2(26)
                    composerImpl.updateRememberedValue(cachedFirstOption)
                }
                val firstOption = cachedFirstOption as Function0<Unit>
                var cachedSecondOption = androidx.privacysandbox.ads.adservices.java.internal.l_2.p(composerImpl, false,
                    1849434622)
                if (cachedSecondOption == empty) {
                    cachedSecondOption = l0_2(27)
                    composerImpl.updateRememberedValue(cachedSecondOption)
                }
                val secondOption = cachedSecondOption as Function0<Unit>
                composerImpl.endReplaceGroup()
                // secondaryState is cast to Function0 here, matching the variant 0 constructor,
                // where it is a Function0 parameter. The three leading false values and the two
                // flags are passed as they stand.
                com.velronor.utils.OtherLoginOptions(false, false, false, action2, secondaryState as Function0<Unit>,
                    firstOption, secondOption, composerImpl, 1769478, 6)
                // These two identical calls match the two nested blocks set up above, outer and
                // inner. Adding or removing a block above must be mirrored here. The same pair
                // ends each of the other branches.
                androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
                androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
            }
            Unit
        }
        // Email sign-up. It keeps the outer shell of variant 0 but uses
        // EmailSignInFocusPointerInput and a title that depends on platformID. Its body texts
        // switch between register and bind wording, and it ends with a link that switches to phone
        // registration.
        1 -> {
            p1 as PaddingValues
            val composer = p2 as Composer
            val changed = p3 as Int
            // Skip recomposition when nothing changed
            if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            } else {
                val modifier = Modifier
                val background = androidx.compose.foundation.layout.I_2.q(
                    androidx.compose.foundation.r_2.b(Modifier.fillMaxSize(), x4.r(composer).f(), androidx.compose.ui.graphics.a0_2.l)
                )
                val spacing = 16f
                val padded = background.padding(spacing.dp, 4f.dp, spacing.dp, bottomPadding.dp)
                val unit = Unit
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(5004770)
                val focus = focusRequester
                val focusChanged = composerImpl.changedInstance(focus)
                var cachedPointerInput = composerImpl.rememberedValue()
                val empty: Any = Composer.Empty
                if (focusChanged || cachedPointerInput == empty) {
                    // The same read, compare and build pattern as in variant 0, keyed on
                    // focusRequester through e.
                    cachedPointerInput = EmailSignInFocusPointerInput(focus, null)
                    composerImpl.updateRememberedValue(cachedPointerInput)
                }
                val pointerInput = cachedPointerInput as Function2<Any?, Any?, Any?>
                composerImpl.endReplaceGroup()
                val withPointerInput = g0_2.l(padded, unit, pointerInput)
                composerImpl.startReplaceGroup(-483455358)
                val arrangement: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
                val alignment: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
                val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.b0_2.l(arrangement, alignment, composerImpl)
                composerImpl.startReplaceGroup(-1323940314)
                val compositeKey = composerImpl.compoundKeyHash
                val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val nodeFactory: () -> Any = androidx.compose.ui.node.j_2.I
                val content: Function3<*, *, *, *> = androidx.compose.ui.layout.t_2.k(withPointerInput)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy: Function2<*, *, Unit> = androidx.compose.ui.node.j_2.c
                androidx.compose.runtime.x_2.D(composerImpl, measurePolicy, setMeasurePolicy)
                val setLocalMap: Function2<*, *, Unit> = androidx.compose.ui.node.j_2.b
                androidx.compose.runtime.x_2.D(composerImpl, localMap, setLocalMap)
                val setCompositeKey: Function2<*, *, Unit> = androidx.compose.ui.node.j_2.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.C(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, content, t2_2(composerImpl), composerImpl,
                    2058660585)
                // formState holds the PhoneRegisterUIStatus type shared with the phone branch.
                // Every bind-versus-register choice in this branch tests platformID.length > 0.
                // An empty string therefore means register, and any character at all, even a
                // single space, means bind.
                val status = formState as PhoneRegisterUIStatus
                // No title while binding an existing account
                val titleRes = if (status.platformID.length > 0) -1 else R.string.HH_Public_SignIn
                composerImpl.startReplaceGroup(5004770)
                val backAction = onBack
                val backChanged = composerImpl.changed(backAction)
                var cachedTitleAction = composerImpl.rememberedValue()
                if (backChanged || cachedTitleAction == empty) {
                    cachedTitleAction = DelegatingUnitAction(26, backAction)
                    composerImpl.updateRememberedValue(cachedTitleAction)
                }
                val titleAction = cachedTitleAction as Function0<Unit>
                composerImpl.endReplaceGroup()
                // When titleRes is -1, TitleBar still receives both callbacks; only the string id
                // changes. The flags argument here is 0, where variant 0 passes 48.
                com.velronor.utils.BackActionBar(null, titleRes, onPrimaryAction, titleAction, composerImpl, 0, 1)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(40f.dp))
                // fillWidth is held in a local because it is used twice: as the base of the inner
                // block and as the modifier of the password tips text further down.
                val fillWidth: Modifier = Modifier.fillMaxWidth()
                val innerModifier = androidx.privacysandbox.ads.adservices.java.internal.l_2.J(fillWidth).padding(start = spacing.dp, end = spacing.dp)
                composerImpl.startReplaceGroup(-483455358)
                val innerMeasurePolicy: MeasurePolicy = androidx.compose.foundation.layout.b0_2.l(arrangement, alignment, composerImpl)
                composerImpl.startReplaceGroup(-1323940314)
                val innerKey = composerImpl.compoundKeyHash
                val innerLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val innerContent: Function3<*, *, *, *> = androidx.compose.ui.layout.t_2.k(innerModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.x_2.D(composerImpl, innerMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.x_2.D(composerImpl, innerLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != innerKey) {
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.C(innerKey, composerImpl, innerKey, setCompositeKey)
                }
                androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, innerContent, t2_2(composerImpl), composerImpl,
                    2058660585)
                val bindAccount = status.platformID
                // With bindAccount = "a" the headline is HH_Account_EmailBind and the subtitle
                // HH_Account_EmailBindTips. With bindAccount = "" they are
                // HH_Account_EmailRegister and HH_Account_VelronorAccount. Sizes and colours match
                // variant 0.
                e2_2.I(Logger2.stringResource(if (bindAccount.length > 0) R.string.HH_Account_EmailBind
                        else R.string.HH_Account_EmailRegister, composerImpl), null, x4.r(composerImpl).o(),
                    s8.c.x(24), null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl, 199680, 0, 131026)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                e2_2.I(Logger2.stringResource(if (bindAccount.length > 0) R.string.HH_Account_EmailBindTips
                        else R.string.HH_Account_VelronorAccount, composerImpl), null, x4.r(composerImpl).e(),
                    s8.c.x(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072,
                    0, 131058)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(32f.dp))
                composerImpl.startReplaceGroup(5004770)
                // Here the view model comes from inputState. The error status is read from
                // secondaryState when EmailSignUpInputs is called, which is the reverse of the
                // phone branch.
                val viewModel = inputState as EmailSignUpViewModel
                val input0Changed = composerImpl.changedInstance(viewModel)
                var cachedInput0 = composerImpl.rememberedValue()
                if (input0Changed || cachedInput0 == empty) {
                    // Wrappers are built in this order: inputs 0, 1 and 2, actions 3 to 7, then
                    // input 3. EmailSignUpInputs takes them in exactly that order after the status
                    // and error status. Actions 1 and 2 are built later, for the Next button and
                    // the agreement row.
                    cachedInput0 = EmailEventForwarder(viewModel, 0)
                    composerImpl.updateRememberedValue(cachedInput0)
                }
                val inputHandler0 = cachedInput0 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val input1Changed = composerImpl.changedInstance(viewModel)
                var cachedInput1 = composerImpl.rememberedValue()
                if (input1Changed || cachedInput1 == empty) {
                    cachedInput1 = EmailEventForwarder(viewModel, 1)
                    composerImpl.updateRememberedValue(cachedInput1)
                }
                val inputHandler1 = cachedInput1 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val input2Changed = composerImpl.changedInstance(viewModel)
                var cachedInput2 = composerImpl.rememberedValue()
                if (input2Changed || cachedInput2 == empty) {
                    cachedInput2 = EmailEventForwarder(viewModel, 2)
                    composerImpl.updateRememberedValue(cachedInput2)
                }
                val inputHandler2 = cachedInput2 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action3Changed = composerImpl.changedInstance(viewModel)
                var cachedAction3 = composerImpl.rememberedValue()
                if (action3Changed || cachedAction3 == empty) {
                    cachedAction3 = PhoneSignupEventAction(viewModel, 3)
                    composerImpl.updateRememberedValue(cachedAction3)
                }
                val action3 = cachedAction3 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action4Changed = composerImpl.changedInstance(viewModel)
                var cachedAction4 = composerImpl.rememberedValue()
                if (action4Changed || cachedAction4 == empty) {
                    cachedAction4 = PhoneSignupEventAction(viewModel, 4)
                    composerImpl.updateRememberedValue(cachedAction4)
                }
                val action4 = cachedAction4 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action5Changed = composerImpl.changedInstance(viewModel)
                var cachedAction5 = composerImpl.rememberedValue()
                if (action5Changed || cachedAction5 == empty) {
                    cachedAction5 = PhoneSignupEventAction(viewModel, 5)
                    composerImpl.updateRememberedValue(cachedAction5)
                }
                val action5 = cachedAction5 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action6Changed = composerImpl.changedInstance(viewModel)
                var cachedAction6 = composerImpl.rememberedValue()
                if (action6Changed || cachedAction6 == empty) {
                    cachedAction6 = PhoneSignupEventAction(viewModel, 6)
                    composerImpl.updateRememberedValue(cachedAction6)
                }
                val action6 = cachedAction6 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action7Changed = composerImpl.changedInstance(viewModel)
                var cachedAction7 = composerImpl.rememberedValue()
                if (action7Changed || cachedAction7 == empty) {
                    cachedAction7 = PhoneSignupEventAction(viewModel, 7)
                    composerImpl.updateRememberedValue(cachedAction7)
                }
                val action7 = cachedAction7 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val input3Changed = composerImpl.changedInstance(viewModel)
                var cachedInput3 = composerImpl.rememberedValue()
                if (input3Changed || cachedInput3 == empty) {
                    cachedInput3 = EmailEventForwarder(viewModel, 3)
                    composerImpl.updateRememberedValue(cachedInput3)
                }
                val inputHandler3 = cachedInput3 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                val emailErrors = secondaryState as PhoneRegisterErrorUIStatus
                ComposeUtils.call(composerImpl) {
                    SignUpEmailScaffold(status, emailErrors, inputHandler0, inputHandler1, inputHandler2, action3,
                        action4, action5, action6, action7, inputHandler3)
                }
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                // HH_Account_PasswordTips is drawn at 14 with fillWidth as its modifier and flags
                // 3120. The phone branch draws the same string with a null modifier and flags
                // 3072.
                e2_2.I(Logger2.stringResource(R.string.HH_Account_PasswordTips, composerImpl), fillWidth, x4.r(composerImpl).e(),
                    s8.c.x(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3120,
                    0, 131056)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                androidx.compose.foundation.layout.I_2.o(composerImpl,
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.J(modifier))
                val buttonColor = x4.r(composerImpl).g()
                val buttonTextColor = x4.r(composerImpl).l()
                composerImpl.startReplaceGroup(5004770)
                // Next runs EmailSignUpAction 1 on the view model. No field callback takes part in
                // submitting.
                val action1Changed = composerImpl.changedInstance(viewModel)
                var cachedAction1 = composerImpl.rememberedValue()
                if (action1Changed || cachedAction1 == empty) {
                    cachedAction1 = PhoneSignupEventAction(viewModel, 1)
                    composerImpl.updateRememberedValue(cachedAction1)
                }
                val action1 = cachedAction1 as Function0<Unit>
                composerImpl.endReplaceGroup()
                com.velronor.utils.RoundedTextButton(R.string.HH_Public_Next, (buttonColor).value.toLong(), (buttonTextColor).value.toLong(), 0, action1,
                    composerImpl, 6, 8)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                composerImpl.startReplaceGroup(5004770)
                val action2Changed = composerImpl.changedInstance(viewModel)
                var cachedAction2 = composerImpl.rememberedValue()
                if (action2Changed || cachedAction2 == empty) {
                    cachedAction2 = PhoneSignupEventAction(viewModel, 2)
                    composerImpl.updateRememberedValue(cachedAction2)
                }
                val action2 = cachedAction2 as Function0<Unit>
                composerImpl.endReplaceGroup()
                val secondaryAction = onSecondaryAction
                // The agreement row here receives onForgotPassword and onSecondaryAction as its
                // last two callbacks, whereas variant 0 passes onSecondaryAction and formState.
                // The same field names therefore feed different positions depending on the
                // variant. The trailing flags 0 and 16 also differ from variant 0's 24576 and 0.
                com.velronor.utils.AgreementCheckbox(status.agreementProtocol, action2, onForgotPassword, secondaryAction,
                    false, composerImpl, 0, 16)
                // 22f here, against 12f in the phone branch before its switch link.
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(22f.dp))
                // The link text switches to phone wording: HH_Account_ChangePhoneBind when
                // binding, change_phone_register otherwise.
                val switchText = Logger2.stringResource(if (bindAccount.length > 0) R.string.HH_Account_ChangePhoneBind
                    else R.string.change_phone_register, composerImpl)
                composerImpl.startReplaceGroup(-1746271574)
                // The switch action captures status and both switch functions. It is rebuilt when
                // any of the three reports a change: status through e, the two functions through
                // c. The results are combined with or rather than ||, so every check runs on every
                // pass.
                val statusChanged = composerImpl.changedInstance(status)
                val bindSwitch = bindContent as Function3<Any?, Any?, Any?, Any?>
                val bindSwitchChanged = statusChanged or composerImpl.changed(bindSwitch)
                val registerSwitch = trailingContent as Function3<Any?, Any?, Any?, Any?>
                val switchChanged = bindSwitchChanged or composerImpl.changed(registerSwitch)
                var cachedSwitchAction = composerImpl.rememberedValue()
                if (switchChanged || cachedSwitchAction == empty) {
                    // The final 0 here, against 1 in the phone branch, is the only difference
                    // between the two EmailSubmitAction instances. bindContent and
                    // trailingContent are passed in the same order in both.
                    cachedSwitchAction = EmailSubmitAction(status, bindSwitch, registerSwitch, 0)
                    composerImpl.updateRememberedValue(cachedSwitchAction)
                }
                val switchAction = cachedSwitchAction as Function0<Unit>
                composerImpl.endReplaceGroup()
                com.velronor.utils.SwitchMethodButton(switchText, switchAction, composerImpl, 0)
                androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
                androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
            }
            Unit
        }
        else -> {
            // Phone sign-up. It shares the shell of variant 1 but uses
            // EmailSignInFocusPointerInput. It is the only branch that builds a further handler
            // from status, view model and onPrimaryAction after the two trailing calls.
            p1 as PaddingValues
            val composer = p2 as Composer
            val changed = p3 as Int
            // Skip recomposition when nothing changed
            if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            } else {
                val modifier = Modifier
                val background = androidx.compose.foundation.layout.I_2.q(
                    androidx.compose.foundation.r_2.b(Modifier.fillMaxSize(), x4.r(composer).f(), androidx.compose.ui.graphics.a0_2.l)
                )
                val spacing = 16f
                val padded = background.padding(spacing.dp, 4f.dp, spacing.dp, bottomPadding.dp)
                val unit = Unit
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(5004770)
                val focus = focusRequester
                val focusChanged = composerImpl.changedInstance(focus)
                var cachedPointerInput = composerImpl.rememberedValue()
                val empty: Any = Composer.Empty
                if (focusChanged || cachedPointerInput == empty) {
                    // The same read, compare and build pattern, keyed on focusRequester, producing
                    // a EmailSignInFocusPointerInput.
                    cachedPointerInput = EmailSignInFocusPointerInput(focus, null)
                    composerImpl.updateRememberedValue(cachedPointerInput)
                }
                val pointerInput = cachedPointerInput as Function2<Any?, Any?, Any?>
                composerImpl.endReplaceGroup()
                val withPointerInput = g0_2.l(padded, unit, pointerInput)
                composerImpl.startReplaceGroup(-483455358)
                val arrangement: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
                val alignment: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
                val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.b0_2.l(arrangement, alignment, composerImpl)
                composerImpl.startReplaceGroup(-1323940314)
                val compositeKey = composerImpl.compoundKeyHash
                val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val nodeFactory: () -> Any = androidx.compose.ui.node.j_2.I
                val content: Function3<*, *, *, *> = androidx.compose.ui.layout.t_2.k(withPointerInput)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy: Function2<*, *, Unit> = androidx.compose.ui.node.j_2.c
                androidx.compose.runtime.x_2.D(composerImpl, measurePolicy, setMeasurePolicy)
                val setLocalMap: Function2<*, *, Unit> = androidx.compose.ui.node.j_2.b
                androidx.compose.runtime.x_2.D(composerImpl, localMap, setLocalMap)
                val setCompositeKey: Function2<*, *, Unit> = androidx.compose.ui.node.j_2.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.C(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, content, t2_2(composerImpl), composerImpl,
                    2058660585)
                val status = formState as PhoneRegisterUIStatus
                // No title while binding an existing account
                val titleRes = if (status.platformID.length > 0) -1 else R.string.HH_Public_SignIn
                composerImpl.startReplaceGroup(5004770)
                val backAction = onBack
                val backChanged = composerImpl.changed(backAction)
                var cachedTitleAction = composerImpl.rememberedValue()
                if (backChanged || cachedTitleAction == empty) {
                    // The back callback is wrapped in PhoneSignUpDelegatingAction with 3 and is
                    // rebuilt only when c(backAction) reports a change.
                    cachedTitleAction = DelegatingUnitAction(3, backAction)
                    composerImpl.updateRememberedValue(cachedTitleAction)
                }
                val titleAction = cachedTitleAction as Function0<Unit>
                composerImpl.endReplaceGroup()
                // onPrimaryAction is held in a local because it is used twice: as TitleBar's third
                // argument and as a capture of the handler built at the end of this branch.
                val primaryAction = onPrimaryAction
                com.velronor.utils.BackActionBar(null, titleRes, primaryAction, titleAction, composerImpl, 0, 1)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(40f.dp))
                val innerModifier = (androidx.privacysandbox.ads.adservices.java.internal.l_2.J(Modifier.fillMaxWidth())).padding(start = spacing.dp, end = spacing.dp)
                composerImpl.startReplaceGroup(-483455358)
                val innerMeasurePolicy: MeasurePolicy = androidx.compose.foundation.layout.b0_2.l(arrangement, alignment, composerImpl)
                composerImpl.startReplaceGroup(-1323940314)
                val innerKey = composerImpl.compoundKeyHash
                val innerLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val innerContent: Function3<*, *, *, *> = androidx.compose.ui.layout.t_2.k(innerModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.x_2.D(composerImpl, innerMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.x_2.D(composerImpl, innerLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != innerKey) {
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.C(innerKey, composerImpl, innerKey, setCompositeKey)
                }
                androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, innerContent, t2_2(composerImpl), composerImpl,
                    2058660585)
                val bindAccount = status.platformID
                // With bindAccount = "" the headline is HH_Account_PhoneRegister and the subtitle
                // HH_Account_VelronorAccount. Any non-empty value gives HH_Account_PhoneBind and
                // HH_Account_PhoneBindTips.
                e2_2.I(Logger2.stringResource(if (bindAccount.length > 0) R.string.HH_Account_PhoneBind
                        else R.string.HH_Account_PhoneRegister, composerImpl), null, x4.r(composerImpl).o(),
                    s8.c.x(24), null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl, 199680, 0, 131026)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                e2_2.I(Logger2.stringResource(if (bindAccount.length > 0) R.string.HH_Account_PhoneBindTips
                        else R.string.HH_Account_VelronorAccount, composerImpl), null, x4.r(composerImpl).e(),
                    s8.c.x(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072,
                    0, 131058)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(32f.dp))
                composerImpl.startReplaceGroup(5004770)
                // Unlike variant 1, the view model here comes from secondaryState and the error
                // status from inputState. This matches the variant 2 constructor.
                val viewModel = secondaryState as SignUpPhoneViewModel
                val input1Changed = composerImpl.changedInstance(viewModel)
                var cachedInput1 = composerImpl.rememberedValue()
                if (input1Changed || cachedInput1 == empty) {
                    // Wrappers are built in this order: inputs 1 to 4, actions 8 to 12, actions 3
                    // to 5, then input 0. PhoneSignUpInputs takes them in that same order after
                    // the status and error status, with input 0 last. Actions 6 and 7 are built
                    // later, for the Next button and the agreement row.
                    cachedInput1 = PhoneSignUpEventHandler(viewModel, 1)
                    composerImpl.updateRememberedValue(cachedInput1)
                }
                val inputHandler1 = cachedInput1 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val input2Changed = composerImpl.changedInstance(viewModel)
                var cachedInput2 = composerImpl.rememberedValue()
                if (input2Changed || cachedInput2 == empty) {
                    cachedInput2 = PhoneSignUpEventHandler(viewModel, 2)
                    composerImpl.updateRememberedValue(cachedInput2)
                }
                val inputHandler2 = cachedInput2 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val input3Changed = composerImpl.changedInstance(viewModel)
                var cachedInput3 = composerImpl.rememberedValue()
                if (input3Changed || cachedInput3 == empty) {
                    cachedInput3 = PhoneSignUpEventHandler(viewModel, 3)
                    composerImpl.updateRememberedValue(cachedInput3)
                }
                val inputHandler3 = cachedInput3 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val input4Changed = composerImpl.changedInstance(viewModel)
                var cachedInput4 = composerImpl.rememberedValue()
                if (input4Changed || cachedInput4 == empty) {
                    cachedInput4 = PhoneSignUpEventHandler(viewModel, 4)
                    composerImpl.updateRememberedValue(cachedInput4)
                }
                val inputHandler4 = cachedInput4 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action8Changed = composerImpl.changedInstance(viewModel)
                var cachedAction8 = composerImpl.rememberedValue()
                if (action8Changed || cachedAction8 == empty) {
                    cachedAction8 = PhoneEventAction(viewModel, 8)
                    composerImpl.updateRememberedValue(cachedAction8)
                }
                val action8 = cachedAction8 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action9Changed = composerImpl.changedInstance(viewModel)
                var cachedAction9 = composerImpl.rememberedValue()
                if (action9Changed || cachedAction9 == empty) {
                    cachedAction9 = PhoneEventAction(viewModel, 9)
                    composerImpl.updateRememberedValue(cachedAction9)
                }
                val action9 = cachedAction9 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action10Changed = composerImpl.changedInstance(viewModel)
                var cachedAction10 = composerImpl.rememberedValue()
                if (action10Changed || cachedAction10 == empty) {
                    cachedAction10 = { viewModel.onEvent(ClearPhoneNumber) }
                    composerImpl.updateRememberedValue(cachedAction10)
                }
                val action10 = cachedAction10 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action11Changed = composerImpl.changedInstance(viewModel)
                var cachedAction11 = composerImpl.rememberedValue()
                if (action11Changed || cachedAction11 == empty) {
                    cachedAction11 = { viewModel.onEvent(ClearVerifyCode) }
                    composerImpl.updateRememberedValue(cachedAction11)
                }
                val action11 = cachedAction11 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action12Changed = composerImpl.changedInstance(viewModel)
                var cachedAction12 = composerImpl.rememberedValue()
                if (action12Changed || cachedAction12 == empty) {
                    cachedAction12 = { viewModel.onEvent(ClearPassword) }
                    composerImpl.updateRememberedValue(cachedAction12)
                }
                val action12 = cachedAction12 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action3Changed = composerImpl.changedInstance(viewModel)
                var cachedAction3 = composerImpl.rememberedValue()
                if (action3Changed || cachedAction3 == empty) {
                    cachedAction3 = { viewModel.onEvent(ClearVerifyPassword) }
                    composerImpl.updateRememberedValue(cachedAction3)
                }
                val action3 = cachedAction3 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action4Changed = composerImpl.changedInstance(viewModel)
                var cachedAction4 = composerImpl.rememberedValue()
                if (action4Changed || cachedAction4 == empty) {
                    cachedAction4 = PhoneEventAction(viewModel, 4)
                    composerImpl.updateRememberedValue(cachedAction4)
                }
                val action4 = cachedAction4 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val action5Changed = composerImpl.changedInstance(viewModel)
                var cachedAction5 = composerImpl.rememberedValue()
                if (action5Changed || cachedAction5 == empty) {
                    cachedAction5 = PhoneEventAction(viewModel, 5)
                    composerImpl.updateRememberedValue(cachedAction5)
                }
                val action5 = cachedAction5 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(5004770)
                val input0Changed = composerImpl.changedInstance(viewModel)
                var cachedInput0 = composerImpl.rememberedValue()
                if (input0Changed || cachedInput0 == empty) {
                    cachedInput0 = PhoneSignUpEventHandler(viewModel, 0)
                    composerImpl.updateRememberedValue(cachedInput0)
                }
                val inputHandler0 = cachedInput0 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                SignUpContent(status, inputState as PhoneRegisterErrorUIStatus,
                    inputHandler1, inputHandler2, inputHandler3, inputHandler4, action8, action9, action10, action11,
                    action12, action3, action4, action5, inputHandler0, composerImpl, 0, 0)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                e2_2.I(Logger2.stringResource(R.string.HH_Account_PasswordTips, composerImpl), null,
                    x4.r(composerImpl).e(), s8.c.x(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 3072, 0, 131058)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                androidx.compose.foundation.layout.I_2.o(composerImpl,
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.J(modifier))
                val buttonColor = x4.r(composerImpl).g()
                val buttonTextColor = x4.r(composerImpl).l()
                composerImpl.startReplaceGroup(5004770)
                val action6Changed = composerImpl.changedInstance(viewModel)
                var cachedAction6 = composerImpl.rememberedValue()
                if (action6Changed || cachedAction6 == empty) {
                    cachedAction6 = PhoneEventAction(viewModel, 6)
                    composerImpl.updateRememberedValue(cachedAction6)
                }
                val action6 = cachedAction6 as Function0<Unit>
                composerImpl.endReplaceGroup()
                // Next runs PhoneSignUpAction 6, and the agreement toggle below sends PhoneTermsEvent (kind 10).
                // Apart from that, the agreement row matches variant 1, with onForgotPassword and
                // onSecondaryAction as its last two callbacks.
                com.velronor.utils.RoundedTextButton(R.string.HH_Public_Next, (buttonColor).value.toLong(), (buttonTextColor).value.toLong(), 0, action6,
                    composerImpl, 6, 8)
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(spacing.dp))
                composerImpl.startReplaceGroup(5004770)
                val action7Changed = composerImpl.changedInstance(viewModel)
                var cachedAction7 = composerImpl.rememberedValue()
                if (action7Changed || cachedAction7 == empty) {
                    cachedAction7 = PhoneEventAction(viewModel, 10)
                    composerImpl.updateRememberedValue(cachedAction7)
                }
                val action7 = cachedAction7 as Function0<Unit>
                composerImpl.endReplaceGroup()
                val secondaryAction = onSecondaryAction
                com.velronor.utils.AgreementCheckbox(status.agreementProtocol, action7, onForgotPassword, secondaryAction,
                    false, composerImpl, 0, 16)
                // 12f here, against 22f in variant 1 before the switch link.
                androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(12f.dp))
                // The link text is HH_Account_ChangeEmailBind when binding and
                // HH_Account_EmailRegister otherwise. The switch action is built exactly as in
                // variant 1, except that its last argument is 1.
                val switchText = Logger2.stringResource(if (bindAccount.length > 0) R.string.HH_Account_ChangeEmailBind
                    else R.string.HH_Account_EmailRegister, composerImpl)
                composerImpl.startReplaceGroup(-1746271574)
                val statusChanged = composerImpl.changedInstance(status)
                val bindSwitch = bindContent as Function3<Any?, Any?, Any?, Any?>
                val bindSwitchChanged = statusChanged or composerImpl.changed(bindSwitch)
                val registerSwitch = trailingContent as Function3<Any?, Any?, Any?, Any?>
                val switchChanged = bindSwitchChanged or composerImpl.changed(registerSwitch)
                var cachedSwitchAction = composerImpl.rememberedValue()
                if (switchChanged || cachedSwitchAction == empty) {
                    cachedSwitchAction = EmailSubmitAction(status, bindSwitch, registerSwitch, 1)
                    composerImpl.updateRememberedValue(cachedSwitchAction)
                }
                val switchAction = cachedSwitchAction as Function0<Unit>
                composerImpl.endReplaceGroup()
                com.velronor.utils.SwitchMethodButton(switchText, switchAction, composerImpl, 0)
                androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
                androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
                // This is built after the two trailing calls, so it lies outside both nested
                // blocks. It captures status, viewModel and onPrimaryAction and is rebuilt when
                // any of them reports a change. Because of the non-short-circuit or, all three
                // checks run on every pass.
                composerImpl.startReplaceGroup(-1746271574)
                val systemBackChanged = composerImpl.changedInstance(status) or composerImpl.changedInstance(viewModel) or composerImpl.changed(primaryAction)
                var cachedSystemBack = composerImpl.rememberedValue()
                if (systemBackChanged || cachedSystemBack == empty) {
                    cachedSystemBack = androidx.room.l_2(status, viewModel, primaryAction, 4)
                    composerImpl.updateRememberedValue(cachedSystemBack)
                }
                val systemBack = cachedSystemBack as Function0<Unit>
                composerImpl.endReplaceGroup()
                // true and systemBack are passed to ComposeUtils.backHandler. Only this branch
                // makes this call, so neither email variant passes such a handler.
                ComposeUtils.backHandler(true, systemBack, composerImpl)
            }
            Unit
        }
    }
}
