/*
 * A vertical column of top-bar items for the camera screen. Each constructor inflates the layout
 * and then calls initViews, which builds a vertical RecyclerView backed by TopHomeAdapter and sets
 * its direction and item rotation from the orientation held by DeviceState. The adapter reports
 * taps back through onItemClicked, which dispatches on the item position: position 2 in picture
 * mode steps the flash mode through cycleFlashMode, and position 3 can lead to the desktop-use tip
 * in startUse. setPatternType stores the capture mode and, for picture mode, replays the flash
 * index saved under "FLASH_MODE_INDEX". Recognition icon changes are passed straight to the
 * adapter.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TopHomeAdapter;
import adapter.TopHomeListener;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.bean.TopHomeInfo;
import com.calvetec.camera2.camera.FlashMode;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.TipsDialogHelper;
import com.calvetec.hohempro.baselib.utils.TipsToastHelper;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import core.DeviceState;
import app.camera.Logger2;
import app.camera2.CameraSettingsHolder;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.media4.Adapter;

import java.util.Objects;

public class CameraLeftBarLayout extends RelativeLayout implements TopHomeListener {
    public final Context context;
    /**
     * Rotation in degrees handed to every rotated toast this class shows, so all tips are drawn at
     * 270.
     */
    public final int angle = 270;
    public PatternType patternType = PatternType.VIDEO;
    // 闪光灯index
    public int flashModeIndex = 0;
    public RecyclerView recyclerView;
    public TopHomeAdapter adapter;
    public LinearLayoutManager layoutManager;

    public CameraLeftBarLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_camera_left_bar, this);
        initViews();
    }

    public CameraLeftBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_camera_left_bar, this);
        initViews();
    }

    public CameraLeftBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_camera_left_bar, this);
        initViews();
    }

    /**
     * Needs the inflated layout, so each constructor calls it only after inflate. The header is
     * widened by the notch width, and the list gets its manager and adapter before the orientation
     * step, so notifyDataSetChanged there rebinds the items with the chosen rotation.
     */
    public final void initViews() {
        View v = findViewById(R.id.lclb_v_header);
        UiAudioHelper.getInstance().applyNotchWidth(context, v);
        recyclerView = (RecyclerView) findViewById(R.id.rv_layout_camera_left_bar_top);
        adapter = new TopHomeAdapter(getContext(), this);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //方向
        OrientationType orientationType = (OrientationType) DeviceState.getInstance().orientation;
        // Landscape keeps top-to-bottom order with upright items; portrait reverses the order and
        // turns each item 270 degrees. Any other orientation value leaves the manager's default
        // order and the adapter's rotation as they were.
        if (orientationType == OrientationType.LANDSCAPE && layoutManager != null) {
            layoutManager.setReverseLayout(false);
            adapter.rotation = 0;
            adapter.notifyDataSetChanged();
        } else if (orientationType == OrientationType.PORTRAIT && layoutManager != null) {
            layoutManager.setReverseLayout(true);
            adapter.rotation = 270;
            adapter.notifyDataSetChanged();
        }
        // The list starts with the normal recognition icon and a false flag, whereas
        // setRecognitionState always passes true.
        adapter.setRecognitionState(R.mipmap.ic_recognition_normal, false);
    }

    @Override
    public final void onItemSelected(int position) {
        PlatformAdapter.getInstance();
        if (position == 3) {
            throw null;
        }
    }

    /**
     * The desktop module preference is read with default 2; any value other than 1, including that
     * default when nothing is stored, reaches the desktop-use tips dialog.
     */
    private void startUse() {
        if (PreferencesUtils.getIntPref(context, 2, "DESTOPK_MODULE") == 1) {
            throw null;
        }
        TipsDialogHelper.getInstance().showTips(context,
                context.getResources().getString(R.string.HH_Camera_Tips_UseDesktopTips));
    }

    /**
     * Dispatches on the tapped row index; only positions 0 to 4 are handled and any other position
     * does nothing. Rows 0 and 4 show the recording tip toast when the shared CameraSettingsHolder
     * reports expanded.
     */
    @Override
    public final void onItemClicked(int position, TopHomeInfo topHomeInfo) {
        Objects.toString(patternType);
        Objects.toString(topHomeInfo);
        synchronized (Logger2.class) {
        }
        switch (position) {
            case 0:
                if (!CameraSettingsHolder.getInstance().expanded) {
                    throw null;
                }
                TipsToastHelper.getInstance().showRotated(context, R.string.HH_Camera_Tips_RecordingTips, angle);
                break;

            case 1:
                // The settings panel is reached through the shared CameraSettingsHolder, and its
                // target is cast to CameraSettingView; a null holder skips the reset.
                Adapter settingPanel = CameraSettingsHolder.getInstance().viewHolder;
                if (settingPanel != null) {
                    CameraSettingView settingView = (CameraSettingView) settingPanel.target;
                    try {
                        // If the item detail layout is showing, the panel switches back to its
                        // main layout, then the type list is rebound; any exception from this
                        // reset is caught and ignored.
                        if (settingView.itemMainLayout.getVisibility() == View.VISIBLE) {
                            settingView.itemMainLayout.setVisibility(View.GONE);
                            settingView.mainLayout.setVisibility(View.VISIBLE);
                        }
                        settingView.typeAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
                throw null;

            case 2:
                // Flash cycling applies only in picture mode; in any other mode this row behaves
                // like rows 0 and 4.
                if (patternType == PatternType.PICTURE) {
                    cycleFlashMode(flashModeIndex);
                    break;
                } else {
                    if (!CameraSettingsHolder.getInstance().expanded) {
                        throw null;
                    }
                    TipsToastHelper.getInstance().showRotated(context, R.string.HH_Camera_Tips_RecordingTips, angle);
                    break;
                }

            case 3:
                PlatformAdapter.getInstance();
                if (!androidx.recyclerview.widget.o_2.z()) {
                    throw null;
                }
                startUse();
                break;

            case 4:
                if (!CameraSettingsHolder.getInstance().expanded) {
                    throw null;
                }
                TipsToastHelper.getInstance().showRotated(context, R.string.HH_Camera_Tips_RecordingTips, angle);
                break;
        }
    }

    public final void cycleFlashMode(int flashModeIndex) {
        synchronized (Logger2.class) {
        }
        if (flashModeIndex == 0) {
            FlashMode flashMode = FlashMode.OFF;
            throw null;
        }
        if (flashModeIndex == 1) {
            FlashMode flashMode = FlashMode.OFF;
            throw null;
        }
        if (flashModeIndex == 2) {
            FlashMode flashMode = FlashMode.OFF;
            throw null;
        }
        if (flashModeIndex == 3) {
            FlashMode flashMode = FlashMode.OFF;
            throw null;
        }
        // The index passed in is saved, which is the value setPatternType later reads back and
        // passes in again.
        PreferencesUtils.putIntPref(context, flashModeIndex, "FLASH_MODE_INDEX");
        // Advances the field, not the argument, wrapping after 3: a field of 3 becomes 0 and a
        // field of 1 becomes 2.
        this.flashModeIndex = this.flashModeIndex + 1 == 4 ? 0 : this.flashModeIndex + 1;
    }

    /**
     * The pressed icon when highlighted, the normal icon otherwise, always with the flag set to
     * true.
     */
    public void setRecognitionState(boolean highlight) {
        if (highlight)
            adapter.setRecognitionState(R.mipmap.ic_recognition_pressed, true);
        else
            adapter.setRecognitionState(R.mipmap.ic_recognition_normal, true);
    }

    /**
     * Entering picture mode replays the saved flash index (default 0) through cycleFlashMode; any
     * other mode only stores the type.
     */
    public void setPatternType(PatternType type) {
        patternType = type;
        if (patternType == PatternType.PICTURE)
            cycleFlashMode(PreferencesUtils.getIntPref(context,
                    0, "FLASH_MODE_INDEX"));
    }

    public LeftBarListener getLeftBarLayoutListener() {
        return null;
    }

    public void setLeftBarLayoutListener(LeftBarListener listener) {
    }
}
