package androidx.navigation

import android.content.Context
import android.content.ContextWrapper
import kotlin.jvm.internal.Lambda

class I_2(i: Int, @JvmField val l: Int) : Lambda<Any?>(i), (Any?) -> Any? {

    override fun invoke(it: Any?): Any? = when (l) {
        0 -> {
            val context = it as Context
            // Returns null for a Context that is not a ContextWrapper, so repeated application
            // stops there. Kind 1 does the same.
            if (context is ContextWrapper) context.baseContext else null
        }

        1 -> {
            val context = it as Context
            if (context is ContextWrapper) context.baseContext else null
        }

        2 -> {
            val builder = it as b1_2
            builder.o = true
            Unit
        }

        3 -> {
            val destination = it as s0_2
            destination.I.takeIf { parent -> parent?.g == destination.c }
        }

        4 -> {
            val destination = it as s0_2
            destination.I.takeIf { parent -> parent?.g == destination.c }
        }

        5 -> {
            val anim = it as a_2
            anim.l = 0
            anim.I = 0
            Unit
        }

        6 -> {
            val popUpTo = it as o1_2
            popUpTo.I = true
            Unit
        }

        7 -> {
            val destination = it as s0_2
            destination.I
        }

        8 -> {
            val destination = it as s0_2
            // Only u0_2 values call h with their own g and true; any other s0_2 yields null.
            if (destination is u0_2) {
                destination.h(destination.g, true)
            } else null
        }

        else -> {
            val builder = it as b1_2
            builder.I = true
            Unit
        }
    }

    /**
     * Each field holds the instance for kinds 0 through 9 in order, all created with arity 1.
     */
    companion object {
        @JvmField
        val I = I_2(1, 0)
        @JvmField
        val o = I_2(1, 1)
        @JvmField
        val a = I_2(1, 2)
        @JvmField
        val b = I_2(1, 3)
        @JvmField
        val c = I_2(1, 4)
        @JvmField
        val d = I_2(1, 5)
        @JvmField
        val e = I_2(1, 6)
        @JvmField
        val f = I_2(1, 7)
        @JvmField
        val g = I_2(1, 8)
        @JvmField
        val h = I_2(1, 9)
    }
}
