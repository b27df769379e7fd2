/*
 * Hosts the shop dialog as a DialogFragment whose only view is a ComposeView running
 * ShopDialogScreen with this fragment, so the screen can read titleState and reach hostActivity.
 */
package app.ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.home.ShopDialogHost
import com.velronor.camera.fragment.guides.ShopDialogScreen
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData

class ComposeHostFragment : DialogFragment() {
    val titleState = MutableLiveData("")
    /**
     * When this is null, ShopOpenAction leaves the dialog open.
     */
    var hostActivity: ShopDialogHost? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ShopDialogScreen(this@ComposeHostFragment)
        }
    }
}
