/*
 * Holds the integer resource id of a single dialog window theme.
 */
package dev.chrisbanes.snapper;

public final class R$style {
   public static final int DialogWindowTheme = 2132017453;

   private R$style() {
   }
}
