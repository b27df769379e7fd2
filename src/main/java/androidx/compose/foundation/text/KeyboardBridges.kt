@file:JvmName("KeyboardBridges")

package androidx.compose.foundation.text

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

private val keyboardTypes = listOf(
    KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
    KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal
)

private val imeActions = listOf(
    ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send, ImeAction.Previous,
    ImeAction.Next, ImeAction.Done
)

/** KeyboardOptions(keyboardType, imeAction) as lowered code builds it; [defaults] bit 4 keyboardType, 8 imeAction. */
fun i2_2(keyboardType: Int, imeAction: Int, defaults: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = if (defaults and 4 != 0) KeyboardType.Unspecified else keyboardTypes.getOrElse(keyboardType) { KeyboardType.Unspecified },
    imeAction = if (defaults and 8 != 0) ImeAction.Unspecified else imeActions.getOrElse(imeAction) { ImeAction.Unspecified }
)

/** KeyboardActions(onDone) as lowered code builds it; bit 1 of [defaults] leaves onDone unset. */
fun h2_2(defaults: Int, onDone: ((KeyboardActionScope) -> Unit)?): KeyboardActions =
    KeyboardActions(onDone = if (defaults and 1 != 0) null else onDone)
