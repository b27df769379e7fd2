package app.dispatch3

import accessibility.CommandArguments
import accessibility.ViewCommand
import analytics.PlaybackEventTime
import analytics.PlaybackMetricsCollector
import analytics.StoreQuery
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.y_2
import androidx.compose.runtime.c0_2
import androidx.core.view.a_2
import androidx.core.view.b_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.TaskRunner
import app.callback2.DataCallback
import app.camera.ExportSummary
import app.camera.Logger2
import app.db.ActionLambda
import app.dialog.CommonDialog
import app.dialog.GalleryAction
import app.dialog.ResultCallback
import app.gallery.GalleryFragment
import app.media4.AppManager
import app.media4.CameraMediaHelper
import app.media4.Composition
import app.util2.MomentPlayListener
import app.util2.PlaybackError
import app.util2.TrackGroupInfo
import brica.ui.HomeBricaFragment
import com.elrolia.brica.HomeBricaActivity
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.m_2
import com.velronor.moment.solnenix.ExportFileHolder
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.hohempro.baselib.utils.CallbackHolder
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.view.PermissionManager
import contentcompat.PlatformContentBuilder
import encoding.EncoderException
import encoding.json.JsonEncoderConfig
import encoding.json.JsonObjectWriter
import extractor.StreamMetadata
import extractor.TimestampMapper
import graphics.InsetsBounds
import inputcompat.ContentInfoWrapper
import inputinfo.ContentInfoSource
import insets.InsetsListItem
import insets.InsetsTracker
import mediasource.LoadData
import mediasource.LoadInfo
import mediasource.TransportResponse
import mediautil.ItemConsumer
import mediautil.ListenerEvent
import mediautil.MathUtil
import mediautil.MediaLog
import builder.MetricsBuilder
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Arrays
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import permission.PermissionRequest
import playback.ControllerHolder
import playback.MomentListener
import player.ClipSequence
import player.DownloadQueue
import player.EditedClip
import player.ExportController
import player.ExportJob
import player.PlayerListener
import player.VideoDownloadTask
import logging.PreferencesUtils
import queue.QueueEvent
import transport.cct.UploadConfig
import transport.cct.UploadRequest
import transport.cct.model.BatchResponse
import transport.logging.TransportLog
import transport.runtime.TransportTarget
import transport.scheduler.EventDispatchTask
import transport.scheduler.StoreTaskHolder
import transport.store.CleanupCounter
import transport.store.EventStore
import transport.sync.TaskCallback
import ui.gopro.GoproHomeFragment
import video.FrameTimingHelper
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

/**
 * Library code that the shrinker merged into TaskDispatcher: media3 track selection, metrics and
 * transformer event dispatch, datatransport's CCT upload and event-store transactions, androidx.core
 * content commit and window-insets tracking, the FLAC seek clamp, material's drag-handle command and
 * the video frame-release timing. No project code reaches these; they stay out of the build as copies.
 */
object TaskDispatcherLibraryKinds {
    // Secondary constructors of TaskDispatcher, as factories.
    /**
     * The listener is not stored. Kind 27 makes invoke read the composition from target.
     */
    fun create(compositionSource: y_2, listener: PlayerListener) = TaskDispatcher(compositionSource, 27)

    /** Kind 27 of TaskDispatcher.invoke: the first clip's media item of the transformer composition. */
    fun readFirstMediaItem(compositionSource: y_2, exportFileHolder: ExportFileHolder) {
        val mediaEntry = ((((compositionSource.l as Composition).sequences as ImmutableList<*>)[0] as ClipSequence)
            .clips[0] as EditedClip).mediaItem
        return
    }

    /**
     * Only loadData is kept, as the target of kind 26. The event time, load info, error and cancel
     * flag are dropped.
     */
    fun create(
        eventTime: PlaybackEventTime,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) = TaskDispatcher(loadData, 26)

    /**
     * The event time is not kept. This is the same as the primary constructor.
     */
    fun create(eventTime: PlaybackEventTime, target: Any?, kind: Int) = TaskDispatcher(target, kind)

    fun invokeMetrics(kind: Int, target: Any?, o1: Any?) {
        when (kind) {
            24 -> {
                (o1 as PlaybackMetricsCollector).pendingPlayerError = target as PlaybackError
                return
            }
            25 -> {
                val collector = o1 as PlaybackMetricsCollector
                val droppedFrames = collector.droppedFrames
                val counters = target as androidx.media3.exoplayer.c
                // The counters are added to the collector's running totals, not put in place of
                // them.
                collector.droppedFrames = droppedFrames + counters.d
                collector.playedFrames += counters.b
                return
            }
            26 -> {
                val collector = o1 as PlaybackMetricsCollector
                collector.ioErrorType = (target as LoadData).dataType
                return
            }
        }
    }

