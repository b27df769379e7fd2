package app.ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.v_2
import androidx.lifecycle.o0_2
import app.home.ShopDialogHost
import com.velronor.camera.fragment.guides.ShopDialogScreen

class ComposeHostFragment : v_2() {
    val titleState = o0_2("")
    /**
     * Null until assigned; ShopOpenAction then opens nothing.
     */
    var hostActivity: ShopDialogHost? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The screen is handed this fragment, giving it access to titleState and hostActivity.
            ShopDialogScreen(this@ComposeHostFragment)
        }
    }
}
