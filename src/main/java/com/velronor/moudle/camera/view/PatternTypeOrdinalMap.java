/*
 * Table from PatternType ordinal to a case number from 1 to 9, for switch statements over that
 * enum. Any ordinal not listed, such as TIME_LAPSE, keeps 0. Each assignment is guarded on its
 * own, so a NoSuchFieldError zeroes only that entry. The numbering differs from
 * PatternTypeSwitchMap: MOMENT_INCEPTION is 1 here and 4 there. A switch must therefore read the
 * table whose numbers its cases use.
 */
package com.velronor.moudle.camera.view;

import com.velronor.moudle.camera.bean.PatternType;

public abstract class PatternTypeOrdinalMap {
    /**
     * One slot per ordinal, because the array length comes from PatternType.values().
     */
    public static final int[] $SwitchMap$com$velronor$moudle$camera$bean$PatternType = new int[PatternType.values().length];

    static {
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOMENT_INCEPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOMENT_HITCHCOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.FANTASY_ROTATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOBILE_DELAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.PANORAMIC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // BILOCATION and SEGMENTED have numbers only in this table. PatternTypeSwitchMap leaves
        // both at 0.
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.BILOCATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOMENT_SMART_HITCHCOCK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOMENT_SMART_INCEPTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.SEGMENTED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
