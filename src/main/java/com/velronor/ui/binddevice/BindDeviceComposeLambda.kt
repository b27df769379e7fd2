/*
 * A single Function3 that does one of several jobs, picked by kind. Kind 0 emits a clickable,
 * card-coloured row with the bind-new-device label and an arrow icon, using raw Composer group and
 * node calls. Kind 1 drives the timer task and coordinates on a RemoteViewModel's service. Kinds 2
 * to 5 wrap a country choice into an event for a sign-in or sign-up view model. Any other kind
 * runs the target as a ComposableLambda. Every branch returns Unit, and the meaning and type of p1
 * to p3 depend on kind, so wrong argument types fail with a ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.binddevice

import app.ui.theme.LocalAppColorScheme
import androidx.compose.foundation.layout.u1_2
import androidx.compose.material.i7_2
import androidx.compose.material3.o0_2
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.t2_2
import androidx.compose.ui.layout.MeasurePolicy
import com.jalsanor.gopro.R
import com.velronor.remote.RemoteViewModel
import com.velronor.ui.binddevice.vm.BindDeviceViewModel
import com.velronor.ui.sign.signin.phonepassword.PhoneSignInViewModel
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel
import com.velronor.ui.sign.signin.phoneverifycode.ChangeCountry
import com.velronor.ui.sign.signup.choosecountry.ChangeCountry as ChooseCountryChange
import com.velronor.ui.sign.signup.choosecountry.CountryPickerViewModel
import com.velronor.ui.sign.signup.phone.ChangeCountry as PhoneChangeCountry
import com.velronor.ui.sign.signup.phone.SignUpPhoneViewModel
import app.camera.Logger2
import motion.MotionTimerTask
import painters.PainterResources
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.theme.AppColorScheme as AppColors
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/**
 * Shared three-argument lambda; [kind] selects the behaviour and [target] is the captured object.
 */
