/*
 * Lays out three profile rows (country, sex and birthday) in a padded column, with a thin divider
 * between each pair. The caller holds every value and receives every tap or change through the
 * callbacks. sexLabel turns the stored sex code into localized text.
 */
package com.velronor.ui.sign.signup.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.jalsanor.gopro.R
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalAppColorScheme as LocalAppColors

/**
 * The receiver is ColumnScope, so this can be called only from inside a Column. Its own rows sit
 * in a nested Column with 16dp padding and 16dp gaps.
 */
@Composable
fun ColumnScope.ProfileInfoCard(
    country: String,
    onCountryChanged: (String) -> Unit,
    sex: Int,
    onSexClick: () -> Unit,
    birthday: String,
    onBirthdayClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Whatever string the row passes to its callback goes unchanged to onCountryChanged.
        NicknameRow(
            title = country,
            onClick = { onCountryChanged(it) },
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .clip(RoundedCornerShape(20.dp)),
            thickness = DividerDefaults.Thickness,
            color = LocalAppColors.current.divider
        )

        // The current value is passed as title and the label's resource id as value. An unknown
        // sex code shows an empty title.
        InfoRow(
            title = sexLabel(sex),
            value = R.string.HH_Me_Profile_Sex, onClick = onSexClick
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .clip(RoundedCornerShape(20.dp)),
            thickness = DividerDefaults.Thickness,
            color = LocalAppColors.current.divider
        )

        InfoRow(
            title = birthday,
            value = R.string.HH_Me_Profile_Birthday,
            onClick = onBirthdayClick
        )

    }
}

/** The localized label of a [Sex] value, or "" for an unknown one. */
@Composable
internal fun sexLabel(sex: Int): String {
    // For example, a sex equal to Sex.Female.value picks the female string, while a number
    // matching no entry yields 0.
    val label = when (sex) {
        Sex.Secret.value -> R.string.HH_Me_Profile_Secrect
        Sex.Female.value -> R.string.HH_Me_Profile_Female
        Sex.Male.value -> R.string.HH_Me_Profile_Male
        else -> 0
    }
    // 0 marks no match, so stringResource is never called with it.
    return if (label == 0) "" else stringResource(label)
}
