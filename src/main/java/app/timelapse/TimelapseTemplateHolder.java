/*
 * Holder for one saved time-lapse template row. It handles clicks on the header, close and preview
 * buttons, and also serves as the point-click listener for its nested point list. Every click
 * casts owner.target to the TimelapseTemplateView that owns the list, then changes that view's
 * template list, adapter selection or preview flags, and the view then refreshes itself.
 */
package app.timelapse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth2.BleScannerHolder;
import app.callback.MultiCallback;

import keypoint.PointSpec;

import com.velronor.remote.R;
import com.velronor.remote.widget.timelapse.TimelapsePointRecyclerView;
import com.velronor.remote.widget.timelapse.TimelapseTemplateView;
import com.velronor.remote.widget.timelapse.bean.TimeLapsePoint;
import com.velronor.remote.widget.timelapse.bean.TimelapseTemplate;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class TimelapseTemplateHolder extends RecyclerView.ViewHolder
      implements PointSpec, View.OnClickListener
{
   public final TimelapsePointRecyclerView pointList;
   public final RelativeLayout headRow;
   public final ImageView closeButton;
   public final ImageView previewButton;
   public final TextView onText;
   public final TextView durationText;
   public final TextView countText;

   public MultiCallback owner;

   public TimelapseTemplateHolder(View itemView) {
      super(itemView);
      headRow = itemView.findViewById(R.id.item_timelapse_t_rl_head);
      onText = itemView.findViewById(R.id.item_timelapse_t_tv_on);
      durationText = itemView.findViewById(R.id.item_timelapse_t_tv_duration);
      countText = itemView.findViewById(R.id.item_timelapse_t_tv_count);
      closeButton = itemView.findViewById(R.id.item_timelapse_t_iv_close);
      previewButton = itemView.findViewById(R.id.item_timelapse_iv_preview);
      pointList = itemView.findViewById(R.id.item_timelapse_t_rv_template);
      headRow.setOnClickListener(this);
      closeButton.setOnClickListener(this);
      previewButton.setOnClickListener(this);
   }

   @Override
   public void onPointClick(int position, TimelapsePointHolder view) {
      pointList.setSelectedPosition(position);
   }

   @Override
   public void onPointOverwrite(int position) {

   }

   @Override
   public void onPointClose(int position) {
   }

   @Override
   public void onClick(View v) {
      // Clicks are ignored until a bind has supplied the owner, or while the row has no adapter
      // position.
      if (null == owner)
         return;

      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION)
         return;

      // Precondition: the owner's target must be a TimelapseTemplateView, or the cast fails.
      TimelapseTemplateView parent = (TimelapseTemplateView) owner.target;
      if (v == closeButton) {
         // Deleting is blocked while a preview is resetting points, because that sequence reads
         // templates by position.
         if (parent.startResetPoint)
            return;
         ArrayList templates = parent.templateList;
         TimelapseTemplate removed = (TimelapseTemplate) templates.remove(position);
         // A template with a name also has a file of that name in the motion_lapse directory,
         // which is deleted if it exists. Unnamed templates are only removed from memory.
         if (removed.getTemplateName() != null) {
            File dir = FilePathUtils.getOrCreateDir(parent.getContext(), "motion_lapse");
            File file = new File(dir, removed.getTemplateName());
            if (file.exists())
               file.delete();
         }
         TimelapseTemplateAdapter adapter = parent.templateAdapter;
         // Selection is cleared so no index points past the shortened list. The range change makes
         // later rows rebind with new numbers, for example "03." becoming "02.".
         adapter.selectedPosition = -1;
         adapter.notifyItemRemoved(position);
         adapter.notifyItemRangeChanged(position, templates.size());
      } else if (v == previewButton) {
         // A preview starts only when neither a preview nor a run is active. The flags are set
         // before the preview calls, so a second tap during them is ignored.
         if (!parent.isPreviewing && !parent.isRunning) {
            parent.resetPreview();
            parent.isPreviewing = true;
            TimelapseTemplateView.showMotionLapsePreview(parent);
            TimelapseTemplate template = parent.templateList.get(position);
            List<TimeLapsePoint> points = template.getTimeLapsePointList();
            parent.startResetPoint = true;
            BleScannerHolder.instance.protocolState.updateMode(false, true);
            TimelapseTemplateView.showPreviewPoints(parent, points);
            TimelapseTemplateView.showPreviewState(parent);
         }
      } else if (v == headRow) {
         TimelapseTemplateAdapter adapter = parent.templateAdapter;
         // Tapping the expanded row collapses it, and tapping another row moves the expansion
         // there. A full rebind is needed so the previously expanded row collapses too.
         if (position == adapter.selectedPosition) {
            adapter.selectedPosition = -1; // 收起当前展开项
         } else {
            adapter.selectedPosition = position;
            parent.templateRecycler.post(new androidx.media3.exoplayer.I_2(position, 6, owner));
         }
         parent.templateAdapter.notifyDataSetChanged();
         parent.updateEditButtons();
      }
   }
}
