/*
 * Drives a dialog where the user picks two zoom points and a duration for a zoom-while-recording
 * effect, then hands them to the owning play view. A seek bar with range 0..3000 feeds
 * updateSeekBarProgress. It turns the position into a zoom ratio and stores it as the start or end
 * point according to currentIndex. It enables the record button only when both points are set and
 * far enough apart. Click handling switches which point is edited, cycles the duration, starts the
 * effect or closes the dialog. The dialog reaches the camera only through presenter.owner cast to
 * MomentPlayView, so context must be assigned before onCreate and presenter before any click.
 */
package app.camera.state;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.MomentPlayView;
import com.velronor.camera.view.PlayerSeekListener;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.common.ZoomRunnable;
import app.dialog.KeyDownSharedDialog;
import app.photo.list.ClickDispatcher;
import app.media4.Adapter;
import app.camera.controller.MagicStickReadyCallback;
import player.ActivityCallback;
import logging.PlatformAdapter;

import java.text.DecimalFormat;

/*
* Dialog * Hitchcok Effect
* */
public final class HitchcockDialog extends KeyDownSharedDialog implements View.OnClickListener {

    /**
     * Besides logging, used only as the initial texts of the two point labels in onCreate; the
     * zoom math does not read them.
     */
    public float minZoom;
    public float maxZoom;
    /**
     * Which point the seek bar is editing: 1 for the start point, 2 for the end point; any other
     * value makes updateSeekBarProgress store no point.
     */
    public int currentIndex;
    /**
     * Last seek bar position passed to updateSeekBarProgress, in the 0..3000 range set in
     * onCreate.
     */
    public float progress;
    /**
     * Not assigned by the constructor; it must be set before onCreate, which uses it for the thumb
     * drawable, the screen height and the orientation listener.
     */
    public Context context;

    public TextView currentZoomText;
    public TextView secondsText;
    public TextView twoZoomText;
    public TextView startRecordText;
    public TextView oneZoomText;
    public SeekBar zoomSeekBar;
    /**
     * Recording length in milliseconds; the arrows step it by 5000 and the record button divides
     * it by 1000.
     */
    public int currentSecond;
    public RelativeLayout oneZoomLayout;
    public RelativeLayout twoZoomLayout;
    public RelativeLayout proMainLayout;
    public RelativeLayout itemMainLayout;
    public Button addButton;
    /**
     * Start and end points in seek bar units (0..3000), not zoom ratios; a negative value counts
     * as unset and keeps the record button disabled.
     */
    public float startZoom;
    public float endZoom;

    /**
     * Its owner field is cast to MomentPlayView wherever the camera or the pattern items are
     * needed, so an owner of another type throws a ClassCastException.
     */
    public MagicStickReadyCallback presenter;
    /**
     * oneProgress and twoProgress keep the seek bar position last stored for each point, so
     * selecting a point can restore it; cameraZoom is the last ratio computed from the seek bar.
     */
    public float oneProgress, twoProgress, cameraZoom;
    /**
     * Last orientation applied by setOrientation; it starts at 0, so setOrientation(90) in
     * onCreate passes the equality check unless an earlier call already set 90.
     */
    public int orientation;

    /**
     * Only forwards to the parent; context, presenter and currentSecond keep their defaults until
     * the caller sets them.
     */
    public HitchcockDialog(Context context, int mModeId) {
        super(context,mModeId);
    }

    /**
     * Makes the end point active and moves it to the top of the range: progress 3000 gives zoom
     * 4.00, stored as endZoom and twoProgress. isCallBack is false, so the camera zoom is not
     * changed here.
     */
    public final void resetZoom() {
        currentIndex = 2;
        updateSeekBarProgress(3000.0f, false);
        oneZoomLayout.setBackgroundResource(R.drawable.bg_btn_hitchcok);
        twoZoomLayout.setBackgroundResource(R.drawable.bg_btn_hitchcok_selecd);
        endZoom = progress;
        // The ZoomRunnable, built with this dialog and the tag 3, runs on the main thread 50 ms
        // later, after resetZoom has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new ZoomRunnable(this,3),50);
        addButton.setVisibility(View.GONE);
    }

