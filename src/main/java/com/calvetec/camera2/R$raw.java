/*
 * Declares compile-time int IDs for raw resources of type 0x12. For example, firebase_common_keep
 * is 2131886101, which is 0x7F120015, entry 21.
 */
package com.calvetec.camera2;

public final class R$raw {
   public static final int firebase_common_keep = 2131886101;
   public static final int fragment_shader_screen = 2131886104;
   public static final int fragment_shader_yuv = 2131886105;
   public static final int swiss_delay_signal = 2131886137;
   public static final int v3_white_unfold_animation = 2131886142;
   public static final int vertex_shader_screen = 2131886143;
   public static final int vertex_shader_yuv = 2131886144;

   private R$raw() {}
}
