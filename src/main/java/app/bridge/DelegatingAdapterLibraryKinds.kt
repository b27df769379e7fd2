package app.bridge

import action.DeferredAction
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.preference.DialogPreference
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.g2_2
import androidx.collection.n_2
import androidx.compose.animation.core.f2_2
import androidx.compose.animation.core.h2_2
import androidx.compose.animation.core.r_2
import androidx.compose.ui.input.pointer.v_2
import androidx.compose.ui.input.pointer.w_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.e2_2
import androidx.core.view.l1_2
import androidx.core.view.OnApplyWindowInsetsListener
import codec.BufferEnqueuer
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.prefs.MaterialDialogPreference
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.material.internal.c
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.velronor.moment.bean.SegmentedVideo
import com.velronor.moudle.camera.R.string
import com.velronor.moudle.camera.RecordController
import com.velronor.moudle.camera.activity.SignalingClient
import com.velronor.moudle.camera.moment.segmented.view.SegmentedProcessView
import com.velronor.moudle.camera.view.HitchcockActionListener
import com.velronor.moudle.camera.view.HitchcockCallback
import com.velronor.moudle.camera.view.HitchcockStateListener
import com.velronor.moudle.camera.view.MomentHitchcockView
import com.velronor.moudle.camera.view.SmartMomentHintTextLayout
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.camera.RecordStatusListener
import com.calvetec.hohempro.activity.SplashActivity
import com.calvetec.hohempro.activity.SupportActivity2022
import com.calvetec.hohempro.activity.QuavaFenListActivity
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.utils.CommonUtils
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.ViewStateUtils
import com.calvetec.hohempro.entity.ProductTypeEntity
import com.calvetec.hohempro.fragment.SelectionFragment
import logging.PreferencesUtils
import common.RecordTracker
import core.AppContext
import core.SoundManager
import crypto.CryptoData
import dialog.ProtocolDialogListener
import hitchcock.HitchcockPresenter
import layout.BehaviorLayoutParams
import logging.LogUtil
import media.MediaComponent
import menu.CascadingMenu
import menu.MenuEntry
import menu.MenuModel
import menu.MenuPopupInfo
import orientation.OrientationChangeListener
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import pointer.PointerEventData
import product.ProductManager
import provider.ContentQueryWrapper
import rtc.PeerConnectionHolder
import scheduling.SchedulerFactory
import segment.OnSegmentClickListener
import segmented.SegmentedController
import segmentmodel.SegmentItem
import selection.OnSelectionChangedListener
import selection.SelectionItem
import selection.SelectionListener
import session.SdpSession
import app.dialog.ButtonListener
import tracing.TraceLog
import transport.CompositeFactory
import transport.ConstantFactory
import transport.ExecutorFactory
import transport.TransportComponent
import transportbackend.IndexedFactory
import transportbackend.PairFactory
import home.ui.BaseFragment
import uploading.UploaderFactory
import uploading.WorkInitializerFactory
import java.util.Collections
import java.util.Objects
import androidx.core.view.WindowInsetsCompat

/**
 * Library code that the shrinker merged into DelegatingAdapter: Compose pointer-input bookkeeping, a Compose
 * animation spec, media3's codec buffer enqueuer, appcompat's cascading-menu hover listener, CoordinatorLayout's
 * insets listener, a content-provider query wrapper and the data-transport runtime's component wiring. It reads
 * private library members under shrunk names, so it cannot compile against the real libraries and stays out of
 * the build; the libraries do this work themselves and nothing in the app creates these kinds.
 */
