/*
 * A panel for switching between automatic and manual exposure: two centered wheels list ISO and
 * shutter values, a dividing scale sets exposure compensation, and plus and minus buttons step
 * that scale. initView wires the wheels and the scale to ManualValueListener instances created
 * with tags 0, 1 and 2, then applies the starting auto styling. In manual mode the update methods
 * fill each wheel with the full list supplied; in auto mode each wheel holds one placeholder entry
 * whose text the setAutoMode methods overwrite with live camera values. Tapping the Auto or Manual
 * label switches mode and reports the change to the registered ConfirmDialog.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.remote.widget.timelapse.CenteredRecyclerView;
import com.velronor.remote.widget.timelapse.bean.CenteredEntity;
import com.velronor.settings.DividingView;
import com.calvetec.camera2.camera.CameraSettings;
import app.timelapse.DurationViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CameraManualView2 extends FrameLayout implements View.OnClickListener {
    /**
     * Entries shown on the ISO wheel, built from isoValues, or a single placeholder in auto mode;
     * the select and setAutoMode methods rely on its size matching what the wheel shows.
     */
    public final ArrayList isoEntries = new ArrayList();
    public final ArrayList shutterEntries = new ArrayList();
    /**
     * Raw ISO list last passed to updateIsoValues, kept in either mode; selectIsoByValue treats it
     * as ascending, with the largest value last.
     */
    public List isoValues;
    /**
     * Shutter denominators, each shown as "1/" plus the value, so a larger value is a shorter
     * exposure.
     */
    public List exposureTimeValues;
    public boolean supportManual;
    public int sensitivity;
    public int exposureTime;
    public float exposureCompensation;
    public boolean manualMode;
    public RelativeLayout switchBar;
    public TextView autoText;
    public TextView manualText;
    public View selectionView;
    public CenteredRecyclerView isoRecycler;
    public CenteredRecyclerView shutterRecycler;
    public DividingView evView;
    public ImageView increaseButton;
    public ImageView decreaseButton;
    public CenteredRecyclerView isoMaxRecycler;
    public FrameLayout isoMaxParent;
    public View isoMaxSplit;
    public int selectedIndex;
    public ConfirmDialog manualListener;

    public CameraManualView2(Context context) {
        super(context);
        selectedIndex = -1;
        initView(context);
    }

    public CameraManualView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedIndex = -1;
        initView(context);
    }

    public CameraManualView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedIndex = -1;
        initView(context);
    }

    /**
     * Each value listener gets its own tag, 0 for the ISO wheel, 1 for the shutter wheel and 2 for
     * the EV scale, so one listener class serves all three controls.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.view_camera_manual_2, this);
        switchBar = (RelativeLayout) findViewById(R.id.view_cm2_rl_switch_bar);
        autoText = (TextView) findViewById(R.id.view_cm2_tv_auto);
        manualText = (TextView) findViewById(R.id.view_cm2_tv_manual);
        selectionView = findViewById(R.id.view_cm2_v_selection);
        isoRecycler = (CenteredRecyclerView) findViewById(R.id.view_cm2_rv_iso);
        shutterRecycler = (CenteredRecyclerView) findViewById(R.id.view_cm2_rv_shutter);
        evView = (DividingView) findViewById(R.id.view_cm2_rv_ev);
        increaseButton = (ImageView) findViewById(R.id.view_cm2_iv_increase);
        decreaseButton = (ImageView) findViewById(R.id.view_cm2_iv_decrease);
        isoMaxRecycler = (CenteredRecyclerView) findViewById(R.id.view_cm2_rv_iso_max);
        isoMaxParent = (FrameLayout) findViewById(R.id.view_cm2_rl_iso_max_parent);
        isoMaxSplit = findViewById(R.id.view_cm2_v_iso_max_split);
        autoText.setOnClickListener(this);
        manualText.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        isoRecycler.setCenteredItemScrolledListener(new ManualValueListener(this, 0));
        shutterRecycler.setCenteredItemScrolledListener(new ManualValueListener(this, 1));
        evView.setDividingViewListener(new ManualValueListener(this, 2));
        // The ISO max wheel starts hidden, and setManualMode is given the field's default false,
        // so the panel opens with auto styling.
        setSupportSensitivityMax(false);
        setManualMode(manualMode);
        // measure(0, 0) passes UNSPECIFIED specs, giving the wheels a size before their first
        // layout pass.
        isoRecycler.measure(0, 0);
        isoMaxRecycler.measure(0, 0);
        shutterRecycler.measure(0, 0);
    }

    /**
     * Rebuilds the ISO wheel under this view's lock. Manual mode gets one entry per value; auto
     * mode gets a single "0" placeholder that setAutoModeParameters later overwrites. Because the
     * entries depend on manualMode, calling setManualMode alone does not rebuild them.
     */
    public final void updateIsoValues(List values) {
        synchronized (this) {
            isoEntries.clear();
            isoValues = values;
            if (manualMode) {
                for (Integer integer : (List<Integer>) values) {
                    isoEntries.add(CenteredEntity.createTextCenteredEntity(String.valueOf(integer)));
                }
            } else isoEntries.add(CenteredEntity.createTextCenteredEntity(String.valueOf(0)));
            if (isoRecycler != null) isoRecycler.setItems(isoEntries);
        }
    }

    /**
     * Selects the first ISO value at or above iso, clamped to the last one. With [100, 200, 400],
     * 150 selects 200 at index 1 and 800 selects 400 at index 2. In the search loop, a match whose
     * index is past the built entries is passed over, so in auto mode only index 0 can be chosen
     * there.
     */
    public final void selectIsoByValue(int iso) {
        if (isoValues != null && isoValues.size() > 0) {
            int index = -1;
            int lastIndex = isoValues.size() - 1;
            if (iso >= (Integer) isoValues.get(lastIndex)) {
                index = lastIndex;
            } else {
                for (int i = 0; i < isoValues.size(); i++) {
                    if (iso <= (Integer) isoValues.get(i)) {
                        if (isoEntries.size() > i) {
                            index = i;
                            break;
                        }
                    }
                }
            }
            if (index >= 0) {
                // The sensitivity field changes only when a position was found.
                sensitivity = (Integer) isoValues.get(index);
                a4_2.n("CameraManualView2", "selectSensitivityByValue: iso = " + sensitivity
                        + "; index = " + index);
                isoRecycler.setTargetPosition(index);
            }
        }
    }

    /**
     * Moves the shutter wheel to the first value not smaller than shutterValue. There is no clamp
     * here, so a value above every entry leaves the wheel where it is, and exposureTime is never
     * updated by this method.
     */
    public final void selectShutterByValue(Integer shutterValue) {
        if (exposureTimeValues != null && exposureTimeValues.size() > 0) {
            for (int i = 0; i < exposureTimeValues.size(); i++) {
                if (shutterValue <= (Integer) exposureTimeValues.get(i)) {
                    if (shutterEntries.size() > i) {
                        shutterRecycler.setTargetPosition(i);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Same scheme as updateIsoValues, with each entry shown as "1/" plus the value; the auto
     * placeholder reads "1/33" until setAutoModeParameters replaces it.
     */
    public final void updateExposureTimeValues(List values) {
        synchronized (this) {
            shutterEntries.clear();
            exposureTimeValues = values;
            a4_2.n("CameraManualView2", "updateExposureTime: exposureTime = "
                    + exposureTimeValues);
            if (manualMode) {
                for (Integer val : (List<Integer>) values) {
                    shutterEntries.add(CenteredEntity.createTextCenteredEntity("1/" + val));
                }
            } else shutterEntries.add(CenteredEntity.createTextCenteredEntity("1/33"));
            if (shutterRecycler != null) shutterRecycler.setItems(shutterEntries);
        }
    }

    public final void setEvRange(float minEv, float maxEv, float stepEv) {
        synchronized (this) {
            evView.setRange(minEv, maxEv, stepEv);
        }
    }

    /**
     * Keeps the field and the scale in step; getExposureCompensation returns this field, not the
     * scale's current position.
     */
    public void setExposureCompensation(float exposureCompensation) {
        synchronized (this) {
            this.exposureCompensation = exposureCompensation;
            evView.setValue(exposureCompensation);
        }
    }

    public float getExposureCompensation() {
        return exposureCompensation;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public int getExposureTime() {
        return exposureTime;
    }

    public void setExposureTime(int exposureTime) {
        this.exposureTime = exposureTime;
    }

    /**
     * Without manual support the switch bar is dimmed to 0.6 and the view is forced into auto
     * mode; manualListener is not told of that change.
     */
    public void setSupportManual(boolean supportManual) {
        this.supportManual = supportManual;
        if (!supportManual) {
            switchBar.setAlpha(0.6f);
            setManualMode(false);
        } else switchBar.setAlpha(1);
    }

    public void setSupportSensitivityMax(boolean support) {
        if (support) {
            isoMaxSplit.setVisibility(View.VISIBLE);
            isoMaxParent.setVisibility(View.VISIBLE);
        } else {
            isoMaxSplit.setVisibility(View.GONE);
            isoMaxParent.setVisibility(View.GONE);
        }
    }

    /**
     * A label tap does nothing when manual is unsupported or the tapped mode is already active, so
     * the listener hears only real changes. The plus and minus buttons step the EV scale directly.
     */
    @Override
    public final void onClick(final View v) {
        if (v == autoText) {
            if (!supportManual || !manualMode) {
                return;
            }
            setManualMode(false);
            if (this.manualListener != null) this.manualListener.onEnabledChanged(false);
        } else if (v == manualText) {
            if (!supportManual || manualMode) {
                return;
            }
            setManualMode(true);
            if (this.manualListener != null) this.manualListener.onEnabledChanged(true);
        } else if (v == increaseButton) {
            this.evView.stepIncrease();
        } else if (v == decreaseButton) {
            this.evView.stepDecrease();
        }
    }

    /**
     * Manual mode lights the Manual label, shows the wheels at full alpha, and disables the EV
     * scale and its buttons, drawn at 0.65 alpha. Auto mode does the reverse, dimming the wheels
     * to 0.65 and enabling EV.
     */
    public final void setManualMode(boolean enabled) {
        this.manualMode = enabled;
        if (enabled) {
            autoText.setTextColor(getThemeColor(false));
            manualText.setTextColor(getThemeColor(true));
            autoText.setBackgroundResource(0);
            manualText.setBackgroundResource(R.drawable.bg_cm2_view_selection);
            evView.setEnabled(false);
            increaseButton.setEnabled(false);
            decreaseButton.setEnabled(false);
            isoRecycler.setAlpha(1.0f);
            isoMaxRecycler.setAlpha(1.0f);
            shutterRecycler.setAlpha(1.0f);
            increaseButton.setAlpha(0.65f);
            decreaseButton.setAlpha(0.65f);
        } else {
            autoText.setTextColor(getThemeColor(true));
            manualText.setTextColor(getThemeColor(false));
            autoText.setBackgroundResource(R.drawable.bg_cm2_view_selection);
            manualText.setBackgroundResource(0);
            evView.setEnabled(true);
            increaseButton.setEnabled(true);
            decreaseButton.setEnabled(true);
            isoRecycler.setAlpha(0.65f);
            isoMaxRecycler.setAlpha(0.65f);
            shutterRecycler.setAlpha(0.65f);
            increaseButton.setAlpha(1.0f);
            decreaseButton.setAlpha(1.0f);
        }
        // The selection highlight is moved only while the view is visible: it sits at x 0 under
        // Manual or at Auto's left edge, and it takes the label's width only once that label has a
        // non-zero width from layout.
        if (getVisibility() == View.VISIBLE) {
            if (this.manualMode) {
                this.selectionView.setTranslationX(0.0f);
                if (this.manualText.getWidth() > 0) {
                    ViewGroup.LayoutParams lp = this.selectionView.getLayoutParams();
                    lp.width = this.manualText.getWidth();
                    this.selectionView.setLayoutParams(lp);
                }
                return;
            }
            this.selectionView.setTranslationX((float) autoText.getLeft());
            if (this.autoText.getWidth() > 0) {
                ViewGroup.LayoutParams lp = this.selectionView.getLayoutParams();
                lp.width = this.autoText.getWidth();
                this.selectionView.setLayoutParams(lp);
            }
        }
    }

    /**
     * The theme colour marks the active label, and white marks the other.
     */
    public final int getThemeColor(boolean select) {
        if (select) {
            return this.getResources().getColor(R.color.color_velronor_theme, null);
        } else {
            return this.getResources().getColor(R.color.white, null);
        }
    }

    public void setOnManualValueChangeListener(ConfirmDialog changeListener) {
        this.manualListener = changeListener;
    }

    /**
     * Applies only in auto mode with a single placeholder entry. The shutter falls back to
     * 33333333 ns when no exposure is known; above one second it shows seconds with two decimals,
     * otherwise "1/" and the rounded reciprocal. Example: 33333333 ns gives 1E9 / 33333333 ≈ 30,
     * so "1/30", and 2.5E9 ns gives "2.50".
     */
    public void setAutoModeParameters(CameraSettings settings) {
        if (!manualMode) {
            if (1 == shutterEntries.size()) {
                Long currTs = settings.exposureTimeNanos;
                double exposureNanos = currTs == null ? 33333333L : currTs;
                String exp;
                if (exposureNanos > 1E9) {
                    exp = String.format(Locale.getDefault(), "%.2f", exposureNanos / 1E9);
                } else {
                    exp = "1/" + Math.round(1E9 / exposureNanos);
                }
                ((CenteredEntity) shutterEntries.get(0)).setText(exp);
                // The placeholder's row is looked up at adapter position 1 and updated in place
                // only if that holder is currently bound; otherwise only the entry text changes.
                RecyclerView.ViewHolder holder = shutterRecycler.findViewHolderForAdapterPosition(1);
                if (holder instanceof DurationViewHolder) {
                    ((DurationViewHolder) holder).durationText.setText(exp);
                }
            }

            if (1 == isoEntries.size()) {
                // The ISO text comes from settings.exposureCompensation, falling back to 3200 when
                // it is null, and is formatted with the default locale.
                Integer currIso = settings.exposureCompensation;
                if (currIso == null) currIso = 3200;
                String isoStr = String.format(Locale.getDefault(), "%d", currIso);
                ((CenteredEntity) isoEntries.get(0)).setText(isoStr);
                RecyclerView.ViewHolder holder = isoRecycler.findViewHolderForAdapterPosition(1);
                if (holder instanceof DurationViewHolder) {
                    ((DurationViewHolder) holder).durationText.setText(isoStr);
                }
            }
        }
    }

    /**
     * Updates only the bound row, not the stored entry, and ignores 0. The argument is unboxed
     * once a holder is found, so it must be non-null by then.
     */
    public void setAutoModeSensitivity(Integer sensitivity) {
        if (!manualMode) {
            if (1 == isoEntries.size()) {
                RecyclerView.ViewHolder holder = isoRecycler.findViewHolderForAdapterPosition(1);
                if (holder instanceof DurationViewHolder) {
                    int value = sensitivity;
                    if (value != 0) {
                        ((DurationViewHolder) holder).durationText.setText(String.valueOf(value));
                    }
                }
            }
        }
    }

    /**
     * Shows "1/" plus the value as given, without the seconds formatting of setAutoModeParameters,
     * and changes only the bound row, not the stored entry.
     */
    public void setAutoModeExposureTime(Integer exposureTime) {
        if (!manualMode) {
            if (1 == shutterEntries.size()) {
                RecyclerView.ViewHolder holder = shutterRecycler.findViewHolderForAdapterPosition(1);
                if (holder instanceof DurationViewHolder) {
                    String exp = "1/" + exposureTime;
                    ((DurationViewHolder) holder).durationText.setText(exp);
                }
            }
        }
    }
}
