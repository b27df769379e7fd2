package com.velronor.ui.sign.signup.profile

/** The profile dialog a dismiss event closes. */
enum class DialogType {
    Image,
    Birthday,
    Sex
}

object ProfileRetryEvent : ProfileEvent()

object ProfileCancelEvent : ProfileEvent()

object ProfileSubmitEvent : ProfileEvent()

object ProfileSkipEvent : ProfileEvent()

object ProfileNextEvent : ProfileEvent()

object HideLoading : ProfileEvent()

object CancelRequested : ProfileEvent()
