/*
 * Fills a sectioned photo list with one cell per PhotoItem, using the inherited click and
 * long-click listeners, and gathers the distinct seven-character prefixes of the section titles.
 */
package app.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import app.photo.section.SectionedAdapter;
import app.photo2.PhotoFooterHolder;

public final class MonthAdapter extends SectionedAdapter {

	public ArrayList selectedItems;

	@Override
	public final void bindItem(RecyclerView.ViewHolder viewHolder, int section, int position) {
		((PhotoFooterHolder) viewHolder).bind((PhotoItem) ((List) sectionItems.get(section)).get(position));
	}

	@Override
	public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_holder_month, viewGroup, false);
		view.setOnLongClickListener(longClickListener);
		view.setOnClickListener(clickListener);
		return new PhotoFooterHolder(view);
	}

	@Override
	public final void initItems() {
		selectedItems = new ArrayList<>();
		// The months of the day titles, in order: MonthPinchListener finds a day's month here
		for (String str : sectionTitles) {
			// Each title needs at least seven characters or substring throws; contains keeps one
			// entry per prefix, in first-seen order.
			if (!selectedItems.contains(str.substring(0, 7))) selectedItems.add(str.substring(0, 7));
		}
	}

}
