package com.velronor.remote

import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Address of the image transmission module on its own Wi-Fi network. It is a setting: the system
 * property `velronor.transmission.host` (for instance this machine) or, without it,
 * [DEFAULT_HOST].
 */
object TransmissionHost {
    const val PROPERTY = "velronor.transmission.host"
    const val DEFAULT_HOST = "192.168.10.1"

    @JvmStatic
    val host: String
        get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_HOST
}

/**
 * Checks whether the transmission module answers within 100 ms, reports the result via
 * [onCheckResult] on the main dispatcher and then clears [RemoteStatusViewModel.job]. Returns the job,
 * which the caller stores in [RemoteStatusViewModel.job] so only one check runs at a time.
 */
fun RemoteStatusViewModel.probeReachability(
    scope: CoroutineScope,
    onCheckResult: (Boolean) -> Unit,
): Job = scope.launch(Dispatchers.IO) {
    // Any exception counts as unreachable.
    val isConnect = try {
        InetAddress.getByName(TransmissionHost.host).isReachable(100)
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
    withContext(Dispatchers.Main) {
        onCheckResult(isConnect)
        job = null
    }
}
