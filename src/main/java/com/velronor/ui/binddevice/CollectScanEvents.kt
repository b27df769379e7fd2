/*
 * Collects the view model's event flow until it completes or the caller is cancelled, passing each
 * event to ScanEventHandler. With collectLatest, a new event cancels a handler that is still
 * suspended on an earlier snackbar.
 */
package com.velronor.ui.binddevice

import androidx.compose.material.ScaffoldState
import com.velronor.ui.binddevice.vm.BindDeviceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's events and hands each to [ScanEventHandler].
 */
suspend fun CoroutineScope.CollectScanEvents(viewModel: BindDeviceViewModel, scaffoldState: ScaffoldState, onStartScan: () -> Unit) {
    viewModel.events.collectLatest { ScanEventHandler(it, scaffoldState, onStartScan) }
}
