/*
 * Static helpers that assemble recording presets for each PatternType: a background audio file, a
 * table of InceptionBean motion parameters keyed by direction, and the list of RecordItems for a
 * recording. createRecordItems calls getAudioFile for the same pattern, builds one RecordItem from
 * a speed data array and a duration, and attaches a BGAudioInfo only when the audio file was
 * obtained. getAudioFile maps patterns to asset-relative names and resolves them through
 * UiAudioHelper's downloadToCache. getInceptionBean picks one entry from a map rebuilt on every
 * call, so each returned bean is a new object not shared with earlier callers.
 */
package app.media4;

import android.content.Context;
import android.text.TextUtils;

import com.velronor.moudle.camera.bean.InceptionBean;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.bean.RecordItem;
import com.calvetec.hohempro.baselib.bean.BGAudioInfo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import logging.PlatformAdapter;

import androidx.recyclerview.widget.o_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class MomentRecords {

    /**
     * Returns the cached audio file for the pattern, or null when the pattern has no mapped name
     * or when resolving it throws.
     */
    public static File getAudioFile(Context context, PatternType patternType) {
        String fileName = null;
        switch (patternType) {
            // The inception and smart inception modes share one audio asset. Patterns such as
            // MOMENT_TRAVEL hit default and get no file.
            case MOMENT_INCEPTION:
            case MOMENT_SMART_INCEPTION:
                fileName = "moment_v1/inceptionaudio.aac";
                break;
            case MOMENT_HITCHCOCK:
                fileName = "moment_v1/dollyzoomaudio.aac";
                break;
            case MOMENT_SMART_HITCHCOCK:
                fileName = "moment_v1/smarthitchcock.aac";
                break;
            case FANTASY_ROTATE:
                fileName = "moment_v1/dreamspin.aac";
                break;
            case MOBILE_DELAY:
                fileName = "moment_v1/timelapsevideo.aac";
                break;
            case PANORAMIC:
                fileName = "moment_v1/panoramic.aac";
                break;
            default:
                break;
        }
        File file = null;
        // TextUtils.isEmpty also covers the null left by default, so unmapped patterns never reach
        // the helper.
        if (!TextUtils.isEmpty(fileName)) {
            try {
                // The name is replaced by the string downloadToCache returns, and the File is
                // built from that. An exception here leaves file null.
                fileName = UiAudioHelper.getInstance().downloadToCache(context, fileName);
                file = new File(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * The orientation only matters when it is 270. For example, orientation 90 with filter 270
     * gives H_270, orientation 270 with filter 180 gives V_180, and any other filter value, such
     * as 90, falls back to V_180.
     */
    public static InceptionBean getInceptionBean(int orientation, int filter) {
        InceptionBean bean;
        if (orientation == 270 && filter == 180) {
            bean = buildInceptionBeans().get(InceptionBean.Direction.V_180);
        } else if (orientation == 270 && filter == 270) {
            bean = buildInceptionBeans().get(InceptionBean.Direction.V_270);
        } else if (filter == 180) {
            bean = buildInceptionBeans().get(InceptionBean.Direction.H_180);
        } else if (filter == 270) {
            bean = buildInceptionBeans().get(InceptionBean.Direction.H_270);
        } else {
            bean = buildInceptionBeans().get(InceptionBean.Direction.V_180);
        }
        return bean;
    }

    /**
     * Builds four beans, one per direction, with new objects on every call. H_180 runs for 1450 *
     * 10 = 14500 ms, while the other three use 15000 ms.
     */
    public static HashMap<InceptionBean.Direction, InceptionBean> buildInceptionBeans() {
        HashMap<InceptionBean.Direction, InceptionBean> contents = new HashMap<>();
        InceptionBean.Direction h_180 = InceptionBean.Direction.H_180;
        InceptionBean inceptionBean = new InceptionBean();
        ArrayList<Long> restortionTimes = new ArrayList<>();
        inceptionBean.setDirection(h_180);
        inceptionBean.resetStartRestorationDelayMillis();
        inceptionBean.setGoBorderDelayMillis(2400);
        inceptionBean.setGoBorderSpeed(-200);
        inceptionBean.setRunTimeMillis(1450 * 10);
        inceptionBean.setStopRunTimeMillis(200);
        inceptionBean.setRotaryTimeMillis(1300);
        inceptionBean.setStopTimeZeroMillis(200);
        inceptionBean.setRunSpeed(82);
        inceptionBean.setStopBackSpeed(-500);
        // H_180, H_270 and V_270 get three restoration times (1500, 3000, 3500), while V_180 gets
        // only the first two.
        restortionTimes.add(new Long(1500));
        restortionTimes.add(new Long(3000));
        restortionTimes.add(new Long(3500));
        inceptionBean.setRestortionTimes(restortionTimes);
        contents.put(h_180, inceptionBean);

        InceptionBean.Direction v_180 = InceptionBean.Direction.V_180;
        InceptionBean inceptionBean2 = new InceptionBean();
        ArrayList<Long> restortionTimes2 = new ArrayList<>();
        inceptionBean2.setDirection(v_180);
        inceptionBean2.resetStartRestorationDelayMillis();
        inceptionBean2.setGoBorderDelayMillis(2900);
        inceptionBean2.setGoBorderSpeed(-340);
        inceptionBean2.setRunSpeed(82);
        inceptionBean2.setRunTimeMillis(1500 * 10); //15秒
        inceptionBean2.setStopRunTimeMillis(100);
        // V_180 zeroes the rotary time, the stop time and the stop-back speed, unlike the other
        // three directions.
        inceptionBean2.setRotaryTimeMillis(0);
        inceptionBean2.setStopTimeZeroMillis(0);
        inceptionBean2.setStopBackSpeed(0);
        restortionTimes2.add(new Long(1500));
        restortionTimes2.add(new Long(3000));
        inceptionBean2.setRestortionTimes(restortionTimes2);
        contents.put(v_180, inceptionBean2);

        InceptionBean.Direction h_270 = InceptionBean.Direction.H_270;
        InceptionBean inceptionBean3 = new InceptionBean();
        ArrayList<Long> restortionTimes3 = new ArrayList<>();

        inceptionBean3.setDirection(h_270);
        inceptionBean3.resetStartRestorationDelayMillis();
        inceptionBean3.setGoBorderDelayMillis(2300);
        inceptionBean3.setGoBorderSpeed(-200);
        inceptionBean3.setRunTimeMillis(1500 * 10);//15秒
        inceptionBean3.setStopRunTimeMillis(0);
        inceptionBean3.setRotaryTimeMillis(2000);
        inceptionBean3.setStopTimeZeroMillis(0);
        inceptionBean3.setRunSpeed(110);
        inceptionBean3.setStopBackSpeed(-500);

        restortionTimes3.add(new Long(1500));
        restortionTimes3.add(new Long(3000));
        restortionTimes3.add(new Long(3500));
        inceptionBean3.setRestortionTimes(restortionTimes3);
        contents.put(h_270, inceptionBean3);

        InceptionBean.Direction v_270 = InceptionBean.Direction.V_270;
        InceptionBean inceptionBean4 = new InceptionBean();
        ArrayList<Long> restortionTimes4 = new ArrayList<>();

        inceptionBean4.setDirection(v_270);
        inceptionBean4.resetStartRestorationDelayMillis();
        inceptionBean4.setGoBorderDelayMillis(3000);
        inceptionBean4.setGoBorderSpeed(-340);
        inceptionBean4.setRunTimeMillis(1500 * 10); //15秒
        inceptionBean4.setStopRunTimeMillis(0);
        inceptionBean4.setRotaryTimeMillis(1300);
        inceptionBean4.setStopTimeZeroMillis(0);
        inceptionBean4.setRunSpeed(110);
        inceptionBean4.setStopBackSpeed(-400);

        restortionTimes4.add(new Long(1500));
        restortionTimes4.add(new Long(3000));
        restortionTimes4.add(new Long(3500));
        inceptionBean4.setRestortionTimes(restortionTimes4);
        contents.put(v_270, inceptionBean4);
        return contents;
    }


    /**
     * Returns a one-item list for the six handled patterns and null for any other pattern, so
     * callers must check for null before iterating.
     */
    public static ArrayList<RecordItem> createRecordItems(Context context, PatternType patternType) {
        ArrayList<RecordItem> items = null;
        switch (patternType) {
            case MOMENT_INCEPTION:
                items = new ArrayList<>();
                // Variables declared in this case share the switch block's scope, which is why the
                // MOMENT_SMART_INCEPTION case below assigns text, file, arrays, item2 and
                // audioInfo without declaring them again.
                String text = "盗梦空间";
                File file = getAudioFile(context, PatternType.MOMENT_INCEPTION);
                byte[] arrays = o_2.w(82);
                // The duration of 15 passed here matches the play time of 15 set on the audio info
                // below.
                RecordItem item2 = new RecordItem(text, arrays, 15);
                BGAudioInfo audioInfo = new BGAudioInfo();
                if (file != null) {
                    audioInfo.setFilePath(file.getAbsolutePath());
                    audioInfo.setFileName(file.getName());
                }
                // The audio info is filled in even without a file, but it is attached to the item
                // only when the file exists, so a missing asset leaves the item with no audio.
                audioInfo.setPlayEndIndex(0);
                audioInfo.setPlayerStartIndex(0);
                audioInfo.setPlayTime(15);
                if (file != null) {
                    item2.setAudioInfo(audioInfo);
                }
                items.add(item2);
                break;
            //希区柯克
            case MOMENT_HITCHCOCK:
                items = new ArrayList<>();
                File file2 = getAudioFile(context, PatternType.MOMENT_HITCHCOCK);
                PlatformAdapter.getInstance();
                if (file2 != null) {
                    file2.getAbsolutePath();
                }
                // The speed data comes from ZoomTouchListener.buildSpeedData(-200), and the ratios
                // 0.1 and 0.4 are set on this item and on the smart variant.
                RecordItem item1 = new RecordItem("希区柯克", ZoomTouchListener.getInstance().buildSpeedData(-200), 15);
                item1.setStartRatio(0.1f);
                item1.setEndRatio(0.4f);
                BGAudioInfo audioInfo2 = new BGAudioInfo();
                audioInfo2.setPlayTime(15);
                audioInfo2.setPlayerStartIndex(0);
                if (file2 != null) {
                    audioInfo2.setFilePath(file2.getAbsolutePath());
                    audioInfo2.setFileName(file2.getName());
                    item1.setAudioInfo(audioInfo2);
                }
                items.add(item1);
                break;
            // Same construction as MOMENT_INCEPTION, including the speed value 82 and the
            // 15-second duration, with only the audio pattern differing.
            case MOMENT_SMART_INCEPTION:
                items = new ArrayList<>();
                text = "盗梦空间";
                file = getAudioFile(context, PatternType.MOMENT_SMART_INCEPTION);
                arrays = o_2.w(82);
                item2 = new RecordItem(text, arrays, 15);
                audioInfo = new BGAudioInfo();
                if (file != null) {
                    audioInfo.setFilePath(file.getAbsolutePath());
                    audioInfo.setFileName(file.getName());
                }
                audioInfo.setPlayEndIndex(0);
                audioInfo.setPlayerStartIndex(0);
                audioInfo.setPlayTime(15);
                if (file != null) {
                    item2.setAudioInfo(audioInfo);
                }
                items.add(item2);
                break;
            //智能希区柯克
            case MOMENT_SMART_HITCHCOCK:
                items = new ArrayList<>();
                File file3 = getAudioFile(context, PatternType.MOMENT_SMART_HITCHCOCK);
                PlatformAdapter.getInstance();
                if (file3 != null) {
                    file3.getAbsolutePath();
                }
                // The 30-second duration is paired with setPlayTime(30), the only preset here
                // longer than 15 seconds.
                RecordItem item3 = new RecordItem("智能希区柯克", ZoomTouchListener.getInstance().buildSpeedData(-200), 30);
                item3.setStartRatio(0.1f);
                item3.setEndRatio(0.4f);
                BGAudioInfo audioInfo3 = new BGAudioInfo();
                audioInfo3.setPlayTime(30);
                audioInfo3.setPlayerStartIndex(0);
                if (file3 != null) {
                    audioInfo3.setFilePath(file3.getAbsolutePath());
                    audioInfo3.setFileName(file3.getName());
                    item3.setAudioInfo(audioInfo3);
                }
                items.add(item3);
                break;
            case FANTASY_ROTATE:
                items = new ArrayList<>();
                text = "偷梦空间";
                File timeLpseFile = getAudioFile(context, PatternType.FANTASY_ROTATE);
                // Uses -100 where both inception cases use 82, with the same 15-second duration.
                arrays = o_2.w(-100);
                RecordItem item = new RecordItem(text, arrays, 15);
                BGAudioInfo audioInfo4 = new BGAudioInfo();
                if (timeLpseFile != null) {
                    audioInfo4.setFilePath(timeLpseFile.getAbsolutePath());
                    audioInfo4.setFileName(timeLpseFile.getName());
                }
                audioInfo4.setPlayEndIndex(0);
                audioInfo4.setPlayerStartIndex(0);
                audioInfo4.setPlayTime(15);
                if (timeLpseFile != null) {
                    item.setAudioInfo(audioInfo4);
                }
                items.add(item);
                break;
            //智能延时
            case MOBILE_DELAY:
                items = new ArrayList<>();
                File file4 = getAudioFile(context, PatternType.MOBILE_DELAY);
                // The speed data is built from the positive value 50, unlike the negative values
                // used by the other ZoomTouchListener presets.
                RecordItem item4 = new RecordItem("智能延时摄影", ZoomTouchListener.getInstance().buildSpeedData(50), 15);
                BGAudioInfo audioInfo5 = new BGAudioInfo();
                if (file4 != null) {
                    audioInfo5.setFilePath(file4.getAbsolutePath());
                    audioInfo5.setFileName(file4.getName());
                }
                audioInfo5.setPlayEndIndex(0);
                audioInfo5.setPlayerStartIndex(0);
                audioInfo5.setPlayTime(15);
                if (file4 != null) {
                    item4.setAudioInfo(audioInfo5);
                }
                items.add(item4);
                break;
            case PANORAMIC:
                items = new ArrayList<>();
                File file5 = getAudioFile(context, PatternType.PANORAMIC);
                // Uses buildPanSpeedData(-270, 0) instead of buildSpeedData, with a 14-second
                // duration that matches setPlayTime(14) below.
                RecordItem item5 = new RecordItem("全景环拍", ZoomTouchListener.getInstance().buildPanSpeedData(-270, 0), 14);
                BGAudioInfo audioInfo6 = new BGAudioInfo();
                if (file5 != null) {
                    audioInfo6.setFilePath(file5.getAbsolutePath());
                    audioInfo6.setFileName(file5.getName());
                }
                audioInfo6.setPlayEndIndex(0);
                audioInfo6.setPlayerStartIndex(0);
                audioInfo6.setPlayTime(14);
                if (file5 != null) {
                    item5.setAudioInfo(audioInfo6);
                }
                items.add(item5);
                break;
            default:
                break;
        }
        // Still null here for any pattern that reached default.
        return items;
    }


}
