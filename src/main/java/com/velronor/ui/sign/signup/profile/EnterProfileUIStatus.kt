package com.velronor.ui.sign.signup.profile

import java.time.LocalDate

/**
 * Describe  : 输入个人信息使用的状态
 */

data class EnterProfileUIStatus(
    val nickname: String,
    val sex: Int,
    val birthday: String,
    val imagePath: String,
    val localDate: LocalDate,
    val isShowSexDialog: Boolean,
    val isShowBirthdayDialog: Boolean,
    val isShowLoading: Boolean,
    val isShowImage: Boolean,
    val chooseSecret: Boolean,
    val chooseMale: Boolean,
    val chooseFemale: Boolean,
)
