package theme

import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography

/** Type scale of the app's Compose screens (the Material defaults). */
val AppTypography = Typography()

/** Corner shapes of the app's Compose screens (the Material defaults). */
val AppShapes = Shapes()
