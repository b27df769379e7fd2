/*
 * Maps the three V3GuideViewType constants TYPE_START, TYPE_RUNNING and TYPE_END to case numbers
 * 1, 2 and 3 by ordinal, for switches on the view type. Any other constant, or one missing at run
 * time, stays 0.
 */
package com.velronor.camera.fragment.guides;

/** Ordinal-to-case mapping used by switches on {@link V3GuideViewType}. */
public abstract class V3GuideViewTypeSwitchMap {
    public static final int[] $SwitchMap$com$velronor$camera$fragment$guides$V3GuideViewType;

    static {
        int[] mapping = new int[V3GuideViewType.values().length];
        // A missing constant throws NoSuchFieldError, which is caught here so only its entry stays
        // 0.
        try {
            mapping[V3GuideViewType.TYPE_START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3GuideViewType.TYPE_RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3GuideViewType.TYPE_END.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$velronor$camera$fragment$guides$V3GuideViewType = mapping;
    }
}
