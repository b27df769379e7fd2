/*
 * Flattens sections into RecyclerView rows. rebuildIndex fills four parallel arrays, indexed by
 * adapter position, with each row's section, its index inside the section and whether it is a
 * header or footer row. The other methods read those arrays, rebuilding them on attach or when one
 * is still null, and map rows to view types -1, -2 and -3 for header, footer and item. Item rows
 * are created and bound by the subclass through createItemViewHolder and bindItem.
 */
package app.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedAdapter extends RecyclerView.Adapter {
    public int itemCount;
    public int[] sectionIds;
    public int[] itemPositions;
    public boolean[] headerFlags;
    public boolean[] footerFlags;

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);
    public abstract void bindItem(RecyclerView.ViewHolder holder, int section, int item);
    public abstract int sectionCount();
    public abstract int sectionItemCount(int section);

    // Each section occupies one header row followed by its item rows
    public final void rebuildIndex() {
        // Two passes over the same counts: the first sizes the arrays and the second fills them,
        // so sectionCount and sectionItemCount must return the same values in both. Example:
        // sections with 2 and 0 items give 3 + 1 = 4 rows: header of section 0, items 0 and 1 of
        // section 0, header of section 1.
        int sections = sectionCount();
        int total = 0;
        for (int s = 0; s < sections; s++) {
            total += sectionItemCount(s) + 1;
        }
        itemCount = total;
        sectionIds = new int[total];
        itemPositions = new int[total];
        headerFlags = new boolean[total];
        footerFlags = new boolean[total];

        int index = 0;
        int sections2 = sectionCount();
        for (int s = 0; s < sections2; s++) {
            headerFlags[index] = true;
            footerFlags[index] = false;
            sectionIds[index] = s;
            itemPositions[index] = 0;
            index++;

            for (int i = 0; i < sectionItemCount(s); i++) {
                headerFlags[index] = false;
                footerFlags[index] = false;
                sectionIds[index] = s;
                itemPositions[index] = i;
                index++;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Stays 0 until rebuildIndex has run, which happens at the latest when the adapter is
        // attached.
        return itemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        if (sectionIds == null) rebuildIndex();
        int section = sectionIds[position];
        int itemPos = itemPositions[position];
        if (headerFlags == null) rebuildIndex();
        if (headerFlags[position]) return -1;  // header
        if (footerFlags == null) rebuildIndex();
        if (footerFlags[position]) return -2;
        return -3;                             // item
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        rebuildIndex();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unlike the other readers, this line does not rebuild a null index; it relies on attach
        // or getItemViewType having run first.
        int section = sectionIds[position];
        int itemPos = itemPositions[position];

        if (headerFlags == null) rebuildIndex();
        // Binding a header casts this adapter to SectionedHeaderAdapter and the holder to
        // HeaderViewHolder, so header rows bind only in that subclass, with holders from the -1
        // branch.
        if (headerFlags[position]) {
            ((HeaderViewHolder) holder).titleView.setText(((SectionedHeaderAdapter) this).getHeaderTitle(section));
        } else {
            if (footerFlags == null) rebuildIndex();
            if (!footerFlags[position]) {
                bindItem(holder, section, itemPos);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.velronor.moudle.photo.R.layout.view_header, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder(view);
            holder.titleView = (TextView) view.findViewById(com.velronor.moudle.photo.R.id.title_text);
            return holder;
        } else if (viewType == -2) {
            return null;
        } else {
            return createItemViewHolder(parent);
        }
    }
}
