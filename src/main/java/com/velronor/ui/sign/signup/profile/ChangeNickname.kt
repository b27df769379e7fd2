/*
 * Profile event that carries a new nickname as plain text.
 */
package com.velronor.ui.sign.signup.profile

data class ChangeNickname(val nickname: String) : ProfileEvent()
