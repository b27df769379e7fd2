/*
 * Holds two untyped slots, mResultHandler and mConnection, whose meaning is fixed by the
 * constructor used, with kind recording which one. Each method casts the slots to the types one
 * particular constructor stores, so a method called on a holder built for another kind fails at
 * the cast. Examples: the bitmap cache methods need the maxSize constructor, open needs the driver
 * constructor, lockFile needs the filename constructor, and the caption methods need the
 * format-list constructor. Some state flows between methods: prepareCaptionTracks fills the output
 * array that consumeMetadata writes to, and open drives the lockFile channel of its file lock.
 */
package app.bf

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaFormat
import android.media.MediaRecorder
import android.support.v4.media.session.f_2
import android.util.Log
import android.view.Surface
import android.widget.EditText
import androidx.compose.foundation.text.selection.t_2
import androidx.media3.common.Format
import androidx.room.c0_2
import bitmap.BitmapCache
import app.bitmap.BitmapResult
import bitmap.CachedBitmap
import bitstream.BitStreamReader
import app.bluetooth2.BleScanListener
import app.bluetooth2.BleServerManager
import coil.memory.MemoryCache
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.measurement.internal.d1_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraCallbackDispatcher
import com.velronor.moudle.camera.activity.MomentPlayRunnable
import com.calvetec.bean.BleBaseDevice
import com.calvetec.bean.BleConnectStatus
import com.calvetec.camera2.camera.CaptureFile
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.impl.MediaRecorderStartTask
import emoji.EmojiEditableFactory
import emoji.EmojiTextWatcher
import org.greenrobot.eventbus.EventBus
import extractor.CeaUtil
import extractor.Extractor
import extractor.ExtractorOutput
import extractor.TrackOutput
import filelock.ExclusiveLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.FormatBuilder
import media.MimeTypes
import media.TextUtil
import merge.MergeListener
import app.media.MultiTypeHolder
import security.ResourceReader
import security.SecureStore
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import support.CodecInfo
import support.CodecSelector
import support.CodecUtil
import support.DecoderQueryException
import support.WeakBitmapCache
import transformer.DefaultCodec
import transformer.ExportException
import util.MediaUtil
import util.ParsableByteArray
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.channels.FileChannel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holder whose behaviour depends on [kind]; [mResultHandler] and [mConnection]
 * carry the state used by that kind.
 */
@Suppress("UNCHECKED_CAST")
class ObfuscatedHolder : SQLiteDriver, MergeListener, BitmapCache, BleScanListener, ResourceReader {

    /**
     * Set once per constructor; inside this class only toString reads it, and getInstance creates
     * kind 0.
     */
    @JvmField
    val kind: Int;
    @JvmField
    var mResultHandler: Any? = null;
    @JvmField
    var mConnection: Any? = null;

    /**
     * Leaves both slots null; getInstance fills them after calling this.
     */
    constructor(kind: Int) {
        this.kind = kind;
    }

    /**
     * Used by callbacks that read both slots: onMergeComplete expects a CaptureFile and
     * CameraActivityKt, and onSurfaceConfigured expects a MediaRecorder and CameraPresenter.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind;
        mResultHandler = first;
        mConnection = second;
    }

    /**
     * getString uses the map as a read-through cache in front of the store held by the
     * MultiTypeHolder.
     */
    constructor(context: Context, str: String) {
        kind = 13;
        mResultHandler = ConcurrentHashMap<String, String>();
        mConnection = MultiTypeHolder(context, str);
    }

    /**
     * mConnection stays null until lockFile opens a channel on this lock path.
     */
    constructor(filename: String) {
        kind = 17;
        mResultHandler = TextUtil.concat(filename, ".lck");
    }

    /**
     * The output array has one null slot per caption format; prepareCaptionTracks fills it in
     * order, and consumeMetadata hands it to CeaUtil.
     */
    constructor(list: List<Format>) {
        kind = 14;
        mResultHandler = list;
        mConnection = arrayOfNulls<TrackOutput>(list.size);
    }

    constructor(manager: c0_2, actual: SQLiteDriver) {
        kind = 4;
        mConnection = manager;
        mResultHandler = actual;
    }

    /**
     * mConnection becomes the size-bounded cache used by get, put and trimMemory; the weak cache
     * takes bitmaps too large for it.
     */
    constructor(maxSize: Int, weakCache: WeakBitmapCache) {
        kind = 8;
        mResultHandler = weakCache;
        mConnection = d1_2(maxSize, this);
    }

