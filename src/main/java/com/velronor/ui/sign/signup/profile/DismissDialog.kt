/*
 * Profile event that names which DialogType is to be dismissed.
 */
package com.velronor.ui.sign.signup.profile

data class DismissDialog(val type: DialogType) : ProfileEvent()
