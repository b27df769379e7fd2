/*
 * Hosts the remote screen in a ComposeView inflated from fragment_compose. onCreateView fetches
 * the activity-scoped RemoteViewModel before setting content, and the content is
 * GuideComposeContent built with this fragment and 5.
 */
package com.velronor.ui.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.jalsanor.gopro.R
import com.velronor.camera.fragment.guides.GuideComposeContent
import com.velronor.remote.RemoteViewModel
import home.ui.BaseFragment
import androidx.lifecycle.ViewModelProvider
import androidx.compose.runtime.internal.composableLambdaInstance

class RemoteFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_compose, container, false)
        // Scoping to requireActivity() gives every fragment of the same activity the same
        // RemoteViewModel instance. The call throws if the fragment is not attached.
        viewModel = ViewModelProvider(requireActivity()).get(RemoteViewModel::class.java) as RemoteViewModel
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(composableLambdaInstance(-993557415, true, GuideComposeContent(this@RemoteFragment, 5)) as @androidx.compose.runtime.Composable () -> Unit)
        }
        return view
    }

    /**
     * Assigned only in onCreateView, which the fragment lifecycle runs before onStart, onStop and
     * onDestroyView read it.
     */
    lateinit var viewModel: RemoteViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // Fails fast if the view model was never created.
        viewModel.javaClass
    }

    override fun onStart() {
        super.onStart()
        // Fails fast if the view model was never created.
        viewModel.javaClass
    }

    override fun onStop() {
        super.onStop()
        // Fails fast if the view model was never created.
        viewModel.javaClass
    }
}
