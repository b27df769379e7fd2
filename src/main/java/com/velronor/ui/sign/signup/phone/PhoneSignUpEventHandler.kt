/*
 * Adapts untyped UI callbacks into view-model work: each handler is built with a caseIndex that
 * fixes which action it performs on every value it receives. Indexes 0 to 4 cast the value and
 * forward it as a typed event to onEvent. The other indexes edit the country fields of formState,
 * either filling a default country when none is set or looking a chosen name up in the country
 * groups.
 */
package com.velronor.ui.sign.signup.phone

import com.jalsanor.gopro.R
import com.velronor.sign.bean.CountryInfoBean
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType

/**
 * Any index outside 0 to 7 runs the same default fill as case 5, but without casting the value.
 */
class PhoneSignUpEventHandler(
    private val viewModel: SignUpPhoneViewModel,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            // Each cast throws ClassCastException if the value has another type, so index and
            // value type must match.
            0 -> viewModel.onEvent(UnFocusEvent(it as UnFocusType))
            1 -> viewModel.onEvent(ChangePhoneNumber(it as String))
            2 -> viewModel.onEvent(ChangePassword(it as String))
            3 -> viewModel.onEvent(ChangeVerifyPassword(it as String))
            4 -> viewModel.onEvent(ChangeVerifyCode(it as String))
            5 -> {
                it as String
                // Only fills in when no country is chosen, so an existing choice is kept; it
                // stores ID 40 and code 86 with the name from a string resource.
                if (viewModel.formState.value.curCountry.isEmpty()) {
                    viewModel.formState.value = viewModel.currentFormState.value.copy(
                        countryID = 40,
                        curCountry = viewModel.context.getString(R.string.HH_Country_China),
                        phoneCode = 86
                    )
                }
            }
            6 -> {
                val countryName = it as String
                // Choosing the country that is already current does nothing.
                if (countryName != viewModel.formState.value.curCountry) {
                    var countryInfo: CountryInfoBean? = null
                    // Scans every group; if several groups hold the same name, the match from the
                    // last group wins because the loop never stops early.
                    viewModel.formState.value.countries.forEach { (_, countries) ->
                        countries.find { item -> item.name == countryName }?.let { found ->
                            countryInfo = found
                        }
                    }
                    // A match replaces ID, name and code together, copying currentFormState and
                    // writing the result to formState.
                    countryInfo?.let { info ->
                        viewModel.formState.value = viewModel.currentFormState.value.copy(
                            countryID = info.id,
                            curCountry = countryName,
                            phoneCode = info.phoneCode
                        )
                    } ?: run {
                        // An unknown name falls back to selectChinaCountry only while no country
                        // is set.
                        if (viewModel.formState.value.curCountry.isEmpty()) {
                            viewModel.selectChinaCountry()
                        }
                    }
                }
            }
            7 -> {
                if (viewModel.formState.value.curCountry.isEmpty()) {
                    viewModel.selectChinaCountry()
                }
            }
            else -> {
                if (viewModel.formState.value.curCountry.isEmpty()) {
                    viewModel.formState.value = viewModel.currentFormState.value.copy(
                        countryID = 40,
                        curCountry = viewModel.context.getString(R.string.HH_Country_China),
                        phoneCode = 86
                    )
                }
            }
        }
    }
}
