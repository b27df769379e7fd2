/*
 * Holder for a settings row with a title, an optional description and a switch. bind shows the
 * description when the bean has a positive resource id and sets the switch from the bean's checked
 * flag. A tap on the switch reports its new state to the settings view by absolute adapter
 * position; taps on the row itself go through the base class.
 */
package app.settings.item;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velronor.remote.R;
import com.velronor.settings.VelronorSettingsView;

import app.settings.ui.SettingBean;
import app.settings.ui.SettingsClickListener;

public final class SwitchSettingHolder extends SettingViewHolder implements CompoundButton.OnCheckedChangeListener {
   public final TextView descriptionView;
   public final SwitchCompat switcher;

   public SwitchSettingHolder(View view) {
      super(view);
      this.titleView = (TextView)view.findViewById(R.id.item_settings_switch_title);
      this.descriptionView = (TextView)view.findViewById(R.id.item_settings_switch_description);
      SwitchCompat s = (SwitchCompat)view.findViewById(R.id.item_settings_switch_switcher);
      this.switcher = s;
      s.setOnCheckedChangeListener(this);
      // State changes are reported from onClick, not onCheckedChanged, so setChecked in bind does
      // not echo back to the settings view; only taps do.
      s.setOnClickListener(this);
   }

   @Override
   public final void bind(SettingBean settingBean) {
      super.bind(settingBean);
      int descriptionRes = settingBean.descriptionRes;
      TextView descriptionV = this.descriptionView;
      // Only positive ids count, and 0 hides the line; ProgressSettingHolder instead shows any
      // nonzero id.
      if (descriptionRes > 0) {
         descriptionV.setVisibility(View.VISIBLE);
         descriptionV.setText(settingBean.descriptionRes);
      } else {
         descriptionV.setVisibility(View.GONE);
      }

      Context context = this.itemView.getContext();
      String title = settingBean.getTitle(context);
      // A null title leaves the previous text in place.
      if (title != null) {
         this.titleView.setText(title);
      }

      boolean checked = settingBean.checked;
      SwitchCompat s = this.switcher;
      s.setChecked(checked);
      if (settingBean.enabled){
         s.setEnabled(false);
      }else {
         s.setEnabled(true);
      }
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
   }

   @Override
   public final void onClick(View v) {
      // Base handling runs first and forwards row taps to onSettingItemClick. A tap on the switch
      // does not match itemView, so it reaches only the branch below.
      super.onClick(v);
      SwitchCompat s = this.switcher;
      if (s.equals(v)) {
         SettingsClickListener listener = this.listener;
         if (listener != null) {
            // isChecked already reflects the toggle made by this tap, so the reported value is the
            // new state.
            boolean checked = s.isChecked();
            SettingsClickListener clickListener = this.listener;
            int absoluteAdapterPosition = getAbsoluteAdapterPosition();
            ((VelronorSettingsView)clickListener).onSwitchCheckChanged(absoluteAdapterPosition, checked);
         }
      }

   }
}
