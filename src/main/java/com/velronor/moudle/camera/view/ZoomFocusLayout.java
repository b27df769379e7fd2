/*
 * Hosts a zoom seek bar and a focus seek bar inflated from layout_zom_focus. Clicks go to
 * ZoomFocusClickListener instances, and progress changes go to ZoomSeekBarListener instances; each
 * gets this layout and a 0 or 1 tag. initViews reads the orientation from AppConfig once. Portrait
 * rotates mainLayout by 270 and sizes the zoom item to 35% of the screen width; landscape keeps no
 * rotation and shifts mainLayout by previewMarginLeft. zoomMode decides the setting icon and which
 * bar getSeekBarZoom returns.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import callback.FocusDistanceCallback;
import app.core.AppConfig;
import com.velronor.moudle.camera.R;
import com.calvetec.camera2.camera.CameraEventListener;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public class ZoomFocusLayout extends RelativeLayout {

    public RelativeLayout mainLayout;
    public ImageView focusZoomSettingView;
    public RelativeLayout zoomItemLayout;
    public VerticalSeekBar focusSeekBar;
    public RelativeLayout zoomLayout;
    public RelativeLayout focusLayout;
    public LinearLayout topLayout;
    public RelativeLayout bottomLayout;
    public VerticalSeekBar zoomSeekBar;

    public ImageView focusNearView;
    public ImageView zoomFarView;
    /**
     * Stored on every setMarginPreviewLeft call, but applied as a translation only in landscape.
     */
    public int previewMarginLeft = 0;
    /**
     * True selects the zoom icon and makes getSeekBarZoom return the zoom bar; false selects focus
     * for both.
     */
    public boolean zoomMode = true;
    /**
     * Screen width with notch in pixels, read in initViews; the default of 1 only stands until
     * then.
     */
    public int screenWidth = 1;
    public boolean visible = true;
    public boolean supportZoom = true;
    public boolean ctrlBleOperation = false;

    public Handler handler;

    /**
     * Starts null and is set once in initViews, which makes the first comparison there differ for
     * any non-null value.
     */
    public OrientationType orientation;
    /**
     * Built with this layout and the tag 12, and handed out as a CameraEventListener through
     * getFocusDistanceChange.
     */
    public final FocusDistanceCallback focusDistanceChange = new FocusDistanceCallback(this, 12);

    public CameraEventListener getFocusDistanceChange() {
        return focusDistanceChange;
    }

    public final Context context;

    public ZoomFocusLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ZoomFocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ZoomFocusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * A call with the current mode returns without touching the icon.
     */
    public void setZoomState(boolean zoomMode) {
        if (this.zoomMode == zoomMode) return;
        this.zoomMode = zoomMode;

        if (zoomMode) {
            focusZoomSettingView.setImageResource(R.mipmap.ic_zoom);
        } else {
            focusZoomSettingView.setImageResource(R.mipmap.ic_focus);
        }

    }

    public void setSettingsZFViewListener(FocusStateListener listener) {

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * In portrait the value is only stored; it does not take effect there.
     */
    public void setMarginPreviewLeft(int marginPreviewLeft) {
        this.previewMarginLeft = marginPreviewLeft;
        if (orientation == OrientationType.LANDSCAPE) {
            mainLayout.setTranslationX(marginPreviewLeft);
        }

    }

    /**
     * percent is a fraction of the zoom bar's max, and the product is truncated; 0.259 with max
     * 100 gives 25. The null check covers a layout without seekBar_zoom.
     */
    public void setZoomProcessPercent(float percent) {
        if (zoomSeekBar != null) {
            int progress = (int) (percent * zoomSeekBar.getMax());
            zoomSeekBar.setProgress(progress);
        }

    }

    public VerticalSeekBar getSeekBarFocus() {
        return focusSeekBar;
    }

    /**
     * Despite its name, this returns the focus bar when zoomMode is false.
     */
    public VerticalSeekBar getSeekBarZoom() {
        if (zoomMode) {
            return zoomSeekBar;
        } else {
            return focusSeekBar;
        }
    }

    public void setSeekBarFocusTouch(boolean isTouch) {
        focusSeekBar.setTouch(isTouch);
    }

    public void setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
    }


    /**
     * INVISIBLE keeps topLayout's space in the layout, unlike GONE.
     */
    public void setProgressDisplay(boolean visible) {

        if (visible) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.INVISIBLE);
        }

    }

    public void setCtrlBleOperation(boolean ctrlBleOperation) {
        this.ctrlBleOperation = ctrlBleOperation;
    }

    public final void initViews() {
        // Called from every constructor, so every view field is set before the public setters run.
        inflate(getContext(), R.layout.layout_zom_focus, this);

        topLayout = findViewById(R.id.ly_top);
        focusNearView = findViewById(R.id.iv_focus_near);
        zoomFarView = findViewById(R.id.iv_zoom_far);
        zoomItemLayout = findViewById(R.id.rl_item_zoom);
        zoomSeekBar = findViewById(R.id.seekBar_zoom);
        focusSeekBar = findViewById(R.id.seekBar_focus);
        focusZoomSettingView = findViewById(R.id.iv_setting_zoom_focus);
        mainLayout = findViewById(R.id.rl_main);
        zoomLayout = findViewById(R.id.rl_zoom);
        focusLayout = findViewById(R.id.rl_focus);
        bottomLayout = findViewById(R.id.rl_bottom);
        RelativeLayout mainItemLayout = findViewById(R.id.rl_item_main);
        screenWidth = UiAudioHelper.getInstance().getScreenWidthWithNotch(context);

        // The item click and the bottom area get separate listener instances, told apart by the
        // tags 0 and 1.
        findViewById(R.id.rl_main_item).setOnClickListener(new ZoomFocusClickListener(this, 0));
        bottomLayout.setOnClickListener(new ZoomFocusClickListener(this, 1));
        final OrientationType or = AppConfig.getOrientationState().value;
        // Orientation is applied only here at construction; values other than PORTRAIT and
        // LANDSCAPE are stored with no layout change.
        if (or != orientation) {
            orientation = or;
            if (or == OrientationType.PORTRAIT) {
                ViewGroup.LayoutParams lp = zoomItemLayout.getLayoutParams();
                lp.height = LayoutParams.MATCH_PARENT;
                // For example, a 1080-pixel-wide screen gives a 378-pixel-wide zoom item.
                lp.width = (int) (screenWidth * 0.35);
                zoomItemLayout.setLayoutParams(lp);
                mainLayout.setRotation(270);
                mainLayout.setTranslationX(0);
                bottomLayout.setVisibility(View.VISIBLE);

            } else if (or == OrientationType.LANDSCAPE) {
                ViewGroup.LayoutParams lp = zoomItemLayout.getLayoutParams();
                lp.height = LayoutParams.MATCH_PARENT;
                lp.width = LayoutParams.WRAP_CONTENT;
                zoomItemLayout.setLayoutParams(lp);
                mainLayout.setRotation(0);
                // previewMarginLeft is still 0 during construction, so a real margin arrives only
                // through setMarginPreviewLeft.
                mainLayout.setTranslationX(previewMarginLeft);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }

        // Each bar gets its own listener, told apart by the tags 0 (zoom) and 1 (focus).
        zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this, 0));
        focusSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this, 1));
    }



}
