package com.calvetec.hohempro.baselib.utils

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.GestureDetector
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.h0_2
import androidx.appcompat.widget.t3_2
import androidx.compose.animation.core.c0_2
import androidx.compose.animation.core.d0_2
import cachekey.CacheKeyer
import coil.decode.DataSource
import coil.memory.MemoryCache
import coil.size.Scale
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.internal.i0_2
import com.google.android.material.internal.j0_2
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.velronor.moment.solnenix.SolneNixStyleExportActivity
import com.velronor.moudle.camera.activity.QrcodeDismissCoroutine
import com.velronor.moudle.camera.view.MicView
import com.velronor.moudle.camera.view.MomentPlayView
import com.calvetec.hohempro.activity.OnlineServiceActivity
import com.calvetec.hohempro.activity.SupportActivity2022
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.view.happybubble.bubble.BubbleListener
import com.calvetec.hohempro.view.AdapterBase
import com.calvetec.hohempro.view.EditorViewListener
import com.calvetec.hohempro.view.ViewEventListener
import com.xiaomi.push.dg_2
import com.xiaomi.push.gg_2
import com.xiaomi.push.gt
import com.xiaomi.push.hf_2
import app.render.DecoderListener
import app.dialog.ButtonListener
import app.dialog.DialogResultListener
import app.dialog.LandscapeDialog
import display.DisplayMonitor
import displaylistener.DisplayChangeListener
import video.editor.support.EditVideoTask
import app.media4.FileSaveCallback
import app.hybrid.HybridAppInfo
import app.hybrid.HybridAppInfoStore
import app.hybrid.PushSender
import imagerequest.LoadOptions
import imagerequest.LoadRequest
import imagerequest.LoadSuccessResult
import imagesize.PixelDimension
import imagesize.TargetSize
import memorycache.CachedValue
import memorycache.MemoryCacheStore
import memorycache.WeakCacheEntry
import app.merger.MergerCallback
import app.orientation.OrientationListener
import app.dialog2.PermissionDialog
import app.dialog2.PermissionDialogListener
import scaling.ScaleMath
import sizing.SizeDimension
import app.socket.OkHttpSocketManager
import app.ui.Logger2
import app.ui.ToastHelper
import videoeffect.MicClickListener
import videoeffect.ProcessorFactory
import videoeffect.ServerRequestHandler
import videoformat.ColorDescription
import videoformat.DebugViewSource
import player.FrameProcessor
import videopipeline.OnMomentTimerListener
import videopipeline.PreviewGraph
import videopipeline.VideoSize
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.concurrent.Executor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.CapturerObserver
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Library code that the shrinker merged into CallbackHolder: the app bar's and bottom app bar's
 * window-insets listeners (material), an animation-spec lookup (Compose animation), the image
 * memory-cache key and lookup (coil) and a preview video-graph factory (media3 effect). It reads
 * private members of the real libraries under shrunk names, so it cannot compile against them and
 * stays out of the build; the libraries do this work themselves. Nothing in the app creates it.
 */
