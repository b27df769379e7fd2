package app.util2

import app.fontscale.ScaleConverters
import app.geometry.PackedSize
import app.registry.TypeEntry
import app.unit.DensityScale
import app.unit.FontScalingFlags
import app.unit.PackedDpSize
import app.unit.TextUnitTypes
import app.unit.TextUnits
import app.util3.AppUtils
import com.google.android.gms.internal.measurement.r3_2
import kotlin.math.roundToInt

/**
 * Compose unit conversions (Density, TextUnit, DpSize, Size, font-scale converters, the
 * registry's type map) that the shrinker merged into ValueUtils. They work on the libraries'
 * packed internal values under shrunk names, nothing in the app calls them, and the libraries do
 * this work themselves, so this file stays out of the build.
 */
object ValueUtilsLibraryKinds {

    fun mapOf(cls: Class<*>, fieldSet: TypeEntry): HashMap<Class<*>, TypeEntry> = HashMap<Class<*>, TypeEntry>().also { it.put(cls, fieldSet) }

    /**
     * Throws unless j carries the expected unit type. At or above the non-linear threshold, with
     * non-linear scaling enabled, the converter for that scale is used. Without a converter, or
     * below the threshold, the result is linear: 14 at fontScale 1.5 gives 21.
     */
    fun spToPxScaled(j: Long, density: DensityScale): Float {
        if (!TextUnitTypes.isSame(TextUnits.type(j), 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px")
        }
        if (density.fontScale >= ScaleConverters.minNonLinearScale && !(FontScalingFlags.nonLinearDisabled.value as Boolean)) {
            val converter = ScaleConverters.forScale(density.fontScale)
            val value = TextUnits.value(j)
            return if (converter == null) density.fontScale * value else converter.spToDp(value)
        }
        val value = TextUnits.value(j)
        return density.fontScale * value
    }

    /**
     * An unspecified input maps straight to PackedSize.UNSPECIFIED without conversion.
     */
    fun pxToSp(j: Long, density: DensityScale): Long =
        if (j != PackedDpSize.UNSPECIFIED) r3_2.a(density.dpToPx(PackedDpSize.width(j)), density.dpToPx(PackedDpSize.height(j))) else PackedSize.UNSPECIFIED

    /**
     * Inverse of the scaling above, e.g. 21 at fontScale 1.5 gives 14. The result is packed with
     * the same type tag.
     */
    fun dpToPackedSize(density: DensityScale, f: Float): Long = AppUtils.packFloatBits(
        if (density.fontScale >= ScaleConverters.minNonLinearScale && !(FontScalingFlags.nonLinearDisabled.value as Boolean))
            ScaleConverters.forScale(density.fontScale)?.dpToSp(f) ?: (f / density.fontScale)
        else f / density.fontScale,
        4294967296L,
    )

    /**
     * An unspecified input maps straight to PackedDpSize.UNSPECIFIED without conversion.
     */
    fun resolveColor(j: Long, density: DensityScale): Long =
        if (j != PackedSize.UNSPECIFIED) org.slf4j.helpers.c.o(density.pxToDp(PackedSize.width(j)), density.pxToDp(PackedSize.height(j)))
        else PackedDpSize.UNSPECIFIED

    fun spToPx(j: Long, density: DensityScale): Float =
        if (TextUnitTypes.isSame(TextUnits.type(j), 4294967296L)) density.dpToPx(density.spToDp(j))
        else throw IllegalStateException("Only Sp can convert to Px")

    /**
     * Both infinities map to Int.MAX_VALUE. NaN still reaches roundToInt, which throws.
     */
    fun roundToPx(density: DensityScale, f: Float): Int =
        density.dpToPx(f).let { if (!it.isInfinite()) it.roundToInt() else Int.MAX_VALUE }
}
