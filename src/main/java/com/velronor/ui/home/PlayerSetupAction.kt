package com.velronor.ui.home

import androidx.compose.ui.platform.n2_2
import androidx.media3.exoplayer.g0_2
import androidx.media3.exoplayer.q_2
import app.util2.e0_2

class PlayerSetupAction(
    private val exoplayer: q_2,
    private val mediaSource: e0_2
) {
    /**
     * The casts require exoplayer to also be an n2_2 and a g0_2, or a ClassCastException is
     * thrown.
     */
    fun setup() {
        (exoplayer as n2_2).y0(mediaSource)
        (exoplayer as g0_2).W(2)
        (exoplayer as g0_2).l()
        (exoplayer as g0_2).T0(true)
    }
}
