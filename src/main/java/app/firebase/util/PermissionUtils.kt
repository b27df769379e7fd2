package app.firebase.util

import android.os.Handler
import android.os.Looper
import app.bluetooth.BleScanner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.shouldShowRationale

/**
 * Base of the app's task dispatchers (main-thread check and posting), with the shared BLE scanner
 * and a permission helper.
 */
abstract class PermissionUtils {

    open fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()

    open fun post(r: Runnable) {
        mainHandler.post(r)
    }

    companion object {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** The app-wide BLE scanner. */
        @JvmStatic
        fun getScanner(): BleScanner = BleScanner.lazyInstance.value as BleScanner

        /** True when the system will still show its permission dialog for a denied permission. */
        @OptIn(ExperimentalPermissionsApi::class)
        @JvmStatic
        fun canRequestAgain(status: PermissionStatus): Boolean = status.shouldShowRationale
    }
}