class CallbackHolderLibraryKinds(@JvmField var target: Any?) : t3_2, androidx.compose.animation.core.s_2, i0_2,
    androidx.core.view.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat?): WindowInsetsCompat? {
        val appBar = this.target as AppBarLayout
        // Insets are kept only while the bar fits system windows. Comparing with the stored value
        // avoids a relayout when nothing changed.
        val newInsets = if (appBar.fitsSystemWindows) insets else null
        if (appBar.d != newInsets) {
            appBar.d = newInsets
            // Drawing stays disabled unless u is set and the top inset is positive.
            appBar.setWillNotDraw(!(appBar.u != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        // The insets are returned unconsumed, so children still receive them.
        return insets
    }

    override fun get(index: Int): c0_2 {
        return target as d0_2
    }

    fun computeMemoryCacheKey(request: LoadRequest, data: Any, options: LoadOptions, defaults: coil.a_2): MemoryCache.Key? {
        val keyers = (target as coil.n_2).c_3.o
        var newData: String? = null
        // Keyers are tried in list order. A keyer whose type matches but returns null lets later
        // keyers try, so the first non-null key wins.
        for (i in keyers.indices) {
            val (keyer, type) = keyers[i] as Pair<*, *>
            if ((type as Class<*>).isAssignableFrom(data.javaClass)) {
                newData = (keyer as CacheKeyer).key(data, options)
                if (newData != null) break
            }
        }

        // Exit early if the data cannot be used as a memory cache key.
        if (newData == null) return null

        // Parameter entries cannot be used as cache key extras.
        val extras = request.parameters.entryMap
        val extraMap: Map<String, String> = if (extras.isEmpty()) {
            emptyMap()
        } else {
            val map = LinkedHashMap<String, String>()
            val iterator = extras.entries.iterator()
            if (iterator.hasNext()) {
                throw ClassCastException()
            }
            map
        }

        // Return early if there are no transformations or extras.
        val transformations = request.transformations
        if (transformations.isEmpty() && extraMap.isEmpty()) {
            return MemoryCache.Key(newData, emptyMap())
        }

        // Create the cache key.
        val cacheKeys = extraMap.toMutableMap()
        if (transformations.isNotEmpty()) {
            // Transformations cannot be used as cache key parts.
            if (transformations.size > 0) {
                throw ClassCastException()
            }
            // The size is stored as its string form so that a later read can compare it against
            // the requested size.
            cacheKeys["coil#transformation_size"] = options.size.toString()
        }
        return MemoryCache.Key(newData, cacheKeys)
    }

    fun readFromMemoryCache(request: LoadRequest, key: MemoryCache.Key, size: TargetSize, scale: Scale): CachedValue? {
        // With reads disabled, the lookup is always a miss.
        if (!request.cachePolicy.readEnabled) return null

        val memoryCache = (target as coil.n_2).I.value as MemoryCacheStore?

        // Check the strong cache first, then the weakly referenced entries.
        var cacheValue: CachedValue? = null
        if (memoryCache != null) {
            cacheValue = memoryCache.strongCache.get(key)
            if (cacheValue == null) {
                val weakCache = memoryCache.weakCache
                synchronized(weakCache) {
                    val entries = (weakCache.cache as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                    if (entries != null) {
                        // Weak references may already be cleared. The first entry whose bitmap is
                        // still alive is used, and later entries are skipped.
                        for (i in 0 until entries.size) {
                            val entry = entries[i] as WeakCacheEntry
                            val entryBitmap = entry.bitmapRef.get() as Bitmap?
                            val value = if (entryBitmap != null) CachedValue(entryBitmap, entry.extras) else null
                            if (value != null) {
                                cacheValue = value
                                break
                            }
                        }
                        // The check reads the counter before incrementing it. Cleanup therefore
                        // runs only once the count has already reached 10, and only on lookups
                        // that found an entry list for the key.
                        if (weakCache.operationsSinceCleanUp++ >= 10) {
                            weakCache.cleanUp()
                        }
                    }
                }
            }
        }
        val found = cacheValue ?: return null
        val bitmap = found.bitmap

        // Ensure that the image is valid for hardware config requests.
        if (android.support.v4.media.session.f_2.F(
                bitmap.config ?: Bitmap.Config.ARGB_8888
            ) && !request.allowHardware
        ) {
            return null
        }


        val isSampled = (found.extras as Map<*, *>)["coil#is_sampled"] as? Boolean ?: false

        // Ensure the size of the bitmap matches the target size.
        if (size == TargetSize.ORIGINAL) {
            // An ORIGINAL-size request never accepts a sampled bitmap.
            if (isSampled) return null
        } else {
            val byKey = key.I["coil#transformation_size"] as String?
            if (byKey != null) {
                // When the key carries a size, only an exact string match with the requested size
                // is a hit.
                if (byKey != size.toString()) return null
            } else {
                val width = bitmap.width
                val height = bitmap.height
                val widthDimension = size.width
                // An undefined dimension becomes Int.MAX_VALUE. The exact-fit check below then
                // accepts any bitmap size on that axis.
                val dstWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                val heightDimension = size.height
                val dstHeight =
                    if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                val multiplier = ScaleMath.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
                val shouldScaleBigger = coil.util.c.l(request)
                if (shouldScaleBigger) {
                    // The multiplier is capped at 1.0 and a 1-pixel tolerance applies on either
                    // axis. For example, a 400-wide bitmap with multiplier 0.5 against a 200
                    // target gives |200 - 200| = 0, which is a hit.
                    val newMultiplier = multiplier.coerceAtMost(1.0)
                    if (Math.abs(dstWidth - width * newMultiplier) <= 1.0 ||
                        Math.abs(dstHeight - newMultiplier * height) <= 1.0
                    ) return found
                } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1) &&
                    (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                ) {
                    return found
                }
                // The entry is rejected when a rescale would be needed but is not allowed, or when
                // a sampled bitmap would have to be enlarged.
                if ((multiplier != 1.0 && !shouldScaleBigger) ||
                    (multiplier > 1.0 && isSampled)
                ) {
                    return null
                }
            }
        }

        return found
    }

    override fun t(
        view: View?,
        insets: WindowInsetsCompat,
        initialPadding: j0_2?
    ): WindowInsetsCompat {
        val bottomAppBar = target as BottomAppBar
        // Each side is recorded only when its flag is set. Only a left or right change triggers
        // the cancel-and-recompute below, so a bottom-only change does not.
        if (bottomAppBar.D0) {
            bottomAppBar.J0 = insets.l()
        }
        var leftInsetsChanged = false
        var rightInsetsChanged = false
        if (bottomAppBar.E0) {
            leftInsetsChanged = bottomAppBar.L0 != insets.I()
            bottomAppBar.L0 = insets.I()
        }
        if (bottomAppBar.F0) {
            rightInsetsChanged = bottomAppBar.K0 != insets.o()
            bottomAppBar.K0 = insets.o()
        }
        if (leftInsetsChanged || rightInsetsChanged) {
            val modeAnimator: Animator? = bottomAppBar.u0
            // Running animators are cancelled before the two recompute calls.
            modeAnimator?.cancel()
            val menuAnimator: Animator? = bottomAppBar.W
            menuAnimator?.cancel()
            bottomAppBar.K()
            bottomAppBar.J()
        }
        return insets
    }

    override fun createVideoSize(
        context: Context?,
        screenSize: ColorDescription?,
        layerSize: ColorDescription?,
        frameSize: DebugViewSource?,
        controlListener: FrameProcessor?,
        renderExecutor: Executor?,
        micClickListener: MicClickListener?,
        listeners: MutableList<Any?>?,
        braceUrl: Long
    ): PreviewGraph? {
        var mediaSDK: ServerRequestHandler? = null

        // A null list throws here. If several ServerRequestHandler entries exist, the last one
        // wins. If there are none, mediaSDK stays null.
        listeners!!.apply {
            for (i in listeners.indices) {
                when (listeners[i]) {
                    is ServerRequestHandler -> mediaSDK = (listeners[i] as ServerRequestHandler?)
                }
            }
        }
        return VideoSize(context, target as ProcessorFactory, screenSize, layerSize, controlListener, frameSize, renderExecutor, micClickListener, true, mediaSDK, braceUrl)
    }

    companion object {
        @JvmStatic
        fun createSuccessResult(chain: coil.intercept.k?, request: LoadRequest, key: MemoryCache.Key, cacheValue: CachedValue): LoadSuccessResult {
            val bitmap = cacheValue.bitmap
            val drawable = BitmapDrawable(request.context.resources, bitmap)
            val extras = cacheValue.extras as Map<*, *>
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            // The placeholder flag is set only when the chain is the concrete k type. Otherwise it
            // is false.
            val isPlaceholderCached = chain is coil.intercept.k && chain.d
            return LoadSuccessResult(drawable, request, DataSource.MEMORY_CACHE, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
