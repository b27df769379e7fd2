/*
 * Profile event that carries the confirmed birthday as a LocalDate.
 */
package com.velronor.ui.sign.signup.profile

import java.time.LocalDate

data class ConfirmBirthday(val date: LocalDate) : ProfileEvent()
