/*
 * Inflates a list layout and, when its root is a RecyclerView, gives it a linear or grid layout
 * manager based on the column-count argument. onCreate reads the argument, then onCreateView uses
 * it. No adapter is attached here.
 */
package com.calvetec.hohempro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import androidx.fragment.app.Fragment;

/**
 * A fragment representing a list of Items.
 */
public class fragment_product_info extends Fragment {

  /**
   * Defaults to 1 when no arguments are supplied.
   */
  public int columnCount = 1;

  public fragment_product_info() {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // getInt returns 0 when the key is missing, and 0 still selects the linear layout below.
      columnCount = getArguments().getInt("column-count");
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_product_info_list, container, false);

    // If the inflated root is not a RecyclerView, the view is returned unchanged.
    if (view instanceof RecyclerView) {
      view.getContext();
      RecyclerView recyclerView = (RecyclerView) view;
      // A count of 1 or less gives a single vertical list; for example, 3 gives a grid three
      // columns wide.
      if (columnCount <= 1) {
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
      } else {
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), columnCount));
      }
    }
    return view;
  }
}
