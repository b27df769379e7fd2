/*
 * Gives four OrientationType constants the fixed numbers 1 to 4, stored at each constant's
 * ordinal; any other constant keeps 0.
 */
package app.core;

import com.calvetec.hohempro.baselib.Imp.OrientationType;

public abstract class OrientationSwitchMap {
    /**
     * Sized to the number of OrientationType values, so every ordinal is a valid index and slots
     * never set read as 0.
     */
    public static final int[] $SwitchMap$com$calvetec$hohempro$baselib$Imp$OrientationType = new int[OrientationType.values().length];

    static {
        // Constants missing at runtime are skipped
        try {
            $SwitchMap$com$calvetec$hohempro$baselib$Imp$OrientationType[OrientationType.REVERSE_PORTRAIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvetec$hohempro$baselib$Imp$OrientationType[OrientationType.PORTRAIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvetec$hohempro$baselib$Imp$OrientationType[OrientationType.LANDSCAPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvetec$hohempro$baselib$Imp$OrientationType[OrientationType.REVERSE_LANDSCAPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
