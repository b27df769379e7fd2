@file:JvmName("BindStatusSheetKt")

package android.support.v4.media.session

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.bind.BindStatusContent
import com.velronor.ui.binddevice.BindStatus

/**
 * The device bind-status panel (the app composable the shrinker moved into this package as f_2.a): while [show],
 * a dialog with the panel at the bottom of the screen, its loading mark turning once a second. The panel takes
 * [height] dp, or half the screen height when none is given.
 */
@Composable
fun BindStatusSheet(
    show: Boolean, color: Int, iconRes: Int, label: String, status: BindStatus,
    onCancel: () -> Unit, onUnbind: () -> Unit, height: Float
) {
    if (!show) return
    val transition = rememberInfiniteTransition(label = "bindStatus")
    val angle = transition.animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing)), label = "loading"
    )
    val panelHeight = if (height > 0f) height else LocalConfiguration.current.screenHeightDp / 2f
    Dialog(onDismissRequest = onCancel, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            BindStatusContent(panelHeight, iconRes, label, status, color, onCancel, angle, onUnbind).invoke(currentComposer, 0)
        }
    }
}
