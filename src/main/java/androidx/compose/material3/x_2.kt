package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.colorOf
import androidx.compose.runtime.invokeLoweredValue

/** Lowered-code entry point for the top app bar colors. */
object x_2 {
    /**
     * TopAppBarDefaults.topAppBarColors(containerColor, then [others] for the scrolled container, navigation icon,
     * title and action colors); an unspecified color keeps the theme's default. Colors are Colors or packed Longs.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun m(containerColor: Any?, others: Any?, composer: Composer): Any =
        invokeLoweredValue(composer) {
            val other = colorOf(others)
            TopAppBarDefaults.topAppBarColors(
                containerColor = colorOf(containerColor),
                scrolledContainerColor = other,
                navigationIconContentColor = other,
                titleContentColor = other,
                actionIconContentColor = other
            )
        }
}
