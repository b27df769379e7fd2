/*
 * Builds the display data for one moment shooting mode: a title, a description, a cover image
 * resource, an optional sample-video record and a load type. Each is chosen from the PatternType
 * by its own switch. When a sample video path was chosen, createModuleInfo calls loadVideoInfo,
 * which reads width, height and rotation through MediaMetadataRetriever and wraps them in a
 * ResultVideo. Paths starting with "moment" are read from the app's assets, and any other string
 * first goes through UiAudioHelper's downloadFile. loadVideoInfo returns null on any failure, so a
 * MomentModuleInfo can carry a null video.
 */
package app.media4;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MomentModuleInfo;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.bean.ResultVideo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import logging.PlatformAdapter;

import java.io.File;
import java.io.IOException;

public final class MomentModules {

    public static volatile MomentModules instance;

    /**
     * Returns a ResultVideo holding the video's width, height, rotation and the resolved source
     * string, or null if opening the source, reading the metadata or parsing it throws.
     */
    public static ResultVideo loadVideoInfo(Context context, String uri) {
        AssetFileDescriptor afd = null;
        ResultVideo resultVideo;
        //------初始化获取media metadata 对象--------
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // Both "moment_v1/..." and "moment/demo/..." paths from createModuleInfo match this
            // prefix, so they are opened as assets rather than downloaded.
            if (uri.startsWith("moment")) {
                afd = context.getAssets().openFd(uri);
                long length = afd.getDeclaredLength();
                // A negative declared length means the asset's extent is unknown, so the whole
                // descriptor is used. Otherwise the offset and length are passed because an asset
                // descriptor can point at a slice inside a larger file.
                if (length < 0) {
                    mmr.setDataSource(afd.getFileDescriptor());
                } else {
                    mmr.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), length);
                }
            } else {
                // The reassigned string is the one stored in the ResultVideo, so callers get the
                // path returned by downloadFile rather than the string they passed in.
                uri = UiAudioHelper.getInstance().downloadFile(context, uri);
                mmr.setDataSource(context, Uri.parse(uri));
            }
            String widthInfo = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightInfo = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String orientation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // extractMetadata gives null for a missing key, and Integer.parseInt(null) throws
            // NumberFormatException. For example, a clip with no rotation tag lands in the catch
            // block and the method returns null.
            int width = Integer.parseInt(widthInfo);
            int height = Integer.parseInt(heightInfo);
            int videoOrientation = Integer.parseInt(orientation);
            PlatformAdapter.logIfEnabled("videoPlayLog", String.format("readVideoInfo: %d : %d : %d", width
                    , height, videoOrientation), true);
            //------释放media retad----
            mmr.release();
            resultVideo = new ResultVideo(width, height, uri, videoOrientation);
            return resultVideo;
        } catch (Exception ignored) {
            // The release in the try block is skipped when an earlier step throws, so the
            // retriever is released here. A failure in that release is only printed.
            PlatformAdapter.logIfEnabled("videoPlayLog", " Exception : 获取视频信息异常 ：" + ignored.toString(), true);
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            //可能会有异常分支，导致文件资源没有被关闭
            if (null != afd) {
                // The finally block runs on the success path too, after the return value is
                // computed, so the asset descriptor is closed whether or not the metadata was
                // read.
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the try block threw.
        return null;
    }


    /**
     * Fills the title, description, cover, sample video and load type in separate switch passes,
     * then attaches the pattern type. Pattern types with no case get an empty title and
     * description, the inception cover, no video and the VIDEO load type.
     */
    public static MomentModuleInfo createModuleInfo(Context context, PatternType patternType) {
        String title;
        Resources resources = context.getResources();
        // The array is indexed up to 4, so it must hold at least five entries or the matching
        // cases throw ArrayIndexOutOfBoundsException.
        String[] strings = resources.getStringArray(R.array.moment_titles);
        switch (patternType) {
            case MOMENT_INCEPTION:
                title = (strings[0]);
                break;
            case MOMENT_HITCHCOCK:
                title = resources.getString(R.string.HH_Moment_AutoDollyZoom_Title);
                break;
            case MOMENT_SMART_INCEPTION:
                title = (strings[1]);
                break;
            case MOMENT_SMART_HITCHCOCK:
                title = (strings[2]);
                break;
            case FANTASY_ROTATE:
                title = (strings[3]);
                break;
            case MOBILE_DELAY:
                title = (strings[4]);
                break;
            case PANORAMIC:
                title = resources.getString(R.string.HH_Moment_Pano_Title);
                break;
            case MOMENT_TRAVEL:
                title = resources.getString(R.string.HH_Moment_Travel_Title);
                break;
            case MOMENT_SEASIDE:
                title = resources.getString(R.string.HH_Moment_SeasideRelaxation_Title);
                break;
            case MOMENT_NIGHT_RAIN:
                title = resources.getString(R.string.HH_Moment_RainyNight_Title);
                break;
            case MOMENT_CONTROL_RAIN:
                title = resources.getString(R.string.HH_Moment_ControlWaterDroplets_Title);
                break;
            case MOMENT_CLASSIC_MOVIE:
                title = resources.getString(R.string.HH_Moment_RetroStyleFilm_Title);
                break;
            case MOMENT_SMART_INCEPTION_SPACE:
                title = "智能盗梦空间";
                break;
            case MOMENT_MAGIC_CLONE_VIDEO:
                title = resources.getString(R.string.moment_magic_clone_video);
                break;
            default:
                title = "";
                break;
        }


        String desc;
        Resources resources1 = context.getResources();
        // Like the title array, this array is read at indices 0 to 4 and must hold at least five
        // entries.
        String[] strings1 = resources1.getStringArray(R.array.moment_contents);
        switch (patternType) {
            case MOMENT_INCEPTION:
                desc = strings1[0];
                break;
            case MOMENT_HITCHCOCK:
                desc = strings1[1];
                break;
            case MOMENT_SMART_INCEPTION:
                desc = strings1[1];
                break;
            case MOMENT_SMART_HITCHCOCK:
                desc = strings1[2];
                break;
            case FANTASY_ROTATE:
                desc = strings1[3];
                break;
            case MOBILE_DELAY:
                desc = strings1[4];
                break;
            case PANORAMIC:
                desc = resources1.getString(R.string.HH_Moment_Pano_Description);
                break;
            case MOMENT_TRAVEL:
                desc = resources1.getString(R.string.HH_Moment_Travel_Des);
                break;
            case MOMENT_SEASIDE:
                desc = resources1.getString(R.string.HH_Moment_SeasideRelaxation_Des);
                break;
            case MOMENT_NIGHT_RAIN:
                desc = resources1.getString(R.string.HH_Moment_RainyNight_Des);
                break;
            case MOMENT_CONTROL_RAIN:
                desc = resources1.getString(R.string.HH_Moment_ControlWaterDroplets_Des);
                break;
            case MOMENT_CLASSIC_MOVIE:
                desc = resources1.getString(R.string.HH_Moment_RetroStyleFilm_Des);
                break;
            case MOMENT_SMART_INCEPTION_SPACE:
                desc = "智能盗梦空间描述";
                break;
            case MOMENT_MAGIC_CLONE_VIDEO:
                desc = resources1.getString(R.string.moment_magic_clone_video);
                break;
            default:
                desc = "";
                break;
        }


        // The initial value also serves MOMENT_INCEPTION and any pattern that falls into default,
        // since neither reassigns it.
        int imageRes = R.mipmap.ic_moment_cover_inception;
        switch (patternType) {
            case MOMENT_INCEPTION:
                break;
            case MOMENT_HITCHCOCK:
                imageRes = R.mipmap.icon_moent_smart_hitchcock;
                break;
            case MOMENT_SMART_INCEPTION:
                imageRes = R.mipmap.ic_moment_cover_dollyzoom;
                break;
            case MOMENT_SMART_HITCHCOCK:
                imageRes = R.mipmap.dreamspincover;
                break;
            case FANTASY_ROTATE:
                imageRes = R.mipmap.ic_moment_cover_timelapse;
                break;
            case MOBILE_DELAY:
                imageRes = R.mipmap.panoramiccover;
                break;
            case PANORAMIC:
            case MOMENT_MAGIC_CLONE_VIDEO:
                imageRes = R.mipmap.ic_mofafenshen;
                break;
            case MOMENT_TRAVEL:
                imageRes = R.mipmap.ic_travel;
                break;
            case MOMENT_SEASIDE:
                imageRes = R.mipmap.ic_seaside;
                break;
            case MOMENT_NIGHT_RAIN:
                imageRes = R.mipmap.ic_night_rain;
                break;
            case MOMENT_CONTROL_RAIN:
                imageRes = R.mipmap.ic_rain_controll;
                break;
            case MOMENT_CLASSIC_MOVIE:
                imageRes = R.mipmap.ic_classic_movie;
                break;
            case MOMENT_SMART_INCEPTION_SPACE:
                imageRes = R.mipmap.icon_moent_smart_hitchcock;
                break;
            default:
                break;
        }

        // The string "null" marks patterns with no sample video. PANORAMIC and
        // MOMENT_SMART_INCEPTION_SPACE keep it, and default, which includes
        // MOMENT_MAGIC_CLONE_VIDEO, sets it to an empty string. Both values skip loading below.
        String videoPath = "null";
        switch (patternType) {
            case MOMENT_INCEPTION:
                videoPath = "moment_v1/HH_Moment_Video_Inception.mp4";
                break;
            case MOMENT_HITCHCOCK:
                videoPath = "moment_v1/HH_Moment_Video_AutoDollyZoom_Wide.mp4";
                break;
            case MOMENT_SMART_INCEPTION:
                videoPath = "moment_v1/HH_Moment_Video_DollyZoom.mp4";
                break;
            case MOMENT_SMART_HITCHCOCK:
                videoPath = "moment_v1/HH_Moment_Video_DreamSpin.mp4";
                break;
            case FANTASY_ROTATE:
                videoPath = "moment_v1/HH_Moment_Video_Timelapse.mp4";
                break;
            case MOBILE_DELAY:
                videoPath = "moment_v1/HH_Moment_Video_Panoramic.mp4";
                break;
            case PANORAMIC:
            case MOMENT_SMART_INCEPTION_SPACE:
                break;
            case MOMENT_TRAVEL:
                // On Android File.separator is "/", giving
                // "moment/demo/HH_Moment_Video_Travel.mp4", which still starts with "moment" and
                // so is read as an asset.
                videoPath = "moment/demo" + File.separator + "HH_Moment_Video_Travel.mp4";
                break;
            case MOMENT_SEASIDE:
                videoPath = "moment/demo" + File.separator + "HH_Moment_Video_SeasideRelaxation.mp4";
                break;
            case MOMENT_NIGHT_RAIN:
                videoPath = "moment/demo" + File.separator + "HH_Moment_Video_RainyNight.mp4";
                break;
            case MOMENT_CONTROL_RAIN:
                videoPath = "moment/demo" + File.separator + "HH_Moment_Video_ControlWaterDroplets.mp4";
                break;
            case MOMENT_CLASSIC_MOVIE:
                videoPath = "moment/demo" + File.separator + "HH_Moment_Video_RetroStyleFilm.mp4";
                break;
            default:
                videoPath = "";
                break;
        }
        // MOMENT_TRAVEL, for example, yields a non-empty path and triggers metadata reading.
        // PANORAMIC keeps "null" and gets a null video without touching the retriever.
        ResultVideo resultVideo = TextUtils.isEmpty(videoPath) || videoPath.equals("null") ? null :
                loadVideoInfo(context, videoPath);
        // The two image-cover modes use IMAGE and the smart inception space mode uses OTHER_VIEW.
        // Every other pattern, including unlisted ones, stays VIDEO.
        MomentModuleInfo.LoadType loadType = MomentModuleInfo.LoadType.VIDEO;
        switch (patternType) {
            case PANORAMIC:
            case MOMENT_MAGIC_CLONE_VIDEO:
                loadType = MomentModuleInfo.LoadType.IMAGE;
                break;
            case MOMENT_SMART_INCEPTION_SPACE:
                loadType = MomentModuleInfo.LoadType.OTHER_VIEW;
                break;
            default:
                break;
        }
        MomentModuleInfo info = new MomentModuleInfo(title, desc, imageRes, resultVideo, loadType);
        // The constructor takes no pattern type, so it is set afterwards for consumers of the
        // returned info.
        info.setPatternType(patternType);
        return info;
    }
}
