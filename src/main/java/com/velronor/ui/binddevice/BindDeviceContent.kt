/*
 * Builds the bind-device and remote-control screens as Compose content, plus one coroutine-context
 * helper, all behind a single invoke chosen by caseIndex. Cases 0, 1 and 2 and the last branch act
 * as composable bodies: they take a Composer and a change mask, and drive it directly through
 * paired start and end group calls and node creation. Case 3 is a two-argument step that stores
 * coroutine context elements into an array. The two captured arguments, firstArg and secondArg,
 * change meaning from case to case and are cast when used, so a builder must pass the types each
 * branch expects. Remembered values are kept in composer slots and rebuilt only when the stored
 * slot is Composer.Empty or a tracked input changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.binddevice

import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.material.i7_2
import androidx.compose.material3.o0_2
import androidx.compose.material3.t0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t2_2
import androidx.compose.ui.window.PopupProperties
import com.franzliszt.binddevicelib.bean.BoundDeviceBean
import com.google.android.gms.internal.measurement.x4
import com.velronor.camera.fragment.guides.DelegatingUnitAction
import com.velronor.remote.R
import com.velronor.remote.RemoteViewModel
import com.velronor.ui.activity.SignActivity
import com.velronor.ui.remote.DropdownMenuItemsLambda
import com.velronor.ui.remote.FlagSetterLambda
import com.velronor.ui.remote.RemoteContentLambda
import com.velronor.ui.remote.RemoteScaffoldLambda
import app.camera.Logger2
import app.util3.AppUtils
import composeutil.ComposeUtils
import painters.PainterResources
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import sign.SignAction
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.sp
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/**
 * The casts below fix what each case needs. Case 0 takes a BoundDeviceBean and a () -> Unit. Case
 * 1 takes a RemoteViewModel and a () -> Unit. Case 2 uses only secondArg, a MutableState holding a
 * Boolean. Case 3 takes an Array<CoroutineContext> and a Ref.IntRef. Any other index takes a
 * String? and a SignActivity. A wrong type fails with ClassCastException at the cast.
 */
