/*
 * Ties each profile field to the string resource id of its label.
 */
package com.velronor.ui.userprofile

import com.jalsanor.gopro.R

enum class UserProfileLabel(val label: Int) {
    Gender(R.string.HH_Me_Profile_Sex), Birthday(R.string.HH_Me_Profile_Birthday), Country(
        R.string.HH_Me_Profile_Country
    )
}
