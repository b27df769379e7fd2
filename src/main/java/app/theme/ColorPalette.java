/*
 * Six shared Compose color values, each built once at class load by passing a long literal to
 * ColorKt.Color and kept as the long form Compose uses.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    public static final long surfaceColor = ColorKt.Color(4291869951L);
    public static final long borderColor = ColorKt.Color(4291609308L);
    public static final long textColor = ColorKt.Color(4293900488L);
    public static final long iconColor = ColorKt.Color(4284895396L);
    public static final long hintColor = ColorKt.Color(4284636017L);
    public static final long dividerColor = ColorKt.Color(4286403168L);
}
