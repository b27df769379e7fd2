package app.media

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.appcompat.app.c0_2
import androidx.collection.v_2
import androidx.collection.w_2
import androidx.compose.animation.core.d0_2
import androidx.compose.animation.core.r_2
import androidx.compose.animation.core.s_2
import app.bitmap.BitmapLoader
import app.bitmap.BitmapResult
import app.bluetooth2.BleScannerHolder
import app.callbacks.TimerHolder
import app.ble.DeviceConnectionDialog
import app.ble.search.SearchBleCallback
import app.core.AppConfig
import app.dialog.ButtonListener
import app.dialog.CommonDialog
import app.dialog.GalleryAction
import app.dialog.ResultCallback
import app.http2.HttpResult
import app.media2.CollectionUtils
import app.media4.AppManager
import app.media4.RateLimiter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import app.photo.zoom.TopBarListener
import app.push.upload.MathUtil
import codec.Base64Util
import coil.memory.MemoryCache
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.internal.ObjectConstructor
import com.velronor.camera.view.timelapse.TimelapseTrackViewListener
import com.velronor.moudle.camera.activity.CameraCallbackDispatcher
import com.velronor.moudle.camera.view.CameraLensMarker
import com.velronor.moudle.photo.bean.GalleryItem
import com.velronor.ui.binddevice.BindDeviceActivity
import com.velronor.ui.binddevice.BindDeviceDialogCallback
import com.calvetec.app.activity.BtConnectionHelpActivity
import com.calvetec.bean.BleBaseDevice
import com.calvetec.hohempro.activity.LookAtPDFActivity
import com.calvetec.hohempro.activity.SupportActivity
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.baselib.myplayer.MyMediaPlayer
import com.calvetec.hohempro.baselib.utils.DownloadCallback
import com.calvetec.hohempro.view.PermissionManager
import com.solvifen.swiss.provide.enums.AudioBitrate
import com.xiaomi.push.service.module.PushChannelRegion
import geometry.PackedSize
import geometry.PressEventData
import java.io.File
import java.io.UnsupportedEncodingException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import logging.PlatformAdapter
import mediautil.SurfaceHelper
import player.AppHost
import player.MediaCallback
import reader.MomentPlayCallback
import renderer.FirstFrameRunnable
import renderer.PlayerEvent
import renderer.PlayerImpl
import renderer.PlayerStateListener
import userprofile.UserProfileRepository
import viewcommand.AdapterBase
import viewcommand.ViewCommand

/**
 * Library code that the shrinker merged into MultiTypeHolder: appcompat's panel menu presenter
 * callback, ContentInfoCompat's wrapper, Compose animation and scope-map internals, Gson's EnumSet
 * constructor, a coil memory cache, media3's video-sink listener, material's swipe-dismiss
 * accessibility action, Compose draw transforms, the push SDK's configuration string and the
 * AGConnect config reader. It reads private members of the real libraries under shrunk names, so
 * it cannot compile against them and stays out of the build; the libraries do this work themselves.
 */
class MultiTypeHolderLibraryKinds : MenuPresenter.Callback, s_2, androidx.core.view.c, ObjectConstructor<Any>, BitmapLoader, AdapterBase, PlayerStateListener {

    constructor(i: Int) {
        this.kind = i
    }

    @JvmField
    val kind : Int

    @JvmField
    var value : Any? = null

    constructor() {
        this.kind = 29
        // A no-arg holder is kind 29 and owns an empty v_2, which the scope methods below require.
        androidx.collection.a0_2.l
        value = v_2()
    }

