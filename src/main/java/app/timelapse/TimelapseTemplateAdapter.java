/*
 * Adapter for the list of saved time-lapse templates, keeping at most one row expanded via
 * selectedPosition. Each bind hands the owner callback to the holder, fills the number, duration
 * and view count, and feeds the template's points into a nested point list. The expanded row alone
 * shows the points, the preview button and a square close button. Holders change selectedPosition
 * and the list and then notify this adapter.
 */
package app.timelapse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.MultiCallback;

import com.velronor.remote.R;
import com.velronor.remote.widget.timelapse.TimelapsePointRecyclerView;
import com.velronor.remote.widget.timelapse.bean.TimelapseTemplate;

import java.util.ArrayList;
import java.util.Locale;

public final class TimelapseTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final ArrayList templates;
   /**
    * Index of the expanded row, or -1 when none is expanded. Each bind compares against it.
    */
   public int selectedPosition = -1;

   public MultiCallback owner;

   public TimelapseTemplateAdapter(ArrayList templates) {
      this.templates = templates;
   }

   @Override
   public final int getItemCount() {
      return templates.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new TimelapseTemplateHolder(
            LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.item_timelapse_template, parent, false)
      );
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      TimelapseTemplateHolder vh = (TimelapseTemplateHolder) holder;
      // The owner is set on every bind, so a recycled holder always reports to the current owner.
      vh.owner = owner;
      TimelapseTemplate template = (TimelapseTemplate) templates.get(position);
      // Two-digit, 1-based label: position 0 gives "01." and position 11 gives "12.".
      vh.onText.setText(String.format(Locale.getDefault(), "%02d.", position + 1));
      vh.durationText.setText(template.getDurationString(vh.itemView.getContext()));
      vh.countText.setText(String.format(Locale.getDefault(),
            "%d views",
            template.getTimeLapsePointList().size()
      ));
      TimelapsePointRecyclerView pointList = vh.pointList;
      // The holder itself handles point clicks from the nested list. The add item is turned off,
      // since saved templates are not edited here.
      pointList.setTimeLapsePointClickListener(vh);
      pointList.setPoints(template.getTimeLapsePointList());
      pointList.setShowAdd(false);
      boolean selected = (position == selectedPosition);
      vh.headRow.setSelected(selected);
      ImageView ivPlay = vh.previewButton;
      View btnClose = vh.closeButton;
      if (selected) {
         pointList.setVisibility(View.VISIBLE);
         ivPlay.setVisibility(View.VISIBLE);
         // Collapsing the close button to zero width hides it on unselected rows. On the selected
         // row, copying the height into the width makes it square.
         btnClose.getLayoutParams().width = btnClose.getLayoutParams().height;
      } else {
         pointList.setVisibility(View.GONE);
         ivPlay.setVisibility(View.GONE);
         btnClose.getLayoutParams().width = 0;
      }
   }
}
