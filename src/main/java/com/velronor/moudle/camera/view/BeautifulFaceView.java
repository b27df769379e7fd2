/*
 * Builds the beauty panel of the camera screen: a switch that turns two seek bars (big eye and
 * thin face) on or off, and a horizontal list of filters. On construction the view inflates its
 * layout, wires the switch and seek bars, applies the off state, and then builds the filters in
 * three steps. getFilterInfoArrayList supplies a fixed, ordered catalogue. getMagicStickInfoList
 * turns the first half of it into MagicStickInfo items behind one prepended entry. initViews keeps
 * six positions of that result and gives them new names, icons and types. filterList is the one
 * list the adapter shows, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MagicStickAdapter;
import adapter.MagicStickListener;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MagicStickInfo;
import com.calvetec.camera2.bean.FilterInfo;
import com.calvetec.camera2.bean.FilterType;
import db.UserDBManage;
import player.BeautifulFaceViewListener;

import java.util.ArrayList;
import java.util.List;
import androidx.activity.DispatchRunnable;

public class BeautifulFaceView extends RelativeLayout implements MagicStickListener, View.OnClickListener {
    /**
     * Assigned in each constructor before initViews runs, because setBeautyEnabled, called from
     * there, reads this field for preferences and drawables.
     */
    public final Context context;
    public SeekBar thinFaceSeekBar;
    public SeekBar bigEyeSeekBar;
    /**
     * Starts false, so the seek bars begin disabled; onClick flips it and applies the new value
     * through setBeautyEnabled.
     */
    public boolean beautyOn = false;
    public RecyclerView filterRecyclerView;
    public MagicStickAdapter filterAdapter;
    /**
     * Holds the ordinal of the last MagicStickInfo.Type passed to onMagicStickTypeChanged, not a
     * list position; it stays 0 until the first such call.
     */
    public int filterIndex = 0;
    /**
     * This same list instance is handed to the adapter in initViews, so it is filled in place, and
     * each change needs notifyDataSetChanged before the list redraws.
     */
    public final ArrayList<MagicStickInfo> filterList = new ArrayList<>();
    public ImageView ivSwitch;

    public BeautifulFaceViewListener getBeautifulFaceViewListener() {
        return null;
    }

    public void setBeautifulFaceViewListener(
            BeautifulFaceViewListener beautifulFaceViewListener) {
    }

    public BeautifulFaceView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public BeautifulFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public BeautifulFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    /**
     * Called from every constructor. It inflates into this view, so a second call would add a
     * second copy of the layout.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.layout_beautiful_face_view, this);
        TextView tvBeauty = findViewById(R.id.tv_beauty);
        RelativeLayout rlOpenBeautyHint = findViewById(R.id.rl_open_beauty_hint);
        TextView tvOpenBeauty = findViewById(R.id.tv_open_beauty);
        ivSwitch = findViewById(R.id.iv_switch);
        TextView tvThinFace = findViewById(R.id.tv_thin_face);
        thinFaceSeekBar = findViewById(R.id.sb_thin_face);
        TextView tvBigEye = findViewById(R.id.tv_big_eye);
        bigEyeSeekBar = findViewById(R.id.sb_big_eye);
        TextView tvFilter = findViewById(R.id.tv_filter);
        filterRecyclerView = findViewById(R.id.rv_filter);
        LinearLayout rlItemMain = findViewById(R.id.rl_item_main);
        // The adapter is built over filterList while it is still empty; the list is filled further
        // down.
        filterAdapter = new MagicStickAdapter(filterList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(layoutManager);
        filterRecyclerView.setAdapter(filterAdapter);
        // Gives the adapter a reference to this view, which implements MagicStickListener.
        filterAdapter.layout = this;
        filterAdapter.notifyDataSetChanged();
        ivSwitch.setOnClickListener(this);
        RelativeLayout rlMain = findViewById(R.id.rl_main);

        // Both bars share one listener class, told apart by the second argument: 0 goes with the
        // thin-face bar and 1 with the big-eye bar.
        thinFaceSeekBar.setOnSeekBarChangeListener(new BeautySeekBarListener(this, 0));
        bigEyeSeekBar.setOnSeekBarChangeListener(new BeautySeekBarListener(this, 1));

        // Applies the initial switch state (off) before the list is built, which disables both
        // bars and loads their saved progress.
        setBeautyEnabled(beautyOn);
        UserDBManage.getInstance();
        List<MagicStickInfo> magicStickInfoList = getMagicStickInfoList();
        filterList.clear();
        // getMagicStickInfoList always prepends one entry, so this test holds for any catalogue.
        // Position 0 is always kept below, which keeps filterList.get(0) in range.
        if (magicStickInfoList.size() > 0) {
            // Keep only the filters offered in the picker and give them their display names and icons
            List<MagicStickInfo> arrayList = new ArrayList<>();
            // Positions count that prepended entry, so position n is source entry n-1 of
            // getFilterInfoArrayList. Positions 0, 2, 9, 10, 12 and 17 are kept and renumbered 0 to
            // 5; every other position, the source's own NoFilter at 1 too, is dropped.
            for (int i = 0; i < magicStickInfoList.size(); i++) {
                // Entries are reused rather than rebuilt: the name, icon, index and Type are
                // overwritten on the object, while its FilterType stays the one
                // getMagicStickInfoList gave it.
                MagicStickInfo magicStickInfo = magicStickInfoList.get(i);
                if (i == 0) {
                    magicStickInfo.setIndex(0);
                    magicStickInfo.setName(context.getResources().getString(R.string.HH_Camera_Filter_None));
                    magicStickInfo.setIcon(R.mipmap.ic_filter_01);
                    arrayList.add(magicStickInfo);
                    // Setting the type after add still takes effect, because the list holds this
                    // same object.
                    magicStickInfo.setType(MagicStickInfo.Type.NONE);
                } else if (i == 2) {
                    magicStickInfo.setIndex(1);
                    magicStickInfo.setName(context.getResources().getString(R.string.HH_Camera_Filter_MeiYan));
                    magicStickInfo.setIcon(R.mipmap.ic_filter_07);
                    arrayList.add(magicStickInfo);
                    magicStickInfo.setType(MagicStickInfo.Type.BEAUTY);
                } else if (i == 9) {
                    magicStickInfo.setIndex(2);
                    magicStickInfo.setName(context.getResources().getString(R.string.HH_Camera_Filter_Sepia));
                    magicStickInfo.setIcon(R.mipmap.ic_filter_04);
                    arrayList.add(magicStickInfo);
                    magicStickInfo.setType(MagicStickInfo.Type.CLASSICAL);
                } else if (i == 10) {
                    magicStickInfo.setIndex(3);
                    magicStickInfo.setName(context.getResources().getString(R.string.HH_Camera_Filter_Grayscale));
                    magicStickInfo.setIcon(R.mipmap.ic_filter_06);
                    arrayList.add(magicStickInfo);
                    magicStickInfo.setType(MagicStickInfo.Type.GRAYSCALE);
                } else if (i == 12) {
                    magicStickInfo.setIndex(4);
                    magicStickInfo.setName(context.getResources().getString(R.string.HH_Camera_Filter_Sketch));
                    magicStickInfo.setIcon(R.mipmap.ic_filter_03);
                    arrayList.add(magicStickInfo);
                    magicStickInfo.setType(MagicStickInfo.Type.SKETCH);
                } else if (i == 17) {
                    magicStickInfo.setIndex(5);
                    magicStickInfo.setName(context.getResources().getString(R.string.HH_Camera_Filter_GaussianBlur));
                    magicStickInfo.setIcon(R.mipmap.ic_filter_05);
                    arrayList.add(magicStickInfo);
                    magicStickInfo.setType(MagicStickInfo.Type.BLUR);
                }
            }
            // arrayList is in ascending position order, so each item's index equals its place in
            // filterList: 0 for position 0, up to 5 for position 17.
            filterList.addAll(arrayList);
            filterAdapter.notifyDataSetChanged();
            // Clears the selection carried over from getMagicStickInfoList, where the catalogue's
            // first entry was marked, so that only the first item of filterList ends up selected.
            for (MagicStickInfo magicStickInfo : filterList) {
                magicStickInfo.setSelected(false);
            }
            filterList.get(0).setSelected(true);
            // Posting to the main looper defers the runnable until the main thread has finished
            // the message it is currently handling.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new DispatchRunnable(this, 14));
        }
    }

    /**
     * Applies a switch state to the controls: the enabled flag on both bars, the switch icon, the
     * saved progress, and the matching thumb and track drawables. Preferences are read on every
     * call, so each toggle resets both bars to the stored values, or to 50 when a key is absent.
     */
    public final void setBeautyEnabled(boolean enabled) {
        UserDBManage.getInstance();
        int currentFilterIndex = filterIndex;
        if (enabled) {
            if (currentFilterIndex == 0) {
                filterList.size();
            }
        }

        bigEyeSeekBar.setEnabled(enabled);
        thinFaceSeekBar.setEnabled(enabled);
        ivSwitch.setImageResource(enabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        SharedPreferences sp = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        // The values are stored as floats and truncated by the casts below, so a stored 62.9
        // becomes progress 62.
        float progress0 = sp.getFloat("BEAUTIFUL_BIG_EYE", 50);
        float progress1 = sp.getFloat("BEAUTIFUL_THIN_FACE", 50);
        bigEyeSeekBar.setProgress((int) progress0);
        thinFaceSeekBar.setProgress((int) progress1);

        // Enabled and disabled states use different thumb and track drawables, so the bars look
        // inactive while the switch is off.
        if (enabled) {
            bigEyeSeekBar.setThumb(context.getDrawable(R.drawable.ic_zoom_point));
            thinFaceSeekBar.setThumb(context.getDrawable(R.drawable.ic_zoom_point));
            bigEyeSeekBar.setProgressDrawable(context.getDrawable(R.drawable.bg_beautiful_seekbar_drawable));
            thinFaceSeekBar.setProgressDrawable(context.getDrawable(R.drawable.bg_beautiful_seekbar_drawable));
        } else {
            bigEyeSeekBar.setThumb(context.getDrawable(R.drawable.ic_zoom_point_disable));
            thinFaceSeekBar.setThumb(context.getDrawable(R.drawable.ic_zoom_point_disable));
            bigEyeSeekBar.setProgressDrawable(context.getDrawable(R.drawable.my_seekbar_disable));
            thinFaceSeekBar.setProgressDrawable(context.getDrawable(R.drawable.my_seekbar_disable));
        }
    }

    @Override
    public final void onMagicStickTypeChanged(MagicStickInfo.Type type) {
        // ordinal() follows the declaration order of MagicStickInfo.Type, so reordering that enum
        // changes the value stored here.
        filterIndex = type.ordinal();
    }

    @Override
    public final void onClick(View view) {
        // Within this class, only ivSwitch is given this click listener.
        if (view.getId() == R.id.iv_switch) {
            beautyOn = !beautyOn;
            setBeautyEnabled(beautyOn);
        }
    }

    /**
     * Maps 0 to 7 onto the eight icons ic_filter_01 to ic_filter_08; any other value, including a
     * negative one, falls back to ic_filter_01.
     */
    public static int getFilterIconRes(int i) {
        switch (i) {
            case 0:
                return R.mipmap.ic_filter_01;
            case 1:
                return R.mipmap.ic_filter_02;
            case 2:
                return R.mipmap.ic_filter_03;
            case 3:
                return R.mipmap.ic_filter_04;
            case 4:
                return R.mipmap.ic_filter_05;
            case 5:
                return R.mipmap.ic_filter_06;
            case 6:
                return R.mipmap.ic_filter_07;
            case 7:
                return R.mipmap.ic_filter_08;
            default:
                return R.mipmap.ic_filter_01;
        }
    }

    /**
     * Turns the first half of getFilterInfoArrayList into MagicStickInfo items of Type FILTER,
     * each carrying its catalogue index, then inserts an extra NO_FILTER item at position 0. With
     * 74 catalogue entries, count / 2 is 37, so entries 0 to 36 (NoFilter through Blend
     * (Multiply)) are kept and the result holds 38 items.
     */
    List<MagicStickInfo> getMagicStickInfoList() {
        List<MagicStickInfo> magicStickInfoList = new ArrayList<>();
        List<FilterInfo> filterList = getFilterInfoArrayList();
        int count = filterList.size();

        for (int i = 0; i < filterList.size(); i++) {
            FilterInfo filterInfo = filterList.get(i);
            String filterName = filterInfo.getName();
            // Icons repeat every eight entries: entry 11 gives 11 % 8 = 3 and so ic_filter_04. For
            // entries below 8, both branches give the same result.
            int iconRes = i < 8 ? getFilterIconRes(i) : getFilterIconRes(i % 8);

            // The loop still walks the whole catalogue; entries at or past count / 2 are skipped.
            if (i < count / 2) {
                FilterType filterType = filterInfo.getFilter();
                MagicStickInfo magicStickInfo = new MagicStickInfo(iconRes, filterName, filterType);

                // Marks the catalogue's first entry, which ends up at position 1 once the extra
                // item is inserted; initViews clears this flag again.
                if (i == 0) {
                    magicStickInfo.setSelected(true);
                }
                magicStickInfo.setType(MagicStickInfo.Type.FILTER);
                magicStickInfo.setIndex(i);
                magicStickInfoList.add(magicStickInfo);
            }
        }
        int icon = getFilterIconRes(0);
        MagicStickInfo magicStickInfo = new MagicStickInfo(icon, "原图", FilterType.NO_FILTER);
        magicStickInfo.setType(MagicStickInfo.Type.FILTER);
        // Inserting at 0 shifts every catalogue item up by one, which is why initViews treats
        // position n as catalogue entry n-1. This inserted item gets no setIndex call, unlike the
        // others.
        magicStickInfoList.add(0, magicStickInfo);
        return magicStickInfoList;
    }

    /**
     * Builds a new list on each call. The order matters: getMagicStickInfoList cuts at half the
     * size and initViews picks fixed positions, so adding, removing or moving an entry changes
     * which filters are offered and which entries the six renamed items refer to.
     */
    public List<FilterInfo> getFilterInfoArrayList() {
        List<FilterInfo> filterList = new ArrayList<>();
        filterList.add(new FilterInfo("NoFilter", FilterType.NO_FILTER));
        filterList.add(new FilterInfo("Beauty", FilterType.BEAUTY));
        filterList.add(new FilterInfo("Contrast", FilterType.CONTRAST));
        filterList.add(new FilterInfo("Invert", FilterType.INVERT));
        filterList.add(new FilterInfo("Pixelation", FilterType.PIXELATION));
        filterList.add(new FilterInfo("Hue", FilterType.HUE));
        filterList.add(new FilterInfo("Gamma", FilterType.GAMMA));
        filterList.add(new FilterInfo("Brightness", FilterType.BRIGHTNESS));
        filterList.add(new FilterInfo("Sepia", FilterType.SEPIA));
        filterList.add(new FilterInfo("Grayscale", FilterType.GRAYSCALE));
        filterList.add(new FilterInfo("Sharpness", FilterType.SHARPEN));
        filterList.add(new FilterInfo("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION));
        filterList.add(new FilterInfo("3x3 Convolution", FilterType.THREE_X_THREE_CONVOLUTION));
        filterList.add(new FilterInfo("Emboss", FilterType.EMBOSS));
        filterList.add(new FilterInfo("Posterize", FilterType.POSTERIZE));
        filterList.add(new FilterInfo("Grouped filters", FilterType.FILTER_GROUP));
        filterList.add(new FilterInfo("Saturation", FilterType.SATURATION));
        filterList.add(new FilterInfo("Exposure", FilterType.EXPOSURE));
        filterList.add(new FilterInfo("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW));
        filterList.add(new FilterInfo("Monochrome", FilterType.MONOCHROME));
        filterList.add(new FilterInfo("Opacity", FilterType.OPACITY));
        filterList.add(new FilterInfo("RGB", FilterType.RGB));
        filterList.add(new FilterInfo("White Balance", FilterType.WHITE_BALANCE));
        filterList.add(new FilterInfo("Vignette", FilterType.VIGNETTE));
        filterList.add(new FilterInfo("ToneCurve", FilterType.TONE_CURVE));
        filterList.add(new FilterInfo("Blend (Difference)", FilterType.BLEND_DIFFERENCE));
        filterList.add(new FilterInfo("Blend (Source Over)", FilterType.BLEND_SOURCE_OVER));
        filterList.add(new FilterInfo("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN));
        filterList.add(new FilterInfo("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE));
        filterList.add(new FilterInfo("Blend (Darken)", FilterType.BLEND_DARKEN));
        filterList.add(new FilterInfo("Blend (Dissolve)", FilterType.BLEND_DISSOLVE));
        filterList.add(new FilterInfo("Blend (Exclusion)", FilterType.BLEND_EXCLUSION));
        filterList.add(new FilterInfo("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT));
        filterList.add(new FilterInfo("Blend (Lighten)", FilterType.BLEND_LIGHTEN));
        filterList.add(new FilterInfo("Blend (Add)", FilterType.BLEND_ADD));
        filterList.add(new FilterInfo("Blend (Divide)", FilterType.BLEND_DIVIDE));
        filterList.add(new FilterInfo("Blend (Multiply)", FilterType.BLEND_MULTIPLY));
        filterList.add(new FilterInfo("Blend (Overlay)", FilterType.BLEND_OVERLAY));
        filterList.add(new FilterInfo("Blend (Screen)", FilterType.BLEND_SCREEN));
        filterList.add(new FilterInfo("Blend (Alpha)", FilterType.BLEND_ALPHA));
        filterList.add(new FilterInfo("Blend (Color)", FilterType.BLEND_COLOR));
        filterList.add(new FilterInfo("Blend (Hue)", FilterType.BLEND_HUE));
        filterList.add(new FilterInfo("Blend (Saturation)", FilterType.BLEND_SATURATION));
        filterList.add(new FilterInfo("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY));
        filterList.add(new FilterInfo("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN));
        filterList.add(new FilterInfo("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT));
        filterList.add(new FilterInfo("Blend (Subtract)", FilterType.BLEND_SUBTRACT));
        filterList.add(new FilterInfo("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY));
        filterList.add(new FilterInfo("Blend (Normal)", FilterType.BLEND_NORMAL));
        filterList.add(new FilterInfo("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA));
        filterList.add(new FilterInfo("Gaussian Blur", FilterType.GAUSSIAN_BLUR));
        filterList.add(new FilterInfo("Crosshatch", FilterType.CROSSHATCH));
        filterList.add(new FilterInfo("Box Blur", FilterType.BOX_BLUR));
        filterList.add(new FilterInfo("CGA Color Space", FilterType.CGA_COLORSPACE));
        filterList.add(new FilterInfo("Dilation", FilterType.DILATION));
        filterList.add(new FilterInfo("Kuwahara", FilterType.KUWAHARA));
        filterList.add(new FilterInfo("RGB Dilation", FilterType.RGB_DILATION));
        filterList.add(new FilterInfo("Sketch", FilterType.SKETCH));
        filterList.add(new FilterInfo("Toon", FilterType.TOON));
        filterList.add(new FilterInfo("Smooth Toon", FilterType.SMOOTH_TOON));
        filterList.add(new FilterInfo("Halftone", FilterType.HALFTONE));
        filterList.add(new FilterInfo("Bulge Distortion", FilterType.BULGE_DISTORTION));
        filterList.add(new FilterInfo("Glass Sphere", FilterType.GLASS_SPHERE));
        filterList.add(new FilterInfo("Haze", FilterType.HAZE));
        filterList.add(new FilterInfo("Laplacian", FilterType.LAPLACIAN));
        filterList.add(new FilterInfo("Non Maximum Suppression", FilterType.NON_MAXIMUM_SUPPRESSION));
        filterList.add(new FilterInfo("Sphere Refraction", FilterType.SPHERE_REFRACTION));
        filterList.add(new FilterInfo("Swirl", FilterType.SWIRL));
        filterList.add(new FilterInfo("Weak Pixel Inclusion", FilterType.WEAK_PIXEL_INCLUSION));
        filterList.add(new FilterInfo("False Color", FilterType.FALSE_COLOR));
        filterList.add(new FilterInfo("Color Balance", FilterType.COLOR_BALANCE));
        filterList.add(new FilterInfo("Levels Min (Mid Adjust)", FilterType.LEVELS_FILTER_MIN));
        filterList.add(new FilterInfo("Bilateral", FilterType.BILATERAL_BLUR));
        filterList.add(new FilterInfo("Transform (2-D)", FilterType.TRANSFORM2D));
        return filterList;
    }
}
