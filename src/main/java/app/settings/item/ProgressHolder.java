/*
 * Base holder for a progress row made of a title, value label, decrease and increase buttons,
 * description and SeekBar. It only finds these views by id and registers no listeners of its own,
 * leaving behaviour to subclasses such as SliderSettingHolder.
 */
package app.settings.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velronor.remote.R;

public class ProgressHolder extends SettingViewHolder {
   public final TextView valueView;
   public final ImageView decreaseButton;
   public final ImageView increaseButton;
   public final TextView descriptionView;
   public final SeekBar seekBar;

   public ProgressHolder(View view) {
      super(view);
      // Fills the inherited titleView, which SettingViewHolder.bind writes the bean's title into.
      this.titleView = (TextView)view.findViewById(R.id.item_settings_progress_sec_title);
      this.valueView = (TextView)view.findViewById(R.id.item_settings_progress_sec_value);
      ImageView iv01 = (ImageView)view.findViewById(R.id.item_settings_progress_sec_decrease);
      this.decreaseButton = iv01;
      ImageView iv02 = (ImageView)view.findViewById(R.id.item_settings_progress_sec_increase);
      this.increaseButton = iv02;
      TextView desc = (TextView)view.findViewById(R.id.item_settings_progress_sec_description);
      this.descriptionView = desc;
      SeekBar sb = (SeekBar)view.findViewById(R.id.item_settings_progress_sec_sb);
      this.seekBar = sb;
   }
}
