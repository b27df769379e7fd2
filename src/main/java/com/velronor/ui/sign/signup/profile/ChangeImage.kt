/*
 * Profile event carrying the picked image string for an avatar change.
 */
package com.velronor.ui.sign.signup.profile

data class ChangeImage(val image: String): ProfileEvent()
