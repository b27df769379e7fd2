package com.ralderex.wheel_picker_compose.core;

public abstract class o_2 {
    /**
     * Created once when the class loads; every reader shares this instance.
     */
    public static final androidx.compose.runtime.internal.s_2 l = new androidx.compose.runtime.internal.s_2(l_2.o, 1388820700, false);
}
