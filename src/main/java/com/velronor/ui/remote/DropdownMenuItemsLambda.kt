/*
 * Emits the items of a dropdown column: one 44 dp high icon for each entry of modes, each handed a
 * remembered SelectItemAction through r_2.e. A t0_2.a call sits between neighbouring items. invoke
 * gets the column scope, the composer and the changed bit flags as untyped arguments and casts
 * them. Each loop pass wraps its remembered action in its own replace group, so the slot read by
 * rememberedValue belongs to that item.
 */
package com.velronor.ui.remote

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.r_2
import androidx.compose.material3.t0_2
import androidx.compose.runtime.Composer
import com.velronor.remote.R
import com.velronor.remote.RemoteViewModel
import painters.PainterResources
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

class DropdownMenuItemsLambda(val viewModel: RemoteViewModel, val visibleState: MutableState<Any?>) : Function3<Any, Any, Any, Any> {

    override fun invoke(param0: Any, param1: Any, param2: Any): Any {
        val columnScope = param0 as ColumnScope
        val composer = param1 as Composer
        val changed = param2 as Int
        // Work is skipped only when the composer is skipping and changed masked with 17 equals 16.
        // For example, changed 16 while skipping goes to skipToGroupEnd, while changed 0 always
        // composes the items.
        if ((changed and 17) != 16 || !(composer as Composer).skipping) {
            // Display order is 0, 1, 3, 2. index is the position in this list, not the mode value,
            // and SelectItemAction receives both.
            val modes = listOf(0, 1, 3, 2)
            val size = modes.size
            for (index in 0 until size) {
                val modifier = Modifier.height(44f.dp)
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-1224400529)
                val invalid = composerImpl.changed(index) or composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(modes)
                var remember = composerImpl.rememberedValue()
                // The click action is rebuilt when changed(index), changedInstance(viewModel) or
                // changedInstance(modes) reports a change, or when the slot is still empty.
                if (invalid || remember == Composer.Empty) {
                    remember = SelectItemAction(index, viewModel, modes, this.visibleState)
                    composerImpl.updateRememberedValue(remember)
                }
                composerImpl.endReplaceGroup()
                val clickModifier = r_2.e(7, modifier, remember as () -> Unit, false)
                // mode, not index, picks the icon. Index 2 reads mode 3, which has no branch of
                // its own and takes the else drawable.
                val mode = modes[index]
                r_2.o(
                    PainterResources.painterResource(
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
                // With four modes, indices 0 to 2 get a t0_2.a call and index 3 gets none. Both
                // branches open a group under different keys, so the endReplaceGroup below always
                // has a group to close.
                if (index < modes.size - 1) {
                    composerImpl.startReplaceGroup(801861648)
                    t0_2.a(null, 0f, 0L, composerImpl, 0, 7)
                } else {
                    composerImpl.startReplaceGroup(792551387)
                }
                composerImpl.endReplaceGroup()
            }
        } else {
            (composer as Composer).skipToGroupEnd()
        }
        return Unit
    }
}
