/*
 * Keeps the phone-verify sign-in UI state in a Compose MutableState. On construction it creates a
 * TaskCountdownTimer with this view model, 12 and false, then fills the email from the session
 * manager's user profile.
 */
package ui.signin.verify

import androidx.lifecycle.ViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalsanor.gopro.Hilt_GoProApp
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState

class SignInViewModel(
    applicationContext: Hilt_GoProApp,
    userProfileAPI: UserSessionManager
) : ViewModel() {

    private val _state = mutableStateOf(PhoneVerifyUiState())

    /**
     * state and mutableState both refer to _state, so a write through either one is seen through
     * the other.
     */
    val state: MutableState<PhoneVerifyUiState> = _state
    val mutableState: MutableState<PhoneVerifyUiState> = _state

    init {
        mutableStateOf(PhoneCodeSignInErrorUiState())
        TaskCountdownTimer(this, 12, false)
        // Prefill the e-mail from the signed-in user's profile
        val value = state.value
        val bean: UserProfileBean? = userProfileAPI.userProfile
        // If there is no profile or its email is null, the email becomes an empty string. copy
        // keeps every other field.
        state.value = value.copy(email = bean?.email ?: "")
    }

}
