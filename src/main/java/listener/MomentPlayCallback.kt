package listener

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ble.handshake.UpgradeListener
import app.dialog.LoadingDialog
import com.velronor.ble.upgrade.FirmwareUpgradeViewModel
import com.velronor.ble.upgrade.UpgradeFinishLambda2
import com.velronor.ble.upgrade.UpgradeProgressLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listener of a running firmware upgrade queue: shows its progress in the progress dialog and, at
 * the end, the finish or failure state, both on the main thread.
 */
class MomentPlayCallback(
    private val viewModel: FirmwareUpgradeViewModel,
    private val dialog: LoadingDialog,
    private val context: Context,
    private val kind: Int,
) : UpgradeListener {

    override fun onProgress(progress: Float) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            UpgradeProgressLambda(dialog, progress)()
        }
    }

    override fun onFinished(success: Boolean) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            UpgradeFinishLambda2(viewModel, dialog, success, context)()
        }
    }
}
