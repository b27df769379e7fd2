/*
 * Validates the profile form before saving. An empty nickname or birthday emits a prompt message
 * and stops. Otherwise loading is shown, the birthday text is turned into epoch milliseconds, and
 * the view model saves the profile.
 */
package com.velronor.ui.sign.signup.profile

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.MessageEvent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class SubmitValidationLambda(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke() {
        // The nickname is checked first, so when both fields are empty only the nickname prompt is
        // emitted.
        if (viewModel._formState.value.nickname.isEmpty()) {
            viewModel._eventFlow.emit(
                MessageEvent(
                    viewModel.applicationContext.getString(R.string.HH_Me_Profile_NicknamePlaceHolder)
                )
            )
            return
        }
        if (viewModel._formState.value.birthday.isEmpty()) {
            viewModel._eventFlow.emit(
                MessageEvent(
                    viewModel.applicationContext.getString(R.string.HH_Account_BirthdayChoose)
                )
            )
            return
        }

        viewModel._formState.value =
            viewModel.formState.value.copy(
                isShowLoading = true
            )

        // Parsing uses the view model's birthdayPattern; a parse failure is logged and yields
        // null.
        val date: Date? = try {
            SimpleDateFormat(viewModel.birthdayPattern).parse(viewModel._formState.value.birthday)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        // An unparseable birthday is sent as 0 rather than stopping the save.
        val birthdayStamp = date?.time ?: 0L

        val sex = viewModel._formState.value.sex
        val nickname = viewModel._formState.value.nickname
        val imagePath = viewModel._formState.value.imagePath

        viewModel.saveProfile(birthdayStamp, nickname, sex, imagePath)

    }
}