    /**
     * Sizes the two layouts from the screen height and rotates the inner one. Both branches use
     * the same sizes: with a height of 1080 px the outer layout becomes 1080 x 1080 and the inner
     * one 864 x 864 (80 percent); only the rotation differs, 270 degrees for 270 and 0 for every
     * other value.
     */
    public final void setOrientation(int newOrientation) {
        // Repeated calls with an unchanged orientation return before touching any layout.
        if (this.orientation == newOrientation) {
            return;
        }
        this.orientation = newOrientation;
        ViewGroup.LayoutParams proLayoutParams = this.proMainLayout.getLayoutParams();
        ViewGroup.LayoutParams itemLayoutParams = this.itemMainLayout.getLayoutParams();
        UiAudioHelper uiAudioHelper = UiAudioHelper.getInstance();
        Context context = this.context;
        uiAudioHelper.getClass();
        UiAudioHelper.getScreenWidthWithNotch(context);
        UiAudioHelper.getInstance().getClass();
        int heightPixels = UiAudioHelper.getScreenHeight(context);
        if (newOrientation == 270) {
            // The int cast truncates: a height of 1079 px gives 863.2, stored as 863.
            int proSize = (int) ((heightPixels) * 0.8d);
            itemLayoutParams.width = heightPixels;
            itemLayoutParams.height = heightPixels;
            this.itemMainLayout.setLayoutParams(itemLayoutParams);
            PlatformAdapter.getInstance();
            proLayoutParams.width = proSize;
            proLayoutParams.height = proSize;
            this.proMainLayout.setLayoutParams(proLayoutParams);
            this.proMainLayout.setRotation(270.0f);
        } else {
            int proSize = (int) (heightPixels * 0.8d);
            itemLayoutParams.width = heightPixels;
            itemLayoutParams.height = heightPixels;
            this.itemMainLayout.setLayoutParams(itemLayoutParams);
            PlatformAdapter.getInstance();
            proLayoutParams.width = proSize;
            proLayoutParams.height = proSize;
            this.proMainLayout.setLayoutParams(proLayoutParams);
            this.proMainLayout.setRotation(0.0f);
        }
        PlatformAdapter.getInstance();
        PlatformAdapter.getInstance();
    }

