/*
 * Implements one two-argument function object whose integer type picks among several unrelated
 * bodies. Most branches treat the arguments as a Composer and a changed bitmask and emit one
 * screen's Compose UI, while types 1, 7 and 8 treat them as a grouped country list and a chosen
 * country and write a new UI state into a view model. The owner is cast to whatever each branch
 * expects, so pairing an owner with the wrong type fails with ClassCastException on the first
 * call. Composable branches either skip entirely or open a fixed sequence of replace groups that
 * each keep one callback, rebuilt only when the owner instance changes, and then hand those
 * callbacks to the screen composable.
 */
package com.velronor.camera.fragment.guides

import androidx.compose.runtime.Composer
import bindscreen.BindDeviceLayout
import com.velronor.sign.bean.CountryInfoBean
import com.velronor.ui.bindaccount.bindphone.BindPhoneViewModel
import com.velronor.ui.binddevice.BindDeviceActivity
import com.velronor.ui.binddevice.BindDeviceActivityAction
import com.velronor.ui.binddevice.BindDeviceClickAction
import com.velronor.ui.binddevice.BindDeviceFragment
import com.velronor.ui.binddevice.BindDeviceFragment2
import com.velronor.ui.binddevice.BindDeviceRetryAction
import com.velronor.ui.binddevice.BindDeviceScreens
import com.velronor.ui.remote.RemoteFragment
import com.velronor.ui.remote.RemoteScaffold
import composeutil.ComposeUtils
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import com.velronor.ui.remote.previewLambdaTwo
import com.velronor.ui.sign.signin.email.EmailSignInViewModel
import com.velronor.ui.userprofile.UserProfileViewModel
import guideui.ButtonComponent
import app.ble.ComposeHostFragment
import app.ble.DialogComposables
import app.ble.ShopOpenAction
import theme.AppShapes
import theme.AppTypography
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

/**
 * Compose content and country-selection callbacks of several screens; [type] selects which one runs.
 * Composable branches skip when nothing changed and cache their callbacks in remember groups.
 */
