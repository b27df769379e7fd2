/*
 * Static helpers that fold repeated call sequences into single calls: string building, Compose
 * composer group and node bookkeeping, weight modifiers, and DrawScope draws whose int mask swaps
 * chosen arguments for defaults. Packed longs, as in I, hold two floats, the first in the high 32
 * bits and the second in the low 32 bits. The composer helpers only end, start, remember and apply
 * in the order written, so callers must already have opened the groups or nodes being closed.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.net.Uri;

import androidx.compose.animation.core.Animation;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.LoweredDraw;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Static helpers shared by several call sites.
public abstract class l_2 {
    /**
     * Builds prefix + first + separator + second + suffix; for example ("(", 3, 4, ", ", ")")
     * gives "(3, 4)". The open builder is returned so the caller can keep appending.
     */
    public static StringBuilder A(String prefix, int first, int second, String separator, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }

    public static StringBuilder B(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * The int is stored in the current remembered slot first, and then the boxed appliedValue is
     * applied through the node function.
     */
    public static void C(int rememberedValue, Composer composer, int appliedValue, Function2 node) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(Integer.valueOf(appliedValue), node);
    }

    /**
     * Runs content with the boxed changed mask, then opens a replace group keyed by groupKey,
     * which the caller must later end.
     */
    public static void D(int changed, Function3 content, Object scope, Composer composer, int groupKey) {
        content.invoke(scope, composer, Integer.valueOf(changed));
        composer.startReplaceGroup(groupKey);
    }

    /**
     * Runs the lambda and then closes two levels, innermost first; each flag picks endNode when
     * true and endReplaceGroup when false.
     */
    public static void E(int changed, Function2 function2, Composer composer, boolean firstIsNode, boolean secondIsNode) {
        function2.invoke(composer, Integer.valueOf(changed));
        if (firstIsNode) composer.endNode(); else composer.endReplaceGroup();
        if (secondIsNode) composer.endNode(); else composer.endReplaceGroup();
    }

    /**
     * Color.valueOf(long) reads the long as a packed color, and its string form is appended before
     * the suffix.
     */
    public static void F(long color, String suffix, StringBuilder sb) {
        sb.append((Object) android.graphics.Color.valueOf(color));
        sb.append(suffix);
    }

    /**
     * Closes four levels in the order given, innermost first, each with endNode when its flag is
     * true or endReplaceGroup when false.
     */
    public static void G(Composer composer, boolean firstIsNode, boolean secondIsNode, boolean thirdIsNode, boolean fourthIsNode) {
        if (firstIsNode) composer.endNode(); else composer.endReplaceGroup();
        if (secondIsNode) composer.endNode(); else composer.endReplaceGroup();
        if (thirdIsNode) composer.endNode(); else composer.endReplaceGroup();
        if (fourthIsNode) composer.endNode(); else composer.endReplaceGroup();
    }

    /**
     * Throws ClassCastException for any non-null argument and returns normally only for null.
     */
    public static void H(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    // Size that remains after moving the origin to the given offset.
    public static long I(long size, long offset) {
        // Each half is decoded, subtracted and re-packed; for example, size 100×50 minus offset
        // 20×10 gives 80×40.
        float width = Float.intBitsToFloat((int) (size >> 32)) - Float.intBitsToFloat((int) (offset >> 32));
        float height = Float.intBitsToFloat((int) size) - Float.intBitsToFloat((int) offset);
        // Masking the height bits stops a negative height's sign from spreading into the width
        // half.
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
    }

    /**
     * Adds a weight of 1.0 with fill set to true; 1.0 passes the positive check and lies below
     * Float.MAX_VALUE, so every call adds the same element.
     */
    public static Modifier J(Modifier modifier) {
        if (!(1.0f > 0.0d)) {
            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
        }
        return modifier.then(new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
    }

    /**
     * Behaves the same as J; toString() on a String returns that string unchanged.
     */
    public static Modifier K(Modifier modifier) {
        if (!(1.0f > 0.0d)) {
            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
        }
        return modifier.then(new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
    }

    /**
     * The fixed 0L, null and 3 arguments are passed whatever the mask; for example, mask 18 (2 |
     * 16) draws from offset zero with dstSize taken from srcSize.
     */
    public static void a(DrawScope scope, ImageBitmap image, long srcOffset, long srcSize, long dstSize, float alpha, ColorFilter colorFilter, int filterQuality, int defaultMask) {
        // Bits of defaultMask pick defaults: 2 sets srcOffset to zero, 16 reuses srcSize for dstSize, 32 sets alpha to 1.0, and
        // 512 sets the last argument to 1.
        LoweredDraw.drawImage(scope, image, (defaultMask & 2) != 0 ? 0L : srcOffset, srcSize, 0L, (defaultMask & 16) != 0 ? srcSize : dstSize, (defaultMask & 32) != 0 ? 1.0f : alpha, null, colorFilter, 3, (defaultMask & 512) != 0 ? 1 : filterQuality);
    }


    /**
     * Alpha is fixed at 1.0 and the last two arguments at null and 3; mask bits other than 16 have
     * no effect.
     */
    public static void c(DrawScope scope, long color, long start, long end, float strokeWidth, int cap, int defaultMask) {
        // Bit 16 of defaultMask replaces cap with 0.
        LoweredDraw.drawLine(scope, color, start, end, strokeWidth, (defaultMask & 16) != 0 ? 0 : cap, 1.0f, null, 3);
    }

    /**
     * Mask bits other than 4 and 8 are ignored; for example, mask 12 draws at full alpha with the
     * fill style.
     */
    public static void d(DrawScope scope, Path path, Brush brush, float alpha, DrawStyle style, int defaultMask) {
        // Bit 4 of defaultMask sets alpha to 1.0; bit 8 uses the fill style.
        LoweredDraw.drawPath(scope, path, brush, (defaultMask & 4) != 0 ? 1.0f : alpha, (defaultMask & 8) != 0 ? null : style, null, 3);
    }


    /**
     * Bit 2 moves topLeft to 0L, bit 4 goes through as a boolean, bit 8 sets alpha to 1.0, and bit
     * 64 passes 3 rather than 0 as the last argument; for example, mask 10 draws at 0L with full
     * alpha.
     */
    public static void f(DrawScope scope, long color, long topLeft, long size, float alpha, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            topLeft = 0L;
        }
        LoweredDraw.drawRect(scope, color, topLeft, size, (defaultMask & 4) != 0, (defaultMask & 8) != 0 ? 1.0f : alpha, null, null, (defaultMask & 64) != 0 ? 3 : 0);
    }


    /**
     * getClass() fails fast on a null scope; the item is added with a null key and a null content
     * type.
     */
    public static void h(LazyListScope listScope, ComposableLambda content) {
        listScope.getClass();
        listScope.item(null, null, (Function3) content);
    }

    /**
     * Adds the float's raw bit pattern to i and multiplies by i2, wrapping on overflow; for
     * example, (1, 0.0f, 31) gives 31.
     */
    public static int i(int i, float f, int i2) {
        return (Float.floatToIntBits(f) + i) * i2;
    }

    /**
     * Integer division truncates toward zero; for example, (10, 3, 2, 1) gives 7 / 2 + 1 = 4, and
     * an i3 of 0 throws ArithmeticException.
     */
    public static int j(int i, int i2, int i3, int i4) {
        return ((i - i2) / i3) + i4;
    }


    public static boolean l(Animation spec, long playTimeNanos) {
        // Also true when playTimeNanos equals the duration.
        return spec.isFinishedFromNanos(playTimeNanos);
    }

    /**
     * The new source is stored in the composer's current remembered slot, and the same instance is
     * returned for the caller to use.
     */
    public static MutableInteractionSource m(Composer composer) {
        MutableInteractionSource source = InteractionSourceKt.MutableInteractionSource();
        composer.updateRememberedValue(source);
        return source;
    }

    /**
     * Reading the element throws IndexOutOfBoundsException for a bad index and
     * NullPointerException for a null entry; otherwise a new ClassCastException is returned, not
     * thrown.
     */
    public static ClassCastException n(int index, ArrayList arrayList) {
        arrayList.get(index).getClass();
        return new ClassCastException();
    }

    /**
     * Alpha is always passed as 1.0 and the other fixed argument as null.
     */
    public static void o(DrawScope scope, long color, float radius, long center, DrawStyle style, int blendMode, int defaultMask) {
        // Bit 4 of defaultMask uses the scope's center, bit 16 uses the fill style, and bit 64 passes 3 as
        // the last argument.
        LoweredDraw.drawCircle(scope, color, radius, center, (defaultMask & 4) != 0, 1.0f, (defaultMask & 16) != 0 ? null : style, null, (defaultMask & 64) != 0 ? 3 : blendMode);
    }

    /**
     * Closes one level, opens a replace group keyed by groupKey, and returns the composer's next
     * remembered value for the caller to check or replace.
     */
    public static Object p(Composer composer, boolean isNode, int groupKey) {
        if (isNode) composer.endNode(); else composer.endReplaceGroup();
        composer.startReplaceGroup(groupKey);
        return composer.rememberedValue();
    }

    /**
     * For example, (5, "n=", ";") returns "n=5;".
     */
    public static String q(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Appends to the caller's builder, so the builder still holds the added text after the string
     * is returned.
     */
    public static String r(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The Uri is appended through its string form.
     */
    public static String s(Uri uri, String prefix) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static String t(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * This helper and v, w, x and y each append two pieces to an existing builder and return its
     * whole contents, not only the added part.
     */
    public static String u(StringBuilder sb, float value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String v(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String w(StringBuilder sb, long value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String x(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String y(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Same text as q, but the open builder is returned instead of a string.
     */
    public static StringBuilder z(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