    constructor(context: Context, s: String) {
        this.kind = 28
        val crypto = MathUtil.getConfigValue(context, s, "agc_plugin_", "crypto")
        var crypt: String? = null
        try {
            if (crypto != null) {
                val decoded = Base64Util.decode(crypto)
                crypt = String(decoded, charset("utf-8"))
            }
        } catch (e: UnsupportedEncodingException) {
            Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.message)
        } catch (e: IllegalArgumentException) {
            Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.message)
        }
        (this.value) = if (!TextUtils.isEmpty(crypt) && Build.VERSION.SDK_INT >= 26) {
            RateLimiter(context, s)
        } else {
            MomentPlayCallback(context, s)
        }
    }

    constructor(info: ContentInfo) {
        this.kind = 4
        value= info
    }

    override fun I(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun f(): ContentInfo {
        return value as ContentInfo
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun i(): Int {
        return (value as ContentInfo).source
    }

    constructor(r: r_2, f1: Float, f2: Float) {
        this.kind = 2
        // One d0_2 is built per index from 0 until app.compose.I(). get(i) returns entry i.
        this.value = (0 until app.compose.I()).mapTo(ArrayList()) { d0_2(f1, f2, r.l(it)) };
    }

    override fun toString(): String {
        return when (kind) {
            4 -> "ContentInfoCompat{${(value as ContentInfo)}}"
            25 -> {
                val stringBuffer = StringBuffer("PushConfiguration{");
                stringBuffer.append("Region:");
                // value may be null and is then printed as "null". The four push flags always
                // print false.
                val mRegion = value as PushChannelRegion?

                if(mRegion == null)
                    stringBuffer.append("null");
                else
                    stringBuffer.append(mRegion.name);
                stringBuffer.append(",mOpenHmsPush:").append(false);
                stringBuffer.append(",mOpenFCMPush:").append(false);
                stringBuffer.append(",mOpenCOSPush:").append(false);
                stringBuffer.append(",mOpenFTOSPush:").append(false);
                stringBuffer.append("}");
                stringBuffer.toString()
            }
            else -> super.toString()
        }
    }

    override fun construct(): Any {
        val actualType = value as Type
        // Only a ParameterizedType whose first argument is a Class is accepted. For example,
        // EnumSet<SomeEnum> yields an empty set of that enum. A wildcard or type-variable argument
        // fails the second check.
        if (actualType !is ParameterizedType) {
            throw com.google.gson.JsonIOException("Invalid EnumSet type: " + actualType.toString());
        }
        val elementType: Type = actualType.actualTypeArguments[0]
        if (!(elementType is Class<*>)) {
            throw com.google.gson.JsonIOException("Invalid EnumSet type: " + actualType.toString());
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>);
    }

    override fun onCloseMenu(menu: MenuBuilder, force: Boolean) {
        val parentMenu = menu.getRootMenu()
        val isSubMenu = parentMenu !== menu
        // For a submenu the panel is looked up by its root menu. The submenu path always calls q
        // with true and ignores force. If no panel matches, nothing happens.
        val menuToCheck = if (isSubMenu) parentMenu else menu
        val delegate = value as c0_2
        delegate.L
            ?.firstOrNull { it != null && it.e === menuToCheck }
            ?.run {
                if (isSubMenu) {
                    delegate.n(this.l, this, parentMenu)
                    delegate.q(this, true)
                } else {
                    delegate.q(this, force)
                }
            }
    }

    override fun resetPlayer() {
        (value as PlayerImpl).updateFrameCounters(0, 1)
    }

    override fun get(i: Int): androidx.compose.animation.core.c0_2 {
        return (value as ArrayList<*>).get(i) as d0_2
    }

    override fun loadFromCache(key: MemoryCache.Key?): BitmapResult? {
        return null
    }

    override fun onFormatChanged(d0: PlayerEvent) {
        val format = d0.format
        val j = this.value as PlayerImpl
        // The error is kept in pendingError with code 7001 and is not thrown here.
        j.pendingError = j.createError(d0, format, false, 7001)
    }

    override fun putBitmap(
        key: MemoryCache.Key?,
        bitmap: Bitmap,
        info: Map<*, *>?
    ) {
        // The value computed from the bitmap is passed along with it into the holder.
        val r = android.support.v4.media.session.f_2.r(bitmap)
        (value as TimerHolder).put(key, bitmap, info, r)
    }

    override fun onFirstFrameRendered() {
        (value as PlayerImpl).let {
            val surface = it.surface
            val eventDispatcher = it.eventDispatcher
            val handler = eventDispatcher.handler
            // The first-frame event is posted only when a handler exists. The flag is set either
            // way.
            if (handler != null) {
                handler.post(
                    FirstFrameRunnable(eventDispatcher, surface,
                        SystemClock.elapsedRealtime(), 0)
                )
            }
            it.firstFrameRendered = true
        }
    }

    override fun trimMemory(i: Int) {
    }

    override fun perform(
        view: View,
        d_: ViewCommand?
    ): Boolean {
        (value as SwipeDismissBehavior<*>).let {
            // If it.v(view) is false, the view is left untouched and false is returned.
            if (it.v(view)) {
                val isRtl = view.getLayoutDirection() == 1
                val i = it.a
                // The swipe goes left when it.a is 0 under RTL or 1 under LTR, and right
                // otherwise. For example, a 300-pixel-wide view is offset by -300 or +300 and
                // hidden by zero alpha.
                val isRtlSwipe = (i == 0 && isRtl) || (i == 1 && !isRtl)
                val offset = if (isRtlSwipe) -view.width else view.width
                view.offsetLeftAndRight(offset)
                view.setAlpha(0.0f)
                return true
            }
            return false
        }
    }

    fun resizeSelection(left: Float, top: Float, right: Float, bottom: Float) {
        (value as AppConfig).let {
            val canvasDrawScope = it.canvas()
            // The new size is the current size minus the insets. For example, 100x80 with left 10,
            // right 20, top 5 and bottom 5 gives 70x70. The drawing origin is then moved by (left,
            // top).
            val newSize = r3_2.a(
                PackedSize.width(it.size()) - (right + left),
                PackedSize.height(it.size()) - (bottom + top)
            )
            // The check is written as !(>= 0) so that NaN is rejected as well as negative sizes.
            // It throws before setSize, so a failed call leaves the size untouched.
            if (!(PackedSize.width(newSize) >= 0.0f) || !(PackedSize.height(newSize) >= 0.0f)) {
                throw IllegalArgumentException("Width and height must be greater than or equal to zero")
            }
            it.setSize(newSize)
            canvasDrawScope.p(left, top)

        }
    }

    fun translate(dx: Float, dy: Float) {
        (value as AppConfig).let {
            val canvasDrawScope = it.canvas()
            canvasDrawScope.p(dx, dy)
        }
    }

    fun addScope(key: Any?, value: Any?) {
        (this.value as v_2).let {
            val findex = it.b(key)
            // a negative index means the key is new and ~findex is its slot
            val inserting = findex < 0
            val currentValue: Any? = if (inserting) null else it.o[findex]
            var newValue = value
            // Each key holds either one object or a w_2 of several. A second, different instance
            // turns the entry into a w_2 holding both. Adding the identical instance again leaves
            // the entry unchanged.
            if (currentValue != null) {
                if (currentValue is w_2) {
                    currentValue.o(value)
                    newValue = currentValue
                } else if (currentValue !== value) {
                    newValue = w_2().apply {
                        o(currentValue)
                        o(value)
                    }
                } else {
                    newValue = currentValue
                }
            }
            if (inserting) {
                it.I[findex.inv()] = key
                it.o[findex.inv()] = newValue
            } else {
                it.o[findex] = newValue
            }
        }
    }

    fun removeScope(key: Any?, value: Any?): Boolean {
        (this.value as v_2).let {
            val currentValue = it.I(key)
            if (currentValue != null) {
                // For a w_2 the result is whatever e(value) returns. The key itself is removed
                // only when that succeeded and I() is true afterwards. A single entry is compared
                // with ==, not identity.
                return if (currentValue is w_2) {
                        currentValue.e(value).also { containsValue ->
                            if (containsValue && currentValue.I()) {
                                it.d(key)
                            }
                        }
                } else {
                    if (currentValue == value) {
                        it.d(key)
                        true
                    } else {
                        false
                    }
                }
            } else {
                return false
            }
        }
    }

    // Walks the occupied slots of the map (and of any nested set) and drops the given scope.
    fun removeScopeWith(value: Any?) {
        (this.value as v_2).let {
            val metadata = it.l
            val keys = metadata.size - 2
            if (keys >= 0) {
                var i = 0
                while (true) {
                    var slotMask = metadata[i]
                    if (((slotMask.inv() shl 7) and slotMask and -9187201950435737472L) != -9187201950435737472L) {
                        // Each Long in the metadata covers eight slots, so slot index is i * 8 +
                        // offset. Every group before the last gives a slot count of 8, and the
                        // group where i == keys gives 7. For example, with metadata.size 3, keys
                        // is 1: group 0 reads 8 slots and group 1 reads 7.
                        val slotCount = 8 - (i - keys).inv().ushr(31)
                        var slotOffset = 0
                        while (slotOffset < slotCount) {
                            // Only slots whose low metadata byte is below 128 are read. The mask
                            // then shifts right by 8 to bring the next slot's byte down.
                            if ((slotMask and 0xffL) < 128L) {
                                val slotIndex = (i shl 3) + slotOffset
                                val key: Any? = it.I[slotIndex]
                                val data: Any? = it.o[slotIndex]
                                // A nested w_2 first has every element identical to the given
                                // value removed. Its map slot is dropped only if data.I() then
                                // returns true. A plain entry is dropped only when it is that very
                                // instance.
                                val scope = if (data is w_2) {
                                    val elements = data.I
                                    val setMetadata = data.l
                                    val setKeys = setMetadata.size - 2
                                    if (setKeys >= 0) {
                                        var j = 0
                                        while (true) {
                                            var setMask = setMetadata[j]
                                            if (((setMask.inv() shl 7) and setMask and -9187201950435737472L) != -9187201950435737472L) {
                                                val setCount = 8 - (j - setKeys).inv().ushr(31)
                                                var setOffset = 0
                                                while (setOffset < setCount) {
                                                    if ((setMask and 0xffL) < 128L) {
                                                        val setIndex = (j shl 3) + setOffset
                                                        if (elements[setIndex] === value) {
                                                            data.f(setIndex)
                                                        }
                                                    }
                                                    setMask = setMask shr 8
                                                    ++setOffset
                                                }
                                                if (setCount != 8) {
                                                    break
                                                }
                                            }
                                            if (j == setKeys) {
                                                break
                                            }
                                            ++j
                                        }
                                    }
                                    data.I()
                                } else {
                                    data === value
                                }
                                if (scope) {
                                    it.e(slotIndex)
                                }
                            }
                            slotMask = slotMask shr 8
                            ++slotOffset
                        }
                        // A count other than 8 only happens on the last group, so the walk ends
                        // there. The nested set walk stops the same way.
                        if (slotCount != 8) {
                            return
                        }
                    }
                    if (i == keys) {
                        return
                    }
                    ++i
                }
            }
        }
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        if (menu === menu.getRootMenu()) {
            (this.value as c0_2).let {
                if (it.E) {
                    val callback = it.i.callback
                    // The callback is notified only for the root menu, only when it.E is true and
                    // it.Q is false. The method always returns true.
                    if (callback != null && !it.Q) {
                        callback.onMenuOpened(108, menu)
                    }
                }
            }
        }
        return true
    }

    fun rotateAround(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvasDrawScope = (this.value as AppConfig).canvas()
        // p is the same call translate() uses. Bracketing l between a move to the pivot and a move
        // back applies it about the pivot instead of the origin, so the order of these three calls
        // matters.
        canvasDrawScope.p(PressEventData.x(pivot), PressEventData.y(pivot))
        canvasDrawScope.l(scaleX, scaleY)
        canvasDrawScope.p(
            -PressEventData.x(pivot),
            -PressEventData.y(pivot)
        )
    }


}
