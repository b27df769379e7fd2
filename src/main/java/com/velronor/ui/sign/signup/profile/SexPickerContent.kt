/*
 * Lays out a sex picker inside the caller's ConstraintLayout: a centered title, three option icons
 * in one row below it with a label under each, then a confirm button. No selection state is kept
 * here; the three flags only choose colors, and taps are passed out through onChooseSex and
 * onConfirm, so the caller must update the flags for the highlight to change.
 */
package com.velronor.ui.sign.signup.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.x4

/**
 * Content of the sex picker: a title, three selectable options (secret, male, female)
 * with their labels, and a confirm button.
 */
@Composable
fun ConstraintLayoutScope.SexPickerContent(
    isChooseSecret: Boolean,
    isChooseMale: Boolean,
    isChooseFemale: Boolean,
    onChooseSex: (Int) -> Unit,
    onConfirm: () -> Unit
) {
    // Destructuring takes exactly eight references, one for each composable below; adding an
    // element needs a new name here, because constraints refer to elements by these names.
    val (title, secretIcon, maleIcon, femaleIcon, secretText, maleText, femaleText, confirmButton) = createRefs()

    Text(
        text = stringResource(R.string.HH_Account_SexChoose),
        modifier = Modifier.constrainAs(title) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        },
        color = x4.r().o(),
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    )

    Icon(
        painter = painterResource(R.drawable.ic_sex_secret),
        contentDescription = "Secret",
        modifier = Modifier
            .constrainAs(secretIcon) {
                // Each icon's top links to the title's bottom, so all three share one row; only
                // the horizontal links differ: secret goes to the parent's start, male is centered
                // and female goes to the parent's end.
                top.linkTo(title.bottom)
                start.linkTo(parent.start)
            }
            .clickable { onChooseSex(0) },
        tint = if (isChooseSecret) x4.r().b() else x4.r().d()
    )
    // The icon tint and the label color test the same flag, so an option's icon and label switch
    // together; maxLines 1 with ellipsis keeps every label to a single 18sp line.
    Text(
        text = stringResource(R.string.HH_Me_Profile_Secrect),
        modifier = Modifier.constrainAs(secretText) {
            // Each label sits below its own icon and is centered on it, so the labels follow the
            // icons' start, center and end placement.
            top.linkTo(secretIcon.bottom)
            centerHorizontallyTo(secretIcon)
        },
        color = if (isChooseSecret) x4.r().b() else x4.r().d(),
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )

    // Taps report fixed codes: 0 for secret, 1 for male and 2 for female; tapping this icon calls
    // onChooseSex(1) whatever the current flags are.
    Icon(
        painter = painterResource(R.drawable.ic_sex_male),
        contentDescription = "Male",
        modifier = Modifier
            .constrainAs(maleIcon) {
                top.linkTo(title.bottom)
                centerHorizontallyTo(parent)
            }
            .clickable { onChooseSex(1) },
        tint = if (isChooseMale) x4.r().b() else x4.r().d()
    )
    Text(
        text = stringResource(R.string.HH_Me_Profile_Male),
        modifier = Modifier.constrainAs(maleText) {
            top.linkTo(maleIcon.bottom)
            centerHorizontallyTo(maleIcon)
        },
        color = if (isChooseMale) x4.r().b() else x4.r().d(),
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )

    Icon(
        painter = painterResource(R.drawable.ic_sex_female),
        contentDescription = "Female",
        modifier = Modifier
            .constrainAs(femaleIcon) {
                top.linkTo(title.bottom)
                end.linkTo(parent.end)
            }
            .clickable { onChooseSex(2) },
        tint = if (isChooseFemale) x4.r().b() else x4.r().d()
    )
    Text(
        text = stringResource(R.string.HH_Me_Profile_Female),
        modifier = Modifier.constrainAs(femaleText) {
            top.linkTo(femaleIcon.bottom)
            centerHorizontallyTo(femaleIcon)
        },
        color = if (isChooseFemale) x4.r().b() else x4.r().d(),
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )

    // Confirm button, placed below the option labels
    Text(
        text = stringResource(R.string.HH_Account_Agree),
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(50))
            .background(x4.r().l())
            .clickable { onConfirm() }
            .padding(top = 12.dp, bottom = 12.dp)
            .constrainAs(confirmButton) {
                // Linking only to the male label is enough because all three labels start on the
                // same row and each is one 18sp line tall; the 16dp padding applied before
                // fillMaxWidth stays outside the rounded background.
                top.linkTo(maleText.bottom)
                centerHorizontallyTo(parent)
            },
        color = x4.r().g(),
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}
