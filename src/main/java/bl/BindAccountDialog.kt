@file:JvmName("BindAccountDialogKt")

package bl

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.bind.BindAccountDialogContent
import app.ui.theme.ThemeColors

/**
 * The dialog that offers to bind the connected device to the account (the app composable the shrinker moved into
 * this package as o_2.l): tips, cancel and bind buttons and a "don't ask again" box, on the theme's dialog colour.
 */
@Composable
fun BindAccountDialog(show: Boolean, agreed: Boolean, onCancel: () -> Unit, onBind: () -> Unit, onCheckedChange: () -> Unit) {
    if (!show) return
    Dialog(onDismissRequest = onCancel) {
        Surface(shape = RoundedCornerShape(16.dp), color = ThemeColors.LocalColors.current.dialogBackground) {
            BindAccountDialogContent(onCancel, onBind, agreed, onCheckedChange).invoke(currentComposer, 0)
        }
    }
}
