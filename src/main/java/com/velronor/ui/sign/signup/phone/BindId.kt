/*
 * Sign-up event that carries a bind id and prints as Bind(id=...).
 */
package com.velronor.ui.sign.signup.phone

data class BindId (val bindId: String) : PhoneSignUpEvent () {
    override fun toString (): String = "Bind(id=$bindId)"
}
