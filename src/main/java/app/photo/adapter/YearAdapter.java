/*
 * Lists one header per year and one row per month under it, and each row holds a nested photo
 * grid. years sets the section order, and monthsByYear maps a year to its month keys.
 * photosByMonth maps a year to a map from month key to its photos. monthsByYear gives the month
 * for a row, while photosByMonth gives the row count, so both must hold the same months for each
 * year. The grid view is attached when a row is bound and detached when it is recycled.
 */
package app.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.media2.CollectionUtils;
import app.media4.Adapter;
import app.photo.SectionedHeaderAdapter;
import app.photo2.MonthViewHolder;
import app.photo2.PhotoGridAdapter;

public final class YearAdapter extends SectionedHeaderAdapter {

	public ArrayList years;
	public LinkedHashMap monthsByYear;
	public LinkedHashMap photosByMonth;
	public Adapter listener;

	@Override
	public final int sectionItemCount(int i) {
		String year = (String) years.get(i);
		LinkedHashMap map = photosByMonth;
		// Returns 0 when photosByMonth is null or empty; otherwise a year with no entry in it
		// throws.
		return (map == null ? true : map.isEmpty()) ? 0 : ((LinkedHashMap) photosByMonth.get(year)).size();
	}

	@Override
	public final int sectionCount() {
		return CollectionUtils.isEmpty(years) ? 0 : years.size();
	}

	@Override
	public final void bindItem(RecyclerView.ViewHolder viewHolder, int section, int position) {
		MonthViewHolder monthViewHolder = (MonthViewHolder) viewHolder;
		String year = (String) years.get(section);
		String month = (String) ((List) monthsByYear.get(year)).get(position);
		List photos = (List) ((LinkedHashMap) photosByMonth.get(year)).get(month);
		// The label shows the month key without its first five characters
		month = month.substring(5);
		// For example, a seven-character key leaves a two-character label.
		monthViewHolder.monthLabel.setText(month);
		// The grid is added only while the row holds just its one inflated child, so binding a row
		// again does not add it twice. onViewRecycled removes it again.
		if ((((ViewGroup) monthViewHolder.itemView).getChildCount() == 1 ? 1 : 0) != 0) {
			((ViewGroup) monthViewHolder.itemView).addView(monthViewHolder.photoGrid);
		}
		PhotoGridAdapter photoGridAdapter = monthViewHolder.photoAdapter;
		// The nested adapter gets the month's own list, not a copy, and redraws in full.
		photoGridAdapter.items = photos;
		photoGridAdapter.notifyDataSetChanged();
	}

	@Override
	public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
		MonthViewHolder monthViewHolder = new MonthViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_holder_year, viewGroup, false));
		monthViewHolder.monthData = listener;
		return monthViewHolder;
	}

	@Override
	public final String getHeaderTitle(int i) {
		return (String) years.get(i);
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		super.onViewRecycled(viewHolder);
		if (viewHolder instanceof MonthViewHolder) {
			MonthViewHolder monthViewHolder = (MonthViewHolder) viewHolder;
			View view = monthViewHolder.itemView;
			if (view != null) {
				((ViewGroup) view).removeView(monthViewHolder.photoGrid);
			}
		}
	}

}
