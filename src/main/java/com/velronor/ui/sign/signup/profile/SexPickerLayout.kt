@file:JvmName("SexPickerLayout")

package com.velronor.ui.sign.signup.profile

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import composeutil.ComposeUtils

/** The sex picker laid out in a ConstraintLayout, for lowered callers that hold their [composer]. */
fun sexPickerLayout(
    modifier: Modifier,
    isChooseSecret: Boolean,
    isChooseMale: Boolean,
    isChooseFemale: Boolean,
    onChooseSex: (Int) -> Unit,
    onConfirm: () -> Unit,
    composer: Composer
) = ComposeUtils.call(composer) {
    ConstraintLayout(modifier) {
        SexPickerContent(isChooseSecret, isChooseMale, isChooseFemale, onChooseSex, onConfirm)
    }
}
