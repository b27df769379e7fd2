package com.velronor.ui.binddevice

import androidx.compose.material.ScaffoldState
import androidx.compose.material.q4_2
import com.velronor.ui.binddevice.vm.BindDeviceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Effect of the bind-device screen: collects the view model's events while the screen is shown
 * (CollectScanEvents), showing messages in the screen's snackbar host and running [onStartScan]
 * for a start-scan event. [completion] is the continuation slot of the lowered suspend lambda; it
 * is not used.
 */
class AppHost(
    private val viewModel: BindDeviceViewModel,
    private val sheetState: q4_2,
    private val onStartScan: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val block: suspend CoroutineScope.() -> Unit = {
        CollectScanEvents(viewModel, ScaffoldState(sheetState.I), onStartScan)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
