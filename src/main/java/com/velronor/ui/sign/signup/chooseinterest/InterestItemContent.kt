/*
 * Draws one interest inside a ConstraintLayout as a 96dp rounded, center-cropped cover image plus
 * its name. The image uses START_ALIGN, which places it at the top end, and the name uses
 * END_ALIGN, which pins it to the bottom across the full width. The name's color follows the
 * bean's isChoose flag.
 */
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import app.ui.theme.LocalAppColorScheme as LocalThemeColors

@Composable
fun InterestItemContent(bean: InterestBean, modifier: Modifier = Modifier){
    ConstraintLayout(modifier = modifier) {
        val (cover, interestName) = createRefs()
        // One default drawable serves both as the placeholder while loading and as the fallback
        // when loading fails.
        val placeholder = painterResource(R.drawable.ic_default_img)
        AsyncImage(
            model = bean.cover,
            contentDescription = bean.name,
            modifier = Modifier
            .size(96.dp)
            .clip(RoundedCornerShape(8.dp))
            .constrainAs(cover, ConstrainAlignLambda.START_ALIGN),
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Crop,
        )

        // Long names are cut to a single line ending in an ellipsis. The color switches between
        // the theme's selected and unselected colors.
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
