/*
 * Shows the tilt-reverse switch page and keeps the switch in step with EventBus
 * EventGetMotionParams events and two flows from the shared RemoteViewModel. Each flow is
 * collected through its own TiltReverseCollector. EventBus registration runs from onCreateView to
 * onDestroyView. Flow collection is tied to the view lifecycle, so updates stop with the view.
 * User toggles go to a TiltReverseListener.
 */
package com.velronor.remote.remoteactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.velronor.remote.R
import com.velronor.remote.viewmodel.RemoteViewModel
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

class TiltReverseFragment : Fragment() {
    /**
     * The model is scoped to the host activity, so this fragment shares one RemoteViewModel with
     * anything else scoped to that activity.
     */
    private val viewModelDelegate = activityViewModels<RemoteViewModel>()
    /**
     * The collectors and the EventBus handler write this, so it must be assigned before any of
     * them delivers a value.
     */
    lateinit var mTiltReverseSwitch : SwitchCompat
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MediaFileUtils.logDebug("GoproOrientationFragment", "onCreateView: ")
        // The guard stops a recreated view from registering twice, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_orientation_gopro, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MediaFileUtils.logDebug("GoproOrientationFragment", "onDestroyView: ")
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventGetMotionParams(event: EventGetMotionParams) {
        val tiltReversion = event.tiltReversion
        MediaFileUtils.logDebug("GoproOrientationFragment", "onEventGetMotionParams: tiltReversion = $tiltReversion")
        // Only 1 checks the switch, and any other value unchecks it.
        mTiltReverseSwitch.isChecked = (tiltReversion == 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MediaFileUtils.logDebug("GoproOrientationFragment", "onViewCreated: ")
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts when the view lifecycle reaches CREATED and is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModelDelegate.value.readOnlyEvents.collect(TiltReverseCollector(this@TiltReverseFragment, 0))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Mode 1 makes the collector read each emitted value as a number.
                viewModelDelegate.value.readOnlyReversion.collect(TiltReverseCollector(this@TiltReverseFragment, 1))
            }
        }
        mTiltReverseSwitch = view.findViewById(R.id.orientation_tilt_reverse_switch)
        mTiltReverseSwitch.setOnCheckedChangeListener(TiltReverseListener())
    }
}
