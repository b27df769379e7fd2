package media;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;

import callback.CompositeCallback;

/** Puts the video track of a clip and the audio track of a music file into one MP4, cut to the video's length. */
public final class MergeTask implements Runnable {
    private static final String TAG = "MomentMergeHelper";

    private final int kind;
    private final String videoPath;
    private final File audioFile;
    private final String outputPath;
    private final CompositeCallback callback;

    public MergeTask(int kind, String videoPath, File audioFile, String outputPath, CompositeCallback callback) {
        this.kind = kind;
        this.videoPath = videoPath;
        this.audioFile = audioFile;
        this.outputPath = outputPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean ok = merge();
        if (!ok) {
            new File(outputPath).delete();
        }
        callback.onMergeFinished(ok ? outputPath : videoPath, ok);
    }

    @SuppressLint("WrongConstant")
    private boolean merge() {
        MediaExtractor video = new MediaExtractor();
        MediaExtractor audio = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean started = false;
        try {
            video.setDataSource(videoPath);
            audio.setDataSource(audioFile.getAbsolutePath());
            int videoTrack = selectTrack(video, "video/");
            int audioTrack = selectTrack(audio, "audio/");
            if (videoTrack < 0 || audioTrack < 0) {
                Log.e(TAG, "merge: missing track video=" + videoTrack + " audio=" + audioTrack);
                return false;
            }
            MediaFormat videoFormat = video.getTrackFormat(videoTrack);
            MediaFormat audioFormat = audio.getTrackFormat(audioTrack);
            long videoDurationUs = videoFormat.containsKey(MediaFormat.KEY_DURATION)
                    ? videoFormat.getLong(MediaFormat.KEY_DURATION) : Long.MAX_VALUE;

            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int outVideo = muxer.addTrack(videoFormat);
            int outAudio = muxer.addTrack(audioFormat);
            if (videoFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                muxer.setOrientationHint(videoFormat.getInteger(MediaFormat.KEY_ROTATION));
            }
            muxer.start();
            started = true;

            ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            copySamples(video, muxer, outVideo, buffer, info, Long.MAX_VALUE);
            copySamples(audio, muxer, outAudio, buffer, info, videoDurationUs);
            started = false;
            muxer.stop();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "merge failed", e);
            return false;
        } finally {
            video.release();
            audio.release();
            if (muxer != null) {
                try {
                    if (started) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (Exception e) {
                    Log.e(TAG, "muxer release failed", e);
                }
            }
        }
    }

    private static int selectTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("WrongConstant")
    private static void copySamples(MediaExtractor extractor, MediaMuxer muxer, int track, ByteBuffer buffer,
                                    MediaCodec.BufferInfo info, long limitUs) {
        while (true) {
            buffer.clear();
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            long timeUs = extractor.getSampleTime();
            if (timeUs > limitUs) {
                break;
            }
            info.set(0, size, timeUs, extractor.getSampleFlags());
            muxer.writeSampleData(track, buffer, info);
            extractor.advance();
        }
    }
}
