/*
 * Holder for the add item of the time-lapse point list. It reuses the parent's view lookup but
 * makes expand, state and bind no-ops, so the item keeps its inflated look, and any click is
 * reported as onPointClick.
 */
package app.timelapse;

import android.view.View;

import com.velronor.remote.widget.timelapse.bean.TimeLapsePoint;

public final class TimelapseAddPointHolder extends TimelapsePointHolder {

   public TimelapseAddPointHolder(View itemView) {
      super(itemView);
   }

   @Override
   public final void setExpandedState(boolean expanded) {

   }

   @Override
   public final void applyState(int state) {

   }

   @Override
   public final void bind(TimeLapsePoint point, int position) {

   }

   @Override
   public void onClick(View v) {
      if (null == listener)
         return;
      int position = getAdapterPosition();
      // Negative positions, such as -1 while the item is being removed or not yet laid out, are
      // ignored.
      if (position < 0)
         return;
      listener.onPointClick(position, this);
   }
}