    fun onApplyInsetsTracker(target: Any?, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (0) {
            else -> {
                val tracker = target as InsetsTracker
                val windowInsets = insets.l
                val visibleInsets = InsetsBounds.of(windowInsets.d(519), windowInsets.d(64))
                val maxInsets = InsetsBounds.of(windowInsets.e(519), windowInsets.e(64))
                // Callbacks run only when the visible or maximum insets have changed. Both are
                // saved first, so a repeated value does nothing.
                if (visibleInsets != tracker.currentInsets || maxInsets != tracker.maxInsets) {
                    tracker.currentInsets = visibleInsets
                    tracker.maxInsets = maxInsets
                    val callbacks = tracker.callbacks
                    // Callbacks are walked from last to first.
                    for (i in callbacks.size - 1 downTo 0) {
                        val entries = (callbacks[i] as InsetsListItem).entries
                        val last = entries.size - 1
                        if (last >= 0) {
                            l_2.H(entries[last])
                            throw NullPointerException()
                        }
                    }
                }
                return insets
            }
        }
    }

    /**
     * Builds one TrackCandidate per track in the group, with index i reading supports[i]. So
     * supports must have at least trackGroup.length entries, and an empty group gives zero items.
     */
    fun buildItems(rendererIndex: Int, trackGroup: TrackGroupInfo, supports: IntArray): ImmutableList<Any?> {
        com.google.common.base.Preconditions.checkArgument(4 >= 0, "initialCapacity cannot be negative")
        var items = arrayOfNulls<Any>(4)
        var trackIndex = 0
        var count = 0
        while (trackIndex < trackGroup.length) {
            val support = supports[trackIndex]
            val parameters = target as SelectionParameters
            val candidate = TrackCandidate(rendererIndex, trackGroup, trackIndex, parameters, support)
            val required = count + 1
            // The array only grows when it is full, so items[0 until count] is always densely
            // filled.
            if (items.size < required) {
                items = Arrays.copyOf(items, maxOf(items.size + (items.size shr 1) + 1, required))
            }
            items[count] = candidate
            trackIndex++
            count = required
        }
        return ImmutableList.copyOf(items.copyOfRange(0, count))
    }

