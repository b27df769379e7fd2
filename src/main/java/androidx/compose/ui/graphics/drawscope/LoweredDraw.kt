package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** DrawScope calls for Java lowered code, which holds colors, offsets and sizes as packed Long values. */
object LoweredDraw {
    private val blendModes = listOf(
        BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
        BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
        BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten,
        BlendMode.ColorDodge, BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
        BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color, BlendMode.Luminosity
    )

    private fun blend(value: Int) = blendModes.getOrElse(value) { BlendMode.SrcOver }
    private fun offset(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
    private fun size(packed: Long) = Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
    private fun intOffset(packed: Long) = IntOffset((packed shr 32).toInt(), packed.toInt())
    private fun intSize(packed: Long) = IntSize((packed shr 32).toInt(), packed.toInt())
    private fun cap(value: Int) = when (value) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }
    private fun quality(value: Int) = when (value) {
        0 -> FilterQuality.None; 2 -> FilterQuality.Medium; 3 -> FilterQuality.High; else -> FilterQuality.Low
    }

    @JvmStatic
    fun drawImage(
        scope: DrawScope, image: ImageBitmap, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long,
        alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: Int, filterQuality: Int
    ) = scope.drawImage(
        image, intOffset(srcOffset), intSize(srcSize), intOffset(dstOffset), intSize(dstSize), alpha,
        style ?: Fill, colorFilter, blend(blendMode), quality(filterQuality)
    )

    @JvmStatic
    fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, alpha: Float, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawLine(Color(color.toULong()), offset(start), offset(end), strokeWidth, cap(cap), null, alpha, colorFilter, blend(blendMode))

    @JvmStatic
    fun drawPath(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawPath(path, brush, alpha, style ?: Fill, colorFilter, blend(blendMode))

    /** drawRect; with [sizeFromTopLeft] the size is what remains of the scope after moving to [topLeft]. */
    @JvmStatic
    fun drawRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, sizeFromTopLeft: Boolean, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: Int) {
        val origin = offset(topLeft)
        val rectSize = if (sizeFromTopLeft) Size(scope.size.width - origin.x, scope.size.height - origin.y) else size(size)
        scope.drawRect(Color(color.toULong()), origin, rectSize, alpha, style ?: Fill, colorFilter, blend(blendMode))
    }

    /** drawCircle; with [atCenter] the circle is centred on the scope. */
    @JvmStatic
    fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, atCenter: Boolean, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawCircle(Color(color.toULong()), radius, if (atCenter) scope.center else offset(center), alpha, style ?: Fill, colorFilter, blend(blendMode))
}
