/*
 * A RecyclerView holder for one support-list row. It looks up the icon, title, content and split
 * views once, in the constructor, and passes clicks anywhere on the row to the adapter stored in
 * listener, together with the row's current adapter position.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;

import app.ui.adapter.SupportAdapter;

public final class SupportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView icon;
    public final TextView title;
    public final TextView content;
    public final View split;

    public SupportAdapter listener;

    public SupportViewHolder(View itemView) {
        super(itemView);

        icon = (ImageView) itemView.findViewById(R.id.item_support_iv_icon);
        title = (TextView) itemView.findViewById(R.id.item_support_tv_title);
        content = (TextView) itemView.findViewById(R.id.item_support_tv_content);
        split = itemView.findViewById(R.id.item_support2022_split);

        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Clicks that arrive before the adapter assigns listener are dropped.
        if (listener != null) {
            listener.onItemClick(this, v, getAdapterPosition());
        }
    }

}
