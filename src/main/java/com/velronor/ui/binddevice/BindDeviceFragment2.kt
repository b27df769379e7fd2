/*
 * Shows the bind-device dialog as a DialogFragment whose view is Compose content. onCreateView
 * gets BindDeviceViewModel3 scoped to this fragment, then returns a ComposeView that remembers
 * GuideComposeContent(this, 4) and invokes it with the current composer. BindDeviceClickAction
 * reads activityHolder and viewModel from this fragment.
 */
package com.velronor.ui.binddevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import com.velronor.camera.fragment.guides.GuideComposeContent
import com.velronor.ui.binddevice.vm.BindDeviceViewModel3
import connect.TaskConnector
import androidx.lifecycle.ViewModelProvider

class BindDeviceFragment2 : DialogFragment() {
    /**
     * Assigned from outside; while it stays null, the click cases that need the host skip their
     * work.
     */
    var activityHolder: TaskConnector? = null
    /**
     * Set only in onCreateView, so reading it earlier throws an uninitialized-property error.
     */
    lateinit var viewModel: BindDeviceViewModel3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewModel = ViewModelProvider(this).get(BindDeviceViewModel3::class.java) as BindDeviceViewModel3
        return ComposeView(requireContext()).apply {
            setContent { remember { GuideComposeContent(this@BindDeviceFragment2, 4) }.invoke(currentComposer, 0) }
        }
    }
}
