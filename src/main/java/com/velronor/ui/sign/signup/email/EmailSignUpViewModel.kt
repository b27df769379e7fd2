/*
 * Runs an e-mail sign-up screen. It holds the form fields and the per-field error flags as two
 * Compose state objects, and it sends one-off messages and results through a shared flow. onEvent
 * turns each UI event into a state change. Two of those events start coroutines: PhoneResendEvent
 * checks the address and asks for a mail id, and PhoneCodeSentEvent calls checkEmail. When the
 * address is not yet registered, checkEmail moves on to registerEmail. registerEmail and
 * submitSignUp both replace the stored profile and refresh the login state after a 200 response.
 */
package com.velronor.ui.sign.signup.email

import com.velronor.network.safeApiCall
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanor.gopro.Hilt_GoProApp
import com.jalsanor.gopro.R
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.sign.signup.phone.BindId
import com.velronor.ui.sign.signup.phone.ChangePassword
import com.velronor.ui.sign.signup.phone.ChangePhoneNumber
import com.velronor.ui.sign.signup.phone.ChangeVerifyCode
import com.velronor.ui.sign.signup.phone.ChangeVerifyPassword
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneBackEvent
import com.velronor.ui.sign.signup.phone.PhoneClearEvent
import com.velronor.ui.sign.signup.phone.PhoneCodeSentEvent
import com.velronor.ui.sign.signup.phone.PhoneCountryPickEvent
import com.velronor.ui.sign.signup.phone.PhoneDoneEvent
import com.velronor.ui.sign.signup.phone.PhoneLoginEvent
import com.velronor.ui.sign.signup.phone.PhoneNextEvent
import com.velronor.ui.sign.signup.phone.PhonePrivacyEvent
import com.velronor.ui.sign.signup.phone.PhoneRegisterErrorUIStatus
import com.velronor.ui.sign.signup.phone.PhoneRegisterUIStatus
import com.velronor.ui.sign.signup.phone.PhoneResendEvent
import com.velronor.ui.sign.signup.phone.PhoneSkipEvent
import com.velronor.ui.sign.signup.phone.PhoneTermsEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.ui.sign.signup.phone.UnFocusEvent
import com.velronor.utils.encryptWithRsa
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import logging.PreferencesUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import user.profile.UserProfileUseCase
import api.AccountApiService

/**
 * The constructor arguments are copied into same-named properties, so the suspend methods can
 * reach the API service, the profile use case and the session manager after construction.
 */
