/*
 * Base RecyclerView holder for settings rows. It applies what every row shares from a SettingBean:
 * visibility with a collapsed height, the title, dimming and whether highlighting applies. Taps on
 * the row are forwarded to the settings view by absolute adapter position. Subclasses here set
 * titleView and call super.bind before their own binding.
 */
package app.settings.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.remote.R;
import com.velronor.settings.VelronorSettingsView;

import app.settings.ui.SettingBean;
import app.settings.ui.SettingsClickListener;

/**
 * 配置控件ViewHolder基类
 */
public abstract class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public TextView titleView;
   public SettingsClickListener listener;
   public boolean highlightEnabled = false;
   public SettingViewHolder(View view) {
      super(view);
      // The whole row is its own click target; onClick recognises it by comparing the clicked view
      // with itemView.
      view.setOnClickListener(this);
   }

   public void update(SettingBean settingBean) {
      // Defaults to a full bind; SliderSettingHolder overrides this to also adjust its bar.
      this.bind(settingBean);
   }

   /**
    * 选中高亮和正常显示的背景切换
    * @param highlighted 高亮
    */
   public void setHighlighted(boolean highlighted) {
      // Highlighting applies only when the last bound bean was editable; otherwise the background
      // is left as it is.
      if (highlightEnabled){
         if (highlighted) {
            itemView.setBackgroundResource(R.color.colorVelronorTheme);
         } else {
            itemView.setBackgroundResource(R.color.transparent);
         }
      }
   }

   public void bind(SettingBean settingBean) {
      Context context = this.itemView.getContext();
      ViewGroup.LayoutParams lp = this.itemView.getLayoutParams();
      this.highlightEnabled = settingBean.editable;
      if (settingBean.visible) {
         // Hidden rows are collapsed to height 0 as well as set to GONE. On a later visible bind,
         // a height of 0 is restored to WRAP_CONTENT, while any other height is left alone.
         if (lp.height == 0) {
             lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);
         }
         itemView.setVisibility(View.VISIBLE);
      } else {
         lp.height = 0;
         itemView.setLayoutParams(lp);
         itemView.setVisibility(View.GONE);
      }

      String title = settingBean.getTitle(context);
      // A null title leaves the previous text in place, which on a recycled holder is the earlier
      // row's title.
      if (title != null) {
         titleView.setText(title);
      }
      boolean enabled = settingBean.enabled;
      if (enabled){
         itemView.setAlpha(0.5f);
         itemView.setEnabled(false);
      }else {
         itemView.setAlpha(1f);
         itemView.setEnabled(true);
      }
   }

   @Override
   public void onClick(View v) {
      SettingsClickListener listener = this.listener;
      if (listener != null && itemView.equals(v)) {
         int adapterPosition = getAbsoluteAdapterPosition();
         // -1 is RecyclerView.NO_POSITION, returned once the holder is no longer tied to an
         // adapter row; such taps are dropped.
         if (adapterPosition == -1) {
            return;
         }
         ((VelronorSettingsView)listener).onSettingItemClick(adapterPosition);
      }

   }
}
