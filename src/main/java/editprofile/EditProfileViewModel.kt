/*
 * Builds the edit-profile screen state from SavedStateHandle arguments. The edit type selects the
 * title and placeholder resources, and the passed text, URL-decoded, becomes the content.
 */
package editprofile

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.UserProfileApiService
import com.jalsanor.gopro.R
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableSharedFlow
import user.profile.UserProfileUseCase

class EditProfileViewModel(
    savedStateHandle: SavedStateHandle,
    userProfileUseCase: UserProfileUseCase,
    val profileService: UserProfileApiService,
) :
    ViewModel() {

    init {
        // Starts from blank defaults; an absent or unknown type keeps title and placeholder at 0.
        val uiStatus = mutableStateOf(EditProfileUIStatus(0, "", 0, 0, false, false, false))
        MutableSharedFlow<Any>()

        // 1 edits the nickname, 2 the introduction
        savedStateHandle.get<Int>("EditProfileType")?.let {
            when (it) {
                1 -> {

                    uiStatus.value = uiStatus.value.copy(
                        title = R.string.HH_Me_Profile_Nickname,
                        type = it,
                        placeholder = R.string.HH_Me_Profile_NicknamePlaceHolder,
                    )
                }

                2 -> {
                    uiStatus.value = uiStatus.value.copy(
                        title = R.string.HH_Me_Profile_Introduction,
                        type = it,
                        placeholder = R.string.HH_Me_Profile_IntroductionPlaceHolder,
                    )
                }
            }
        }

        // Decodes with UTF-8 form encoding, so "a%20b+c" becomes "a b c"; a malformed escape such
        // as "%zz" throws IllegalArgumentException.
        savedStateHandle.get<String>("EditInformation")?.let {
            uiStatus.value = uiStatus.value.copy(
                content = URLDecoder.decode(it, "UTF-8")
            )
            val type = URLDecoder.decode(it, "UTF-8")
        }
    }
}
