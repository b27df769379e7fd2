/*
 * Hosts a TextureView for previewing merged clips and drives the PlaybackHandler in the public
 * merger field. Nothing in this view assigns merger, so every method does nothing until outside
 * code sets it. attachSurface passes a texture and its size to the handler. prepare scans each
 * clip's video tracks into handler.videoInfos and handler.trackReaders and trims the script
 * durations. pause and reset stop playback on the handler, and reset also clears its playback
 * state and queues a MergeTask on the handler's looper.
 */
package com.velronor.moment.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moment.bean.MergerProject;
import com.velronor.moment.bean.MergerScript;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.SurfaceTextureHandler;
import com.calvetec.hohempro.baselib.view.RoundFrameLayout;

import app.merger.PlaybackCallback;

import app.camera.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import media2.MergeTask;
import media2.MergeVideoInfo;
import media2.PlaybackHandler;

import decoder.TrackReader;

public class MergerPlaybackView extends RoundFrameLayout {
    /**
     * Stored by setListener but not read in this class; prepare reports through handler.callback
     * instead.
     */
    public PlaybackCallback listener;
    public PlaybackHandler merger;

    public MergerPlaybackView(Context context) {
        this(context, null);
    }

    public MergerPlaybackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MergerPlaybackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_merger_playback, this);

        TextureView ttv = findViewById(R.id.view_merger_playback_ttv);
        ttv.setSurfaceTextureListener(new SurfaceTextureHandler(this, 7));
    }

    public void setListener(PlaybackCallback listener) {
        this.listener = listener;
    }

    // Hands the texture to the playback handler and passes on the new surface size
    public static void attachSurface(MergerPlaybackView view, SurfaceTexture texture, int width, int height) {
        PlaybackHandler handler = view.merger;
        if (handler != null) {
            synchronized (handler.surfaceLock) {
                // The texture is replaced while surfaceLock is held. The weak reference does not
                // keep the texture from being collected, so a reader of surfaceTexture can get
                // null.
                handler.surfaceTexture = new WeakReference<>(texture);
            }
            // The size is passed after the lock is released, once the new reference is in place.
            view.merger.setSurfaceSize(width, height);
        }
    }

    public final void reset() {
        PlaybackHandler handler = this.merger;
        if (handler != null) {
            // Playback is stopped first; only then are prepared, paused and position cleared and
            // the handler marked stopped and closed.
            handler.stopPlayback();

            synchronized (Logger2.class) {
            }

            handler.isPrepared = false;
            handler.isPaused = false;
            handler.position = 0;

            handler.stopped = true;
            handler.closed = true;

            handler.currentSurface = null;
            Handler looper = handler.handler;
            // Clearing every queued callback and message first leaves the MergeTask posted next as
            // the only work queued on that looper.
            looper.removeCallbacksAndMessages(null);
            looper.post(new MergeTask(handler, 1));
        }
    }

    public final void pause() {
        PlaybackHandler handler = this.merger;
        if (handler != null) {
            // The paused flag is set before stopPlayback runs. reset, by contrast, clears the flag
            // after stopping.
            handler.isPaused = true;
            handler.stopPlayback();

            synchronized (Logger2.class) {
            }
        }
    }

    /**
     * Preconditions: project and project.getScripts() must be non-null when the loop starts, and
     * mp4Paths must hold at least one path per script, or get(fileIndex) throws.
     */
    public final void prepare(MergerProject project, ArrayList<String> mp4Paths) {
        PlaybackHandler handler = this.merger;
        if (handler != null) {
            a4_2.n("VideoMerger", "prepare: project = " + project + "; mp4Paths = " + mp4Paths);

            handler.project = project;

            LinkedList<MergeVideoInfo> videoInfos = handler.videoInfos;
            // Infos and readers from an earlier call are dropped, so after a full pass the lists
            // hold only this project's tracks.
            videoInfos.clear();

            LinkedList<TrackReader> trackReaders = handler.trackReaders;
            Iterator<TrackReader> reader = trackReaders.iterator();
            while (reader.hasNext()) {
                TrackReader trackReader = reader.next();
                // Each reader is closed and its decoder released before the list is cleared.
                trackReader.close();

                trackReader.decoder.release();
            }
            trackReaders.clear();

            // -1 marks that no duration has been seen yet.
            float longestDuration = -1;

            List<MergerScript> scripts = project.getScripts();
            // The filter type of the first script decides the rule for the whole project.
            int filterType = 0;
            if (null != scripts && scripts.size() > 0) {
                MergerScript mergerScript = scripts.get(0);
                filterType = mergerScript.getFilterType();
            }

            for (int fileIndex = 0; fileIndex < project.getScripts().size(); ++fileIndex) {
                String videoPath = mp4Paths.get(fileIndex);

                MediaExtractor extractor = new MediaExtractor();

                MediaFormat format;
                String mime;
                MergeVideoInfo source;
                TrackReader trackReader;

                // False if anything below throws, or if the file has no video track.
                boolean hasVideoTrack = false;
                // Any failure stops scanning the remaining tracks of this file
                try {
                    extractor.setDataSource(videoPath);

                    // Every video track adds one info and one reader, and all of them share this
                    // file's single extractor. A file with two video tracks therefore adds two
                    // entries.
                    for (int i = 0; i < extractor.getTrackCount(); ++i) {
                        format = extractor.getTrackFormat(i);
                        mime = format.getString(MediaFormat.KEY_MIME);

                        if (mime.startsWith("video/")) {
                            hasVideoTrack = true;

                            extractor.selectTrack(i);

                            int width = format.getInteger(MediaFormat.KEY_WIDTH);
                            int height = format.getInteger(MediaFormat.KEY_HEIGHT);

                            // Rotation defaults to 0 when the format has no rotation key.
                            int orientation = 0;
                            if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                                orientation = format.getInteger(MediaFormat.KEY_ROTATION);
                            }

                            source = new MergeVideoInfo();
                            source.videoPath = videoPath;
                            source.width = width;
                            source.height = height;
                            source.orientation = orientation;
                            videoInfos.add(source);

                            trackReader = new TrackReader(extractor, format);

                            float duration = 0;

                            if (null != project.getScripts() && project.getScripts().size() > fileIndex) {
                                // durationMs / 1000 gives seconds, and that value is compared
                                // directly with the script's media duration. For example, a 12500
                                // ms track gives 12.5: a script asking for 10 keeps 10, and one
                                // asking for 15 is cut to 12.5.
                                double originalDuration = trackReader.durationMs / 1000f;

                                MergerScript script = project.getScripts().get(fileIndex);
                                float mediaDuration = (float) script.getMediaDuration();

                                duration = (float) Math.min(originalDuration, mediaDuration);
                                if (longestDuration < 0 || longestDuration < duration) {
                                    longestDuration = duration;
                                }
                                // The capped value is written back into the script, so later
                                // readers see a length the file can supply.
                                project.getScripts().get(fileIndex).setMediaDuration(duration);
                            }

                            trackReaders.add(trackReader);
                            Log.d("VideoMerger", "prepare: mime = " + mime + ", source = " + source);
                        }
                    }

                    // Filter type 17 gives every script the longest duration of all the files
                    if (filterType == 17 && fileIndex == project.getScripts().size() - 1) {
                        // This runs only after the last file, when longestDuration holds the
                        // maximum over all files. Clips capped at 4, 9 and 6 seconds all become 9.
                        if (longestDuration > 0f) {
                            if (null != scripts) {
                                for (MergerScript script : scripts) {
                                    script.setMediaDuration(longestDuration);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hasVideoTrack = false;
                }

                // One failed file ends the whole prepare. Its extractor is released, and the
                // entries from earlier files stay in the lists. Neither onFinished nor the size
                // step runs.
                if (!hasVideoTrack) {
                    Log.w("VideoMerger", "prepare: prepare extractor failed!");
                    extractor.release();
                    return;
                }
            }

            // This branch is reached only when every file had a video track, so the lists are
            // empty only when the project has no scripts.
            if (videoInfos.size() <= 0) {
                PlaybackCallback callback = handler.callback;
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }

            // 尺寸未知时，取第一个视频尺寸
            if (handler.videoWidth > 0 && handler.videoHeight > 0) {
                return;
            }

            MergeVideoInfo info = videoInfos.get(0);
            // Both axes are scaled by one factor to fit within 1920x1080. 3840x2160 becomes
            // 1920x1080, and a portrait 1080x1920 becomes 608x1080.
            float scale = Math.min(1f, Math.min(1920f / info.width, 1080f / info.height));
            // The scale is capped at 1, so smaller videos keep their size: 1280x720 stays
            // 1280x720. Width and height come from the track format, without the rotation applied.
            handler.videoWidth = Math.round(info.width * scale);
            handler.videoHeight = Math.round(info.height * scale);
        }
    }
}
