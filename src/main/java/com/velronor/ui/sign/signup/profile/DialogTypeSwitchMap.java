/*
 * Builds at class load an array mapping each DialogType ordinal to case 1 for Image, 2 for
 * Birthday and 3 for Sex; any other constant stays 0.
 */
package com.velronor.ui.sign.signup.profile;

// Maps DialogType ordinals to the case numbers used by switch statements.
public abstract class DialogTypeSwitchMap {
    public static final int[] $SwitchMap$com$velronor$ui$sign$signup$profile$DialogType;

    static {
        int[] map = new int[DialogType.values().length];
        // Each constant is guarded on its own, so a NoSuchFieldError skips only that entry and
        // class initialisation still completes.
        try {
            map[DialogType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DialogType.Birthday.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DialogType.Sex.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$velronor$ui$sign$signup$profile$DialogType = map;
    }
}
