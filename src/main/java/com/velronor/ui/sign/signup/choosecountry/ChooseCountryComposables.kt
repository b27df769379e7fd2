/*
 * Factories that return composable lambdas instead of drawing anything themselves. The caller runs
 * each lambda inside a Column or Row scope. The first builds a full-width row that shows a hint
 * next to a dropdown icon. The other two wrap a text in a rounded Surface.
 */
package com.velronor.ui.sign.signup.choosecountry

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalsanor.gopro.R
import app.ui.theme.LocalAppColorScheme as LocalThemeColors

/**
 * The 10dp padding comes after the 50dp height, so it is taken from inside that height. This
 * leaves about 30dp for the text and the icon.
 */
fun ChooseCountryComposables(countryHint: String): @Composable ColumnScope.() -> Unit = {
    Row(
        Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(10.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = countryHint,
            color = LocalThemeColors.current.textPrimary,
            fontSize = 16.sp
        )
        // The icon has no spacer or weight before it, so it sits right after the text instead of
        // at the row's end.
        Icon(
            painter = painterResource(id = R.drawable.ic_dropdown_20),
            contentDescription = "DropDown",
            tint = LocalThemeColors.current.iconTint
        )
    }
}

fun ChooseCountryLabels(country: String): @Composable RowScope.() -> Unit = {
    Surface(
        shape = RoundedCornerShape(20.dp),
        color = LocalThemeColors.current.buttonPrimary
    ) {
        Text(text = country)
    }
}

/**
 * This matches ChooseCountryLabels except for the surface colour: it uses buttonSecondary where
 * the labels use buttonPrimary.
 */
fun ChooseCountryPlaceholders(placeholder: String): @Composable RowScope.() -> Unit = {
    Surface(
        shape = RoundedCornerShape(20.dp),
        color = LocalThemeColors.current.buttonSecondary
    ) {
        Text(text = placeholder)
    }
}
