/*
 * Renders one of five composable bodies chosen by caseId, using three untyped captures whose
 * meaning depends on the case. Case 0 draws a cropped AsyncImage with permission-aware pointer
 * input, 1 a bind-device column with a title bar and lazy list, 2 a bordered phone-verification
 * card, 3 a clickable interest item, and any other id (the secondary constructor uses 4) a
 * WebViewActivity screen. Each body first honours the skip flags in revision. It then builds its
 * callbacks through the composer's remembered slots, so they survive recomposition and are
 * recreated only when their keys change. Every startReplaceGroup is paired with an endReplaceGroup
 * on all paths.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class, androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.activity.image

import app.ui.theme.LocalAppColorScheme
import android.content.Context
import androidx.activity.a_2
import androidx.compose.foundation.layout.b0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.input.pointer.g0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import androidx.room.l0_2
import androidx.room.z_2
import app.db.ActionLambda
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.LocalImageLoader
import com.google.android.gms.internal.measurement.x4
import com.velronor.sign.bean.InterestBean
import com.velronor.ui.binddevice.BindDeviceStatus
import com.velronor.ui.binddevice.vm.BindDeviceViewModel
import com.velronor.ui.sign.signin.phoneverifycode.ClickActionHandler
import com.velronor.ui.sign.signin.phoneverifycode.InputChangeHandler
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCardContent
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel
import com.velronor.ui.sign.signup.chooseinterest.InterestItemContent
import com.velronor.ui.webview.WebViewActivity
import com.velronor.utils.TitleBar
import app.camera.Logger2
import composeutil.ComposeUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.theme.AppColorScheme as AppColors
import androidx.compose.ui.Modifier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.MultiplePermissionsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/**
 * Holds the three captures and the case selector; the fields are Any?, so each branch casts them
 * to its own types, and a wrong type for the chosen case fails at the cast.
 */
