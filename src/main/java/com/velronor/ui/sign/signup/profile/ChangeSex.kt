/*
 * Profile event that carries the newly chosen Sex value.
 */
package com.velronor.ui.sign.signup.profile

data class ChangeSex(val sex: Sex) : ProfileEvent()
