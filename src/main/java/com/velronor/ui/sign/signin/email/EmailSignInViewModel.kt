/*
 * Backs an email-and-password sign-in screen that also offers WeChat sign-in. Screen state lives
 * in two Compose states: one for field values and flags, one for field errors. One-off messages go
 * out through a shared flow. The UI sends PhoneVerifyCodeScreen events to onEvent, which edits
 * that state; SubmitEvent checks the fields and calls submitSignIn, which sends the RSA-encrypted
 * password to the account API. WeChat sign-in first asks the server whether a binding exists, then
 * starts the WeChat flow, whose result comes back through the collector started in init. Both
 * sign-in paths store the returned profile and emit ConnectedMessage the same way.
 */
package com.velronor.ui.sign.signin.email

import com.velronor.network.safeApiCall
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanor.gopro.Hilt_GoProApp
import com.jalsanor.gopro.R
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.otherplatform.WechatLogin
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.countrymanage.CountryManager
import com.velronor.ui.sign.signin.phoneverifycode.ChangePhoneNumber
import com.velronor.ui.sign.signin.phoneverifycode.ChangeVerifyCode
import com.velronor.ui.sign.signin.phoneverifycode.ClearCodeEvent
import com.velronor.ui.sign.signin.phoneverifycode.ClearPhoneEvent
import com.velronor.ui.sign.signin.phoneverifycode.DismissDialogEvent
import com.velronor.ui.sign.signin.phoneverifycode.FocusEvent
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType
import com.velronor.ui.sign.signin.phoneverifycode.LocationGrantState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeScreen
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signin.phoneverifycode.ResendEvent
import com.velronor.ui.sign.signin.phoneverifycode.ShowDialogEvent
import com.velronor.ui.sign.signin.phoneverifycode.SubmitEvent
import com.velronor.ui.sign.signin.phoneverifycode.ToggleAgreementEvent
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusEvent
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.utils.encryptWithRsa
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import user.profile.UserProfileUseCase
import api.AccountApiService
import api.UserProfileApiService

/**
 * Every dependency is a public constructor property injected by Hilt, and the application instance
 * is used only to read string resources.
 */