class ImageItemComposable(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
    @JvmField val caseId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the web-view case: the first argument becomes captureC (the URL), the second captureA
     * and the activity captureB, and caseId is fixed at 4 so invoke takes the else branch.
     */
    constructor(
        captureC: String?,
        captureA: String?,
        captureB: WebViewActivity?,
    ) : this(captureA, captureB, captureC, 4)

    /**
     * Called with the item scope, the Composer and an Int of change flags in revision; the scope
     * is not read, and every branch returns Unit.
     */
    override fun invoke(lazyItemScope: Any?, composer: Any?, revision: Any?): Any? {
        val modifierCompanion = Modifier
        val emptyValue = Composer.Empty
        // These aliases name the same three captures in every branch, but the names fit only some
        // cases, so the casts inside each branch give the real types.
        val width = captureB
        val imageViewModel = captureA
        val onClick = captureC
        when (caseId) {
            0 -> {
                // The skip test masks revision with 0x11 and skips only when the result is exactly
                // 16 and the composer is skipping; for example 16 masks to 16 and may skip, while
                // 17 masks to 17 and 0 to 0, and both of those recompose.
                val flags = revision as Int
                // Skip when nothing changed and the composer allows skipping
                if ((flags and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val contentScale = androidx.compose.ui.layout.ContentScale.Crop
                    val companion = Modifier.fillMaxSize()
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1633490746)
                    // captureA is read as the ImageViewModel and captureB as the permission state;
                    // both feed the remember keys and the pointerInput keys.
                    val sheetGestureEndpoint = imageViewModel as ImageViewModel?
                    val block = composerImpl.changedInstance(sheetGestureEndpoint)
                    val permissionState = width as MultiplePermissionsState?
                    val hasExplicitGesturesEnabled = block or composerImpl.changed(permissionState)
                    var changedInstance = composerImpl.rememberedValue()
                    // The gesture block is rebuilt when either key changed or the slot is still
                    // Composer.Empty on first composition; the non-null assertions mean both
                    // captures must be non-null at that moment or this throws.
                    if (hasExplicitGesturesEnabled || changedInstance === emptyValue) {
                        val collector = PermissionPointerCollector(sheetGestureEndpoint!!, permissionState!!)
                        // Wrapping the collector in a suspend lambda lets pointerInput run it as
                        // its gesture coroutine.
                        val gestures: suspend PointerInputScope.() -> Unit = { collector(this) }
                        changedInstance = gestures
                        composerImpl.updateRememberedValue(changedInstance)
                    }
                    val pointerInput = changedInstance as Function2<*, *, *>
                    composerImpl.endReplaceGroup()
                    @Suppress("UNCHECKED_CAST")
                    val companionAll = companion.pointerInput(sheetGestureEndpoint, permissionState, pointerInput as suspend PointerInputScope.() -> Unit)
                    composerImpl.startReplaceGroup(-941517612)
                    val rememberAsyncImagePainter = AsyncImagePainter.DefaultTransform
                    val alignment = androidx.compose.ui.Alignment.Center
                    // The loader comes from LocalImageLoader when one is provided; otherwise the
                    // Coil singleton for the current Context is used.
                    val localImageLoader: coil.ImageLoader? = ComposeUtils.get(composerImpl) { LocalImageLoader.current }
                    val rememberAsyncImagePainter3 =
                        localImageLoader ?: coil.Coil.imageLoader(composerImpl.consume(LocalContext) as Context)
                    ComposeUtils.call(composerImpl) {
                        // captureC is the image model, passed as a possibly null String; the call
                        // uses the default transform, no state callback, centre alignment, crop
                        // scaling, full alpha, no colour filter and low filter quality.
                        AsyncImage(
                            onClick as String?, "Image", rememberAsyncImagePainter3,
                            companionAll, rememberAsyncImagePainter, null,
                            alignment, contentScale,
                            1.0f,
                            null, FilterQuality.Low
                        )
                    }
                    composerImpl.endReplaceGroup()
                }
                return Unit
            }

            1 -> {
                val flags = revision as Int
                if ((flags and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val companion = Modifier.fillMaxSize()
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(325301787)
                    // The app colour scheme supplies the background colour painted behind the
                    // whole column.
                    val colors = composerImpl.consume(LocalAppColorScheme) as AppColors
                    composerImpl.endReplaceGroup()
                    val background = androidx.compose.foundation.layout.I_2.q(
                        androidx.compose.foundation.r_2.b(companion, colors.backgroundColor, a0_2.l)
                    )
                    // The same 16 dp inset is applied to both sides of the column and again to the
                    // list inside it.
                    val horizontalPadding = 16f
                    val backgroundColor =
                        background.padding(start = horizontalPadding.dp, end = horizontalPadding.dp)
                    composerImpl.startReplaceGroup(-483455358)
                    val column =
                        b0_2.l(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl)
                    composerImpl.startReplaceGroup(-1323940314)
                    val hashCode = composerImpl.compoundKeyHash
                    val rememberCoroutineScope4 = composerImpl.currentCompositionLocalMap
                    val rememberCoroutineScope3 = androidx.compose.ui.node.j_2.I
                    val rememberCoroutineScope5 = androidx.compose.ui.layout.t_2.k(backgroundColor)
                    composerImpl.startReusableNode()
                    // On first insertion a new layout node is created; on later compositions the
                    // existing node is reused instead.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rememberCoroutineScope3)
                    } else {
                        composerImpl.useNode()
                    }
                    x_2.D(composerImpl, column, androidx.compose.ui.node.j_2.c)
                    x_2.D(composerImpl, rememberCoroutineScope4, androidx.compose.ui.node.j_2.b)
                    val rememberCoroutineScope7 = androidx.compose.ui.node.j_2.f
                    // The compound key hash is written again only when inserting or when the
                    // stored value no longer equals it, which avoids a write on every
                    // recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        l_2.C(hashCode, composerImpl, hashCode, rememberCoroutineScope7)
                    }
                    l_2.D(0, rememberCoroutineScope5, t2_2(composerImpl), composerImpl, 2058660585)
                    // The title text comes from the bind-title string resource.
                    val rememberCoroutineScope8 =
                        Logger2.stringResource(com.jalsanor.gopro.R.string.HH_Account_Bind_Title, composerImpl)
                    composerImpl.startReplaceGroup(1849434622)
                    var rememberCoroutineScope9 = composerImpl.rememberedValue()
                    // This callback has no keys: it is created once while the slot is empty and
                    // then kept for the life of the composition.
                    if (rememberCoroutineScope9 === emptyValue) {
                        rememberCoroutineScope9 = l0_2(19)
                        composerImpl.updateRememberedValue(rememberCoroutineScope9)
                    }
                    val rememberCoroutineScope10 = rememberCoroutineScope9 as Function0<*>
                    composerImpl.endReplaceGroup()
                    // TitleBar receives captureA as its first callback and the remembered one as
                    // its second, with false and null for the two options after them.
                    @Suppress("UNCHECKED_CAST")
                    TitleBar(
                        rememberCoroutineScope8,
                        imageViewModel as () -> Unit,
                        rememberCoroutineScope10 as () -> Unit,
                        false,
                        null,
                        composerImpl, 384
                    )
                    androidx.compose.foundation.layout.I_2.o(composerImpl, modifierCompanion.height(24f.dp))
                    val rememberCoroutineScope11 =
                        (l_2.J(modifierCompanion).then(Modifier.fillMaxWidth())).padding(start = horizontalPadding.dp, end = horizontalPadding.dp)
                    composerImpl.startReplaceGroup(-1633490746)
                    // captureB is read as the BindDeviceStatus and captureC as the
                    // BindDeviceViewModel; together they key the list content.
                    val rememberCoroutineScope12 = width as BindDeviceStatus?
                    val block2 = composerImpl.changedInstance(rememberCoroutineScope12)
                    val bindViewModel = onClick as BindDeviceViewModel?
                    val rememberCoroutineScope13 = block2 or composerImpl.changedInstance(bindViewModel)
                    var rememberCoroutineScope14 = composerImpl.rememberedValue()
                    // The ActionLambda list builder is recreated when either instance changes, so
                    // the LazyColumn always draws from the current status and view model.
                    if (rememberCoroutineScope13 || rememberCoroutineScope14 === emptyValue) {
                        rememberCoroutineScope14 =
                            ActionLambda(3, rememberCoroutineScope12, bindViewModel)
                        composerImpl.updateRememberedValue(rememberCoroutineScope14)
                    }
                    val rememberCoroutineScope15 = rememberCoroutineScope14 as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    @Suppress("UNCHECKED_CAST")
                    val listContent = rememberCoroutineScope15 as (LazyListScope) -> Unit
                    ComposeUtils.call(composerImpl) {
                        // The list fills the width and keeps the 16 dp inset on both sides.
                        LazyColumn(modifier = rememberCoroutineScope11) { listContent(this) }
                    }
                    l_2.G(composerImpl, false, true, false, false)
                }
                return Unit
            }

            2 -> {
                val flags = revision as Int
                if ((flags and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // A 32 dp-high modifier is passed here before the card, and a 16 dp one at the
                    // end of the branch after it.
                    androidx.compose.foundation.layout.I_2.o(
                        composer as Composer,
                        modifierCompanion.height(32f.dp)
                    )
                    val composer2 = composer as Composer
                    composer2.startReplaceGroup(5004770)
                    // captureC must be a non-null PhoneVerifyCodeViewModel here; every handler
                    // below is built from it.
                    val composer3 = onClick as PhoneVerifyCodeViewModel
                    val changed = composer2.changedInstance(composer3)
                    var rememberedValue = composer2.rememberedValue()
                    // Each of the seven handlers sits in its own replace group keyed on the view
                    // model instance, so a new view model rebuilds all seven while an unchanged
                    // one keeps them stable across recompositions.
                    if (changed || rememberedValue === emptyValue) {
                        rememberedValue = InputChangeHandler(composer3, 0)
                        composer2.updateRememberedValue(rememberedValue)
                    }
                    val function1 = rememberedValue as Function1<*, *>
                    composer2.endReplaceGroup()
                    composer2.startReplaceGroup(5004770)
                    val changed2 = composer2.changedInstance(composer3)
                    var rememberedValue2 = composer2.rememberedValue()
                    if (changed2 || rememberedValue2 === emptyValue) {
                        rememberedValue2 = InputChangeHandler(composer3, 1)
                        composer2.updateRememberedValue(rememberedValue2)
                    }
                    val function12 = rememberedValue2 as Function1<*, *>
                    composer2.endReplaceGroup()
                    composer2.startReplaceGroup(5004770)
                    val changed3 = composer2.changedInstance(composer3)
                    var rememberedValue3 = composer2.rememberedValue()
                    if (changed3 || rememberedValue3 === emptyValue) {
                        rememberedValue3 = ClickActionHandler(composer3, 6)
                        composer2.updateRememberedValue(rememberedValue3)
                    }
                    val function0 = rememberedValue3 as Function0<*>
                    composer2.endReplaceGroup()
                    composer2.startReplaceGroup(5004770)
                    val changed4 = composer2.changedInstance(composer3)
                    var rememberedValue4 = composer2.rememberedValue()
                    if (changed4 || rememberedValue4 === emptyValue) {
                        rememberedValue4 = ClickActionHandler(composer3, 7)
                        composer2.updateRememberedValue(rememberedValue4)
                    }
                    val function02 = rememberedValue4 as Function0<*>
                    composer2.endReplaceGroup()
                    composer2.startReplaceGroup(5004770)
                    val changed5 = composer2.changedInstance(composer3)
                    var rememberedValue5 = composer2.rememberedValue()
                    if (changed5 || rememberedValue5 === emptyValue) {
                        rememberedValue5 = ClickActionHandler(composer3, 8)
                        composer2.updateRememberedValue(rememberedValue5)
                    }
                    val function03 = rememberedValue5 as Function0<*>
                    composer2.endReplaceGroup()
                    composer2.startReplaceGroup(5004770)
                    val changed6 = composer2.changedInstance(composer3)
                    var rememberedValue6 = composer2.rememberedValue()
                    if (changed6 || rememberedValue6 === emptyValue) {
                        rememberedValue6 = ClickActionHandler(composer3, 9)
                        composer2.updateRememberedValue(rememberedValue6)
                    }
                    val function04 = rememberedValue6 as Function0<*>
                    composer2.endReplaceGroup()
                    composer2.startReplaceGroup(5004770)
                    val changed7 = composer2.changedInstance(composer3)
                    var rememberedValue7 = composer2.rememberedValue()
                    if (changed7 || rememberedValue7 === emptyValue) {
                        rememberedValue7 = InputChangeHandler(composer3, 2)
                        composer2.updateRememberedValue(rememberedValue7)
                    }
                    val function13 = rememberedValue7 as Function1<*, *>
                    composer2.endReplaceGroup()
                    // The handlers are positional, in the order value 0, value 1, action 6, 7, 8,
                    // 9, then value 2. Reordering these arguments would wire actions to the wrong
                    // slots.
                    // Phone text, clear phone, next step, focus loss of either field, code text,
                    // clear code and resend, in the order PhoneVerifyCardContent takes them.
                    @Suppress("UNCHECKED_CAST")
                    val card = PhoneVerifyCardContent(
                        imageViewModel as PhoneVerifyUiState,
                        width as PhoneCodeSignInErrorUiState, function1 as (String) -> Unit, function0 as () -> Unit,
                        function03 as () -> Unit, function13 as (String) -> Unit, function13, function12 as (String) -> Unit,
                        function02 as () -> Unit, function04 as () -> Unit
                    )
                    ComposeUtils.call(composer2) {
                        val colors = LocalAppColorScheme.current
                        // The card is inset 16 dp on each side and uses a rounded shape of 12
                        // percent of its size, a 1 dp border in the scheme's border colour and the
                        // scheme's background as its container.
                        Card(
                            modifier = modifierCompanion.padding(start = 16.dp, end = 16.dp),
                            shape = RoundedCornerShape(12),
                            border = BorderStroke(1.dp, colors.borderColor),
                            colors = CardDefaults.cardColors(containerColor = colors.backgroundColor),
                        ) {
                            // The prepared card body is invoked inside the Card's column scope
                            // with the current composer and 0 as its flags.
                            card(this, currentComposer, 0)
                        }
                    }
                    androidx.compose.foundation.layout.I_2.o(composer2, modifierCompanion.height(16f.dp))
                }
                return Unit
            }

            3 -> {
                val flags = revision as Int
                if ((flags and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // captureA is the incoming Modifier; fillMaxSize is added after it, so the
                    // caller's modifiers apply first.
                    val companion = (imageViewModel as Modifier).then(Modifier.fillMaxSize())
                    val rememberCoroutineScope = composer as Composer
                    rememberCoroutineScope.startReplaceGroup(5004770)
                    // captureB is an optional click callback; the remembered wrapper calls it only
                    // when non-null, so a null callback yields a click that does nothing.
                    val function = width as Function0<*>?
                    val changed = rememberCoroutineScope.changed(function)
                    var rememberedValue = rememberCoroutineScope.rememberedValue()
                    // changed compares by equality, so the wrapper is rebuilt only when an unequal
                    // callback arrives.
                    if (changed || rememberedValue === emptyValue) {
                        rememberedValue = { function?.invoke(); Unit }
                        rememberCoroutineScope.updateRememberedValue(rememberedValue)
                    }
                    val rememberCoroutineScope2 = rememberedValue as Function0<*>
                    rememberCoroutineScope.endReplaceGroup()
                    val m = androidx.compose.foundation.r_2.e(7, companion, rememberCoroutineScope2, false)
                    // The item is a ConstraintLayout of the cover and the name, drawn by
                    // InterestItemContent inside the clickable modifier.
                    ComposeUtils.call(rememberCoroutineScope) {
                        // captureC must be a non-null InterestBean.
                        InterestItemContent(onClick as InterestBean, m)
                    }
                }
                return Unit
            }

            else -> {
                val flags = revision as Int
                val screenCode = WebViewActivity.SCREEN_CODE
                if ((flags and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The web screen needs two strings, captureC as the URL and captureA as the
                    // second argument; when either is null an empty group is opened instead.
                    val url = onClick as String?
                    val composer2 = composer as Composer
                    // Different group keys for the null and non-null URL keep the two shapes of
                    // this branch in separate slots, so switching between them does not reuse the
                    // wrong remembered values.
                    if (url == null) {
                        composer2.startReplaceGroup(366973201)
                    } else {
                        composer2.startReplaceGroup(366973202)
                        val onClick2 = imageViewModel as String?
                        if (onClick2 != null) {
                            composer2.startReplaceGroup(-708531007)
                            composer2.startReplaceGroup(5004770)
                            val composer3 = width as WebViewActivity
                            val changed = composer2.changedInstance(composer3)
                            var rememberedValue = composer2.rememberedValue()
                            // Both callbacks are remembered per WebViewActivity instance and
                            // rebuilt only when captureB becomes a different activity.
                            if (changed || rememberedValue === emptyValue) {
                                rememberedValue = a_2(composer3, 9)
                                composer2.updateRememberedValue(rememberedValue)
                            }
                            val function0 = rememberedValue as Function0<*>
                            composer2.endReplaceGroup()
                            composer2.startReplaceGroup(5004770)
                            val changed2 = composer2.changedInstance(composer3)
                            var rememberedValue2 = composer2.rememberedValue()
                            if (changed2 || rememberedValue2 === emptyValue) {
                                rememberedValue2 = z_2(composer3, 21)
                                composer2.updateRememberedValue(rememberedValue2)
                            }
                            val function1 = rememberedValue2 as Function1<*, *>
                            composer2.endReplaceGroup()
                            @Suppress("UNCHECKED_CAST")
                            ComposeUtils.call(composer2) {
                                // The screen is drawn by the activity itself, with the back and
                                // result callbacks built from it.
                                composer3.WebViewScreen(
                                    url, onClick2,
                                    onBack = function0 as () -> Unit, onResult = function1 as (String) -> Unit
                                )
                            }
                        } else {
                            composer2.startReplaceGroup(-712793910)
                        }
                        // These two endReplaceGroup calls close the inner and outer groups opened
                        // above on every path, including the empty ones.
                        composer2.endReplaceGroup()
                    }
                    composer2.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
