/*
 * Builds the three entries shown on the start boot screen, one per feature video. Each entry
 * combines a title, a subtitle, resource text, an icon, a feature type and a ResultVideo. The
 * video is found by file name, chosen by the app language, and measured with
 * MediaMetadataRetriever. An entry whose video cannot be read is still added, with a null video,
 * so the list always holds three items in the same order.
 */
package app.ui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.bean.ResultVideo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.entity.StartBootInfo;

import java.util.ArrayList;

import logging.PlatformAdapter;
import logging.PreferencesUtils;
import utils.AppLogger;

public final class StartBootInfoLoader {
    /**
     * Volatile so that a thread which reads it after creation sees the finished object.
     */
    public static volatile StartBootInfoLoader instance;

    /**
     * Builds the list in index order 0, 1, 2. isPro only changes the first entry's icon.
     */
    public static ArrayList buildStartBootList(Context context, boolean isPro) {
        ArrayList list = new ArrayList();

        // The index runs over exactly 0, 1 and 2, and every switch below picks its value for that
        // index.
        for (int index = 0; index < 3; ++index) {
            String title;
            switch (index) {
                case 0:
                    title = "360\u00b0\u76d7\u68a6\u7a7a\u95f4";
                    break;
                case 1:
                    title = "\u4e00\u952e\u9b54\u6cd5\u5206\u8eab";
                    break;
                case 2:
                    title = "\u5f00\u542f\u4eba\u8138\u8ffd\u8e2a";
                    break;
                default:
                    title = "";
            }

            String subtitle;
            // The subtitle strings match the titles index for index.
            switch (index) {
                case 0:
                    subtitle = "360\u00b0\u76d7\u68a6\u7a7a\u95f4";
                    break;
                case 1:
                    subtitle = "\u4e00\u952e\u9b54\u6cd5\u5206\u8eab";
                    break;
                case 2:
                    subtitle = "\u5f00\u542f\u4eba\u8138\u8ffd\u8e2a";
                    break;
                default:
                    subtitle = "";
            }

            // The body text comes from string resources, so it follows the app's locale.
            String content;
            switch (index) {
                case 0:
                    content = context.getResources().getString(R.string.start_video_inception_content);
                    break;
                case 1:
                    content = context.getResources().getString(R.string.start_video_bilocation_content);
                    break;
                case 2:
                    content = context.getResources().getString(R.string.start_video_trackface_content);
                    break;
                default:
                    content = "";
            }

            int icon;
            switch (index) {
                case 0:
                    // Only the first entry has a pro and a non-pro icon.
                    if (isPro) {
                        icon = R.mipmap.ic_daomengkongjian_pro;
                    } else {
                        icon = R.mipmap.ic_daomegkongjian_land;
                    }
                    break;
                case 1:
                    icon = R.mipmap.ic_mofafenshen;
                    break;
                case 2:
                    icon = R.mipmap.ic_renlianzhuizhong;
                    break;
                default:
                    icon = R.mipmap.ic_daomegkongjian_land;
            }

            StartBootInfo.Type type;
            // Index 0 maps to INCEPTION, 1 to BILOCATION and 2 to TRACK_FACE.
            switch (index) {
                case 1:
                    type = StartBootInfo.Type.BILOCATION;
                    break;
                case 2:
                    type = StartBootInfo.Type.TRACK_FACE;
                    break;
                case 0:
                default:
                    type = StartBootInfo.Type.INCEPTION;
            }

            // The language is read again on each pass and picks the video file name below.
            boolean chinese = PreferencesUtils.isChineseLanguage();

            // Starting name, kept when no case assigns a new one.
            String videoFile = "start_video_xiaoq_trackface_ch.mp4";
            if (chinese) {
                switch (index) {
                    case 0:
                        videoFile = "inception_ch.mp4";
                        break;
                    case 1:
                        videoFile = "start_video_xiaoq_bilocation_ch.mp4";
                        break;
                    // For index 2 no name is assigned, so both languages use the starting
                    // trackface file, for example a non-Chinese setting still gets the _ch file.
                    case 2:
                        break;
                    default:
                        videoFile = "start_video_xiaoq_inception_ch.mp4";
                }
            } else {
                switch (index) {
                    case 0:
                        videoFile = "start_video_xiaoq_inception_en.mp4";
                        break;
                    case 1:
                        videoFile = "start_video_xiaoq_bilocation_en.mp4";
                        break;
                    case 2:
                        break;
                    default:
                        videoFile = "guide_video_joy_ch.mp4";
                }
            }

            ResultVideo video;
            try {
                UiAudioHelper.getInstance().getClass();
                // Turns the asset name into a path that is then parsed as a Uri; any failure in
                // this step lands in the catch below.
                String path = UiAudioHelper.downloadFile(context, videoFile);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(context, Uri.parse(path));
                    // Integer.parseInt throws if a metadata value is missing or not numeric, which
                    // also sends this entry to the null-video path.
                    int width = Integer.parseInt(retriever.extractMetadata(18));
                    int height = Integer.parseInt(retriever.extractMetadata(19));
                    int rotation = Integer.parseInt(retriever.extractMetadata(24));
                    video = new ResultVideo(width, height, path, rotation);
                } finally {
                    retriever.release();
                }
            } catch (Exception e) {
                PlatformAdapter.getInstance().getClass();
                PlatformAdapter.logIfEnabled("videoPlayLog",
                        " Exception : \u83b7\u53d6\u89c6\u9891\u4fe1\u606f\u5f02\u5e38 \uff1a" + e.toString(), true);
                // Consumers of StartBootInfo must accept a null video.
                video = null;
            }

            // Added whether or not the video could be read, so the list always holds three
            // entries.
            list.add(new StartBootInfo(title, subtitle, content, icon, type, video));
        }

        return list;
    }

    /**
     * Created on first call; the instance has no state of its own, because the list builder is
     * static.
     */
    public static StartBootInfoLoader getInstance() {
        if (instance == null) {
            // The instance is created while holding the AppLogger class lock.
            synchronized(AppLogger.class) {
                instance = new StartBootInfoLoader();
            }
        }

        return instance;
    }
}
