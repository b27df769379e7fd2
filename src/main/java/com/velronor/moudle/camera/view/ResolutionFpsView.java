/*
 * Shows two selection grids for video capture: one of resolutions and one of frame rates, or of
 * timelapse speeds, for the chosen resolution. A loader turns a CustomSize list into a
 * deduplicated resolution list and three per-height buckets (720, 1080, 2160). A selection method
 * then copies one bucket into fpsInfoList and sets the checked flags. The adapters are given these
 * list objects in initViews, so every method changes them in place and then calls
 * notifyDataSetChanged. The constructors must run initViews first, and a loader must run before
 * any selection method, because selection reads the buckets the loader fills.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.ArraySet;
import android.util.AttributeSet;
import android.util.Size;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.FpsInfo;
import com.velronor.moudle.camera.bean.ResolutionInfo;
import com.calvetec.camera2.bean.CustomSize;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import adapter.FpsInfoAdapter;
import adapter.ScreenPhoneAdapter;
import app.comparators.SortComparator;
import remote.device.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分辨率选择界面
 */
public class ResolutionFpsView extends RelativeLayout {

    /**
     * Used both as the start index of the loops and as the slot where the spacing decoration sits
     * in each RecyclerView.
     */
    public static final int DEFAULT_INDEX = 0;
    public final Context context;
    public RecyclerView screenPhoneList;
    public TextView screenFrameTitle;
    public RecyclerView screenFrameList;
    public int itemSpacing;
    /**
     * Used only in speed mode, where each value becomes a label with an "x" suffix, for example 5
     * becomes "5x".
     */
    public final int[] fpsValues = new int[]{5, 10, 15, 30};
    /**
     * The adapter shows this list directly. It is refilled from a bucket by the selection methods,
     * and loadResolutionFps never rebuilds it.
     */
    public final ArrayList<FpsInfo> fpsInfoList = new ArrayList<>();
    public final ArrayList<ResolutionInfo> resolutionInfoList = new ArrayList<>();
    /**
     * These buckets hold the FpsInfo entries for exactly 1280x720, 1920x1080 and 3840x2160. addAll
     * copies references, so checked flags set through fpsInfoList also stay on the bucket entries.
     */
    public final ArrayList<FpsInfo> fpsList720 = new ArrayList<>();
    public final ArrayList<FpsInfo> fpsList1080 = new ArrayList<>();
    public final ArrayList<FpsInfo> fpsList2160 = new ArrayList<>();
    /**
     * Both counts start at 0, and every count setCurCustomSize computes is at least 1. Its first
     * call therefore always applies span counts and rebuilds the decorations.
     */
    public int resolutionSpanCount = 0;
    public int fpsSpanCount = 0;
    public FpsInfoAdapter fpsAdapter;
    public ScreenPhoneAdapter resolutionAdapter;
    public ResolutionFpsListener screenPhoneListener;
    /**
     * Both fields are set only in setCurrentResolutionSpeed. The other selection methods leave
     * them unchanged.
     */
    public FpsInfo selectedFpsInfo = null;
    public ResolutionInfo selectedResolutionInfo = null;
    public int reserved = 0;

