/*
 * Builds an ordinal lookup for PatternType with its own numbering: VIDEO 1, PICTURE 2, PANORAMA 3,
 * TIME_LAPSE 4, TIME_WARP 5, SLOW_MOTION 6. Unlisted constants are left at 0.
 */
package com.velronor.camera.view;

import com.velronor.moudle.camera.bean.PatternType;

public abstract class VideoPatternSwitchMap {
  public static final int[] $SwitchMap$com$velronor$moudle$camera$bean$PatternType;

  static {
    int[] map = new int[PatternType.values().length];

    // The camera map numbers the same constants differently, so a case number from one table means
    // nothing in the other. A constant missing at run time is skipped by the catch.
    try {
      map[PatternType.VIDEO.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      map[PatternType.PICTURE.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      map[PatternType.PANORAMA.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      map[PatternType.TIME_LAPSE.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      map[PatternType.TIME_WARP.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      map[PatternType.SLOW_MOTION.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$velronor$moudle$camera$bean$PatternType = map;
  }
}
