/*
 * Keeps the choose-country state as Compose state and turns screen events into state changes, side
 * calls and snackbar messages. On creation it sets a fixed default country and then runs
 * LoadCountriesLambda in viewModelScope. onEvent is the one entry point from the screen. Messages
 * go out through a shared flow that has no replay.
 */
package com.velronor.ui.sign.signup.choosecountry

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.UserProfileApiService
import com.jalsanor.gopro.Hilt_GoProApp
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.network.DefaultCountryProfile
import com.velronor.ui.countrymanage.CountryManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CountryPickerViewModel @Inject constructor(
    val userProfileApiService: UserProfileApiService,
    val countryManager: CountryManager,
    val applicationContext: Hilt_GoProApp
) : ViewModel() {
    /**
     * Starts with an empty string, zeros and an empty list. init replaces the country fields right
     * after creation.
     */
    private val _uiState = mutableStateOf(
        SignUpUIStatus(
            "",
            0,
            0,
            listOf(),
            DefaultCountryProfile.DEFAULT,
            false
        )
    )
    val state: State<SignUpUIStatus> = _uiState
    /**
     * uiState is the same mutable state object as _uiState, so writes through it change what state
     * shows.
     */
    val uiState = _uiState
    val appContext get() = applicationContext
    val userProfileApi get() = userProfileApiService
    /**
     * Created with no replay and no buffer. With no collector, emit returns at once and the value
     * is dropped. While the screen collects, emit waits until the collector takes the value.
     */
    internal val _events = MutableSharedFlow<ChooseCountryState>()
    val eventFlow = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Sets the country fields before the load starts, so the screen has a country to show.
            selectChinaCountry()
            LoadCountriesLambda(this@CountryPickerViewModel)()
        }
    }

    /**
     * Overwrites only the three country fields with fixed values: id 40, phone code 86 and the
     * localized country name. The list and the dialog flag are left as they were.
     */
    fun selectChinaCountry() {
        val curState = state.value
        _uiState.value = curState.copy(
            curCountryID = 40,
            curPhoneCode = 86,
            curCountry = applicationContext.getString(R.string.HH_Country_China)
        )

    }

    fun onEvent(event: CountryEvent) {
        when (event) {
            is LocationGrantState -> {
                viewModelScope.launch {
                    if (event.allGranted) {
                        // Only a fully granted state reaches HandleEventLambda. Otherwise the
                        // permission-failed text is emitted as a snackbar message.
                        HandleEventLambda(event, this@CountryPickerViewModel)()
                    } else {
                        val message = applicationContext.getString(R.string.HH_Authority_PermissionFailed_Tips)
                        _events.emit(Message(message))
                    }
                }
            }

            is AuthorizeAgreementState -> {
                if (event.agreed) {
                    a4_2.K(applicationContext)
                } else {
                    // Copying from state.value keeps every other field, because state and _uiState
                    // hold the same value.
                    _uiState.value = state.value.copy(
                        isShowDialog = false
                    )
                    // Tell the user that the location permission was not granted
                    viewModelScope.launch {
                        val message = applicationContext.getString(R.string.HH_Authority_PermissionFailed_Tips)
                        _events.emit(Message(message))
                    }
                }
            }

            is ShowCountryListEvent -> {
                viewModelScope.launch {
                    // Launched in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    CheckCountryCodeLambda(this@CountryPickerViewModel)()
                }

            }

            is ChangeCountry -> {
                // isShowDialog is flipped rather than set, so a pick made while the picker is
                // shown hides it (true becomes false).
                _uiState.value = state.value.copy(
                    curCountry = event.countryName,
                    curPhoneCode = event.phoneCode,
                    curCountryID = event.countryID,
                    isShowDialog = !(_uiState.value.isShowDialog)
                )
            }
        }
    }

}
