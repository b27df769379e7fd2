/*
 * Fills a sectioned list whose entries are PhotoItems, each shown in an item_holder_month row and
 * bound by section index and position within that section.
 */
package app.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;

import app.photo.section.SectionedAdapter;
import app.photo2.PhotoHeaderHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MonthSectionAdapter extends SectionedAdapter {
    @Override // section.SectionedAdapter
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int section, int position) {
        ((PhotoHeaderHolder) viewHolder).bind((PhotoItem) ((List) this.sectionItems.get(section)).get(position));
    }

    @Override // section.SectionedAdapter
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_holder_month, viewGroup, false);
        viewInflate.setOnLongClickListener(this.longClickListener);
        // Listeners are attached when the view is created, so they must be in place before the
        // list first lays out.
        viewInflate.setOnClickListener(this.clickListener);
        return new PhotoHeaderHolder(viewInflate);
    }

    @Override // section.SectionedAdapter
    public final void initItems() {
        // Each section takes its items plus one header row. The loop records each section's start
        // as a fraction of that total: with sections of 3 and 5 items and 2 titles, the total is
        // 10 and the starts are 0 and 0.4.
        float size = this.allItems.size() + this.sectionTitles.size();
        ArrayList arrayList = new ArrayList(this.sectionTitles.size());
        float f = 0.0f;
        Iterator it = this.sectionItems.iterator();
        while (it.hasNext()) {
            List list = (List) it.next();
            arrayList.add(Float.valueOf(f / size));
            f += list.size() + 1;
        }
        this.sectionHost.getClass();
    }
}
