/*
 * Lookup table from RefreshState ordinals to case numbers: Loading maps to 1, None to 2, and every
 * other state stays 0.
 */
package com.calvetec.app.main.refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class LoadingNoneStateMap {
    public static final int[] $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState;

    static {
        int[] map = new int[RefreshState.values().length];
        // Each entry is guarded on its own, so a constant missing from the library enum at runtime
        // leaves its slot 0 while the others are still filled.
        try {
            map[RefreshState.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.None.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState = map;
    }
}
