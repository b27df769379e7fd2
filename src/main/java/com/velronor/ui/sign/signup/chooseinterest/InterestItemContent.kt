package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalsanor.gopro.R
import com.velronor.sign.bean.InterestBean
import image.CoverImage
import shape.CornerStyle
import app.ui.theme.LocalAppColorScheme as LocalThemeColors

@Composable
fun InterestItemContent(bean: InterestBean, modifier: Modifier = Modifier){
    ConstraintLayout(modifier = modifier) {
        // There are only two references, cover and name, and both take their constraints from the
        // shared ConstrainAlignLambda instances.
        val (cover, interestName) = createRefs()
        CoverImage(
            bean.cover,
            bean.name,
            Modifier
            .size(96.dp)
            .clip(CornerStyle.roundedShape)
            .constrainAs(cover, ConstrainAlignLambda.START_ALIGN),
            painterResource(R.drawable.ic_default_img),
        )

        // Selection shows only through the text color. Long names are cut to one line with an
        // ellipsis.
        Text(
            text = bean.name,
            color = if(bean.isChoose) LocalThemeColors.current.selectedColor else LocalThemeColors.current.unselectedColor,
            fontSize = 14.sp,
            modifier = Modifier.constrainAs(interestName, ConstrainAlignLambda.END_ALIGN),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
