@file:JvmName("TypographyBridges")

package androidx.compose.material3

import androidx.compose.ui.text.TextStyle

/** Typography(bodyLarge = [bodyLarge]) as Java builds it; [defaults] bit 9 set would default bodyLarge too. */
fun i2_2(bodyLarge: TextStyle, defaults: Int): Typography =
    if (defaults and (1 shl 9) != 0) Typography() else Typography(bodyLarge = bodyLarge)
