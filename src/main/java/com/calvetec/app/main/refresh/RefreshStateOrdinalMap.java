/*
 * Lookup table from RefreshState ordinals to case numbers: None is 1, PullDownToRefresh 2,
 * Refreshing 3, and all other states 0.
 */
package com.calvetec.app.main.refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class RefreshStateOrdinalMap {
    public static final int[] $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState;

    static {
        // Sized from values() when the class loads, so it has a slot for each constant present
        // then.
        int[] map = new int[RefreshState.values().length];
        // A NoSuchFieldError for an absent constant is swallowed, so that slot reads 0.
        try {
            map[RefreshState.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.PullDownToRefresh.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.Refreshing.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState = map;
    }
}
