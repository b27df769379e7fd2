/*
 * Table from PanoramaType ordinal to a case number from 1 to 6, for switch statements over that
 * enum. Any ordinal not listed keeps the default 0. Each assignment has its own try, so a constant
 * missing at run time leaves only its entry at 0 and the rest are still filled.
 */
package com.velronor.moudle.camera.view;

import com.calvetec.camera2.bean.PanoramaType;

public abstract class PanoramaTypeSwitchMap {
    /**
     * Sized from values(), so every ordinal has a slot and indexing cannot go out of range.
     */
    public static final int[] $SwitchMap$com$calvetec$camera2$bean$PanoramaType = new int[PanoramaType.values().length];

    static {
        try {
            $SwitchMap$com$calvetec$camera2$bean$PanoramaType[PanoramaType.A120.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calvetec$camera2$bean$PanoramaType[PanoramaType.A180.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calvetec$camera2$bean$PanoramaType[PanoramaType.A240.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calvetec$camera2$bean$PanoramaType[PanoramaType.A360.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calvetec$camera2$bean$PanoramaType[PanoramaType.GRID_3X3.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calvetec$camera2$bean$PanoramaType[PanoramaType.MAGIC_CLONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
