package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the home screen shares with its web pages: which tab was chosen last (101 community,
 * 102 tutorial), the status bar height the pages pad for, and the sign-out / login flags.
 */
class TutorialViewModel : ViewModel() {
    /** Tab events for the web fragments; send may be called from the main thread only. */
    class TabEvent : LiveData<Int>() {
        fun send(code: Int) {
            value = code
        }
    }

    @JvmField
    val tabEvent = TabEvent()

    @JvmField
    var isSignOut = false

    @JvmField
    var statusBarHeightDp = 0

    /** True once a sign-in finished with a user signed in; the web tabs observe it and hand their pages the token. */
    val loginEvent = MutableLiveData(false)

    var loginNotified: Boolean
        get() = loginEvent.value == true
        set(value) {
            loginEvent.value = value
        }
}
