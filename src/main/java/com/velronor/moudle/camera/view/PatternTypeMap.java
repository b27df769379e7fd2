/*
 * Maps each PatternType ordinal to a fixed case number from 1 to 7, so switches can branch on
 * those numbers whatever order the enum constants have.
 */
package com.velronor.moudle.camera.view;

import com.velronor.moudle.camera.bean.PatternType;

// ordinal lookup table for switches over PatternType
public abstract class PatternTypeMap {

  /**
   * Sized to the enum's constant count; ordinals not listed below stay 0.
   */
  public static final int[] $SwitchMap$com$velronor$moudle$camera$bean$PatternType = new int[PatternType.values().length];

  static {
    // Each entry has its own try, so a constant missing from PatternType at runtime throws
    // NoSuchFieldError for that entry alone and the rest still fill in.
    try {
      $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.VIDEO.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.TIME_LAPSE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.TIME_WARP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.SLOW_MOTION.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.PICTURE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.PANORAMA.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$velronor$moudle$camera$bean$PatternType[PatternType.MOMENT.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
