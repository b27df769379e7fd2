package com.ralderex.wheel_picker_compose.core;

public abstract class I_2 {
    /**
     * Created once when the class loads; every reader shares this instance.
     */
    public static final androidx.compose.runtime.internal.s_2 l = new androidx.compose.runtime.internal.s_2(l_2.I, -1430194818, false);
}
