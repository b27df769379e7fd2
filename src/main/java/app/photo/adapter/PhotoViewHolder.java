/*
 * Handles taps on one cell of PhotoAdapter's grid and drives the picker fragment's preview and
 * selection state. Outside selection mode, a tap on the cell or on the look button opens
 * LookImageActivity at the tapped index, with the fragment's photoItems handed over through
 * PreviewDataHolder. Inside selection mode, a tap toggles the item and keeps the fragment's
 * selectedItems, pendingDeleteIndices and selection text in step. A long press restarts selection
 * mode with everything cleared.
 */
package app.photo.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.velronor.moudle.photo.ui.LookImageActivity;

import app.gallery.PhotoPickerFragment;
import app.media4.AppManager;
import store.PreviewDataHolder;

import java.util.ArrayList;

public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final PhotoAdapter adapter;
    public final ImageView checkBox;
    public final ImageView imageView;
    public final ImageView lookButton;
    public final RelativeLayout rootLayout;
    public final RelativeLayout showLayer;

    public PhotoViewHolder(PhotoAdapter photoAdapter, View view) {
        super(view);
        this.adapter = photoAdapter;
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_select_image_main);
        this.imageView = (ImageView) view.findViewById(R.id.iv_select_image);
        this.lookButton = (ImageView) view.findViewById(R.id.iv_select_image_look_image);
        this.showLayer = (RelativeLayout) view.findViewById(R.id.rl_select_show_image);
        this.checkBox = (ImageView) view.findViewById(R.id.iv_select_check);
        this.rootLayout.setOnClickListener(this);
        this.rootLayout.setOnLongClickListener(this);
        this.lookButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int adapterPosition = getAdapterPosition();
        // -1 is RecyclerView's NO_POSITION, returned while the holder has no bound adapter
        // position, such as during removal.
        if (adapterPosition == -1) {
            return;
        }
        int id = view.getId();
        int lookImageId = R.id.iv_select_image_look_image;
        PhotoAdapter photoAdapter = this.adapter;
        if (id == lookImageId) {
            PhotoPickerFragment photoPickerFragment = photoAdapter.selectController;
            photoPickerFragment.getClass();
            Intent intent = new Intent();
            intent.setClass(photoPickerFragment.context, LookImageActivity.class);
            // The list goes through the shared PreviewDataHolder rather than the intent, and the
            // index extra refers to photoItems, so the preview opens on the tapped photo only
            // while that list is in the adapter's order.
            PreviewDataHolder.getInstance().first = photoPickerFragment.photoItems;
            intent.putExtra("currentItemIndex", adapterPosition);
            AppManager appManager = AppManager.getInstance();
            Context context = photoPickerFragment.context;
            appManager.getClass();
            // CLEAR_TOP closes the activities above an existing LookImageActivity in the task
            // before it is shown.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if (view.getId() == R.id.rl_select_image_main) {
            if (!photoAdapter.selectionMode) {
                PhotoPickerFragment photoPickerFragment = photoAdapter.selectController;
                photoPickerFragment.getClass();
                Intent intent = new Intent();
                intent.setClass(photoPickerFragment.context, LookImageActivity.class);
                PreviewDataHolder.getInstance().first = photoPickerFragment.photoItems;
                intent.putExtra("currentItemIndex", adapterPosition);
                AppManager appManager = AppManager.getInstance();
                Context context = photoPickerFragment.context;
                appManager.getClass();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                PhotoItem photoItem = (PhotoItem) photoAdapter.items.get(adapterPosition);
                // The adapter position is stored on the item so the same number can be removed
                // from pendingDeleteIndices later.
                photoItem.position = adapterPosition;
                boolean wasSelected = photoItem.selected;
                photoItem.selected = !wasSelected;
                if (!wasSelected) {
                    PhotoPickerFragment photoPickerFragment = photoAdapter.selectController;
                    photoPickerFragment.selectedItems.add(photoItem);
                    ArrayList pendingDeleteIndices = photoPickerFragment.pendingDeleteIndices;
                    // Indices are kept boxed, e.g. selecting the item at position 4 adds the value
                    // 4.
                    pendingDeleteIndices.add(Integer.valueOf(photoItem.position));
                    Log.i("n", " onAddIteme   photoItem : " + photoItem);
                    photoPickerFragment.updateSelectionText(pendingDeleteIndices.size());
                } else {
                    PhotoPickerFragment photoPickerFragment = photoAdapter.selectController;
                    photoPickerFragment.getClass();
                    Log.i("n", " onRemoveItem   photoItem : " + photoItem);
                    ArrayList pendingDeleteIndices = photoPickerFragment.pendingDeleteIndices;
                    // Passing an Integer picks remove(Object), so position 4 removes the value 4
                    // and not the element at index 4; remove(int) would throw or drop an unrelated
                    // entry.
                    pendingDeleteIndices.remove(Integer.valueOf(photoItem.position));
                    photoPickerFragment.selectedItems.remove(photoItem);
                    photoPickerFragment.updateSelectionText(pendingDeleteIndices.size());
                }
                // Rebinds every cell so overlays, alpha and check marks match the new selection.
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Only the main cell consumes a long press, and only while the holder has a valid
        // position.
        if (view.getId() == R.id.rl_select_image_main && getAdapterPosition() >= 0) {
            PhotoPickerFragment photoPickerFragment = this.adapter.selectController;
            getAdapterPosition();
            ArrayList pendingDeleteIndices = photoPickerFragment.pendingDeleteIndices;
            // Starts selection afresh: every item is unselected and both selection lists are
            // emptied before the mode is switched on, so the selection text shows 0.
            pendingDeleteIndices.clear();
            for (int i = 0; i < this.adapter.items.size(); i++) {
                ((PhotoItem) this.adapter.items.get(i)).selected = false;
            }
            photoPickerFragment.selectedItems.clear();
            PhotoAdapter photoAdapter = photoPickerFragment.adapter;
            // The flag is set on the fragment's adapter, which then redraws every cell in the
            // selection look.
            photoAdapter.selectionMode = true;
            photoAdapter.notifyDataSetChanged();
            photoPickerFragment.bottomLayout.setVisibility(View.VISIBLE);
            photoPickerFragment.updateSelectionText(pendingDeleteIndices.size());
            // Returning true consumes the press, so no click follows it.
            return true;
        }
        return false;
    }
}