    /**
     * Central update for a seek bar position in 0..3000. It stores the position as progress, turns
     * it into a zoom ratio shown with two decimals, records it for the active point, optionally
     * pushes it to the camera, and refreshes the record button. For example, 1500 gives zoom 2.5,
     * shown as Zoom 2.50.
     */
    public final void updateSeekBarProgress(float newProgress, boolean isCallBack) {
        a4_2.n("HitchcockDialog", "updateSeekBarProgress: E progress = " + newProgress + "; isCallBack = " + isCallBack);
        progress = newProgress;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // seek bar progress 0..3000 maps to zoom 1.0..4.0
        double zoomValue = newProgress * 0.001 + 1.0;
        float zoom = (float) zoomValue;
        cameraZoom = zoom;
        a4_2.n("HitchcockDialog", "updateSeekBarProgress: minZoom = " + minZoom + "; maxZoom = " + maxZoom + "; cameraZoom = " + cameraZoom);
        String zoomText = decimalFormat.format(zoomValue);
        currentZoomText.setText("Zoom " + zoomText);
        a4_2.n("HitchcockDialog", "updateSeekBarProgress: currentIndex = " + currentIndex + "; currentZoomText = " + zoomText);
        // Index 1 writes the start point and index 2 the end point; startZoom and endZoom keep
        // seek bar units, while the labels show the ratio.
        if (currentIndex == 1) {
            startZoom = progress;
            oneZoomText.setText("Zoom " + zoomText);
            oneZoomLayout.setBackgroundResource(R.drawable.bg_btn_hitchcok_selecd);
            oneProgress = newProgress;
            a4_2.n("HitchcockDialog", "updateSeekBarProgress: mStartZoom = " + startZoom + "; oneProgress = " + oneProgress);
        }
        if (currentIndex == 2) {
            endZoom = progress;
            twoZoomText.setText("Zoom " + zoomText);
            twoZoomLayout.setBackgroundResource(R.drawable.bg_btn_hitchcok_selecd);
            twoProgress = newProgress;
            a4_2.n("HitchcockDialog", "updateSeekBarProgress: mEndZoom = " + endZoom + "; twoProgress = " + twoProgress);
        }
        // Point selection in onClick passes true; resetZoom and the add button pass false and
        // leave the camera zoom unchanged.
        if (isCallBack) {
            // The ratio, not the seek bar value, is sent to the owner's camera control through
            // setZoom2.
            MagicStickReadyCallback momentPlayView = this.presenter;
            momentPlayView.getClass();
            a4_2.n("MomentPlayView", "setSettingsZoom: E visibilitySeekBar = " + 8 + "; progress = " + zoom);
            ((MomentPlayView) momentPlayView.owner).cameraControl.setZoom2(zoom);
            a4_2.n("MomentPlayView", "setSettingsZoom: X");
        }
        // The record button needs both points set and at least 1000 seek bar units apart, which is
        // 1.0 in zoom ratio, in either direction. Start 500 and end 1600 differ by 1100 and enable
        // it; start 2000 and end 1200 differ by -800 and leave it off; equal points never enable
        // it.
        float diff = endZoom - startZoom;
        boolean isUseData = false;
        if (startZoom < 0.0f || endZoom < 0.0f) {
            a4_2.n("HitchcockDialog", "updateSeekBarProgress: mStartZoom = " + startZoom + "; mEndZoom = " + endZoom + "; isUseData = " + false);
        } else {
            if (endZoom > startZoom) {
                if (diff >= 1000) {
                    isUseData = true;
                }
            } else if (startZoom > endZoom && diff <= -1000) {
                isUseData = true;
            }
            a4_2.n("HitchcockDialog", "updateSeekBarProgress: mStartZoom = " + startZoom + "; mEndZoom = " + endZoom + "; isUseData = " + isUseData);
        }
        // The background is swapped together with the enabled state so its look matches whether
        // the button can be pressed.
        startRecordText.setEnabled(isUseData);
        if (isUseData) {
            startRecordText.setBackgroundResource(R.drawable.bg_dialog_hitchcok_selecd);
        } else {
            startRecordText.setBackgroundResource(R.drawable.bg_dialog_hitchcok_normal);
        }
        a4_2.n("HitchcockDialog", "updateSeekBarProgress: X");
    }

