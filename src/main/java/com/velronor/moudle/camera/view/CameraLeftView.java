/*
 * A vertical strip of camera setting icons on the left of the preview, backed by a LeftViewAdapter
 * over the items list. init inflates the layout and, outside the layout editor, widens the header
 * by the notch width and attaches the adapter; refresh, reset and restoreState all end by
 * rebinding that adapter. The static helpers map a countdown duration to a drawable,
 * updateResolutionIcon maps a capture size and upper frame rate to one, and both hand their choice
 * to applyIcon. getCachePanoramaType reads the stored panorama mode from preferences when a
 * connected device supports it.
 */
package com.velronor.moudle.camera.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PatternType;
import com.calvetec.camera2.bean.CustomSize;
import com.calvetec.camera2.bean.PanoramaType;
import com.calvetec.camera2.camera.CountDownDuration;
import com.calvetec.camera2.camera.FlashMode;
import com.calvetec.camera2.camera.PreviewScale;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import app.camera4.CameraConfig;
import app.camera.Logger2;
import logging.PreferencesUtils;

import java.util.Objects;

import java.util.ArrayList;

public class CameraLeftView extends RelativeLayout {

    public RecyclerView recyclerView;
    private final AnimatorSet mAnimatorSet = new AnimatorSet();
    /**
     * Created only by init outside the layout editor; refreshFirstItem and applyIcon read its
     * size, so they need that path to have run.
     */
    public ArrayList items;
    public ViewStateListener listener;
    /**
     * Starts as video; reset returns it to this value.
     */
    public PatternType patternType = PatternType.VIDEO;
    /** Listeners told when an example video closes; none are registered by default. */
    public final ArrayList listeners = new ArrayList<>();

    public CameraLeftView(Context context) {
        super(context);
        init(context);
    }

