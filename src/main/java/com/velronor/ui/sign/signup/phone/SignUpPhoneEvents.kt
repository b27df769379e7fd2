package com.velronor.ui.sign.signup.phone

object PhoneStepEvent : PhoneSignUpEvent()

object PhoneClearEvent : PhoneSignUpEvent()

object PhoneCountryPickEvent : PhoneSignUpEvent()

object PhoneLoginEvent : PhoneSignUpEvent()

object PhoneResendEvent : PhoneSignUpEvent()

object PhoneCodeSentEvent : PhoneSignUpEvent()

object PhoneBackEvent : PhoneSignUpEvent()

object PhoneSkipEvent : PhoneSignUpEvent()

object PhoneNextEvent : PhoneSignUpEvent()

object PhoneTermsEvent : PhoneSignUpEvent()

object PhoneDoneEvent : PhoneSignUpEvent()

object PhonePrivacyEvent : PhoneSignUpEvent()

object ClearPhoneNumber : PhoneSignUpEvent()

object ClearVerifyCode : PhoneSignUpEvent()

object ClearPassword : PhoneSignUpEvent()

object ClearVerifyPassword : PhoneSignUpEvent()

/** Sign-in or sign-up finished and the profile is stored. */
object ConnectedMessage : PhoneSignUpEvent()

/**
 * Asks the bind-device screen to start scanning for gimbals: the ConnectedMessage that
 * connectStatusLambda sends when no gimbal is linked.
 */
typealias StartScan = ConnectedMessage
