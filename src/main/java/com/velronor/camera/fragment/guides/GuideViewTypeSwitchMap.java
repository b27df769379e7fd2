/*
 * Builds a table indexed by V3GuideViewType ordinal: TYPE_START gives 1, TYPE_END 2, TYPE_RUNNING
 * 3, and any other constant 0. Each entry has its own try, so a constant missing at run time
 * leaves just its slot at 0.
 */
package com.velronor.camera.fragment.guides;

// Maps V3GuideViewType ordinals to switch case indices
public abstract class GuideViewTypeSwitchMap {
    public static final int[] $SwitchMap$com$velronor$camera$fragment$guides$V3GuideViewType;

    static {
        int[] map = new int[V3GuideViewType.values().length];
        try {
            map[V3GuideViewType.TYPE_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[V3GuideViewType.TYPE_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[V3GuideViewType.TYPE_RUNNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$velronor$camera$fragment$guides$V3GuideViewType = map;
    }
}
