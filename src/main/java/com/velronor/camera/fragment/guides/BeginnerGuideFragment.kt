package com.velronor.camera.fragment.guides

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import codec.BleCommandCodec
import com.velronor.moudle.camera.activity.BeginnerGuideListener
import dagger.hilt.android.flags.FragmentGetContextFix
import factories.BindDeviceLayout
import components.ComponentHolder
import component.ActivityComponentManager2
import component.HiltContextWrapper

class BeginnerGuideFragment : Fragment(), ComponentHolder {

    private val lock = Any()
    private var injected = false

    @Volatile private var componentManager: ActivityComponentManager2? = null
    private var hiltContext: HiltContextWrapper? = null
    private var contextReady = false

    /** The notch inset (px) the camera screen passed in KEY_PARAMS_STATUS_BAR_PADDING, read once. */
    val fragmentLazy = lazy(GuideSwitchAction(this, 0))

    /** Returns the Hilt context wrapper once the fragment has a host context. */
    override fun getContext(): Context? {
        // Null only when there is no host context and none was marked ready; otherwise the wrapper
        // is created on first use and reused.
        if (super.getContext() == null && !contextReady) return null
        initHiltContext()
        return hiltContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = BindDeviceLayout.fragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile field lets the outer check skip the lock, and the
        // inner check keeps it to one manager per fragment.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ActivityComponentManager2(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun initHiltContext() {
        if (hiltContext == null) {
            hiltContext = HiltContextWrapper(super.getContext(), this)
            // Read from the host context only when the wrapper is first created.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initHiltContext()
        // Injection runs only once per fragment instance.
        if (!injected) {
            injected = true
            // The cast throws if the component does not implement the injector.
            generatedComponent() as GuideMarker
        }
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = hiltContext
        // Passes when no wrapper exists yet or the wrapper's activity is this same instance, so a
        // fragment re-attached to another activity fails here.
        BleCommandCodec.checkState(
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
            arrayOf<Any>(),
            wrapper == null || ActivityComponentManager2.findActivity(wrapper) === activity
        )
        initHiltContext()
        // Both onAttach overloads share the injected flag, so injection runs once whichever is
        // called first.
        if (!injected) {
            injected = true
            generatedComponent() as GuideMarker
        }
    }

    /** Set between [onViewCreated] and [onDestroyView]; [applyRotation] does nothing outside that window. */
    private var viewCreated = false
    private var rotation: Int = 0

    var stepListener: BeginnerGuideListener? = null

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater see the Hilt wrapper as their context.
        return inflater.cloneInContext(HiltContextWrapper(inflater, this))
    }

    val viewModel: GuideViewModel by viewModels()

    /** The view model that steps through the guide. */
    val stepHandler: GuideViewModel get() = viewModel

    /** The guide view is up and its steps are running. */
    val isGuideStarted: Boolean get() = viewCreated && viewModel.running

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // Applies the rotation read in onCreateView; earlier calls to applyRotation were ignored.
        applyRotation(rotation)
    }

    /**
     * Tell the guide panel the device has rotated to [value].
     *
     * Does nothing before the view is created; otherwise writes the new value into
     * [GuideViewModel.uiState] when it differs from the current rotation.
     */
    fun applyRotation(value: Int) {
        if (!viewCreated) return
        viewModel.run {
            // An unchanged rotation leaves uiState untouched.
            if (value != state.value.rotation) {
                uiState.value = uiState.value.copy(rotation = value)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
    }

    /** The fragment's view is a bare `ComposeView` hosting the guide screen. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments or a missing key give 0.
        rotation = arguments?.getInt(KEY_PARAMS_ROTATION, 0) ?: 0
        // The listener is passed on only here, so it must be set before the view is created.
        viewModel.cameraActivity = stepListener
        val composeView = ComposeView(inflater.context)
        composeView.setContent {
            GuideComposer(this@BeginnerGuideFragment)
        }
        return composeView
    }

    companion object {
        /** Argument key for the initial rotation. */
        const val KEY_PARAMS_ROTATION: String = "KEY_PARAMS_ROTATION"
    }
}
