/*
 * Holds the state of a phone sign-in screen that uses an SMS code, and turns the screen's events
 * into changes of that state. onEvent is the single entry point: it edits formState and errorState
 * at once or starts coroutines that request an SMS id, choose a country or sign in. formState
 * holds the inputs, dialogs and loading flag, and errorState holds the field errors. One-time
 * outcomes such as messages and a finished login go out through eventFlow. A sign-in needs the
 * smsId that requestSmsId stores, so a resend normally comes before the submit.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.network.safeApiCall
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AccountApiService
import api.UserProfileApiService
import com.jalsanor.gopro.Hilt_GoProApp
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.otherplatform.WechatLogin
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.countrymanage.CountryManager
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.PreferencesUtils
import user.profile.UserProfileUseCase

/**
 * All injected collaborators are public vals except wxSignUseCase. The lambda started in init and
 * the handler objects built in this class receive the whole view model.
 */
class PhoneVerifyCodeViewModel @Inject constructor(
    val applicationContext: Hilt_GoProApp,
    private val wxSignUseCase: WechatLogin,
    val userProfileManager: UserSessionManager,
    val countryManager: CountryManager,
    val userProfileUseCase: UserProfileUseCase,
    val signApiService: AccountApiService,
    val userProfileApiService: UserProfileApiService,
) : ViewModel() {
    /**
     * Every state change replaces the value with a copy, so Compose sees a new value and
     * recomposes.
     */
    val formState = mutableStateOf(PhoneVerifyUiState())
    /**
     * The same state object as formState, typed as read-only State for the UI. Reading either one
     * gives the same value.
     */
    val formStateHolder: State<PhoneVerifyUiState> = formState
    val errorState = mutableStateOf(PhoneCodeSignInErrorUiState())
    /**
     * Built with default arguments, so there is no replay and no buffer. emit waits for the
     * current collectors, and an event emitted while nothing collects is dropped.
     */
    val eventFlow = MutableSharedFlow<PhoneSignUpEvent>()
    val sharedEvents = eventFlow.asSharedFlow()

    init {
        // Loads the country list and finishes WeChat sign-ins, as the phone-password view model
        // does with LoginFlowCollector.
        viewModelScope.launch { PhoneVerifyCodeStartLambda(this@PhoneVerifyCodeViewModel)(this) }
        viewModelScope.launch {
            // Loads the two stored agreement flags before the country setup, so they are in place
            // even if that setup takes time.
            formState.value = formState.value.copy(
                isAgreementProtocol = userProfileManager.getAgreementProtocol(),
                isAgreeOpenLocation = userProfileManager.getAuthorizeAgreementState()
            )
            countryManager.setCountryListDetailJSON()
            countryManager.setFirstNationSign()
            app.camera.Logger2.i("setCountryName:2")
            // The current id and name are set before the getters below read them into the form.
            countryManager.setCurrentID()
            countryManager.setCurrentName()
            app.camera.Logger2.i("setCountryName:3:${countryManager.getCurrentName()}")
            formState.value = formState.value.copy(
                phoneCode = countryManager.getNationCode(),
                curCountry = countryManager.getCurrentName(),
                curCountryId = countryManager.getCurrentId(),
            )
            // Falls back to the hard-coded default only when the country setup left no country
            // name.
            if (formState.value.curCountry.isEmpty()) setDefaultCountryChina()
        }
    }

    /** Counts the resend delay down in formState.countdown. */
    val countdownTask = VerifyCodeCountDownTimer(this, 1)

    /**
     * Asks the server to send a code to the number and stores the returned smsId, which
     * verifyCodeAndLogin needs later.
     */
    suspend fun requestSmsId(code: Int, phoneNumber: String) {
        // The signature covers the country code followed by the number, so code 86 and "5551234"
        // are signed as "865551234". If building it throws, the request is sent with an empty
        // signature instead of failing.
        val encryptString = kotlin.runCatching {
            PreferencesUtils.buildSignature("$code$phoneNumber")
        }
        when (val dataResult = safeApiCall {
            signApiService.sendVerifyCodeAwait(code, phoneNumber, encryptString.getOrNull().orEmpty())
        }) {
            is NetworkSuccess -> {
                // A 200 reply with an empty smsId is shown as an error on the phone field using
                // the server's message. Any other code is sent out as a MessageEvent.
                if (dataResult.response.code == 200) {
                    if (dataResult.response.data.smsId.isEmpty()) {
                        errorState.value = errorState.value.copy(
                            isErrorPhoneNumber = true,
                            phoneNumberErrorTips = dataResult.response.message
                        )
                    } else {
                        formState.value = formState.value.copy(
                            smsId = dataResult.response.data.smsId
                        )
                    }
                } else {
                    eventFlow.emit(MessageEvent(dataResult.response.message))
                }
            }

            is NetworkError -> {
                // If the exception has no message, toString() turns the null into the text "null".
                eventFlow.emit(MessageEvent(dataResult.exception.message.toString()))
            }
        }
    }

    private suspend fun verifyCodeAndLogin(
        phoneNumber: String,
        code: Int,
        smsId: String,
        verifyCode: String,
        openId: String,
        unionId: String,
    ) {
        // Sends the number, the SMS id and the typed code, and treats a 200 reply as a signed-in
        // account.
        when (val loginResult = safeApiCall {
            signApiService.verifyCodeAwait(
                phoneNumber = phoneNumber,
                phoneCode = code,
                smsId = smsId,
                verifyCode = verifyCode,
                openId = openId,
                unionId = unionId
            )
        }) {
            is NetworkSuccess -> {
                // The profile is deleted, the returned data is saved, and the session is
                // refreshed, in that order, before ConnectedMessage goes out. Collectors that
                // react to it run after the save.
                if (loginResult.response.code == 200) {
                    userProfileUseCase.deleteProfile.runRoomTransaction()
                    userProfileUseCase.insertProfile.saveUserProfile(loginResult.response.data)
                    userProfileManager.refreshProfile()
                    // Each of the three outcomes clears the isShowLoading flag that
                    // validateAndSubmit set before calling here.
                    formState.value = formState.value.copy(
                        isShowLoading = false
                    )
                    eventFlow.emit(ConnectedMessage)
                } else {
                    formState.value = formState.value.copy(
                        isShowLoading = false
                    )
                    eventFlow.emit(MessageEvent(loginResult.response.message))
                }
            }

            is NetworkError -> {
                formState.value = formState.value.copy(
                    isShowLoading = false
                )
                eventFlow.emit(MessageEvent(loginResult.exception.message.toString()))
            }
        }
    }

    /** Reloads the country list when the language changed since it was fetched, then toggles the picker. */
    private suspend fun countryCodeCheck() {
        // The stored language is compared with the app's current language code. Any difference
        // triggers a reload, and the callback fills in the phone code, name, id and the loaded
        // list.
        val countryCode = PreferencesUtils.getStringPref(applicationContext, CountryManager.KEY_LANGUAGE, "")
        if (countryCode != app.core.util.AppHelper.getInstance().languageCode) {
            countryManager.loadCurrentCountry(
                userProfileApiService,
                InputChangeHandler(this, 3),
                { countries, bean ->
                    formState.value = formStateHolder.value.copy(
                        phoneCode = bean.phoneCode,
                        curCountry = bean.name,
                        curCountryId = bean.id,
                        countries = countries
                    )
                },
                formState.value.phoneCode
            )
        }
        // Runs whether or not a reload happened, so each call opens or closes the picker.
        formState.value = formStateHolder.value.copy(isShowCountryPicker = !formState.value.isShowCountryPicker)
    }

    /** Checks the inputs and the agreement, then signs in with the SMS code. */
    private suspend fun validateAndSubmit() {
        // Checks one snapshot in a fixed order: phone number, then code, then agreement. Only the
        // first failing check is reported.
        val state = formState.value
        when {
            state.phoneNumber.isEmpty() -> errorState.value = errorState.value.copy(
                isErrorPhoneNumber = true,
                phoneNumberErrorTips = applicationContext.getString(R.string.HH_Account_PhonePlaceHolder)
            )

            state.verifyCode.isEmpty() -> errorState.value = errorState.value.copy(
                isErrorVerifyCode = true,
                verifyCodeErrorTips = applicationContext.getString(R.string.HH_Account_CodePlaceHolder)
            )

            // Without the agreement, this only shows the protocol dialog. ShowDialogEvent then
            // sets the agreement, and the user has to submit again.
            !state.isAgreementProtocol -> formState.value = state.copy(isShowProtocolDialog = true)

            else -> {
                formState.value = state.copy(isShowLoading = true)
                // The smsId from the last requestSmsId is passed as it is; it is not checked here.
                // openId and unionId are passed as empty strings.
                verifyCodeAndLogin(state.phoneNumber, state.phoneCode, state.smsId, state.verifyCode, "", "")
            }
        }
    }

    /**
     * Used when no country could be set. It writes a fixed phone code, a fixed id and the
     * localized name.
     */
    fun setDefaultCountryChina() {
        formState.value = formState.value.copy(
            phoneCode = 86,
            curCountry = applicationContext.getString(R.string.HH_Country_China),
            curCountryId = 40,
        )
    }

    /**
     * Handlers that change only state run on the caller's thread. Those that call the network or
     * the country manager launch in viewModelScope, so they end when the view model is cleared.
     */
    fun onEvent(event: PhoneVerifyCodeScreen) {
        when (event) {
            is UnFocusEvent -> {
                // The unfocused field's isClear flag is set to false. Other unfocus types are
                // ignored.
                when (event.type) {
                    UnFocusType.Account -> formState.value =
                        formState.value.copy(isClearPhone = false)

                    UnFocusType.VerifyCode -> formState.value =
                        formState.value.copy(isClearVerifyCode = false)

                    else -> {}
                }
            }

            is ChangePhoneNumber -> {
                // isClearPhone follows whether the field holds text. Editing the number also
                // removes any phone error shown.
                if (event.phoneNumber.isNotEmpty()) {
                    formState.value =
                        formState.value.copy(phoneNumber = event.phoneNumber, isClearPhone = true)
                } else {
                    formState.value =
                        formState.value.copy(phoneNumber = event.phoneNumber, isClearPhone = false)
                }
                if (errorState.value.isErrorPhoneNumber) {
                    errorState.value =
                        errorState.value.copy(isErrorPhoneNumber = false, phoneNumberErrorTips = "")
                }
            }

            is ChangeVerifyCode -> {
                // Works like the phone number branch, with isClearVerifyCode and the code's error.
                if (event.code.isNotEmpty()) {
                    formState.value =
                        formState.value.copy(verifyCode = event.code, isClearVerifyCode = true)
                } else {
                    formState.value =
                        formState.value.copy(verifyCode = event.code, isClearVerifyCode = false)
                }
                if (errorState.value.isErrorVerifyCode)
                    errorState.value = errorState.value.copy(
                        isErrorVerifyCode = false,
                        verifyCodeErrorTips = ""
                    )
            }

            is ClearPhoneEvent -> {
                formState.value = formState.value.copy(phoneNumber = "", isClearPhone = false)
                if (errorState.value.isErrorPhoneNumber) {
                    errorState.value =
                        errorState.value.copy(isErrorPhoneNumber = false, phoneNumberErrorTips = "")
                }
            }

            is ClearCodeEvent -> {
                formState.value = formState.value.copy(verifyCode = "", isClearVerifyCode = false)
                if (errorState.value.isErrorVerifyCode) {
                    errorState.value = errorState.value.copy(
                        isErrorVerifyCode = false,
                        verifyCodeErrorTips = ""
                    )
                }
            }

            is SignInEventSeven -> {
                // Toggles the agreement checkbox. ShowDialogEvent, by contrast, always sets it to
                // true.
                formState.value =
                    formState.value.copy(isAgreementProtocol = !formState.value.isAgreementProtocol)
            }

            is BackEvent2 -> {
                formState.value = formState.value.copy(
                    isShowProtocolDialog = false
                )
            }

            is ShowDialogEvent -> {
                formState.value = formState.value.copy(
                    isAgreementProtocol = true,
                    isShowProtocolDialog = false
                )
            }

            is ChangeCountry -> {
                // Choosing the country already selected changes nothing, and the picker stays as
                // it is. A different country is applied and the picker is toggled.
                if (formState.value.curCountry != event.countryName) {
                    formState.value = formState.value.copy(
                        phoneCode = event.phoneCode,
                        curCountry = event.countryName,
                        curCountryId = event.countryID,
                        isShowCountryPicker = !formState.value.isShowCountryPicker
                    )
                }
            }

            is NextStepEvent -> {
                // This event only refreshes the country list when needed and toggles the picker.
                // It does not submit.
                viewModelScope.launch { countryCodeCheck() }
            }

            is ResendEvent -> {
                // With no number entered, only the phone error is shown: no countdown and no
                // request.
                if (formState.value.phoneNumber.isEmpty()) {
                    errorState.value = errorState.value.copy(
                        isErrorPhoneNumber = true,
                        phoneNumberErrorTips = applicationContext.getString(R.string.HH_Account_PhonePlaceHolder)
                    )
                } else {
                    // The countdown starts and isSendVerifyCode is set before the request's result
                    // is known. A failed request does not undo them.
                    countdownTask.start()
                    formState.value = formState.value.copy(isSendVerifyCode = true)
                    viewModelScope.launch {
                        requestSmsId(formState.value.phoneCode, formState.value.phoneNumber)
                    }
                }
            }

            is BackEvent3 -> {
                // This event runs the check-and-sign-in path.
                viewModelScope.launch { validateAndSubmit() }
            }

            is LocationGrantState -> {
                // With all permissions granted, the country manager picks a country from the
                // location and gets three handlers bound to this view model. Otherwise the default
                // country is used only if none is set yet.
                if (event.allGranted) {
                    viewModelScope.launch {
                        countryManager.selectCountryByLocation(
                            InputChangeHandler(this@PhoneVerifyCodeViewModel, 4),
                            InputChangeHandler(this@PhoneVerifyCodeViewModel, 5),
                            ClickActionHandler(this@PhoneVerifyCodeViewModel, 10)
                        )
                    }
                } else {
                    if (formState.value.curCountry.isEmpty())
                        setDefaultCountryChina()
                }
            }

            is AuthorizeAgreementState -> {
                // When the agreement is refused, the country picker is closed and a
                // ToAuthorizeEvent with the permission-failed text is emitted.
                if (event.agreed) {
                    a4_2.K(applicationContext)
                } else {
                    formState.value = formState.value.copy(isShowCountryPicker = false)
                    viewModelScope.launch {
                        eventFlow.emit(ToAuthorizeEvent(applicationContext.getString(R.string.HH_Authority_PermissionFailed_Tips)))
                    }
                }
            }
        }
    }
}
