/*
 * Holds the user profile screen state and refreshes it from the profile API. Construction launches
 * profileFlow in viewModelScope. loadProfile fetches the profile and fills blank fields with
 * fallbacks taken from resources or the current state. It then formats the birthday, publishes a
 * copied UI state, and replaces the stored profile through the use case before asking the session
 * manager to refresh. A network failure becomes a message event on a shared flow instead of a
 * state change.
 */
package com.velronor.ui.userprofile

import com.velronor.network.safeApiCall
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalsanor.gopro.Hilt_GoProApp
import com.jalsanor.gopro.R
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.sign.bean.InterestBean
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.countrymanage.CountryManager
import com.velronor.ui.sign.signin.phonepassword.PhonePasswordDefaultsProvider
import com.velronor.ui.sign.signup.phone.MessageEvent
import api.UpdateApi
import api.UserProfileApiService
import user.profile.UserProfileUseCase

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UserProfileViewModel(
    internal val service: UserProfileApiService,
    private val uploadService: UpdateApi,
    internal val countryManager: CountryManager,
    internal val useCase: UserProfileUseCase,
    private val userProfileManager: UserSessionManager,
    private val applicationContext: Hilt_GoProApp
) : ViewModel() {

    internal var job: Job? = null

    internal val uiState = mutableStateOf(
        UserProfileUIStatus(
            null,
            0,
            "",
            0,
            0,
            "",
            "",
            LocalDate.now(),
            false,
            false,
            false,
            false,
            true,
            false,
            false,
            false,
            false,
            emptyList()
        )
    )
    /**
     * Read-only view of the same mutableStateOf instance that uiState and mutableUiState point to,
     * so writes through either are seen here.
     */
    val stateHolder: State<UserProfileUIStatus> = uiState
    val mutableUiState = uiState
    val context: Hilt_GoProApp get() = applicationContext

    /**
     * Interests from each successful load are appended here. The list is then saved through
     * UserSessionManager whenever it is non-empty.
     */
    private val interests: MutableList<InterestBean> = mutableListOf()
    private val events = MutableSharedFlow<MessageEvent>()

    private val birthdayPattern = "yyyy-MM-dd"

    private val defaults = lazy(PhonePasswordDefaultsProvider(12))

    init {
        viewModelScope.launch {
            profileFlow()
        }
    }

    internal suspend fun loadProfile() {
        // The when branches on the wrapped result: success carries the response body in data, and
        // failure carries a throwable.
        when (val result = safeApiCall {
            service.getUserProfile()
        }) {
            is NetworkSuccess -> {
                val profileBean = result.data
                // Any body code other than 200 returns early, leaving both the UI state and the
                // stored profile untouched.
                if (profileBean.code != 200) return

                val bean = profileBean.data

                // Both null and empty introductions fall back to the slogan string, because takeIf
                // yields null unless the text is non-empty.
                bean.introduction =
                    bean.introduction.takeIf { it?.isNotEmpty() == true } ?: applicationContext.getString(
                        R.string.HH_Me_Slogan
                    )

                bean.countryName = bean.countryName.takeIf { it?.isNotEmpty() == true }
                    ?: uiState.value.curCountry

                // openId is rewritten to a display label. Any non-null value becomes the bound
                // string, and null becomes an empty string.
                val willbind = bean.openId?.let { applicationContext.getString(R.string.HH_Me_Profile_Bound) }.orEmpty()
                bean.openId = willbind

                // A null or empty token from the server keeps the token already in the current
                // state, or an empty string if there is none.
                bean.token = bean.token?.takeIf { it.isNotEmpty() }
                    ?: uiState.value.bean?.token.orEmpty()

                // Zero means no birthday and gives an empty string. Any other value is read as
                // epoch milliseconds and formatted with birthdayPattern in the default time zone.
                val birthsday =
                    if (bean.birthday == 0L) ""
                    else SimpleDateFormat(birthdayPattern).format(Date(bean.birthday))
                interests.addAll(bean.interest.orEmpty())

                // A different account: clear the stored profile first
                if (bean.id != uiState.value.bean?.id) {
                    useCase.deleteProfile.runRoomTransaction()
                }

                // localDate follows birthday: an empty birthday gives today, otherwise the same
                // milliseconds are converted to a date in the system zone.
                uiState.value = stateHolder.value.copy(
                    bean = bean,
                    birthday = birthsday,
                    localDate =
                    if (birthsday.isEmpty()) LocalDate.now()
                    else Instant.ofEpochMilli(bean.birthday)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                )

                useCase.deleteProfile.runRoomTransaction()
                // Saves the bean just published to the state, after the delete above, so the
                // stored copy matches what the screen now shows.
                useCase.insertProfile.saveUserProfile(
                    uiState.value.bean!!
                )
                userProfileManager.refreshProfile()

                if (interests.isNotEmpty()) UserSessionManager.saveInterestList(applicationContext, interests.toList())
            }

            is NetworkError -> {
                // A null exception message becomes the text "null" through toString.
                events.emit(MessageEvent(result.throwable.message.toString()))
            }
        }
    }
}
