@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class, androidx.compose.runtime.InternalComposeApi::class)

/*
 * Builds the phone sign-up screen with Jetpack Compose: SignUpPhoneScreen resolves its view model,
 * starts a location-permission effect and an events effect, then lays out a scaffold, a location
 * dialog, an agreement dialog and a loading overlay. PhoneInput, VerifyCodeInput and PasswordInput
 * are reusable input rows, and SignUpContent wraps the form body in a bordered container. Every
 * composable first folds its arguments into changed masks, with three bits per parameter. It skips
 * its body only when every slot reads its unchanged value and y() holds. Callbacks given to child
 * widgets are kept through G()/b0 and rebuilt only when the arguments they wrap change. Each
 * function ends by giving the object returned by s() a ...Recompose value that captures the same
 * arguments.
 */
@file:JvmName("SignUpPhoneComposablesKt")

package com.velronor.ui.sign.signup.phone

import androidx.compose.foundation.shape.RoundedCornerShape
import android.content.Context
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.foundation.text.i2_2
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.p4_2
import androidx.compose.material.q4_2
import androidx.compose.material.x2_2
import androidx.compose.material3.e2_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.ScopeUpdateScope
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.x4
import com.velronor.ble.upgrade.LambdaDispatcher
import com.velronor.camera.fragment.guides.DelegatingUnitAction
import com.velronor.ui.activity.image.SharedComposableLambda
import com.velronor.ui.binddevice.BindDeviceComposeLambda
import com.velronor.ui.sign.signin.email.ClearIconLambda
import com.velronor.ui.sign.signin.email.EmailSignInComposableLambda
import com.velronor.ui.sign.signin.email.SignInFormLambda
import com.velronor.ui.sign.signin.phonepassword.LoadingDialog
import com.velronor.ui.sign.signin.phonepassword.PhonePasswordDefaultsProvider
import app.helpers.AppHelpers
import androidx.lifecycle.viewmodel.CreationExtras
import filters.RegexInputFilter
import painters.PainterResources
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import composeutil.ComposeUtils
import app.camera.Logger2
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors
import app.util3.AppUtils
import kotlin.text.Regex
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModel
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.MultiplePermissionsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

const val ZERO: Int = 0
const val ZERO_FLAGS: Int = 0

/**
 * Built once when the class loads, under a fixed integer key, so every reader gets the same
 * instance. The integer passed to SharedComposableLambda is what tells it apart from
 * verifyCodeLambda.
 */
@JvmField
val phoneInputLambda: ComposableLambda =
    composableLambdaInstance(272746934, false, SharedComposableLambda(16))

/**
 * Shared like phoneInputLambda. It is passed as a slot argument to the scaffold call in
 * SignUpPhoneScreen, so the scaffold receives the same object on every pass.
 */
@JvmField
val verifyCodeLambda: ComposableLambda =
    composableLambdaInstance(117657513, false, SharedComposableLambda(17))

/**
 * Draws a column holding a row and, below it, an error line. The row holds the "+" country code
 * text, a dropdown icon wired to onCountryPicker, and a text field whose change callback wraps
 * onPhoneChange with a digits-only Regex. The error line shows errorMessage in the error color
 * only while isPhoneError is true. changed carries the nine required parameters. Bit 0x200 of
 * changed1 marks doneAction as left out, and in that case a stored
 * PhonePasswordDefaultsProvider(5) takes its place.
 */
