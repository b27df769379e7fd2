/*
 * Draws one row of the bound-device list. It derives dirty flags from the item scope and the
 * index, then either calls skipToGroupEnd() or draws the device card followed by a spacer 16 high.
 * The action passed to the card is a CountryPickerAction stored in the composer. It is rebuilt only
 * when changedInstance returns true for the view model or the device, or when the stored value is
 * Composer.Empty.
 */
package com.velronor.ui.binddevice

import androidx.compose.runtime.Composer
import com.franzliszt.binddevicelib.bean.BoundDeviceBean
import com.velronor.ui.binddevice.vm.BindDeviceViewModel
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

/**
 * Item content of the bound-device list: one device card followed by a spacer.
 */
class LazyDeviceItemContent(private val items: List<Any?>, private val viewModel: BindDeviceViewModel) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, index: Any?, composerArg: Any?, changedArg: Any?): Unit = kotlin.run {
        val itemScope = scope as androidx.compose.foundation.lazy.LazyItemScope
        val item = (index as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Worked example: changed = 128 with changed(itemScope) false gives 2 or 128 = 130, and
        // changed(item) false then adds 16, making 146. Since 146 and 0x2db is 146, only in this case
        // is skipping consulted before skipToGroupEnd() is called instead of drawing.
        var dirty = if ((changed and 0xe) == 0) {
            (if ((composer as Composer).changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((composer as Composer).changed(item)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val device = items.get(item) as BoundDeviceBean
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(-1889383033)
            composerImpl.startReplaceGroup(-1633490746)
            // The bitwise or evaluates both changedInstance calls, so the composer always sees both values.
            val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(device)
            val cached = composerImpl.rememberedValue()
            val materialized = if (inputsChanged || cached === Composer.Empty) {
                val action = CountryPickerAction(0, viewModel, device)
                // The new action is stored with updateRememberedValue, so a later pass can reuse it
                // from rememberedValue() instead of building another.
                composerImpl.updateRememberedValue(action)
                (action)
            } else {
                (cached)
            } as () -> Unit
            composerImpl.endReplaceGroup()

            BindDeviceScreens.DeviceCard(
                device, materialized, composerImpl, 0
            )
            androidx.compose.foundation.layout.I_2.o(composerImpl, Modifier.height(16.dp))

            composerImpl.endReplaceGroup()
        }
    }
}
