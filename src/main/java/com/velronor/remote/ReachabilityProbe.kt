package com.velronor.remote

import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Checks whether 192.168.10.1 answers within 100 ms, reports the result via
 * [onCheckResult] on the main dispatcher and then clears [RemoteViewModel.job].
 */
internal fun RemoteViewModel.probeReachability(
    scope: CoroutineScope,
    onCheckResult: (Boolean) -> Unit,
) {
    scope.launch(Dispatchers.IO) {
        // Any exception counts as unreachable.
        val isConnect = try {
            InetAddress.getByName("192.168.10.1").isReachable(100)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        launch(Dispatchers.Main) { onCheckResult(isConnect) }
        // Cleared without waiting for the callback on Main to run.
        job = null
    }
}
