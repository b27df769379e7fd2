package com.velronor.ui.sign.signin.phonepassword

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanor.gopro.Hilt_GoProApp
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.r3_2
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
import com.velronor.ui.sign.signin.phoneverifycode.ChangeCountryEvent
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
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.utils.transformRsaForAccount
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import user.profile.UserProfileUseCase
import tf.AccountApiService
import tf.UserProfileApiService

class PhoneSignInViewModel(
    private val applicationContext: Hilt_GoProApp,
    private val wxSignUseCase: WechatLogin,
    private val userProfileManager: UserSessionManager,
    private val countryManager: CountryManager,
    private val userProfileUseCase: UserProfileUseCase,
    private val apiService: AccountApiService,
    private val userProfileApiService: UserProfileApiService
) : ViewModel() {

    private val _state = mutableStateOf(PhoneVerifyUiState())
    val state = _state

    private val _errorState = mutableStateOf(PhoneCodeSignInErrorUiState())
    val errorState = _errorState

    /**
     * No replay and no buffer: emit waits for current collectors, and an event emitted while
     * nothing collects is lost.
     */
    private val _sharedEvent = MutableSharedFlow<PhoneSignUpEvent>()
    val sharedEvent = _sharedEvent.asSharedFlow()

    init {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch { CallbackDispatcher(this@PhoneSignInViewModel) }
    }


    //重置为中国
    fun resetCountryToChina() {
        // Code, name and ID are set in one copy so they never disagree.
        _state.value = _state.value.copy(
            countryCode = 86,
            curCountry = applicationContext.getString(R.string.HH_Country_China),
            countryID = 40
        )
    }


    /**
     * Each branch returns, so an event is handled at most once; unmatched events do nothing.
     */
    fun onEvent(event: PhoneVerifyCodeScreen) {
        if (event is UnFocusEvent) {
            when (event.type) {
                // Account maps to the phone field and Password to the code field; other focus
                // types are ignored.
                InputFocusType.Account -> {
                    _state.value = _state.value.copy(isFocusOnPhoneNumber = false)
                }

                InputFocusType.Password -> {
                    _state.value = _state.value.copy(isFocusOnVerifyCode = false)
                }

                else -> {}
            }
            return
        }

        if (event is ChangePhoneNumber) {
            // Focus follows content: a non-empty value marks the field focused, an empty one
            // clears focus.
            if (event.phoneNumber.isNotEmpty()) {
                _state.value = _state.value.copy(
                    phoneNumber = event.phoneNumber,
                    isFocusOnPhoneNumber = true,
                )
            } else {
                _state.value = _state.value.copy(
                    phoneNumber = event.phoneNumber,
                    isFocusOnPhoneNumber = false,
                )
            }
            // Any edit drops the error, so a stale message disappears as soon as the user types.
            if (_errorState.value.isErrorPhoneNumber) {
                _errorState.value = _errorState.value.copy(
                    isErrorPhoneNumber = false,
                    errorPhoneNumberMsg = ""
                )
            }
            return
        }

        if (event is ChangeVerifyCode) {
            if (event.code.isNotEmpty()) {
                _state.value = _state.value.copy(
                    verifyCode = event.code,
                    isFocusOnVerifyCode = true
                )
            } else {
                _state.value = _state.value.copy(
                    verifyCode = event.code,
                    isFocusOnVerifyCode = false
                )
            }
            if (_errorState.value.isErrorVerifyCode) {
                _errorState.value = _errorState.value.copy(
                    isErrorVerifyCode = false,
                    errorVerifyCodeMsg = ""
                )
            }
            return
        }

        if (event is ClearPhoneEvent) {
            _state.value = _state.value.copy(phoneNumber = "", isFocusOnPhoneNumber = false)
            if (_errorState.value.isErrorPhoneNumber) {
                _errorState.value = _errorState.value.copy(
                    isErrorPhoneNumber = false,
                    errorPhoneNumberMsg = ""
                )
            }
            return
        }

        if (event is ClearCodeEvent) {
            _state.value = _state.value.copy(verifyCode = "", isFocusOnVerifyCode = false)
            if (_errorState.value.isErrorVerifyCode) {
                _errorState.value = _errorState.value.copy(
                    isErrorVerifyCode = false,
                    errorVerifyCodeMsg = ""
                )
            }
            return
        }

        // Toggles visibility, while ShowDialogEvent below forces it on.
        if (event is SignInEventSeven) {
            _state.value = _state.value.copy(
                isShowPassword = !_state.value.isShowPassword,
            )
            return
        }

        if (event is BackEvent3) {
            viewModelScope.launch { ValidateAndSignIn() }
            return
        }

        if (event is BackEvent2) {
            _state.value = _state.value.copy(
                isNeedClearPassword = false,
            )
            return
        }

        if (event is ShowDialogEvent) {
            _state.value = _state.value.copy(
                isShowPassword = true,
                isNeedClearPassword = false,
            )
            return
        }

        // Each event flips the agreement flag, so duplicate events cancel out.
        if (event is ResendEvent) {
            _state.value = _state.value.copy(
                isAgreementProtocol = !_state.value.isAgreementProtocol,
            )
            return
        }

        //以下是切换国家的所有状态，都在这里处理
        if (event is ChangeCountryEvent) {
            // Picking the country already shown changes nothing, not even picker visibility;
            // otherwise the picker is toggled, not forced closed.
            if (_state.value.curCountry != event.countryName) {
                _state.value = _state.value.copy(
                    isShowCountryPicker = !_state.value.isShowCountryPicker,
                    countryCode = event.phoneCode,
                    curCountry = event.countryName,
                    countryID = event.countryID,
                )
            }
            return
        }

        if (event is NextStepEvent) {
            viewModelScope.launch { CheckCountryCodeChange() }
            return
        }

        if(event is LocationGrantState){
            if(event.allGranted){
                viewModelScope.launch { ObserveSignInFlows() }
            }else{//说明是用户权限拒绝，未选国家时重置为中国
                // After a denied permission the China default applies only when no country is
                // chosen yet; an existing choice is kept.
                if(_state.value.curCountry.isEmpty()){
                    resetCountryToChina()
                }
            }
            return
        }

        if(event is AuthorizeAgreementState){
            if(event.agreed){
                a4_2.K(applicationContext)
            }else{//说明是用户选择不同意
               // Declining closes the country picker before the tip is sent.
               _state.value = _state.value.copy(
                   isShowCountryPicker = false,
               )
                viewModelScope.launch { EmitPermissionFailedTip() }
            }
            return
        }
    }

    /**
     * Every outcome clears isShowLoading; nothing here sets it, so the caller is expected to have
     * raised it.
     */
    suspend fun signInWithPhone(
        phoneNumber: String,
        verifyCode: String,
        countryCode: Int,
        profileId: String,
        verifyType: String
    ) {
        // The request carries the transformed code, never the raw input, so the raw code does not
        // leave this method.
        val password = verifyCode.transformRsaForAccount()
        val result: NetworkResult = r3_2.d {
            apiService.getVerifyCodeSignIn(
                countryCode = countryCode,
                phone = phoneNumber,
                password = password,
                verifyType = verifyType,
                loginType = profileId
            )
        }
        when (result) {
            is NetworkSuccess -> {
                // The cast is unchecked: a success payload that is not a BaseResponse throws here
                // rather than reaching the else branch.
                val baseResponse = result.data as BaseResponse
                // Only code 200 counts as signed in; any other code shows the server's message and
                // leaves the stored profile alone.
                if (baseResponse.code == 200) {
                    userProfileUseCase.deleteProfile.runRoomTransaction()
                    val tmpProfile = baseResponse.data as UserProfileBean
                    // The new profile is saved before refreshProfile, so the session manager
                    // rebuilds from the profile just returned.
                    userProfileUseCase.insertProfile.saveUserProfile(tmpProfile)
                    userProfileManager.refreshProfile()
                    // Loading is cleared before the event goes out, so the screen never reacts to
                    // ConnectedMessage while still showing the spinner.
                    _state.value = _state.value.copy(
                        isShowLoading = false
                    )
                    _sharedEvent.emit(ConnectedMessage)
                } else {
                    _state.value = _state.value.copy(
                        isShowLoading = false
                    )
                    _sharedEvent.emit(MessageEvent(baseResponse.message))
                }
            }

            is NetworkError -> {
                _state.value = _state.value.copy(
                    isShowLoading = false
                )
                // A null error message becomes the text "null" through toString().
                _sharedEvent.emit(MessageEvent(result.error.message.toString()))
            }
        }
    }


}
