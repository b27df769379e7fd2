/*
 * Builds the interest-choosing screen from three composable functions on one object.
 * ChooseInterestScreen obtains a ChooseInterestHandler, reads its uiState once per composition,
 * and hands both to InterestContentLambda, which lays out the page and calls InterestList for the
 * grid. Each function follows the same pattern: it builds a dirty mask from its change flags,
 * skips when every parameter is reported unchanged and the composer allows it, and registers a
 * restart lambda that re-enters with the same arguments. Callbacks are cached in the slot table
 * and rebuilt only when what they capture changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.foundation.shape.RoundedCornerShape
import android.content.Context
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import composeutil.ComposeUtils
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.p4_2
import androidx.compose.material.q4_2
import androidx.compose.material3.t0_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalsanor.gopro.R
import com.velronor.sign.bean.InterestBean
import com.velronor.ui.activity.image.SharedComposableLambda
import com.velronor.ui.activity.image.ImageItemComposable
import com.velronor.ui.binddevice.BindDeviceComposeLambda2
import com.velronor.camera.fragment.guides.GuideComposableLambda
import com.velronor.utils.ConfirmDialog
import com.velronor.ui.sign.signin.phonepassword.LoadingDialog
import app.db.ActionLambda
import app.camera.Logger2
import app.util3.AppUtils
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors
import androidx.compose.ui.unit.Dp as DpValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModel
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/**
 * Holds no state except the two composable lambda instances; every function is a static entry
 * point.
 */
object SignUpInterestScreens {

    /**
     * Created once with key -184087040 and the tracking flag false; SharedComposableLambda(12)
     * supplies its body.
     */
    @JvmField
    val interestSelectedLambda =
        composableLambdaInstance(-184087040, false, SharedComposableLambda(12))

    /**
     * Its body comes from SharedComposableLambda(13); ChooseInterestScreen passes this instance
     * into p4_2.I.
     */
    @JvmField
    val interestUnselectedLambda =
        composableLambdaInstance(-315476877, false, SharedComposableLambda(13))

