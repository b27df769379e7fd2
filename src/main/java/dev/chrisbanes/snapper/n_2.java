/*
 * Holds three shared static values, created once when the class loads.
 */
package dev.chrisbanes.snapper;

import androidx.compose.animation.core.z0_2;

public abstract class n_2 {
   public static final z0_2 l = androidx.compose.animation.core.b_2.h(400.0F, null, 5);
   public static final k I = k.l;
   public static final m_2 o = m_2.l;
}
