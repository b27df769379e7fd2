/*
 * A PatternItem operation with no int or object arguments: execute loops over the slot table
 * calling B and f on it, calls applier.b() whenever x_2.e matches the current group, and makes one
 * last f call after the loop.
 */
package app.compose

import androidx.collection.e_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.x_2
import androidx.compose.runtime.z2_2
import androidx.compose.ui.node.m2_2

class ClearNodesOp(intArgCount: Int, objArgCount: Int, flags: Int) :
    PatternItem(intArgCount, objArgCount, flags) {
    override fun execute(arguments: e_2, applier: m2_2, slots: z2_2, manager: v_2) {
        // Close groups until the stop condition holds, moving the applier up past node groups.
        while (!((slots.s < 0 && slots.r > 0) || slots.s == 0)) {
            slots.B()
            if (x_2.e(
                    slots.m(slots.s),
                    slots.I
                )
            ) {
                applier.b()
            }
            slots.f()
        }
        // This call runs once more after the loop ends, so the group where the stop condition held
        // is handled too.
        slots.f()
    }

    companion object {
        /**
         * One shared instance is reused; its zero argument counts match execute, which reads
         * nothing from arguments.
         */
        @JvmField
        val INSTANCE = ClearNodesOp(0, 0, 3)
    }
}
