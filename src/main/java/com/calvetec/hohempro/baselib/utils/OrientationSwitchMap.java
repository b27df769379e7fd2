/*
 * Lookup table turning each OrientationType into a fixed case number, so switch code depends on
 * these numbers rather than on enum ordinals.
 */
package com.calvetec.hohempro.baselib.utils;

import com.calvetec.hohempro.baselib.Imp.OrientationType;

public abstract class OrientationSwitchMap
{
    /**
     * Indexed by ordinal: REVERSE_PORTRAIT gives 1, PORTRAIT 2, LANDSCAPE 3, REVERSE_LANDSCAPE 4.
     * A constant missing at run time raises NoSuchFieldError, which is caught, so its slot stays 0
     * and the other entries still load.
     */
    public static final int[] $SwitchMap$com$calvetec$hohempro$baselib$Imp$OrientationType = new int[OrientationType.values().length];

    static {
        try {
            $SwitchMap$com$calvetec$hohempro$baselib$Imp$OrientationType[OrientationType.REVERSE_PORTRAIT.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$calvetec$hohempro$baselib$Imp$OrientationType[OrientationType.PORTRAIT.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            $SwitchMap$com$calvetec$hohempro$baselib$Imp$OrientationType[OrientationType.LANDSCAPE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            $SwitchMap$com$calvetec$hohempro$baselib$Imp$OrientationType[OrientationType.REVERSE_LANDSCAPE.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
    }
}
