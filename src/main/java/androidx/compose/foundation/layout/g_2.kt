package androidx.compose.foundation.layout

import androidx.compose.runtime.dpOf

/** Arrangement constants as lowered code reads them. */
object g_2 {
    @JvmField val l: Arrangement.Horizontal = Arrangement.Start
    @JvmField val o: Arrangement.Vertical = Arrangement.Top
    @JvmField val b: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val c: Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmStatic
    fun d(space: Any?): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(dpOf(space))
}