class BindDeviceComposeLambda(
    private val target: Any,
    private val kind: Int
) : Function3<Any, Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val flags = p3 as Int

                // The body is skipped only when the masked flags equal 16 and the composer reports
                // skipping. For example, flags 16 with skipping true jumps to the group end, while
                // flags 17 always composes.
                if ((flags and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Clickable row with the bind-new-device label and a trailing arrow icon
                    val rowArrangement = androidx.compose.foundation.layout.Arrangement.Center
                    val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val modifier = Modifier
                    val fillMaxWidth: Modifier = Modifier.fillMaxWidth()
                    val composerImpl = composer as Composer
                    // Each startReplaceGroup must be matched by endReplaceGroup before the next
                    // group opens, or the slot table gets out of step. The same key, 325301787,
                    // wraps every colour lookup below.
                    composerImpl.startReplaceGroup(325301787)
                    val localColors: CompositionLocal<*> = LocalAppColorScheme
                    val colors = composerImpl.consume(localColors) as AppColors
                    composerImpl.endReplaceGroup()
                    // The card colour and RoundedCornerShape(12) go into the modifier chain. With
                    // an Int argument, RoundedCornerShape takes a percentage, so the corners are
                    // 12 percent.
                    val background = androidx.compose.foundation.r_2.b(
                        fillMaxWidth, colors.cardBackground, RoundedCornerShape(12)
                    )
                    // The single 16 value sets both the row padding and the arrow icon size, in
                    // dp.
                    val spacing = 16f
                    val padded = background.padding(spacing.dp)
                    composerImpl.startReplaceGroup(1849434622)
                    // The interaction source is remembered in this slot. When the slot still holds
                    // Composer.Empty, the value from the call in the if branch is used instead.
                    val rememberedSource = composerImpl.rememberedValue()
                    val emptySlot: Any = Composer.Empty
                    val interactionSource = (if (rememberedSource == emptySlot)
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.m(composerImpl)
                    else rememberedSource) as MutableInteractionSource
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(5004770)
                    val viewModel = target as BindDeviceViewModel
                    val viewModelChanged = composerImpl.changedInstance(viewModel)
                    var rememberedClick = composerImpl.rememberedValue()
                    // A new VmActionRunner is built when e(viewModel) is true or the slot is
                    // empty, so the stored click never outlives a replaced view model.
                    if (viewModelChanged || rememberedClick == emptySlot) {
                        // The runner is cast to Function0 below and passed as the row's click
                        // action.
                        rememberedClick = VmActionRunner(viewModel, 0)
                        composerImpl.updateRememberedValue(rememberedClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = rememberedClick as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    val clickable = androidx.compose.foundation.r_2.d(
                        padded, interactionSource, null, false, null, onClick, 28
                    )
                    // Opens the row layout group. measurePolicy is built from the centred
                    // arrangement and vertical alignment chosen above.
                    composerImpl.startReplaceGroup(693286680)
                    val measurePolicy: MeasurePolicy = u1_2.l(rowArrangement, rowAlignment, composerImpl)
                    composerImpl.startReplaceGroup(-1323940314)
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val nodeConstructor = androidx.compose.ui.node.j_2.I
                    val skippableContent = androidx.compose.ui.layout.t_2.k(clickable)
                    // On first insertion a new layout node is created from nodeConstructor; on
                    // recomposition useNode reuses the existing node.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.x_2.D(composerImpl, measurePolicy, androidx.compose.ui.node.j_2.c)
                    androidx.compose.runtime.x_2.D(composerImpl, localMap, androidx.compose.ui.node.j_2.b)
                    val setCompositeKeyHash = androidx.compose.ui.node.j_2.f
                    // The composite key hash is written when inserting or when the remembered
                    // value differs from the current hash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.C(
                            compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash
                        )
                    }
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.D(
                        0, skippableContent, t2_2(composerImpl), composerImpl, 2058660585
                    )
                    // The text is emitted before the icon, which sets their order inside the row.
                    val title = Logger2.stringResource(R.string.HH_Account_Bind_BindNewDevice, composerImpl)
                    composerImpl.startReplaceGroup(325301787)
                    val titleColors = composerImpl.consume(localColors) as AppColors
                    composerImpl.endReplaceGroup()
                    // The label uses the theme's primary text colour at 16.sp.
                    i7_2.I(
                        title, null, titleColors.textPrimary, 16.sp, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058
                    )
                    val arrowPainter = PainterResources.painterResource(R.drawable.ic_arrow_right, composerImpl)
                    composerImpl.startReplaceGroup(325301787)
                    val iconColors = composerImpl.consume(localColors) as AppColors
                    composerImpl.endReplaceGroup()
                    val tint = iconColors.iconTint()
                    // The arrow uses the theme tint and is sized 16dp, the same value as the
                    // padding.
                    o0_2.l(arrowPainter, "Arrow Right", modifier.size(spacing.dp), tint, composerImpl, 432, 0)
                    // This closes the node and groups opened above; the group calls must stay
                    // balanced with the starts.
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.G(
                        composerImpl, false, true, false, false
                    )
                }
            }

            1 -> {
                // For kind 1, p1 is the action type and p2 and p3 are the x and y floats.
                val type = p1 as Int
                val x = p2 as Float
                val y = p3 as Float
                val controller = target as RemoteViewModel

                when (type) {
                    0 -> {
                        val tracker = controller.service
                        val timerTask = tracker.task
                        // Type 0 cancels the stored task, if there is one, and clears the
                        // reference, so a second type 0 does nothing.
                        if (timerTask != null) {
                            timerTask.cancel()
                            tracker.task = null
                        }
                    }

                    1 -> {
                        val tracker = controller.service
                        // Type 1 stores a new MotionTimerTask as tracker.task and schedules it on
                        // tracker.timer with a 0 delay and a period of 100.
                        val handler = MotionTimerTask(tracker, 1)
                        tracker.task = handler
                        tracker.timer.schedule(handler, 0L, 100)
                    }

                    2 -> {
                        val tracker = controller.service

                        // Type 2 only records the latest coordinates on the service; x and y are
                        // ignored for types 0 and 1.
                        tracker.x = x
                        tracker.y = y
                    }
                }

            }

            // Kinds 2 to 5 forward the same (itemId, countryName, index) triple to different view
            // models.
            2 -> {
                val itemId = p1 as Int
                val countryName = p2 as String
                val index = p3 as Int

                // Kinds 2 and 3 both use the ChangeCountry from the phoneverifycode package. Kinds
                // 4 and 5 use the same-named classes from their own packages, imported under
                // aliases.
                val network = ChangeCountry(itemId, countryName, index)

                (target as PhoneSignInViewModel).onEvent(network)
            }

            3 -> {
                val itemId = p1 as Int
                val countryName = p2 as String
                val index = p3 as Int

                val network = ChangeCountry(itemId, countryName, index)

                (target as PhoneVerifyCodeViewModel).onEvent(network)

            }

            4 -> {

                val itemId = p1 as Int
                val countryName = p2 as String
                val index = p3 as Int

                val network = ChooseCountryChange(itemId, countryName, index)

                (target as CountryPickerViewModel).onEvent(network)
            }

            5 -> {
                val itemId = p1 as Int
                val countryName = p2 as String
                val index = p3 as Int

                val network = PhoneChangeCountry(itemId, countryName, index)

                (target as SignUpPhoneViewModel).onEvent(network)
            }

            else -> {

                // In the default branch the target must be a ComposableLambda; p2 is its composer
                // and p3 its change flags.
                val composer = p2 as Composer
                val int1 = p3 as Int

                // Same skip test as kind 0 but with mask 17. The lambda is invoked with flags 0
                // unless the flags equal 16 and the composer is skipping.
                if (!(((int1 and 17) == 16) && (composer as Composer).skipping)) {
                    (target as ComposableLambda).invoke(p2, 0)

                } else {
                    (p2 as Composer).skipToGroupEnd()
                }
            }
        }

        // Unit is returned for every kind, including the pure event branches.
        return Unit
    }
}
