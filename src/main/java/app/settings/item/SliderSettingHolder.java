/*
 * Slider row built on ProgressHolder; its bar and value label are visible only while the row is
 * highlighted. update rebinds the row and applies the bean's max to the bar. For the white-balance
 * sub-setting it also sets the progress and writes a label derived through AWBMode. As a SeekBar
 * listener, it forwards progress to the settings view by absolute adapter position and ignores
 * drag start and stop.
 */
package app.settings.item;

import android.view.View;
import android.widget.SeekBar;

import com.velronor.remote.R;
import com.velronor.settings.VelronorSettingsView;
import com.velronor.settings.type.SubSettingType;
import com.calvetec.camera2.camera.features.AWBMode;

import app.settings.ui.SettingBean;
import app.settings.ui.SettingsClickListener;

public final class SliderSettingHolder extends ProgressHolder implements SeekBar.OnSeekBarChangeListener {
   /** The row's on/off switch, which slider-only rows hide. */
   public final View switcher;

   public SliderSettingHolder(View view) {
      super(view);
      this.switcher = view.findViewById(R.id.item_settings_progress_sec_switcher);
   }

   @Override
   public final void update(SettingBean setting) {
      // The inherited bind leaves the bar untouched. Only this method sets the bar's max, and it
      // sets progress only for white balance.
      bind(setting);
      int max = (int)setting.max;
      SeekBar seekBar = this.seekBar;
      seekBar.setMax(max);
      if (setting.enumType == SubSettingType.SUB_WHITE_BALANCE){
         int target = (int) setting.progress;
         seekBar.setProgress(target);
         // The bar position is mapped through AWBMode and rounded down to a multiple of 100 for
         // the label, so a mapped 5678 shows as 5600K.
         int temperature = AWBMode.getRangeValueWithProgress(target);
         StringBuilder temp = new StringBuilder();
         String labelName = temp.append(temperature - temperature % 100).append("K").toString();
         valueView.setText(labelName);
         seekBar.invalidate();
      }
   }

   @Override
   public final void setHighlighted(boolean z) {
      View valueLabel = this.valueView;
      SeekBar seekBar = this.seekBar;

      // Highlighting also toggles the bar and label visibility. Unlike the base class, it does not
      // check highlightEnabled and always acts.
      if (z) {
         this.itemView.setBackgroundResource(R.color.colorVelronorTheme);
         seekBar.setVisibility(View.VISIBLE);
         valueLabel.setVisibility(View.VISIBLE);
      } else {
         this.itemView.setBackgroundResource(R.color.transparent);
         seekBar.setVisibility(View.GONE);
         valueLabel.setVisibility(View.GONE);
      }

   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {
      // The position is read at callback time rather than stored at bind.
      int position = getAbsoluteAdapterPosition();
      SettingsClickListener listener = this.listener;
      if (listener != null) {
         ((VelronorSettingsView)listener).onProgressChanged(this, position, progress, byUser);
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
