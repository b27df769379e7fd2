/*
 * Inflates view_beauty_param into this layout and listens to all four of its seek bars. Any
 * progress change rereads every bar and writes each value divided by 100 into the shared params
 * object, so params always reflects the whole panel.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.calvetec.camera2.R;

import beauty.BeautyParams;

import listener.ParamChangeListener;

public class BeautyParamView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    public SeekBar eyeBigBar;
    public SeekBar faceLiftBar;
    public SeekBar faceSharpBar;
    public SeekBar chinChangeBar;
    /**
     * Changed in place on each bar change and never replaced, so anyone holding this reference
     * sees the latest values.
     */
    public final BeautyParams params = new BeautyParams(0);

    public BeautyParamView(Context context) {
        super(context);
        initView();
    }

    public BeautyParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BeautyParamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The inflated layout must contain all four seek bar ids. A missing one leaves its field null,
     * and the listener call on it then throws.
     */
    public final void initView() {
        inflate(getContext(), R.layout.view_beauty_param, this);
        eyeBigBar = findViewById(R.id.sb_param_eye_big);
        faceLiftBar = findViewById(R.id.sb_param_face_lift);
        faceSharpBar = findViewById(R.id.sb_param_face_sharp);
        chinChangeBar = findViewById(R.id.sb_param_chin_change);

        eyeBigBar.setOnSeekBarChangeListener(this);
        faceLiftBar.setOnSeekBarChangeListener(this);
        faceSharpBar.setOnSeekBarChangeListener(this);
        chinChangeBar.setOnSeekBarChangeListener(this);

        params.faceLift = 0;
        params.eyeBig = 0;
    }


    public void setParamChangeListener(ParamChangeListener listener) {

    }

    public ParamChangeListener getParamChangeListener() {
        return null;
    }

    /**
     * Ignores which bar moved and its progress argument, and rereads all four instead. A progress
     * of 35 gives 0.35, and a bar with max 100 maps to the range 0 to 1.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        params.faceLift = 0;
        params.eyeBig = 0;
        params.eyeBig = eyeBigBar.getProgress() / 100f;
        params.faceLift = faceLiftBar.getProgress() / 100f;
        params.faceSharp = faceSharpBar.getProgress() / 100f;
        params.chinChange = chinChangeBar.getProgress() / 100f;

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
