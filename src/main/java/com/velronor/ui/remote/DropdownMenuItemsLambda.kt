package com.velronor.ui.remote

import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.foundation.r_2
import androidx.compose.material3.t0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.k
import androidx.compose.runtime.k1
import androidx.compose.runtime.q_2
import androidx.compose.ui.p_2
import com.velronor.remote.R
import com.velronor.remote.RemoteViewModel
import res.Painters

class DropdownMenuItemsLambda(val flag0: RemoteViewModel, val flag1: k1) : Function3<Any, Any, Any, Any> {

    override fun invoke(param0: Any, param1: Any, param2: Any): Any {
        val columnScope = param0 as c0_2
        val composer = param1 as k
        val changed = param2 as Int
        if ((changed and 17) != 16 || !(composer as q_2).y()) {
            val viewModel = this.flag0
            // Display order is 0, 1, 3, 2. index is the position in this list, not the mode value,
            // and ModeSelectAction receives both.
            val modes = listOf(0, 1, 3, 2)
            val size = modes.size
            for (index in 0 until size) {
                val modifier = w1_2.I(p_2.l, 44f)
                val composerImpl = composer as q_2
                composerImpl.Q(-1224400529)
                val invalid = composerImpl.a(index) or composerImpl.e(viewModel) or composerImpl.e(modes)
                var remember = composerImpl.G()
                // The click action is rebuilt when a(index), e(viewModel) or e(modes) reports a
                // change, or when the slot is still empty.
                if (invalid || remember == j_2.l) {
                    remember = ModeSelectAction(index, viewModel, modes, this.flag1)
                    composerImpl.b0(remember)
                }
                composerImpl.q(false)
                val clickModifier = r_2.e(7, modifier, remember as () -> Unit, false)
                val mode = modes[index]
                r_2.o(
                    Painters.fromResource(
                        when (mode) {
                            0 -> {
                                R.drawable.ic_remote_gb_mode_pf_44
                            }

                            1 -> {
                                R.drawable.ic_remote_gb_mode_ptf_44
                            }

                            2 -> {
                                R.drawable.ic_remote_gb_mode_l_44
                            }

                            else -> {
                                R.drawable.ic_remote_gb_mode_pov_44
                            }
                        },
                        composerImpl
                    ),
                    null,
                    clickModifier,
                    null,
                    null,
                    0f,
                    null,
                    composerImpl,
                    48,
                    120
                )
                // A divider goes between items but not after the last. Each branch opens its own
                // group so q(false) below always has one to close.
                if (index < modes.size - 1) {
                    composerImpl.Q(801861648)
                    t0_2.a(null, 0f, 0L, composerImpl, 0, 7)
                } else {
                    composerImpl.Q(792551387)
                }
                composerImpl.q(false)
            }
        } else {
            (composer as q_2).L()
        }
        return Unit
    }
}