class EmailSignUpViewModel(savedStateHandle: SavedStateHandle, applicationContext: Hilt_GoProApp, apiService: AccountApiService, useCase: UserProfileUseCase, userProfileManager: UserSessionManager) :
    ViewModel() {
    internal val appContext = applicationContext
    val apiService=apiService
    private val useCase = useCase
    private val userProfileManager=userProfileManager

    /**
     * This is the single source of form state. Every handler replaces the value with copy() and
     * never mutates it in place, so each change hands observers a new value.
     */
    private val _signUpState =
        mutableStateOf(PhoneRegisterUIStatus())

    /**
     * The same state object is exposed twice: once as MutableState, which callers can also write,
     * and once as read-only State.
     */
    val signUpState: MutableState<PhoneRegisterUIStatus> = _signUpState
    val signUpStateSnapshot: State<PhoneRegisterUIStatus> = _signUpState

    /**
     * Holds per-field error flags and their tip strings. Handlers clear a flag together with its
     * tip, setting the tip to an empty string.
     */
    private val _errorState =
        mutableStateOf(PhoneRegisterErrorUIStatus())
    val errorState: MutableState<PhoneRegisterErrorUIStatus> =
        _errorState

    /**
     * Built with no replay and no extra buffer. A message emitted while nothing collects eventFlow
     * is not kept for later collectors, and emit waits until any active collectors receive it.
     */
    internal val events = MutableSharedFlow<PhoneSignUpEvent>()
    val eventFlow = events.asSharedFlow()

    val cameraHelper = TaskCountdownTimer(this, 7, false)

    /**
     * Seeds the form from saved-state keys. A zero Int or an empty String counts as absent and
     * keeps the default from PhoneRegisterUIStatus. For example, PhoneCode = 0 leaves phoneCode
     * unchanged, while PhoneCode = 5 sets it to 5.
     */
    init {
        val phoneCodeStateHandle: Int? = savedStateHandle.get<Int>("PhoneCode")
        phoneCodeStateHandle?.let {
            if (it != 0) {
                _signUpState.value = _signUpState.value.copy(
                    phoneCode = it
                )
            }

        }
        // countryID is the value checkEmail later receives as its regionCode.
        val countryIDStateHandle: Int? = savedStateHandle.get<Int>("CountryID")
        countryIDStateHandle?.let {
            if (it != 0) {
                _signUpState.value = _signUpState.value.copy(
                    countryID = it
                )
            }
        }
        val countryNameStateHandle: String? = savedStateHandle.get<String>("CountryName")
        countryNameStateHandle?.let {
            if (it.isNotEmpty()) {
                _signUpState.value = _signUpState.value.copy(
                    curCountry = it
                )
            }
        }
        val platformIDStateHandle: String? = savedStateHandle.get<String>("PlatformID")
        platformIDStateHandle?.let {
            if (it.isNotEmpty()) {
                _signUpState.value = _signUpState.value.copy(
                    platformID = it
                )
            }
        }
    }

    internal val emailRegex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$".toRegex()

    /**
     * Field edits store the text and set that field's clear flag only while the text is non-empty.
     * A focus loss or an emptied field resets the flag. Only PhoneResendEvent and
     * PhoneCodeSentEvent launch coroutines; every other branch updates state synchronously.
     */
    fun onEvent(event: PhoneSignUpEvent) {
        when (event) {
            is UnFocusEvent -> {
                // Matches on the type's name as plain text, so only the three exact strings below
                // change anything and any other name falls to the empty else branch.
                when (event.type.name) {
                    "Account" -> {
                        _signUpState.value = _signUpState.value.copy(
                            clearPhoneNumber = false
                        )
                    }

                    "Password" -> {
                        _signUpState.value = _signUpState.value.copy(
                            clearPassword = false
                        )
                    }

                    "VerifyPassword" -> {
                        _signUpState.value = _signUpState.value.copy(
                            clearVerifyPassword = false
                        )
                    }

                    else -> {}
                }
            }

            is ChangePhoneNumber -> {

                // The account field stores the e-mail address in phoneNumber, which later feeds
                // requestMailId and checkEmail. Any edit drops an existing account error.
                if (event.phoneNumber.isNotEmpty()) {
                    _signUpState.value = _signUpState.value.copy(
                        phoneNumber = event.phoneNumber,
                        clearPhoneNumber = true
                    )
                } else {
                    _signUpState.value = _signUpState.value.copy(
                        phoneNumber = event.phoneNumber,
                        clearPhoneNumber = false
                    )
                }
                if (errorState.value.isErrorPhoneNumber) {
                    _errorState.value = _errorState.value.copy(
                        isErrorPhoneNumber = false, phoneNumberErrorTips = ""
                    )

                }
            }

            is ChangePassword -> {
                if (event.password.isNotEmpty()) {
                    _signUpState.value = _signUpState.value.copy(
                        password = event.password,
                        clearPassword = true,
                    )
                } else {
                    _signUpState.value = _signUpState.value.copy(
                        password = event.password,
                        clearPassword = false,
                    )
                }
                // These checks run in order and at most one of them changes the error state per
                // edit. A password over 20 characters sets the error; otherwise an existing
                // password error is cleared. Only when neither applies is a confirmation-mismatch
                // error cleared, and then only if the two fields match. For example, 21 characters
                // sets the tip, and trimming to 20 clears it.
                if (signUpState.value.password.length > 20) {
                    _errorState.value = _errorState.value.copy(
                        isErrorPassword = true,
                        passwordErrorTips = appContext.getString(R.string.HH_Account_PasswordTips)
                    )
                } else if (errorState.value.isErrorPassword) {
                    _errorState.value = _errorState.value.copy(
                        isErrorPassword = false, passwordErrorTips = ""
                    )
                } else if (errorState.value.isErrorVerifyPassword && signUpState.value.password == signUpState.value.verifyPassword) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyPassword = false,
                        verifyPasswordErrorTips = ""
                    )
                }
            }

            is ChangeVerifyPassword -> {
                if (event.password.isNotEmpty()) {
                    _signUpState.value = _signUpState.value.copy(
                        verifyPassword = event.password,
                        clearVerifyPassword = true
                    )
                } else {
                    _signUpState.value = _signUpState.value.copy(
                        verifyPassword = event.password,
                        clearVerifyPassword = false
                    )
                }
                // A mismatch is flagged only once the confirmation is at least as long as the
                // password, so typing a prefix shows no error. With password abcd: abc gives no
                // error, abce sets the mismatch tip, and abcd then clears it.
                if (signUpState.value.verifyPassword.length >= signUpState.value.password.length && signUpState.value.verifyPassword != signUpState.value.password) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyPassword = true,
                        verifyPasswordErrorTips =
                        appContext.getString(R.string.HH_Account_PasswordMismatch)
                    )
                } else if (errorState.value.isErrorVerifyPassword) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyPassword = false, verifyPasswordErrorTips = ""
                    )

                }

            }


            is ChangeVerifyCode -> {

                // The code field follows the same pattern as the other fields: store the text, set
                // the clear flag from its emptiness, and drop an existing code error.
                if (event.code.isNotEmpty()) {
                    _signUpState.value = _signUpState.value.copy(
                        verifyCode = event.code,
                        clearVerifyCode = true
                    )
                } else {
                    _signUpState.value = _signUpState.value.copy(
                        verifyCode = event.code,
                        clearVerifyCode = false
                    )
                }


                if (errorState.value.isErrorVerifyCode) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyCode = false, verifyCodeErrorTips = ""
                    )
                }
            }

            is PhoneSkipEvent -> {
                // Toggles showPassword. PhoneNextEvent below does the same for showVerifyPassword.
                _signUpState.value = _signUpState.value.copy(
                    showPassword = !signUpState.value.showPassword
                )
            }

            is PhoneNextEvent -> {
                _signUpState.value = _signUpState.value.copy(
                    showVerifyPassword = !signUpState.value.showVerifyPassword
                )
            }

            is PhoneTermsEvent -> {
                // PhoneTermsEvent, PhonePrivacyEvent, PhoneDoneEvent and PhoneLoginEvent each
                // empty one field (account, password, code and confirmation in that order), reset
                // its clear flag and drop its error.
                _signUpState.value = _signUpState.value.copy(
                    phoneNumber = "",
                    clearPhoneNumber = false
                )

                if (errorState.value.isErrorPhoneNumber) {
                    _errorState.value = _errorState.value.copy(
                        isErrorPhoneNumber = false, phoneNumberErrorTips = ""
                    )
                }

            }

            is PhonePrivacyEvent -> {
                _signUpState.value = _signUpState.value.copy(
                    password = "",
                    clearPassword = false
                )
                if (errorState.value.isErrorPassword) {
                    _errorState.value = _errorState.value.copy(
                        isErrorPassword = false, passwordErrorTips = ""
                    )
                }
            }

            is PhoneDoneEvent -> {
                _signUpState.value = _signUpState.value.copy(
                    verifyCode = "",
                    clearVerifyCode = false
                )
                if (errorState.value.isErrorVerifyCode) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyCode = false, verifyCodeErrorTips = ""
                    )
                }
            }

            is PhoneLoginEvent -> {
                _signUpState.value = _signUpState.value.copy(
                    verifyPassword = "",
                    clearVerifyPassword = false
                )
                if (errorState.value.isErrorVerifyPassword) {
                    _errorState.value = _errorState.value.copy(
                        isErrorVerifyPassword = false, verifyPasswordErrorTips = ""
                    )
                }
            }




            is PhoneBackEvent -> {
                // Toggles agreementProtocol. PhoneCountryPickEvent instead forces it to true while
                // hiding the protocol dialog, and PhoneClearEvent only hides the dialog.
                _signUpState.value = _signUpState.value.copy(
                    agreementProtocol = !signUpState.value.agreementProtocol
                )
            }

            is PhoneCountryPickEvent -> {
                _signUpState.value = _signUpState.value.copy(
                    isShowProtocolDialog = false, agreementProtocol = true
                )
            }

            is PhoneClearEvent -> {
                _signUpState.value = _signUpState.value.copy(isShowProtocolDialog = false)
            }

            is PhoneResendEvent -> viewModelScope.launch {
                // An empty field or a malformed address gets a prompt.
                val account = signUpState.value.phoneNumber
                if (account.isEmpty()) {
                    events.emit(MessageEvent(appContext.getString(R.string.HH_Account_MailTip)))
                    return@launch
                }
                if (!emailRegex.matches(account)) {
                    events.emit(MessageEvent(appContext.getString(R.string.HH_Account_EmailError)))
                    return@launch
                }
                // Only an address that is non-empty and matches emailRegex reaches the network
                // here. isShowLoading is not touched on this path.
                requestMailId(account)
            }

            is PhoneCodeSentEvent -> viewModelScope.launch {
                // countryID is passed as checkEmail's regionCode.
                val state = signUpState.value
                // This path does not check the address against emailRegex. checkEmail and
                // registerEmail only ever set isShowLoading to false.
                checkEmail(state.phoneNumber, state.password, state.countryID)
            }
        }
    }

    /**
     * Only body code 200 counts as success, and it stores the returned mailId as verifyCodeId. Any
     * other code shows the server's message and leaves verifyCodeId unchanged. A transport error
     * shows the error's message text.
     */
    suspend fun requestMailId(email: String) {
        val result = safeApiCall { apiService.getMailId(email) }
        when (result) {
            is NetworkSuccess -> {
                if (result.body.code == 200) {
                    _signUpState.value = signUpState.value.copy(
                        verifyCodeId = result.body.data.mailId
                    )
                } else {
                    events.emit(MessageEvent(result.body.message))
                }
            }

            is NetworkError -> {
                events.emit(MessageEvent(result.error.message.toString()))
            }
        }
    }

    /**
     * Encrypts the password with encryptWithRsa before the call, then sends it along with the
     * code, the nickname and verifyId. After a 200 response it replaces the stored profile and
     * emits BindId. Every failure hides loading and emits a message.
     */
    suspend fun submitSignUp(account: String, password: String, verifyId: String, verifyCode: String, nickName: String) {
        val encryptedPassword = encryptWithRsa(password)
        val result = safeApiCall {
            apiService.signUpWithCode(account, encryptedPassword, verifyCode, nickName, verifyId)
        }
        when (result) {
            is NetworkSuccess -> {
                // Any code other than 200 returns here, so the stored profile is changed only
                // after the server accepts the sign-up.
                if (result.body.code != 200) {
                    _signUpState.value = signUpState.value.copy(
                        isShowLoading = false
                    )
                    events.emit(MessageEvent(result.body.message))
                    return
                }
                // deleteProfile runs before insertProfile saves result.body.data, and
                // refreshLoginState is called only after both steps.
                useCase.deleteProfile.runRoomTransaction()
                // Save the user profile returned after signing up
                useCase.insertProfile.saveUserProfile(result.body.data)
                userProfileManager.refreshLoginState()
                _signUpState.value = signUpState.value.copy(
                    isShowLoading = false
                )
                events.emit(BindId(""))
            }

            is NetworkError -> {
                _signUpState.value = signUpState.value.copy(
                    isShowLoading = false
                )
                events.emit(MessageEvent(result.error.message.toString()))
            }
        }
    }

    /**
     * A 200 response with data.exist nonzero marks the account field as already registered and
     * stops. For example, exist = 1 shows the exist tip and no registration runs. exist = 0
     * continues into registerEmail, which then decides the loading state and the event.
     */
    suspend fun checkEmail(account: String, password: String, regionCode: Int) {
        val result = safeApiCall { apiService.checkEmailSignUp(regionCode, account) }
        when (result) {
            is NetworkSuccess -> {
                if (result.body.code == 200) {
                    // The e-mail is already registered
                    if (result.body.data.exist != 0) {
                        _errorState.value = errorState.value.copy(
                            isErrorPhoneNumber = true,
                            phoneNumberErrorTips = appContext.getString(R.string.HH_Account_EmailExist)
                        )
                        _signUpState.value = signUpState.value.copy(
                            isShowLoading = false
                        )
                        return
                    }

                    // The device id comes from the PHONE_DEVICES_ID preference, falling back to
                    // DeviceUtils.getDeviceId when the stored value is empty.
                    val context = appContext
                    var deviceId: String? =
                        PreferencesUtils.getStringPref(context, "PHONE_DEVICES_ID", "")
                    if (deviceId!!.isEmpty()) {
                        deviceId = DeviceUtils.getDeviceId(context)
                    }
                    // Build.MODEL, the device's model name, is sent as phoneBrand.
                    val phoneBrand: String = Build.MODEL
                    registerEmail(account, password, deviceId!!, phoneBrand)
                    // Returning here skips the loading reset below, since registerEmail clears
                    // loading on each of its own outcomes.
                    return
                }
                // Reached for any response code other than 200.
                _signUpState.value = signUpState.value.copy(
                    isShowLoading = false
                )
                events.emit(MessageEvent(result.body.message))
            }

            is NetworkError -> {
                _signUpState.value = signUpState.value.copy(
                    isShowLoading = false
                )
                events.emit(MessageEvent(result.error.message.toString()))
            }
        }
    }

    /**
     * Follows the same store-and-refresh path as submitSignUp, but sends the device id and model
     * instead of a verification code, and emits ConnectedMessage on success.
     */
    suspend fun registerEmail(
        account: String,
        password: String,
        deviceId: String,
        phoneBrand: String
    ) {
        val encryptedPassword = encryptWithRsa(password)
        val result = safeApiCall {
            apiService.signUpRequest(account, encryptedPassword, deviceId, phoneBrand)
        }
        when (result) {
            is NetworkSuccess -> {
                if (result.body.code != 200) {
                    _signUpState.value = signUpState.value.copy(
                        isShowLoading = false
                    )
                    events.emit(MessageEvent(result.body.message))
                    return
                }
                useCase.deleteProfile.runRoomTransaction()
                // Save the user profile returned after signing up
                useCase.insertProfile.saveUserProfile(result.body.data)
                userProfileManager.refreshLoginState()
                _signUpState.value = signUpState.value.copy(
                    isShowLoading = false
                )
                events.emit(ConnectedMessage)
            }

            is NetworkError -> {
                _signUpState.value = signUpState.value.copy(
                    isShowLoading = false
                )
                events.emit(MessageEvent(result.error.message.toString()))
            }
        }
    }
}
