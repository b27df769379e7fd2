/*
 * Second table from PatternType ordinal to case numbers 1 to 9, with its own order:
 * MOMENT_HITCHCOCK is 1 here but 2 in PatternTypeOrdinalMap. Constants not listed, such as
 * BILOCATION and SEGMENTED, stay 0. Each assignment is guarded on its own, so a NoSuchFieldError
 * zeroes only that entry. Switches built on this numbering must index this array, not the other
 * one.
 */
package com.velronor.moudle.camera.view;

import com.velronor.moudle.camera.bean.PatternType;

public abstract class PatternTypeSwitchMap {
    /**
     * Has the length of PatternType.values(), so each ordinal indexes a slot.
     */
    public static final int[] $SwitchMap$com$velronor$moudle$camera$bean$PatternType = new int[PatternType.values().length];

    static {
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOMENT_HITCHCOCK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOBILE_DELAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOMENT_SMART_INCEPTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOMENT_INCEPTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.PANORAMIC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.FANTASY_ROTATE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOMENT_SMART_HITCHCOCK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            // TIME_LAPSE_MOVING and TIME_LAPSE have numbers only here. The other PatternType table
            // leaves both at 0.
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.TIME_LAPSE_MOVING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.TIME_LAPSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
