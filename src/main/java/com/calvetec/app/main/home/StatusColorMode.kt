/*
 * Lists status bar color modes, each with a label; None's is empty.
 */
package com.calvetec.app.main.home

enum class StatusColorMode(val color: String) {
    Dark("深色"),
    Light("浅色"),
    None("")
}
