package panorama

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/** View model of the panorama pattern; gives the app context for the stored panorama settings. */
class PanoramaViewModel(application: Application) : AndroidViewModel(application) {
    val appContext: Context get() = getApplication()
}
