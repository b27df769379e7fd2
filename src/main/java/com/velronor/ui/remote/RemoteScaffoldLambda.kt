/*
 * Provides two composable bodies for the remote screen behind one Function3, chosen by index.
 * Index 0 receives PaddingValues and passes a remembered FlagSetterLambda over arg0, the view
 * model's helper and the inverse of flag1 to RemoteScreen. Any other index is row content: t0_2.b
 * with BindDeviceContent over flag0 and arg0, then a battery icon chosen from flag1 and the
 * current device. flag1 holds a Boolean for index 0 and a Number otherwise.
 */
package com.velronor.ui.remote

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import composeutil.ComposeUtils
import androidx.compose.material3.o0_2
import androidx.compose.material3.t0_2
import androidx.compose.runtime.internal.x_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.s_2
import androidx.room.l0_2
import com.velronor.hohemsource.R
import com.velronor.remote.RemoteViewModel
import com.velronor.ui.binddevice.BindDeviceContent
import device.DeviceManager
import painters.PainterResources
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

class RemoteScaffoldLambda(val flag0: RemoteViewModel, val flag1: MutableState<Any?>, val arg0: MutableState<Any?>, val index: Int) : Function3<Any, Any, Any, Any> {

    override fun invoke(param0: Any, param1: Any, param2: Any): Any {
        when (this.index) {
            0 -> {
                val paddingValues = param0 as PaddingValues
                val composer = param1 as Composer
                var changed = param2 as Int
                // When the caller left the padding bits unset, the composer is asked, giving 4 for
                // changed padding and 2 for unchanged. For example, changed 16 with equal padding
                // becomes 18, and 18 and 19 is 18, so a skipping composer skips. With new padding
                // it becomes 20, and 20 and 19 is 16, so RemoteScreen runs again.
                if ((changed and 6) == 0) {
                    val paddingFlag = if ((composer as Composer).changed(paddingValues)) 4 else 2
                    changed = changed or paddingFlag
                }
                if ((changed and 19) != 18 || !(composer as Composer).skipping) {
                    val viewModel = this.flag0
                    val glListener = viewModel.helper
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(5004770)
                    // The slot holds Composer.Empty until first use, so FlagSetterLambda is created once
                    // and stored with b0. Later compositions reuse it.
                    var remember = composerImpl.rememberedValue()
                    if (remember == Composer.Empty) {
                        remember = FlagSetterLambda(this.arg0, 1)
                        composerImpl.updateRememberedValue(remember)
                    }
                    composerImpl.endReplaceGroup()
                    // The last argument is the inverse of flag1; the renderer is the view model's
                    // YUV helper.
                    val onGimbalModePress = remember as () -> Unit
                    // Reading flag1.value during composition ties this body to that state, so
                    // toggling it recomposes with the new key.
                    val key = !(this.flag1.value as Boolean)
                    ComposeUtils.call(composerImpl) { RemoteScreen(paddingValues, glListener, viewModel, onGimbalModePress, key) }
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val rowScope = param0 as RowScope
                val composer = param1 as Composer
                val changed = param2 as Int
                // Same skip rule as the dropdown items: skipped only when changed and 17 is 16 and
                // the composer is skipping.
                if ((changed and 17) != 16 || !(composer as Composer).skipping) {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(1849434622)
                    var remember = composerImpl.rememberedValue()
                    // l0_2(20) is created only while the slot is empty and then reused across
                    // recompositions.
                    if (remember == Composer.Empty) {
                        remember = l0_2(20)
                        composerImpl.updateRememberedValue(remember)
                    }
                    composerImpl.endReplaceGroup()
                    t0_2.b(
                        remember as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        x_2.I(composerImpl, -785677292, BindDeviceContent(2, this.flag0, this.arg0)),
                        composerImpl,
                        196614,
                        30
                    )
                    // toInt truncates a fractional level, so 2.7 counts as 2. A null or
                    // non-numeric value makes the cast throw.
                    val intValue = (this.flag1.value as Number).toInt()
                    val deviceInfo = DeviceManager.instance.currentDevice
                    val batteryStyle = deviceInfo.getBatteryStyle()
                    val batteryEmpty = deviceInfo.batteryEmpty
                    // Icon depends on the device's battery style and the reported level.
                    val painterResourceID = if (batteryStyle >= 3) {
                        if (batteryEmpty) {
                            R.mipmap.ic_battery_m5_0
                        } else {
                            // The key packs style and level. Style 4 with level 2 gives 42 and
                            // ic_battery_m5_2, and style 3 with level 3 gives 33 and
                            // ic_camera_gimbal_battery_h. Style 4 with level 0 gives 40, which
                            // also takes the gimbal empty icon. Sums such as 34 or 50 fall to
                            // ic_battery_m5_4.
                            when (batteryStyle * 10 + intValue) {
                                30, 40 -> R.mipmap.ic_camera_gimbal_battery_0
                                31 -> R.mipmap.ic_camera_gimbal_battery_l
                                32 -> R.mipmap.ic_camera_gimbal_battery_m
                                33 -> R.mipmap.ic_camera_gimbal_battery_h
                                41 -> R.mipmap.ic_battery_m5_1
                                42 -> R.mipmap.ic_battery_m5_2
                                43 -> R.mipmap.ic_battery_m5_3
                                44 -> R.mipmap.ic_battery_m5_4
                                else -> R.mipmap.ic_battery_m5_4
                            }
                        }
                    } else R.mipmap.ic_battery_m5_4

                    o0_2.l(
                        PainterResources.painterResource(painterResourceID, composerImpl),
                        null,
                        Modifier.height(24f.dp),
                        s_2.e,
                        composerImpl,
                        3504,
                        0
                    )
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
