/*
 * RecyclerView holder for one template thumbnail. TemplateAdapter fills its views and the two
 * pixel sizes it switches between for selected and unselected items.
 */
package video.editor.support;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public View border;
    public int unselectedSize;
    public ImageView thumbnail;
    public int selectedSize;

    public ItemViewHolder(View view) {
        super(view);
    }
}
