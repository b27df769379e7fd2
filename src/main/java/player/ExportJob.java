package player;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.ListenerSet;

import java.io.File;
import java.nio.ByteBuffer;

import app.dispatch3.TaskDispatcher;
import app.media4.Composition;

/**
 * A running export of a composition and the result it builds up until it completes. media3-transformer is not
 * served, so the export copies the clips' samples into one MP4 as they are: each sequence starts at 0, its clips
 * play one after another, each cut to its clipping end; a clip gives its video and its audio unless it removes
 * them. The listeners hear of the completion on the looper the export was made on (TaskDispatcher, the completion
 * event).
 */
public final class ExportJob {
    private static final String TAG = "ExportJob";
    /** getProgress: no export runs. */
    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    /** getProgress: the holder has the progress. */
    public static final int PROGRESS_STATE_AVAILABLE = 2;

    public Composition composition;
    public final ResultBuilder resultBuilder = new ResultBuilder();
    public Looper looper;
    public String outputPath;
    private ListenerSet<Object> listeners;
    private volatile int progress = -1;

    public ExportJob(Composition composition) {
        this.composition = composition;
    }

    @SuppressWarnings("unchecked")
    public ExportJob(Looper looper, ListenerSet<?> listeners) {
        this.looper = looper;
        this.listeners = (ListenerSet<Object>) listeners;
    }

    /** Where the export stands, in percent, while it runs. */
    public static final class ProgressHolder {
        public int progress;
    }

    public int getProgress(ProgressHolder holder) {
        int now = progress;
        if (now < 0) {
            return PROGRESS_STATE_NOT_STARTED;
        }
        holder.progress = now;
        return PROGRESS_STATE_AVAILABLE;
    }

    /** Writes the composition to outputPath on a thread of its own, then tells the listeners. */
    public void start(Composition composition, String outputPath) {
        this.composition = composition;
        this.outputPath = outputPath;
        progress = 0;
        Handler handler = new Handler(looper);
        new Thread(() -> {
            try {
                write();
                resultBuilder.fileSizeBytes = new File(outputPath).length();
                handler.post(() -> {
                    progress = -1;
                    listeners.sendEvent(C.INDEX_UNSET, new TaskDispatcher(this, 0));
                });
            } catch (Exception e) {
                Log.e(TAG, "export failed: " + outputPath, e);
                resultBuilder.failure = new VideoDownloadTask("export failed", e, 7001);
                progress = -1;
            }
        }, TAG).start();
    }

    @SuppressLint("WrongConstant")
    private void write() throws Exception {
        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            int[] muxerTracks = {-1, -1};
            // a muxer takes all its tracks before its first sample: the first clip with a video and with an audio
            // track gives the format
            for (ClipSequence sequence : composition.sequences) {
                for (EditedClip clip : sequence.clips) {
                    MediaExtractor extractor = open(clip);
                    for (int kind = 0; kind < 2; kind++) {
                        int track = selectTrack(extractor, clip, kind);
                        if (track >= 0 && muxerTracks[kind] < 0) {
                            muxerTracks[kind] = muxer.addTrack(extractor.getTrackFormat(track));
                        }
                    }
                    extractor.release();
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int done = 0;
            int total = 0;
            for (ClipSequence sequence : composition.sequences) {
                total += sequence.clips.size();
            }
            for (ClipSequence sequence : composition.sequences) {
                long offsetUs = 0;
                for (EditedClip clip : sequence.clips) {
                    long endUs = clip.mediaItem.clippingConfiguration.endPositionUs;
                    long lastUs = 0;
                    for (int kind = 0; kind < 2; kind++) {
                        MediaExtractor extractor = open(clip);
                        try {
                            int track = selectTrack(extractor, clip, kind);
                            if (track >= 0) {
                                extractor.selectTrack(track);
                                buffer.clear();
                                int size;
                                while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                                    long timeUs = extractor.getSampleTime();
                                    if (endUs != C.TIME_END_OF_SOURCE && timeUs >= endUs) {
                                        break;
                                    }
                                    lastUs = Math.max(lastUs, timeUs);
                                    info.set(0, size, offsetUs + timeUs, extractor.getSampleFlags());
                                    muxer.writeSampleData(muxerTracks[kind], buffer, info);
                                    extractor.advance();
                                    buffer.clear();
                                }
                            }
                        } finally {
                            extractor.release();
                        }
                    }
                    offsetUs += endUs != C.TIME_END_OF_SOURCE ? endUs : lastUs;
                    progress = 100 * ++done / total;
                }
            }
            muxer.stop();
        } finally {
            muxer.release();
        }
    }

    private static MediaExtractor open(EditedClip clip) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(clip.mediaItem.localConfiguration.uri.getPath());
        return extractor;
    }

    /** The clip's first track of the kind (0 video, 1 audio), or -1 when it has none or removes it. */
    private static int selectTrack(MediaExtractor extractor, EditedClip clip, int kind) {
        if (kind == 0 ? clip.removeVideo : clip.removeAudio) {
            return -1;
        }
        String prefix = kind == 0 ? "video/" : "audio/";
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /** Filled in while the export runs; build() gives the result handed to the completion listener. */
    public static final class ResultBuilder {
        public long durationMs = -1;
        public long fileSizeBytes = -1;
        public VideoDownloadTask failure;

        public Result build() {
            return new Result(durationMs, fileSizeBytes, failure);
        }
    }

    /** The outcome of a finished export. */
    public static final class Result {
        public final long durationMs;
        public final long fileSizeBytes;
        public final VideoDownloadTask failure;

        public Result(long durationMs, long fileSizeBytes, VideoDownloadTask failure) {
            this.durationMs = durationMs;
            this.fileSizeBytes = fileSizeBytes;
            this.failure = failure;
        }
    }
}
