/*
 * RecyclerView holder that only adds a mutable expanded flag, for whatever binds it to set and
 * read.
 */
package app.timelapse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandableHolder extends RecyclerView.ViewHolder {

   public ExpandableHolder(View itemView) {
      super(itemView);
   }
   public boolean expanded;
}