    public CameraLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * In the layout editor only the inflated layout and a translucent background are shown, so
     * recyclerView and items stay null there.
     */
    public final void init(Context context) {
        inflate(context, R.layout.layout_camera_left_view, this);
        if (isInEditMode()) {
            setBackgroundResource(R.color.white_alpha_20);
            return;
        }
        final View v = findViewById(R.id.lclv_v_header);
        recyclerView = (RecyclerView) findViewById(R.id.lclv_rv);
        UiAudioHelper.getInstance().applyNotchWidth(context, v);
        // The list is created before the adapter so the adapter receives the same list this view
        // later reads.
        items = new ArrayList<>();
        LeftViewAdapter adapter = new LeftViewAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    /** Binds the items again, so the icons show the current settings. */
    public final void refresh() {
        // Guards the editor path, where no RecyclerView or adapter was set.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Back to the default (video) pattern with the icons rebound. */
    public final void reset() {
        // The pattern is stored before the rebind so the icons are bound with the video pattern.
        updatePatternType(PatternType.VIDEO);
        refresh();
    }

    /** A side panel opened from this column closed: no item stays highlighted. */
    public final void restoreState() {
        refresh();
    }

    public final void onManualViewHidden() {
        restoreState();
    }

    public final void refreshFirstItem() {
        if (items.size() > 0) {
            throw l_2.n(0, items);
        }
    }

    public final void updatePatternType(PatternType patternType) {
        Objects.toString(patternType);
        synchronized (Logger2.class) {
        }
        if (this.patternType != patternType) this.patternType = patternType;
    }

    /**
     * Picks an icon only for 3840x2160, 1920x1080 or 1280x720 at one of the listed upper frame
     * rates; any other size or rate leaves resolutionIcon null. Example: 1920x1080 at 120 selects
     * ic_1080_120_36, while 1920x1080 at 50 selects nothing.
     */
    public final void updateResolutionIcon(CustomSize size) {
        Integer resolutionIcon = null;
        Integer defResolutionIcon = R.drawable.ic_resolution_activate_36;
        int width = size.getWidth();
        int height = size.getHeight();
        int upperFps = size.getUpperFps();
        // 4K lists only 60, 30, 25 and 24, so a 4K size at 120 or 240 gets no icon.
        if (width == 3840 && height == 2160) {
            if (upperFps == 60) resolutionIcon = R.drawable.ic_4k_60_36;
            else if (upperFps == 30) resolutionIcon = R.drawable.ic_4k_30_36;
            else if (upperFps == 25) resolutionIcon = R.drawable.ic_4k_25_36;
            else if (upperFps == 24) resolutionIcon = R.drawable.ic_4k_24_36;
        } else if (width == 1920 && height == 1080) {
            if (upperFps == 240) resolutionIcon = R.drawable.ic_1080_240_36;
            else if (upperFps == 120) resolutionIcon = R.drawable.ic_1080_120_36;
            else if (upperFps == 60) resolutionIcon = R.drawable.ic_1080_60_36;
            else if (upperFps == 30) resolutionIcon = R.drawable.ic_1080_30_36;
            else if (upperFps == 25) resolutionIcon = R.drawable.ic_1080_25_36;
            else if (upperFps == 24) resolutionIcon = R.drawable.ic_1080_24_36;
        } else if (width == 1280 && height == 720) {
            if (upperFps == 240) resolutionIcon = R.drawable.ic_720_240_36;
            else if (upperFps == 120) resolutionIcon = R.drawable.ic_720_120_36;
            else if (upperFps == 60) resolutionIcon = R.drawable.ic_720_60_36;
            else if (upperFps == 30) resolutionIcon = R.drawable.ic_720_30_36;
            else if (upperFps == 25) resolutionIcon = R.drawable.ic_720_25_36;
            else if (upperFps == 24) resolutionIcon = R.drawable.ic_720_24_36;
        }
        // The default activated icon is handed over together with the match, which may be null.
        applyIcon(resolutionIcon, defResolutionIcon);
    }

    /**
     * Acts only when a specific icon was found and the list is non-empty; a null topIcon leaves
     * the items as they are.
     */
    public final void applyIcon(Integer topIcon, Integer defIcon) {
        if (topIcon != null && items.size() > 0) {
            throw l_2.n(0, items);
        }
    }

    /**
     * BleScannerHolder.manager must be set because it is dereferenced with no check. The stored
     * type is read only for a connected model that supports panorama modes. Otherwise the index stays 0
     * and the first PanoramaType constant is returned. A stored index at or past the number of
     * constants falls back to DEFAULT.
     */
    public PanoramaType getCachePanoramaType() {
        BleServerManager manager = BleScannerHolder.manager;
        boolean connected = manager.isConnected();
        int panoramaType = 0;
        // The device capability is checked only after the connection test, so a disconnected
        // manager never has its device read.
        if (connected && manager.device.supportsPanoramaMode()) {
            panoramaType = PreferencesUtils.getIntPref(getContext(), 0, "KEY_PANORAMA_TYPE");
        }
        // Indexes below the number of constants map directly to that constant; for example, with
        // three constants a stored 2 returns the third.
        if (panoramaType < PanoramaType.values().length) {
            return PanoramaType.values()[panoramaType];
        }
        return PanoramaType.DEFAULT;
    }

    public void setListener(ViewStateListener listener) {
        this.listener = listener;
    }

    public void setWorkState(CameraConfig config) {
    }

    public void setSupportFlash(boolean support) {
    }

    public void setFlashMode(FlashMode mode) {
    }

    public void setPictureScale(PreviewScale scale) {
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Delegates to getCountdownIcon and returns its result unchanged.
     */
    public static Integer getTimerIcon(CountDownDuration duration, boolean timeDelay) {
        return getCountdownIcon(duration, timeDelay);
    }

    /**
     * Goes through applyIcon, so a null topIcon changes nothing.
     */
    public final void setTimerIcon(Integer topIcon, Integer defIcon) {
        applyIcon(topIcon, defIcon);
    }

    /**
     * Never returns null: 10, 5 and 3 seconds have their own icons, and any other duration,
     * including null, gets the plain countdown icon. timeDelay picks the highlighted variant, so
     * SEC_5 with timeDelay true gives ic_countdown_5s_hl_36.
     */
    public static Integer getCountdownIcon(CountDownDuration duration, boolean timeDelay) {
        Integer icon;
        if (duration == CountDownDuration.SEC_10) {
            if (timeDelay) {
                icon = R.drawable.ic_countdown_10s_hl_36;
            } else {
                icon = R.drawable.ic_countdown_10s_36;
            }
        } else if (duration == CountDownDuration.SEC_5) {
            if (timeDelay) {
                icon = R.drawable.ic_countdown_5s_hl_36;
            } else {
                icon = R.drawable.ic_countdown_5s_36;
            }
        } else if (duration == CountDownDuration.SEC_3) {
            if (timeDelay) {
                icon = R.drawable.ic_countdown_3s_hl_36;
            } else {
                icon = R.drawable.ic_countdown_3s_36;
            }
        } else {
            if (timeDelay) {
                icon = R.drawable.ic_countdown_hl_36;
            } else {
                icon = R.drawable.ic_countdown_36;
            }
        }
        return icon;
    }

}