class DelegatingAdapterLibraryKinds(@JvmField var target: Any?) : BufferEnqueuer, f2_2<r_2>, OnApplyWindowInsetsListener, g2_2, ContentQueryWrapper,
    OnSelectionChangedListener, SelectionListener {

    /**
     * Builds the pointer changes of [selectT], keeping the last known state of each pointer in [target].
     */
    /** DelegatingAdapter(4): the pointer-state map producePointerChanges reads (moved unchanged from DelegatingAdapter's constructor; DelegatingAdapter also stood as material's internal `c`). */
    fun pointerStateMap(): Any = n_2<Any?>(null)

    fun producePointerChanges(selectT: PointerEventData, T: AndroidComposeView): z3_2 {
        // This map is fresh for each event and holds only this event's changes. The state that
        // lasts across events stays in target.
        val factorySet = n_2<Any?>((selectT.pointers as ArrayList<*>).size)
        val pointers = selectT.pointers as ArrayList<*>
        val count = pointers.size
        for (index in 0 until count) {
            val change = pointers[index] as w_2
            val id = change.l
            val t = target as n_2<Any?>
            val previousState = t.a(id) as v_2?
            val previousUptime: Long
            val previousPosition: Long
            val isInitiallyConsumed: Boolean
            // A pointer with no stored state is treated as new: its previous uptime and position
            // fall back to the change's own values, and it starts unconsumed.
            if (previousState == null) {
                previousUptime = change.I
                previousPosition = change.a
                isInitiallyConsumed = false
            } else {
                previousPosition = T.A(previousState.I)
                previousUptime = previousState.l
                isInitiallyConsumed = previousState.o
            }
            factorySet.f(
                change.l,
                androidx.compose.ui.input.pointer.u_2(
                    change.l,
                    change.I,
                    change.a,
                    change.b,
                    change.c,
                    previousUptime,
                    previousPosition,
                    isInitiallyConsumed,
                    change.d,
                    change.f,
                    change.g,
                    change.h
                )
            )

            // Only pointers still down keep stored state. Removing a released pointer means a
            // later event with the same id finds no state and starts over as new.
            val down = change.b
            if (down) {
                t.f(change.l, v_2(change.I, change.o, down))
            } else {
                t.g(change.l)
            }
        }
        return z3_2(5, factorySet, selectT)
    }

    override fun close() {
        // A null target skips the release.
        val client = target as ContentProviderClient?
        client?.release()
    }

    override fun b(): Boolean {
        target as h2_2<r_2>
        return false
    }

    override fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long) {
        val codec = target as MediaCodec
        codec.queueInputBuffer(index, 0, offset, presentationTimeUs, size)
    }

    override fun e(op: Long, number: r_2, callback: r_2, scope: r_2): r_2 {
        return (target as h2_2<r_2>).e(op, number, callback, scope)
    }

    override fun flush() {
        // No action
    }

    /**
     * Schedules the hover action for the popup following the one of [op].
     */
    override fun i(op: MenuModel, target: MenuEntry) {
        val cascadingMenu = this.target as CascadingMenu
        val handler: Handler = cascadingMenu.handler
        // This clears every pending callback on the handler, including hovers queued for other
        // menus, and it does so before the lookup. So an op that is not found still cancels
        // earlier work.
        handler.removeCallbacksAndMessages(null)
        val popupInfos = cascadingMenu.popupInfos
        val size = popupInfos.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (op === (popupInfos[index] as MenuPopupInfo).menu) {
                break
            }
            index++
        }
        // The menu op is not among the open popups, so nothing is scheduled.
        if (index == -1) return
        // Moves to the popup after op's. nextChild is null when op's popup is the last one.
        index++
        val nextChild = if (index < popupInfos.size) popupInfos[index] as MenuPopupInfo else null
        val runnable = l1_2(this, nextChild, target, op, 10, false)
        val uptime = SystemClock.uptimeMillis() + 200L
        // The runnable is posted with op as its token so t() can cancel exactly this entry, 200 ms
        // after now.
        cascadingMenu.handler.postAtTime(runnable, op, uptime)
    }

    override fun waitUntilQueueingComplete() {
        // No action
    }

    override fun queueSecureInputBuffer(index: Int, stream: CryptoData, inputPts: Long, inputPresentationTimeUs: Int) {
        val cryptoInfo = stream.cryptoInfo
        val thiz = target as MediaCodec
        thiz.queueSecureInputBuffer(index, 0, cryptoInfo, inputPts, inputPresentationTimeUs)
    }

    override fun query(conseq: Uri, properties: Array<String>, conds: Array<String>): Cursor? {
        // A null client or a RemoteException both give a null cursor, so callers must handle null
        // as well as an empty cursor.
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(
                conseq,
                properties,
                "query = ?", conds,
                null,
                null
            )
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun onApplyWindowInsets(view: View, v: WindowInsetsCompat): WindowInsetsCompat {
        val thiz = target as CoordinatorLayout
        // Insets equal to the stored ones are ignored, which avoids a relayout on repeated
        // identical dispatches.
        if (!Objects.equals(thiz.k, v)) {
            thiz.k = v
            val drawBackground = v.a() > 0
            thiz.m = drawBackground
            // The layout only skips drawing when there is no inset background to draw and no view
            // background either.
            thiz.setWillNotDraw(!drawBackground && thiz.background == null)

            val impl: e2_2 = v.l

            if (!impl.m()) {
                var i = 0
                val z = thiz.childCount
                while (i < z) {
                    val childAt = thiz.getChildAt(i)
                    if (childAt.fitsSystemWindows &&
                        (childAt.layoutParams as BehaviorLayoutParams).behavior != null &&
                        impl.m()
                    ) {
                        break
                    }
                    i++
                }
            }
            thiz.requestLayout()
        }
        return v
    }

    override fun r(at: r_2, start: r_2, interval: r_2): Long {
        return (target as h2_2<r_2>).r(at, start, interval)
    }

    override fun s(request: r_2, op: r_2, target: r_2): r_2 {
        return (this.target as h2_2<r_2>).s(request, op, target)
    }

    override fun setParameters(params: Bundle) {
        val thiz = target as MediaCodec
        thiz.setParameters(params)
    }

    override fun shutdown() {
        // No action
    }

    override fun start() {
        // No action
    }

    /**
     * Removes only the callbacks posted with op as their token, which includes the hover scheduled
     * by i() for this menu.
     */
    override fun t(op: MenuModel, target: MenuEntry) {
        (this.target as CascadingMenu).handler.removeCallbacksAndMessages(op)

    }

    override fun u(time: Long, destination: r_2, datatype: r_2, length: r_2): r_2 {
        return (target as h2_2<r_2>).u(time, destination, datatype, length)
    }

    /**
     * Wires the transport runtime providers for the context held in [target].
     */
    fun buildTransportComponent(): TransportComponent {
        // A null target fails with IllegalStateException. A non-Context target fails the cast
        // instead.
        val context = target as Context?
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        // Providers are built in dependency order. Each factory only receives providers already
        // assigned above it, so moving a step earlier would pass it an unset field.
        val component = TransportComponent()
        component.executorProvider =
            com.google.android.datatransport.runtime.dagger.internal.DoubleCheck.provider(ExecutorFactory.instance)
        val contextFactory = IndexedFactory(context, 3)
        component.contextFactory = contextFactory
        val wrappedContextFactory = IndexedFactory(contextFactory, 0)
        component.registryProvider = com.google.android.datatransport.runtime.dagger.internal.DoubleCheck.provider(
            PairFactory(contextFactory, wrappedContextFactory, 0)
        )
        val applicationContextFactory = component.contextFactory
        component.schemaFactory = IndexedFactory(applicationContextFactory, 2)
        val packageNameProvider = com.google.android.datatransport.runtime.dagger.internal.DoubleCheck.provider(
            IndexedFactory(applicationContextFactory, 1)
        )
        val schemaFactory = component.schemaFactory
        val eventStoreProvider = com.google.android.datatransport.runtime.dagger.internal.DoubleCheck.provider(
            PairFactory(schemaFactory, packageNameProvider, 1)
        )
        component.eventStoreProvider = eventStoreProvider
        // A single eventStoreProvider instance is shared by every consumer below, so all of them
        // see one store.
        val constantFactory = ConstantFactory(1)
        val schedulerContextFactory = component.contextFactory
        val schedulerProvider = CompositeFactory(schedulerContextFactory, eventStoreProvider, constantFactory, 1)
        val executorProvider = component.executorProvider
        val registryProvider = component.registryProvider
        val schedulerFactory = SchedulerFactory(
            executorProvider,
            registryProvider,
            schedulerProvider,
            eventStoreProvider,
            eventStoreProvider
        )
        val uploaderFactory = UploaderFactory(
            schedulerContextFactory,
            registryProvider,
            eventStoreProvider,
            schedulerProvider,
            executorProvider,
            eventStoreProvider,
            eventStoreProvider
        )
        val workInitializerFactory = WorkInitializerFactory(
            executorProvider,
            eventStoreProvider,
            schedulerProvider,
            eventStoreProvider
        )
        component.runtimeProvider = com.google.android.datatransport.runtime.dagger.internal.DoubleCheck.provider(
            CompositeFactory(schedulerFactory, uploaderFactory, workInitializerFactory, 0)
        )
        return component
    }

    /** A selection listener kind moved here from DelegatingAdapter: no app class creates it or calls it. */
    override fun onSelectionChanged(q: SelectionItem, initiallySelected: Boolean) {
        // Only the initial selection rebinds. Clearing before observing keeps observers from
        // piling up on the root view.
        if (initiallySelected) {
            val fragment: BaseFragment = target as SelectionFragment
            ViewStateUtils.clear(fragment.rootView)
            ViewStateUtils.observe(fragment.rootView, DeferredAction(this, 18))
        }
    }
}
