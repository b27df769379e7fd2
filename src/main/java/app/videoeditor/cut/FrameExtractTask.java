/*
 * Runnable that builds the cut screen's thumbnail strip. It reads the video duration, then grabs a
 * frame every frameStep microseconds up to the smaller of maxTimeUs and that duration. Each frame
 * is centre-cropped to 4:3, scaled to 96x72, added to the activity's frames list and shown.
 * Finally it posts CutVideoTask step 0 to the UI thread and releases the retriever. A metadata
 * failure returns before any of this; a failed frame is logged and skipped.
 */
package app.videoeditor.cut;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.media4.Adapter;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import logging.PlatformAdapter;

public final class FrameExtractTask implements Runnable {
    public final long maxTimeUs;
    public final int frameStep;
    public final Adapter listener;
    public final String videoPath;

    public FrameExtractTask(PlatformAdapter platformAdapter, String videoPath, long maxTimeUs, int frameStep, Adapter listener) {
        this.videoPath = videoPath;
        this.maxTimeUs = maxTimeUs;
        this.frameStep = frameStep;
        this.listener = listener;
    }

    @Override
    public void run() {
        /*
         * 读取视频文件的元信息
         */
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        // durationUs is set only inside the try, and every catch path returns, so the loop always
        // sees it assigned.
        long durationUs;
        try {
        retriever.setDataSource(videoPath);

        // 时长为毫秒数
        String metaDataString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // 转化为微秒数
        durationUs = Long.parseLong(metaDataString) * 1000;
        Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            PlatformAdapter.logIfEnabled("FrameExtractTask", e.toString(), true);
            try {
                retriever.release();
            } catch (Exception ex) {
                PlatformAdapter.logIfEnabled("FrameExtractTask", ex.toString(), true);
            }
            return;
        }

        Bitmap frameBitmap;             // 保存要处理的帧图片
        int frameWidth, frameHeight;    // 帧图片的宽、高
        int bitmapWidth, bitmapHeight;  // 最终缩略图的宽、高

        bitmapWidth = 96;               // 最终的图片尺寸
        bitmapHeight = 72;

        int offset = 0;                 // 裁剪偏移

        ActivityCutVideo activity = (ActivityCutVideo) listener.target;
        /*
         * 按固定间隔提取帧图片: 居中裁剪为 4:3 后缩放到缩略图尺寸。
         */
        for (int frameTimeUs = 0; frameTimeUs < maxTimeUs && frameTimeUs < durationUs; frameTimeUs += frameStep) {
            try {
                // OPTION_CLOSEST asks for the frame nearest the given time rather than the nearest
                // sync frame. A failure or a null bitmap throws into the catch below, and only
                // that frame is skipped.
                frameBitmap = retriever.getFrameAtTime(frameTimeUs, MediaMetadataRetriever.OPTION_CLOSEST);
                frameWidth = frameBitmap.getWidth();
                frameHeight = frameBitmap.getHeight();

                /*
                 * 比例不是 4:3 时先居中裁剪
                 */
                if (frameWidth * 3 != frameHeight * 4) {
                    // The cross-multiplied check avoids division. A 1080x1920 portrait frame gives
                    // 1080*72 < 1920*96, so the height is cut to 1080*72/96 = 810 with an offset
                    // of (1920-810)/2 = 555.
                    if (frameWidth * bitmapHeight < frameHeight * bitmapWidth) {
                        int newHeight = frameWidth * bitmapHeight / bitmapWidth;
                        offset = (frameHeight - newHeight) / 2;
                        if (offset < 0) {
                            offset = 0;
                        }
                        frameBitmap = Bitmap.createBitmap(frameBitmap, 0, offset, frameWidth, newHeight);
                    } else {
                        // A 1920x1080 frame keeps its height and has its width cut to 1080*96/72 =
                        // 1440, with an offset of (1920-1440)/2 = 240.
                        int newWidth = frameHeight * bitmapWidth / bitmapHeight;
                        offset = (frameWidth - newWidth) / 2;
                        if (offset < 0) {
                            offset = 0;
                        }
                        frameBitmap = Bitmap.createBitmap(frameBitmap, offset, 0, newWidth, frameHeight);
                    }
                }

                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, bitmapWidth, bitmapHeight, false);
                activity.frames.add(frameBitmap);
                activity.showThumbnail(frameBitmap, activity.getThumbWidth(), activity.getRowHeight());
            } catch (Exception e) {
                PlatformAdapter.logIfEnabled("FrameExtractTask", e.toString(), true);
            }
        }
        /*
         * 更新 UI 控件
         */
        ActivityCutVideo activityCutVideo = activity;
        // The layout step is posted after the loop, so CutVideoTask sums widths over the full
        // frames list.
        activityCutVideo.runOnUiThread(new CutVideoTask(activityCutVideo, 0));
        try
        {
            retriever.release();
        } catch (Exception e) {
            PlatformAdapter.logIfEnabled("FrameExtractTask", e.toString(), true);
        }
    }
}
