package n2;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;

/** Media3 Util members as the shrunk code calls them. */
public final class a0_2 {
    public static final int l_3 = Util.SDK_INT;

    private a0_2() {
    }

    public static long N(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static long Q(String value) throws ParserException {
        return Util.parseXsDateTime(value);
    }
}
