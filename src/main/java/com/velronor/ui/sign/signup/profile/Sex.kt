/*
 * Three sex options, each with its own fixed integer value.
 */
package com.velronor.ui.sign.signup.profile

enum class Sex(val value: Int) {
    Female(0),
    Male(1),
    Secret(2)
}
