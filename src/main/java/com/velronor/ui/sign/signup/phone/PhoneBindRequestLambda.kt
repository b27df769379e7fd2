package com.velronor.ui.sign.signup.phone

import com.velronor.sign.bean.body.BindVelronorBodyBean

/**
 * Sends binding request for phone account.
 */
suspend fun SignUpPhoneViewModel.phoneBindRequest(
    account: String,
    encryptedPassword: String,
    deviceNumber: String,
    deviceType: String,
    smsId: String,
    smsCode: String,
    phoneCode: Int,
    countryID: String,
    id: String
) = apiService.bindVelronorAccount(BindVelronorBodyBean(account, encryptedPassword, deviceNumber, deviceType, smsId, smsCode, phoneCode, countryID, id))
