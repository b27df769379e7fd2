/*
 * Backs the phone sign-up screen. It holds the form and its field errors as Compose state, turns
 * each UI event into a state change or a coroutine, and sends one-off messages through a shared
 * flow. Start-up values come from the saved state handle, and a country load is launched as soon
 * as the model is built. The phone check stores the returned smsId as verifyCodeId, and the later
 * registration step sends it back with the typed code. Registration hashes the passwords with md5,
 * calls the sign-up endpoint through safeApiCall, and on a body code of 200 replaces the stored
 * profile, refreshes the session and emits a completion event.
 */
package com.velronor.ui.sign.signup.phone

import com.velronor.network.safeApiCall
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.ApiService
import api.UserProfileApiService
import com.jalsanor.gopro.Hilt_GoProApp
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.countrymanage.CountryManager
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType
import com.velronor.utils.md5
import crypto.CryptoUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import user.profile.UserProfileUseCase

/**
 * Hilt builds this model. The saved state handle carries the arguments the screen was opened with,
 * and the application object serves as the source of every localized string used below.
 */
@HiltViewModel
class SignUpPhoneViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val applicationContext: Hilt_GoProApp,
    val apiService: ApiService,
    val userProfileApiService: UserProfileApiService,
    val countryManager: CountryManager,
    val userProfileUseCase: UserProfileUseCase,
    val userProfileManager: UserSessionManager,
) : ViewModel() {

    // 定义UI状态
    private val _uiState = mutableStateOf(PhoneRegisterUIStatus())
    /**
     * uiState, formState and currentFormState all refer to the same mutable state object.
     * formState keeps the writable type, so a holder of it can replace the form, while uiState and
     * currentFormState expose it read-only.
     */
    val uiState: State<PhoneRegisterUIStatus> = _uiState
    val formState = _uiState
    val currentFormState: State<PhoneRegisterUIStatus> = _uiState

    /**
     * errorState is the writable alias and currentErrorState the read-only one. Both wrap the
     * single error status that the Change and Clear branches keep in step with the form.
     */
    private val _errorState = mutableStateOf(PhoneRegisterErrorUIStatus())
    val errorState = _errorState
    val currentErrorState: State<PhoneRegisterErrorUIStatus> = _errorState

    /**
     * Created with no replay and no extra buffer, so emit suspends until current collectors take
     * the value. A value emitted while nothing collects is dropped and never reaches a later
     * collector.
     */
    private val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()
    val mutableEvents = _events
    val context get() = applicationContext

    internal val timer =
        TaskCountdownTimer(this, 8, false)

    /**
     * Each saved key is applied only when it is present and not 0 or empty. Otherwise the field
     * keeps the default from PhoneRegisterUIStatus; for example, a PhoneCode of 0 leaves the
     * default phoneCode in place.
     */
    init {
        savedStateHandle.get<Int>("PhoneCode")?.let {
            if (it != 0) {
                _uiState.value = _uiState.value.copy(phoneCode = it)
            }
        }
        savedStateHandle.get<Int>("CountryID")?.let {
            if (it != 0) {
                _uiState.value = _uiState.value.copy(countryID = it)
            }
        }
        savedStateHandle.get<String>("CountryName")?.let {
            if (it.isNotEmpty()) {
                _uiState.value = _uiState.value.copy(curCountry = it)
            }
        }
        savedStateHandle.get<String>("PlatformID")?.let {
            if (it.isNotEmpty()) {
                _uiState.value = _uiState.value.copy(platformID = it)
            }
        }
        // Launched after the four copies above, so the action starts with the values taken from
        // the saved state handle already in the form.
        viewModelScope.launch { LoadCountriesAction(this@SignUpPhoneViewModel)(this) }
    }

    /**
     * Every branch replaces the whole immutable status through copy rather than changing a field
     * in place. Branches that do network or suspending work run in viewModelScope, so they are
     * cancelled when the model is cleared.
     */
    fun onEvent(event: PhoneSignUpEvent) {
        when (event) {
            is UnFocusEvent -> {
                // The clear flags are set to true by the Change events whenever a field holds
                // text. Losing focus turns the matching flag off while leaving the text as it is.
                when (event.type) {
                    UnFocusType.Account -> {
                        _uiState.value = _uiState.value.copy(clearPhoneNumber = false)
                    }

                    UnFocusType.Password -> {
                        _uiState.value = _uiState.value.copy(clearPassword = false)
                    }

                    UnFocusType.VerifyPassword -> {
                        _uiState.value = _uiState.value.copy(
                            clearVerifyPassword = false
                        )
                    }

                    UnFocusType.VerifyCode -> {
                        _uiState.value = _uiState.value.copy(clearVerifyCode = false)
                    }
                }
            }

            is PhoneStepEvent -> {
                // The country-code button, the picker's dismiss and back while it is open: refresh
                // the country list when the language changed, then toggle the picker.
                viewModelScope.launch { SyncCountryCodeAction(this@SignUpPhoneViewModel)(this) }
            }

            is PhoneTermsEvent -> {
                // Toggles the agreement each time, so two events in a row return it to its
                // starting value.
                _uiState.value = _uiState.value.copy(
                    agreementProtocol = !_uiState.value.agreementProtocol
                )
            }

            is PhoneResendEvent -> {
                viewModelScope.launch { ValidatePhoneAction(this@SignUpPhoneViewModel)(this) }
            }

            is PhoneCodeSentEvent -> {
                viewModelScope.launch {
                    // Loading is switched on before the call, and registerAccountWithCode switches
                    // it off on each of its result paths. All arguments are read from the current
                    // form; phoneCode is sent as text, so 44 becomes "44".
                    _uiState.value = _uiState.value.copy(isShowLoading = true)
                    registerAccountWithCode(
                        _uiState.value.countryID,
                        _uiState.value.phoneNumber,
                        _uiState.value.verifyCodeId,
                        _uiState.value.verifyCode,
                        _uiState.value.password,
                        _uiState.value.verifyPassword,
                        _uiState.value.platformID,
                        _uiState.value.curCountry,
                        _uiState.value.phoneCode.toString()
                    )
                }
            }

            is ClearVerifyCode -> {
                // The text and its error are cleared together, so no error remains attached to a
                // field that is now empty. The error state is only rewritten when an error is
                // actually shown.
                _uiState.value = _uiState.value.copy(verifyCode = "", clearVerifyCode = false)
                if (_errorState.value.isErrorVerifyCode) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyCode = false, verifyCodeErrorTips = ""
                    )
                }
            }

            is PhoneSkipEvent -> {
                // Flips whether the password field shows its text.
                _uiState.value = _uiState.value.copy(
                    showPassword = !_uiState.value.showPassword
                )
            }

            is PhoneNextEvent -> {
                // Flips whether the confirmation field shows its text.
                _uiState.value = _uiState.value.copy(
                    showVerifyPassword = !_uiState.value.showVerifyPassword
                )
            }

            is ClearPassword -> {
                // Same reset pattern as ClearVerifyCode: the password text, its clear flag and any
                // password error are cleared together.
                _uiState.value = _uiState.value.copy(password = "", clearPassword = false)
                if (_errorState.value.isErrorPassword) {
                    _errorState.value = _errorState.value.copy(
                        isErrorPassword = false, passwordErrorTips = ""
                    )
                }
            }

            is PhoneLoginEvent -> {
                // Closes the protocol dialog and sets the agreement to true. Unlike
                // PhoneTermsEvent it sets the value instead of toggling it, so repeating the event
                // changes nothing.
                _uiState.value = _uiState.value.copy(
                    isShowProtocolDialog = false, agreementProtocol = true
                )
            }

            is PhoneBackEvent -> {
                _uiState.value = _uiState.value.copy(isShowProtocolDialog = false)
            }

            is ClearPhoneNumber -> {
                _uiState.value = _uiState.value.copy(phoneNumber = "", clearPhoneNumber = false)
                if (_errorState.value.isErrorPhoneNumber) {
                    _errorState.value = _errorState.value.copy(
                        isErrorPhoneNumber = false, phoneNumberErrorTips = ""
                    )
                }
            }

            is ClearVerifyPassword -> {
                _uiState.value = _uiState.value.copy(
                    verifyPassword = "", clearVerifyPassword = false
                )
                if (_errorState.value.isErrorVerifyPassword) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyPassword = false, verifyPasswordErrorTips = ""
                    )
                }
            }

            is PhoneLocation -> {
                // With every permission granted, the country list is fetched. Otherwise the fixed
                // default country is applied, but only when no country is set yet, so a value from
                // the saved state or a user choice is kept.
                if (event.isAllGrant) {
                    viewModelScope.launch { FetchCountriesAction(this@SignUpPhoneViewModel)(this) }
                } else {
                    if (_uiState.value.curCountry.isEmpty()) selectChinaCountry()
                }
            }

            is PhoneToAuthorize -> {
                // When agreement is false, the country picker is closed and a message built from
                // the location-permission string is emitted for the screen to show.
                if (event.agreement) a4_2.K(applicationContext)
                else {
                    _uiState.value = _uiState.value.copy(isShowCountryPicker = false)
                    viewModelScope.launch {
                        _events.emit(
                            MessageEvent(
                                applicationContext.getString(R.string.HH_Custom_Permission_Location)
                            )
                        )
                    }
                }
            }

            is ChangeCountry -> {
                // Picking the country already shown is a no-op, and the picker keeps its current
                // visibility. A different name updates phoneCode, countryID and curCountry
                // together and toggles the picker, which closes it if it was open.
                if (_uiState.value.curCountry != event.countryName) {
                    _uiState.value = _uiState.value.copy(
                        phoneCode = event.phoneCode,
                        countryID = event.countryID,
                        curCountry = event.countryName,
                        isShowCountryPicker = !_uiState.value.isShowCountryPicker
                    )
                }
            }

            is ChangePhoneNumber -> {
                // clearPhoneNumber tracks whether the field holds text: "5" sets it true, "" sets
                // it false. Any edit also removes a shown phone-number error, such as the one set
                // when the number already exists.
                if (event.phoneNumber.isNotEmpty()) {
                    _uiState.value = _uiState.value.copy(
                        phoneNumber = event.phoneNumber, clearPhoneNumber = true
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        phoneNumber = event.phoneNumber, clearPhoneNumber = false
                    )
                }
                if (_errorState.value.isErrorPhoneNumber) {
                    _errorState.value = _errorState.value.copy(
                        isErrorPhoneNumber = false,
                        phoneNumberErrorTips = "",
                    )
                }
            }

            is ChangePassword -> {
                if (event.password.isNotEmpty()) {
                    _uiState.value = _uiState.value.copy(
                        password = event.password, clearPassword = true
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        password = event.password, clearPassword = false
                    )
                }
                // Only the first matching case of this chain runs. A 21-character password sets
                // the length error. A password back within 20 characters clears a shown password
                // error but leaves any confirmation error as it is. Only when no password error is
                // shown does a now-matching confirmation clear its mismatch error.
                if (_uiState.value.password.length > 20) {
                    _errorState.value = _errorState.value.copy(
                        isErrorPassword = true,
                        passwordErrorTips = applicationContext.getString(R.string.HH_Account_PasswordTips)
                    )
                } else if (_errorState.value.isErrorPassword) {
                    _errorState.value = _errorState.value.copy(
                        isErrorPassword = false, passwordErrorTips = ""
                    )
                } else if (_errorState.value.isErrorVerifyPassword && _uiState.value.password == _uiState.value.verifyPassword) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyPassword = false, verifyPasswordErrorTips = ""
                    )
                }
            }

            is ChangeVerifyPassword -> {
                if (event.password.isNotEmpty()) {
                    _uiState.value = _uiState.value.copy(
                        verifyPassword = event.password, clearVerifyPassword = true
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        verifyPassword = event.password, clearVerifyPassword = false
                    )
                }

                // A mismatch is only reported once the confirmation is at least as long as the
                // password, so no error appears while it is still being typed. With password
                // "abc123": "abc" shows nothing, "abc124" sets the error, and "abc123" clears it.
                if (_uiState.value.verifyPassword.length >= _uiState.value.password.length
                    && _uiState.value.verifyPassword != _uiState.value.password
                ) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyPassword = true,
                        verifyPasswordErrorTips = applicationContext.getString(R.string.HH_Account_PasswordMismatch)
                    )
                } else if (_errorState.value.isErrorVerifyPassword
                ) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyPassword = false, verifyPasswordErrorTips = ""
                    )
                }
            }

            is ChangeVerifyCode -> {
                // Same pattern as the phone number: the clear flag follows whether the code is
                // non-empty, and any edit removes a shown verify-code error.
                if (event.code.isNotEmpty()) {
                    _uiState.value = _uiState.value.copy(
                        verifyCode = event.code, clearVerifyCode = true
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        verifyCode = event.code, clearVerifyCode = false
                    )
                }
                if (_errorState.value.isErrorVerifyCode) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyCode = false, verifyCodeErrorTips = ""
                    )
                }
            }
        }
    }

    /**
     * Sets the fixed default phone code and country ID. The name is read from resources, so it
     * follows the current app language.
     */
    fun selectChinaCountry() {
        _uiState.value = _uiState.value.copy(
            phoneCode = 86,
            countryID = 40,
            curCountry = applicationContext.getString(R.string.HH_Country_China)
        )
    }

    /**
     * Only the password is hashed here, and verifyPassword is sent as given. On success it emits
     * BindId with an empty string instead of ConnectedMessage.
     */
    private suspend fun registerAccount(
        countryId: Int,
        phoneNumber: String,
        verifyCodeId: String,
        password: String,
        verifyCode: String,
        verifyPassword: String,
        platformId: String,
        curCountry: String,
        curCountryCode: String
    ) {
        // Shadows the parameter, so from here on only the md5 hash is used and the plain password
        // is not passed to the API.
        val password = md5(password)
        when (val result = safeApiCall {
            apiService.phoneSignUp(
                countryId,
                phoneNumber,
                verifyCodeId,
                password,
                verifyCode,
                verifyPassword,
                platformId,
                curCountry,
                curCountryCode
            )
        }) {
            is NetworkSuccess -> {
                // NetworkSuccess means safeApiCall returned a response without error. The body's
                // own code must still be 200; any other code shows the server's message instead.
                if (result.data.code == 200) {
                    // The stored profile is cleared before the new one is saved, and the session
                    // refresh runs only after the save. Loading is turned off before the event is
                    // emitted.
                    userProfileUseCase.deleteProfile.runRoomTransaction()
                    val data: UserProfileBean = result.data.data
                    userProfileUseCase.insertProfile.saveUserProfile(
                        data
                    )
                    userProfileManager.refresh()
                    _uiState.value = _uiState.value.copy(isShowLoading = false)
                    _events.emit(BindId(""))
                } else {
                    _uiState.value = _uiState.value.copy(
                        isShowLoading = false
                    )
                    _events.emit(
                        MessageEvent(
                            result.data.message
                        )
                    )
                }
            }

            is NetworkError -> {
                val error = result.exception
                _uiState.value = _uiState.value.copy(isShowLoading = false)
                // message can be null, and toString then yields the text "null", which is what the
                // user would see.
                _events.emit(MessageEvent(error.message.toString()))
            }
        }
    }

    /**
     * Both the password and its confirmation are hashed before sending. On success it emits
     * ConnectedMessage. Each branch, including the error branch, turns loading off.
     */
    private suspend fun registerAccountWithCode(
        countryId: Int,
        phoneNumber: String,
        verifyCodeId: String,
        verifyCode: String,
        password: String,
        verifyPassword: String,
        platformId: String,
        curCountry: String,
        curCountryCode: String
    ) {
        val password = md5(password)
        val verifyPassword = md5(verifyPassword)
        when (val result = safeApiCall {
            userProfileApiService.phoneSignUpWithCode(
                countryId,
                phoneNumber,
                verifyCodeId,
                verifyCode,
                password,
                verifyPassword,
                platformId,
                curCountry,
                curCountryCode
            )
        }) {
            is NetworkSuccess -> {
                if (result.data.code == 200) {
                    userProfileUseCase.deleteProfile.runRoomTransaction()
                    val data: UserProfileBean = result.data.data
                    userProfileUseCase.insertProfile.saveUserProfile(
                        data
                    )
                    userProfileManager.refresh()
                    _uiState.value = _uiState.value.copy(isShowLoading = false)
                    _events.emit(
                        ConnectedMessage
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isShowLoading = false
                    )
                    _events.emit(
                        MessageEvent(
                            result.data.message
                        )
                    )
                }
            }

            is NetworkError -> {
                val error = result.exception
                _uiState.value = _uiState.value.copy(isShowLoading = false)
                _events.emit(MessageEvent(error.message.toString()))
            }
        }
    }

    /**
     * Internal so that it can be called from outside this class. With body code 200, exist == 0
     * goes on to request the SMS code. Any other exist value marks the number as already taken and
     * stops loading; a non-200 code shows the server's message.
     */
    internal suspend fun moreThanCheckPhone(phoneCode: Int, phoneNumber: String) {
        when (val result = safeApiCall {
            apiService.checkPhoneSignUp(phoneCode, phoneNumber)
        }) {
            is NetworkSuccess -> {
                if (result.data.code == 200) {
                    if (result.data.data.exist == 0) {
                        moreThanCountrySMS(phoneCode, phoneNumber)
                    } else {
                        _errorState.value = _errorState.value.copy(
                            isErrorPhoneNumber = true,
                            phoneNumberErrorTips = applicationContext.getString(R.string.HH_Account_PhoneExist)
                        )
                        _uiState.value = _uiState.value.copy(isShowLoading = false)
                    }
                } else {
                    _uiState.value = _uiState.value.copy(
                        isShowLoading = false
                    )
                    _events.emit(
                        MessageEvent(
                            result.data.message
                        )
                    )
                }
            }

            is NetworkError -> {
                val error = result.exception
                _uiState.value = _uiState.value.copy(isShowLoading = false)
                _events.emit(MessageEvent(error.message.toString()))
            }
        }
    }

    private suspend fun moreThanCountrySMS(phoneCode: Int, phoneNumber: String) {
        // The plain text is the phone code followed by the number, so 44 and "7700" give "447700".
        // runCatching keeps an encryption failure from ending the request: getOrNull then passes
        // null, and the SMS request is still sent.
        val encryptedPhone = runCatching { CryptoUtils.encrypt("$phoneCode$phoneNumber") }
        when (val result = safeApiCall {
            apiService.sendSmsCode(phoneCode, phoneNumber, encryptedPhone.getOrNull())
        }) {
            is NetworkSuccess -> {
                if (result.data.code == 200) {
                    // A non-empty smsId is kept as verifyCodeId, which PhoneCodeSentEvent later
                    // sends with the typed code. An empty smsId with code 200 is shown as a
                    // verify-code field error using the server's message, not as a general message
                    // event.
                    if (result.data.data.smsId.isNotEmpty()) _uiState.value =
                        _uiState.value.copy(verifyCodeId = result.data.data.smsId)
                    else {
                        _errorState.value = _errorState.value.copy(
                            isErrorVerifyCode = true, verifyCodeErrorTips = result.data.message
                        )
                    }
                } else {
                    _events.emit(
                        MessageEvent(
                            result.data.message
                        )
                    )
                }
            }

            is NetworkError -> {
                // Network failures here only emit the exception message. This method does not
                // change the loading flag on any path, so it stays as the caller left it.
                val error = result.exception
                _events.emit(MessageEvent(error.message.toString()))
            }
        }
    }
}
