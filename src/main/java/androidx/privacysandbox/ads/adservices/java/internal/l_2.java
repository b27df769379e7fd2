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
    public static StringBuilder A(String str, int i, int i2, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder B(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static void C(int i, Composer composer, int i2, Function2 node) {
        composer.updateRememberedValue(i);
        composer.apply(Integer.valueOf(i2), node);
    }

    public static void D(int i, Function3 content, Object scope, Composer composer, int i2) {
        content.invoke(scope, composer, Integer.valueOf(i));
        composer.startReplaceGroup(i2);
    }

    public static void E(int i, Function2 function2, Composer composer, boolean z2, boolean z3) {
        function2.invoke(composer, Integer.valueOf(i));
        if (z2) composer.endNode(); else composer.endReplaceGroup();
        if (z3) composer.endNode(); else composer.endReplaceGroup();
    }

    public static void F(long j, String str, StringBuilder sb) {
        sb.append((Object) android.graphics.Color.valueOf(j));
        sb.append(str);
    }

    public static void G(Composer composer, boolean z2, boolean z3, boolean z4, boolean z5) {
        if (z2) composer.endNode(); else composer.endReplaceGroup();
        if (z3) composer.endNode(); else composer.endReplaceGroup();
        if (z4) composer.endNode(); else composer.endReplaceGroup();
        if (z5) composer.endNode(); else composer.endReplaceGroup();
    }

    /**
     * Throws only for a non-null argument; null returns normally.
     */
    public static void H(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    // Size that remains after moving the origin to the given offset.
    public static long I(long j, long j2) {
        // Example: width 100 and height 50 with offset (10, 5) give 90 by 45.
        float width = Float.intBitsToFloat((int) (j >> 32)) - Float.intBitsToFloat((int) (j2 >> 32));
        float height = Float.intBitsToFloat((int) j) - Float.intBitsToFloat((int) j2);
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
    }

    public static Modifier J(Modifier modifier) {
        // The weight is fixed at 1.0, so this check never fails and coerceAtMost leaves it at 1.0.
        if (!(1.0f > 0.0d)) {
            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
        }
        return modifier.then(new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
    }

    public static Modifier K(Modifier modifier) {
        if (!(1.0f > 0.0d)) {
            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
        }
        return modifier.then(new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
    }

    public static void a(DrawScope scope, ImageBitmap image, long j, long j2, long j3, float f, ColorFilter colorFilter, int i, int i2) {
        // Bits of i2 pick defaults: 2 sets j to zero, 16 reuses j2 for j3, 32 sets f to 1.0, and
        // 512 sets the last argument to 1.
        LoweredDraw.drawImage(scope, image, (i2 & 2) != 0 ? 0L : j, j2, 0L, (i2 & 16) != 0 ? j2 : j3, (i2 & 32) != 0 ? 1.0f : f, null, colorFilter, 3, (i2 & 512) != 0 ? 1 : i);
    }


    public static void c(DrawScope scope, long j, long j2, long j3, float f, int i, int i2) {
        // Bit 16 of i2 replaces i with 0.
        LoweredDraw.drawLine(scope, j, j2, j3, f, (i2 & 16) != 0 ? 0 : i, 1.0f, null, 3);
    }

    public static void d(DrawScope scope, Path path, Brush brush, float f, DrawStyle style, int i) {
        // Bit 4 of i sets f to 1.0; bit 8 uses the fill style.
        LoweredDraw.drawPath(scope, path, brush, (i & 4) != 0 ? 1.0f : f, (i & 8) != 0 ? null : style, null, 3);
    }


    public static void f(DrawScope scope, long j, long j2, long j3, float f, int i) {
        // The offset is reset before the default size is derived from it. Bit 64 passes 3 as the
        // last argument, otherwise 0.
        if ((i & 2) != 0) {
            j2 = 0L;
        }
        LoweredDraw.drawRect(scope, j, j2, j3, (i & 4) != 0, (i & 8) != 0 ? 1.0f : f, null, null, (i & 64) != 0 ? 3 : 0);
    }


    public static void h(LazyListScope listScope, ComposableLambda content) {
        // Throws NullPointerException for a null scope before anything is built.
        listScope.getClass();
        listScope.item(null, null, (Function3) content);
    }

    public static int i(int i, float f, int i2) {
        // Uses the float's bit pattern, so 0.0f and -0.0f give different results, and int overflow
        // wraps. Example: i=1, f=0.0f, i2=31 gives 31.
        return (Float.floatToIntBits(f) + i) * i2;
    }

    public static int j(int i, int i2, int i3, int i4) {
        // Integer division truncates toward zero; i3 of 0 throws ArithmeticException. Example:
        // i=10, i2=3, i3=2, i4=1 gives 4.
        return ((i - i2) / i3) + i4;
    }


    public static boolean l(Animation spec, long j) {
        // Also true when j equals the duration.
        return spec.isFinishedFromNanos(j);
    }

    public static MutableInteractionSource m(Composer composer) {
        MutableInteractionSource source = InteractionSourceKt.MutableInteractionSource();
        // The new source is passed to the composer before it is returned.
        composer.updateRememberedValue(source);
        return source;
    }

    public static ClassCastException n(int i, ArrayList arrayList) {
        // A null element throws NullPointerException and a bad index throws
        // IndexOutOfBoundsException; otherwise the ClassCastException is returned, not thrown.
        arrayList.get(i).getClass();
        return new ClassCastException();
    }

    public static void o(DrawScope scope, long j, float f, long j2, DrawStyle style, int i, int i2) {
        // Bit 4 of i2 uses the scope's center, bit 16 uses the fill style, and bit 64 passes 3 as
        // the last argument.
        LoweredDraw.drawCircle(scope, j, f, j2, (i2 & 4) != 0, 1.0f, (i2 & 16) != 0 ? null : style, null, (i2 & 64) != 0 ? 3 : i);
    }

    public static Object p(Composer composer, boolean z2, int i) {
        if (z2) composer.endNode(); else composer.endReplaceGroup();
        composer.startReplaceGroup(i);
        return composer.rememberedValue();
    }

    public static String q(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String r(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String s(Uri uri, String str) {
        return new StringBuilder(str).append(uri).toString();
    }

    public static String t(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String u(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String v(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String w(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    public static String x(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String y(StringBuilder sb, boolean z2, char c) {
        sb.append(z2);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder z(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }
}
