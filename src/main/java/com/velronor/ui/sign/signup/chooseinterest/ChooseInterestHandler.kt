package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.UserProfileApiService
import com.jalsanor.gopro.Hilt_GoProApp
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.network.safeApiCall
import com.velronor.sign.bean.InterestBean
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** View model of the choose-interest screen: the offered interests and the user's choice. */
@HiltViewModel
class ChooseInterestHandler @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val context: Hilt_GoProApp,
    val userSessionManager: UserSessionManager,
    val languageService: UserProfileApiService
) : ViewModel() {

    val mutableUiState = mutableStateOf(ChooseInterestUiState(false, false, false))
    val uiState: State<ChooseInterestUiState> = mutableUiState

    /** Offered interests; [InterestBean.isChoose] marks the chosen ones. */
    val interests: SnapshotStateList<InterestBean> = mutableStateListOf()

    /** True once the list has been loaded from the server. */
    var isLoaded = false

    /** Sign-up shows Skip/Next; editing an existing profile shows Save. */
    val isSignUp: Boolean = savedStateHandle.get<Boolean>("isSignUp") ?: true

    /** True while the shown choice equals the saved one. */
    var isComplete = true
        private set

    val selectedInterests: List<InterestBean> get() = interests.filter { it.isChoose }

    private val _events = MutableSharedFlow<PhoneSignUpEvent>()
    val events: SharedFlow<PhoneSignUpEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch { LoadInterestsLambda() }
    }

    fun handle(event: ChooseInterestEvent) {
        when (event) {
            is ChooseLabel -> {
                val item = interests.getOrNull(event.index) ?: return
                interests[event.index] = item.copy(isChoose = !item.isChoose)
                isComplete = false
            }

            is SaveModifyState -> {
                mutableUiState.value = ChooseInterestUiState.copy(uiState.value, false, false, false, 5)
                if (event.isSaving) {
                    viewModelScope.launch { applySelection(selectedInterests) }
                } else {
                    viewModelScope.launch { _events.emit(ConnectedMessage) }
                }
            }

            ChooseInterestEvent.Proceed -> {
                if (isComplete) {
                    viewModelScope.launch { _events.emit(ConnectedMessage) }
                } else if (isSignUp) {
                    viewModelScope.launch { applySelection(selectedInterests) }
                } else {
                    mutableUiState.value = ChooseInterestUiState.copy(uiState.value, false, true, false, 5)
                }
            }
        }
    }

    fun dispatch(event: ChooseInterestEvent) = handle(event)

    fun onEvent(event: ChooseInterestEvent) = handle(event)

    /** Fetches the offered interests and marks the ones the user chose before. */
    suspend fun refreshState() {
        val saved = interests.filter { it.isChoose }.map { it.id }.toSet()
        when (val result = safeApiCall { FetchInterestsLambda(Locale.getDefault().language) }) {
            is NetworkSuccess -> {
                val body = result.value
                if (body.code == 200) {
                    interests.clear()
                    interests.addAll(body.data.lists.map { it.copy(isChoose = it.id in saved) })
                    isLoaded = true
                } else {
                    _events.emit(MessageEvent(body.message))
                }
            }

            is NetworkError -> _events.emit(MessageEvent(result.exception.message.toString()))
        }
        mutableUiState.value = ChooseInterestUiState.copy(uiState.value, false, false, false, 3)
    }

    /** Stores [selection] as the user's interests and moves on. */
    suspend fun applySelection(selection: List<InterestBean>) {
        mutableUiState.value = ChooseInterestUiState.copy(uiState.value, false, false, true, 3)
        UserSessionManager.saveInterestList(context, selection)
        isComplete = true
        mutableUiState.value = ChooseInterestUiState.copy(uiState.value, true, false, false, 0)
        _events.emit(ConnectedMessage)
    }
}
