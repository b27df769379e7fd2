/*
 * Shows three axis-follow switches and a description panel for the current work mode. onCreateView
 * binds the views, and then onViewCreated syncs the switches from workModeState before one
 * CheckedChangeListener is attached to all three. A user toggle then flows through the listener,
 * the state, applyWorkMode and finally onCustomItemStateChange. applyWorkMode uses the lateinit
 * views, so it can run only after onCreateView.
 */
package app.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.workmode.WorkModeState
import com.google.android.material.imageview.ShapeableImageView
import com.velronor.remote.R
import org.slf4j.helpers.c

/**
 * M7系列稳定云台云台工作模式
 *
 * @param workModeState 传递工作模式数据和工作模式开关功能数据
 */
class WorkModeFragment(
    val workModeState: WorkModeState,
    val onCustomItemStateChange: (WorkModeState) -> Unit
) : Fragment() {

    /**
     * Lets the fragment manager re-create the fragment after rotation. The settings view replaces
     * it with the next page it shows, as SettingsActivity.onCreate does at once.
     */
    constructor() : this(WorkModeState(), {})

    /**
     * Accessing any of these lateinit views before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var switchPanAxis: SwitchCompat//pan跟随开关

    lateinit var switchTiltAxis: SwitchCompat//tilt跟随开关

    lateinit var switchRollAxis: SwitchCompat//roll跟随开关

    lateinit var llDescriptionParent: LinearLayout

    lateinit var ivDescriptionImage: ShapeableImageView

    lateinit var ivDescriptionTitle: TextView

    lateinit var ivDescriptionContent: TextView

    /**
     * Starts with the constructor's state object. The observer in onViewCreated receives it once
     * the view's lifecycle is started.
     */
    val workModeLiveData = MutableLiveData(workModeState)

    /**
     * 根据工作模式值同步三轴跟随开关，并更新模式描述
     */
    fun applyWorkMode(state: WorkModeState) {
        //小于0x04的模式值不在此处处理
        if (state.workMode.toUByte() < 4u) {
            // Only the low 8 bits count, so 0x103, for example, becomes 0x03 and returns here,
            // leaving the switches and the panel unchanged.
            return
        }
        var enabled = true
        // Each case is the inverse of the combination that CheckedChangeListener maps. After a
        // toggle the switches already hold these states, so setting them fires no further change
        // event.
        when (state.workMode.toUByte().toInt()) {
            0x81 -> {
                switchPanAxis.isChecked = true
                switchTiltAxis.isChecked = true
                switchRollAxis.isChecked = false
            }
            0x80 -> {
                switchPanAxis.isChecked = true
                switchTiltAxis.isChecked = false
                switchRollAxis.isChecked = false
            }
            0x84 -> {
                switchPanAxis.isChecked = false
                switchTiltAxis.isChecked = true
                switchRollAxis.isChecked = false
            }
            0x85 -> {
                switchPanAxis.isChecked = false
                switchTiltAxis.isChecked = false
                switchRollAxis.isChecked = true
            }
            0x86 -> {
                switchPanAxis.isChecked = false
                switchTiltAxis.isChecked = true
                switchRollAxis.isChecked = true
            }
            0x87 -> {
                switchPanAxis.isChecked = true
                switchTiltAxis.isChecked = false
                switchRollAxis.isChecked = true
            }
            0x83 -> {
                switchPanAxis.isChecked = true
                switchTiltAxis.isChecked = true
                switchRollAxis.isChecked = true
            }
            0x82 -> {
                switchPanAxis.isChecked = false
                switchTiltAxis.isChecked = false
                switchRollAxis.isChecked = false
            }
            else -> {
                // A value of 4 or more that matches none of these cases, such as 0x90, hides the
                // panel and leaves the switches as they were.
                enabled = false
            }
        }
        //如果无法匹配任何一个模式则隐藏
        llDescriptionParent.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) {
            val workModeInt = state.workMode.toUByte().toInt()
            // Copies the 8-bit value into this fragment's own state when another state object was
            // passed, so 0x183 is stored as 0x83.
            workModeState.workMode = workModeInt
            ivDescriptionImage.setImageResource(c.u(workModeInt))
            ivDescriptionTitle.setText(
                when (workModeInt.toUByte().toInt()) {
                    0 -> R.string.HH_Camera_Setting_Gimbal_WorkMode_PF_M7
                    1 -> R.string.HH_Camera_Setting_Gimbal_WorkMode_PTF_M7
                    3 -> R.string.HH_Camera_Setting_Gimbal_WorkMode_POV_M7
                    else -> R.string.HH_Camera_Setting_Gimbal_CustomWorkMode
                }
            )
            ivDescriptionContent.setText(c.t(workModeInt))
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_m7_ex_work_mode, container, false).also { rootView ->
        switchPanAxis = rootView.findViewById(R.id.sc_m7_pan_switcher)
        switchRollAxis = rootView.findViewById(R.id.sc_m7_roll_switcher)
        switchTiltAxis = rootView.findViewById(R.id.sc_m7_tilt_switcher)
        llDescriptionParent = rootView.findViewById(R.id.ll_m7_work_mode_des_parent)
        ivDescriptionImage = rootView.findViewById(R.id.iv_m7_work_mode_des)
        ivDescriptionTitle = rootView.findViewById(R.id.tv_m7_work_mode_des_title)
        ivDescriptionContent = rootView.findViewById(R.id.tv_m7_work_mode_des_content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the listeners are attached, so the initial sync does not report a
        // change.
        applyWorkMode(workModeState)
        CheckedChangeListener(this, 0).apply {
            switchPanAxis.setOnCheckedChangeListener(this)
            switchRollAxis.setOnCheckedChangeListener(this)
            switchTiltAxis.setOnCheckedChangeListener(this)
        }
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        // LiveData also delivers the current value when the observer becomes active.
        workModeLiveData.observe(viewLifecycleOwner) {
            onCustomItemStateChange(it)
        }
    }
}
