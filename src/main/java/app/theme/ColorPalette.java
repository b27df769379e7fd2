package app.theme;

import androidx.compose.ui.graphics.a0_2;

/**
 * Fixed colors computed once at class load, each from one long literal.
 */
public abstract class ColorPalette {
    public static final long surfaceColor = a0_2.o(4291869951L);
    public static final long borderColor = a0_2.o(4291609308L);
    public static final long textColor = a0_2.o(4293900488L);
    public static final long iconColor = a0_2.o(4284895396L);
    public static final long hintColor = a0_2.o(4284636017L);
    public static final long dividerColor = a0_2.o(4286403168L);
}
