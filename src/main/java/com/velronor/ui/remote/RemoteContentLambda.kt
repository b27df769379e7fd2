/*
 * Supplies two composable bodies behind one Function2 of composer and changed flags, chosen by
 * index. Index 0 builds colors, padding and two nested composable lambdas, one over
 * GuideComposeContent with flag0 and one over the index-1 body of RemoteScaffoldLambda. It hands
 * these to n_2.l with the title. Any other index emits a layout node by hand, centred both ways,
 * holding two v_2.g calls that take flag0 and flag1 and show arg0 and arg1 as labels. So the
 * meaning of the constructor values depends on index.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.ui.remote

import androidx.compose.foundation.layout.u1_2
import androidx.compose.material.v_2
import androidx.compose.material3.n_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.t2_2
import androidx.compose.ui.graphics.s_2
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import com.velronor.camera.fragment.guides.GuideComposeContent
import com.velronor.remote.RemoteViewModel
import com.velronor.ui.sign.signup.choosecountry.ChooseCountryComposables
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/** Title of the remote screen's top bar, in white. */
private val remoteTopBarTitle: @Composable () -> Unit = {
    Text(stringResource(com.jalsanor.gopro.R.string.HH_RemoteControl_RemoteControl), color = Color.White)
}

/**
 * For index 0, flag1 must be a RemoteViewModel and arg0 and arg1 must be MutableState values. For
 * other indices, flag1 must be a () -> Unit and arg0 and arg1 must be Strings, or the casts below
 * throw.
 */
class RemoteContentLambda(val flag0: () -> Unit, val flag1: Any?, val arg0: Any?, val arg1: Any?, val index: Int) : Function2<Any, Any, Any> {

    override fun invoke(param0: Any, param1: Any): Any {
        when (this.index) {
            0 -> {
                val composer = param0 as Composer
                val changed = param1 as Int
                // Skipped only while the composer is skipping and the low two bits of changed
                // equal 2. The same test guards the other branch.
                if ((changed and 3) != 2 || !(composer as Composer).skipping) {
                    // Only start and end get 24 dp; top and bottom keep the padding default of
                    // zero.
                    val paddingValues = Modifier.padding(start = 24f.dp, end = 24f.dp)
                    val backgroundColor = s_2.d
                    val transparentColor = s_2.e
                    val composerImpl = composer as Composer
                    // TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor) under the same group key; the
                    // other colors keep the theme's top-bar defaults.
                    composerImpl.startReplaceGroup(-582474442)
                    val colorScheme2 = androidx.compose.material3.x_2.m(backgroundColor, transparentColor, composerImpl)
                    composerImpl.endReplaceGroup()
                    n_2.l(
                        remoteTopBarTitle as Any as Function2<*, *, *>,
                        paddingValues,
                        androidx.compose.runtime.internal.x_2.I(composer, 459169472, GuideComposeContent(this.flag0, 6)),
                        androidx.compose.runtime.internal.x_2.I(composer, -872287561, RemoteScaffoldLambda(this.flag1 as RemoteViewModel, this.arg0 as MutableState<Any?>, this.arg1 as MutableState<Any?>, 1)),
                        null,
                        colorScheme2,
                        composer,
                        3510,
                        80
                    )
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = param0 as Composer
                val changed = param1 as Int
                if ((changed and 3) != 2 || !(composer as Composer).skipping) {
                    val fillModifier = Modifier.fillMaxWidth()
                    val arrangement = androidx.compose.foundation.layout.Arrangement.Center
                    val alignment = androidx.compose.ui.Alignment.CenterVertically
                    val composerImpl = composer as Composer
                    // The node is built step by step. First comes a measure policy from u1_2.l for
                    // the centred arrangement. Then a reusable node is created on first insertion
                    // and reused on later compositions, and its measure policy and composition
                    // locals are set through the j_2 setters.
                    composerImpl.startReplaceGroup(693286680)
                    val measurePolicy = u1_2.l(arrangement, alignment, composerImpl)
                    composerImpl.startReplaceGroup(-1323940314)
                    val compositeKey = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val factory = androidx.compose.ui.node.j_2.I
                    val invoke = androidx.compose.ui.layout.t_2.k(fillModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.x_2.D(composerImpl, measurePolicy, androidx.compose.ui.node.j_2.c)
                    androidx.compose.runtime.x_2.D(composerImpl, localMap, androidx.compose.ui.node.j_2.b)
                    val function2 = androidx.compose.ui.node.j_2.f
                    // l_2.C runs only on first insertion or when the remembered value no longer
                    // equals the current compound key hash, so a stable key skips that call.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                        l_2.C(compositeKey, composerImpl, compositeKey, function2)
                    }
                    invoke.invoke(t2_2(composerImpl), composerImpl, 0)
                    composerImpl.startReplaceGroup(2058660585)
                    // Each label gets its own composable lambda key, 953557511 and 141655088, so
                    // the two contents keep separate groups.
                    val firstLabel = this.arg0 as String
                    val firstContent = androidx.compose.runtime.internal.x_2.I(composerImpl, 953557511, ChooseCountryComposables(firstLabel, 1))
                    v_2.g(this.flag0, null, null, firstContent, composerImpl, 510)
                    val secondLabel = this.arg1 as String
                    val secondContent = androidx.compose.runtime.internal.x_2.I(composerImpl, 141655088, ChooseCountryComposables(secondLabel, 2))
                    v_2.g(this.flag1 as () -> Unit, null, null, secondContent, composerImpl, 510)
                    l_2.G(composerImpl, false, true, false, false)
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
