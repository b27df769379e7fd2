/*
 * Holder for one time-lapse keypoint in a RecyclerView. The constructor finds the views and
 * registers itself as click listener on the row and the optional close and overwrite buttons.
 * setExpandedState maps a boolean onto applyState, which switches between shrink, expand and add
 * looks, and bind fills the index and the three angles. Clicks are turned into PointSpec callbacks
 * carrying the adapter position.
 */
package app.timelapse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import keypoint.PointSpec;

import com.velronor.remote.R;
import com.velronor.remote.widget.timelapse.bean.TimeLapsePoint;

import java.util.Locale;

public class TimelapsePointHolder extends RecyclerView.ViewHolder
       implements View.OnClickListener
{
   public final ConstraintLayout root;
   public final TextView indexText;
   public final ImageView addButton;
   public final TextView panText;
   public final TextView tiltText;
   public final TextView rollText;
   public final ImageView closeButton;
   public final ImageView overwriteButton;

   /**
    * Receives the click callbacks. While it is null, every click is ignored.
    */
   public PointSpec listener;

   public TimelapsePointHolder(View itemView) {
      super(itemView);
      root = itemView.findViewById(R.id.item_timelapse_kp_cl_parent);
      indexText = itemView.findViewById(R.id.item_timelapse_kp_tv_index);
      addButton = itemView.findViewById(R.id.item_timelapse_kp_iv_add);
      panText = itemView.findViewById(R.id.item_timelapse_kp_tv_degree_p);
      tiltText = itemView.findViewById(R.id.item_timelapse_kp_tv_degree_t);
      rollText = itemView.findViewById(R.id.item_timelapse_kp_tv_degree_r);

      closeButton = itemView.findViewById(R.id.item_timelapse_kp_iv_close);
      overwriteButton = itemView.findViewById(R.id.item_timelapse_kp_iv_overwrite);

      // Close and overwrite may be missing from a layout, so they are wired only when found.
      // applyState still dereferences them, though, so any layout driven through applyState must
      // contain them.
      itemView.setOnClickListener(this);
      if(null != closeButton)
         closeButton.setOnClickListener(this);
      if(null != overwriteButton)
         overwriteButton.setOnClickListener(this);
   }

   public void setExpandedState(boolean expanded) {
      if (expanded) {
         applyState(STATE_EXPAND);
      } else {
         applyState(STATE_SHRINK);
      }
   }

   /**
    * Visual states for applyState. Only expand marks the root as selected.
    */
   private static final int STATE_SHRINK = 2;
   private static final int STATE_EXPAND = 1;
   private static final int STATE_ADD = 0;

   /**
    * Shrink shows only the index, expand adds the angles and both buttons, and add shows only the
    * add icon with the add background. Any other value changes nothing.
    */
   public void applyState(int state) {
      if(STATE_SHRINK ==  state){
         addButton.setVisibility(View.GONE);
         indexText.setVisibility(View.VISIBLE);

         panText.setVisibility(View.GONE);
         tiltText.setVisibility(View.GONE);
         rollText.setVisibility(View.GONE);

         closeButton.setVisibility(View.GONE);
         overwriteButton.setVisibility(View.GONE);
         root.setBackgroundResource(R.drawable.sel_timelapse_keypoint);
         root.setSelected(false);
      }else if(STATE_EXPAND == state){
         addButton.setVisibility(View.GONE);
         indexText.setVisibility(View.VISIBLE);
         panText.setVisibility(View.VISIBLE);
         tiltText.setVisibility(View.VISIBLE);
         rollText.setVisibility(View.VISIBLE);

         closeButton.setVisibility(View.VISIBLE);
         overwriteButton.setVisibility(View.VISIBLE);
         root.setBackgroundResource(R.drawable.sel_timelapse_keypoint);
         root.setSelected(true);
      }else if(STATE_ADD == state){
         addButton.setVisibility(View.VISIBLE);
         indexText.setVisibility(View.GONE);
         panText.setVisibility(View.GONE);
         tiltText.setVisibility(View.GONE);
         rollText.setVisibility(View.GONE);
         closeButton.setVisibility(View.GONE);
         overwriteButton.setVisibility(View.GONE);
         root.setBackgroundResource(R.drawable.sel_timelapse_keypoint_add);
         root.setSelected(false);
      }
   }

   /**
    * The index is shown 1-based, and the angles are rounded to whole degrees using the default
    * locale. For example, position 0 with a pan of 12.6 shows "1" and "P: 13º".
    */
   public void bind(TimeLapsePoint point, int position) {
      indexText.setText(String.valueOf(position + 1));

      panText.setText(String.format(Locale.getDefault(), "P: %.0fº", point.getPanDegree()));
      tiltText.setText(String.format(Locale.getDefault(), "T: %.0fº", point.getTiltDegree()));
      rollText.setText(String.format(Locale.getDefault(), "R: %.0fº", point.getRollDegree()));
   }

   @Override
   public void onClick(View v) {
      if (listener == null)
         return;
      int position = getAdapterPosition();
      // A position of -1 (RecyclerView's no-position value) means the item is not bound to a row,
      // so the click is dropped.
      if (position < 0)
         return;

      // Views are compared by identity: a row tap selects the point, and the two buttons ask to
      // delete or overwrite it.
      if(v == itemView){
         listener.onPointClick(position, this);
      }else if(v == closeButton){
         listener.onPointClose(position);
      }else if(v == overwriteButton){
         listener.onPointOverwrite(position);
      }

   }
}
