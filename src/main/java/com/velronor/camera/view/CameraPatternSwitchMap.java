/*
 * Builds a lookup from each PatternType ordinal to a fixed case number: VIDEO 1, TIME_LAPSE 2,
 * SLOW_MOTION 3, PANORAMA 4, PICTURE 5, TIME_WARP 6. Constants not listed keep 0, which matches no
 * numbered case.
 */
package com.velronor.camera.view;

import com.velronor.moudle.camera.bean.PatternType;

public abstract class CameraPatternSwitchMap {
  public static final int[] $SwitchMap$com$velronor$moudle$camera$bean$PatternType;

  static {
    int[] map = new int[PatternType.values().length];

    // Catching NoSuchFieldError lets the table still load if a named constant is absent from
    // PatternType at run time; that slot simply stays 0.
    try {
      map[PatternType.VIDEO.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      map[PatternType.TIME_LAPSE.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      map[PatternType.SLOW_MOTION.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      map[PatternType.PANORAMA.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      map[PatternType.PICTURE.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      map[PatternType.TIME_WARP.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$velronor$moudle$camera$bean$PatternType = map;
  }
}
