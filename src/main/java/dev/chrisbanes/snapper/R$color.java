/*
 * Integer resource ids for two vector tint colors.
 */
package dev.chrisbanes.snapper;

public final class R$color {
   public static final int vector_tint_color = 2131100650;
   public static final int vector_tint_theme_color = 2131100651;

   private R$color() {
   }
}
