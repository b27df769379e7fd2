package app.theme;

import androidx.compose.material3.i2_2;
import androidx.compose.ui.graphics.s_2;
import androidx.compose.ui.text.font.b_2;
import androidx.compose.ui.text.font.m_2;
import androidx.compose.ui.text.w_2;

import app.util3.AppUtils;
import androidx.compose.ui.text.TextStyle;

/**
 * Holds one text style built once at class load: size 16, line height 24, letter spacing 0.5.
 */
public abstract class TextStyleDefaults {
    public static final i2_2 defaultTextStyle;

    static {
        androidx.compose.ui.text.font.I_2 fontFamily = b_2.l;
        m_2 fontWeight = m_2.a;
        // Size and line height are whole numbers; letter spacing needs the fractional packer.
        long fontSize = AppUtils.packInt(16);
        long lineHeight = AppUtils.packInt(24);
        long letterSpacing = AppUtils.packDouble(0.5);
        Object textDirection = TextStyle.a;
        long color;
        // The text color and the background take the same value.
        long background = color = s_2.e;
        w_2 spanStyle = new w_2(color, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, background, null, null, null);
        androidx.compose.ui.text.s_2 paragraphStyle = new androidx.compose.ui.text.s_2(Integer.MIN_VALUE, Integer.MIN_VALUE, lineHeight,
                null, null, null, 0, Integer.MIN_VALUE, null);
        TextStyle textStyle = new TextStyle(spanStyle, paragraphStyle, null);
        defaultTextStyle = new i2_2(textStyle, 32255);
    }
}
