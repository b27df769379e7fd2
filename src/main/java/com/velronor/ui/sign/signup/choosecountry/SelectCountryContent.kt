/*
 * Builds the country-selection screen as a lambda that takes PaddingValues and can be used as a
 * scaffold body. The outer Column fills the screen with the theme background. It adds the
 * status-bar inset before the fixed padding, so the 4dp top padding sits below the status bar.
 * Inside are a title bar, a heading and a country chooser. The chooser's click sends
 * ShowCountryListEvent to the picker view model. BackHandler is registered after the Column and
 * passes system back to onBack.
 */
package com.velronor.ui.sign.signup.choosecountry

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalsanor.gopro.R
import com.velronor.ui.remote.CoroutineActionLambda
import com.velronor.utils.TitleBar
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.LocalAppColorScheme as LocalThemeColors

/**
 * padding is a Float that becomes the bottom padding in dp. For example, 24f gives 24.dp.
 */
fun SelectCountryContent(
    padding: Float,
    selectCallback: SignUpUIStatus,
    countryPickerActions: CountryPickerViewModel,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    countryContent: Function3<PaddingValues, Composer?, Int, Unit>,
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    context: Context
): @Composable (PaddingValues) -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = LocalThemeColors.current.background,
                shape = RectangleShape
            )
            .statusBarsPadding()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = padding.dp)
    ) {
        // Tapping the title bar's right side runs onConfirm, and the back arrow runs onBack.
        TitleBar(
            titleId = R.string.HH_Public_SignIn,
            onBack = onBack,
            onRightClick = onConfirm
        )

        Spacer(modifier = Modifier.height(40.dp))
        // weight(1f) gives this column all the height left after the title bar and the 40dp
        // spacer.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp)
        ) {

            Text(
                text = stringResource(id = R.string.HH_Account_SelectCountry),
                color = LocalThemeColors.current.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.height(60.dp))
            // The chooser gets three things: the current country name, a click action that asks
            // the view model to show the list, and an action object that is kept across
            // recompositions.
            ChooseCountryContent(
                selectCallback.curCountry,
                { countryPickerActions.onEvent(ShowCountryListEvent) },
                remember(selectCallback, countryContent, coroutineScope, scaffoldState, context) {
                    // Because of remember, a new CoroutineActionLambda is built only when one of
                    // the five keys changes. Otherwise the same instance is reused on every
                    // recomposition.
                    CoroutineActionLambda(
                        selectCallback, countryContent, coroutineScope, scaffoldState, context, 2
                    )
                }
            )
        }
    }

    BackHandler(enabled = true) {
        // Back is always intercepted here and runs onBack.
        onBack()
    }
}
