/*
 * Shows up to three zoom choices: a lower item for a lens range starting below 1x, a center item
 * for 1x, and an upper item for a range starting above 1x. updateCameraZoomInfo rebuilds these
 * choices and the min/max bounds from the lens list. setZoomRatio floors a ratio to two decimals,
 * stores it, and picks the highlighted item; zoomPosition is 0 for center, 1 for lower and 2 for
 * upper. Vertical drags reach calculateDeviationValue through the gesture detector, and item
 * clicks set the item's base ratio before notifying the listener.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moment.solnenix.GestureDispatcher;
import com.velronor.moudle.camera.R;
import com.calvetec.camera2.bean.CameraZoomInfo;
import com.calvetec.hohempro.baselib.utils.ZoomFocusViewListenerImpl;

import java.util.Objects;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ZoomValueView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "ZoomValueView";

    public final ZoomTextView upperZoomView;
    public final ZoomTextView centerZoomView;
    public final ZoomTextView lowerZoomView;
    public GestureListener listener;

    public float maxZoomRatio;
    public float minZoomRatio;
    public float upperZoomRatio;
    public float lowerZoomRatio;
    /**
     * 0 = center, 1 = lower, 2 = upper; changed only through updateZoomHighlight.
     */
    public int zoomPosition = 0;
    public float currentZoomRatio = 1.0f;
    public final ArrayList<CameraZoomInfo> cameraZoomInfoList = new ArrayList<>();
    /**
     * When true, setZoomRatio moves the highlight to match the ratio; when false, only the
     * highlighted item's text follows the ratio.
     */
    public boolean allowSwitchItem = true;
    public final GestureDetector gestureDetector;

    public ZoomValueView(Context context) {
        this(context, null);
    }

    public ZoomValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getResources().getColor(R.color.color_velronor_theme, null);
        getResources().getColor(R.color.white, null);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        int orientationState = context.getResources().getConfiguration().orientation;
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        inflate(context, R.layout.view_zoon_focus, this);

        centerZoomView = findViewById(R.id.zoom_center);
        upperZoomView = findViewById(R.id.zoom_upper);
        lowerZoomView = findViewById(R.id.zoom_lower);

        // Every touch accepted by onTouchEvent goes through this detector, built with this view
        // and the tag 1.
        gestureDetector = new GestureDetector(context, new GestureDispatcher(this, 1));
    }

    public float getMinZoomRatio() {
        return minZoomRatio;
    }

    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }

    public float getUpperZoomRatio() {
        return upperZoomRatio;
    }

    public float getLowerZoomRatio() {
        return lowerZoomRatio;
    }

    /**
     * The center item always stands for 1.0x; no lens range changes it.
     */
    public float getCenterZoomRatio() {
        return 1.0f;
    }

    public float getCurrentZoomRatio() {
        return currentZoomRatio;
    }

    public void setCurrentZoomRatio(float currentZoomRatio) {
        this.currentZoomRatio = currentZoomRatio;
    }

    /**
     * The contained check runs only when the lens count changes. If the current ratio equals no
     * new range's lower bound and is not 1.0, the highlight and the ratio go back to center and
     * 1.0. For example, 0.6 against lower bounds {1.0, 2.0} resets to 1.0.
     */
    public final void updateCameraZoomInfo(List<CameraZoomInfo> cameraZoomInfoList) {
        a4_2.n(TAG, "updateCameraZoomInfo: E cameraZoomInfoList = " + cameraZoomInfoList);

        if (cameraZoomInfoList.size() != this.cameraZoomInfoList.size()) {
            a4_2.n(TAG, "updateCameraZoomInfo: mCameraZoomInfoList = " + this.cameraZoomInfoList);
            boolean isContained = false;
            for (CameraZoomInfo cameraZoomInfo : cameraZoomInfoList) {
                if (getCurrentZoomRatio() == cameraZoomInfo.getZoomRange().getLower() ||
                        getCurrentZoomRatio() == 1.0f) {
                    isContained = true;
                }
            }
            a4_2.n(TAG, "updateCameraZoomInfo: isContained = " + isContained + "; getCurrentZoomRatio = " + getCurrentZoomRatio());
            if (!isContained && getCurrentZoomRatio() != 1.0f) {
                updateZoomHighlight(0);
                setCurrentZoomRatio(1.0f);
            }
        }
        this.cameraZoomInfoList.clear();
        this.cameraZoomInfoList.addAll(cameraZoomInfoList);
        a4_2.n(TAG, "updateCameraZoomInfo: mCameraZoomInfoList = " + this.cameraZoomInfoList);

        // Float.MAX_VALUE marks "no such lens", so the upper switch in setZoomRatio cannot fire
        // without an upper range. min and max start at 1.0, so min never exceeds 1 and max is
        // never below 1.
        upperZoomRatio = lowerZoomRatio = Float.MAX_VALUE;
        minZoomRatio = maxZoomRatio = 1.0f;
        upperZoomView.setVisibility(GONE);
        centerZoomView.setVisibility(GONE);
        lowerZoomView.setVisibility(GONE);

        // Ranges [0.5–1.0], [1.0–2.0] and [2.0–10.0] give lower 0.5, center 1.0, upper 2.0, min
        // 0.5 and max 10. If several ranges start below or above 1, the last one in the list wins.
        for (CameraZoomInfo cameraZoomInfo : cameraZoomInfoList) {
            float lowerRatio = cameraZoomInfo.getZoomRange().getLower();
            minZoomRatio = Math.min(minZoomRatio, cameraZoomInfo.getZoomRange().getLower());
            maxZoomRatio = Math.max(maxZoomRatio, cameraZoomInfo.getZoomRange().getUpper());

            if (lowerRatio < 1.0f) {
                lowerZoomRatio = lowerRatio;
                lowerZoomView.setVisibility(VISIBLE);
                setLowerZoomRatio(lowerZoomRatio);
            } else if (lowerRatio > 1.0f) {
                upperZoomRatio = lowerRatio;
                upperZoomView.setVisibility(VISIBLE);
                setUpperZoomRatio(upperZoomRatio);
            } else {
                centerZoomView.setVisibility(VISIBLE);
                setCenterZoomRatio(1.0f);
            }
        }

        a4_2.n(TAG, "updateCameraZoomInfo: mZoomPosition = " + zoomPosition + ", getCurrentZoomRatio = " + getCurrentZoomRatio());
        // The base ratios written in the loop are replaced by the current ratio on the highlighted
        // side item. The center keeps the 1.0 set in the loop.
        if (zoomPosition == 1) {
            setLowerZoomRatio(currentZoomRatio);
        } else if (zoomPosition == 2) {
            setUpperZoomRatio(currentZoomRatio);
        }
        a4_2.n(TAG, "updateCameraZoomInfo: X");
    }

    public void setAllowTouch(boolean allow) {
        this.allowTouch = allow;
    }

    public void setAllowSwitchItem(boolean allowSwitchItem) {
        this.allowSwitchItem = allowSwitchItem;
    }

    /**
     * Gates clicks, touch input, and the enabled-state refresh in updateZoomHighlight.
     */
    public boolean allowTouch = true;

    public int orientationState = 0;

    @Override
    public final void onClick(View v) {
        // Clicks change the ratio only when a listener is set; without one, nothing happens.
        if (!allowTouch) return;
        if (v.getId() == R.id.zoom_center) {
            a4_2.n(TAG, "onClick: center");
            if (listener != null) {
                setZoomRatio(1.0f);
                ((ZoomFocusViewListenerImpl) listener).onCenterClick();
            }
        } else if (v.getId() == R.id.zoom_lower) {
            a4_2.n(TAG, "onClick: lower");
            if (listener != null) {
                setZoomRatio(lowerZoomRatio);
                ((ZoomFocusViewListenerImpl) listener).onLowerClick();
            }
        } else if (v.getId() == R.id.zoom_upper) {
            a4_2.n(TAG, "onClick: upper");
            if (listener != null) {
                setZoomRatio(upperZoomRatio);
                ((ZoomFocusViewListenerImpl) listener).onUpperClick();
            }
        }
    }

    public void setZoomFocusViewListener(GestureListener l) {
        this.listener = l;
    }

    /**
     * zoomPosition is recorded even when allowTouch is false, but the items then keep their old
     * enabled state. A later call with the same position returns early and does not refresh them.
     */
    public final void updateZoomHighlight(int position) {
        a4_2.n(TAG, "updateZoomHighlight: mZoomPosition = " + zoomPosition + "; position = " + position);
        if (zoomPosition != position) {
            zoomPosition = position;
            a4_2.n(TAG, "moveScrollerTo: newPosition = " + position);
            if (allowTouch) {
                a4_2.n(TAG, "updateZoomHighlightPosition: position = " + position);

                ZoomTextView indexTwo = upperZoomView;
                ZoomTextView indexOne = centerZoomView;
                ZoomTextView indexZero = lowerZoomView;
                switch (position) {
                    case 1:
                        indexZero.setZoomEnabled(true);
                        indexOne.setZoomEnabled(false);
                        indexTwo.setZoomEnabled(false);
                        break;
                    case 2:
                        indexZero.setZoomEnabled(false);
                        indexOne.setZoomEnabled(false);
                        indexTwo.setZoomEnabled(true);
                        break;
                    // Any unknown position falls through to the center case.
                    default:
                    case 0:
                        indexZero.setZoomEnabled(false);
                        indexOne.setZoomEnabled(true);
                        indexTwo.setZoomEnabled(false);
                        break;
                }
            }
        }
    }

    public void setZoomRatio(float ratio) {
        a4_2.n(TAG, "setZoomRatio: E zoomRatio = " + ratio);
        // Floors to hundredths: 2.379 becomes 2.37, and 0.999 becomes 0.99, which counts as below
        // 1.
        ratio = (float) (Math.floor(ratio * 100) / 100);

        setCurrentZoomRatio(ratio);
        a4_2.n(TAG, "setZoomRatio: getCurrentZoomRatio = " + getCurrentZoomRatio());
        if (allowSwitchItem) {
            // The upper item wins only when the ratio reaches its base and it is visible. With
            // upper 2.0, a ratio of 2.5 highlights upper and shows 2.5 there, while center goes
            // back to 1.0. A ratio of 1.5 falls to the center branch and shows 1.5 on center.
            if (getCurrentZoomRatio() >= getUpperZoomRatio() && upperZoomView.getVisibility() == VISIBLE) {
                updateZoomHighlight(2);
                setUpperZoomRatio(getCurrentZoomRatio());
                setCenterZoomRatio(getCenterZoomRatio());
                setLowerZoomRatio(getLowerZoomRatio());
            } else if (getCurrentZoomRatio() < 1.0f) {
                updateZoomHighlight(1);
                setUpperZoomRatio(getUpperZoomRatio());
                setCenterZoomRatio(getCenterZoomRatio());
                setLowerZoomRatio(getCurrentZoomRatio());
            } else {
                updateZoomHighlight(0);
                setUpperZoomRatio(getUpperZoomRatio());
                setCenterZoomRatio(getCurrentZoomRatio());
                setLowerZoomRatio(getLowerZoomRatio());
            }

        } else {
            // The highlight stays where it is, and only that item's text follows the new ratio.
            switch (zoomPosition) {
                case 1:
                    setLowerZoomRatio(getCurrentZoomRatio());
                    break;
                case 2:
                    setUpperZoomRatio(getCurrentZoomRatio());
                    break;
                case 0:
                    setCenterZoomRatio(getCurrentZoomRatio());
                    break;
            }
        }
        a4_2.n(TAG, "setZoomRatio: X");
    }

    public void setUpperZoomRatio(float ratio) {
        upperZoomView.setZoomText(ratio);
    }

    public void setCenterZoomRatio(float ratio) {
        centerZoomView.setZoomText(ratio);
    }

    public void setLowerZoomRatio(float ratio) {
        lowerZoomView.setZoomText(ratio);
    }

    /** Shows the zoom value strip. */
    public final void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the zoom value strip. */
    public final void hide() {
        setVisibility(GONE);
    }

    /** y of the last vertical drag position on the strip; 0 when a new drag starts. */
    public int deltaY = 0;

    /**
     * A vertical drag on the strip moved to y: the distance from the last position changes the
     * shown zoom ratio (dragging up zooms in, 100 px per 1.0x), kept within the lens range.
     */
    public final void calculateDeviationValue(float y) {
        // A stored y of 0 means no start point, so this event only records y. Because y is
        // truncated to int, a touch at y below 1 also counts as a fresh start.
        if (deltaY == 0) {
            deltaY = (int) y;
            return;
        }
        // Going from y 500 to y 450 gives +0.5, so 1.0 becomes 1.5.
        float deviation = (deltaY - y) / 100f;
        deltaY = (int) y;
        float ratio = getCurrentZoomRatio() + deviation;
        // With no spread (min equals max, for example both 1.0), the ratio is not clamped.
        if (maxZoomRatio > minZoomRatio) {
            ratio = Math.max(minZoomRatio, Math.min(maxZoomRatio, ratio));
        }
        setZoomRatio(ratio);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true claims the whole gesture even when touch is off; the events are then
        // simply dropped before the detector.
        if (!allowTouch) return true;
        Objects.toString(motionEvent);
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

}