fun PhoneInput(
    value: String,
    isClear: Boolean,
    isPhoneError: Boolean,
    errorMessage: String,
    countryCodeDialog: Int,
    onPhoneChange: (String) -> Unit,
    onClear: () -> Unit,
    onCountryPicker: () -> Unit,
    changeFocusAction: () -> Unit,
    doneAction: (() -> Unit)?,
    composer: Composer?,
    changed: Int,
    changed1: Int,
) {
    // The cast throws if composer is null or of another type, so callers must pass the live
    // composer object.
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(242637297)

    // The slot for value sits in bits 1-2. When the caller left it 0, it becomes 4 if c(value)
    // returns true and 2 otherwise. A non-zero slot from the caller is kept as given. Each
    // following block does the same for the next parameter, three bits higher.
    var changedBits = when {
        (changed and 6) == 0 -> (if (composerImpl.changed(value)) 4 else 2) or changed
        else -> changed
    }

    // Booleans are tested with d, Strings with c, the Int with a and function values with e. The
    // resulting pattern is the same: the higher bit when the test returns true, the lower bit
    // otherwise.
    changedBits = when {
        (changed and 0x30) == 0 -> changedBits or (if (composerImpl.changed(isClear)) 0x20 else 0x10)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x180) == 0 -> changedBits or (if (composerImpl.changed(isPhoneError)) 0x100 else 0x80)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0xc00) == 0 -> changedBits or (if (composerImpl.changed(errorMessage)) 0x800 else 0x400)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x6000) == 0 -> changedBits or (if (composerImpl.changed(countryCodeDialog)) 0x4000 else 0x2000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x30000) == 0 -> changedBits or (if (composerImpl.changedInstance(onPhoneChange)) 0x20000 else 0x10000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x180000) == 0 -> changedBits or (if (composerImpl.changedInstance(onClear)) 0x100000 else 0x80000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0xc00000) == 0 -> changedBits or (if (composerImpl.changedInstance(onCountryPicker)) 0x800000 else 0x400000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x6000000) == 0 -> changedBits or (if (composerImpl.changedInstance(changeFocusAction)) 0x4000000 else 0x2000000)
        else -> changedBits
    }

    // Bit 0x200 of changed1 means doneAction was left out by the caller.
    val doneActionDefault = changed1 and 0x200
    // Starts as the caller's doneAction and is replaced below by the stored default when the
    // caller left it out. This resolved value, not the raw parameter, reaches both InputTextField
    // and the closing ...Recompose.
    var doneActionValue = doneAction
    changedBits = when {
        // A left-out doneAction forces its slot to 0x30000000, so both bits are set. That slot
        // still contains 0x10000000, so it never blocks the skip test. For example, changed1 =
        // 0x200 adds 0x30000000 whatever the caller put in changed.
        doneActionDefault != 0 -> changedBits or 0x30000000
        (changed and 0x30000000) == 0 -> changedBits or (if (composerImpl.changedInstance(doneAction)) 0x20000000 else 0x10000000)
        else -> changedBits
    }

    // 0x12492493 selects bit 0 plus the low bit of all ten slots (bits 1, 4, 7 … 28). The test
    // passes only when each of those low bits is set and bit 0 is clear. If a single slot got its
    // higher bit, for example value reading 4 because c(value) returned true, the body runs.
    if ((changedBits and 0x12492493) == 0x12492492 && composerImpl.skipping) {
        // Only L() runs on this path, and none of the layout below executes in this pass.
        composerImpl.skipToGroupEnd()
    } else {
        // Every G() result below is compared with this marker. A match means nothing has been
        // stored yet, so a new object is built and handed to b0.
        val empty: Any = Composer.Empty

        // The default is built only while the stored value equals empty, so later passes reuse the
        // same PhonePasswordDefaultsProvider(5) object.
        if (doneActionDefault != 0) {
            composerImpl.startReplaceGroup(1849434622)
            var rememberedDone = composerImpl.rememberedValue()
            if (rememberedDone == empty) {
                rememberedDone = PhonePasswordDefaultsProvider(5)
                composerImpl.updateRememberedValue(rememberedDone)
            }
            doneActionValue = rememberedDone as () -> Unit
            composerImpl.endReplaceGroup()
        }

        // The Regex has no change key and is built once, on the first pass. After that the same
        // instance is read back.
        composerImpl.startReplaceGroup(1849434622)
        var rememberedVal = composerImpl.rememberedValue()
        if (rememberedVal == empty) {
            // "^\\d+$" matches only a non-empty run of digits, so an empty string or any text
            // containing a '+', space or dash does not match.
            rememberedVal = Regex("^\\d+$")
            composerImpl.updateRememberedValue(rememberedVal)
        }
        val phoneRegex = rememberedVal as Regex
        composerImpl.endReplaceGroup()

        val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center
        val modifier = Modifier
        val fillMaxWidth: Modifier = Modifier.fillMaxWidth()
        // The column opened here is closed by the second l_2.G call at the end of the body. The
        // row opened below is closed by the first one. The order of these calls must stay the same
        // on every pass.
        composerImpl.startReplaceGroup(-483455358)
        val columnPolicy = androidx.compose.foundation.layout.b0_2.l(
            verticalArrangement,
            androidx.compose.ui.Alignment.Start,
            composerImpl
        )
        composerImpl.startReplaceGroup(-1323940314)
        // P is read before the node work so that the comparison further down checks against this
        // pass's value.
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val nodeConstructor = androidx.compose.ui.node.j_2.I
        val columnContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composerImpl.startReusableNode()

        // When O is true a node is created from nodeConstructor through j. Otherwise e0 runs and
        // the existing node is kept.
        when {
            composerImpl.inserting -> composerImpl.createNode(nodeConstructor)
            else -> composerImpl.useNode()
        }

        val setMeasurePolicy = androidx.compose.ui.node.j_2.c
        // D pairs each value with a setter read from j_2: first the column policy, then the locals
        // returned by k().
        androidx.compose.runtime.x_2.D(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.j_2.b
        androidx.compose.runtime.x_2.D(composerImpl, columnLocals, setLocals)
        val setCompositeHash = androidx.compose.ui.node.j_2.f

        // The hash is written through l_2.C only when O is true or the value read by G() differs
        // from columnHash, so an unchanged hash causes no write.
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
            androidx.privacysandbox.ads.adservices.java.internal.l_2.C(columnHash, composerImpl, columnHash, setCompositeHash)
        }

        // The column's content lambda is invoked through l_2.D with group key 2058660585. The row
        // below does the same in two steps: it calls invoke and then Q(2058660585).
        androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, columnContent, t2_2(composerImpl), composerImpl, 2058660585)

        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
        composerImpl.startReplaceGroup(693286680)
        // The row uses Arrangement.Start for its horizontal arrangement and
        // Alignment.CenterVertically for vertical alignment. It reuses nodeConstructor and the
        // setters taken for the column.
        val rowPolicy = u1_2.l(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composerImpl)
        composerImpl.startReplaceGroup(-1323940314)
        val rowHash = composerImpl.compoundKeyHash
        val rowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val rowContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composerImpl.startReusableNode()

        when {
            composerImpl.inserting -> composerImpl.createNode(nodeConstructor)
            else -> composerImpl.useNode()
        }

        androidx.compose.runtime.x_2.D(composerImpl, rowPolicy, setMeasurePolicy)
        androidx.compose.runtime.x_2.D(composerImpl, rowLocals, setLocals)

        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
            androidx.privacysandbox.ads.adservices.java.internal.l_2.C(rowHash, composerImpl, rowHash, setCompositeHash)
        }

        rowContent.invoke(t2_2(composerImpl), composerImpl, 0)
        composerImpl.startReplaceGroup(2058660585)

        // The country code text is built by o_2.c from countryCodeDialog and "+". It is drawn at
        // 18 sp in color o() from x4.r.
        e2_2.I(
            androidx.recyclerview.widget.o_2.c(countryCodeDialog, "+"),
            null,
            x4.r(composerImpl).o(),
            18.sp,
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
            null,
            null,
            composerImpl,
            3072,
            0,
            131058
        )

        val dropdownPainter = PainterResources.painterResource(R.drawable.ic_dropdown_20, composerImpl)
        val dropdownTint = x4.r(composerImpl).o()
        composerImpl.startReplaceGroup(5004770)
        // The result is true only when onCountryPicker's slot reads 0x800000, the value set when
        // e(onCountryPicker) returned true. For example, slot 0x400000 with a non-empty stored
        // value keeps the old DelegatingUnitAction.
        val pickerChanged = (changedBits and 0x1c00000) == 0x800000
        var rememberedPicker = composerImpl.rememberedValue()
        if (pickerChanged || rememberedPicker == empty) {
            // The stored object wraps onCountryPicker. Keeping it lets the icon's modifier receive
            // the same callback object until onCountryPicker changes.
            rememberedPicker = DelegatingUnitAction(28, onCountryPicker)
            composerImpl.updateRememberedValue(rememberedPicker)
        }
        val countryPickerAction = rememberedPicker as () -> Unit
        composerImpl.endReplaceGroup()

        // The icon's modifier is built by r_2.e from the stored countryPickerAction, and its
        // content description is the fixed string "DropDown".
        x2_2.l(
            dropdownPainter,
            "DropDown",
            androidx.compose.foundation.r_2.e(7, modifier, countryPickerAction, false),
            dropdownTint,
            composerImpl,
            48,
            0
        )

        // An element sized 16f from w1_2.g is placed between the dropdown icon and the text field.
        androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.width(16f.dp))

        val textColor = x4.r(composerImpl).o()
        val placeholderColor = x4.r(composerImpl).e()
        // The placeholder comes from the HH_Account_PhonePlaceHolder string resource, and its
        // color is e() rather than the o() used for text.
        val placeholder = Logger2.getString(R.string.HH_Account_PhonePlaceHolder, composerImpl)
        val textStyle = TextStyle(fontSize = 16.sp)
        val keyboardOptions = i2_2(4, 7, 19)
        val fieldModifier = androidx.privacysandbox.ads.adservices.java.internal.l_2.K(modifier)

        composerImpl.startReplaceGroup(-1633490746)
        // The filter is rebuilt when e(phoneRegex) returns true or when onPhoneChange's slot reads
        // 0x20000, so a new onPhoneChange always gets a new wrapper.
        val phoneChanged = composerImpl.changedInstance(phoneRegex) or ((changedBits and 0x70000) == 0x20000)
        var rememberedChange = composerImpl.rememberedValue()
        if (phoneChanged || rememberedChange == empty) {
            // The field's change callback is this wrapper built from phoneRegex and onPhoneChange;
            // onPhoneChange itself is never handed to InputTextField.
            rememberedChange = RegexInputFilter(6, phoneRegex, onPhoneChange)
            composerImpl.updateRememberedValue(rememberedChange)
        }
        val phoneChangeAction = rememberedChange as (String) -> Unit
        composerImpl.endReplaceGroup()

        // The last three masks realign slots to InputTextField's parameter positions. For example,
        // shl 3 and 0x70 moves value's slot from bits 1-3 to bits 4-6, which is argument 1. shr 21
        // and 0x3f0 moves changeFocusAction (bits 25-27) and doneAction (bits 28-30) to bits 4-9,
        // which are the second and third slots of the third group.
        com.velronor.utils.InputTextField(
            fieldModifier,
            value,
            textColor.value.toLong(),
            placeholderColor.value.toLong(),
            placeholder,
            phoneChangeAction,
            false,
            false,
            null,
            null,
            textStyle,
            null,
            androidx.compose.runtime.internal.x_2.I(
                composerImpl,
                1067766723,
                ClearIconLambda(isClear, onClear, 2)
            ),
            null,
            keyboardOptions,
            null,
            false,
            0,
            null,
            null,
            null,
            changeFocusAction,
            doneActionValue,
            composerImpl,
            changedBits shl 3 and 0x70,
            24966,
            changedBits shr 21 and 0x3f0,
            2075584
        )

        // This first l_2.G call closes the row, so the error line below is laid out in the column
        // under it.
        androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)

        // errorMessage's slot moves from bits 10-12 to bits 1-3 by shr 9 and 0xe, so it lines up
        // with e2_2.I's first argument. The or 0xc00 sets a fixed value in the fourth slot, where
        // the 12 sp size sits.
        when {
            isPhoneError -> {
                composerImpl.startReplaceGroup(789607874)
                val errorColor = x4.r(composerImpl).a()
                val errorSize = 12.sp
                e2_2.I(
                    errorMessage,
                    null,
                    errorColor,
                    errorSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composerImpl,
                    changedBits shr 9 and 0xe or 0xc00,
                    3120,
                    120818
                )
            }

            else -> {
                // The empty branch still opens a group with its own key, so both branches reach
                // the shared q(false) below with one open group.
                composerImpl.startReplaceGroup(768331675)
            }
        }

        // Closes whichever group either branch opened. Then the second l_2.G call closes the
        // column.
        composerImpl.endReplaceGroup()
        androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
    }

    // This runs after both the skip path and the drawing path. When s() yields an object, its a
    // field receives a PhoneInputRecompose holding the resolved doneAction and the incoming
    // changed masks.
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope((PhoneFieldsContent(
            value,
            isClear,
            isPhoneError,
            errorMessage,
            countryCodeDialog,
            onPhoneChange,
            onClear,
            onCountryPicker,
            changeFocusAction,
            doneActionValue,
            changed,
            changed1
        ) as Any) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * Places SignUpPhoneContentBody inside a container drawn by t0_2.l. Its shape comes from
 * a 12dp RoundedCornerShape, its 1f border uses colors.border and its color is derived from
 * surface(). The fifteen state values and callbacks are passed to the body in an order different
 * from this signature, so a reordering edit must change both lists together.
 */
fun SignUpContent(
    signUpState: PhoneRegisterUIStatus,
    sessionExists: PhoneRegisterErrorUIStatus,
    loginComplete: (String) -> Unit,
    updateField: (String) -> Unit,
    updateEffect: (String) -> Unit,
    emailScreen: (String) -> Unit,
    onCodeVerify: () -> Unit,
    registerAction: () -> Unit,
    codeSend: () -> Unit,
    phonePasswordVerify: () -> Unit,
    emailVerify: () -> Unit,
    forgotAction: () -> Unit,
    phoneNumberVerify: () -> Unit,
    menu: () -> Unit,
    compose: (String) -> Unit,
    composer: Composer?,
    changed: Int,
    changed1: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(679041088)

    // signUpState is tested with e while sessionExists is tested with c. Either one returning true
    // puts the higher bit in its slot and prevents the skip.
    var changedBits = when {
        (changed and 6) == 0 -> (if (composerImpl.changedInstance(signUpState)) 4 else 2) or changed
        else -> changed
    }

    changedBits = when {
        (changed and 0x30) == 0 -> changedBits or (if (composerImpl.changed(sessionExists)) 0x20 else 0x10)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x180) == 0 -> changedBits or (if (composerImpl.changedInstance(loginComplete)) 0x100 else 0x80)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0xc00) == 0 -> changedBits or (if (composerImpl.changedInstance(updateField)) 0x800 else 0x400)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x6000) == 0 -> changedBits or (if (composerImpl.changedInstance(updateEffect)) 0x4000 else 0x2000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x30000) == 0 -> changedBits or (if (composerImpl.changedInstance(emailScreen)) 0x20000 else 0x10000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x180000) == 0 -> changedBits or (if (composerImpl.changedInstance(onCodeVerify)) 0x100000 else 0x80000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0xc00000) == 0 -> changedBits or (if (composerImpl.changedInstance(registerAction)) 0x800000 else 0x400000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x6000000) == 0 -> changedBits or (if (composerImpl.changedInstance(codeSend)) 0x4000000 else 0x2000000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x30000000) == 0 -> changedBits or (if (composerImpl.changedInstance(phonePasswordVerify)) 0x20000000 else 0x10000000)
        else -> changedBits
    }

    // Parameters after the tenth continue in changed1 from bit 1, with the same three-bit slots.
    // The negated test gives the same result as the other blocks: 2 when e(emailVerify) is false,
    // 4 when true.
    var changed1Bits = when {
        (changed1 and 6) == 0 -> (if (!composerImpl.changedInstance(emailVerify)) 2 else 4) or changed1
        else -> changed1
    }

    changed1Bits = when {
        (changed1 and 0x30) == 0 -> changed1Bits or (if (composerImpl.changedInstance(forgotAction)) 0x20 else 0x10)
        else -> changed1Bits
    }

    changed1Bits = when {
        (changed1 and 0x180) == 0 -> changed1Bits or (if (composerImpl.changedInstance(phoneNumberVerify)) 0x100 else 0x80)
        else -> changed1Bits
    }

    changed1Bits = when {
        (changed1 and 0xc00) == 0 -> changed1Bits or (if (composerImpl.changedInstance(menu)) 0x800 else 0x400)
        else -> changed1Bits
    }

    changed1Bits = when {
        (changed1 and 0x6000) == 0 -> changed1Bits or (if (composerImpl.changedInstance(compose)) 0x4000 else 0x2000)
        else -> changed1Bits
    }

    when {
        (changedBits and 0x12492493) == 0x12492492 && (changed1Bits and 0x2493) == 0x2492 && composerImpl.skipping -> {
            // Reached only when all ten slots in changed and all five in changed1 read their low
            // bit (0x2492 covers bits 1, 4, 7, 10, 13), both bit 0s are clear, and y() holds.
            composerImpl.skipToGroupEnd()
        }

        else -> {
            // Passed as the second argument of t0_2.l, where the container takes its shape.
            val paddingValues: RoundedCornerShape = RoundedCornerShape(12f.dp)
            composerImpl.startReplaceGroup(325301787)

            // LocalColors is read through h inside a group keyed 325301787. The same key wraps the
            // second read below, so the border and the background come from the same color scheme.
            val internalRunnable: androidx.compose.runtime.CompositionLocal<*> = ThemeColors.LocalColors

            val colors = composerImpl.consume(internalRunnable) as AppColorScheme

            composerImpl.endReplaceGroup()
            // The border width is 1f. Its color is taken from the scheme read just above, so a
            // change in LocalColors also changes the border.
            val borderStroke = androidx.compose.foundation.r_2.l(1f, colors.border)

            composerImpl.startReplaceGroup(325301787)
            val appColorScheme = composerImpl.consume(internalRunnable) as AppColorScheme
            composerImpl.endReplaceGroup()

            // The body lambda is registered through x_2.I with key 1661490226. Because the
            // arguments are captured in SignUpPhoneContentBody, new values reach the body through
            // this object.
            androidx.compose.material3.t0_2.l(
                null,
                paddingValues,
                androidx.compose.material3.t0_2.e(
                    appColorScheme.surface(),
                    composerImpl
                ),
                null,
                borderStroke,
                androidx.compose.runtime.internal.x_2.I(
                    composerImpl,
                    1661490226,
                    SignUpPhoneContentBody(
                        signUpState,
                        sessionExists,
                        loginComplete,
                        codeSend,
                        menu,
                        compose,
                        emailScreen,
                        phonePasswordVerify,
                        phoneNumberVerify,
                        updateField,
                        onCodeVerify,
                        emailVerify,
                        updateEffect,
                        registerAction,
                        forgotAction
                    )
                ),
                composerImpl,
                196608,
                9
            )
        }
    }

    // Sets a SignUpContentRecompose holding all fifteen arguments and the incoming changed and
    // changed1. That happens on both the skip path and the drawing path, whenever s() yields an
    // object.
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope((PhoneFormContent(
            signUpState,
            sessionExists,
            loginComplete,
            updateField,
            updateEffect,
            emailScreen,
            onCodeVerify,
            registerAction,
            codeSend,
            phonePasswordVerify,
            emailVerify,
            forgotAction,
            phoneNumberVerify,
            menu,
            compose,
            changed,
            changed1
        ) as Any) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * Draws a column with a row and an error line. The row holds a code text field and then either the
 * countdown number or a send icon. The error line shows errorMessage while isVerifyCodeError is
 * true. changed holds the first ten parameters. changed1 holds onFocusChanged and
 * verifyCodeAction. Bit 0x800 of changed2 marks verifyCodeAction as left out, and a stored
 * PhonePasswordDefaultsProvider(8) then takes its place.
 */
fun VerifyCodeInput(
    countProgress: Int,
    countDuration: Long,
    value: String,
    isClear: Boolean,
    isCountingDown: Boolean,
    isVerifyCodeError: Boolean,
    errorMessage: String,
    onVerifyCodeChange: (String) -> Unit,
    onClear: () -> Unit,
    onSendVerifyCode: () -> Unit,
    onFocusChanged: () -> Unit,
    verifyCodeAction: (() -> Unit)?,
    composer: Composer?,
    changed: Int,
    changed1: Int,
    changed2: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(2022526314)

    var changedBits = when {
        (changed and 6) == 0 -> (if (composerImpl.changed(countProgress)) 4 else 2) or changed
        else -> changed
    }

    // The Long countDuration is tested with b. A new countdown value therefore puts the higher bit
    // in this slot and the body runs again.
    changedBits = when {
        (changed and 0x30) == 0 -> changedBits or (if (composerImpl.changed(countDuration)) 0x20 else 0x10)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x180) == 0 -> changedBits or (if (composerImpl.changed(value)) 0x100 else 0x80)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0xc00) == 0 -> changedBits or (if (composerImpl.changed(isClear)) 0x800 else 0x400)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x6000) == 0 -> changedBits or (if (composerImpl.changed(isCountingDown)) 0x4000 else 0x2000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x30000) == 0 -> changedBits or (if (composerImpl.changed(isVerifyCodeError)) 0x20000 else 0x10000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x180000) == 0 -> changedBits or (if (composerImpl.changed(errorMessage)) 0x100000 else 0x80000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0xc00000) == 0 -> changedBits or (if (composerImpl.changedInstance(onVerifyCodeChange)) 0x800000 else 0x400000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x6000000) == 0 -> changedBits or (if (composerImpl.changedInstance(onClear)) 0x4000000 else 0x2000000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x30000000) == 0 -> changedBits or (if (composerImpl.changedInstance(onSendVerifyCode)) 0x20000000 else 0x10000000)
        else -> changedBits
    }

    // onFocusChanged starts the changed1 slots at bit 1; the negated e test still yields 4 when e
    // returns true.
    var changed1Bits = when {
        (changed1 and 6) == 0 -> changed1 or (if (!composerImpl.changedInstance(onFocusChanged)) 2 else 4)
        else -> changed1
    }

    // Bit 0x800 of changed2 means verifyCodeAction was left out by the caller.
    val verifyCodeActionDefault = changed2 and 0x800
    var verifyCodeActionValue = verifyCodeAction
    changed1Bits = when {
        // A left-out verifyCodeAction forces 0x30, which includes 0x10, so the skip test below
        // still passes for that slot.
        verifyCodeActionDefault != 0 -> changed1Bits or 0x30
        (changed1 and 0x30) == 0 -> changed1Bits or (if (!composerImpl.changedInstance(verifyCodeAction)) 0x10 else 0x20)
        else -> changed1Bits
    }

    // Besides the ten slots in changed, changed1 must show bits 1 and 4 with bit 0 clear (0x13
    // masked to 0x12) before y() is consulted.
    if ((changedBits and 0x12492493) == 0x12492492 && (changed1Bits and 0x13) == 0x12 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val empty: Any = Composer.Empty

        // As in PhoneInput, the default is built only while the stored value equals empty and is
        // then reused unchanged.
        if (verifyCodeActionDefault != 0) {
            composerImpl.startReplaceGroup(1849434622)
            var rememberedAction = composerImpl.rememberedValue()
            if (rememberedAction == empty) {
                rememberedAction = PhonePasswordDefaultsProvider(8)
                composerImpl.updateRememberedValue(rememberedAction)
            }
            verifyCodeActionValue = rememberedAction as () -> Unit
            composerImpl.endReplaceGroup()
        }

        val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center
        val modifier = Modifier
        val fillMaxWidth: Modifier = Modifier.fillMaxWidth()
        composerImpl.startReplaceGroup(-483455358)
        val columnPolicy = androidx.compose.foundation.layout.b0_2.l(
            verticalArrangement,
            androidx.compose.ui.Alignment.Start,
            composerImpl
        )
        // The column and row setup repeats PhoneInput's sequence. Each O test decides between j
        // and e0, and the hash is written only when O is true or the stored hash differs.
        composerImpl.startReplaceGroup(-1323940314)
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val nodeConstructor = androidx.compose.ui.node.j_2.I
        val columnContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composerImpl.startReusableNode()

        when {
            composerImpl.inserting -> composerImpl.createNode(nodeConstructor)
            else -> composerImpl.useNode()
        }

        val setMeasurePolicy = androidx.compose.ui.node.j_2.c
        androidx.compose.runtime.x_2.D(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.j_2.b
        androidx.compose.runtime.x_2.D(composerImpl, columnLocals, setLocals)
        val setCompositeHash = androidx.compose.ui.node.j_2.f

        if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
            androidx.privacysandbox.ads.adservices.java.internal.l_2.C(columnHash, composerImpl, columnHash, setCompositeHash)
        }

        androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, columnContent, t2_2(composerImpl), composerImpl, 2058660585)

        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
        composerImpl.startReplaceGroup(693286680)
        val rowPolicy = u1_2.l(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composerImpl)
        composerImpl.startReplaceGroup(-1323940314)
        val rowHash = composerImpl.compoundKeyHash
        val rowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val rowContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composerImpl.startReusableNode()

        when {
            composerImpl.inserting -> composerImpl.createNode(nodeConstructor)
            else -> composerImpl.useNode()
        }

        androidx.compose.runtime.x_2.D(composerImpl, rowPolicy, setMeasurePolicy)
        androidx.compose.runtime.x_2.D(composerImpl, rowLocals, setLocals)

        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
            androidx.privacysandbox.ads.adservices.java.internal.l_2.C(rowHash, composerImpl, rowHash, setCompositeHash)
        }

        androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, rowContent, t2_2(composerImpl), composerImpl, 2058660585)

        val textColor = x4.r(composerImpl).o()
        val placeholderColor = x4.r(composerImpl).e()
        // The placeholder text comes from the HH_Account_CodePlaceHolder resource. The keyboard
        // options differ from the phone row only in their first argument.
        val placeholder = Logger2.getString(R.string.HH_Account_CodePlaceHolder, composerImpl)
        val textStyle = TextStyle(fontSize = 16.sp)
        val keyboardOptions = i2_2(3, 7, 19)

        // onVerifyCodeChange goes straight to the field here, with no Regex wrapper. Example
        // shifts: shr 3 and 0x70 moves value from bits 7-9 to 4-6. shr 6 and 0x70000 moves
        // onVerifyCodeChange from bits 22-24 to 16-18, which is argument 5. shl 3 and 0x3f0 moves
        // changed1's two slots up one position.
        com.velronor.utils.InputTextField(
            androidx.privacysandbox.ads.adservices.java.internal.l_2.K(modifier),
            value,
            textColor.value.toLong(),
            placeholderColor.value.toLong(),
            placeholder,
            onVerifyCodeChange,
            false,
            false,
            null,
            null,
            textStyle,
            null,
            androidx.compose.runtime.internal.x_2.I(
                composerImpl,
                -364274628,
                ClearIconLambda(isClear, onClear, 4)
            ),
            null,
            keyboardOptions,
            null,
            false,
            0,
            null,
            null,
            null,
            onFocusChanged,
            verifyCodeActionValue,
            composerImpl,
            changedBits shr 3 and 0x70 or (changedBits shr 6 and 0x70000),
            24966,
            changed1Bits shl 3 and 0x3f0,
            2075584
        )

        // Separates the text field from the countdown or send icon by a 16f-sized element.
        androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.width(16f.dp))

        // While isCountingDown is true, only the number is shown and the send icon is absent, so
        // onSendVerifyCode cannot be reached through this row.
        when {
            isCountingDown -> {
                composerImpl.startReplaceGroup(1176041820)
                // countDuration is shown as toString() with no unit or padding. For example, 45L
                // shows "45" and 5L shows "5".
                e2_2.I(
                    countDuration.toString(),
                    null,
                    x4.r(composerImpl).e(),
                    16.sp,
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
                    null,
                    null,
                    composerImpl,
                    3072,
                    0,
                    131058
                )
                // Closes the countdown group opened with key 1176041820 inside its own branch.
                composerImpl.endReplaceGroup()
            }

            else -> {
                composerImpl.startReplaceGroup(1176248373)
                val sendPainter = PainterResources.painterResource(R.drawable.ic_send_verify_code, composerImpl)

                // The send icon's tint is b() when countProgress is above 0, and d() for 0 or any
                // negative value. Each choice has its own group key so the two cases stay apart.
                val sendTint = when {
                    countProgress > 0 -> {
                        composerImpl.startReplaceGroup(1284876689)
                        x4.r(composerImpl).b()
                    }

                    else -> {
                        composerImpl.startReplaceGroup(1284877966)
                        x4.r(composerImpl).d()
                    }
                }
                composerImpl.endReplaceGroup()

                // The icon's modifier comes from w1_2.d with 24f.
                val iconModifier = modifier.size(24f.dp)

                composerImpl.startReplaceGroup(5004770)
                // The result is true only when onSendVerifyCode's slot reads 0x20000000, the value
                // set when e(onSendVerifyCode) returned true. In that case a new PhoneNavigateAction
                // replaces the stored one.
                val sendChanged = (changedBits and 0x70000000) == 0x20000000
                var rememberedSend = composerImpl.rememberedValue()
                if (sendChanged || rememberedSend == empty) {
                    rememberedSend = PhoneNavigateAction(4, onSendVerifyCode)
                    composerImpl.updateRememberedValue(rememberedSend)
                }
                val sendAction = rememberedSend as () -> Unit
                composerImpl.endReplaceGroup()

                // The content description is "Verify Code". The modifier built by r_2.e carries
                // the stored sendAction.
                x2_2.l(
                    sendPainter,
                    "Verify Code",
                    androidx.compose.foundation.r_2.e(7, iconModifier, sendAction, false),
                    sendTint,
                    composerImpl,
                    48,
                    0
                )

                // Closes the send-icon group opened with key 1176248373. Each branch of the when
                // closes its own group before the row is finished.
                composerImpl.endReplaceGroup()
            }
        }

        androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)

        // errorMessage's slot in bits 19-21 is moved to bits 1-3 by shr 18 and 0xe, so it lines up
        // with e2_2.I's first argument.
        when {
            isVerifyCodeError -> {
                composerImpl.startReplaceGroup(-1508908727)
                e2_2.I(
                    errorMessage,
                    null,
                    x4.r(composerImpl).a(),
                    12.sp,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composerImpl,
                    changedBits shr 18 and 0xe or 0xc00,
                    3120,
                    120818
                )
            }

            else -> {
                composerImpl.startReplaceGroup(-1533109342)
            }
        }

        // Closes the group opened by either error branch. Then the column is closed by the second
        // l_2.G call.
        composerImpl.endReplaceGroup()
        androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
    }

    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        // The VerifyCodeInputRecompose gets the resolved verifyCodeAction plus all three incoming
        // masks, changed2 included, so the left-out marker survives into it.
        scope.updateScope((PhoneTimerContent(
            countProgress,
            countDuration,
            value,
            isClear,
            isCountingDown,
            isVerifyCodeError,
            errorMessage,
            onVerifyCodeChange,
            onClear,
            onSendVerifyCode,
            onFocusChanged,
            verifyCodeActionValue,
            changed,
            changed1,
            changed2
        ) as Any) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * Draws a column holding a row and an error line. The row holds a password field and a show/hide
 * icon wired to onShowPassword. The error line shows errorMessage while isPasswordError is true.
 * isShowPassword chooses the first keyboard option argument, the visual transformation and the
 * icon drawable. Unlike the other rows, the placeholder text comes from the caller. Bit 0x400 of
 * changed2 marks verifyCodeAction as left out, and in that case PhonePasswordDefaultsProvider(6)
 * is used.
 */
fun PasswordInput(
    isShowPassword: Boolean,
    isClear: Boolean,
    isPasswordError: Boolean,
    errorMessage: String,
    placeholderText: String,
    value: String,
    onPasswordChange: (String) -> Unit,
    onShowPassword: () -> Unit,
    onClear: () -> Unit,
    focusChangeAction: () -> Unit,
    verifyCodeAction: (() -> Unit)?,
    composer: Composer?,
    changed: Int,
    changed1: Int,
    changed2: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(321207648)

    var changedBits = when {
        (changed and 6) == 0 -> (if (composerImpl.changed(isShowPassword)) 4 else 2) or changed
        else -> changed
    }

    changedBits = when {
        (changed and 0x30) == 0 -> changedBits or (if (composerImpl.changed(isClear)) 0x20 else 0x10)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x180) == 0 -> changedBits or (if (composerImpl.changed(isPasswordError)) 0x100 else 0x80)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0xc00) == 0 -> changedBits or (if (composerImpl.changed(errorMessage)) 0x800 else 0x400)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x6000) == 0 -> changedBits or (if (composerImpl.changed(placeholderText)) 0x4000 else 0x2000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x30000) == 0 -> changedBits or (if (composerImpl.changed(value)) 0x20000 else 0x10000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x180000) == 0 -> changedBits or (if (composerImpl.changedInstance(onPasswordChange)) 0x100000 else 0x80000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0xc00000) == 0 -> changedBits or (if (composerImpl.changedInstance(onShowPassword)) 0x800000 else 0x400000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x6000000) == 0 -> changedBits or (if (composerImpl.changedInstance(onClear)) 0x4000000 else 0x2000000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x30000000) == 0 -> changedBits or (if (composerImpl.changedInstance(focusChangeAction)) 0x20000000 else 0x10000000)
        else -> changedBits
    }

    // Bit 0x400 of changed2 means verifyCodeAction was left out by the caller.
    val verifyCodeActionDefault = changed2 and 0x400
    var verifyCodeActionValue = verifyCodeAction
    val changed1Bits = when {
        // A left-out verifyCodeAction forces changed1's first slot to 6, so bits 1 and 2 are both
        // set. The skip test (changed1Bits and 3) == 2 then depends only on bit 0.
        verifyCodeActionDefault != 0 -> changed1 or 6
        (changed1 and 6) == 0 -> changed1 or (if (composerImpl.changedInstance(verifyCodeAction)) 4 else 2)
        else -> changed1
    }

    // All ten slots in changed must read their low bit and changed1's first slot must show bit 1
    // without bit 0; y() is evaluated only then.
    if ((changedBits and 0x12492493) == 0x12492492 && (changed1Bits and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val empty: Any = Composer.Empty

        if (verifyCodeActionDefault != 0) {
            composerImpl.startReplaceGroup(1849434622)
            var rememberedAction = composerImpl.rememberedValue()
            if (rememberedAction == empty) {
                rememberedAction = PhonePasswordDefaultsProvider(6)
                composerImpl.updateRememberedValue(rememberedAction)
            }
            verifyCodeActionValue = rememberedAction as () -> Unit
            composerImpl.endReplaceGroup()
        }

        val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center
        val modifier = Modifier
        val fillMaxWidth: Modifier = Modifier.fillMaxWidth()
        composerImpl.startReplaceGroup(-483455358)
        val columnPolicy = androidx.compose.foundation.layout.b0_2.l(
            verticalArrangement,
            androidx.compose.ui.Alignment.Start,
            composerImpl
        )
        composerImpl.startReplaceGroup(-1323940314)
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val nodeConstructor = androidx.compose.ui.node.j_2.I
        val columnContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composerImpl.startReusableNode()

        when {
            composerImpl.inserting -> composerImpl.createNode(nodeConstructor)
            else -> composerImpl.useNode()
        }

        val setMeasurePolicy = androidx.compose.ui.node.j_2.c
        androidx.compose.runtime.x_2.D(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.j_2.b
        androidx.compose.runtime.x_2.D(composerImpl, columnLocals, setLocals)
        val setCompositeHash = androidx.compose.ui.node.j_2.f

        if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
            androidx.privacysandbox.ads.adservices.java.internal.l_2.C(columnHash, composerImpl, columnHash, setCompositeHash)
        }

        androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, columnContent, t2_2(composerImpl), composerImpl, 2058660585)

        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
        composerImpl.startReplaceGroup(693286680)
        val rowPolicy = u1_2.l(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composerImpl)
        composerImpl.startReplaceGroup(-1323940314)
        val rowHash = composerImpl.compoundKeyHash
        val rowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val rowContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
        composerImpl.startReusableNode()

        when {
            composerImpl.inserting -> composerImpl.createNode(nodeConstructor)
            else -> composerImpl.useNode()
        }

        androidx.compose.runtime.x_2.D(composerImpl, rowPolicy, setMeasurePolicy)
        androidx.compose.runtime.x_2.D(composerImpl, rowLocals, setLocals)

        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
            androidx.privacysandbox.ads.adservices.java.internal.l_2.C(rowHash, composerImpl, rowHash, setCompositeHash)
        }

        androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, rowContent, t2_2(composerImpl), composerImpl, 2058660585)

        val textColor = x4.r(composerImpl).o()
        val placeholderColor = x4.r(composerImpl).e()
        val textStyle = TextStyle(fontSize = 16.sp)

        // The first keyboard argument is 1 while the password is shown and 7 while it is hidden.
        // The other two arguments match those used by the other rows.
        val keyboardOptions = i2_2(
            when {
                isShowPassword -> 1
                else -> 7
            },
            7,
            19
        )

        // isShowPassword chooses between the shared l0_2.l value and a new v_2 instance built on
        // each pass.
        val transformation: VisualTransformation = when {
            isShowPassword -> androidx.compose.ui.text.input.VisualTransformation.None
            else -> androidx.compose.ui.text.input.PasswordVisualTransformation()
        }

        // Example shifts for this call: shr 12 and 0x70 moves value from bits 16-18 to argument 1.
        // and 0xe000 leaves placeholderText in place for argument 4. shr 3 and 0x70000 moves
        // onPasswordChange to argument 5. shr 24 and 0x70 plus shl 6 and 0x380 place
        // focusChangeAction and verifyCodeAction in the third group.
        com.velronor.utils.InputTextField(
            androidx.privacysandbox.ads.adservices.java.internal.l_2.K(modifier),
            value,
            textColor.value.toLong(),
            placeholderColor.value.toLong(),
            placeholderText,
            onPasswordChange,
            false,
            false,
            null,
            null,
            textStyle,
            null,
            androidx.compose.runtime.internal.x_2.I(
                composerImpl,
                -2065593294,
                ClearIconLambda(isClear, onClear, 3)
            ),
            transformation,
            keyboardOptions,
            null,
            false,
            0,
            null,
            null,
            null,
            focusChangeAction,
            verifyCodeActionValue,
            composerImpl,
            changedBits shr 12 and 0x70 or (changedBits and 0xe000) or (changedBits shr 3 and 0x70000),
            390,
            changedBits shr 24 and 0x70 or (changed1Bits shl 6 and 0x380),
            2067392
        )

        androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.width(16f.dp))

        // ic_show_password is chosen while isShowPassword is true, and ic_hide_password otherwise.
        // The drawable follows the same flag that chooses the transformation.
        val passwordPainter = PainterResources.painterResource(
            when {
                isShowPassword -> R.drawable.ic_show_password
                else -> R.drawable.ic_hide_password
            },
            composerImpl
        )

        val passwordTint = x4.r(composerImpl).o()
        val iconModifier = modifier.size(24f.dp)

        composerImpl.startReplaceGroup(5004770)
        // The result is true only when onShowPassword's slot reads 0x800000, the value set when
        // e(onShowPassword) returned true. Otherwise the stored DelegatingUnitAction is kept.
        val showChanged = (changedBits and 0x1c00000) == 0x800000
        var rememberedShow = composerImpl.rememberedValue()
        if (showChanged || rememberedShow == empty) {
            // Built from onShowPassword with the integer 29, where the dropdown in PhoneInput uses
            // 28 with onCountryPicker.
            rememberedShow = DelegatingUnitAction(29, onShowPassword)
            composerImpl.updateRememberedValue(rememberedShow)
        }
        val showPasswordAction = rememberedShow as () -> Unit
        composerImpl.endReplaceGroup()

        x2_2.l(
            passwordPainter,
            "Password",
            androidx.compose.foundation.r_2.e(7, iconModifier, showPasswordAction, false),
            passwordTint,
            composerImpl,
            48,
            0
        )

        androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)

        when {
            isPasswordError -> {
                composerImpl.startReplaceGroup(-584403021)
                val errorColor = x4.r(composerImpl).a()
                val errorSize = 12.sp
                // The same shr 9 realignment as in PhoneInput applies, because errorMessage is the
                // fourth parameter in both functions.
                e2_2.I(
                    errorMessage,
                    null,
                    errorColor,
                    errorSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composerImpl,
                    changedBits shr 9 and 0xe or 0xc00,
                    3120,
                    120818
                )
            }

            else -> {
                composerImpl.startReplaceGroup(-611324692)
            }
        }

        // Closes the group of whichever error branch ran, and then the column is closed.
        composerImpl.endReplaceGroup()
        androidx.privacysandbox.ads.adservices.java.internal.l_2.G(composerImpl, false, true, false, false)
    }

    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        // PasswordInputRecompose captures the resolved verifyCodeAction and all three incoming
        // masks.
        scope.updateScope((PhoneCodeContent(
            isShowPassword,
            isClear,
            isPasswordError,
            errorMessage,
            placeholderText,
            value,
            onPasswordChange,
            onShowPassword,
            onClear,
            focusChangeAction,
            verifyCodeActionValue,
            changed,
            changed1,
            changed2
        ) as Any) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * Resolves SignUpPhoneViewModel and reads uiState and inputState once per pass. It starts a
 * location-permission effect and an events effect that receives onNext and onToMainPage. It then
 * draws a scaffold whose content is SignInFormLambda, followed by the location dialog, the
 * agreement dialog and the loading overlay. onNext and onToMainPage are only handed to the events
 * effect, while onChangeEmail and onBindEmail go only into the form content.
 */
fun SignUpPhoneScreen(
    viewModel: SignUpPhoneViewModel?,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onChangeEmail: Function3<*, *, *, *>,
    onBindEmail: Function3<*, *, *, *>,
    onToSignIn: () -> Unit,
    onToMainPage: () -> Unit,
    onToUserAgreement: () -> Unit,
    onToPrivatePolicy: () -> Unit,
    composer: Composer?,
    changed: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1075256130)

    // viewModel is never tested. A zero slot is simply set to 2, so a different view model object
    // alone never prevents the skip.
    var changedBits = when {
        (changed and 6) == 0 -> changed or 2
        else -> changed
    }

    changedBits = when {
        (changed and 0x30) == 0 -> changedBits or (if (composerImpl.changedInstance(onBack)) 0x20 else 0x10)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x180) == 0 -> changedBits or (if (composerImpl.changedInstance(onNext)) 0x100 else 0x80)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0xc00) == 0 -> changedBits or (if (composerImpl.changedInstance(onChangeEmail)) 0x800 else 0x400)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x6000) == 0 -> changedBits or (if (composerImpl.changedInstance(onBindEmail)) 0x4000 else 0x2000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x30000) == 0 -> changedBits or (if (composerImpl.changedInstance(onToSignIn)) 0x20000 else 0x10000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x180000) == 0 -> changedBits or (if (composerImpl.changedInstance(onToMainPage)) 0x100000 else 0x80000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0xc00000) == 0 -> changedBits or (if (composerImpl.changedInstance(onToUserAgreement)) 0x800000 else 0x400000)
        else -> changedBits
    }

    changedBits = when {
        (changed and 0x6000000) == 0 -> changedBits or (if (composerImpl.changedInstance(onToPrivatePolicy)) 0x4000000 else 0x2000000)
        else -> changedBits
    }

    var resolvedViewModel: SignUpPhoneViewModel? = viewModel

    // 0x2492493 covers bit 0 and the low bits of nine slots (bits 1 through 25). Each must read
    // its unchanged value before y() is consulted.
    if ((changedBits and 0x2492493) == 0x2492492 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // N() and the r() call below bracket the view model resolution. Both branches inside must
        // finish before r() runs.
        composerImpl.startDefaults()
        val screenBits: Int
        // When bit 0 of changed is set and x() is false, the caller's viewModel is kept as given.
        // It must then be non-null, because the !! below throws otherwise.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            // Clears bits 1-3, the viewModel slot, so that later tests on screenBits never depend
            // on it.
            screenBits = changedBits and 0xe.inv()
        } else {
            // Resolve the view model from the current ViewModelStoreOwner.
            composerImpl.startReplaceGroup(1890788296)
            // Without a current owner, this throws IllegalStateException with the given message
            // and nothing is drawn.
            val storeOwner: androidx.lifecycle.ViewModelStoreOwner = ComposeUtils.get(composerImpl) { androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current }
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val dependencyScope: androidx.lifecycle.ViewModelProvider.Factory = org.slf4j.helpers.c.k(storeOwner, composerImpl)
            composerImpl.startReplaceGroup(1729797275)
            // Owners with a default factory supply their own defaultViewModelCreationExtras. Any other
            // owner gets the empty extras.
            val creationExtras: CreationExtras = if (storeOwner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            // This branch always takes the instance returned by resolve, even when a viewModel
            // argument was passed, and the two q(false) calls close the groups opened above.
            val created: ViewModel = bl.o_2.c0(
                SignUpPhoneViewModel::class.java,
                storeOwner,
                dependencyScope,
                creationExtras,
                composerImpl
            )
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
            resolvedViewModel = created as SignUpPhoneViewModel
            screenBits = changedBits and 0xe.inv()
        }
        composerImpl.endDefaults()

        // Throws NullPointerException if the first branch kept a null viewModel.
        val screenViewModel = resolvedViewModel!!
        // value is read directly and cast on each pass. The form and dialogs below see the state
        // as of this pass.
        val uiState = screenViewModel.uiState.value as PhoneRegisterUIStatus
        val inputState = screenViewModel.errorState.value as PhoneRegisterErrorUIStatus
        val focusManager = composerImpl.consume(LocalFocusManager) as FocusManager
        val scaffoldState: q4_2 = p4_2.c(composerImpl)
        val context = composerImpl.consume(LocalContext) as Context
        // Both fine and coarse location permissions are requested as one multiple-permission
        // state.
        val permissionState: MultiplePermissionsState = ComposeUtils.get(composerImpl) {
            rememberMultiplePermissionsState(
                listOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            )
        }

        composerImpl.startReplaceGroup(-1633490746)
        // The effect object is rebuilt when e(screenViewModel) or c(permissionState) returns true.
        // q0_2.o always receives the constant Unit key with it.
        val permissionChanged = composerImpl.changedInstance(screenViewModel) or composerImpl.changed(permissionState)
        var rememberedPermission = composerImpl.rememberedValue()
        val empty: Any = Composer.Empty
        if (permissionChanged || rememberedPermission == empty) {
            rememberedPermission = LocationPermissionEffect(screenViewModel, permissionState, null)
            composerImpl.updateRememberedValue(rememberedPermission)
        }
        val permissionEffect = rememberedPermission as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        androidx.compose.runtime.q0_2.o(composerImpl, Unit, permissionEffect)

        val snackbarHostState: SnackbarHostState = scaffoldState.I
        composerImpl.startReplaceGroup(-1224400529)
        // Rebuilds the events effect when onNext's slot reads 0x100 or onToMainPage's slot reads
        // 0x100000, or when e/c report a new view model, scaffold state or context. For example, a
        // new onNext lambda yields 0x100 and a fresh SignUpEventsEffect.
        val eventsChanged = ((screenBits and 0x380) == 0x100) or
            (composerImpl.changedInstance(screenViewModel) or composerImpl.changed(scaffoldState)) or
            ((screenBits and 0x380000) == 0x100000) or
            composerImpl.changedInstance(context)
        var rememberedEvents = composerImpl.rememberedValue()
        if (eventsChanged || rememberedEvents == empty) {
            val eventsEffect = SignUpEventsEffect(context, scaffoldState, screenViewModel, null, onNext, onToMainPage)
            composerImpl.updateRememberedValue(eventsEffect)
            rememberedEvents = eventsEffect
        }
        val eventsAction = rememberedEvents as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        // The snackbar host state taken from scaffoldState.I is passed as the key together with
        // the stored effect.
        androidx.compose.runtime.q0_2.o(composerImpl, snackbarHostState, eventsAction)

        composerImpl.startReplaceGroup(1849434622)
        var rememberedPadding = composerImpl.rememberedValue()
        if (rememberedPadding == empty) {
            // Padding is 32f when screenType(context) is above 0, and 64f for 0 or below. It is
            // computed only while the stored value equals empty, so later screenType changes are
            // not picked up here.
            val padding: Float = if (AppUtils.getBottomBarHeight(context) > 0) 32f else 64f
            val paddingBox = androidx.compose.ui.unit.Dp(padding)
            composerImpl.updateRememberedValue(paddingBox)
            rememberedPadding = paddingBox
        }
        val contentPadding = (rememberedPadding as androidx.compose.ui.unit.Dp).value
        composerImpl.endReplaceGroup()

        // scaffoldState and verifyCodeLambda go to the scaffold. The content lambda captures the
        // padding, the focus manager, both states, the view model and the navigation callbacks.
        p4_2.I(
            null,
            scaffoldState,
            null,
            null,
            verifyCodeLambda,
            null,
            0,
            false,
            null,
            false,
            null,
            0.0f,
            0L,
            0L,
            0L,
            0L,
            0L,
            androidx.compose.runtime.internal.x_2.I(
                composerImpl,
                1660760132,
                SignInFormLambda(
                    contentPadding,
                    focusManager,
                    uiState,
                    screenViewModel,
                    onBack,
                    onToSignIn,
                    inputState,
                    onToPrivatePolicy,
                    onToUserAgreement,
                    onBindEmail,
                    onChangeEmail
                )
            ),
            composerImpl,
            24576,
            12582912,
            131053
        )

        // Whether the country picker page is visible comes from uiState, so the view model
        // controls it.
        val showLocationDialog = uiState.isShowCountryPicker

        composerImpl.startReplaceGroup(5004770)
        val dismissChanged = composerImpl.changedInstance(screenViewModel)
        var rememberedDismiss = composerImpl.rememberedValue()
        if (dismissChanged || rememberedDismiss == empty) {
            // Each action wraps the same view model: PhoneEventAction 0 (PhoneStepEvent, closes the
            // picker) here, then PhoneEventAction 3 (agree: PhoneLoginEvent) and 7 (disagree:
            // PhoneBackEvent) for the agreement buttons. All three are rebuilt only when
            // e(screenViewModel) returns true.
            rememberedDismiss = PhoneEventAction(screenViewModel, 0)
            composerImpl.updateRememberedValue(rememberedDismiss)
        }
        val locationDialogDismiss = rememberedDismiss as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(5004770)
        val bindChanged = composerImpl.changedInstance(screenViewModel)
        var rememberedBind = composerImpl.rememberedValue()
        if (bindChanged || rememberedBind == empty) {
            rememberedBind = BindDeviceComposeLambda(screenViewModel, 5)
            composerImpl.updateRememberedValue(rememberedBind)
        }
        val locationDialogContent = rememberedBind as Function3<Any, Any, Any, Any>
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(-1633490746)
        // Rebuilt when either the permission state or the view model changes, so the dialog's
        // confirm action always refers to the current pair.
        val requestChanged = composerImpl.changed(permissionState) or composerImpl.changedInstance(screenViewModel)
        var rememberedRequest = composerImpl.rememberedValue()
        if (requestChanged || rememberedRequest == empty) {
            rememberedRequest = LambdaDispatcher(9, permissionState, screenViewModel)
            composerImpl.updateRememberedValue(rememberedRequest)
        }
        val requestPermissionAction = rememberedRequest as () -> Any?
        // The cancel action has no change key. It is built once while the stored value equals
        // empty and is then reused unchanged.
        var rememberedCancel = androidx.privacysandbox.ads.adservices.java.internal.l_2.p(composerImpl, false, 1849434622)
        if (rememberedCancel == empty) {
            rememberedCancel = PhonePasswordDefaultsProvider(7)
            composerImpl.updateRememberedValue(rememberedCancel)
        }
        val cancelAction = rememberedCancel as () -> Any?
        composerImpl.endReplaceGroup()

        // The country picker page: countries, current country and phone code come from uiState.
        // A picked country (name, phone code text, id) goes to BindDeviceComposeLambda 5 as
        // (phone code, name, id); re-locating asks for the location permissions.
        ComposeUtils.call(composerImpl) {
            AppHelpers.CountrySelectPage(
                visible = showLocationDialog,
                countries = uiState.countries,
                country = uiState.curCountry,
                dialCode = uiState.phoneCode,
                onDismiss = locationDialogDismiss,
                onItemCountry = { name, code, id -> locationDialogContent(code.toInt(), name, id) },
                onReLocation = { requestPermissionAction() },
                onToSignIn = { cancelAction() }
            )
        }

        composerImpl.startReplaceGroup(5004770)
        val agreeChanged = composerImpl.changedInstance(screenViewModel)
        var rememberedAgree = composerImpl.rememberedValue()
        if (agreeChanged || rememberedAgree == empty) {
            rememberedAgree = PhoneEventAction(screenViewModel, 3)
            composerImpl.updateRememberedValue(rememberedAgree)
        }
        val agreeAction = rememberedAgree as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(5004770)
        val disagreeChanged = composerImpl.changedInstance(screenViewModel)
        var rememberedDisagree = composerImpl.rememberedValue()
        if (disagreeChanged || rememberedDisagree == empty) {
            rememberedDisagree = PhoneEventAction(screenViewModel, 7)
            composerImpl.updateRememberedValue(rememberedDisagree)
        }
        val disagreeAction = rememberedDisagree as () -> Unit
        composerImpl.endReplaceGroup()

        // The last mask realigns the slots. For example, shr 15 and 0x1c00 moves onToPrivatePolicy
        // from bits 25-27 to argument 3, and shr 9 and 0xe000 moves onToUserAgreement from bits
        // 22-24 to argument 4.
        com.velronor.utils.PrivacyPolicyDialog(
            uiState.isShowProtocolDialog,
            disagreeAction,
            agreeAction,
            onToPrivatePolicy,
            onToUserAgreement,
            composerImpl,
            (screenBits shr 15 and 0x1c00) or (screenBits shr 9 and 0xe000)
        )
        // The loading overlay follows uiState.isShowLoading and is given a zero mask.
        LoadingDialog(uiState.isShowLoading, composerImpl, 0)
    }

    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        // Captures resolvedViewModel, the instance actually used, together with the incoming
        // changed mask. On the skip path this is still the caller's viewModel.
        scope.updateScope((EmailSignInComposableLambda(
            resolvedViewModel,
            onBack,
            onNext,
            onChangeEmail,
            onBindEmail,
            onToSignIn,
            onToMainPage,
            onToUserAgreement,
            onToPrivatePolicy,
            changed,
            4
        ) as Any) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}