    /**
     * Dispatches clicks by view id. The add button moves editing from the start point to the end
     * point, and the two point layouts pick which point the seek bar edits. The arrows change the
     * duration, the record text starts the effect and the close control tears it down.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_scenic_add) {
            int index = currentIndex;
            // On the first press the end point becomes active. Because currentIndex is already 2
            // when updateSeekBarProgress runs, the start value is also written to endZoom and
            // twoProgress. The record button therefore stays disabled until the end point moves at
            // least 1000 units away.
            if (index == 1) {
                currentIndex = 2;
                oneZoomLayout.setVisibility(View.VISIBLE);
                startRecordText.setBackgroundResource(R.drawable.bg_dialog_hitchcok_normal);
                // An unset start point (-1) falls back to 0, which is zoom 1.0.
                if (startZoom == -1.0f) {
                    startZoom = 0.0f;
                }
                updateSeekBarProgress(startZoom, false);
            } else if (index == 2) {
                // An unset end point takes the current seek bar position; after this press the add
                // button is hidden.
                if (endZoom < 0.0f) {
                    endZoom = progress;
                }
                twoZoomLayout.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
                updateSeekBarProgress(endZoom, false);
            }
        } else {
            int startRecordId = R.id.tv_start_record;
            MagicStickReadyCallback presenter = this.presenter;
            if (id == startRecordId) {
                a4_2.n("HitchcockDialog", "onClick: record, mStartZoom = " + startZoom + "; mEndZoom = " + endZoom);
                a4_2.n("HitchcockDialog", "starHitchcock: currentSecond = " + currentSecond + "; startZoom = " + startZoom + "; endZoom = " + endZoom);
                // currentSecond is in milliseconds and integer division drops any remainder, so
                // 10000 gives 10 seconds.
                int second = currentSecond;
                int seconds = second / 1000;
                float start = startZoom;
                // Both points go through the same mapping as the seek bar: start 0 becomes ratio
                // 1.0 and end 2000 becomes 3.0.
                float startZoomRatio = (float) (start * 0.001) + 1.0f;
                float end = endZoom;
                float endZoomRatio = (float) (end * 0.001) + 1.0f;
                a4_2.n("HitchcockDialog", "starHitchcock: seconds = " + seconds + "; startZoom = " + startZoomRatio + "; endZoom = " + endZoomRatio);
                presenter.getClass();
                a4_2.L("MomentPlayView", "getHitchcockDialogInfor: E second = " + seconds + ", startZoom = " + startZoomRatio + ", endZoom = " + endZoomRatio);
                MomentPlayView momentPlayView = (MomentPlayView) presenter.owner;
                // The values go to the first item of the MOMENT_HITCHCOCK pattern list, which must
                // exist for get(0) to succeed. The owner's minZoom is set to the start ratio
                // before its pattern timer starts.
                momentPlayView.patternItems.get(PatternType.MOMENT_HITCHCOCK).get(0).setStartRatio(startZoomRatio);
                ((MomentPlayView) presenter.owner).patternItems.get(PatternType.MOMENT_HITCHCOCK).get(0).setRecordSeconds(seconds);
                ((MomentPlayView) presenter.owner).patternItems.get(PatternType.MOMENT_HITCHCOCK).get(0).setEndRatio(endZoomRatio);
                momentPlayView.minZoom = startZoomRatio;
                momentPlayView.startPatternTimer(PatternType.MOMENT_HITCHCOCK);
                a4_2.n("MomentPlayView", "getHitchcockDialogInfor: X minZoom = " + momentPlayView.minZoom + "; maxZoom = " + momentPlayView.maxZoom);
                dismiss();
            } else if (id == R.id.rl_one_point) {
                // The current position is first saved as the start point. updateSeekBarProgress
                // then overwrites it with oneProgress and, with isCallBack true, moves the camera
                // zoom there. The seek bar is moved last so the slider matches.
                startZoom = this.progress;
                currentIndex = 1;
                oneZoomLayout.setBackgroundResource(R.drawable.bg_btn_hitchcok_selecd);
                twoZoomLayout.setBackgroundResource(R.drawable.bg_btn_hitchcok);
                updateSeekBarProgress(oneProgress, true);
                zoomSeekBar.setProgress((int) oneProgress);
            } else if (id == R.id.rl_two_point) {
                // Mirror of the start point branch for the end point, restoring twoProgress.
                endZoom = progress;
                currentIndex = 2;
                oneZoomLayout.setBackgroundResource(R.drawable.bg_btn_hitchcok);
                twoZoomLayout.setBackgroundResource(R.drawable.bg_btn_hitchcok_selecd);
                updateSeekBarProgress(twoProgress, true);
                zoomSeekBar.setProgress((int) twoProgress);
            } else if (id == R.id.rl_left) {
                // Steps down by 5 seconds, and reaching 0 wraps to 15000. From 5000, 10000 or
                // 15000 the value cycles 15000, 10000, 5000 and back to 15000.
                int newSecond = currentSecond - 5000;
                currentSecond = newSecond;
                if (newSecond == 0) {
                    currentSecond = 15000;
                }
                secondsText.setText(currentSecond / 1000 + "");
            } else if (id == R.id.rl_right) {
                // Steps up by 5 seconds, and reaching 20000 wraps to 5000, so from those values
                // the right arrow cycles 5000, 10000, 15000.
                int newSecond = currentSecond + 5000;
                currentSecond = newSecond;
                if (newSecond == 20000) {
                    currentSecond = 5000;
                }
                secondsText.setText(currentSecond / 1000 + "");
            } else if (id == R.id.rl_close) {
                // Dismisses first, then stops and resets the owner, switches its camera pattern
                // back to MOMENT and resets the recording state.
                dismiss();
                presenter.getClass();
                a4_2.n("MomentPlayView", "closedHitchcockDialog: E");
                ((MomentPlayView) presenter.owner).stopAndReset();
                ((MomentPlayView) presenter.owner).cameraControl.switchPattern(PatternType.MOMENT);
                Adapter.getInstance().getClass();
                Adapter.resetRecordState();
                a4_2.n("MomentPlayView", "closedHitchcockDialog: X");
            }
        }
    }

    /**
     * Binds the views, limits the seek bar to 0..3000, wires the controls to onClick, starts the
     * orientation listener and lays out for 90 degrees. resetZoom runs after both point layouts
     * are made visible, so the dialog opens with the end point active at 3000.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_hitchcock);
        startRecordText = findViewById(R.id.tv_start_record);
        oneZoomLayout = ((RelativeLayout) findViewById(R.id.rl_one_point));
        proMainLayout = ((RelativeLayout) findViewById(R.id.rl_pro_main));
        itemMainLayout = ((RelativeLayout) findViewById(R.id.rl_item_main));
        oneZoomText = (TextView) findViewById(R.id.tv_one_point);
        twoZoomLayout = ((RelativeLayout) findViewById(R.id.rl_two_point));
        twoZoomText = (TextView) findViewById(R.id.tv_two_point);
        currentZoomText = ((TextView) findViewById(R.id.tv_current_zoom));
        zoomSeekBar = (SeekBar) findViewById(R.id.seekBar);
        zoomSeekBar.setThumb(context.getDrawable(R.drawable.selector_seekbar_thumb_gopro));
        zoomSeekBar.setMax(3000);
        secondsText = (TextView) findViewById(R.id.tv_seconds);
        this.findViewById(R.id.rl_left).setOnClickListener(this);
        this.findViewById(R.id.rl_right).setOnClickListener(this);
        startRecordText.setOnClickListener(this);
        oneZoomLayout.setOnClickListener(this);
        twoZoomLayout.setOnClickListener(this);
        addButton = this.findViewById(R.id.btn_scenic_add);
        addButton.setOnClickListener(this);
        // Shows the duration in whole seconds from the millisecond value the caller set.
        secondsText.setText(currentSecond / 1000 + "");
        oneZoomText.setText("Zoom" + minZoom);
        twoZoomText.setText("Zoom " + maxZoom);
        findViewById(R.id.rl_close).setOnClickListener(this);
        zoomSeekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this,6));
        setCanceledOnTouchOutside(false);
        UiAudioHelper.getInstance().getClass();
        UiAudioHelper.enableOrientationListener(context, new ActivityCallback(this));
        setOrientation(90);

        // The default button gets its own ClickDispatcher tagged 5, since onClick has no branch
        // for its id.
        findViewById(R.id.btn_default).setOnClickListener(new ClickDispatcher(this,5));
        oneZoomLayout.setVisibility(View.VISIBLE);
        twoZoomLayout.setVisibility(View.VISIBLE);
        resetZoom();
        UiAudioHelper.getInstance().getClass();
        UiAudioHelper.applyDialogStyle(this);
    }

}
