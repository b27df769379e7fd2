package media2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.velronor.moment.bean.MergerProject;
import com.velronor.moment.bean.MergerScript;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.merger.PlaybackCallback;
import decoder.TrackReader;

/**
 * Video merger of a template project: plays the prepared clips one after another onto the preview
 * texture, each cut to its script's duration, and exports them joined into one MP4. All work runs
 * on its own handler thread.
 */
public final class PlaybackHandler {
    private static final String TAG = "VideoMerger";

    public final Context context;
    public final HandlerThread thread;
    public final Handler handler;

    public final Object surfaceLock = new Object();
    public WeakReference<SurfaceTexture> surfaceTexture;
    public Surface currentSurface;
    public int surfaceWidth;
    public int surfaceHeight;

    public MergerProject project;
    public final LinkedList<MergeVideoInfo> videoInfos = new LinkedList<>();
    public final LinkedList<TrackReader> trackReaders = new LinkedList<>();
    public int videoWidth;
    public int videoHeight;

    public PlaybackCallback callback;

    /** Preview state. */
    public volatile boolean isPrepared;
    public volatile boolean isPaused;
    public volatile boolean closed;
    /** Preview position in microseconds across all clips. */
    public volatile long position;

    /** Export state: set by MergeTask and MergerRunnable. */
    public volatile boolean stopped;
    public volatile boolean active;
    public volatile boolean awaitingFirstFrame;
    public volatile boolean firstSegment;
    public volatile boolean busy;
    public volatile long lastTimestamp;
    public Object current;
    public final LinkedList<TrackReader> pendingTasks = new LinkedList<>();
    public volatile boolean exporting;
    public volatile boolean exportRequested;
    public volatile boolean discarded;

