package app.photo.section;

import android.view.View;

import com.velronor.moudle.photo.bean.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.photo.SectionedHeaderAdapter;
import app.photo.selection.PhotoSelector;

/**
 * Photos grouped by date: sections maps each title to its photos, sectionTitles and sectionItems
 * hold them by section index and allItems holds every photo in order. The page fills them and
 * calls onDataChanged.
 */
public abstract class SectionedAdapter extends SectionedHeaderAdapter {
    public LinkedHashMap<String, List<PhotoItem>> sections;
    public ArrayList<String> sectionTitles;
    public ArrayList<List<PhotoItem>> sectionItems;
    public ArrayList<PhotoItem> allItems;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    /** Told where each section starts (MonthSectionAdapter). */
    public Object sectionHost;
    /** The page's selection, which shows the selected photos in its strip (set by the page). */
    public PhotoSelector viewState;

    /** Rebuilds the subclass's derived state from the section lists. */
    public abstract void initItems();

    public void onDataChanged() {
        initItems();
        rebuildIndex();
        notifyDataSetChanged();
    }

    /**
     * Flips the selection of the photo at adapter position (header rows count), hands it to the page's
     * selection and redraws it.
     */
    public void toggleSelection(int position) {
        if (sectionIds == null) {
            rebuildIndex();
        }
        PhotoItem item = sectionItems.get(sectionIds[position]).get(itemPositions[position]);
        item.selected = !item.selected;
        viewState.setItemSelected(item);
        notifyItemChanged(position);
    }

    @Override
    public int sectionCount() {
        return sectionItems == null ? 0 : sectionItems.size();
    }

    @Override
    public int sectionItemCount(int section) {
        return sectionItems.get(section).size();
    }

    @Override
    public String getHeaderTitle(int section) {
        return sectionTitles.get(section);
    }
}
