package bindscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalsanor.gopro.R
import composeutil.ComposeUtils

/**
 * The "bind this device?" prompt of BindDeviceFragment2 (GuideComposeContent type 4), for lowered
 * callers holding their Composer: title and tip, a "don't prompt again" check ([noPrompt], toggled
 * by [onToggleNoPrompt]), and close ([onClose]) or bind ([onBind]).
 */
object BindDeviceLayout {

    @JvmStatic
    fun Content(
        enabled: Boolean,
        noPrompt: Any?,
        onClose: () -> Unit,
        onBind: () -> Unit,
        onToggleNoPrompt: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        ComposeUtils.call(composer) {
            BindPrompt(enabled, noPrompt == true, onClose, onBind, onToggleNoPrompt)
        }
    }
}

@Composable
private fun BindPrompt(
    enabled: Boolean,
    noPrompt: Boolean,
    onClose: () -> Unit,
    onBind: () -> Unit,
    onToggleNoPrompt: () -> Unit
) {
    Column(
        Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(16.dp)).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.HH_Account_Bind_Title), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text(stringResource(R.string.HH_Account_Bind_BindTips), fontSize = 14.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Row(
            Modifier.clickable(enabled = enabled) { onToggleNoPrompt() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(checked = noPrompt, onCheckedChange = { onToggleNoPrompt() }, enabled = enabled)
            Text(stringResource(R.string.HH_Account_Bind_NoPrompt), fontSize = 13.sp)
        }
        Spacer(Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.Center) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.HH_Public_Cancel)) }
            Spacer(Modifier.width(16.dp))
            Button(onClick = onBind, enabled = enabled) { Text(stringResource(R.string.HH_Account_Bind_Bind)) }
        }
    }
}