class GuideComposeContent(
    val owner: Any,
    val type: Int,
) : (Any?, Any?) -> Unit {
    /**
     * The arguments arrive as Any? and are cast to generic function and list types whose type
     * arguments cannot be checked at run time, so a wrong element type only fails later, where the
     * value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?) {
        // Types 0, 2 to 6, 9 and the fallback expect (Composer, Int), while 1, 7 and 8 expect
        // (country groups, selected country); passing the other shape throws ClassCastException on
        // the first cast.
        when (type) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports it may skip; skipToGroupEnd then keeps the previously emitted
                // content and remembered callbacks, and nothing below runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val guide = owner as BeginnerGuideFragment
                    val viewModel = guide.viewModel
                    // Each remember group reads the next slot in order, so the five keyed groups
                    // and the unkeyed one must open in this same sequence on every pass;
                    // reordering them or skipping one conditionally would hand a group another
                    // group's cached object and break the cast that follows.
                    composer.startReplaceGroup(5004770)
                    val stepInvalid = composer.changedInstance(guide)
                    // The callback is rebuilt when the fragment instance differs from the one
                    // recorded on the last pass, or when the slot is still empty on first
                    // composition; otherwise the same object is reused, so its identity stays
                    // stable across recompositions.
                    var cachedStep = composer.rememberedValue()
                    if (stepInvalid || cachedStep === Composer.Empty) {
                        cachedStep = androidx.room.z_2(guide, 4)
                        composer.updateRememberedValue(cachedStep)
                    }
                    val stepCallback = cachedStep as (V3GuideViewType) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val firstInvalid = composer.changedInstance(guide)
                    var cachedFirst = composer.rememberedValue()
                    if (firstInvalid || cachedFirst === Composer.Empty) {
                        // The four switch callbacks are built on the same guide with indices 1 to
                        // 4; only the index differs between them.
                        cachedFirst = GuideSwitchAction(guide, 1)
                        composer.updateRememberedValue(cachedFirst)
                    }
                    val firstSwitchAction = cachedFirst as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val secondInvalid = composer.changedInstance(guide)
                    var cachedSecond = composer.rememberedValue()
                    if (secondInvalid || cachedSecond === Composer.Empty) {
                        cachedSecond = GuideSwitchAction(guide, 2)
                        composer.updateRememberedValue(cachedSecond)
                    }
                    val secondSwitchAction = cachedSecond as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val thirdInvalid = composer.changedInstance(guide)
                    var cachedThird = composer.rememberedValue()
                    if (thirdInvalid || cachedThird === Composer.Empty) {
                        cachedThird = GuideSwitchAction(guide, 3)
                        composer.updateRememberedValue(cachedThird)
                    }
                    val thirdSwitchAction = cachedThird as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val fourthInvalid = composer.changedInstance(guide)
                    var cachedFourth = composer.rememberedValue()
                    if (fourthInvalid || cachedFourth === Composer.Empty) {
                        cachedFourth = GuideSwitchAction(guide, 4)
                        composer.updateRememberedValue(cachedFourth)
                    }
                    val fourthSwitchAction = cachedFourth as () -> Unit
                    composer.endReplaceGroup()
                    // Callback without keys: created once and kept for the whole composition
                    composer.startReplaceGroup(1849434622)
                    var cachedDefault = composer.rememberedValue()
                    if (cachedDefault === Composer.Empty) {
                        cachedDefault = androidx.room.l0_2(1)
                        composer.updateRememberedValue(cachedDefault)
                    }
                    val defaultAction = cachedDefault as () -> Unit
                    composer.endReplaceGroup()
                    // The cast requires fragmentLazy to hold an Int at this point; any other value
                    // throws here during composition.
                    val stepIndex = guide.fragmentLazy.value as Int
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, so this body may only compose while the fragment is attached.
                    val context = guide.requireContext()
                    // Callbacks are passed as step callback, switch actions 1 to 4, then the
                    // default action, followed by the step index, context, composer and a fixed
                    // flags value.
                    ButtonComponent.GuideContent(viewModel, stepCallback, firstSwitchAction, secondSwitchAction,
                            thirdSwitchAction, fourthSwitchAction, defaultAction, stepIndex, context, composer, 1572864)
                }
                Unit
            }

            // Country callback: the selected item becomes the current country only when no country
            // is set yet, and in both cases the full grouped list is stored.
            1 -> {
                val data = p1 as List<Pair<String, List<CountryInfoBean>>>
                val item = p2 as CountryInfoBean
                val vm = owner as BindPhoneViewModel
                val curCountry = vm.uiState.value.curCountry
                // Example: with curCountry empty, the item's phoneCode, name and id are all
                // written together with countries; with curCountry already set, only countries
                // changes, so a later call does not replace the current choice.
                if (curCountry.length == 0) {
                    // The new state is copied from baseState rather than from uiState, so any
                    // uiState fields that differ from baseState take baseState's values on this
                    // write.
                    val base = vm.baseState.value
                    val name = item.name
                    vm.uiState.value = base.copy(phoneCode = item.phoneCode, curCountry = name,
                            curCountryId = item.id, countries = data)
                } else {
                    vm.uiState.value = vm.baseState.value.copy(countries = data)
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The activity's two top-bar callbacks use action indices 0 and 1, each cached
                    // in its own group keyed on the activity instance.
                    composer.startReplaceGroup(5004770)
                    val activity = owner as BindDeviceActivity
                    val guideInvalid = composer.changedInstance(activity)
                    var cachedGuide = composer.rememberedValue()
                    if (guideInvalid || cachedGuide === Composer.Empty) {
                        cachedGuide = BindDeviceActivityAction(activity, 0)
                        composer.updateRememberedValue(cachedGuide)
                    }
                    val guideAction = cachedGuide as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val backInvalid = composer.changedInstance(activity)
                    var cachedBack = composer.rememberedValue()
                    if (backInvalid || cachedBack === Composer.Empty) {
                        cachedBack = BindDeviceActivityAction(activity, 1)
                        composer.updateRememberedValue(cachedBack)
                    }
                    val backAction = cachedBack as () -> Unit
                    composer.endReplaceGroup()
                    BindDeviceScreens.BindDeviceTopBar(guideAction, backAction, composer, 0)
                }
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fragment fields and the current bind status are read fresh each time the
                    // body runs; only the two callbacks below are cached.
                    val frag = owner as BindDeviceFragment
                    val bleFlag = frag.bleFlag
                    val bleType = frag.bleType
                    val productName = frag.productName
                    val bindStatus = frag.viewModel.bindStatusState.value
                    composer.startReplaceGroup(5004770)
                    val startInvalid = composer.changedInstance(frag)
                    var cachedStart = composer.rememberedValue()
                    if (startInvalid || cachedStart === Composer.Empty) {
                        cachedStart = BindDeviceRetryAction(frag, 0)
                        composer.updateRememberedValue(cachedStart)
                    }
                    val startBindAction = cachedStart as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val handleInvalid = composer.changedInstance(frag)
                    var cachedHandle = composer.rememberedValue()
                    if (handleInvalid || cachedHandle === Composer.Empty) {
                        cachedHandle = BindDeviceRetryAction(frag, 1)
                        composer.updateRememberedValue(cachedHandle)
                    }
                    val handleAction = cachedHandle as () -> Unit
                    composer.endReplaceGroup()
                    // The retry callbacks with indices 0 and 1 on the fragment are passed after
                    // the bind status, together with the fragment's ble and product values read
                    // above.
                    android.support.v4.media.session.f_2.a(true, bleFlag, bleType, productName, bindStatus,
                            startBindAction, handleAction, 0f, composer, 6)
                }
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val frag = owner as BindDeviceFragment2
                    // visible is read on each pass, while the three click callbacks, indices 0 to
                    // 2 on the same fragment, are cached in that order.
                    val visible = frag.viewModel.visible.value
                    composer.startReplaceGroup(5004770)
                    val searchInvalid = composer.changedInstance(frag)
                    var cachedSearch = composer.rememberedValue()
                    if (searchInvalid || cachedSearch === Composer.Empty) {
                        cachedSearch = BindDeviceClickAction(frag, 0)
                        composer.updateRememberedValue(cachedSearch)
                    }
                    val serialSearchAction = cachedSearch as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val connectInvalid = composer.changedInstance(frag)
                    var cachedConnect = composer.rememberedValue()
                    if (connectInvalid || cachedConnect === Composer.Empty) {
                        cachedConnect = BindDeviceClickAction(frag, 1)
                        composer.updateRememberedValue(cachedConnect)
                    }
                    val connectAction = cachedConnect as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val ruleInvalid = composer.changedInstance(frag)
                    var cachedRule = composer.rememberedValue()
                    if (ruleInvalid || cachedRule === Composer.Empty) {
                        cachedRule = BindDeviceClickAction(frag, 2)
                        composer.updateRememberedValue(cachedRule)
                    }
                    val scanRuleAction = cachedRule as () -> Unit
                    composer.endReplaceGroup()
                    BindDeviceLayout.Content(true, visible, serialSearchAction, connectAction, scanRuleAction,
                            composer, 6)
                }
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the preview callback is cached; the view model is passed straight into
                    // RemoteScaffold every time the body runs.
                    val frag = owner as RemoteFragment
                    val viewModel = frag.viewModel
                    composer.startReplaceGroup(5004770)
                    val previewInvalid = composer.changedInstance(frag)
                    var cachedPreview = composer.rememberedValue()
                    if (previewInvalid || cachedPreview === Composer.Empty) {
                        cachedPreview = androidx.activity.a_2(frag, 5)
                        composer.updateRememberedValue(cachedPreview)
                    }
                    val previewAction = cachedPreview as () -> Unit
                    composer.endReplaceGroup()
                    ComposeUtils.call(composer) { RemoteScaffold(viewModel, previewAction) }
                }
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The 44 dp size modifier is rebuilt on each pass and is not remembered.
                    val modifier = Modifier.size(44.dp)
                    composer.startReplaceGroup(5004770)
                    // In this branch the owner is itself the back handler function rather than a
                    // screen class.
                    val handleBack = owner as () -> Unit
                    // changed compares with the previous handler by equality, unlike
                    // changedInstance, which compares by identity, so an equal but distinct
                    // handler keeps the cached wrapper.
                    val backInvalid = composer.changed(handleBack)
                    var cachedBack = composer.rememberedValue()
                    if (backInvalid || cachedBack === Composer.Empty) {
                        // The handler is wrapped in a DelegatingUnitAction that is rebuilt only
                        // when the handler changes.
                        cachedBack = DelegatingUnitAction(10, handleBack)
                        composer.updateRememberedValue(cachedBack)
                    }
                    val backAction = cachedBack as () -> Unit
                    composer.endReplaceGroup()
                    androidx.compose.material3.t0_2.b(backAction, modifier, false, null, null, previewLambdaTwo,
                            composer, 196656, 28)
                }
                Unit
            }
            // Same country rule as type 1, but for the email sign-in view model, copying from
            // uiStateSnapshot.
            7 -> {
                val data = p1 as List<Pair<String, List<CountryInfoBean>>>
                val item = p2 as CountryInfoBean
                val vm = owner as EmailSignInViewModel
                val curCountry = vm.uiState.value.curCountry
                if (curCountry.length == 0) {
                    val base = vm.uiStateSnapshot.value
                    val name = item.name
                    vm.uiState.value = base.copy(phoneCode = item.phoneCode, curCountry = name,
                            curCountryId = item.id, countries = data)
                } else {
                    vm.uiState.value = vm.uiStateSnapshot.value.copy(countries = data)
                }
                Unit
            }
            // Same country rule for the user profile view model, whose state uses the curPhoneCode
            // and curCountryID fields and is copied from stateHolder.
            8 -> {
                val data = p1 as List<Pair<String, List<CountryInfoBean>>>
                val item = p2 as CountryInfoBean
                val vm = owner as UserProfileViewModel
                val curCountry = vm.uiState.value.curCountry
                if (curCountry.length == 0) {
                    val base = vm.stateHolder.value
                    val name = item.name
                    vm.uiState.value = base.copy(curPhoneCode = item.phoneCode, curCountry = name,
                            curCountryID = item.id, countries = data)
                } else {
                    vm.uiState.value = vm.stateHolder.value.copy(countries = data)
                }
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val frag = owner as ComposeHostFragment
                    // The !! requires titleState to hold a non-null title whenever this body runs;
                    // a null value throws NullPointerException during composition.
                    val title: String = frag.titleState.value!!
                    composer.startReplaceGroup(5004770)
                    val shopInvalid = composer.changedInstance(frag)
                    var cachedShop = composer.rememberedValue()
                    if (shopInvalid || cachedShop === Composer.Empty) {
                        // Both dialog callbacks come from ShopOpenAction on the same fragment,
                        // with indices 0 and 1.
                        cachedShop = ShopOpenAction(frag, 0)
                        composer.updateRememberedValue(cachedShop)
                    }
                    val shopAction = cachedShop as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val clickInvalid = composer.changedInstance(frag)
                    var cachedClick = composer.rememberedValue()
                    if (clickInvalid || cachedClick === Composer.Empty) {
                        cachedClick = ShopOpenAction(frag, 1)
                        composer.updateRememberedValue(cachedClick)
                    }
                    val clickAction = cachedClick as () -> Unit
                    composer.endReplaceGroup()
                    DialogComposables.showActionButton(title, shopAction, clickAction, composer, 0)
                }
                Unit
            }
            else -> {
                // Every type value not listed above lands here, so any such type needs a
                // ComposableLambda owner.
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // MaterialTheme(typography = AppTypography, shapes = AppShapes) around the content.
                    val content = owner as ComposableLambda
                    // The content is invoked with the composer current inside the theme and a
                    // changed value of 0.
                    ComposeUtils.call(composer) {
                        MaterialTheme(typography = AppTypography, shapes = AppShapes) { content.invoke(currentComposer, 0) }
                    }
                }
                Unit
            }
        }
    }
}
