/*
 * Holder for a settings row with a SeekBar, minus and plus buttons, a value label and an optional
 * switch. bind loads the bean's min, max and progress into the bar. For type 19 it also shows the
 * switch, and dims and locks the row while the switch is off. Drags, button taps and switch taps
 * are each reported to the settings view: values through onProgressChanged, drag start and end
 * through onProgressTouching, and switch taps through onSwitchCheckChanged. The value label tracks
 * the value reported.
 */
package app.settings.item;

import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velronor.remote.R;
import com.velronor.settings.VelronorSettingsView;

import app.settings.ui.SettingBean;
import app.settings.ui.SettingsClickListener;

public final class ProgressSettingHolder extends SettingViewHolder implements CompoundButton.OnCheckedChangeListener,
      SeekBar.OnSeekBarChangeListener {
   public final ImageView increaseButton;
   public final ImageView decreaseButton;
   public final TextView descriptionView;
   public final SwitchCompat switcher;
   public final TextView progressText;
   public final SeekBar seekBar;
   /**
    * Lower and upper bounds for the step buttons and the clamp in onProgressChanged; they start at
    * 0 and 100, and every bind replaces them from the bean.
    */
   public int minValue = 0;
   public int maxValue = 100;
   /**
    * Row position given to the settings view on value and touch callbacks; bind overwrites it with
    * the absolute adapter position.
    */
   public int position = getAdapterPosition();
    public final RelativeLayout container;

   public ProgressSettingHolder(View view) {
      super(view);
      TextView title = (TextView)view.findViewById(R.id.item_settings_progress_tv_title);
      this.titleView = title;
      ImageView decrease = (ImageView)view.findViewById(R.id.item_settings_progress_iv_decrease);
      this.decreaseButton = decrease;
      ImageView increase = (ImageView)view.findViewById(R.id.item_settings_progress_iv_increase);
      this.increaseButton = increase;
      TextView description = (TextView)view.findViewById(R.id.item_settings_progress_iv_description);
      this.descriptionView = description;
      SwitchCompat switchView = (SwitchCompat)view.findViewById(R.id.item_settings_progress_iv_switcher);
      this.switcher = switchView;
      TextView progress = (TextView)view.findViewById(R.id.item_settings_progress_tv_progress);
      this.progressText = progress;
      SeekBar sb = (SeekBar)view.findViewById(R.id.item_settings_progress_iv_sb);
      this.seekBar = sb;
      this.container = (RelativeLayout) view.findViewById(R.id.item_settings_progress_rl_parent);
      decrease.setOnClickListener(this);
      increase.setOnClickListener(this);
      // The switch gets both listeners, but its state is forwarded only from onClick. Taps
      // therefore reach the settings view, while setChecked calls in bind do not.
      switchView.setOnCheckedChangeListener(this);
      switchView.setOnClickListener(this);
      sb.setOnSeekBarChangeListener(this);
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int value, boolean byUser) {
      int min = this.minValue;
      // Clamps only below the minimum: with minValue 5, a reported 3 is shown and forwarded as 5.
      int v = value < min ? min : value;
      TextView txtSpeed = this.progressText;
      if (txtSpeed != null) {
         txtSpeed.setText(String.valueOf(v));
      }

      SettingsClickListener listener = this.listener;
      if (listener != null) {
         // Forwards the clamped value with the bar's byUser flag. setProgress calls from bind or
         // the step buttons also arrive here with byUser false whenever the value actually
         // changes.
         int position = this.position;
         ((VelronorSettingsView)listener).onProgressChanged(this, position, v, byUser);
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
      SettingsClickListener listener = this.listener;
      if (listener != null) {
         int position = this.position;
         // Reports the raw bar progress with true at the start of a drag, with no minimum clamp,
         // unlike onProgressChanged.
         int progress = seekBar.getProgress();
         ((VelronorSettingsView)listener).onProgressTouching(position, progress, true);
      }

   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      SettingsClickListener listener = this.listener;
      if (listener != null) {
         int position = this.position;
         // The matching end-of-drag report passes false, so each drag reaches the settings view as
         // a true call followed by a false call.
         int progress = seekBar.getProgress();
         ((VelronorSettingsView)listener).onProgressTouching(position, progress, false);
      }

   }

   @Override
   public final void onClick(View view) {
      // Base handling runs first, so a tap on the row itself still reaches onSettingItemClick; the
      // branches below act only on the switch and the step buttons.
      super.onClick(view);
      SwitchCompat s = this.switcher;
      if (s.equals(view)) {
         SettingsClickListener listener = this.listener;
         if (listener != null) {
            // Uses the absolute adapter position at tap time rather than the stored position.
            // isChecked already reflects the toggle made by this tap.
            int adapterPosition = getAbsoluteAdapterPosition();
            boolean checked = s.isChecked();
            ((VelronorSettingsView)listener).onSwitchCheckChanged(adapterPosition, checked);
         }
      } else {
         SeekBar sb = this.seekBar;
         // A disabled bar also blocks both step buttons.
         if (!sb.isEnabled()) {
            return;
         }

         boolean isDecrease = view.equals(this.decreaseButton);
         TextView txtSpeed = this.progressText;
         if (isDecrease) {
            // Decrease goes one below the current progress but not under minValue. Progress 5 with
            // min 0 gives 4, progress 0 stays 0, and progress 2 with min 5 is raised to 5.
            int progress = sb.getProgress();
            int value = this.minValue;
            if (progress > value) {
               value = progress - 1;
            }

            sb.setProgress(value);
            if (txtSpeed != null) {
               txtSpeed.setText(String.valueOf(value));
            }

            SettingsClickListener listener = this.listener;
            if (listener != null) {
               int position = this.position;
               ((VelronorSettingsView)listener).onProgressChanged(this, position, value, true);
            }
         } else if (view.equals(this.increaseButton)) {
            // Increase mirrors this against maxValue. Progress 99 with max 100 gives 100, and a
            // progress of 100 or more is kept as it is.
            int progress = sb.getProgress();
            int value = this.maxValue;
            int step = 1;
            if (progress < value) {
               value = progress + step;
            } else {
               value = progress;
            }

            // The bar, label and settings view are updated in that order, and the report carries
            // byUser true.
            sb.setProgress(value);
            if (txtSpeed != null) {
               txtSpeed.setText(String.valueOf(value));
            }

            SettingsClickListener listener = this.listener;
            if (listener != null) {
               int position = this.position;
               ((VelronorSettingsView)listener).onProgressChanged(this, position, value, true);
            }
         }
      }

   }

   @Override
   public final void bind(SettingBean settingBean) {
      super.bind(settingBean);
      // Stores the absolute position used by the value and touch callbacks.
      this.position = this.getAbsoluteAdapterPosition();
      // Bean bounds and progress are floats truncated toward zero, so a max of 99.9 becomes 99.
      this.minValue = (int)settingBean.min;
      this.maxValue = (int)settingBean.max;
      int progress = (int)settingBean.progress;
      int type = settingBean.type;
      SwitchCompat s = this.switcher;
      SeekBar sb = this.seekBar;
      // 此类型带开关，关闭时进度不可调
      if (type == 19) {
         s.setVisibility(View.VISIBLE);
         s.setChecked(settingBean.checked);
         boolean checked = settingBean.checked;
         // When the switch is off, the container drops to half opacity and both it and the bar are
         // disabled.
         View contain = container;
         if (checked) {
            contain.setAlpha(1f);
            contain.setEnabled(true);
            sb.setEnabled(true);
         } else {
            contain.setAlpha(0.5f);
            contain.setEnabled(false);
            sb.setEnabled(false);
         }
      } else {
         // Other types hide the switch with INVISIBLE, so it keeps its space in the layout. They
         // also restore full opacity, undoing any dimming left by an earlier type 19 bind of this
         // recycled holder.
         s.setVisibility(View.INVISIBLE);
         container.setAlpha(1f);
         container.setEnabled(true);
      }

      // Max and min are written only when they differ from the bar's current values.
      int currentMax = sb.getMax();
      int max = this.maxValue;
      if (currentMax != max) {
         sb.setMax(max);
      }

      // SeekBar.setMin exists only from API 26. On older versions the bar's minimum stays at its
      // default of 0, and only the onProgressChanged clamp and the decrease button honour
      // minValue.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
         int currentMin = sb.getMin();
         int min = this.minValue;
         if (currentMin != min) {
            sb.setMin(min);
         }
      }

      // Progress is set after the bounds, because the bar clamps it to its current min and max;
      // setting it first would clamp it against the previous row's range.
      sb.setProgress(progress);
      // The label shows the bean's progress directly, even if the bar clamped it.
      this.progressText.setText(String.valueOf(progress));
      TextView description = this.descriptionView;
      if (description != null) {
         int descRes = settingBean.descriptionRes;
         // A resource id of 0 means there is no description, so the line is hidden.
         if (descRes != 0) {
            description.setText(descRes);
            description.setVisibility(View.VISIBLE);
         } else {
            description.setVisibility(View.GONE);
         }
      }

      boolean enabled = settingBean.enabled;
      if (enabled) {
         sb.setEnabled(false);
      } else {
         sb.setEnabled(true);
      }
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
   }
}
