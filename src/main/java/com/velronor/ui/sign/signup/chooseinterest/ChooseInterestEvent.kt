package com.velronor.ui.sign.signup.chooseinterest

/** Events of the choose-interest screen. */
abstract class ChooseInterestEvent {
    /** Save the selection and continue. */
    object Proceed : ChooseInterestEvent()
}
