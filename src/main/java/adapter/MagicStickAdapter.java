/*
 * Binds a list of MagicStickInfo entries into RecyclerView rows inflated from item_magic_stick,
 * each handled by a MagicStickHolder. Each row shows the entry's name and image, and a selected
 * entry gets the theme text colour and the selected background. A click goes through the holder to
 * the object stored in the public layout field, so that field must hold a MagicStickListener
 * before any row is tapped.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MagicStickInfo;

import java.util.ArrayList;

public final class MagicStickAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of MagicStickInfo, kept by reference from the constructor rather than copied.
     */
    public final ArrayList items;
    /**
     * Not read by the adapter itself; MagicStickHolder casts it to MagicStickListener on every
     * click.
     */
    public RelativeLayout layout;

    public MagicStickAdapter(ArrayList list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
        Context context = vh.itemView.getContext();

        MagicStickHolder holder = (MagicStickHolder) vh;
        MagicStickInfo info = (MagicStickInfo) items.get(pos);
        // Stored on the holder so a later click can report the type without reading the list
        // again.
        holder.type = info.getType();
        holder.name.setText(info.getName());
        int resId1 = info.getImageResource();
        holder.image.setImageResource(resId1);

        // Selected entries use the theme colour, all others white; the background below follows
        // the same flag.
        int resId = (info.isSelected()) ? R.color.colorTheme : R.color.color_FFFFFF;
        holder.name.setTextColor(context.getColor(resId));

        int rId = (info.isSelected()) ? R.drawable.bg_inspiration_selected : R.drawable.bg_inspiration_normal;
        holder.selectState.setBackgroundResource(rId);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_magic_stick, parent, false);
        return (new MagicStickHolder(this, view));
    }

}
