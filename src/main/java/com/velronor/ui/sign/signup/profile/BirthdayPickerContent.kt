/*
 * Builds one of two content bodies as a composable lambda, chosen by kind. With kind 0 a centered
 * column holds a title, a date wheel seeded from first and a pill-shaped confirm button. Any other
 * kind holds a message from first above a row of two buttons. The types expected in first, second
 * and callback depend on kind: a LocalDate, a Ref.ObjectRef and a one-argument function for 0, and
 * a String and two no-argument functions otherwise. A wrong pairing throws at the casts. Each
 * branch opens its layout nodes through the composer by hand and must close them in reverse order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.sign.signup.profile

import app.ui.theme.LocalAppColorScheme
import java.time.LocalDate
import androidx.compose.foundation.shape.RoundedCornerShape
import composeutil.ComposeUtils
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.material3.e2_2
import androidx.compose.runtime.t2_2
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.x4
import com.velronor.ble.upgrade.LambdaDispatcher
import content.DialogButtonContents
import kotlin.jvm.internal.Ref
import app.camera.Logger2
import app.ui.theme.AppColorScheme as AppColors
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip

/**
 * Content shared by two screens: [kind] 0 draws the birthday picker, any other value draws
 * a message with two buttons.
 */
class BirthdayPickerContent(
    val first: Any?,
    val second: Any?,
    val callback: Function<*>,
    val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * Both branches use the same skip test: nothing is emitted when the low two bits of changed
     * are 2 and the composer reports skipping. For example, changed 6 gives 6 and 3 = 2 and may
     * skip, while changed 1 gives 1 and runs the body.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // kind is read on every call, so 0 selects the picker and every other value, negatives
        // included, falls to the message branch.
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center
                    val modifier = Modifier
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    val sizedModifier = w1_2.i(fillMaxWidth)
                    val padding = 32f
                    // The 32dp padding is applied after the size modifier, so it insets the
                    // content within the full width; the same 32f also sets both vertical spacers
                    // below.
                    val columnModifier = sizedModifier.padding(padding.dp)
                    val composerImpl = composer as Composer
                    // The replace groups and reusable node opened here stay open for the whole
                    // column body and are closed at the end of the branch, so every child emitted
                    // in between belongs to this column.
                    composerImpl.startReplaceGroup(-483455358)
                    val columnPolicy = androidx.compose.foundation.layout.b0_2.l(verticalArrangement, horizontalAlignment, composerImpl)
                    composerImpl.startReplaceGroup(-1323940314)
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val nodeFactory = androidx.compose.ui.node.j_2.I
                    val columnContent = androidx.compose.ui.layout.t_2.k(columnModifier)
                    composerImpl.startReusableNode()
                    // While inserting, which is first composition, a new node is built from the
                    // factory; on recomposition the existing node is reused so its state survives.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.x_2.D(composerImpl, columnPolicy, androidx.compose.ui.node.j_2.c)
                    androidx.compose.runtime.x_2.D(composerImpl, localMap, androidx.compose.ui.node.j_2.b)
                    val setKeyHash = androidx.compose.ui.node.j_2.f
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current compound key hash, so an unchanged hash is not
                    // written again on each recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        l_2.C(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    l_2.D(0, columnContent, t2_2(composerImpl), composerImpl, 2058660585)

                    val title = Logger2.stringResource(R.string.HH_Account_BirthdayChoose, composerImpl)
                    val titleSize = 18.sp
                    e2_2.I(
                        title, fillMaxWidth, x4.r(composerImpl).o(), titleSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3120, 0,
                        130544
                    )
                    androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(padding.dp))

                    // Date wheel picker
                    val pickerTextColor = x4.r(composerImpl).o()
                    // The single cast ref is shared by onDateChanged and the LambdaDispatcher
                    // below; giving either side a different object would split the two.
                    val dateRef = second as Ref.ObjectRef<*>
                    val onDateChanged = androidx.room.z_2(dateRef, 16)
                    // Opens on the incoming date; every picked day is written into dateRef, which
                    // the confirm button hands on.
                    ComposeUtils.call(composerImpl) {
                        // first must be a LocalDate in this branch; any other type throws
                        // ClassCastException when the picker is composed.
                        ComposeDatePickerForCompose(first as LocalDate) { onDateChanged.invoke(it) }
                    }
                    androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(padding.dp))

                    // Confirm button
                    val agreeText = Logger2.stringResource(R.string.HH_Account_Agree, composerImpl)
                    val agreeColor = x4.r(composerImpl).g()
                    val agreeSize = 16.sp
                    val horizontalInset = 16f
                    // RoundedCornerShape(50) takes a percent, so the corner radius is half the
                    // button height and the ends are fully round; the clip comes after the 16dp
                    // side insets and full width, so the inset area stays outside the rounded
                    // shape.
                    val buttonModifier = androidx.compose.foundation.r_2.b(
                        modifier.padding(start = horizontalInset.dp, end = horizontalInset.dp)
                            .then(fillMaxWidth)
                            .clip(RoundedCornerShape(50)),
                        x4.r(composerImpl).l(),
                        androidx.compose.ui.graphics.a0_2.l
                    )
                    // The 12dp top and bottom insets are added after the clipped modifier, so the
                    // rounded shape extends 12dp above and below the label.
                    val verticalInset = 12f
                    // callback is cast unchecked to a one-argument function here and paired with
                    // dateRef.
                    e2_2.I(
                        agreeText,
                        androidx.compose.foundation.r_2.e(
                            7,
                            buttonModifier.padding(top = verticalInset.dp, bottom = verticalInset.dp),
                            LambdaDispatcher(10, callback as Function1<*, *>, dateRef),
                            false
                        ),
                        agreeColor, agreeSize, null, null, null, 0L, null, androidx.compose.ui.text.style.c(3), 0L, 0,
                        false, 0, 0, null, null, composerImpl, 3072, 0, 130544
                    )
                    // These closing calls mirror the openings above in reverse; a child emitted
                    // after them would land outside the column.
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                    composerImpl.endReplaceGroup()
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center
                    val modifier = Modifier
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    val padding = 32f
                    // Unlike the picker branch, the column takes the full-width modifier directly
                    // and uses Alignment.Start, so children align to the start edge inside the
                    // 32dp inset.
                    val columnModifier = fillMaxWidth.padding(padding.dp)
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-483455358)
                    val columnPolicy = androidx.compose.foundation.layout.b0_2.l(
                        verticalArrangement, androidx.compose.ui.Alignment.Start, composerImpl
                    )
                    composerImpl.startReplaceGroup(-1323940314)
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val nodeFactory = androidx.compose.ui.node.j_2.I
                    val columnContent = androidx.compose.ui.layout.t_2.k(columnModifier)
                    composerImpl.startReusableNode()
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
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        l_2.C(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    l_2.D(0, columnContent, t2_2(composerImpl), composerImpl, 2058660585)

                    // Message text
                    composerImpl.startReplaceGroup(325301787)
                    // The color scheme is read from LocalAppColorScheme inside its own small group
                    // and cast to AppColorScheme; a provided value of another type makes the cast
                    // throw.
                    val colors = composerImpl.consume(LocalAppColorScheme) as AppColors
                    composerImpl.endReplaceGroup()
                    val messageColor = colors.textColor()
                    val messageSize = 12.sp
                    val textAlign = androidx.compose.ui.text.style.c(3)
                    // first must be a String in this branch; the message spans the full width at
                    // 12sp.
                    e2_2.I(
                        first as String, fillMaxWidth, messageColor, messageSize, null, null, null, 0L, null,
                        textAlign, 0L, 0, false, 0, 0, null, null, composerImpl, 3120, 0, 130544
                    )

                    // Button row
                    val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
                    // The row's 32dp top padding separates the buttons from the message and reuses
                    // the column's padding value.
                    val rowModifier = fillMaxWidth.padding(top = padding.dp)
                    composerImpl.startReplaceGroup(693286680)
                    val rowPolicy = u1_2.l(androidx.compose.foundation.layout.Arrangement.Start, rowAlignment, composerImpl)
                    composerImpl.startReplaceGroup(-1323940314)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocalMap = composerImpl.currentCompositionLocalMap
                    val rowContent = androidx.compose.ui.layout.t_2.k(rowModifier)
                    composerImpl.startReusableNode()
                    // The row reuses the column's node factory and setters, so both nodes are set
                    // up the same way and differ only in policy and modifier.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.x_2.D(composerImpl, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.x_2.D(composerImpl, rowLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        l_2.C(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    l_2.D(0, rowContent, t2_2(composerImpl), composerImpl, 2058660585)
                    val firstButtonModifier = l_2.K(modifier)
                    val firstButtonContent = DialogButtonContents.first
                    // The first button runs second, which must be a no-argument function in this
                    // branch.
                    androidx.compose.material.v_2.g(second as Function0<*>, firstButtonModifier, null, firstButtonContent, composerImpl, 508)
                    // A 16dp spacer separates the two buttons.
                    androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.width(16f.dp))
                    val secondButtonModifier = l_2.K(modifier)
                    val secondButtonContent = DialogButtonContents.second
                    // The second button runs callback, so this field is a one-argument handler in
                    // the picker branch and a no-argument one here.
                    androidx.compose.material.v_2.g(callback as Function0<*>, secondButtonModifier, null, secondButtonContent, composerImpl, 508)
                    l_2.G(composerImpl, false, true, false, false)
                    l_2.G(composerImpl, false, true, false, false)
                }
            }
        }
    }
}
