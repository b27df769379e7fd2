package app.callbacks

import android.content.SharedPreferences
import android.opengl.GLES20
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.k
import androidx.activity.n_2
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.node.e2_2
import androidx.compose.ui.node.l0_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.b3_2
import androidx.compose.ui.platform.c3
import androidx.compose.ui.platform.i0_2
import androidx.compose.ui.platform.n0_2
import androidx.compose.ui.platform.r0_2
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.semantics.u_2
import androidx.compose.ui.semantics.x_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.u0_2
import com.jalsanor.gopro.R
import com.jalsanor.gopro.activity.GoproHomeActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.g0_2
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.MyGridLineView
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.remote.R as RemoteR
import com.velronor.remote.remoteactivity.GoproRemoteActivity
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import app.media4.AppManager
import app.media4.FrameBuilder
import app.media4.GimbalSettingsHelper
import app.media4.RecordStateManager
import app.core.AppConfig
import app.camera.ui.CameraMethodGuideFragment
import app.bluetooth2.BleScannerHolder
import app.click.TimerActionTask
import com.velronor.moudle.camera.CameraController
import com.velronor.moudle.camera.RecordController
import com.velronor.moudle.camera.TrackController
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintMarginParams
import popup.PopupHost
import popupview.PopupContent
import popupview.PopupListener
import render.YuvRenderer
import render.MeshBuilder
import semanticsutil.SemanticsLookup
import android.text.TextUtils as ListJoiner
import java.util.ArrayDeque
import androidx.compose.ui.text.AnnotatedString

/**
 * Library code the shrinker merged into TaskRunnable, moved here unchanged: Compose internals (draw executor,
 * activity-callback list, ripple host, AndroidComposeView flags, the accessibility-semantics pass, view-interop
 * update actions, a lifecycle owner), the popup host's dismiss callback, material's text-field, dropdown,
 * TextInputLayout and time-picker runnables, a service-call timeout and firebase's shared-preferences queue
 * sync, and gms Tasks' whenAll countdown (kinds 0, 3-10, 13-19). They read
 * private library members under shrunk names, nothing in the app builds these kinds, and the file stays out of
 * the build.
 */
