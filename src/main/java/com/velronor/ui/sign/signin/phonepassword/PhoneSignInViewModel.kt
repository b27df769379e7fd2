/*
 * Drives a phone-number-and-password sign-in screen. It holds Compose state for the form and for
 * its field errors, turns screen events into new state, and sends the sign-in request. The screen
 * reads uiState and errorState and passes PhoneVerifyCodeScreen events to onEvent. onEvent
 * replaces the immutable state with an edited copy, and it returns after the first event type that
 * matches. Suspending steps go to helper objects that take this view model and run in
 * viewModelScope. signInWithPhone reports one-off outcomes to the screen through the shared event
 * flow.
 */
package com.velronor.ui.sign.signin.phonepassword

import com.velronor.network.safeApiCall
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanor.gopro.Hilt_GoProApp
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.network.NetworkError
import com.velronor.network.NetworkResult
import com.velronor.network.NetworkSuccess
import com.velronor.otherplatform.WechatLogin
import com.velronor.sign.bean.BaseResponse
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.countrymanage.CountryManager
import com.velronor.ui.sign.signin.phoneverifycode.AuthorizeAgreementState
import com.velronor.ui.sign.signin.phoneverifycode.BackEvent2
import com.velronor.ui.sign.signin.phoneverifycode.BackEvent3
import com.velronor.ui.sign.signin.phoneverifycode.ChangeCountry
import com.velronor.ui.sign.signin.phoneverifycode.ChangePhoneNumber
import com.velronor.ui.sign.signin.phoneverifycode.ChangeVerifyCode
import com.velronor.ui.sign.signin.phoneverifycode.ClearCodeEvent
import com.velronor.ui.sign.signin.phoneverifycode.ClearPhoneEvent
import com.velronor.ui.sign.signin.phoneverifycode.LocationGrantState
import com.velronor.ui.sign.signin.phoneverifycode.NextStepEvent
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeScreen
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signin.phoneverifycode.ResendEvent
import com.velronor.ui.sign.signin.phoneverifycode.ShowDialogEvent
import com.velronor.ui.sign.signin.phoneverifycode.SignInEventSeven
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusEvent
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.utils.encryptWithRsa
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import user.profile.UserProfileUseCase
import api.AccountApiService
import api.UserProfileApiService

/**
 * The constructor takes the app instance to read string resources and to pass to a4_2.K. It also
 * takes the profile storage, the session manager and the account API, which signInWithPhone uses
 * together.
 */
