package com.velronor.moudle.camera.view

import com.velronor.moudle.camera.bean.PatternType

/** Told which shooting pattern was picked on the pattern bar. */
fun interface FocusState {
    fun onPatternSelected(patternType: PatternType)
}
