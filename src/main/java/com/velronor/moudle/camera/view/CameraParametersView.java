/*
 * Shows four exposure readouts (AE mode, shutter time, ISO, EV) in text views from an inflated
 * layout. Each text setter ignores null and keeps the previous text. setManualMode swaps the AE
 * label between the manual and auto strings, only when the flag actually changes.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velronor.moudle.camera.R;

/**
 * 动态展示AE模式、快门、ISO、EV参数
 */
public class CameraParametersView extends LinearLayout {
    public final TextView evView;
    public final TextView isoView;
    public final TextView shutterTimeView;
    public final TextView aeModeView;

    /**
     * Starts false, so a first setManualMode(false) writes nothing and the layout's own AE text
     * remains.
     */
    public boolean isManualM = false;

    public CameraParametersView(Context context) {
        this(context, null);
    }

    public CameraParametersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraParametersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_camera_parameters, this);

        aeModeView = findViewById(R.id.v_cp_tv_ae_mode);
        shutterTimeView = findViewById(R.id.v_cp_tv_shutter_time);
        isoView = findViewById(R.id.v_cp_tv_iso);
        evView = findViewById(R.id.v_cp_tv_ev);
    }

    public void setAeMode(String aeMode) {
        // A null value leaves the previous text shown.
        if (aeMode != null)
            aeModeView.setText(aeMode);
    }

    public void setShutterTime(String shutterTime) {
        if (shutterTime != null)
            shutterTimeView.setText(shutterTime);
    }

    public void setISO(String iso) {
        if (iso != null)
            isoView.setText(iso);
    }

    public void setEV(String ev) {
        if (ev != null)
            evView.setText(ev);
    }

    /**
     * 如果是手动模式，需要显示M
     *
     * @param isManualM
     */
    public void setManualMode(boolean isManualM) {
        // Only a change of the flag rewrites the label, which also overwrites any text set through
        // setAeMode.
        if (this.isManualM != isManualM) {
            this.isManualM = isManualM;
            if (isManualM) {
                aeModeView.setText(R.string.camera_manual_m);
            } else {
                aeModeView.setText(R.string.HH_Camera_Setting_Camera_Auto);
            }
        }
    }
}
