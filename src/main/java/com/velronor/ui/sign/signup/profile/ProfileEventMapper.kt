/*
 * Adapts a callback value to a profile event chosen by channelId: 0 confirms a birthday, 1
 * dismisses the authorize prompt, 2 changes sex, and any other id changes the nickname.
 */
package com.velronor.ui.sign.signup.profile

import java.time.LocalDate

class ProfileEventMapper(private val viewModel: ProfileViewModel, private val channelId: Int) :
    Function1<Any, Unit> {
    override fun invoke(localDate: Any) {

        // The value is cast to each channel's type, so a mismatched type throws
        // ClassCastException.
        when (channelId) {
            0 -> viewModel.onEvent(
                ConfirmBirthday(
                    date =
                    localDate as LocalDate
                )
            )
            // The dialog result value is ignored; the authorize prompt is always dismissed
            1 -> viewModel.onEvent(ProfileToAuthorize(false))
            2 -> viewModel.onEvent(ChangeSex(sex = localDate as Sex))
            else -> viewModel.onEvent(
                ChangeNickname(
                    nickname =
                    localDate as String
                )
            )
        }


    }
}