    /**
     * Transport failures come back as status codes, not exceptions. A failed connect gives 500,
     * and a failed encode or write gives 400.
     */
    @Throws(IOException::class)
    fun upload(o1: Any?): TransportResponse {
        val uploadRequest = o1 as UploadRequest
        val uploadConfig = target as UploadConfig
        val url = uploadRequest.url
        val requestTag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val urlConnection = (uploadRequest.url.openConnection() as HttpURLConnection).apply {
            // The connect timeout is fixed at 30 s. The read timeout comes from the config.
            connectTimeout = 30000
            readTimeout = uploadConfig.readTimeout
            doOutput = true
            // Redirects are not followed here. A 301, 302 or 307 is returned with its Location, so
            // the caller decides whether to retry there.
            instanceFollowRedirects = false
            requestMethod = "POST"
            setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
            // The body is written through GZIPOutputStream below, and this header must match it.
            setRequestProperty("Content-Encoding", "gzip")
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Accept-Encoding", "gzip")
        }

        val apiKey = uploadRequest.apiKey
        if (apiKey != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            urlConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val dataEncoder = uploadConfig.dataEncoder
                    val batch = uploadRequest.batch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = dataEncoder.encoder as JsonEncoderConfig
                    val jsonWriter = JsonObjectWriter(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues,
                    )
                    jsonWriter.write(batch)
                    jsonWriter.finish()
                    // BufferedWriter is never closed, so without this flush buffered JSON would be
                    // lost when the gzip stream closes and writes its trailer.
                    jsonWriter.output.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return TransportResponse(500, null, 0L)
        } catch (e: EncoderException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return TransportResponse(400, null, 0L)
        }
        val responseCode = urlConnection.responseCode
        val statusTag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Type: %s",
            urlConnection.getHeaderField("Content-Type"),
        )
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            urlConnection.getHeaderField("Content-Encoding"),
        )
        // Only the three redirect codes reach the Location branch at the end. Any other non-200
        // code returns with no body read and a delay of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            return if (responseCode != 200) {
                TransportResponse(responseCode, null, 0L)
            } else {
                urlConnection.inputStream.use { inputStream ->
                    val wrapper = if ("gzip" == urlConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    wrapper.use {
                        TransportResponse(
                            responseCode,
                            null,
                            BatchResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestMillis,
                        )
                    }
                }
            }
        }
        return TransportResponse(
            responseCode,
            URL(urlConnection.getHeaderField("Location")),
            0L,
        )
    }

    fun commitContentCompat(
        info: ContentInfoWrapper,
        flags: Int,
        bundle: Bundle?,
    ): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var extras = bundle
        // On API 25 and up, flag bit 1 asks for URI permission first. If that fails, the content
        // is not committed and false is returned.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (info.impl as ContentInfoSource).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e,
                )
                return false
            }
            val parcelable = (info.impl as ContentInfoSource).unwrap() as Parcelable
            if (extras == null) {
                extras = Bundle()
            } else {
                // The caller's bundle is copied so that adding the content-info extra never
                // changes it.
                extras = Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val source = info.impl as ContentInfoSource
        val clipData = ClipData(source.description, ClipData.Item(source.contentUri()))
        val builder: a_2
        // API 31 and up uses the platform builder. Older versions fill the compat builder with the
        // same clip and the value 2.
        builder = if (sdkInt >= 31) {
            PlatformContentBuilder(clipData, 2)
        } else {
            b_2().apply {
                this.I = clipData
                this.o = 2
            }
        }
        builder.c(source.linkUri())
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(target as AppCompatEditText, builder.build()) == null
    }

    fun updateRefreshRate(display: Display?) {
        val helper = target as FrameTimingHelper
        if (display != null) {
            // One frame lasts 1e9 / refresh rate ns. For example, 60 Hz gives 16,666,666 ns and an
            // offset of 80% of that, 13,333,332 ns.
            helper.vsyncDurationNs = (1.0E9 / display.refreshRate).toLong()
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            MediaLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get Long.MIN_VALUE + 1, a value no real duration can
            // take.
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    fun execute(target: Any?, kind: Int): Any? {
        val o1 = target
        when (kind) {
            // All dropped-event counts are read in one transaction. The result is only returned
            // after the transaction is marked successful, and endTransaction in finally commits or
            // rolls back.
            20 -> {
                val store = o1 as EventStore
                val metricsBuilder = MetricsBuilder(5, false)
                metricsBuilder.window = null
                metricsBuilder.sourceMetrics = ArrayList()
                metricsBuilder.globalMetrics = null
                metricsBuilder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.database()
                database.beginTransaction()
                try {
                    val metrics = EventStore.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>(),
                        ),
                        m_2(store, map, metricsBuilder, 5),
                    )
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }
            21 -> {
                val store = o1 as EventStore
                // Rows older than now minus the max age are removed. For example, now = 1,000,000
                // and max age 600,000 give a cutoff of 400,000.
                val cutoff = store.clock.now() - store.config.maxEventAgeMs
                val database = store.database()
                database.beginTransaction()
                try {
                    val whereArgs = arrayOf(cutoff.toString())
                    // Counting per transport before deleting, with the same cutoff and in the same
                    // transaction, makes the reported counts match the rows deleted.
                    EventStore.withCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            whereArgs,
                        ),
                        CleanupCounter(store),
                    )
                    val delete = database.delete("events", "timestamp_ms < ?", whereArgs)
                    database.setTransactionSuccessful()
                    return delete
                } finally {
                    database.endTransaction()
                }
            }
            22 -> {
                val store = (o1 as StoreTaskHolder).store as EventStore
                val database = store.database()
                database.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping the upload time share one
                    // transaction, so either both apply or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now(),
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val task = o1 as EventDispatchTask
                // Every target returned by the store query is scheduled again.
                for (transportTarget in (task.store as EventStore).inTransaction(StoreQuery(14)) as Iterable<*>) {
                    task.scheduler.schedule(transportTarget as TransportTarget, 1, false)
                }
                return null
            }
        }
    }

    fun dispatchEvent(event: MomentPlayListener) {
        val controller = (target as ControllerHolder).controller as ExportController
        val runner = TaskRunner(
            17,
            controller,
            event,
        )
        // The runner is posted to the controller's executor, so the event is handled there and not
        // on the calling thread.
        controller.executor.execute(runner)
    }

    fun clampTimestamp(timeUs: Long): Long {
        val metadata = target as StreamMetadata
        // Converts microseconds to a sample index and keeps it inside the stream. For example,
        // 2,000,000 µs at 44,100 Hz gives 88,200, capped at totalSamples - 1.
        return MathUtil.constrain(
            timeUs * metadata.sampleRate / 1_000_000L,
            0L,
            metadata.totalSamples - 1L,
        )
    }

    fun perform(view: View, arguments: CommandArguments?): Boolean {
        return (target as BottomSheetDragHandleView).o()
    }
}
