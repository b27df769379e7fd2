package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.sign.bean.CountryInfoBean

/** Form state shared by the phone/email sign-in and bind-phone screens. */
data class PhoneVerifyUiState(
    val phoneCode: Int = 0,
    val curCountry: String = "",
    val curCountryId: Int = 0,
    val phoneNumber: String = "",
    val smsId: String = "",
    val verifyCode: String = "",
    val countdown: Long = 0L,
    val isSendVerifyCode: Boolean = false,
    val isClearPhone: Boolean = false,
    val isClearVerifyCode: Boolean = false,
    val isAgreementProtocol: Boolean = false,
    val isShowProtocolDialog: Boolean = false,
    val isShowPassword: Boolean = false,
    val isShowCountryPicker: Boolean = false,
    val isShowLoading: Boolean = false,
    val countries: List<Pair<String, List<CountryInfoBean>>> = emptyList(),
    val isAgreeOpenLocation: Boolean = false,
    val email: String = "",
    val password: String = "",
    val isNeedClearPassword: Boolean = false,
) {
    companion object {
        /**
         * Positional copy of the first sixteen fields; a set bit in [mask] keeps the current value
         * of that field, the other fields are kept as they are.
         */
        @JvmStatic
        fun copyWithDefaults(
            state: PhoneVerifyUiState,
            phoneCode: Int, curCountry: String?, curCountryId: Int, phoneNumber: String?,
            smsId: String?, verifyCode: String?, countdown: Long,
            isSendVerifyCode: Boolean, isClearPhone: Boolean, isClearVerifyCode: Boolean,
            isAgreementProtocol: Boolean, isShowProtocolDialog: Boolean, isShowPassword: Boolean,
            isShowCountryPicker: Boolean, isShowLoading: Boolean, countries: List<Pair<String, List<CountryInfoBean>>>?,
            mask: Int
        ): PhoneVerifyUiState {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return state.copy(
                phoneCode = if (keep(0)) state.phoneCode else phoneCode,
                curCountry = if (keep(1)) state.curCountry else curCountry ?: "",
                curCountryId = if (keep(2)) state.curCountryId else curCountryId,
                phoneNumber = if (keep(3)) state.phoneNumber else phoneNumber ?: "",
                smsId = if (keep(4)) state.smsId else smsId ?: "",
                verifyCode = if (keep(5)) state.verifyCode else verifyCode ?: "",
                countdown = if (keep(6)) state.countdown else countdown,
                isSendVerifyCode = if (keep(7)) state.isSendVerifyCode else isSendVerifyCode,
                isClearPhone = if (keep(8)) state.isClearPhone else isClearPhone,
                isClearVerifyCode = if (keep(9)) state.isClearVerifyCode else isClearVerifyCode,
                isAgreementProtocol = if (keep(10)) state.isAgreementProtocol else isAgreementProtocol,
                isShowProtocolDialog = if (keep(11)) state.isShowProtocolDialog else isShowProtocolDialog,
                isShowPassword = if (keep(12)) state.isShowPassword else isShowPassword,
                isShowCountryPicker = if (keep(13)) state.isShowCountryPicker else isShowCountryPicker,
                isShowLoading = if (keep(14)) state.isShowLoading else isShowLoading,
                countries = if (keep(15)) state.countries else countries ?: emptyList(),
            )
        }
    }
}
