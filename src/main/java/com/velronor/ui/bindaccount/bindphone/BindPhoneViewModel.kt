/*
 * A Hilt view model that keeps the phone-verify screen state in one Compose MutableState. On
 * creation, a coroutine in viewModelScope fills in the stored phone number from the session
 * profile and then asks CountryManager to load the country list through the API service. Two
 * callbacks built from this view model go along with that request.
 */
package com.velronor.ui.bindaccount.bindphone

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.z_2
import api.UserProfileApiService
import com.jalsanor.gopro.Hilt_GoProApp
import com.velronor.camera.fragment.guides.GuideComposeContent
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.countrymanage.CountryManager
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BindPhoneViewModel @Inject constructor(
    private val countryManager: CountryManager,
    private val apiService: UserProfileApiService,
    private val userProfileAPI: UserSessionManager,
    private val applicationContext: Hilt_GoProApp
) : ViewModel() {
    val context: Hilt_GoProApp get() = applicationContext

    private val _uiState = mutableStateOf(PhoneVerifyUiState())
    /**
     * uiState, mutableUiState, uiStateRef and baseState all point to the same MutableState object,
     * so a write through any one of them shows in all of them.
     */
    val uiState = _uiState
    val mutableUiState = _uiState
    val uiStateRef = _uiState
    val baseState = _uiState
    private val _errorState = mutableStateOf(PhoneCodeSignInErrorUiState())
    private val _uiEvent = MutableSharedFlow<Any>()
    private val textTimer = TaskCountdownTimer(this, 4, false)

    init {
        viewModelScope.launch {
            val currentUiState = uiState.value
            // If there is no profile or no phone number, an empty string is stored.
            val phoneNumber = userProfileAPI.userProfile?.phone ?: ""
            _uiState.value = currentUiState.copy(phoneNumber = phoneNumber)
            // This runs after the prefill in the same coroutine, so the phone number is already in
            // the state when countries start loading.
            countryManager.loadCountries(
                apiService,
                { message -> z_2(this@BindPhoneViewModel, 9)(message) },
                GuideComposeContent(this@BindPhoneViewModel, 1)
            )
        }
    }
}