    public PlaybackHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.thread = new HandlerThread("VideoMerger");
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /** The preview texture is ready or has a new size: the clips are played onto it. */
    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        SurfaceTexture texture;
        synchronized (surfaceLock) {
            texture = surfaceTexture != null ? surfaceTexture.get() : null;
        }
        if (texture == null) {
            return;
        }
        if (videoWidth > 0 && videoHeight > 0) {
            texture.setDefaultBufferSize(videoWidth, videoHeight);
        }
        isPaused = false;
        closed = false;
        handler.post(this::playClips);
    }

    /** Ends the running preview; the clip being shown stops at its next frame. */
    public void stopPlayback() {
        isPrepared = false;
    }

    /** Ends preview and export. */
    public void stop() {
        stopped = true;
        stopPlayback();
    }

    /** The screen is gone: the preview surface is released and the thread ends after its queued work. */
    public void release() {
        handler.post(() -> {
            synchronized (surfaceLock) {
                if (currentSurface != null) {
                    currentSurface.release();
                    currentSurface = null;
                }
            }
        });
        thread.quitSafely();
    }

    private Surface previewSurface() {
        synchronized (surfaceLock) {
            SurfaceTexture texture = surfaceTexture != null ? surfaceTexture.get() : null;
            if (texture == null) {
                return null;
            }
            if (currentSurface == null) {
                currentSurface = new Surface(texture);
            }
            return currentSurface;
        }
    }

    private boolean previewRunning() {
        return isPrepared && !isPaused && !closed && !exporting;
    }

    /** Seconds of clip index to use: its script's media duration, or the whole clip. */
    private long clipDurationUs(int index, TrackReader reader) {
        long clipUs = reader.durationMs * 1000L;
        if (project != null && project.getScripts() != null && project.getScripts().size() > index) {
            long scriptUs = (long) (project.getScripts().get(index).getMediaDuration() * 1_000_000L);
            if (scriptUs > 0 && (clipUs <= 0 || scriptUs < clipUs)) {
                return scriptUs;
            }
        }
        return clipUs;
    }

    private long totalDurationUs() {
        long total = 0;
        for (int i = 0; i < trackReaders.size(); i++) {
            total += clipDurationUs(i, trackReaders.get(i));
        }
        return total;
    }

    /** Runs on the handler thread: decodes every clip in turn onto the preview surface. */
    private void playClips() {
        Surface surface = previewSurface();
        if (surface == null || trackReaders.isEmpty() || exporting) {
            return;
        }
        isPrepared = true;
        long offsetUs = 0;
        List<TrackReader> readers = new ArrayList<>(trackReaders);
        for (int i = 0; i < readers.size() && previewRunning(); i++) {
            TrackReader reader = readers.get(i);
            long clipUs = clipDurationUs(i, reader);
            current = reader;
            try {
                playClip(reader, surface, clipUs, offsetUs);
            } catch (Exception e) {
                Log.w(TAG, "playClips: clip " + i + " failed", e);
            }
            offsetUs += clipUs;
        }
        current = null;
        isPrepared = false;
    }

    private void playClip(TrackReader reader, Surface surface, long clipUs, long offsetUs) {
        MediaExtractor extractor = reader.extractor;
        MediaCodec codec = reader.decoder;
        extractor.seekTo(0L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        codec.configure(reader.format, surface, null, 0);
        codec.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        long startMs = SystemClock.elapsedRealtime();
        try {
            while (previewRunning()) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10_000L);
                    if (in >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(in);
                        int size = extractor.readSampleData(buffer, 0);
                        long timeUs = extractor.getSampleTime();
                        if (size < 0 || (clipUs > 0 && timeUs > clipUs)) {
                            codec.queueInputBuffer(in, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, timeUs, 0);
                            extractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10_000L);
                if (out >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        codec.releaseOutputBuffer(out, false);
                        break;
                    }
                    // Frames are shown at their own time from the start of the clip.
                    long waitMs = info.presentationTimeUs / 1000L - (SystemClock.elapsedRealtime() - startMs);
                    if (waitMs > 0) {
                        SystemClock.sleep(waitMs);
                    }
                    codec.releaseOutputBuffer(out, true);
                    position = offsetUs + info.presentationTimeUs;
                }
            }
        } finally {
            codec.stop();
        }
    }

    /**
     * Called by MergeTask with the export tasks queued: writes every pending clip, each cut to its
     * script's duration, one after another into a new MP4. The path goes to callback.onMessage on
     * success; onFinished reports a failed export.
     */
    public void processNext() {
        List<TrackReader> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        active = true;
        File out = new File(FilePathUtils.getDcimDir(context), "merger_" + System.currentTimeMillis() + ".mp4");
        MediaMuxer muxer = null;
        boolean ok = false;
        try {
            muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int track = muxer.addTrack(tasks.get(0).format);
            muxer.start();
            long totalUs = Math.max(1L, totalDurationUs());
            ByteBuffer buffer = ByteBuffer.allocate(8 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long doneUs = 0;
            for (int i = 0; i < tasks.size(); i++) {
                TrackReader reader = tasks.get(i);
                int index = trackReaders.indexOf(reader);
                long clipUs = clipDurationUs(index < 0 ? i : index, reader);
                current = reader;
                firstSegment = i == 0;
                awaitingFirstFrame = true;
                MediaExtractor extractor = reader.extractor;
                extractor.seekTo(0L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                long clipEndUs = 0;
                while (!stopped) {
                    int size = extractor.readSampleData(buffer, 0);
                    long timeUs = extractor.getSampleTime();
                    if (size < 0 || (clipUs > 0 && timeUs > clipUs)) {
                        break;
                    }
                    info.set(0, size, lastTimestamp + timeUs,
                            (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(track, buffer, info);
                    awaitingFirstFrame = false;
                    clipEndUs = timeUs;
                    extractor.advance();
                    if (callback != null) {
                        callback.onProgress(Math.min(1f, (doneUs + timeUs) / (float) totalUs));
                    }
                }
                if (stopped) {
                    break;
                }
                // The next clip starts one frame (at 30 fps) after this one's last sample.
                lastTimestamp += clipEndUs + 33_333L;
                doneUs += clipUs;
            }
            ok = !stopped;
        } catch (Exception e) {
            Log.e(TAG, "processNext: export failed", e);
        } finally {
            if (muxer != null) {
                try {
                    muxer.stop();
                } catch (Exception ignored) {
                }
                muxer.release();
            }
            current = null;
            active = false;
            exporting = false;
            exportRequested = false;
        }
        if (ok) {
            if (callback != null) {
                callback.onMessage(out.getAbsolutePath());
            }
        } else {
            out.delete();
            if (!discarded && callback != null) {
                callback.onFinished();
            }
        }
    }
}
