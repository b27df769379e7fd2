/*
 * One case of ChooseCountryState that carries a single text message.
 */
package com.velronor.ui.sign.signup.choosecountry

data class Message (val message: String ) : ChooseCountryState()
