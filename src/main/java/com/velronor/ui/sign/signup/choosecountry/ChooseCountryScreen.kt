/*
 * Shows the choose-country step of sign-up: a card with the current country, a hint line and a
 * Next button, with a country picker page drawn over them. ChooseCountryRoute reads its state from
 * CountryPickerViewModel and sends taps, picks and picker actions to it as events through onEvent.
 * It shows each nonempty Message from the view model's event flow as a snackbar. Location
 * permissions are reported once on entry and can be requested again from the picker's relocation
 * action. ChooseCountryContent only draws the page and keeps no state of its own.
 */
package com.velronor.ui.sign.signup.choosecountry

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import composeutil.hiltViewModel
import com.jalsanor.gopro.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.internal.measurement.x4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.helpers.AppHelpers
import app.util3.AppUtils
import com.velronor.utils.RoundedTextButton
import composeutil.ComposeUtils
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * onNext gets the country name, phone code and country id, in that order, as held in the state
 * when Next is tapped. The view model defaults to the one returned by hiltViewModel().
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ChooseCountryRoute(
    viewModel: CountryPickerViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onNext: (String, Int, Int) -> Unit,
    onToLogin: () -> Unit
) {
    // Delegating to the State object makes every replacement of the state copy recompose this
    // route, so the card and the picker follow the view model.
    val uiState by viewModel.state
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // Survives recompositions but is reset when the route leaves composition, so the fallback
    // permission request in onReLocation happens at most once per visit.
    var relocationRequested by remember { mutableStateOf(false) }
    val permissionsState = rememberMultiplePermissionsState(
        listOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
    )
    // Keyed on Unit, so it runs once each time the route enters composition and reports the grant
    // state at that moment. When not all permissions are granted, the view model answers with the
    // permission-failed message.
    LaunchedEffect(Unit) {
        viewModel.onEvent(LocationGrantState(permissionsState.allPermissionsGranted))
    }
    LaunchedEffect(scaffoldState.snackbarHostState) {
        // collectLatest cancels a snackbar that is still showing when a newer event arrives,
        // because showSnackbar suspends until the snackbar goes away. The flow has no replay, so
        // events emitted while nothing collects here are lost.
        viewModel.eventFlow.collectLatest { event ->
            if (event is Message && event.message.isNotEmpty()) {
                scaffoldState.snackbarHostState.showSnackbar(
                    message = event.message,
                    duration = SnackbarDuration.Long
                )
            }
        }
    }
    // Less bottom space is needed when the device shows a navigation bar
    val bottomPadding = remember {
        // Computed once per composition of the route. For example, a bar height of 48 gives 32.dp
        // and a height of 0 gives 64.dp.
        if (AppUtils.getBottomBarHeight(context) > 0) 32.dp else 64.dp
    }
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(start = 16.dp, end = 16.dp, bottom = bottomPadding)
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            ChooseCountryContent(
                countryName = uiState.curCountry,
                onChooseCountry = {
                    viewModel.onEvent(ShowCountryListEvent)
                },
                onNextClick = {
                    coroutineScope.launch {
                        // The dismiss runs in a launched coroutine, so onNext below is called
                        // without waiting for it.
                        scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                    }
                    onNext(
                        uiState.curCountry,
                        uiState.curPhoneCode,
                        uiState.curCountryID,
                    )
                }
            )
        }
    }
    // This flag drives the picker's visibility. The picker hands the phone code over as text, and
    // toInt turns it into an Int. toInt accepts "86" or "+86" but throws on text such as "86 "
    // with a space.
    val isShowDialog = uiState.isShowDialog
    // Dismissing counts as declining the agreement. The view model then hides the dialog and shows
    // the permission-failed message.
    // The country picker page; a picked country arrives as (name, phone code text, id).
    AppHelpers.CountrySelectPage(
        visible = isShowDialog,
        countries = uiState.countries,
        country = uiState.curCountry,
        dialCode = uiState.curPhoneCode,
        onDismiss = {
            viewModel.onEvent(AuthorizeAgreementState(false))
        },
        onItemCountry = { name, phoneCode, countryId ->
            viewModel.onEvent(ChangeCountry(phoneCode.toInt(), name, countryId))
        },
        onReLocation = {
            if (permissionsState.shouldShowRationale ||
                (!permissionsState.allPermissionsGranted && !relocationRequested)
            ) {
                // The system request is launched when a rationale is due, or when the permissions
                // are missing and have not been requested here yet. Otherwise the confirmation
                // goes to the view model.
                relocationRequested = true
                // relocationRequested is set before the launch. After a denial that brings no
                // rationale, a second tap therefore goes to the view model instead of asking
                // again.
                permissionsState.launchMultiplePermissionRequest()
            } else {
                // Reached when all permissions are granted, or when they were already requested
                // here and no rationale is due. agreed = true takes the view model's agreement
                // branch.
                viewModel.onEvent(AuthorizeAgreementState(true))
            }
        },
        onToSignIn = onToLogin
    )
}

/** The choose-country route for lowered callers that hold the composer themselves. */
object ChooseCountryScreen {
    /**
     * JvmStatic makes this callable as a static method. A null viewModel falls back to the route's
     * default parameter, so hiltViewModel() supplies it.
     */
    @JvmStatic
    fun Content(
        viewModel: CountryPickerViewModel?,
        onBack: () -> Unit,
        onNext: (String, Int, Int) -> Unit,
        onToLogin: () -> Unit,
        composer: Composer,
        changed: Int
    ) = ComposeUtils.call(composer) {
        if (viewModel != null) ChooseCountryRoute(viewModel, onBack, onNext, onToLogin)
        else ChooseCountryRoute(onBack = onBack, onNext = onNext, onToLogin = onToLogin)
    }
}

/**
 * Stateless. The two lambdas are its only outputs, and the country text comes in from the caller.
 */
@Composable
fun ChooseCountryContent(
    countryName: String,
    onChooseCountry: () -> Unit,
    onNextClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Tapping anywhere on the card calls onChooseCountry, which the route turns into
        // ShowCountryListEvent.
        Card(
            modifier = Modifier.clickable { onChooseCountry() },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = x4.r().cardColor),
            border = BorderStroke(1.dp, x4.r().borderColor)
        ) {
            Text(
                text = countryName,
                modifier = Modifier.padding(16.dp)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_tips_16),
                contentDescription = "Tips",
                modifier = Modifier.size(16.dp),
                tint = x4.r().textColor
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The hint resource is used as a format string. String.format fills its placeholder
            // with the fixed text argument using the default locale. If the resource has no
            // placeholder, the extra argument is ignored.
            Text(
                text = String.format(
                    Locale.getDefault(),
                    stringResource(R.string.HH_Account_SelectCountryTips),
                    "GoPro Fluid"
                ),
                modifier = Modifier.fillMaxWidth(),
                color = x4.r().textColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            )
        }
        // weight(1f) takes all the height left in the Column, which pushes the Next button to the
        // bottom, just above the route's bottom padding.
        Spacer(modifier = Modifier.weight(1f))
        // RoundedTextButton is called with its composer and integer flags passed explicitly, so
        // the arguments are positional. The click lambda only forwards to onNextClick.
        RoundedTextButton(
            R.string.HH_Public_Next,
            x4.r().g().value.toLong(),
            x4.r().l().value.toLong(),
            0,
            { onNextClick() },
            currentComposer, 0, 8
        )
    }
}
