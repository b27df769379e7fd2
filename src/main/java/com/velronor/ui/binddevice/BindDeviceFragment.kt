/*
 * A DialogFragment that wires its own Hilt component. The component manager is created lazily
 * under a lock, the context wrapper is built once, and injection is guarded so it runs a single
 * time across both onAttach overloads. onCreateView gets BindDeviceViewModel2 through the wrapped
 * factory, reads the product name, icon and colour for the current BLE name, observes bindingFlag
 * and returns a ComposeView. onViewCreated then starts the gimbal search, which depends on
 * viewModel having been set in onCreateView.
 */
package com.velronor.ui.binddevice

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.velronor.camera.fragment.guides.GuideComposeContent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.room.z_2
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.GimbalState
import com.velronor.camera.view.FunctionAdapterWrapper
import com.velronor.ui.binddevice.vm.BindDeviceViewModel2
import component.ActivityComponentManager2
import component.HiltContextWrapper
import components.ComponentHolder
import dagger.hilt.android.flags.FragmentGetContextFix
import factories.BindDeviceLayout
import kotlin.jvm.Volatile
import logging.PlatformAdapter

class BindDeviceFragment : DialogFragment(), ComponentHolder {
    /**
     * Volatile so that the double-checked null test in generatedComponent sees a manager published
     * by another thread.
     */
    @Volatile
    private var _componentManager: ActivityComponentManager2? = null
    private val lock = Any()
    /**
     * Either onAttach overload may run, and this flag makes the component lookup happen only once.
     */
    private var injected = false
    lateinit var viewModel: BindDeviceViewModel2
    /**
     * bleType, productName and bleFlag are filled in onCreateView from BleScannerHolder and
     * BindDeviceUtils.
     */
    var bleType = 0
    var productName = ""
    var bleFlag = 0

    @JvmField
    var platformAdapter: PlatformAdapter? = null

    fun setUnbindDialogInterface(adapter: PlatformAdapter?) {
        platformAdapter = adapter
    }
    private var componentContext: HiltContextWrapper? = null
    private var injectedContext = false

    private fun initContextWrapper() {
        if (componentContext == null) {
            // Built once per fragment. injectedContext records FragmentGetContextFix.isFragmentGetContextFixDisabled for the
            // base context, and getContext relies on it once the base context is gone.
            componentContext = HiltContextWrapper(super.getContext(), this)
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            // injection entry point of the component
            generatedComponent() as BindDeviceMarker
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = componentContext
        // checkState throws if a wrapper already exists whose activity differs from the one passed
        // in, so the fragment cannot be reattached to another activity.
        dagger.hilt.internal.Preconditions.checkState(
            componentContext == null || ActivityComponentManager2.findActivity(
                componentContext
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            injected = true
            generatedComponent() as BindDeviceMarker
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned over a HiltContextWrapper, so views inflated through it see the
        // fragment's wrapped context.
        return layoutInflater.cloneInContext(
            HiltContextWrapper(
                layoutInflater, this@BindDeviceFragment
            )
        )
    }

    override fun getContext(): Context? {
        // Returns null only when there is no base context and injectedContext is false; otherwise
        // it returns the wrapper, building it on first use.
        return if (super.getContext() == null && !injectedContext) {
            null
        } else {
            initContextWrapper()
            componentContext
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) uses the defaultViewModelProviderFactory overridden below, so
        // the view model is created through the wrapped factory.
        val vm = ViewModelProvider(this).get(BindDeviceViewModel2::class.java)
        viewModel = vm

        productName = BleScannerHolder.instance.getProductName()
        // The same short BLE name feeds both the icon lookup, with true as the second argument,
        // and the colour lookup.
        val n = BindDeviceUtils.shortBleName()
        bleType = BindDeviceUtils.deviceIcon(n, true)
        bleFlag = BindDeviceUtils.deviceColor(n)

        // The fragment is the lifecycle owner, so the observer is dropped when the fragment is
        // destroyed.
        vm.bindingFlag.observe(this, FunctionAdapterWrapper(z_2(this, 10), '\u0000'))
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                remember { GuideComposeContent(this@BindDeviceFragment, 3) }.invoke(currentComposer, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search runs only if onCreateView has already set viewModel.
        if (this::viewModel.isInitialized) {
            val n = BindDeviceUtils.shortBleName()
            val sn = BindDeviceUtils.getSerialNumber()
            // known gimbal profiles are reported with a fixed product number
            val productNumber = if (n.length > 0 && GimbalState.findProfileByName(n) != null) "imt202" else ""
            // For example, a name that findProfileByName resolves sends "imt202", while an empty
            // or unknown name sends an empty string.
            viewModel.searchGimbalDevice(sn, n, productNumber)
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the unlocked test avoids the lock after the first call, and the
        // locked test stops two threads from each creating a manager.
        if (_componentManager == null) {
            synchronized(lock) {
                if (_componentManager == null) {
                    _componentManager = ActivityComponentManager2(this)
                }
            }
        }
        // Both branches above leave the manager non-null before this line.
        return _componentManager!!.generatedComponent()
    }

    /**
     * The Hilt default factory is wrapped by BindDeviceLayout.wrapFactory before any view model
     * lookup uses it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = BindDeviceLayout.wrapFactory(this, super.defaultViewModelProviderFactory)
}