class EmailSignInViewModel @Inject constructor(
    val applicationContext: Hilt_GoProApp,
    val wxSignUseCase: WechatLogin,
    val userProfileManager: UserSessionManager,
    val countryManager: CountryManager,
    val userProfileUseCase: UserProfileUseCase,
    val signInApiService: AccountApiService,
    val userProfileApiService: UserProfileApiService
) :
    ViewModel() {
    /**
     * _uiState, uiState, uiStateSnapshot and readOnlyUiState all refer to one MutableState object,
     * so a write through any of them is seen through all the others. Only the last two are typed
     * read-only.
     */
    val _uiState = mutableStateOf(PhoneVerifyUiState())
    val uiState = _uiState
    val uiStateSnapshot: State<PhoneVerifyUiState> = _uiState
    val readOnlyUiState: State<PhoneVerifyUiState> = _uiState
    /**
     * Holds per-field error flags and tip texts, kept apart from _uiState so editing a field can
     * clear its error without touching the input values.
     */
    private val _codeState = mutableStateOf(PhoneCodeSignInErrorUiState())

    /**
     * codeState is still the same MutableState as _codeState, so code holding it can write the
     * error state.
     */
    val codeState = _codeState
    val codeStateSnapshot: State<PhoneCodeSignInErrorUiState> = _codeState
    val emailRegex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$".toRegex()

    /**
     * It is built with no replay and no extra buffer, so emit suspends until current collectors
     * take the event, and an event emitted while nothing collects eventFlow is dropped.
     */
    val eventChannel = MutableSharedFlow<PhoneSignUpEvent>()
    val _eventChannel = eventChannel
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * Starts when the view model is built and collects WeChat sign-in results until viewModelScope
     * is cancelled, so results from wxSignIn calls made later in signInWithWechat arrive here.
     */
    init {
        viewModelScope.launch {
            wxSignUseCase.observeWxSignIn().collect { response ->
                when (response) {
                    is NetworkError -> {
                        // If the error message is null, toString yields the text "null", which is
                        // what the UI receives.
                        eventChannel.emit(MessageEvent(response.error.message.toString()))
                        _uiState.value = uiState.value.copy(isShowLoading = false)
                    }

                    is NetworkSuccess -> {
                        // A transport success with any business code other than 200 counts as a
                        // failure, so the server message is shown and nothing is stored.
                        if (response.response.code != 200) {
                            eventChannel.emit(MessageEvent(response.response.message))
                            _uiState.value = uiState.value.copy(isShowLoading = false)
                            return@collect
                        }
                        // The old profile is deleted before the new one is saved, and the session
                        // manager is refreshed only after the save, so it reads the profile just
                        // stored.
                        userProfileUseCase.deleteProfile.runRoomTransaction()
                        val userProfile = response.response.data as UserProfileBean
                        userProfileUseCase.insertProfile.saveUserProfile(userProfile)
                        userProfileManager.refreshProfile()
                        // Loading is cleared before ConnectedMessage is emitted, so the spinner is
                        // already off by the time the UI reacts to the connection.
                        _uiState.value = uiState.value.copy(isShowLoading = false)
                        eventChannel.emit(ConnectedMessage)
                    }
                }
            }
        }
    }

    /** WeChat sign-in (the WeChat button, once the agreement is ticked). */
    fun signInWithWechat() {
        viewModelScope.launch {
            // Without the agreement ticked, no request is sent and only the protocol dialog is
            // raised.
            if (uiState.value.isAgreementProtocol) {
                _uiState.value =
                    uiState.value.copy(isShowLoading = true)
                // checkWechat reports whether a WeChat binding exists, and the WeChat flow is
                // started only if it does.
                val cert = safeApiCall {
                    userProfileApiService.checkWechat()
                }
                when (cert) {
                    is NetworkError -> {
                        _uiState.value =
                            uiState.value.copy(isShowLoading = false)
                        eventChannel.emit(MessageEvent(cert.error.message.toString()))
                    }

                    is NetworkSuccess -> {
                        if (cert.response.code != 200) {
                            _uiState.value = uiState.value.copy(
                                isShowLoading = false
                            )
                            eventChannel.emit(MessageEvent(cert.response.message))
                            return@launch
                        }
                        // Any data that is not a Boolean, including null, counts as false, so a
                        // reply carrying data "yes" or nothing at all shows the bind-WeChat tip.
                        val code = cert.response.data as? Boolean ?: false
                        if (code) {
                            // Loading stays on here, because the result arrives through the
                            // collector in init, which clears the flag on both its error and
                            // success paths.
                            wxSignUseCase.wxSignIn()
                        } else {
                            _uiState.value = uiState.value.copy(
                                isShowLoading = false
                            )
                            eventChannel.emit(MessageEvent(applicationContext.getString(R.string.hh_app_bind_wechat_tips)))
                        }
                    }
                }

            } else {
                _uiState.value =
                    uiState.value.copy(isShowProtocolDialog = true)
            }
        }
    }

    /**
     * Sets the phone code, the country name from a string resource and the country id to fixed
     * defaults in a single state write.
     */
    fun resetCountryCode() {
        _uiState.value = uiState.value.copy(
            phoneCode = 86,
            curCountry = applicationContext.getString(R.string.HH_Country_China),
            curCountryId = 40
        )
    }

    /**
     * Expects the caller to have switched loading on already. The success path mirrors the WeChat
     * collector: replace the stored profile, refresh the session, clear loading, then emit
     * ConnectedMessage.
     */
    suspend fun submitSignIn(
        phone: String,
        verifyCode: String,
        countryCode: String,
        sgCountryCode: String,
        loginChannel: String
    ) {
        // Only the password is encrypted; the account and both country codes are sent as given.
        val encrypted =
            encryptWithRsa(verifyCode)
        val cert = safeApiCall {
            signInApiService.emailSignInByPsw(
                countryCode,
                phone,
                encrypted,
                sgCountryCode, loginChannel
            )
        }
        when (cert) {
            is NetworkError -> {
                _uiState.value = uiState.value.copy(isShowLoading = false)
                eventChannel.emit(MessageEvent(cert.error.message.toString()))
            }

            is NetworkSuccess -> {
                if (cert.response.code != 200) {
                    _uiState.value = uiState.value.copy(isShowLoading = false)
                    eventChannel.emit(
                        MessageEvent(
                            cert.response.message
                        )
                    )
                    return
                }
                userProfileUseCase.deleteProfile.runRoomTransaction()
                val userProfile = cert.response.data as UserProfileBean
                userProfileUseCase.insertProfile.saveUserProfile(userProfile)
                userProfileManager.refreshProfile()
                _uiState.value = uiState.value.copy(isShowLoading = false)
                eventChannel.emit(ConnectedMessage)
            }
        }
    }

    /**
     * Acts as the screen's reducer: each event replaces the whole state value with a copy, and
     * only SubmitEvent and a granted LocationGrantState start coroutines.
     */
    fun onEvent(event: PhoneVerifyCodeScreen) {
        when (event) {
            is UnFocusEvent -> {
                // Leaving a field hides its clear button, and other focus types are ignored.
                when (event.type) {
                    UnFocusType.Account -> {
                        _uiState.value = uiState.value.copy(isClearPhone = false)
                    }

                    UnFocusType.Password -> {
                        _uiState.value = uiState.value.copy(isClearVerifyCode = false)
                    }

                    else -> {}
                }
            }

            is FocusEvent -> {
                // Entering a field shows its clear button whatever the field holds.
                when (event.type) {
                    UnFocusType.Account -> {
                        _uiState.value = uiState.value.copy(isClearPhone = true)
                    }

                    UnFocusType.Password -> {
                        _uiState.value = uiState.value.copy(isClearVerifyCode = true)
                    }

                    else -> {}
                }
            }

            is ChangePhoneNumber -> {
                // The clear button tracks whether the text is non-empty: typing "a" shows it, and
                // deleting back to "" hides it.
                if (event.phoneNumber.isNotEmpty()) {

                    _uiState.value =
                        uiState.value.copy(
                            phoneNumber = event.phoneNumber,
                            isClearPhone = true
                        )
                } else {
                    _uiState.value =
                        uiState.value.copy(
                            phoneNumber = event.phoneNumber,
                            isClearPhone = false
                        )
                }
                // Any edit to the account field drops its error, so a "required" tip disappears as
                // soon as the user types.
                if (codeState.value.isErrorPhoneNumber) {
                    _codeState.value =
                        codeState.value.copy(
                            isErrorPhoneNumber = false,
                            phoneNumberErrorTips = ""
                        )
                }
            }

            is ChangeVerifyCode -> {
                if (event.code.isNotEmpty()) {
                    _uiState.value =
                        uiState.value.copy(
                            verifyCode = event.code,
                            isClearVerifyCode = true
                        )
                } else {
                    _uiState.value =
                        uiState.value.copy(
                            verifyCode = event.code,
                            isClearVerifyCode = false
                        )
                }

                // Same rule as the account field: editing the password clears its error flag and
                // tip.
                if (codeState.value.isErrorVerifyCode) {
                    _codeState.value =
                        codeState.value.copy(
                            isErrorVerifyCode = false,
                            verifyCodeErrorTips = ""
                        )
                }
            }

            is ClearPhoneEvent -> {
                // Empties the account field and hides its clear button, then drops any error shown
                // for it.
                _uiState.value =
                    uiState.value.copy(
                        phoneNumber = "",
                        isClearPhone = false
                    )
                if (codeState.value.isErrorPhoneNumber) {
                    _codeState.value =
                        codeState.value.copy(
                            isErrorPhoneNumber = false,
                            phoneNumberErrorTips = ""
                        )
                }
            }

            is ClearCodeEvent -> {
                // Empties the password field, hides its clear button, then drops any error shown
                // for it.
                _uiState.value =
                    uiState.value.copy(
                        verifyCode = "",
                        isClearVerifyCode = false
                    )
                if (codeState.value.isErrorVerifyCode) {
                    _codeState.value =
                        codeState.value.copy(
                            isErrorVerifyCode = false,
                            verifyCodeErrorTips = ""
                        )
                }
            }

            is ToggleAgreementEvent -> {
                // Flips the agreement checkbox; signInWithWechat reads this flag before sending
                // any request.
                _uiState.value =
                    uiState.value.copy(isAgreementProtocol = !uiState.value.isAgreementProtocol)
            }

            is DismissDialogEvent -> {
                _uiState.value =
                    uiState.value.copy(isShowProtocolDialog = false)
            }

            is ShowDialogEvent -> {
                // Accepting from the protocol dialog ticks the agreement and closes the dialog
                // together, so the next WeChat tap goes ahead.
                _uiState.value =
                    uiState.value.copy(
                        isAgreementProtocol = true,
                        isShowProtocolDialog = false
                    )
            }

            is LocationGrantState -> {
                // With the location granted the country is chosen from it; otherwise the country
                // is defaulted if none is set yet.
                if (event.allGranted) {
                    viewModelScope.launch { SignInFlowCoroutine() }
                } else if (uiState.value.curCountry.isEmpty()) {
                    resetCountryCode()
                }
            }

            is ResendEvent -> {
                // Flips password visibility, which is the only field ResendEvent changes.
                _uiState.value =
                    uiState.value.copy(isShowPassword = !uiState.value.isShowPassword)
            }

            is SubmitEvent -> {
                viewModelScope.launch {
                    // The values are read once at launch, so edits made while the request is in
                    // flight do not change what is sent.
                    val phoneNumber = uiState.value.phoneNumber
                    val verifyCode = uiState.value.verifyCode
                    val curPhoneCode = uiState.value.phoneCode

                    // The account field is checked before the password, so with both empty only
                    // the account error is set and nothing is sent.
                    if (phoneNumber.isNullOrEmpty()) {
                        _codeState.value =
                            codeState.value.copy(
                                isErrorPhoneNumber = true,
                                phoneNumberErrorTips = applicationContext.getString(R.string.HH_required)
                            )
                        return@launch
                    }
                    if (verifyCode.isNullOrEmpty()) {
                        _codeState.value =
                            codeState.value.copy(
                                isErrorVerifyCode = true,
                                verifyCodeErrorTips = applicationContext.getString(R.string.HH_required)
                            )
                        return@launch
                    }
                    // Submitting also marks the agreement as accepted and switches loading on
                    // before the request starts.
                    _uiState.value =
                        uiState.value.copy(isAgreementProtocol = true, isShowLoading = true)

                    // The same phone code goes in as both countryCode and sgCountryCode, in text
                    // form (86 becomes "86"), with a fixed login channel value.
                    submitSignIn(
                        phoneNumber,
                        verifyCode,
                        curPhoneCode.toString(),
                        curPhoneCode.toString(),
                        "a"
                    )
                }
            }


        }
    }

}
