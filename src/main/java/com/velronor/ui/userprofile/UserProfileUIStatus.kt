/*
 * Holds all values the user profile screen shows as one immutable snapshot. Changes are made with
 * copy, as applyProfile does for bean and curCountry.
 */
package com.velronor.ui.userprofile

import com.velronor.sign.bean.UserProfileBean

import java.time.LocalDate

/**
 * chooseSecret, chooseMale and chooseFemale are separate Booleans, so this class does not enforce
 * that only one is set.
 */
data class UserProfileUIStatus(
    val bean: UserProfileBean?,
    val curPhoneCode: Int,
    val curCountry: String,
    val curCountryID: Int,
    val type: Int,
    val birthday: String,
    val imageURL: String,
    val localDate: LocalDate,
    val isShowImage: Boolean,
    val isShowGenderDialog: Boolean,
    val isShowBirthday: Boolean,
    val isShowCountry: Boolean,
    val chooseSecret: Boolean,
    val chooseMale: Boolean,
    val chooseFemale: Boolean,
    val isShowSexDialog: Boolean,
    val isShowBirthdayDialog: Boolean,
    val countries: List<Any>
)
