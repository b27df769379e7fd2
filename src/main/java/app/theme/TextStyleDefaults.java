/*
 * Builds one Typography at class load from a single body text style: the default font family,
 * normal weight, 16 sp size, 24 sp line height and 0.5 sp letter spacing, with s_2.e passed as
 * both color and background. TextBridges assembles the span and paragraph parts, which are
 * combined into a TextStyle. TypographyBridges.i2_2 then turns that TextStyle into the stored
 * Typography, using the flag value 32255.
 */
package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyBridges;
import androidx.compose.ui.graphics.s_2;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextBridges;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import app.util3.AppUtils;
import androidx.compose.ui.text.TextStyle;

public abstract class TextStyleDefaults {
    public static final Typography defaultTextStyle;

    static {
        FontFamily fontFamily = FontFamily.Companion.getDefault();
        FontWeight fontWeight = FontWeight.Companion.getNormal();
        long fontSize = AppUtils.intToSp(16);
        long lineHeight = AppUtils.intToSp(24);
        long letterSpacing = AppUtils.doubleToSp(0.5);
        Object textDirection = TextStyle.Companion.getDefault();
        long color;
        long background = color = s_2.e;
        SpanStyle spanStyle = TextBridges.w_2(color, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, background, null, null, null);
        ParagraphStyle paragraphStyle = TextBridges.s_2(Integer.MIN_VALUE, Integer.MIN_VALUE, lineHeight,
                null, null, null, 0, Integer.MIN_VALUE, null);
        TextStyle textStyle = new TextStyle(spanStyle, paragraphStyle, null);
        defaultTextStyle = TypographyBridges.i2_2(textStyle, 32255);
    }
}
