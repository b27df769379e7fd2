/*
 * Packs unrelated helpers into one class whose untyped fields owner, listener and state change
 * meaning with the constructor used and with type. As a video graph wrapper it forwards graph
 * calls to owner, reports failures to the dispatcher in listener and updates the renderer in
 * state. Other roles integrate a piecewise-linear curve over sorted knots, cache a DRM session
 * manager under a lock, queue log events, encode values by class, fill templates, register
 * download tasks and pick cenc boxes from an MP4 container. Most methods cast the fields to their
 * role's types, so most calls meant for another role throw ClassCastException.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.compose.animation.core.j2_2;

import checks.Require;
import app.dispatch3.TaskDispatcher;
import download.DownloadTask;
import download.ExecutorHolder;
import downloader.DownloadRegistry;
import drm.DrmSessionManager;
import drm.StandardDrmSessionManager;
import encode.Encoder;
import encode.EncodingException;
import encode.ObjectEncoder;
import encoding.StreamEncoder;
import executor.TaskExecutor;
import executor.TaskQueue;
import fallback.ValueEncoder;
import app.logging.args.ArgumentBundle;
import logging.EventLogger;
import media.ColorInfo;
import media.DrmConfig;
import media.FrameProcessingException;
import media.FrameProcessingListener;
import media.MediaItem;
import media.OutputSurface;
import media.ProcessorOptions;
import mediautil.Checks;
import mediautil.Platform;
import app.http2.HttpResult;
import request.DownloadRequest;
import shared.MultiPurposeHandler;
import support.HttpDrmCallback;
import tools.DebugTrace;
import tools.FrameSettings;

import com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox;
import com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox;

import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.event.Level;

public final class FrameProcessor implements VideoGraph, FrameProcessingListener, EventLogger
{
    /**
     * Role selector; constructors here set 0 for the graph wrapper, 2 for the container and 5 for
     * the DRM cache, and toString tests for 1.
     */
    public final int type;
    /**
     * Role-dependent: graph, knot values, lock, logger name, encoder map, template literals,
     * download folder or container.
     */
    public Object owner;
    /**
     * Role-dependent: error dispatcher, knot positions, last DRM config, logger, second encoder
     * map, slot kinds, executor holder or saiz pick.
     */
    public Object listener;
    /**
     * Role-dependent: renderer, knot base values, DRM manager, event queue, fallback encoder,
     * format strings, task map or saio pick.
     */
    public Object state;

    public FrameProcessor(int type) {
        this.type = type;
    }

    /**
     * Builds a session manager from the config: an HTTP license callback carrying the license URI
     * and headers, then the scheme, multi-session flag, checked track types, clear-playback flag
     * and a copy of any offline key set id.
     */
    public static StandardDrmSessionManager buildDrmSessionManager(DrmConfig drmConfig) {
        j2_2 dataSourceFactory = new j2_2();
        String licenseUrl = null;
        Uri licenseUri = drmConfig.licenseUri;
        if (licenseUri == null) {
            licenseUrl = null;
        } else {
            licenseUrl = licenseUri.toString();
        }

        boolean multiSession;
        StandardDrmSessionManager manager;
        byte dataCopy[];
        boolean forceLicenseUrl = drmConfig.forceLicenseUri;

        HttpDrmCallback callback = new HttpDrmCallback();

        // Forcing the license URL needs a non-empty one; a missing URI yields a null URL, so
        // forcing without a URI fails here.
        Checks.checkArgument(!forceLicenseUrl || !TextUtils.isEmpty(licenseUrl));

        callback.dataSourceFactory = dataSourceFactory;
        callback.licenseUrl = licenseUrl;
        callback.forceLicenseUrl = forceLicenseUrl;

        callback.headers = new HashMap<>();
        Iterator iterator = drmConfig.headers.entrySet().h_4();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();

            // Calling getClass() on key and value throws NullPointerException for a null header
            // name or value before anything is stored.
            key.getClass();
            value.getClass();
            synchronized ((HashMap) callback.headers) {
                ((HashMap) callback.headers).put(key, value);
            }
        }

        UUID scheme = drmConfig.scheme;
        scheme.getClass();
        multiSession = drmConfig.multiSession;
        int trackTypes[] = com.google.common.primitives.Ints.toArray(drmConfig.sessionTrackTypes);

        // Only track types 1 and 2 pass; for example [2, 1] is accepted while [2, 3] throws on the
        // second entry.
        for (int trackType: trackTypes) {
            boolean valid = false;
            if (trackType == 2 || trackType == 1) {
                valid = true;
            }
            Checks.checkArgument(valid);
        }

        manager = new StandardDrmSessionManager(scheme, callback, new HashMap<>(), multiSession, trackTypes.clone(), drmConfig.clearPlayback, new MultiPurposeHandler(14), 300000L);

        dataCopy = null;
        byte[] data = drmConfig.keySetId;
        if (data != null) {
            dataCopy = Arrays.copyOf(data, data.length);
        }
        // An offline key set id may be set only while no session exists, which holds for a manager
        // just built.
        Checks.checkState(manager.sessions.isEmpty());
        manager.offlineKeySetId = dataCopy;

        return manager;
    }

    /**
     * Integrates a piecewise-linear curve: owner holds the values at the knots in listener, state
     * the base value at each knot, and the result is the base plus the exact integral of the line
     * from the lower knot. Example with knots [0, 0.5, 1], values [1, 3, ...], state[0] = 0 and
     * position 0.25: slope is 4, giving 0.0625 * 4 / 2 + 0.25 * 1 = 0.375.
     */
    public final double interpolate(double position) {
        double number = position;
        if (number < 0.0) number = 0.0;
        else if (number > 1.0) {
            number = 1.0;
        }

        int binarySearch = Arrays.binarySearch((double[]) listener, number);
        // A positive index is an exact knot match and returns that knot's base value directly.
        if (binarySearch > 0) {
            return ((double[]) state)[binarySearch];
        }
        if (binarySearch == 0) {
            return 0.0;
        }
        // For a miss binarySearch returns -(insertion point) - 1, so i2 - 2 and i2 - 1 index the
        // knots just below and above; 0.25 in [0, 0.5, 1] gives -2, so i2 is 2 and indices 0 and 1
        // bracket it.
        int i2 = -binarySearch;

        float f2 = ((float[]) owner)[i2 - 2];
        float f3 = ((float[]) owner)[i2 - 1];
        double d2 = ((double[]) listener)[i2 - 2];
        double d3 = ((double[]) listener)[i2 - 1];

        double slope = (f3 - f2) / (d3 - d2);
        return (number * number - d2 * d2) * slope / 2.0
                + ((number - d2) * (f2 - slope * d2) + ((double[]) state)[i2 - 2]);

    }

    /**
     * These graph calls forward unchanged to the graph held in owner.
     */
    @Override
    public final boolean hasFrameAtTimeZero() {

        return ((VideoGraph) owner).hasFrameAtTimeZero();
    }

    @Override
    public final FrameInput createInput() throws FrameProcessingException {
        return((VideoGraph) this.owner).createInput();
    }
    @Override
    public final void release()
    {
        ((VideoGraph)this.owner).release();
    }
    /**
     * Error level is reported as enabled unconditionally.
     */
    @Override
    public boolean isErrorEnabled()
    {
        return true;
    }
    @Override
    public final void initialize() throws FrameProcessingException {
        ((VideoGraph)this.owner).initialize(); }

    /**
     * Wraps the graph failure in a VideoDownloadTask with code 5001 and hands it to the dispatcher
     * instead of throwing.
     */
    @Override
    public final void onError(FrameProcessingException exception)
    {
        VideoDownloadTask error = new VideoDownloadTask("Video frame processing error", exception, 5001);
        ((TaskDispatcher)this.listener).accept(error);
    }
    /**
     * Asks the renderer's codec holder for a surface of the new size; if that fails the error goes
     * to the dispatcher and a null surface is passed on to the graph.
     */
    @Override
    public final void onOutputSizeChanged(int width, int height)
    {
        OutputSurface surface = null;
        try
        {
            surface = ((VideoRenderer)this.state).codec.getOutputSurface(width, height);

        }
        catch (VideoDownloadTask error) {
            ((TaskDispatcher)this.listener).accept(error);
        }
        setOutputSurface(surface);
    }
    /**
     * Records the final timestamp on the renderer, which getOutputBuffer uses to fill in zero
     * timestamps, then signals end of input to the encoder when one exists.
     */
    @Override
    public final void onEnded(long finalTimestampUs)
    {
        ((VideoRenderer)this.state).lastPresentationTimeUs = finalTimestampUs;
        try
        {
            if (((VideoRenderer)this.state).codec.encoder != null)
            {
                DefaultCodec encoder = ((VideoRenderer)this.state).codec.encoder;
                DebugTrace.logTimestamp(Long.MIN_VALUE);
                try {
                    encoder.mediaCodec.signalEndOfInputStream();
                }
                catch (RuntimeException exception)
                {
                    // A MediaCodec runtime failure is logged and rethrown through createException;
                    // the outer catch hands VideoDownloadTask failures to the dispatcher.
                    Checks.logError(exception, "DefaultCodec", "MediaCodec error");
                    throw encoder.createException(exception);
                }
            }
        }
        catch (VideoDownloadTask error) {
            ((TaskDispatcher)this.listener).accept(error);
        }
    }

    @Override
    public final void onFrameTimestamp(long timestampUs)  { }
    @Override
    public final void setOutputSurface(OutputSurface surface) { ((VideoGraph)this.owner).setOutputSurface(surface); }



    /**
     * Appends an event carrying the logger from listener and the given arguments to the queue in
     * state; args may be null.
     */
    public final void logMessage(Object[] args) {
        ArgumentBundle event = new ArgumentBundle();
        System.currentTimeMillis();
        event.logger = ((org.slf4j.helpers.SubstituteLogger)this.listener);
        event.args = args;
        Thread.currentThread().getName();
        ((LinkedBlockingQueue)this.state).add(event);
    }
    /**
     * Returns one cached manager per distinct DRM config, rebuilding it only when the item's
     * config is not equal to the last one; items without DRM, or platforms below SDK 18, get the
     * unsupported manager.
     */
    public final DrmSessionManager getDrmSession(MediaItem request) {
        request.properties.getClass();
        DrmConfig drmConfig = request.properties.drmConfig;
        StandardDrmSessionManager manager;
        if ((drmConfig != null) && Platform.sdkVersion >= 18)
        {
            // owner is the plain lock object from the no-argument constructor, so concurrent
            // callers neither build two managers nor read a half-updated config and manager pair.
            synchronized (this.owner)
            {
                if (! drmConfig.equals((DrmConfig)this.listener))
                {
                    this.listener = drmConfig;
                    this.state = buildDrmSessionManager(drmConfig);
                }
                manager = (StandardDrmSessionManager)this.state;
                manager.getClass();
            }

            return manager;
        }
        return DrmSessionManager.UNSUPPORTED;
    }

    @Override
    public final String getName()
    {
        return (String)this.owner;
    }

    /**
     * The error overloads queue only argument values, never the format or message string; this one
     * queues first and second.
     */
    @Override
    public final void error(String format, Integer first, Object second)
    {
        Level level = Level.ERROR;
        Object[] arguments = new Object[2];
        arguments[0] = first;
        arguments[1] = second;
        logMessage(arguments);
    }

    @Override
    public final void error(String message, Throwable throwable)
    {
        Level level = Level.ERROR;
        logMessage(new Object[] { message, throwable });
    }

    @Override
    public final void error(Object argument, String format)
    {
        Level level = Level.ERROR;
        logMessage(new Object[] { argument });
    }

    /**
     * This and the next three overloads queue an event with null arguments.
     */
    @Override
    public final void error(String message)
    {
        Level level = Level.ERROR;
        logMessage(null);
    }

    @Override
    public final void logError(String message) {
        Level level = Level.ERROR;
        logMessage(null);
    }

    @Override
    public final void reportError(String message, Exception exception) {
        Level level = Level.ERROR;
        logMessage(null);
    }
    @Override
    public final void logError(String message, Exception exception) {
        Level level = Level.ERROR;
        logMessage(null);
    }

    /**
     * Treats the integrated curve as a cycle count: 2π times phase plus interpolate(position) goes
     * to sin, so a total of 0.25 gives sin(π/2) = 1.
     */
    public final double oscillate(double position, double phase) { return Math.sin(6.283185307179586D * (phase + interpolate(position))); }


    /**
     * Inserts a knot while keeping positions sorted and values aligned; a position already present
     * goes before its twin. Example: positions [0, 1], adding 0.5 gives index 1, copyOf pads to
     * [0, 1, 0], the shift gives [0, 1, 1] and the store gives [0, 0.5, 1]. The new length comes
     * from owner, so owner and listener must have equal lengths.
     */
    public final void addKnot(double position, float period) {
        int length = 1 + ((float[])this.owner).length;
        int index = Arrays.binarySearch((double[])this.listener, position);
        if (index < 0) {
            index = -index - 1;
        }

        this.listener = Arrays.copyOf((double[])this.listener, length);
        this.owner = Arrays.copyOf((float[])this.owner, length);
        // state becomes a zero-filled array of the new length, dropping earlier base values.
        this.state = new double[length];

        System.arraycopy((double[])this.listener, index, (double[])this.listener, index + 1, length - index - 1);
        System.arraycopy((float[])this.owner, index, (float[])this.owner, index + 1, length - index - 1);
        ((double[])this.listener)[index] = position;
        ((float[])this.owner)[index] = period;
    }

    @Override
    public final String toString()
    {
        // Only type 1 prints the knot positions and values; other roles use Object's form.
        switch(this.type)
        {
            case 1:
                return "pos =" + Arrays.toString((double[])this.listener) + " period=" + Arrays.toString((float[])this.owner);

            default:
                return super.toString();
        }
    }


    /**
     * Looks up an encoder by the value's exact runtime class in owner, so a subclass without its
     * own entry fails even when a parent class is registered; the stream context gets both maps
     * and the fallback encoder from state.
     */
    public void encodeTo(Object value, ByteArrayOutputStream stream)
            throws IOException
    {
        ValueEncoder fallbackEncoder = (ValueEncoder)this.state;
        StreamEncoder context = new StreamEncoder(stream, (HashMap)this.owner, (HashMap)this.listener, fallbackEncoder);

        Encoder encoder = (ObjectEncoder)((HashMap)this.owner).get(value.getClass());
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(value.getClass()));
        }
        encoder.encode(value, context);
    }
    /**
     * Fills a template: owner holds literal pieces, listener a kind per slot and state a format
     * string per slot, and owner needs one more piece than there are kinds. Kind 1 inserts value,
     * 2 firstValue, 3 number, 4 secondValue; any other kind inserts nothing. Example: pieces
     * ["seg-", ".ts"], kinds [3], formats ["%05d"] and number 7 give seg-00007.ts.
     */
    public String formatMessage(String value, int number, long firstValue, long secondValue)
    {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        while (index < ((ArrayList)this.listener).size())
        {
            builder.append((String)((ArrayList)this.owner).get(index));
            if (((Integer)((ArrayList)this.listener).get(index)).intValue() == 1) {
                builder.append(value);
            } else if (((Integer)((ArrayList)this.listener).get(index)).intValue() == 2)
            {

                Locale locale = Locale.US;
                ArrayList formats = (ArrayList)this.state;
                builder.append(String.format(locale, (String)formats.get(index), Long.valueOf(firstValue)));

            }
            else if (((Integer)((ArrayList)this.listener).get(index)).intValue() == 3)
            {
                builder.append(String.format(Locale.US, (String)((ArrayList)this.state).get(index), Integer.valueOf(number)));

            }
            else if (((Integer)((ArrayList)this.listener).get(index)).intValue() == 4)
            {
                builder.append(String.format(Locale.US, (String)((ArrayList)this.state).get(index), Long.valueOf(secondValue)));

            }

            index++;
        }
        builder.append((String)((ArrayList)this.owner).get(((ArrayList)this.listener).size()));
        return builder.toString();
    }



    /**
     * Returns the task registered under tag, creating and registering one on first use; the
     * registry instance supplies the task map in state, the download folder in owner and the
     * executor holder in listener.
     */
    public static DownloadTask getOrCreateDownloadTask(String tag, DownloadRequest request)
    {
        FrameProcessor registry = DownloadRegistry.settings;
        ConcurrentHashMap tasks = (ConcurrentHashMap)registry.state;
        DownloadTask task = (DownloadTask)tasks.get(tag);
        if (task == null)
        {
            task = new DownloadTask();
            task.running = false;
            Require.notNull(tag, "tag == null");
            HttpResult info = new HttpResult();
            task.info = info;
            info.tag = tag;
            info.folder = ((String)registry.owner);
            info.url = request.getUrl();
            info.status = 0;
            info.totalSize = -1L;
            info.request = request;
            ExecutorHolder holder = (ExecutorHolder)registry.listener;
            // Double-checked creation under the ExecutorHolder class lock builds one shared
            // executor that every task created afterwards reuses.
            if (holder.executor == null)
            {
                synchronized (ExecutorHolder.class)
                {
                    if (holder.executor == null)
                    {
                        holder.executor =
                                new TaskExecutor(
                                        holder.poolSize,
                                        5,
                                        1L,
                                        ExecutorHolder.TIME_UNIT,
                                        new TaskQueue(),
                                        Executors.defaultThreadFactory(),
                                        new ThreadPoolExecutor.AbortPolicy());
                        new Handler(Looper.getMainLooper());
                    }
                }
            }

            task.executor = holder.executor;
            task.attributes = new HashMap<>();
            tasks.put(tag, task);
        }
        return task;
    }

    public FrameProcessor(com.coremedia.iso.boxes.Container container) {
        this.type = 2;
        this.owner = container;
    }

    /**
     * Chooses one saiz and one saio box, left in listener and state, or null when there are none.
     * A box is taken when it is untyped and nothing was chosen yet, or when it is labelled cenc,
     * replacing any earlier pick; any other box throws. Types [null, cenc] end on the cenc box,
     * while [cenc, null] or [null, null] throw at the second box.
     */
    public final void findCencBoxes()
    {
        com.coremedia.iso.boxes.Container container = (com.coremedia.iso.boxes.Container)
                this.owner;
        List saiz = container.getBoxes(SampleAuxiliaryInformationSizesBox.class);
        // saios is read with the same index as saiz, so there must be at least as many saio boxes
        // as saiz boxes.
        List saios = container.getBoxes(SampleAuxiliaryInformationOffsetsBox.class);
        this.listener = null;
        this.state = null;

        for (int i = 0; i < saiz.size(); i++) {
            if (((SampleAuxiliaryInformationSizesBox)
                    this.listener) == null
                    && ((SampleAuxiliaryInformationSizesBox)
                    saiz.get(i)).getAuxInfoType() == null
                    || "cenc".equals(((SampleAuxiliaryInformationSizesBox)
                    saiz.get(i)).getAuxInfoType())) {
                this.listener = ((SampleAuxiliaryInformationSizesBox)
                        saiz.get(i));
            } else {
                if (((SampleAuxiliaryInformationSizesBox)
                        this.listener) != null
                        && ((SampleAuxiliaryInformationSizesBox)
                        this.listener).getAuxInfoType() == null
                        && "cenc".equals(((SampleAuxiliaryInformationSizesBox)
                        saiz.get(i)).getAuxInfoType())) {
                    this.listener = ((SampleAuxiliaryInformationSizesBox)
                            saiz.get(i));
                } else {
                    throw new RuntimeException(
                            "Are there two cenc labeled saiz?");
                }
            }
            if (((SampleAuxiliaryInformationOffsetsBox)
                    this.state) == null
                    && ((SampleAuxiliaryInformationOffsetsBox)
                    saios.get(i)).getAuxInfoType() == null
                    || "cenc".equals(((SampleAuxiliaryInformationOffsetsBox)
                    saios.get(i)).getAuxInfoType())) {
                this.state = ((SampleAuxiliaryInformationOffsetsBox)
                        saios.get(i));
            } else {
                if (((SampleAuxiliaryInformationOffsetsBox)
                        this.state) != null
                        && ((SampleAuxiliaryInformationOffsetsBox)
                        this.state).getAuxInfoType() == null
                        && "cenc".equals(((SampleAuxiliaryInformationOffsetsBox)
                        saios.get(i)).getAuxInfoType())) {
                    this.state = ((SampleAuxiliaryInformationOffsetsBox)
                            saios.get(i));
                } else {
                    throw new RuntimeException(
                            "Are there two cenc labeled saio?");
                }
            }
        }
    }


    /**
     * Graph-wrapper role: the factory builds the graph with this object as its listener and
     * Guava's direct executor, so graph callbacks run on the thread that triggers them; the
     * renderer's start position is passed through.
     */
    public FrameProcessor(VideoRenderer renderer, Context context, FrameProcessingFactory factory, ColorInfo inputColorInfo, ColorInfo outputColorInfo, TaskDispatcher errorConsumer, ProcessorOptions options, FrameSettings settings, List list)
    {
        this.type = 0;
        this.state = renderer;
        this.listener = errorConsumer;
        this.owner = factory.create(context, inputColorInfo, outputColorInfo, options, this, com.google.common.util.concurrent.MoreExecutors.directExecutor(), settings, list, renderer.startPositionUs);
    }

    public FrameProcessor()
    {
        this.type = 5;
        this.owner = new Object();
    }

    public FrameProcessor(Object first, Object second, Object third, int type)
    {
        this.type = type;

        this.owner = first;
        this.listener = second;
        this.state = third;
    }
}