    /**
     * Each constructor stores the context before initViews, because initViews passes it to
     * UiAudioHelper.
     */
    public ResolutionFpsView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ResolutionFpsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ResolutionFpsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Returns the last entry whose fps equals the given fps, or null when none matches or the list is empty.
     */
    public static FpsInfo findFpsInfo(int fps, List<FpsInfo> list) {
        FpsInfo fpsInfo = null;
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getFps() == fps) {
                fpsInfo = list.get(index);
            }
        }
        return fpsInfo;
    }

    /**
     * Picks the bucket by height alone, so 1440x1080 maps to fpsList1080. Any other height, such
     * as 1440, falls back to fpsList720.
     */
    public final List<FpsInfo> getFpsListFor(ResolutionInfo resolutionInfo) {
        return resolutionInfo.getSize().getHeight() == 720 ? fpsList720 : resolutionInfo.getSize().getHeight() == 1080 ? fpsList1080 : resolutionInfo.getSize().getHeight() == 2160 ? fpsList2160 : fpsList720;
    }

    /**
     * Labels height 2160 as "4K" and any other height as the height plus "P", for example 1080
     * gives "1080P". New entries start unchecked.
     */
    public static ResolutionInfo createResolutionInfo(int width, int height) {
        ResolutionInfo info = new ResolutionInfo();
        info.setSize(new Size(width, height));
        info.initDefaults();
        info.setLabel(height == 2160 ? "4K" : height + "P");
        info.setChecked(false);
        return info;
    }

    public final void initViews() {
        inflate(getContext(), R.layout.layout_screen_phone, this);
        RelativeLayout rlMain = findViewById(R.id.rl_main);
        TextView tvScreenPhone = findViewById(R.id.tv_screen_phone);
        screenPhoneList = findViewById(R.id.rv_screen_phone);

        //帧率列表
        screenFrameTitle = findViewById(R.id.tv_screen_frame);
        screenFrameList = findViewById(R.id.rv_screen_frame);

        RelativeLayout layoutScreenPhone = findViewById(R.id.layout_screen_phone);
        RelativeLayout layoutPatternScreenPhone = findViewById(R.id.layout_pattern_screen_phone);
        RelativeLayout layoutItemScreenPhone = findViewById(R.id.layout_item_screen_phone);
        UiAudioHelper.getInstance().getScreenHeight(context);
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.dp_8);

        fpsAdapter = new FpsInfoAdapter();
        new ArrayList<>();
        fpsAdapter.items = fpsInfoList;
        fpsAdapter.fpsView = this;
        // Inserted at index 0 so that setCurCustomSize can later replace it with
        // removeItemDecorationAt(0). The initial spans here are 2 for frame rates and 3 for
        // resolutions.
        screenFrameList.addItemDecoration(new GridSpacingDecoration(2, itemSpacing, 1), 0);
        screenFrameList.setAdapter(fpsAdapter);

        resolutionAdapter = new ScreenPhoneAdapter();
        new ArrayList<>();
        resolutionAdapter.items = resolutionInfoList;
        resolutionAdapter.fpsView = this;
        screenPhoneList.addItemDecoration(new GridSpacingDecoration(3, itemSpacing, 1), 0);
        screenPhoneList.setAdapter(resolutionAdapter);
    }

    /**
     * 分辨率 + 帧率
     */
    public final void loadResolutionFps(ArrayList<CustomSize> arrayList) {
        a4_2.n("ResolutionFpsView",
                "loadResolutionFps: customSizeList = " + arrayList);
        // Clears the buckets and the resolution list first, so calling this again replaces the
        // data instead of adding to it.
        fpsList720.clear();
        fpsList1080.clear();
        fpsList2160.clear();
        resolutionInfoList.clear();
        ArraySet<Size> sizeArraySet = new ArraySet<>();
        // A size gets a bucket entry only when both dimensions match a standard size exactly.
        // Every distinct size still gets a resolution entry, and the ArraySet drops repeats
        // because Size equality compares width and height.
        for (CustomSize customSize : arrayList) {
            Size size = customSize.getSize();
            if (size.getWidth() == 3840 && size.getHeight() == 2160) {
                fpsList2160.add(FpsInfo.fromCustomSize(customSize));
            } else if (size.getWidth() == 1920 && size.getHeight() == 1080) {
                fpsList1080.add(FpsInfo.fromCustomSize(customSize));
            } else if (size.getWidth() == 1280 && size.getHeight() == 720) {
                fpsList720.add(FpsInfo.fromCustomSize(customSize));
            }
            if (!sizeArraySet.contains(size)) {
                sizeArraySet.add(size);
                resolutionInfoList.add(createResolutionInfo(size.getWidth(), size.getHeight()));
            }
        }
        // The resolution grid is sorted here. The speed loader below does not sort it.
        Collections.sort(resolutionInfoList, new SortComparator(5));
        a4_2.n("ResolutionFpsView",
                "loadResolutionFps: mVideoFpsInfoList = " + fpsInfoList);
        a4_2.n("ResolutionFpsView",
                "loadResolutionFps: mVideoResolutionInfoList = " + resolutionInfoList);
        // fpsInfoList is not refilled here, so the frame-rate grid keeps its old rows until a
        // selection method runs.
        fpsAdapter.notifyDataSetChanged();
        resolutionAdapter.notifyDataSetChanged();
    }

    /**
     * 分辨率 + 快门速度，超级延时 fps 字段作为shutter速度使用
     */
    public final void loadResolutionSpeed(ArrayList<CustomSize> arrayList) {
        a4_2.n("ResolutionFpsView",
                "loadResolutionSpeed: E customSizeList = " + arrayList);
        // Resolutions are collected first so that each size appears once, in the set's iteration
        // order.
        ArraySet<Size> sizeArraySet = new ArraySet<>();
        for (CustomSize customSize : arrayList) {
            Size size = customSize.getSize();
            sizeArraySet.add(size);
        }
        //分辨率
        screenFrameTitle.setText(R.string.HH_Camera_Timelapse_Shutter);
        resolutionInfoList.clear();
        for (Size size : sizeArraySet) {
            resolutionInfoList.add(createResolutionInfo(size.getWidth(), size.getHeight()));
        }

        //速度
        fpsList720.clear();
        fpsList1080.clear();
        fpsList2160.clear();
        // Each standard bucket gets the fixed speeds once, because the isEmpty check skips a
        // bucket already filled. For example, two 1920x1080 entries still give fpsList1080 four
        // items: 5x, 10x, 15x and 30x. Nonstandard sizes get no bucket.
        for (CustomSize customSize : arrayList) {
            Size size = customSize.getSize();
            List<FpsInfo> list = null;
            if (size.getWidth() == 3840 && size.getHeight() == 2160) {
                list = fpsList2160;
            } else if (size.getWidth() == 1920 && size.getHeight() == 1080) {
                list = fpsList1080;
            } else if (size.getWidth() == 1280 && size.getHeight() == 720) {
                list = fpsList720;
            }
            if (list == null || !list.isEmpty()) {
                continue;
            }
            for (int fpsValue : fpsValues) {
                list.add(new FpsInfo(fpsValue + "x", fpsValue));
            }
        }

        fpsAdapter.notifyDataSetChanged();
        resolutionAdapter.notifyDataSetChanged();
        a4_2.n("ResolutionFpsView",
                "loadResolutionSpeed: X mVideoResolutionInfoList = " + resolutionInfoList);
    }

    public final void refreshUIFps(int fps) {
        a4_2.n("ResolutionFpsView", "refreshUIFps: E");
        // Marks checked exactly the entries whose value equals fps and unchecks the rest.
        for (int index = DEFAULT_INDEX; index < fpsInfoList.size(); index++) {
            fpsInfoList.get(index).setChecked(fpsInfoList.get(index).getFps() == fps);
        }
        fpsAdapter.notifyDataSetChanged();
        a4_2.n("ResolutionFpsView", "refreshUIFps: X");
    }

    public final void refreshUIScreenPhoneList(ResolutionInfo resolutionInfo, FpsInfo fpsInfo) {
        a4_2.n("ResolutionFpsView",
                "refreshUIScreenPhoneList: E screenPhoneSizeInfo = " +
                        resolutionInfo + "; fpsInfo = " + fpsInfo);
        // Resolutions are matched by height only, so every entry sharing the height is checked,
        // for example both 1920x1080 and 1440x1080.
        int height = resolutionInfo.getSize().getHeight();
        for (int i = DEFAULT_INDEX; i < resolutionInfoList.size(); i++) {
            resolutionInfoList.get(i).setChecked(resolutionInfoList.get(i).getSize().getHeight() == height);
        }
        resolutionAdapter.notifyDataSetChanged();
        fpsInfoList.clear();
        // The bucket comes from getFpsListFor, so an unknown height shows the 720 list. Entries
        // are matched with equals, not by comparing fps values.
        fpsInfoList.addAll(getFpsListFor(resolutionInfo));
        for (int index = DEFAULT_INDEX; index < fpsInfoList.size(); index++) {
            if (fpsInfo.equals(fpsInfoList.get(index))) {
                fpsInfoList.get(index).setChecked(true);
            } else {
                fpsInfoList.get(index).setChecked(false);
            }
        }
        fpsAdapter.notifyDataSetChanged();
        a4_2.n("ResolutionFpsView",
                "refreshUIScreenPhoneList: X mVideoFpsInfoList = " + fpsInfoList);
    }

    public final void setCurrentResolutionSpeed(CustomSize customSize, int speed) {
        a4_2.n("ResolutionFpsView",
                "setCurrentResolutionSpeed: E size = " + customSize + "; speed = " + speed);
        // The resolution is matched on both dimensions, and selectedResolutionInfo ends up as the
        // last matching entry.
        int height = customSize.getHeight();
        for (ResolutionInfo resolutionInfo : resolutionInfoList) {
            Size size = resolutionInfo.getSize();
            if (size.getWidth() == customSize.getWidth() &&
                    size.getHeight() == customSize.getHeight()) {
                resolutionInfo.setChecked(true);
                selectedResolutionInfo = resolutionInfo;
            } else {
                resolutionInfo.setChecked(false);
            }
        }
        resolutionAdapter.notifyDataSetChanged();
        fpsInfoList.clear();
        // Unlike getFpsListFor, this branch has no fallback. A height other than 720, 1080 or 2160
        // leaves fpsInfoList empty.
        if (height != 720) {
            if (height != 1080) {
                if (height == 2160) {
                    fpsInfoList.addAll(fpsList2160);
                }
            } else {
                fpsInfoList.addAll(fpsList1080);
            }
        } else {
            fpsInfoList.addAll(fpsList720);
        }
        // In speed mode the fps field holds the multiplier, so a speed of 15 checks the "15x"
        // entry.
        for (FpsInfo fpsInfo : fpsInfoList) {
            if (fpsInfo.getFps() == speed) {
                fpsInfo.setChecked(true);
                // If no entry matches speed, selectedFpsInfo keeps its old value.
                selectedFpsInfo = fpsInfo;
            } else {
                fpsInfo.setChecked(false);
            }
        }
        fpsAdapter.notifyDataSetChanged();
        a4_2.n("ResolutionFpsView", "setCurrentResolutionSpeed: X");
    }

    public void setCurCustomSize(CustomSize customSize) {
        a4_2.n("ResolutionFpsView",
                "setCurCustomSize: E customSize = " + customSize);
        // Every resolution is unchecked first. Only an exact width and height match is checked and
        // loads its bucket, and the entries whose fps equals the size's upper fps are checked.
        fpsInfoList.clear();
        for (ResolutionInfo resolutionInfo : resolutionInfoList) {
            Size size = resolutionInfo.getSize();
            resolutionInfo.setChecked(false);
            if (customSize.getWidth() == size.getWidth() && customSize.getHeight() == size.getHeight
                    ()) {
                resolutionInfo.setChecked(true);
                if (size.getWidth() == 3840 && size.getHeight() == 2160) {
                    fpsInfoList.addAll(fpsList2160);
                } else if (size.getWidth() == 1920 && size.getHeight() == 1080) {
                    fpsInfoList.addAll(fpsList1080);
                } else if (size.getWidth() == 1280 && size.getHeight() == 720) {
                    fpsInfoList.addAll(fpsList720);
                }
                for (FpsInfo fpsInfo : fpsInfoList) {
                    fpsInfo.setChecked(false);
                    if (fpsInfo.getFps() == customSize.getUpperFps()) {
                        fpsInfo.setChecked(true);
                    }
                }
            }
        }
        // When no standard resolution matched, the 720 bucket is shown as a fallback, with its
        // checked flags unchanged.
        if (fpsInfoList.isEmpty()) {
            fpsInfoList.addAll(fpsList720);
        }

        // Resolution columns follow the item count: 1 gives 1, 2 gives 2, and 0 or 3 or more gives
        // 3 through the default case. The frame-rate grid uses 1 column for at most one item and 2
        // otherwise.
        int resolutionSpanCount = 1;
        switch (resolutionInfoList.size()) {
            case 1:
                resolutionSpanCount = 1;
                break;
            case 2:
                resolutionSpanCount = 2;
                break;
            default:
                resolutionSpanCount = 3;
                break;
        }
        int fpsSpanCount = 1;
        if (fpsInfoList.size() > 1) {
            fpsSpanCount = 2;
        }
        a4_2.n("ResolutionFpsView",
                "updateSpanCount: resolutionSpanCount = " + resolutionSpanCount +
                        ", fpsSpanCount = " + fpsSpanCount);
        // Only a changed count touches the grid. The decoration at index 0 is the one inserted
        // earlier, and replacing it keeps its spacing in step with the new span count.
        if (this.resolutionSpanCount != resolutionSpanCount) {
            this.resolutionSpanCount = resolutionSpanCount;
            GridLayoutManager layoutManager =
                    (GridLayoutManager) screenPhoneList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setSpanCount(this.resolutionSpanCount);
            }
            if (screenPhoneList.getItemDecorationCount() > 0) {
                screenPhoneList.removeItemDecorationAt(DEFAULT_INDEX);
            }
            screenPhoneList.addItemDecoration(new GridSpacingDecoration(this.resolutionSpanCount
                    , itemSpacing, 1), DEFAULT_INDEX);
        }
        if (this.fpsSpanCount != fpsSpanCount) {
            this.fpsSpanCount = fpsSpanCount;
            GridLayoutManager layoutManager =
                    (GridLayoutManager) screenFrameList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setSpanCount(this.fpsSpanCount);
            }
            if (screenFrameList.getItemDecorationCount() > 0) {
                screenFrameList.removeItemDecorationAt(DEFAULT_INDEX);
            }
            screenFrameList.addItemDecoration(new GridSpacingDecoration(this.fpsSpanCount,
                    itemSpacing, 1), DEFAULT_INDEX);
        }
        fpsAdapter.notifyDataSetChanged();
        resolutionAdapter.notifyDataSetChanged();
        a4_2.n("ResolutionFpsView", "setCurCustomSize: X");
    }

    public void setScreenPhoneLayoutListener(ResolutionFpsListener screenPhoneLayoutListener) {
        this.screenPhoneListener = screenPhoneLayoutListener;
    }
}
