/*
 * Holder for several plain row layouts, picked by the constructor's type. Type 1 is a row with a
 * value and an image, type 2 a text row, type 3 a row whose value view is a SeekBar, and type 0 or
 * any other value a line-text row. The type fixes which view ids are looked up, whether valueView
 * is a TextView or a SeekBar, and how bind and setHighlighted treat the row.
 */
package app.settings.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velronor.remote.R;

import app.settings.ui.SettingBean;

import java.util.ArrayList;

public final class SettingsItemHolder extends SettingViewHolder {
   /**
    * Holds a TextView or a SeekBar depending on type, so each use casts it to whatever its branch
    * expects.
    */
   public final View valueView;
   /**
    * Layout variant fixed at construction. bind and setHighlighted both switch on it, so a holder
    * should be bound only to rows of the same variant.
    */
   public final int type;

   public SettingsItemHolder(int i, View view) {
      super(view);
      this.type = i;

      switch (i){
         default:
            titleView = (TextView)view.findViewById(R.id.item_settings_line_text_title);
            valueView = (TextView)view.findViewById(R.id.item_settings_line_text_value);
            return;
         case 1:
            titleView = (TextView)view.findViewById(R.id.item_settings_normal_title);
            valueView = (TextView)view.findViewById(R.id.item_settings_normal_value);
            ImageView next = (ImageView)view.findViewById(R.id.item_settings_normal_iv);
            return;
         case 2:
            titleView = (TextView)view.findViewById(R.id.item_settings_text_title);
            valueView = (TextView)view.findViewById(R.id.item_settings_text_value);
            return;
         case 3:
            titleView = (TextView)view.findViewById(R.id.item_settings_progress_title);
            TextView subTitle1T = (TextView)view.findViewById(R.id.item_settings_progress_subtitle1);
            TextView subTitle2T = (TextView)view.findViewById(R.id.item_settings_progress_subtitle2);
            TextView desc = (TextView)view.findViewById(R.id.item_settings_progress_description);
            valueView = (SeekBar)view.findViewById(R.id.item_settings_progress_sb);
            return;
      }
   }

   @Override
   public void setHighlighted(boolean z) {
      switch (type){
         // Types 0 and 2 switch the background unconditionally, ignoring highlightEnabled. Other
         // types go through the base rule, which depends on the bean being editable.
         case 0:
            if (z) {
               this.itemView.setBackgroundResource(R.color.colorVelronorTheme);
            } else {
               this.itemView.setBackgroundResource(R.color.transparent);
            }
            break;
         case 2:
            if (z) {
               this.itemView.setBackgroundResource(R.color.colorVelronorTheme);
            } else {
               this.itemView.setBackgroundResource(R.color.transparent);
            }
            break;
         default:
            super.setHighlighted(z);
      }

   }

   @Override
   public final void bind(SettingBean settingBean) {
      TextView valueTextView;
      switch (type){
         case 0:
            super.bind(settingBean);
            // A null valueString hides the value view; otherwise the string is shown.
            String valueString = settingBean.valueString;
            valueTextView = (TextView)this.valueView;
            if (valueString != null) {
               valueTextView.setText(valueString);
               valueTextView.setVisibility(View.VISIBLE);
            }else {
               valueTextView.setVisibility(View.GONE);
            }
         return;
         case 1:
            super.bind(settingBean);
            ArrayList<SettingBean> subOptions = (ArrayList<SettingBean>) settingBean.subOptions;
            String desc = settingBean.valueString;
            valueTextView = (TextView) this.valueView;
            // Type 1 prefers valueString. Without it, the title of the sub-option at the bean's
            // position is shown: position 1 with three options shows the second option's title. An
            // out-of-range position shows empty text but keeps the view visible, and no
            // sub-options hides it.
            if (desc != null) {
               valueTextView.setVisibility(View.VISIBLE);
               valueTextView.setText(settingBean.valueString);
            } else if (subOptions != null && subOptions.size() > 0) {
               valueTextView.setVisibility(View.VISIBLE);
               int position = settingBean.position;
               if (position >= 0 && position < subOptions.size()) {
                  valueTextView.setText(subOptions.get(position).getTitle(itemView.getContext()));
               } else {
                  valueTextView.setText("");
               }
            } else {
               valueTextView.setVisibility(View.GONE);
            }
         return;
         case 2:
            super.bind(settingBean);
            String desc2 = settingBean.valueString;

            valueTextView = (TextView)this.valueView;
            if (desc2 != null){
               valueTextView.setText(desc2);
               valueTextView.setVisibility(View.VISIBLE);
            }else {
               valueTextView.setVisibility(View.GONE);
            }
         return;
         default:
            super.bind(settingBean);
            // Types other than 0, 1 and 2, type 3 included, reach this branch and treat valueView
            // as a SeekBar.
            boolean enabled = settingBean.enabled;
            SeekBar sbView = (SeekBar) this.valueView;
            if (enabled) {
               sbView.setEnabled(false);
            } else {
               sbView.setEnabled(true);
            }
            return;
      }

   }
}
