/*
 * Holds state for a thumbnail picker and keeps its own selection list in step with the activity's
 * selected list and strip. setItemSelected reads each item's selected flag to decide whether to
 * add or remove it. photoActivity and selectedItems must be set before it is called.
 */
package app.photo.selection;

import com.velronor.moudle.photo.bean.PhotoItem;
import com.velronor.moudle.photo.ui.PhotoActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 缩略图选择器
 */
public final class PhotoSelector {

    public LinkedHashMap itemMap;
    public String title;
    public PhotoActivity photoActivity;
    public PhotoActivity galleryActivity;
    public PhotoActivity pickerActivity;
    public PhotoActivity.ViewType viewType;
    public ArrayList<PhotoItem> selectedItems;

    public final void setItemSelected(PhotoItem item){
        PhotoActivity photoActivity = this.photoActivity;
        // Adds the item only when it is flagged selected and not yet listed, so repeated calls
        // with the same item leave no duplicates. After an add, the selected strip scrolls to
        // position 0.
        if (item.selected && !selectedItems.contains(item)){
            selectedItems.add(item);
            photoActivity.selectedList.add(item);
            photoActivity.selectedAdapter.notifyDataSetChanged();
            photoActivity.selectedRecyclerView.scrollToPosition(0);
        }else if (!item.selected && selectedItems.contains(item)){
            // Removes the item only when its flag is cleared and it is still listed. An item whose
            // flag already matches its membership is left untouched, and no scroll happens on
            // removal.
            selectedItems.remove(item);
            photoActivity.selectedList.remove(item);
            photoActivity.selectedAdapter.notifyDataSetChanged();
        }
    }
}
