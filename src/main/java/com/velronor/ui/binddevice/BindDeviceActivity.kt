/*
 * A Hilt activity that draws edge to edge and shows a single Compose content built from
 * GuideComposeContent. It also holds the BLE scanner and connection-dialog references that
 * BindDeviceDialogCallback and BleScanRunnable read and clear.
 */
package com.velronor.ui.binddevice

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ble.search.BleSearchDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ble.DeviceConnectionDialog
import androidx.core.view.WindowCompat
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.velronor.camera.fragment.guides.GuideComposeContent

@AndroidEntryPoint
class BindDeviceActivity : Hilt_BindDeviceActivity() {

    /**
     * Both fields are nullable because the callbacks set them to null after a dismiss or a
     * failure.
     */
    var bleScanner: BleSearchDialog? = null
    var searchDialog: DeviceConnectionDialog? = null
    val logTag = "BindDeviceActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before super.onCreate, so the content lays out behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContent {
            // remember keeps one content instance across recompositions.
            remember { GuideComposeContent(this@BindDeviceActivity, 2) }.invoke(currentComposer, 0)
        }
    }

    companion object {
        @JvmField
        val RESERVED_CODE = 0
    }
}
