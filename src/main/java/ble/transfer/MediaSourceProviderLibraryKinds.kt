package ble.transfer

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.MediaPlayer
import android.media.Spatializer
import android.os.Looper

import androidx.compose.foundation.text.selection.t_2
import androidx.media3.common.Format

import audio.BleScanTimerTask

import callbacks.CompletionCallback

import coil.disk.d_2
import coil.util.e_2

import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.FirebaseMessaging
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.hohempro.baselib.utils.MediaFileUtils

import app.dispatch.MessengerIpcClient

import events.BleProtocolState

import extractors.ExtractorFactory

import camera.filter.CompletionListener

import io.VideoDownloadTask

import listeners.MicClickListener

import loader.LoaderSettings

import media4.LeftBarLayoutListener

import mediautil.Checks
import mediautil.ProtocolConstants
import mediautil.TimeSource

import player.ConfirmDialog
import player.DataQueue
import player.GoproTouchListener
import player.MagicStickViewListener
import player.MediaSourceFactory

import tasks.GoproTimerTask

/**
 * Library code that the shrinker merged into MediaSourceProvider: a disk-cache editor (coil), a
 * media source factory and audio spatializer check (media3), the messaging auto-init setting
 * (firebase) and a composition builder (media3 transformer). It reads private members of the real
 * libraries under shrunk names, so it cannot compile against them and stays out of the build; the
 * libraries do this work themselves. Nothing in the app constructs these kinds.
 */
class MediaSourceProviderLibraryKinds : MediaSourceFactory {
    // Shared state; what each field holds depends on which of the methods below the instance is used with.
    var flag = false
    var owner: Any? = null
    var source: Any? = null
    var state: Any? = null

    /**
     * Owner is the cache and also the lock, source is the entry, and state holds one written-flag
     * per index.
     */
    constructor(cache: d_2, entry: coil.disk.I_2) {
        owner = cache
        source = entry
        // Only indexes 0 and 1 exist. file(2) throws before anything is marked.
        state = BooleanArray(2)
    }

    constructor()

    /**
     * Fields the used constructor never set are passed as null.
     */
    fun build(): LeftBarLayoutListener {
        return LeftBarLayoutListener(source as ImmutableList<*>?, state as MicClickListener?, owner as ConfirmDialog?, flag)
    }

    /**
     * Closes the editor once. A second complete() or a later file() throws. The cache is told only
     * while the entry still points at this editor.
     */
    fun complete(success: Boolean) {
        val cache = owner as d_2
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            if ((source as coil.disk.I_2).d == this) {
                d_2.l(cache, this, success)
            }
            // Set even when the entry has moved on, so the editor ends closed either way.
            flag = true
        }
    }

    fun file(index: Int): VideoDownloadTask {
        val cache = owner as d_2
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            (state as BooleanArray)[index] = true
            val file = (source as coil.disk.I_2).a.get(index) as VideoDownloadTask
            val fileSystem = cache.n
            // Create the file if it does not exist yet
            if (!fileSystem.o(file)) {
                e_2.l(fileSystem.e(file))
            }
            return file
        }
    }

    override fun createMediaSource(
        mediaItem: GoproTouchListener,
        playerHandler: Looper,
        listener: MagicStickViewListener
    ): DataQueue {
        val loader = ExtractorFactory()

        val extractorsFactory = GoproTimerTask(source as Context?, loader)

        // Fields are forwarded as they are, including nulls.
        return MessengerIpcClient(
                source as Context?, mediaItem, extractorsFactory, state as LoaderSettings?, flag, playerHandler, listener, owner as TimeSource?
        )
    }

    fun canSpatialize(format: Format, bluetoothAudioManager: BleScanTimerTask): Boolean {
        // A 16-channel eac3-joc stream is checked with 12 channels.
        val isEac3Joc = "audio/eac3-joc" == format.sampleMimeType
        // Other mime types keep their count. For example, a 16-channel non-JOC stream stays 16,
        // and 6-channel eac3-joc stays 6.
        val channelCount =
            if (isEac3Joc && format.channelCount == 16) 12
            else format.channelCount
        val channelMask = ProtocolConstants.channelMaskFor(channelCount)

        // Encoding is fixed at 16-bit PCM. Only the channel layout and rate come from the format.
        val audioFormatBuilder =
            AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(channelMask)
        // -1 marks an unknown rate, and the builder default is then kept.
        if (format.sampleRate != -1) {
            audioFormatBuilder.setSampleRate(format.sampleRate)
        }

        val audioFormat = audioFormatBuilder.build()
        // source must hold a Spatializer here, or the cast throws.
        return (source as Spatializer)
            .canBeSpatialized(bluetoothAudioManager.platformAttributes().attributes as AudioAttributes, audioFormat)
    }

    /**
     * Initializes auto-init if it's not already initialized.
     *
     * @return the value of auto-init.
     */
    val isAutoInitEnabled: Boolean
        get() {
            // initialize() locks the same monitor, and re-entry is allowed. A null setting falls
            // back to the app's data-collection default.
            synchronized(this) {
                initialize()
                val autoInitEnabled = state as Boolean?
                return if (autoInitEnabled != null) {
                    autoInitEnabled
                } else {
                    (owner as FirebaseMessaging).l.isDataCollectionDefaultEnabled()
                }
            }
        }

    /** This method will initialize if it is not already initialized. */
    @Synchronized
    fun initialize() {
        // Runs once. Later calls return even if the setting stayed null.
        if (flag) {
            return
        }
        state = loadAutoInitSetting()
        if (state == null) {
            val handler = t_2(27)
            val eventBus = (source as CompletionCallback) as BleProtocolState
            eventBus.subscribe(eventBus.executor, handler)
        }
        // Set after subscribing, so if subscribe throws, flag stays false and the next call
        // retries.
        flag = true
    }

    /**
     * Lookup order is the SharedPreferences override, then manifest meta-data. Null means not
     * configured, which is distinct from false.
     */
    fun loadAutoInitSetting(): Boolean? {
        val firebaseApp = (owner as FirebaseMessaging).l
        firebaseApp.checkNotDeleted()
        val context = firebaseApp.applicationContext
        val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        // Check whether the value has been overridden by the developer and read from SharedPreferences
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        // Try read the value from the manifest
        val appInfo = try {
            // A missing package manager or package counts as unset, not as an error.
            val packageManager = context.packageManager ?: return null
            packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }

        // An absent key gives null, so the data-collection default applies instead of false.
        if (appInfo == null || appInfo.metaData == null || !appInfo.metaData!!
                .containsKey("firebase_messaging_auto_init_enabled")
        ) {
            return null
        }

        return appInfo.metaData!!.getBoolean("firebase_messaging_auto_init_enabled")
    }

    /**
     *
     * @param sequences A list of sequences to be composed.
     */
    fun setSequences(sequences: List<*>) {
        // An empty list is rejected before source changes, so a failed call leaves the previous
        // value.
        Checks.checkArgument(
            !sequences.isEmpty(),
            "The composition must contain at least one EditedMediaItemSequence."
        )
        this.source =
            ImmutableList.copyOf(sequences)
    }
}