class TaskRunnableLibraryKinds(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : Runnable {
    // Writes the queued entries, joined by the separator, under the store's key.
    private fun savePreferences() {
        val store = target as androidx.compose.runtime.v_2
        // The deque's monitor is held while iterating, so code that locks the same deque cannot
        // change it mid-loop.
        synchronized(store.a as ArrayDeque<*>) {
            val editor = (store.I as SharedPreferences).edit()
            val key = store.l as String
            val builder = StringBuilder()
            for (item in store.a as ArrayDeque<String>) {
                builder.append(item)
                // The separator follows every item, including the last: ["a", "b"] with "," gives
                // "a,b,". An empty deque stores an empty string.
                builder.append(store.o as String)
            }
            // commit() writes synchronously on the calling thread, and its success result is
            // ignored.
            editor.putString(key, builder.toString()).commit()
        }
    }

    override fun run() {
        when (type) {
            0 -> {
                val dialogLayoutUtils = target as DialogLayoutUtils
                synchronized(dialogLayoutUtils.lock) {
                    if (!dialogLayoutUtils.completed) {
                        // The decrement and the checks run under the lock. A result of exactly
                        // zero finishes the work. Going below zero means more runs than expected
                        // and fails with IllegalStateException. Once completed is set, further
                        // runs do nothing.
                        val remaining = --dialogLayoutUtils.pendingCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val th = IllegalStateException()
                                dialogLayoutUtils.fail(th)
                            } else {
                                dialogLayoutUtils.finish()
                            }
                        }
                    }
                }
            }

            18 -> {
                savePreferences()
            }

            3 -> {
                val drawExecutor = target as k
                val pending = drawExecutor.I
                if (pending != null) {
                    pending.run()
                    // The field is cleared only after run() returns. If the runnable throws, it
                    // stays set and will run again next time.
                    drawExecutor.I = null
                }
            }

            4 -> {
                val activityCallback = target as n_2
                n_2.l(activityCallback)
            }

            5 -> {
                val rippleHostView = target as RippleHostView
                RippleHostView.l(rippleHostView)
            }

            6 -> {
                val androidComposeView = target as AndroidComposeView
                androidComposeView.K0 = false
                // The !! throws if no hover event is stored. Anything other than ACTION_HOVER_EXIT
                // is rejected before it is dispatched.
                val motionEvent = androidComposeView.E0!!
                if (motionEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                androidComposeView.B(motionEvent)
            }

            7 -> {
                val delegate = target as r0_2
                val root = delegate.a
                root.q(true)

                if (delegate.A()) {
                    delegate.J(root.semanticsOwner.l(), delegate.L)
                }

                if (delegate.y != null) {
                    delegate.K(root.semanticsOwner.l(), delegate.L)
                }

                val oldNodes = delegate.u()
                val paneNodes = delegate.O
                // The old pane entries are copied before the clear. The loop can then reuse an
                // entry by id, and panes whose key vanished are not carried over to this pass.
                val tempNodes = ArrayList(paneNodes)
                paneNodes.clear()

                val tempSemantics = delegate.K

                for (nodeKey in oldNodes.keys) {
                    val id = (nodeKey as Number).toInt()
                    val oldSemanticsConfiguration = tempSemantics[id] as i0_2?
                    val oldNode = oldNodes[id] as c3?
                    val newNode = oldNode?.l
                        ?: throw IllegalStateException("no value for specified key")
                    val newConfiguration = newNode.a
                    if (oldSemanticsConfiguration == null) {
                        // Node without earlier semantics: only report its title
                        for ((key, _) in newConfiguration) {
                            if (key == u_2.u) {
                                val titles = SemanticsLookup.getOrNull(newConfiguration, u_2.u) as List<*>?
                                delegate.L(
                                    newNode.d,
                                    (titles?.firstOrNull() as AnnotatedString?).toString()
                                )
                            }
                        }
                        continue
                    }

                    val oldConfiguration = oldSemanticsConfiguration.I
                    var propertyChanged = false

                    for ((key, value) in newConfiguration) {
                        var newPane = false
                        // Pane keys reuse the previous entry for this id or create a new one. A
                        // freshly created pane is processed even if the value equals the old one.
                        if (key == u_2.n || key == u_2.p) {
                            var paneNode = t0_2.I(id, tempNodes)
                            if (paneNode == null) {
                                paneNode = b3_2(id, paneNodes)
                                newPane = true
                            }
                            paneNodes.add(paneNode)
                        }
                        // Keys whose value matches the previous snapshot are skipped. The
                        // exception is a newly created pane, which must still be registered below.
                        if (!newPane && value == SemanticsLookup.getOrNull(oldConfiguration, key as x_2<*>)) {
                            continue
                        }

                        if (key == u_2.u) {
                            val beforeValue =
                                (SemanticsLookup.getOrNull(oldConfiguration, u_2.u) as List<*>?)
                                    ?.firstOrNull() as AnnotatedString?
                            val newValue =
                                (SemanticsLookup.getOrNull(newConfiguration, u_2.u) as List<*>?)
                                    ?.firstOrNull() as AnnotatedString?
                            if (beforeValue != newValue) {
                                delegate.L(newNode.d, newValue.toString())
                            }
                        } else if (key == u_2.b) {
                            val label = value as String
                            // A label change is reported here only when the old configuration
                            // already had a label. A label that first appears is reported in the
                            // pass over delegate.u() below.
                            if (oldConfiguration.l.containsKey(u_2.b)) {
                                delegate.P(id, 8, label)
                            }
                        } else if (key == u_2.o || key == u_2.B) {
                            r0_2.O(delegate, delegate.H(id), 2048, 64, 8)
                            r0_2.O(delegate, delegate.H(id), 2048, 0, 8)
                        } else if (key == u_2.a) {
                            r0_2.O(delegate, delegate.H(id), 2048, 64, 8)
                            r0_2.O(delegate, delegate.H(id), 2048, 0, 8)
                        } else if (key == u_2.A) {
                            val layoutNode: l0_2 = newNode.o
                            val role =
                                SemanticsLookup.getOrNull(newNode.e(), u_2.s) as androidx.compose.ui.semantics.d_2?
                            if (role != null && androidx.compose.ui.semantics.d_2.l(role.l, 4)) {
                                if (SemanticsLookup.getOrNull(newNode.e(), u_2.A) == true) {
                                    val currItemSelectedEvent = delegate.p(delegate.H(id), 4)
                                    val node = androidx.compose.ui.semantics.r_2(
                                        newNode.l, true, layoutNode, newConfiguration
                                    )
                                    val contentDescriptionList =
                                        SemanticsLookup.getOrNull(node.e(), u_2.I) as List<*>?
                                    val contentDescription = if (contentDescriptionList != null) {
                                        ListJoiner.join(",", contentDescriptionList)
                                    } else {
                                        null
                                    }

                                    val textList = SemanticsLookup.getOrNull(node.e(), u_2.u) as List<*>?
                                    val text = if (textList != null) {
                                        ListJoiner.join(",", textList)
                                    } else {
                                        null
                                    }

                                    if (contentDescription != null) {
                                        currItemSelectedEvent.contentDescription = contentDescription
                                    }
                                    if (text != null) {
                                        currItemSelectedEvent.text.add(text)
                                    }
                                    delegate.M(currItemSelectedEvent)
                                } else {
                                    r0_2.O(delegate, delegate.H(id), 2048, 0, 8)
                                }
                            } else {
                                r0_2.O(delegate, delegate.H(id), 2048, 64, 8)
                                r0_2.O(delegate, delegate.H(id), 2048, 0, 8)
                            }
                        } else if (key == u_2.I) {
                            delegate.N(delegate.H(id), 2048, 4, value as List<*>)
                        } else if (key == u_2.x) {
                            if (newConfiguration.l.containsKey(androidx.compose.ui.semantics.f_2.e)) {
                                val oldTextValue: CharSequence =
                                    SemanticsLookup.getOrNull(oldConfiguration, u_2.x) as AnnotatedString? ?: ""
                                val newTextValue: CharSequence =
                                    SemanticsLookup.getOrNull(newConfiguration, u_2.x) as AnnotatedString? ?: ""
                                val newText = r0_2.V(newTextValue)

                                // Common prefix and suffix give the changed range
                                val oldTextLen = oldTextValue.length
                                val newTextLen = newTextValue.length
                                val length = kotlin.math.min(oldTextLen, newTextLen)

                                var i = 0
                                while (i < length && oldTextValue[i] == newTextValue[i]) {
                                    i++
                                }

                                var j: Int = 0
                                // The suffix scan is capped at length - i so it never re-counts
                                // characters already matched by the prefix. Without the cap, "aa"
                                // to "aaa" would make removedLength negative.
                                while (j < length - i &&
                                    oldTextValue[oldTextLen - 1 - j] == newTextValue[newTextLen - 1 - j]
                                ) {
                                    j++
                                }

                                // Worked example: old "cat" and new "cart" share the prefix "ca"
                                // (i = 2) and the suffix "t" (j = 1). That gives removedLength = 3
                                // - 1 - 2 = 0 and addedLength = 4 - 1 - 2 = 1, so the event
                                // reports one character inserted at index 2.
                                val removedLength = oldTextLen - j - i
                                val addedLength = newTextLen - j - i

                                val previousNode = oldSemanticsConfiguration.l
                                val notifyEditableTextChanges =
                                    previousNode.a.l.containsKey(androidx.compose.ui.semantics.f_2.e) &&
                                        !previousNode.e().l.containsKey(u_2.C) &&
                                        newNode.e().l.containsKey(u_2.C)

                                val notifyFocusChange =
                                    previousNode.a.l.containsKey(androidx.compose.ui.semantics.f_2.e) &&
                                        previousNode.e().l.containsKey(u_2.C) &&
                                        !newNode.e().l.containsKey(u_2.C)

                                val event: AccessibilityEvent
                                // An ordinary edit sends the prefix/suffix diff. When the node
                                // gains or loses the u_2.C key compared with the previous pass,
                                // the other event is built instead; it spans the whole new text
                                // from 0 to newTextLen.
                                if (!notifyEditableTextChanges && !notifyFocusChange) {
                                    event = delegate.p(delegate.H(id), 16)
                                    event.fromIndex = i
                                    event.removedCount = removedLength
                                    event.addedCount = addedLength
                                    event.beforeText = oldTextValue
                                    event.text.add(newText)
                                } else {
                                    event = delegate.q(delegate.H(id), 0, 0, newTextLen, newText)
                                }
                                event.className = EditText::class.java.name
                                delegate.M(event)

                                // The same event object is changed and dispatched a second time.
                                // The selection is packed into one Long: the high 32 bits are the
                                // start and the low 32 bits the end. For example,
                                // 0x0000000300000007 gives fromIndex 3 and toIndex 7.
                                if (notifyEditableTextChanges || notifyFocusChange) {
                                    val selection =
                                        (newConfiguration.l(u_2.y) as androidx.compose.ui.text.b0_2).l
                                    event.fromIndex = (selection shr 32).toInt()
                                    event.toIndex = (selection and 0xFFFFFFFFL).toInt()
                                    delegate.M(event)
                                }
                                continue
                            }
                            r0_2.O(delegate, delegate.H(id), 2048, 2, 8)
                        } else if (key == u_2.y) {
                            val newTextValue =
                                SemanticsLookup.getOrNull(newConfiguration, u_2.x) as AnnotatedString?
                            val newString = newTextValue?.l ?: ""
                            val selection = newConfiguration.l(u_2.y) as androidx.compose.ui.text.b0_2
                            val virtualId = delegate.H(id)
                            val event = delegate.q(
                                virtualId,
                                (selection.l shr 32).toInt(),
                                (selection.l and 0xFFFFFFFFL).toInt(),
                                newString.length,
                                r0_2.V(newString)
                            )
                            delegate.M(event)
                            delegate.Q(newNode.d)
                        } else if (key == u_2.n || key == u_2.p) {
                            val layoutNode: l0_2 = newNode.o
                            delegate.D(layoutNode)
                            // The !! cannot fail here, because the same key added an entry for
                            // this id to paneNodes earlier in this iteration.
                            val paneNode = t0_2.I(id, paneNodes)!!
                            paneNode.b = SemanticsLookup.getOrNull(newConfiguration, u_2.n)
                                as androidx.compose.ui.semantics.e_2?
                            paneNode.c = SemanticsLookup.getOrNull(newConfiguration, u_2.p)
                                as androidx.compose.ui.semantics.e_2?
                            if (paneNode.I.contains(paneNode)) {
                                val snapshotObserver: e2_2 = root.snapshotObserver
                                snapshotObserver.l(paneNode, delegate.P, n0_2(paneNode, delegate))
                            }
                        } else if (key == u_2.i) {
                            val boolValue = value as Boolean
                            if (boolValue) {
                                delegate.M(delegate.p(delegate.H(newNode.d), 8))
                            }
                            r0_2.O(delegate, delegate.H(newNode.d), 2048, 0, 8)
                        } else {
                            if (key == androidx.compose.ui.semantics.f_2.t) {
                                val actionDiffs = newConfiguration.l(androidx.compose.ui.semantics.f_2.t) as List<*>
                                val oldActions =
                                    SemanticsLookup.getOrNull(oldConfiguration, androidx.compose.ui.semantics.f_2.t) as List<*>?

                                if (oldActions == null) {
                                    if (actionDiffs.isNotEmpty()) {
                                        propertyChanged = true
                                    }
                                    continue
                                }

                                // Any element fails the cast to the expected action type
                                val newActionSet = LinkedHashSet<Any?>()
                                if (actionDiffs.size > 0) {
                                    throw ClassCastException()
                                }
                                val oldActionSet = LinkedHashSet<Any?>()
                                if (oldActions.size > 0) {
                                    throw ClassCastException()
                                }
                                if (newActionSet.containsAll(oldActionSet) && oldActionSet.containsAll(newActionSet)) {
                                    propertyChanged = false
                                    continue
                                }
                            } else if (value is androidx.compose.ui.semantics.l_2) {
                                val oldActionValue = SemanticsLookup.getOrNull(oldConfiguration, key)
                                // Same action: same label and both with or both without a handler
                                val sameAction = if (value === oldActionValue) {
                                    true
                                } else {
                                    oldActionValue is androidx.compose.ui.semantics.l_2 &&
                                        value.l == oldActionValue.l &&
                                        (value.I != null || oldActionValue.I == null) &&
                                        (value.I == null || oldActionValue.I != null)
                                }
                                if (sameAction) {
                                    propertyChanged = false
                                    continue
                                }
                            }
                            // Every other differing key only marks the node as changed. One
                            // content-change report is then sent per node, not one per key.
                            propertyChanged = true
                        }
                    }

                    // A key that only the old configuration has also counts as a change
                    if (!propertyChanged) {
                        for ((oldKey, _) in oldConfiguration) {
                            if (!newNode.e().l.containsKey(oldKey)) {
                                propertyChanged = true
                                break
                            }
                        }
                    }

                    if (propertyChanged) {
                        r0_2.O(delegate, delegate.H(id), 2048, 0, 8)
                    }
                }

                // Report labelled nodes that went away, then the ones that appeared
                val removedChildren = androidx.collection.d_2(0)
                // delegate.D holds the ids reported as labelled in an earlier pass. An id is
                // dropped when its node is gone or no longer carries u_2.b.
                val newChildren = delegate.D
                val childIterator = androidx.collection.I_2(newChildren)
                while (childIterator.hasNext()) {
                    val id = (childIterator.next() as Number).toInt()
                    val currNode = (delegate.u()[id] as c3?)?.l
                    if (currNode != null && currNode.e().l.containsKey(u_2.b)) {
                        continue
                    }
                    removedChildren.add(id)
                    val oldNode = tempSemantics[id] as i0_2?
                    val oldConfiguration = oldNode?.I
                    val oldLabel: String? =
                        if (oldConfiguration != null) {
                            SemanticsLookup.getOrNull(oldConfiguration, u_2.b) as String?
                        } else {
                            null
                        }
                    delegate.P(id, 32, oldLabel)
                }

                // Removal happens after the loop, so the set is not modified while childIterator
                // walks it.
                for (index in 0 until removedChildren.o) {
                    newChildren.remove(removedChildren.I[index])
                }

                // The snapshot is rebuilt from the current nodes, so the next run compares against
                // this pass.
                tempSemantics.clear()

                for (entry in delegate.u().entries) {
                    val newNode = (entry.value as c3).l
                    val containsLabel = newNode.e().l.containsKey(u_2.b)
                    // add returns true only for ids not already in the set, so a newly labelled
                    // node is reported once and not on every pass.
                    if (containsLabel && newChildren.add(entry.key)) {
                        val displayLabel = (entry.value as c3).l.a.l(u_2.b)
                        delegate.P((entry.key as Number).toInt(), 16, displayLabel as String)
                    }
                    tempSemantics[entry.key] = i0_2((entry.value as c3).l, delegate.u())
                }
                // The root snapshot and the flag are reset last, after every per-node comparison
                // has read the old state.
                delegate.L = i0_2(root.semanticsOwner.l(), delegate.u())
                delegate.M = false
            }

            8 -> {
                val updateAction = target as androidx.compose.ui.viewinterop.k
                updateAction.invoke()
            }

            9 -> {
                val updateAction = target as androidx.compose.ui.viewinterop.m_2
                updateAction.invoke()
            }

            10 -> {
                val lifecycleOwner = target as u0_2
                val i = lifecycleOwner.I
                val registry = lifecycleOwner.c
                if (i == 0) {
                    lifecycleOwner.o = true
                    registry.c(Lifecycle.Event.ON_PAUSE)
                }
                if (lifecycleOwner.l == 0 && lifecycleOwner.o) {
                    registry.c(Lifecycle.Event.ON_STOP)
                    lifecycleOwner.a = true
                }
            }

            13 -> {
                val popupHost = target as PopupHost
                val listener = popupHost.listener as PopupListener?
                if (listener != null) {
                    val container = popupHost.container as FrameLayout
                    listener.onShow(popupHost.content as PopupContent, container, true)
                }
            }

            14 -> {
                val delegate = target as com.google.android.material.textfield.o_2
                delegate.s(true)
            }

            15 -> {
                val exposedDropdownMenu = target as com.google.android.material.textfield.e_2
                // isPopupShowing is read once, so s() and j always see the same value.
                val isPopupActive = exposedDropdownMenu.e.isPopupShowing
                exposedDropdownMenu.s(isPopupActive)
                exposedDropdownMenu.j = isPopupActive
            }

            16 -> {
                val textInputLayout = target as TextInputLayout
                textInputLayout.a.requestLayout()
            }

            17 -> {
                val presenter = target as com.google.android.material.timepicker.b_2
                presenter.n()
            }

            19 -> {
                val serviceCall = target as g0_2
                // The message names the intent's action, which may be null.
                Log.w("FirebaseMessaging",
                    "Service took too long to process intent: " + serviceCall.l.action + " finishing.")
                serviceCall.I.o(null)
            }

        }
    }
}
