/*
 * Turns a change on any of the work-mode fragment's three axis switches into one work-mode value.
 * It writes that value to the fragment's state, re-syncs the fragment and reports the state. Any
 * mode other than 0 does nothing.
 */
package app.settings.ui

import android.widget.CompoundButton

/**
 * mode 为 0 时处理工作模式三轴开关
 */
class CheckedChangeListener(val target: Any, val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val fragment = target as WorkModeFragment
                // All three switches are read because the value depends on the whole combination,
                // not on the button that was toggled.
                val panChecked = fragment.switchPanAxis.isChecked
                val tiltChecked = fragment.switchTiltAxis.isChecked
                val rollChecked = fragment.switchRollAxis.isChecked
                //三轴开关组合对应的工作模式值
                val workMode = when {
                    // Cases run from three switches on down to none. For example, pan and roll on
                    // with tilt off skip the first two branches and give 0x87.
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
                // The chip-group kind merged here is library code (CheckedChangeListenerLibraryKinds.kt).
            }
        }
    }
}