class PhoneSignInViewModel(
    val applicationContext: Hilt_GoProApp,
    val wxSignUseCase: WechatLogin,
    val userProfileManager: UserSessionManager,
    val countryManager: CountryManager,
    val userProfileUseCase: UserProfileUseCase,
    val apiService: AccountApiService,
    val userProfileApiService: UserProfileApiService
) : ViewModel() {

    /**
     * mutableState is the single holder of form state. Every change assigns a copy made with
     * copy(), so Compose sees a new value and recomposes.
     */
    val mutableState = mutableStateOf(PhoneVerifyUiState())
    val state = mutableState
    val uiState: State<PhoneVerifyUiState> = mutableState
    /**
     * state, uiState and _uiState are the same object as mutableState under other names. A write
     * through any of them shows in all, and uiState only narrows the type to read-only State.
     */
    val _uiState = mutableState

    /**
     * This holds field errors apart from the form values. The change and clear events for a field
     * reset that field's error flag and tip text.
     */
    val mutableErrorState = mutableStateOf(PhoneCodeSignInErrorUiState())
    val errorState = mutableErrorState

    /**
     * This MutableSharedFlow has no replay or buffer. An event emitted while no collector is
     * subscribed is dropped, and emit suspends until current subscribers take it. events exposes
     * the flow read-only to the screen.
     */
    val sharedEvents = MutableSharedFlow<PhoneSignUpEvent>()
    val _uiEvent = sharedEvents
    val events = sharedEvents.asSharedFlow()

    init {
        // The collector starts when the view model is built and runs until viewModelScope is
        // cancelled.
        viewModelScope.launch { LoginFlowCollector(this@PhoneSignInViewModel).collect() }
    }


    //重置为中国
    fun resetCountryToChina() {
        // This sets the dialing code 86 together with the localized China name and its fixed id.
        // It runs when location permission is refused and no country has been chosen.
        mutableState.value = mutableState.value.copy(
            phoneCode = 86,
            curCountry = applicationContext.getString(R.string.HH_Country_China),
            curCountryId = 40
        )
    }


    /**
     * Each branch tests one event type and returns. Events that match no branch, and unfocus types
     * other than Account and Password, change nothing.
     */
    fun onEvent(event: PhoneVerifyCodeScreen) {
        // Losing focus hides that field's clear button. The Password type clears the flag for
        // verifyCode, which holds the password text.
        if (event is UnFocusEvent) {
            when (event.type) {
                UnFocusType.Account -> {
                    mutableState.value = mutableState.value.copy(isClearPhone = false)
                }

                UnFocusType.Password -> {
                    mutableState.value = mutableState.value.copy(isClearVerifyCode = false)
                }

                else -> {}
            }
            return
        }

        // The clear button shows only while the field has text, so typing "1" sets isClearPhone
        // true and deleting back to "" sets it false.
        if (event is ChangePhoneNumber) {
            if (event.phoneNumber.isNotEmpty()) {
                mutableState.value = mutableState.value.copy(
                    phoneNumber = event.phoneNumber,
                    isClearPhone = true,
                )
            } else {
                mutableState.value = mutableState.value.copy(
                    phoneNumber = event.phoneNumber,
                    isClearPhone = false,
                )
            }
            // Any edit clears a phone error that is showing, so an old error tip does not stay
            // under new input.
            if (mutableErrorState.value.isErrorPhoneNumber) {
                mutableErrorState.value = mutableErrorState.value.copy(
                    isErrorPhoneNumber = false,
                    phoneNumberErrorTips = ""
                )
            }
            return
        }

        // This mirrors the phone branch for the password field (verifyCode), its clear button and
        // its error.
        if (event is ChangeVerifyCode) {
            if (event.code.isNotEmpty()) {
                mutableState.value = mutableState.value.copy(
                    verifyCode = event.code,
                    isClearVerifyCode = true
                )
            } else {
                mutableState.value = mutableState.value.copy(
                    verifyCode = event.code,
                    isClearVerifyCode = false
                )
            }
            if (mutableErrorState.value.isErrorVerifyCode) {
                mutableErrorState.value = mutableErrorState.value.copy(
                    isErrorVerifyCode = false,
                    verifyCodeErrorTips = ""
                )
            }
            return
        }

        // The clear button empties the field, hides itself, and drops any phone error.
        if (event is ClearPhoneEvent) {
            mutableState.value = mutableState.value.copy(phoneNumber = "", isClearPhone = false)
            if (mutableErrorState.value.isErrorPhoneNumber) {
                mutableErrorState.value = mutableErrorState.value.copy(
                    isErrorPhoneNumber = false,
                    phoneNumberErrorTips = ""
                )
            }
            return
        }

        if (event is ClearCodeEvent) {
            mutableState.value = mutableState.value.copy(verifyCode = "", isClearVerifyCode = false)
            if (mutableErrorState.value.isErrorVerifyCode) {
                mutableErrorState.value = mutableErrorState.value.copy(
                    isErrorVerifyCode = false,
                    verifyCodeErrorTips = ""
                )
            }
            return
        }

        // Toggles the password's visibility.
        if (event is SignInEventSeven) {
            mutableState.value = mutableState.value.copy(
                isShowPassword = !mutableState.value.isShowPassword,
            )
            return
        }

        if (event is BackEvent3) {
            // This branch only launches ValidateAndSignIn with this view model and changes no
            // state itself.
            viewModelScope.launch { ValidateAndSignIn(this@PhoneSignInViewModel)() }
            return
        }

        // Closing the protocol dialog this way leaves isAgreementProtocol as it was, unlike
        // ShowDialogEvent, which also marks the protocol agreed.
        if (event is BackEvent2) {
            mutableState.value = mutableState.value.copy(
                isShowProtocolDialog = false,
            )
            return
        }

        if (event is ShowDialogEvent) {
            mutableState.value = mutableState.value.copy(
                isAgreementProtocol = true,
                isShowProtocolDialog = false,
            )
            return
        }

        // This flips the agreement checkbox, so two events in a row restore the first value.
        if (event is ResendEvent) {
            mutableState.value = mutableState.value.copy(
                isAgreementProtocol = !mutableState.value.isAgreementProtocol,
            )
            return
        }

        //以下是切换国家的所有状态，都在这里处理
        if (event is ChangeCountry) {
            // Choosing the country already shown changes nothing, not even picker visibility. A
            // different country toggles isShowCountryPicker and sets code, name and id together so
            // they stay matched.
            if (mutableState.value.curCountry != event.countryName) {
                mutableState.value = mutableState.value.copy(
                    isShowCountryPicker = !mutableState.value.isShowCountryPicker,
                    phoneCode = event.phoneCode,
                    curCountry = event.countryName,
                    curCountryId = event.countryID,
                )
            }
            return
        }

        if (event is NextStepEvent) {
            // The follow-up step runs as a coroutine, so onEvent returns before it ends.
            viewModelScope.launch { CheckCountryCodeChange(this@PhoneSignInViewModel)() }
            return
        }

        if(event is LocationGrantState){
            if(event.allGranted){
                // Only a full grant continues. A partial grant goes to the else branch like a
                // refusal.
                viewModelScope.launch { ObserveSignInFlows(this@PhoneSignInViewModel)() }
            }else{//说明是用户权限拒绝，未选国家时重置为中国
                // A country the user already chose is kept, and only an empty one falls back to
                // China.
                if(mutableState.value.curCountry.isEmpty()){
                    resetCountryToChina()
                }
            }
            return
        }

        if(event is AuthorizeAgreementState){
            if(event.agreed){
                // The app instance is passed to a4_2.K only when the user agrees.
                a4_2.K(applicationContext)
            }else{//说明是用户选择不同意
               // On refusal the picker is hidden at once, before the tip is emitted in a
               // coroutine.
               mutableState.value = mutableState.value.copy(
                   isShowCountryPicker = false,
               )
                viewModelScope.launch { EmitPermissionFailedTip(this@PhoneSignInViewModel)() }
            }
            return
        }
    }

    /**
     * The caller supplies the device ids and shows the loading flag. Every result branch here sets
     * isShowLoading false and emits one event on the event flow.
     */
    suspend fun signInWithPhone(
        phone: String,
        code: String,
        countryCode: Int,
        deviceId: String,
        oldDeviceId: String
    ) {
        // The password is RSA-encrypted before it reaches the request, so plain text is never
        // passed to the API call.
        val password = encryptWithRsa(code)
        // safeApiCall wraps the request and returns NetworkSuccess or NetworkError, which the when
        // below handles.
        val result: NetworkResult<*> = safeApiCall {
            apiService.getVerifyCodeSignIn(
                countryCode = countryCode,
                phone = phone,
                password = password,
                deviceId = deviceId,
                oldDeviceId = oldDeviceId
            )
        }
        when (result) {
            is NetworkSuccess -> {
                val baseResponse = result.data as BaseResponse<*>
                // An HTTP success still needs a body code of 200. Any other code counts as a
                // failure, and its server message is shown.
                if (baseResponse.code == 200) {
                    // The stored profile is deleted before the new one is saved, and the session
                    // manager is refreshed only after the save.
                    userProfileUseCase.deleteProfile.runRoomTransaction()
                    val tmpProfile = baseResponse.data as UserProfileBean
                    userProfileUseCase.insertProfile.saveUserProfile(tmpProfile)
                    userProfileManager.refreshProfile()
                    mutableState.value = mutableState.value.copy(
                        isShowLoading = false
                    )
                    // The success event is emitted last, after storage and state updates.
                    _uiEvent.emit(ConnectedMessage)
                } else {
                    mutableState.value = mutableState.value.copy(
                        isShowLoading = false
                    )
                    _uiEvent.emit(MessageEvent(baseResponse.message))
                }
            }

            is NetworkError -> {
                mutableState.value = mutableState.value.copy(
                    isShowLoading = false
                )
                // A transport failure shows the error's message as text, converted with
                // toString().
                _uiEvent.emit(MessageEvent(result.error.message.toString()))
            }
        }
    }


}
