package app.settings.ui

import android.widget.CompoundButton
import app.bridge.DelegatingAdapter
import com.github.barteksc.pdfviewer.o_2
import com.google.android.material.chip.Chip

/**
 * mode 为 0 时处理工作模式三轴开关，其他值时处理 Chip 的选中状态
 */
class CheckedChangeListener(val target: Any, val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // Mode 0 needs a WorkModeFragment whose switches are already assigned, otherwise
                // the cast or the lateinit access throws.
                val fragment = target as WorkModeFragment
                val panChecked = fragment.switchPanAxis.isChecked
                val tiltChecked = fragment.switchTiltAxis.isChecked
                val rollChecked = fragment.switchRollAxis.isChecked
                //三轴开关组合对应的工作模式值
                val workMode = when {
                    panChecked && tiltChecked && rollChecked -> 0x83
                    panChecked && tiltChecked -> 0x81
                    panChecked && rollChecked -> 0x87
                    tiltChecked && rollChecked -> 0x86
                    panChecked -> 0x80
                    tiltChecked -> 0x84
                    rollChecked -> 0x85
                    else -> 0x82
                }.toUByte()
                fragment.apply {
                    workModeState.workMode = workMode.toInt()
                    applyWorkMode(workModeState)
                    onCustomItemStateChange(workModeState)
                }
            }
            else -> {
                // Any other mode needs a Chip target, otherwise the cast throws.
                val chip = target as Chip
                chip.g?.let {
                    val state = (it as DelegatingAdapter).delegate as o_2
                    if (if (isChecked) state.l(chip) else state.g(chip, state.I)) {
                        state.b()
                    }
                }
                chip.f?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
