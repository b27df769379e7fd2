/*
 * Wraps an inner adapter that must also implement AutoLocateHost, framing its items with one empty
 * spacer view at each end of the list. Positions shift by one: position p here is inner position p
 * − 1, and both spacers use view type -1. Creating an inner holder also resizes the host's head
 * view, and binding asks the host to style the item matching owner.selectPos as centered.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class AutoLocateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final LocateCenterHorizontalView owner;
  public final RecyclerView.Adapter innerAdapter;
  public final Context context;
  public final int spanDivisor;
  public View headerView;
  public int spacerWidth;
  public int itemWidth;

  public AutoLocateAdapter(LocateCenterHorizontalView owner, RecyclerView.Adapter innerAdapter, Context context, int spanDivisor) {
    this.owner = owner;
    this.innerAdapter = innerAdapter;
    this.context = context;
    this.spanDivisor = spanDivisor;
    if (!(innerAdapter instanceof AutoLocateHost)) {
      throw new RuntimeException(innerAdapter.getClass().getSimpleName() + " should implements com.jianglei.view.AutoLocateHorizontalView.IAutoLocateHorizontalView !");
    }
    this.headerView = ((AutoLocateHost) innerAdapter).getHeadView();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == -1) {
      View view = new View(context);
      // Leaves a centered slot one spanDivisor-th of the parent wide, e.g. parent 1000 and
      // spanDivisor 5 give 500 − 200 / 2 = 400, and 400 + 200 + 400 fills 1000. An unmeasured
      // parent gives 0; a spanDivisor of 0 throws ArithmeticException.
      spacerWidth = parent.getMeasuredWidth() / 2 - (parent.getMeasuredWidth() / spanDivisor) / 2;
      RecyclerView.LayoutParams headerParams = new RecyclerView.LayoutParams(spacerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
      view.setLayoutParams(headerParams);
      return new SpacerViewHolder(view);
    } else {
      RecyclerView.ViewHolder viewHolder = innerAdapter.onCreateViewHolder(parent, viewType);
      // Read again after each inner holder is created, since the host supplies its head view after
      // creation; itemWidth only updates when that view has layout params, e.g. 1000 / 2.5 = 400.
      headerView = ((AutoLocateHost) innerAdapter).getHeadView();
      int width = (int) (parent.getMeasuredWidth() / 2.5);
      ViewGroup.LayoutParams headParams = headerView.getLayoutParams();
      if (headParams != null) {
        headParams.width = width;
        itemWidth = width;
        headParams.height = parent.getMeasuredHeight();
        headerView.setLayoutParams(headParams);
      }
      return viewHolder;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (position != 0 && position != getItemCount() - 1) {
      innerAdapter.onBindViewHolder(holder, position - 1);
      // selectPos counts inner positions, so it is compared with position − 1.
      if (owner.selectPos == position - 1) {
        ((AutoLocateHost) innerAdapter).bindAutoLocateItem(true, position - 1, holder);
      } else {
        ((AutoLocateHost) innerAdapter).bindAutoLocateItem(false, position - 1, holder);
      }
    }
  }

  @Override
  public int getItemCount() {
    return innerAdapter.getItemCount() + 2;
  }

  @Override
  public int getItemViewType(int position) {
    // An inner view type of -1 would also be created as a spacer.
    if (position == 0 || position == getItemCount() - 1) {
      return -1;
    }
    return innerAdapter.getItemViewType(position - 1);
  }

}
