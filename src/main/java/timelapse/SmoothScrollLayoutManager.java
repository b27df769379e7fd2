/*
 * A linear layout manager whose smooth scrolls run through a custom scroller built for each
 * request.
 */
package timelapse;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.d0_2;

public final class SmoothScrollLayoutManager extends LinearLayoutManager {
   public d0_2 scroller;

   @Override
   public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
      // A new scroller is created on every call and the field keeps only the latest one; the state
      // argument is not used.
      this.scroller = new d0_2(recyclerView.getContext(), 1);
      this.scroller.setTargetPosition(position);
      this.startSmoothScroll(this.scroller);
   }

   public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
   }
}