    /**
     * Draws one interest as a 144x96dp card coloured by bean.isChoose, with ImageItemComposable
     * built from the same modifier, onClick and bean as the card's content.
     */
    @JvmStatic
    fun InterestItem(
        modifier: Modifier,
        bean: InterestBean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val q = composer as Composer
        q.startRestartGroup(471574776)
        var dirty: Int
        // Change bits per parameter: modifier uses mask 6, bean 0x30 and onClick 0x180, and a zero
        // group makes the value be compared here. For example, changed = 0 with only modifier
        // different gives 4 + 16 + 128 = 148, and 148 and 0x93 = 144, not 146, so the body runs.
        if ((changed and 6) == 0) {
            dirty = (if (q.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            // bean is compared by identity, so changing isChoose on the same InterestBean does not
            // mark it changed here.
            dirty = dirty or (if (q.changedInstance(bean)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (q.changedInstance(onClick)) 256 else 128)
        }
        // 0x93 masks the three groups and 146 is 2 + 16 + 128, meaning all reported same.
        // Composition is skipped then only if q.skipping also holds.
        if ((dirty and 0x93) == 146 && q.skipping) {
            q.skipToGroupEnd()
        } else {
            val cornerSize = 8f
            val shape: RoundedCornerShape = RoundedCornerShape(cornerSize.dp)
            // The same 8f value sets both the corner radius and the argument to t0_2.f for the
            // elevation.
            val elevation = t0_2.f(cornerSize, q, 62)
            val containerColor: Long
            // The card colour follows the bean's selection state
            if (bean.isChoose) {
                // Each branch opens its own group key, so selected and unselected colour reads
                // occupy different slots, and both read LocalColors inside a nested group keyed
                // 325301787.
                q.startReplaceGroup(-2083161335)
                q.startReplaceGroup(325301787)
                val colors = q.consume(ThemeColors.LocalColors) as AppColorScheme
                q.endReplaceGroup()
                // Selected cards use accentColor() and unselected ones use cardColor; either is
                // turned into the Long of its value before t0_2.e.
                containerColor = colors.accentColor().value.toLong()
                q.endReplaceGroup()
            } else {
                q.startReplaceGroup(-2083159032)
                q.startReplaceGroup(325301787)
                val colors = q.consume(ThemeColors.LocalColors) as AppColorScheme
                q.endReplaceGroup()
                containerColor = colors.cardColor.value.toLong()
                q.endReplaceGroup()
            }
            val cardColors = t0_2.e(containerColor, q)
            // Size is fixed before padding, so the 4dp side padding eats into the 144dp width and
            // leaves 136dp for the card instead of widening it.
            val sized = (modifier.width(144f.dp)).height(96f.dp)
            val horizontal = 4f
            t0_2.l(
                sized.padding(start = horizontal.dp, end = horizontal.dp),
                shape,
                cardColors,
                elevation,
                null,
                androidx.compose.runtime.internal.x_2.I(
                    q,
                    773165126,
                    ImageItemComposable(modifier, onClick, bean, 3),
                ),
                q,
                196608,
                16,
            )
        }
        // When a scope is returned, recomposition re-enters through BindDeviceComposeLambda2 with
        // the same three arguments and the original changed value, not dirty.
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope((BindDeviceComposeLambda2(modifier, bean, onClick, changed, 2) as Any) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    /**
     * Resolves the handler, remembers the effect and the bottom inset, and composes p4_2.I with
     * InterestContentLambda as content, followed by the save confirmation and loading dialogs.
     */
    @JvmStatic
    fun ChooseInterestScreen(
        viewModel: ChooseInterestHandler?,
        onNext: (Any?) -> Unit,
        onToMain: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val q = composer as Composer
        q.startRestartGroup(-2112716404)
        var dirty: Int
        if ((changed and 6) == 0) {
            // viewModel is never compared and its bits are simply set to 2, so only onNext and
            // onToMain can force the body to run. For example, changed = 0 with neither callback
            // changed gives 2 + 16 + 128 = 146, which skips when the composer allows it.
            dirty = changed or 2
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (q.changedInstance(onNext)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (q.changedInstance(onToMain)) 256 else 128)
        }
        val handler: ChooseInterestHandler?
        if ((dirty and 0x93) == 146 && q.skipping) {
            q.skipToGroupEnd()
            // On a skip the restart lambda gets the viewModel argument as passed, which may be
            // null.
            handler = viewModel
        } else {
            q.startDefaults()
            val dirty2: Int
            val vm: ChooseInterestHandler
            // With bit 1 of changed set and q.defaultsInvalid false, the caller's viewModel is reused as is
            // and must be non-null. Otherwise it is resolved from the owner below.
            if ((changed and 1) != 0 && !q.defaultsInvalid) {
                q.skipToGroupEnd()
                // Clears the viewModel bits (0xe = 14), so later masks see no change information
                // for it; for example, dirty 146 becomes 144.
                dirty2 = dirty and 0xe.inv()
                vm = viewModel!!
            } else {
                // Resolve the view model from the current ViewModelStoreOwner
                q.startReplaceGroup(1890788296)
                // Throws IllegalStateException when no ViewModelStoreOwner is provided in the
                // composition.
                val owner: androidx.lifecycle.ViewModelStoreOwner = ComposeUtils.get(q) { androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current }
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = org.slf4j.helpers.c.k(owner, q)
                q.startReplaceGroup(1729797275)
                // Owners with a default factory supply their own creation extras; all others fall
                // back to CreationExtras.Empty.
                val extras: androidx.lifecycle.viewmodel.CreationExtras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    androidx.lifecycle.viewmodel.CreationExtras.Empty
                }
                // o_2.c0 receives the class, the owner, the result of c.k and the extras, and
                // returns a ViewModel; casting it to ChooseInterestHandler throws
                // ClassCastException for any other type.
                val model: ViewModel = bl.o_2.c0(ChooseInterestHandler::class.java, owner, scope, extras, q)
                q.endReplaceGroup()
                q.endReplaceGroup()
                vm = model as ChooseInterestHandler
                dirty2 = dirty and 0xe.inv()
            }
            handler = vm
            q.endDefaults()
            val sheetState: q4_2 = p4_2.c(q)
            val context = q.consume(LocalContext) as Context
            // uiState is read once here, and this one snapshot feeds the content lambda, the
            // dialog flag and the loading flag for the whole composition.
            val value = vm.uiState.value as ChooseInterestUiState
            val sheetValue: SnackbarHostState = sheetState.I
            q.startReplaceGroup(-1746271574)
            // (dirty2 and 0x70) == 32 means onNext was reported changed. The
            // ChooseInterestSheetEffect is rebuilt when that holds or when vm or sheetState
            // changed, and the plain or keeps every comparison running so slot positions stay
            // fixed.
            val invalid = ((dirty2 and 0x70) == 32) or (q.changedInstance(vm) or q.changed(sheetState))
            var effect = q.rememberedValue()
            val emptyValue = Composer.Empty
            if (invalid || effect == emptyValue) {
                effect = ChooseInterestSheetEffect(sheetState, vm, null, onNext)
                q.updateRememberedValue(effect)
            }
            @Suppress("UNCHECKED_CAST")
            val block = effect as Function2<Any?, Any?, Any?>
            q.endReplaceGroup()
            q0_2.o(q, sheetValue, block)
            // Bottom padding is computed once per composition and remembered
            q.startReplaceGroup(1849434622)
            var rememberedPadding = q.rememberedValue()
            if (rememberedPadding == emptyValue) {
                // With no keys, the bottom bar height is checked only while the slot is empty, so
                // a bar that appears later does not change the value. For example, height 48 gives
                // 32dp and height 0 gives 64dp.
                val bottom = if (AppUtils.getBottomBarHeight(context) > 0) 32f else 64f
                val dp = DpValue(bottom)
                q.updateRememberedValue(dp)
                rememberedPadding = dp
            }
            val padding = (rememberedPadding as DpValue).value
            q.endReplaceGroup()
            // onToMain becomes the content's onDone, and onNext is passed through unchanged.
            val content = InterestContentLambda(padding, vm, onToMain, onNext, value)
            // Hosts interestUnselectedLambda and the content wrapped under key 1817121166 with
            // sheetState; the other positional slots are null, false or 0.
            p4_2.I(
                null,
                sheetState,
                null,
                null,
                interestUnselectedLambda,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                androidx.compose.runtime.internal.x_2.I(q, 1817121166, content),
                q,
                24576,
                12582912,
                131053,
            )
            // Dialog visibility comes from the uiState snapshot; the title and message are
            // HH_Account_SystemTips and HH_Account_SaveTips.
            val showDialog = value.isShowDialog
            val title = Logger2.stringResource(R.string.HH_Account_SystemTips, q)
            val message = Logger2.stringResource(R.string.HH_Account_SaveTips, q)
            q.startReplaceGroup(5004770)
            val invalid2 = q.changedInstance(vm)
            var rememberedCancel = q.rememberedValue()
            if (invalid2 || rememberedCancel == emptyValue) {
                // Cancel runs ChooseInterestAction with tag 1 and confirm with tag 2, each cached
                // per vm in its own group.
                rememberedCancel = ChooseInterestAction(vm, 1)
                q.updateRememberedValue(rememberedCancel)
            }
            @Suppress("UNCHECKED_CAST")
            val onDialogCancel = rememberedCancel as () -> Unit
            q.endReplaceGroup()
            // Same key 5004770 as the previous group; the cancel and confirm blocks must keep this
            // order.
            q.startReplaceGroup(5004770)
            val invalid3 = q.changedInstance(vm)
            var rememberedConfirm = q.rememberedValue()
            if (invalid3 || rememberedConfirm == emptyValue) {
                rememberedConfirm = ChooseInterestAction(vm, 2)
                q.updateRememberedValue(rememberedConfirm)
            }
            @Suppress("UNCHECKED_CAST")
            val onDialogConfirm = rememberedConfirm as () -> Unit
            q.endReplaceGroup()
            ConfirmDialog(showDialog, title, message, null, null, onDialogCancel, onDialogConfirm, q, 0)
            // The loading overlay follows isLoading from the same snapshot.
            LoadingDialog(value.isLoading, q, 0)
        }
        val scope = q.endRestartGroup()
        if (scope != null) {
            // Passes handler, which is the resolved vm after a full run and the raw argument after
            // a skip, with the original changed bits, so a restart with bit 0 clear resolves the
            // owner's view model again.
            scope.updateScope((BindDeviceComposeLambda2(handler, onNext, onToMain, changed, 3) as Any) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    /**
     * Shows the interests in a horizontal staggered grid of 3 fixed rows, 350dp tall and full
     * width, with 16dp spacing in both directions.
     */
    @JvmStatic
    fun InterestList(
        interests: SnapshotStateList<InterestBean>,
        onSelect: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val q = composer as Composer
        q.startRestartGroup(344100777)
        var dirty: Int
        if ((changed and 6) == 0) {
            // interests is compared by identity, so adding or removing items keeps the same list
            // instance and only a new list marks it changed.
            dirty = (if (q.changedInstance(interests)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (q.changedInstance(onSelect)) 32 else 16)
        }
        // 0x13 masks both parameter groups plus bit 0, and 18 = 2 + 16 means both are reported the
        // same.
        if ((dirty and 0x13) == 18 && q.skipping) {
            q.skipToGroupEnd()
        } else {
            val cells = StaggeredGridCells.Fixed(3)
            val spacing = 16f
            val arrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(spacing.dp)
            val horizontal = 32f
            val contentPadding = androidx.compose.foundation.layout.I_2.I(horizontal, 0.0f, horizontal, 10)
            val modifier = Modifier.fillMaxWidth().height(350f.dp)
            q.startReplaceGroup(-1633490746)
            // ActionLambda(5, interests, onSelect) is rebuilt when onSelect was reported changed
            // ((dirty and 0x70) == 32) or the list instance differs.
            val invalid = ((dirty and 0x70) == 32) or q.changedInstance(interests)
            var rememberedContent = q.rememberedValue()
            if (invalid || rememberedContent == Composer.Empty) {
                rememberedContent = ActionLambda(5, interests, onSelect)
                q.updateRememberedValue(rememberedContent)
            }
            @Suppress("UNCHECKED_CAST")
            val gridContent = rememberedContent as (Any?) -> Unit
            q.endReplaceGroup()
            // gridContent is cast to a LazyStaggeredGridScope receiver lambda, so the ActionLambda
            // instance must implement Function1 or the cast throws.
            ComposeUtils.call(q) {
                LazyHorizontalStaggeredGrid(
                    rows = cells,
                    modifier = modifier,
                    contentPadding = contentPadding,
                    verticalArrangement = arrangement,
                    horizontalItemSpacing = spacing.dp,
                    content = gridContent as LazyStaggeredGridScope.() -> Unit
                )
            }
        }
        val scope = q.endRestartGroup()
        if (scope != null) {
            // Restart goes through GuideComposableLambda with the same list, the same callback and
            // the original changed value.
            scope.updateScope((GuideComposableLambda(interests, onSelect, changed, 4) as Any) as (Composer, Int) -> Unit)
        }
    }
}
