/*
 * Shares one float state between two uses picked by mode: mode 0 writes the y value derived from a
 * LayoutCoordinates into it, and any other mode reads it back as a PixelOffset.
 */
package com.velronor.ui.countrymanage

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.t_2
import appcore.PressEventData
import packing.OffsetPacker
import units.PixelOffset
import kotlin.math.roundToInt
import androidx.compose.runtime.MutableFloatState

class HeaderOffsetCallback(
    private val headerOffsetState: MutableFloatState,
    private val mode: Int                //模式
) : (Any) -> Any {

    override fun invoke(input: Any): Any {
        return when (mode) {
            0 -> {
                val layoutCoordinates = input as LayoutCoordinates
                val offsetPx = t_2.n(layoutCoordinates)
                val offsetDp = PressEventData.getY(offsetPx)
                (headerOffsetState as MutableFloatState).floatValue = offsetDp
                Unit
            }
            else -> {
                // Stored offset as the x part, no vertical shift
                val packedOffset = OffsetPacker.pack(
                    (headerOffsetState as MutableFloatState).floatValue.roundToInt(),
                    0
                )
                // roundToInt rounds halves upward, so a stored 12.5 gives x 13 and -12.5 gives x
                // -12, while a NaN state throws IllegalArgumentException.
                PixelOffset(packedOffset)
            }
        }
    }
}
