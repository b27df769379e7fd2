/*
 * Holds the state of a profile form (nickname, sex, birthday, avatar and which dialog is open) and
 * turns UI events into state copies, uploads and a final save. The constructor seeds the form from
 * the session's stored profile. onEvent then routes each event; sex choices are kept as three
 * flags that become the committed sex only on ProfileSkipEvent. An avatar needs two calls:
 * uploadAvatar fetches an upload target, then uploadFileToUrl sends the file and stores the
 * returned file URL. CancelRequested passes the form to saveProfile, which on success copies the
 * values into the local profile database and emits ConnectedMessage; failures surface as
 * MessageEvent on events.
 */
package com.velronor.ui.sign.signup.profile

import com.velronor.network.safeApiCall
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.UpdateApi
import api.UserProfileApiService
import com.jalsanor.gopro.Hilt_GoProApp
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.utils.PhotoPermissionController
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import user.profile.UserProfileUseCase

class ProfileViewModel(
    internal val applicationContext: Hilt_GoProApp,
    val userProfileApiService: UserProfileApiService,
    val uploadService: UpdateApi,
    private val userProfileManager: UserSessionManager,
    private val userProfileUseCase: UserProfileUseCase
) : ViewModel() {

    /**
     * Initial form before init runs: nickname, birthday and image are empty, the sex field is 2
     * and the secret flag is chosen. Every change below replaces the whole value with a copy, so
     * each write is one state update for the UI.
     */
    internal val _formState = mutableStateOf(
        EnterProfileUIStatus(
            nickname = "",
            sex = 2,
            birthday = "",
            imagePath = "",
            localDate = LocalDate.now(),
            isShowSexDialog = false,
            isShowBirthdayDialog = false,
            isShowLoading = false,
            isShowImage = false,
            chooseSecret = true,
            chooseMale = false,
            chooseFemale = false,
        )
    )
    /**
     * Points at the same state object as _formState, so the UI sees every copy written in this
     * class.
     */
    val formState = _formState

    /**
     * Created with no replay or buffer, so an emit while nothing collects is dropped, and an emit
     * with collectors suspends until they take it.
     */
    internal val _eventFlow = MutableSharedFlow<PhoneSignUpEvent>()
    val events = _eventFlow.asSharedFlow()

    /**
     * Created only on the first ProfileNextEvent or HideLoading.
     */
    internal val messageHelper by lazy { PhotoPermissionController() }
    internal val birthdayPattern = "yyyy-MM-dd"

    init {
        // A missing profile or birthday falls back to 0, which still formats to the epoch date in
        // the device zone, so the birthday text is never empty after init.
        val defaultTime = userProfileManager.userProfile?.birthday ?: 0L
        val dateString = SimpleDateFormat("yyyy-MM-dd").format(Date(defaultTime))
        val nickname = userProfileManager.userProfile?.name ?: ""
        val avatar = userProfileManager.userProfile?.avatar ?: ""

        // localDate follows the stored birthday when there is one; otherwise it stays today until
        // a birthday is confirmed, and that is the date saved on CancelRequested.
        _formState.value = _formState.value.copy(
            birthday = dateString,
            localDate = if (defaultTime != 0L) LocalDate.parse(dateString) else _formState.value.localDate,
            nickname = nickname,
            imagePath = avatar
        )
    }

    /**
     * Each branch either copies state directly or launches work in viewModelScope; launched work
     * reads _formState when it runs, not when the event arrived.
     */
    fun onEvent(event: ProfileEvent) {
        when (event) {
            is ChangeNickname -> _formState.value =
                _formState.value.copy(nickname = event.nickname)

            is ChangeSex -> {
                // Only moves the selection flags; the committed sex field is set later by
                // ProfileSkipEvent.
                updateSexSelection(event.sex.value)
            }

            is ChangeImage -> {
                viewModelScope.launch {
                    // File(...).name keeps the last path segment, so "/storage/pics/me.jpg" is
                    // requested as "me.jpg", while the full path is used to read the bytes.
                    uploadAvatar(
                        File(event.image).name,
                        event.image
                    )
                }
            }

            is ProfileRetryEvent -> {
                // Resets the flags to the committed sex before toggling the dialog, so choices
                // left unconfirmed in the previous opening are discarded.
                updateSexSelection(_formState.value.sex)
                _formState.value =
                    _formState.value.copy(isShowSexDialog = !_formState.value.isShowSexDialog)
            }

            is ProfileCancelEvent ->
                _formState.value =
                    _formState.value.copy(isShowBirthdayDialog = !_formState.value.isShowBirthdayDialog)

            is ProfileSubmitEvent -> {
                _formState.value = _formState.value.copy(isShowImage = !_formState.value.isShowImage)
            }

            is ProfileSkipEvent -> {
                // Flag precedence is secret, then male, else female, so with all three flags false
                // this yields Female. Both branches below close the dialog; sex is rewritten only
                // when it differs.
                val sex = when {
                    _formState.value.chooseSecret -> Sex.Secret.value
                    _formState.value.chooseMale -> Sex.Male.value
                    else -> Sex.Female.value
                }
                if (sex != _formState.value.sex)
                    _formState.value =
                        _formState.value.copy(sex = sex, isShowSexDialog = false)
                else
                    _formState.value = _formState.value.copy(isShowSexDialog = false)

            }

            is ConfirmBirthday -> {
                val formatter = DateTimeFormatter.ofPattern(birthdayPattern)
                val selectData = event.date
                // Formatting and reparsing with birthdayPattern yields the same date. Midnight of
                // that day in the device zone is then compared in epoch milliseconds, so choosing
                // today passes and tomorrow is rejected.
                val dateString = selectData.format(formatter)
                val localDate = LocalDate.parse(dateString)
                val atStartOfDay =
                    localDate.atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond * 1000

                // A birthday in the future is rejected
                if (atStartOfDay > System.currentTimeMillis()) {
                    viewModelScope.launch {
                        // 生日选择未来时间
                        BirthdayErrorLambda(this@ProfileViewModel)()
                    }
                    // Returning here leaves the dialog open and the form untouched.
                    return
                }
                // The display string is built without zero padding, e.g. 2001-3-9, unlike the
                // yyyy-MM-dd text set in init; localDate keeps the real date for the save.
                _formState.value = _formState.value.copy(
                    birthday = "${event.date.year}-${event.date.monthValue}-${event.date.dayOfMonth}",
                    isShowBirthdayDialog = false,
                    localDate = LocalDate.of(
                        event.date.year,
                        event.date.monthValue,
                        event.date.dayOfMonth
                    )
                )
            }

            is ProfileNextEvent -> {
                // Posts the camera value, then closes the image dialog; HideLoading does the same
                // for the gallery value.
                messageHelper.postCameraValue(true)
                _formState.value = _formState.value.copy(isShowImage = false)
            }

            is HideLoading -> {
                messageHelper.postGalleryValue(true)
                _formState.value = _formState.value.copy(isShowImage = false)
            }

            is DismissDialog -> {
                when (event.type) {
                    DialogType.Image ->
                        _formState.value = _formState.value.copy(isShowImage = false)

                    DialogType.Birthday ->
                        _formState.value = _formState.value.copy(isShowBirthdayDialog = false)

                    DialogType.Sex ->
                        _formState.value = _formState.value.copy(isShowSexDialog = false)
                }
            }

            is ProfileToAuthorize ->
                if (event.agreement)
                    a4_2.K(applicationContext)
                else {
                    viewModelScope.launch {
                        // 无权限
                        PermissionFailedLambda(this@ProfileViewModel)()
                    }
                }

            is CancelRequested -> {
                viewModelScope.launch {

                    // Unlike ProfileSkipEvent, sex comes straight from the flags, so a choice not
                    // yet confirmed is saved too; with no flag set the value is 0.
                    val sex = when {
                        _formState.value.chooseSecret -> Sex.Secret.value
                        _formState.value.chooseMale -> Sex.Male.value
                        _formState.value.chooseFemale -> Sex.Female.value
                        else -> 0
                    }

                    // Packs localDate as yyyyMMdd and shifts it six decimal places: 2001-03-09
                    // becomes 20010309 * 1000000 = 20010309000000. The value comes from localDate,
                    // not from the birthday string.
                    val product = (_formState.value.localDate.year.toLong() * 10000 +
                            _formState.value.localDate.monthValue.toLong() * 100 +
                            _formState.value.localDate.dayOfMonth.toLong()) *
                            1000000L

                    // Only an uploaded URL (starting with http) is sent; a local path or an empty
                    // imagePath is saved as an empty avatar.
                    val avatar = if (_formState.value.imagePath.startsWith("http"))
                        _formState.value.imagePath
                    else ""

                    saveProfile(
                        birthday = product,
                        nickname = _formState.value.nickname,
                        sex = sex,
                        avatar = avatar
                    )
                }
            }
        }
    }

    /**
     * Only the three known Sex values change anything. Each one writes a copy with exactly one
     * flag true, and the write is skipped when that flag is already set.
     */
    private fun updateSexSelection(sex: Int) {
        when {
            sex == Sex.Secret.value -> {
                if (!_formState.value.chooseSecret)
                    _formState.value = _formState.value.copy(
                        chooseSecret = true,
                        chooseMale = false,
                        chooseFemale = false
                    )
            }

            sex == Sex.Male.value -> {
                if (!_formState.value.chooseMale)
                    _formState.value = _formState.value.copy(
                        chooseSecret = false,
                        chooseMale = true,
                        chooseFemale = false
                    )
            }

            sex == Sex.Female.value -> {
                if (!_formState.value.chooseFemale)
                    _formState.value = _formState.value.copy(
                        chooseSecret = false,
                        chooseMale = false,
                        chooseFemale = true
                    )
            }
        }
    }

    /**
     * First step of the avatar upload: asks the server for an upload target and uses only the
     * first list entry. An empty list ends here with no state change and no message.
     */
    internal suspend fun uploadAvatar(fileName: String, filePath: String) {
        when (val response = safeApiCall { userProfileApiService.getAvatarUploadUrl(fileName) }) {
            is NetworkSuccess -> {
                val code = response.response.code
                if (code == 200) {
                    val listData = response.response.data

                    val data = listData.list.firstOrNull()
                    // This address becomes imagePath once the upload in uploadFileToUrl succeeds.
                    val fielUrl = data?.fielUrl ?: ""
                    data?.run {
                        uploadFileToUrl(uploadUrl, filePath, fielUrl)
                    }
                } else {
                    _eventFlow.emit(MessageEvent(response.response.message))
                }
            }

            is NetworkError -> {
                _eventFlow.emit(MessageEvent(response.error.message.toString()))
            }
        }
    }


    /**
     * Sends the raw file bytes as application/octet-stream together with the user id. imagePath
     * changes only on HTTP 200, so a failed upload keeps the previous avatar; any exception thrown
     * during the call becomes a MessageEvent.
     */
    private suspend fun uploadFileToUrl(url: String, filePath: String, fileUrl: String) {
        val file = File(filePath)
        val requestBody = file.asRequestBody("application/octet-stream".toMediaType())
        try {
            val response = uploadService.uploadFile(
                url,
                requestBody,
                userProfileManager.getUserId()
            )
            if (response != null && response.code() == 200) {
                _formState.value = _formState.value.copy(imagePath = fileUrl)
            } else {
                _eventFlow.emit(MessageEvent(response.message()))
            }
        } catch (e: Exception) {
            _eventFlow.emit(MessageEvent(e.message.toString()))
        }
    }


    /**
     * Success needs both a NetworkSuccess and a body code of 200; any other result only emits a
     * MessageEvent.
     */
    internal suspend fun saveProfile(birthday: Long, nickname: String, sex: Int, avatar: String) {
        when (val response =
            safeApiCall {
                userProfileApiService.saveProfile(birthday, nickname, sex, avatar)
            }) {
            is NetworkSuccess -> {
                if (response.response.code == 200) {
                    // All four DAO writes are keyed by the current user id and run in order before
                    // refreshProfile; ConnectedMessage is emitted last, after loading is hidden.
                    val id = userProfileManager.getUserId()
                    // Store the saved values in the local profile database
                    userProfileUseCase.updateNickname.repository.dao.updateName(nickname, id)
                    userProfileUseCase.updateBirthday.repository.dao.updateBirthday(birthday, id)
                    userProfileUseCase.updateGender.repository.dao.updateSex(sex, id)
                    userProfileUseCase.updateAvatar.repository.dao.updateAvatar(avatar, id)
                    userProfileManager.refreshProfile()
                    _formState.value = _formState.value.copy(isShowLoading = false)
                    _eventFlow.emit(ConnectedMessage)
                } else {
                    _eventFlow.emit(MessageEvent(response.response.message))
                }
            }

            is NetworkError -> {
                _eventFlow.emit(MessageEvent(response.error.message.toString()))
            }
        }

    }
}
