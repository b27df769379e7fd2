/*
 * Connects the phone sign-in screen's input callbacks to the view model. Phone number, verify code
 * and unfocus changes go out as events through onEvent. The country callbacks instead write
 * viewModel.state.value directly, as copies of viewModel.uiState.value. The toggle, detect and
 * init callbacks act only while curCountry is empty, so an earlier selection is never replaced by
 * them. The index overload builds a full action set and returns one of its callbacks.
 */
package com.velronor.ui.sign.signin.phonepassword

import com.jalsanor.gopro.R
import com.velronor.sign.bean.CountryInfoBean
import com.velronor.ui.sign.signin.phoneverifycode.ChangePhoneNumber
import com.velronor.ui.sign.signin.phoneverifycode.ChangeVerifyCode
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusEvent

// 创建 PhonePasswordActions
internal fun PhonePasswordActions(viewModel: PhoneSignInViewModel): PhoneSigninActionsV2 {
    return PhoneSigninActionsV2(
        onPhoneNumberChange = { phoneNumber ->
            viewModel.onEvent(ChangePhoneNumber(phoneNumber))
        },
        onVerifyCodeChange = { verifyCode ->
            viewModel.onEvent(ChangeVerifyCode(verifyCode))
        },
        onUnFocusChange = { unFocusEvent ->
            viewModel.onEvent(UnFocusEvent(unFocusEvent))
        },
        onCountryOption = { countryName ->
            if(countryName!= viewModel.state.value.curCountry) {
                // Every group is searched. Within a group the first bean with that name is taken,
                // and a match in a later group overwrites an earlier one, so the last group
                // holding the name wins.
                var find: CountryInfoBean? = null
                viewModel.state.value.countries.forEach { ls ->
                    ls.second.find {
                        it.name == countryName
                    }?.let { find = it }
                }
                // Example: with countries = [("A", [x]), ("B", [y])] and countryName = y.name,
                // find is y, so phone code, name and id all come from y while the list stays.
                find?.let { ele ->
                    viewModel.state.value = viewModel.uiState.value.copy(
                        phoneCode = ele.phoneCode,
                        curCountry = ele.name,
                        curCountryId = ele.id
                    )
                } ?: run {
                    // No bean has that name. Only when nothing is selected yet does it fall back
                    // to China; otherwise the current selection stays.
                    if (viewModel.state.value.curCountry.isEmpty()) {
                        viewModel.resetCountryToChina()
                    }
                }
            }
        },
        onToggleAreaPop = {
            if (viewModel.state.value.curCountry.isEmpty()) {
                viewModel.resetCountryToChina()
            }
        },
        onDetectCountry = {
            if (viewModel.state.value.curCountry.isEmpty()) {
                // Same fallback as onInitVersions, written inline rather than through
                // resetCountryToChina.
                viewModel.state.value = viewModel.uiState.value.copy(
                    phoneCode = 86,
                    curCountry = viewModel.applicationContext.getString(
                        R.string.HH_Country_China),
                    curCountryId = 40
                )
            }
        },
        onInitVersions = {
            if (viewModel.state.value.curCountry.isEmpty()) {
                viewModel.state.value = viewModel.uiState.value.copy(
                    phoneCode = 86,
                    curCountry = viewModel.applicationContext.getString(
                        R.string.HH_Country_China),
                    curCountryId = 40
                )
            }
        }
    )
}

/** The callback at [index] of [PhonePasswordActions]: 0 phone, 1 code, 3 country name, 4 to 6 the China fallbacks. */
internal fun PhonePasswordActions(viewModel: PhoneSignInViewModel, index: Int): (String) -> Unit {
    // A new PhoneSigninActionsV2 is built on each call, though only one callback is returned.
    val actions = PhonePasswordActions(viewModel)
    // Indexes not listed, including 2 and anything above 5, return onInitVersions.
    return when (index) {
        0 -> actions.onPhoneNumberChange
        1 -> actions.onVerifyCodeChange
        3 -> actions.onCountryOption
        4 -> actions.onToggleAreaPop
        5 -> actions.onDetectCountry
        else -> actions.onInitVersions
    }
}
