/*
 * Holds compile-time int IDs for raw entries; they share the 0x7f12 upper half, rise in
 * declaration order and are copied into callers when those compile.
 */
package com.velronor.sign;

public final class R$raw {
    public static final int firebase_common_keep = 0x7f120015;
    public static final int fragment_shader_screen = 0x7f120018;
    public static final int fragment_shader_yuv = 0x7f120019;
    public static final int swiss_delay_signal = 0x7f120039;
    public static final int v3_white_unfold_animation = 0x7f12003e;
    public static final int vertex_shader_screen = 0x7f12003f;
    public static final int vertex_shader_yuv = 0x7f120040;

    private R$raw() {
    }
}