    /**
     * Keeps the application context instead of the one passed in; createDecoder reads this slot as
     * its Context.
     */
    constructor(context: Context) {
        kind = 15;
        val listener = t_2(8);
        mResultHandler = context.getApplicationContext();
        mConnection = listener;
    }

    constructor() {
        kind = 2;
        // LinkedHashMap keeps insertion order for both maps.
        mResultHandler = LinkedHashMap<Any?, Any?>();
        mConnection = LinkedHashMap<Any?, Any?>();
    }

    /**
     * Adds the watcher to the field and gives it the shared editable factory, creating that
     * factory on first use.
     */
    constructor(text: EditText) {
        kind = 1;
        mResultHandler = text;
        val watcher = EmojiTextWatcher(text);
        mConnection = watcher;
        text.addTextChangedListener(watcher);
        // Double-checked locking, so concurrent first calls create only one factory.
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.INSTANCE_LOCK) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory();
                    try {
                        // Passing false loads the class without running its static initializers.
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, EmojiEditableFactory::class.java.classLoader);
                    } catch (e: Throwable) {
                        // The watcher class is optional; the factory works without it
                    }
                    EmojiEditableFactory.instance = factory;
                }
            }
        }
        // Every EditText set up this way shares the same factory instance.
        text.setEditableFactory(EmojiEditableFactory.instance);
    }

    constructor(manager: BleServerManager, context: Context) {
        kind = 11;
        mConnection = manager;
        mResultHandler = context;
    }

    /**
     * The flag starts false; createExtractor sets it once the extension class is found missing.
     */
    constructor(constructorSource: CameraCallbackDispatcher) {
        kind = 12;
        mResultHandler = constructorSource;
        mConnection = AtomicBoolean(false);
    }

    /**
     * On failure the capture file keeps its earlier path; in both cases the playback runnable is
     * posted, unless the activity has no handler.
     */
    fun onMergeComplete(outputPath: String, isSuccess: Boolean) {
        a4_2.n("CameraActivityKt", "OnMergeComplement: isSuccess = " + isSuccess + ", outputPath = " + outputPath);
        val captureFile = mResultHandler as CaptureFile;
        if (isSuccess) captureFile.filePath = outputPath;
        val activity = mConnection as CameraActivityKt;
        activity.handler?.post(MomentPlayRunnable(activity, captureFile, 1));
    }

    /**
     * Queries decoders, ranks them by format support and builds a codec from the top-ranked one;
     * query errors and an empty list become ExportException through createDecoderException.
     */
    @Throws(ExportException::class)
    fun createDecoder(mediaFormat: MediaFormat, format: Format, surface: Surface?): DefaultCodec {
        checkNotNull(format.sampleMimeType);
        val decoderInfos: List<CodecInfo> = try {
            CodecUtil.sortByFormatSupport(CodecUtil.queryDecoders(CodecSelector.DEFAULT, format, false, false), format)
        } catch (e: DecoderQueryException) {
            MediaUtil.logError("DefaultDecoderFactory", "Error querying decoders", e);
            throw createDecoderException(format, "Querying codecs failed");
        }
        if (decoderInfos.isEmpty()) {
            throw createDecoderException(format, "No decoders for format");
        }
        val arrayList = ArrayList<ExportException>();
        val context = mResultHandler as Context;
        // The loop covers only the first ranked decoder, so if it fails to build, its
        // ExportException is rethrown at the end.
        for (info in decoderInfos.subList(0, 1)) {
            // Writes into the caller's MediaFormat, so the codec MIME type stays set on it after
            // return.
            mediaFormat.setString("mime", info.codecMimeType);
            val codec: DefaultCodec;
            try {
                codec = DefaultCodec(context, format, mediaFormat, info.name, true, surface);
            } catch (e: ExportException) {
                arrayList.add(e);
                continue;
            }
            // The codec is started before it is returned.
            codec.start();
            return codec;
        }
        throw arrayList.get(0);
    }

    /**
     * For each caption format, creates an extractor track with a fresh id and gives it a format
     * copied from the caption format. An invalid MIME type throws from checkArgument and leaves
     * later output slots null.
     */
    fun prepareCaptionTracks(extractorOutput: ExtractorOutput, idGenerator: BitStreamReader) {
        val outputs = mConnection as Array<TrackOutput?>;
        var i = 0;
        while (i < outputs.size) {
            // A new id must be generated before checkIdGenerated and before trackId or output are
            // read.
            idGenerator.generateNewId();
            idGenerator.checkIdGenerated();
            val trackOutput = extractorOutput.track(idGenerator.trackId, 3);
            val captionFormat = (mResultHandler as List<Format>).get(i);
            val mimeType = captionFormat.sampleMimeType;
            MediaUtil.checkArgument("application/cea-608" == mimeType || "application/cea-708" == mimeType,
                    "Invalid closed caption MIME type provided: " + mimeType);
            val builder = FormatBuilder();
            idGenerator.checkIdGenerated();
            // The builder's id comes from the generator's string output, while the track was
            // opened with the numeric trackId.
            builder.id = idGenerator.output as String;
            builder.sampleMimeType = MimeTypes.normalize(mimeType);
            builder.language = captionFormat.language;
            builder.selectionFlags = captionFormat.selectionFlags;
            builder.accessibilityChannel = captionFormat.accessibilityChannel;
            builder.initializationData = captionFormat.initializationData;
            trackOutput.format(Format(builder));
            outputs[i] = trackOutput;
            i++;
        }
    }

    /**
     * Returns null once the extension class has been found missing; otherwise it looks up the
     * constructor again on each call and creates an Extractor with the given arguments.
     */
    fun createExtractor(vararg args: Any?): Extractor? {
        val failed = mConnection as AtomicBoolean;
        // Locking on the flag serializes the lookup, so only one thread records the missing class.
        val constructor: Constructor<*>? = synchronized(failed) {
            if (failed.get()) {
                null
            } else {
                try {
                    (mResultHandler as CameraCallbackDispatcher).getConstructor()
                } catch (e: ClassNotFoundException) {
                    // Only ClassNotFoundException is remembered; other lookup failures throw
                    // without setting the flag, so a later call tries the lookup again.
                    failed.set(true);
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return constructor.newInstance(*args) as Extractor;
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * Order matters: take the thread lock, then the file lock, open the connection, release the
     * file channel, and finally unlock the thread lock.
     */
    override fun open(fileName: String): SQLiteConnection {
        val manager = mConnection as c0_2;
        var path = fileName;
        // An in-memory name is passed through unchanged; any other name is resolved to an absolute
        // database path through the manager.
        if (path != ":memory:") {
            path = manager.o.l.getDatabasePath(path).getAbsolutePath();
        }
        // File locking is requested only when both manager flags are false and the database is not
        // in memory, e.g. a resolved file path with both flags false gets it, ":memory:" never
        // does.
        val exclusiveLock = ExclusiveLock(path, !manager.l && !manager.I && path != ":memory:");
        val onLocked = androidx.room.l_2(manager, this, path, 0);
        val onLockError = androidx.compose.ui.input.pointer.f0_2(path);
        val threadLock = exclusiveLock.threadLock;
        threadLock.lock();
        try {
            val fileLock = exclusiveLock.fileLock;
            try {
                // A null file lock skips cross-process locking and only the thread lock applies.
                fileLock?.lockFile();
            } catch (e: Throwable) {
                onLockError.invoke(e);
                throw NullPointerException();
            }
            try {
                // The finally block closes the channel before the connection reaches the caller,
                // so the file lock covers only the open step.
                return onLocked.invoke() as SQLiteConnection;
            } finally {
                // Release the file lock taken above
                if (fileLock != null) {
                    val channel = fileLock.mConnection as FileChannel?;
                    if (channel != null) {
                        try {
                            channel.close();
                        } finally {
                            // Cleared even if close throws, so a later lockFile call opens a new
                            // channel instead of returning early.
                            fileLock.mConnection = null;
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock();
        }
    }

    /**
     * Does nothing if a channel is already held; otherwise it creates parent directories, opens
     * the lock file for writing and blocks in lock() until it gets the exclusive lock.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = mResultHandler as String;
        if (mConnection as FileChannel? != null) return;
        try {
            val file = File(path);
            val parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            val channel = FileOutputStream(file).getChannel();
            // Stored before locking so the catch block can close the channel if lock() throws.
            mConnection = channel;
            channel?.lock();
        } catch (t: Throwable) {
            val fileChannel = mConnection as FileChannel?;
            if (fileChannel != null) {
                fileChannel.close();
            }
            mConnection = null;
            throw IllegalStateException(androidx.privacysandbox.ads.adservices.java.internal.l_2.t("Unable to lock file: '", path, "'."), t);
        }
    }

    /**
     * A cache hit skips the store; a store miss returns null and caches nothing, so the next call
     * reads the store again.
     */
    override fun getString(key: String, defaultValue: String?): String? {
        val map = mResultHandler as ConcurrentHashMap<String, String>;
        val cached = map.get(key);
        if (cached != null) return cached;
        val value = ((mConnection as MultiTypeHolder).store as SecureStore).read(key) ?: return null;
        map.put(key, value);
        return value;
    }

    /**
     * Reads only the bounded cache and wraps a hit in a new BitmapResult; the weak cache is not
     * consulted here.
     */
    override fun get(key: MemoryCache.Key): BitmapResult? {
        val cached = (mConnection as d1_2).get(key) as CachedBitmap?;
        if (cached == null) return null;
        return BitmapResult(cached.bitmap, cached.extras);
    }

    fun onConnectionFailed(device: BleBaseDevice?, str: String?) {
        Log.w("BleServerManager", "onConnectionSuccess: 连接失败, " + device + ", msg = " + str);
        val manager = mConnection as BleServerManager;
        // Identity comparison: failures reported for any device other than the one being connected
        // are only logged.
        if (device === manager.connectingDevice) {
            manager.disconnect();
            EventBus.getDefault().post(BleConnectStatus.CONNECT_FAIL);
        }
    }

    fun onSurfaceConfigured() {
        a4_2.n("CameraPresenterImpl", "onSurfaceConfigured: E");
        val presenter = mConnection as CameraPresenter;
        val recorder = mResultHandler as MediaRecorder;
        // The launch returns at once, so the exit log can come before the recorder start task runs
        // on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch(block = MediaRecorderStartTask(recorder, presenter, null));
        a4_2.n("CameraPresenterImpl", "onSurfaceConfigured: X");
    }

    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = f_2.r(bitmap);
        val cache = mConnection as d1_2;
        // Bitmaps larger than the whole cache go to the weak cache instead
        if (size <= cache.maxSize()) {
            cache.put(key, CachedBitmap(bitmap, extras, size));
        } else {
            // Removing the key keeps an older, smaller entry from shadowing the bitmap now held in
            // the weak cache. E.g. with maxSize 100, a bitmap of size 150 goes to the weak cache.
            cache.remove(key);
            (mResultHandler as WeakBitmapCache).set(key, bitmap, extras, size);
        }
    }

    fun consumeMetadata(timeUs: Long, buffer: ParsableByteArray) {
        // Nine bytes cover the two ints and one byte read below; with 8 bytes left the buffer is
        // returned unread.
        if (buffer.bytesLeft() < 9) {
            return;
        }
        val startCode = buffer.readInt();
        val identifier = buffer.readInt();
        val typeCode = buffer.readUnsignedByte();
        // User data start code, "GA94" identifier and closed-caption type code
        if (startCode != 434 || identifier != 1195456820 || typeCode != 3) {
            // A header mismatch returns with the buffer already advanced past those nine bytes.
            return;
        }
        // Writes to the outputs that prepareCaptionTracks filled; before that call the slots are
        // still null.
        CeaUtil.consume(timeUs, buffer, mConnection as Array<TrackOutput?>);
    }

    override fun toString(): String {
        // Only kind 13 has a fixed text; all other kinds use the default Object text.
        return when (kind) {
            13 -> "SecurityResourcesReader{mKey=, encrypt=true}"
            else -> super.toString()
        }
    }

    /**
     * trimToSize(-1) empties the cache; levels from 20 to 39 and below 10 leave it unchanged. E.g.
     * level 15 with size 80 trims it to 40.
     */
    override fun trimMemory(level: Int) {
        // Background and above clears the cache, running-low levels halve it
        if (level >= 40) {
            (mConnection as d1_2).trimToSize(-1);
        } else if (10 <= level && level < 20) {
            val cache = mConnection as d1_2;
            cache.trimToSize(cache.size() / 2);
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ObfuscatedHolder? = null;

        @JvmStatic
        fun createDecoderException(format: Format, str: String?): ExportException {
            val cause = IllegalArgumentException(str);
            val mimeType = checkNotNull(format.sampleMimeType);
            return ExportException.createForCodec(cause, 3003, MimeTypes.isVideo(mimeType), true, format);
        }

        @JvmStatic
        fun getInstance(): ObfuscatedHolder {
            if (instance == null) {
                synchronized(ObfuscatedHolder::class.java) {
                    if (instance == null) {
                        val holder = ObfuscatedHolder(0);
                        holder.mResultHandler = ArrayList<Any?>();
                        holder.mConnection = ArrayList<Any?>();
                        instance = holder;
                    }
                }
            }
            return instance!!;
        }
    }
}