class BindDeviceContent(
    val caseIndex: Int, val firstArg: Any?, val secondArg: Any?
) : (Any?, Any?) -> Any? {
    /**
     * For the composable cases p1 is the Composer and p2 the Int change mask. For case 3 they are
     * Unit and a CoroutineContext.Element, and the Unit is returned unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = Modifier
        // rememberedValue yields this sentinel for a slot that has never been written, so each
        // comparison against it below means first composition at that slot.
        val empty = Composer.Empty
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // The body is skipped only when the mask's low two bits equal 2 and the composer
                // reports skipping. For example a mask of 6 gives 6 and 3 = 2, so the earlier
                // output is kept, while a mask of 1 gives 1 and recomposes.
                if (((p2 as Int) and 3) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val fillMaxSize = Modifier.fillMaxSize()
                    val impl = composer as Composer
                    // Every startReplaceableGroup and startReusableNode in this branch must be
                    // matched, in reverse order, by the end calls further down. Adding or removing
                    // one unbalances the composer's group stack.
                    impl.startReplaceableGroup(693286680)
                    val rowArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    val rowPolicy = u1_2.l(rowArrangement, verticalAlignment, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val rowHash = impl.compoundKeyHash
                    val rowLocals = impl.currentCompositionLocalMap
                    val nodeFactory = androidx.compose.ui.node.j_2.I
                    val rowContent = androidx.compose.ui.layout.t_2.k(fillMaxSize)
                    impl.startReusableNode()
                    // On first insertion a new node is created from nodeFactory; on recomposition
                    // the existing node at this position is reused instead.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    val setPolicy = androidx.compose.ui.node.j_2.c
                    androidx.compose.runtime.x_2.D(impl, rowPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.j_2.b
                    androidx.compose.runtime.x_2.D(impl, rowLocals, setLocals)
                    val setHash = androidx.compose.ui.node.j_2.f
                    // The compound key hash is written only when inserting or when the value
                    // stored at this slot differs, so an unchanged hash causes no write.
                    if (impl.inserting || impl.rememberedValue() != rowHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.C(rowHash, impl, rowHash, setHash)
                    }
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, rowContent, t2_2(impl), impl,
                        2058660585)
                    // The same bean supplies the cover resource id, the product name and the
                    // Bluetooth name used below.
                    val boundDeviceBean = firstArg as BoundDeviceBean
                    val cover = PainterResources.painterResource(boundDeviceBean.coverId, impl)
                    val productName = boundDeviceBean.productName
                    val contentScale = androidx.compose.ui.layout.ContentScale.FillWidth
                    // The cover painter, the product name, a 96 dp size and FillWidth scaling are
                    // handed over together in one call.
                    androidx.compose.foundation.r_2.o(cover, productName, modifier.size(96f.dp), null, contentScale,
                        0.0f, null, impl, 24960, 104)
                    val columnArrangement = androidx.compose.foundation.layout.Arrangement.Center
                    val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    val columnModifier = androidx.privacysandbox.ads.adservices.java.internal.l_2.K(modifier)
                        .then(w1_2.I)
                    impl.startReplaceableGroup(-483455358)
                    val columnPolicy = androidx.compose.foundation.layout.b0_2.l(columnArrangement,
                        horizontalAlignment, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val columnHash = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalMap
                    val columnContent = androidx.compose.ui.layout.t_2.k(columnModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.x_2.D(impl, columnPolicy, setPolicy)
                    androidx.compose.runtime.x_2.D(impl, columnLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != columnHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.C(columnHash, impl, columnHash,
                            setHash)
                    }
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, columnContent, t2_2(impl), impl,
                        2058660585)
                    // productName may be null; here it falls back to the empty string, while the
                    // earlier call receives it unchanged.
                    val pName = boundDeviceBean.productName ?: ""
                    val titleColor = x4.r(impl).o()
                    val titleSize = 20.sp
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    i7_2.I(pName, fillMaxWidth, titleColor, titleSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.c(5), 0L, 2, false, 1, 0, null, null, impl, 3120, 3120,
                        120304)
                    // The inner row repeats the outer row's setup with fillMaxWidth, and it reuses
                    // the same arrangement, alignment and node setters.
                    impl.startReplaceableGroup(693286680)
                    val innerRowPolicy = u1_2.l(rowArrangement, verticalAlignment, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val innerRowHash = impl.compoundKeyHash
                    val innerRowLocals = impl.currentCompositionLocalMap
                    val innerRowContent = androidx.compose.ui.layout.t_2.k(fillMaxWidth)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.x_2.D(impl, innerRowPolicy, setPolicy)
                    androidx.compose.runtime.x_2.D(impl, innerRowLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != innerRowHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.C(innerRowHash, impl, innerRowHash,
                            setHash)
                    }
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, innerRowContent, t2_2(impl), impl,
                        2058660585)
                    // A string resource is shown first, then the bean's bluetoothName, both at 12
                    // sp and in the same color source.
                    i7_2.I(Logger2.stringResource(com.jalsanor.gopro.R.string.HH_Account_Bind_BluetoothName,
                        impl), null, x4.r(impl).e(), 12.sp, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, impl, 3072, 0, 131058)
                    val bluetoothName = boundDeviceBean.bluetoothName
                    val labelColor = x4.r(impl).e()
                    val labelSize = 12.sp
                    i7_2.I(bluetoothName, androidx.privacysandbox.ads.adservices.java.internal.l_2.K(modifier),
                        labelColor, labelSize, null, null, null, 0L, null, androidx.compose.ui.text.style.c(5), 0L,
                        2, false, 1, 0, null, null, impl, 3072, 3120, 120304)
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.G(impl, false, true, false, false)
                    androidx.privacysandbox.ads.adservices.java.internal.l_2.G(impl, false, true, false, false)
                    // A 4 dp width modifier separates the text column from the button that
                    // follows.
                    androidx.compose.foundation.layout.I_2.o(impl, modifier.width(4f.dp))
                    val defaultShape = CircleShape
                    val cornerSize = CornerSize(50)
                    // CornerSize with an Int is a percentage, so 50 on every corner rounds each
                    // end fully. A 40 dp tall button, for example, gets a 20 dp radius.
                    val shape = RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize)
                    val border = androidx.compose.foundation.r_2.l(1f, x4.r(impl).border)
                    val buttonColor = x4.r(impl).f()
                    impl.startReplaceableGroup(5004770)
                    // secondArg must be a () -> Unit. It is wrapped in DelegatingUnitAction(4, ...) rather
                    // than handed straight to the button.
                    val onClick = secondArg as () -> Unit
                    val clickChanged = impl.changed(onClick)
                    var clickAction = impl.rememberedValue()
                    // A new DelegatingUnitAction is built only when clickChanged is set or the stored value
                    // equals empty. Otherwise the button keeps the same action object across
                    // recompositions.
                    if (clickChanged || clickAction == empty) {
                        clickAction = DelegatingUnitAction(4, onClick)
                        impl.updateRememberedValue(clickAction)
                    }
                    val rememberedClick = clickAction as () -> Unit
                    impl.endReplaceGroup()
                    // The remembered click, the rounded shape, the button color and a 1-unit
                    // border go into one call, with BindDeviceUiLambda(0) as its content.
                    androidx.compose.material.v_2.o(androidx.compose.foundation.r_2.e(7, modifier, rememberedClick,
                        false), shape, buttonColor, border, androidx.compose.runtime.internal.x_2.I(impl, -1168627632, BindDeviceUiLambda(0)), impl, 1572864, 40)
                    androidx.compose.foundation.layout.I_2.o(impl, modifier.width(16f.dp))
                    // These trailing ends close the groups and the node opened for the outer row;
                    // their order must mirror the starts.
                    impl.endReplaceGroup()
                    impl.endNode()
                    impl.endReplaceGroup()
                    impl.endReplaceGroup()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    // The popup flag starts as false on first composition and keeps the same
                    // MutableState across recompositions because it lives in this remembered slot.
                    impl.startReplaceableGroup(1849434622)
                    var popupState = impl.rememberedValue()
                    if (popupState == empty) {
                        popupState = mutableStateOf(false)
                        impl.updateRememberedValue(popupState)
                    }
                    // The same flag is handed to RemoteScaffoldLambda and read below to decide
                    // whether the popup branch runs.
                    val popupVisibleState = popupState as MutableState<Any?>
                    impl.endReplaceGroup()
                    val remote = firstArg as RemoteViewModel
                    // Both LiveData sources are collected as Compose state, so a change in either
                    // recomposes this body.
                    val status = ComposeUtils.collectAsState(remote.statusLiveData, false, impl)
                    // false goes with the status data and 4 with the level data.
                    val level = ComposeUtils.collectAsState(remote.levelLiveData, 4, impl)
                    // Two Long constants build the top and bottom colors of the vertical gradient
                    // that fills the background.
                    val topValue = androidx.compose.ui.graphics.a0_2.o(4278190080L)
                    val topColor = androidx.compose.ui.graphics.s_2(topValue)
                    val bottomValue = androidx.compose.ui.graphics.a0_2.o(4283256141L)
                    val background = Brush.verticalGradient(listOf(topColor,
                        androidx.compose.ui.graphics.s_2(bottomValue)).map { it.color })
                    val baseModifier = Modifier
                    val fillMaxSize = Modifier.fillMaxSize()
                    val backgroundModifier = androidx.compose.foundation.r_2.a(fillMaxSize, background, null, 6)
                    val transparent = androidx.compose.ui.graphics.s_2.d
                    // The top bar captures secondArg as its () -> Unit, together with the view
                    // model and the level and status states.
                    val topBar = androidx.compose.runtime.internal.x_2.I(impl, 610262215,
                            RemoteContentLambda(secondArg as () -> Unit, remote, level, status, 0))
                    val mainContent = androidx.compose.runtime.internal.x_2.I(impl, -1229780004,
                            RemoteScaffoldLambda(remote, status as MutableState<Any?>, popupVisibleState, 0))
                    ComposeUtils.scaffold(backgroundModifier, topBar, transparent, mainContent, impl)
                    // Each branch opens exactly one group of its own, so the single
                    // endReplaceGroup after the if closes whichever one ran, and the composer sees
                    // distinct groups for the shown and hidden states.
                    if (popupVisibleState.value as Boolean) {
                        impl.startReplaceableGroup(-523890559)
                        // The popup layer spans the full size and gets a dimming background made
                        // with a 0.5f alpha value.
                        val dimModifier = androidx.compose.foundation.r_2.b(fillMaxSize,
                            androidx.compose.ui.graphics.s_2.I(0.5f, androidx.compose.ui.graphics.s_2.I),
                            androidx.compose.ui.graphics.a0_2.l)
                        impl.startReplaceableGroup(733328855)
                        val boxPolicy = androidx.compose.foundation.layout.r_2.o(androidx.compose.ui.Alignment.TopStart, false,
                            impl)
                        impl.startReplaceableGroup(-1323940314)
                        val boxHash = impl.compoundKeyHash
                        val boxLocals = impl.currentCompositionLocalMap
                        val nodeFactory = androidx.compose.ui.node.j_2.I
                        val boxContent = androidx.compose.ui.layout.t_2.k(dimModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(nodeFactory)
                        } else {
                            impl.useNode()
                        }
                        // Policy and composition locals are applied to the box node with the same
                        // setters used for the rows in case 0.
                        androidx.compose.runtime.x_2.D(impl, boxPolicy, androidx.compose.ui.node.j_2.c)
                        androidx.compose.runtime.x_2.D(impl, boxLocals, androidx.compose.ui.node.j_2.b)
                        val setHash = androidx.compose.ui.node.j_2.f
                        if (impl.inserting || impl.rememberedValue() != boxHash) {
                            androidx.privacysandbox.ads.adservices.java.internal.l_2.C(boxHash, impl, boxHash,
                                setHash)
                        }
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.D(0, boxContent, t2_2(impl), impl,
                            2058660585)
                        // The flag is read again inside the box and passed as the first argument
                        // with the dismiss action.
                        val popupVisible = popupVisibleState.value as Boolean
                        impl.startReplaceableGroup(5004770)
                        var hideAction = impl.rememberedValue()
                        // Unlike the click in case 0, there is no change check here. The hide
                        // action is built only when the stored value equals empty and keeps the
                        // popupVisibleState it was built with.
                        if (hideAction == empty) {
                            // FlagSetterLambda is given the same popupVisibleState that the
                            // scaffold and the menu items receive, so all three act on one flag.
                            hideAction = FlagSetterLambda(popupVisibleState, 0)
                            impl.updateRememberedValue(hideAction)
                        }
                        val onDismiss = hideAction as () -> Unit
                        impl.endReplaceGroup()
                        // 8 dp of padding is applied at both start and end of the popup's
                        // modifier.
                        val horizontalPadding = 8f
                        t0_2.o(popupVisible, onDismiss,
                            baseModifier.padding(start = horizontalPadding.dp, end = horizontalPadding.dp),
                            org.slf4j.helpers.c.I(32, 22), null, PopupProperties(focusable = true, dismissOnBackPress = true, dismissOnClickOutside = true),
                            androidx.compose.runtime.internal.x_2.I(impl, -240840393,
                                DropdownMenuItemsLambda(remote, popupVisibleState)), impl, 1772976, 16)
                        androidx.privacysandbox.ads.adservices.java.internal.l_2.G(impl, false, true, false, false)
                    } else {
                        impl.startReplaceableGroup(-531593129)
                    }
                    impl.endReplaceGroup()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // secondArg must hold a Boolean value, or the cast on the next line throws.
                    val enableDoubleClickState = secondArg as MutableState<Any?>
                    val enableDoubleClick = enableDoubleClickState.value as Boolean
                    // true selects the connected Bluetooth icon and false the not-connected one,
                    // drawn at 24 dp height.
                    val icon = PainterResources.painterResource(if (enableDoubleClick)
                        R.drawable.ic_bluetooth_connected else R.drawable.ic_bluetooth_not_connected, composer)
                    val white = androidx.compose.ui.graphics.s_2.e
                    o0_2.l(icon, null, modifier.height(24f.dp), white, composer, 3504, 0)
                }
                return Unit
            }
            3 -> {
                val unit = p1 as Unit
                val element = p2 as CoroutineContext.Element
                // p1 must be Unit and p2 a CoroutineContext.Element: the element is stored at the
                // IntRef's index in the array, and the index moves on.
                (firstArg as Array<CoroutineContext>)[(secondArg as Ref.IntRef).element++] = element
                return unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val signType = SignActivity.signType
                if ((changed and 3) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null productName takes the else path and only opens an empty group, so
                    // nothing is shown.
                    val productName = firstArg as String?
                    val impl = composer as Composer
                    if (productName != null) {
                        impl.startReplaceableGroup(-745472165)
                        // Seven SignAction objects with indexes 0 to 6 are remembered, each in its
                        // own group. changedInstance compares the SignActivity by identity, so a
                        // new activity instance rebuilds all seven while the same instance keeps
                        // them.
                        impl.startReplaceableGroup(5004770)
                        val signActivity = secondArg as SignActivity
                        val changed0 = impl.changedInstance(signActivity)
                        var action0 = impl.rememberedValue()
                        if (changed0 || action0 == empty) {
                            action0 = SignAction(signActivity, 0)
                            impl.updateRememberedValue(action0)
                        }
                        val signAction0 = action0 as () -> Unit
                        impl.endReplaceGroup()
                        impl.startReplaceableGroup(5004770)
                        val changed1 = impl.changedInstance(signActivity)
                        var action1 = impl.rememberedValue()
                        if (changed1 || action1 == empty) {
                            action1 = SignAction(signActivity, 1)
                            impl.updateRememberedValue(action1)
                        }
                        val signAction1 = action1 as () -> Unit
                        impl.endReplaceGroup()
                        impl.startReplaceableGroup(5004770)
                        val changed2 = impl.changedInstance(signActivity)
                        var action2 = impl.rememberedValue()
                        if (changed2 || action2 == empty) {
                            action2 = SignAction(signActivity, 2)
                            impl.updateRememberedValue(action2)
                        }
                        val signAction2 = action2 as () -> Unit
                        impl.endReplaceGroup()
                        impl.startReplaceableGroup(5004770)
                        val changed3 = impl.changedInstance(signActivity)
                        var action3 = impl.rememberedValue()
                        if (changed3 || action3 == empty) {
                            action3 = SignAction(signActivity, 3)
                            impl.updateRememberedValue(action3)
                        }
                        val signAction3 = action3 as () -> Unit
                        impl.endReplaceGroup()
                        impl.startReplaceableGroup(5004770)
                        val changed4 = impl.changedInstance(signActivity)
                        var action4 = impl.rememberedValue()
                        if (changed4 || action4 == empty) {
                            action4 = SignAction(signActivity, 4)
                            impl.updateRememberedValue(action4)
                        }
                        val signAction4 = action4 as () -> Unit
                        impl.endReplaceGroup()
                        impl.startReplaceableGroup(5004770)
                        val changed5 = impl.changedInstance(signActivity)
                        var action5 = impl.rememberedValue()
                        if (changed5 || action5 == empty) {
                            action5 = SignAction(signActivity, 5)
                            impl.updateRememberedValue(action5)
                        }
                        val signAction5 = action5 as () -> Unit
                        impl.endReplaceGroup()
                        impl.startReplaceableGroup(5004770)
                        val changed6 = impl.changedInstance(signActivity)
                        var action6 = impl.rememberedValue()
                        if (changed6 || action6 == empty) {
                            action6 = SignAction(signActivity, 6)
                            impl.updateRememberedValue(action6)
                        }
                        val signAction6 = action6 as () -> Unit
                        impl.endReplaceGroup()
                        // The actions are passed in index order, so reordering them changes which
                        // SignAction each parameter of SignInNavHost receives.
                        val navController = ComposeUtils.rememberNavController(impl)
                        AppUtils.SignInNavHost(navController, productName, signAction0, signAction1, signAction2,
                            signAction3, signAction4, signAction5, signAction6, impl, 0)
                    } else {
                        impl.startReplaceableGroup(-747710551)
                    }
                    // Closes whichever group the productName check opened.
                    impl.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
