package content

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.jalsanor.gopro.R
import composeutil.ComposeUtils

/** Text bodies of the two buttons of a message dialog: cancel first, confirm second. */
object DialogButtonContents {

    @JvmField
    val first: (RowScope, Composer, Int) -> Unit = ButtonText(R.string.HH_Dialog_Cancel)

    @JvmField
    val second: (RowScope, Composer, Int) -> Unit = ButtonText(R.string.HH_Dialog_Confirm)

    private class ButtonText(@StringRes private val text: Int) : (RowScope, Composer, Int) -> Unit {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
            ComposeUtils.call(composer) { Text(stringResource(text)) }
    }
}
