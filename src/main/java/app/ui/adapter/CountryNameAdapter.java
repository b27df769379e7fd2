/*
 * Lists country names for CountryListDialog. Each bind sets the row text and installs a new
 * CountryClickListener holding this adapter, the holder and the bound position. This replaces the
 * previous listener on a recycled row, so a tap uses the newest bound position.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.CountryEntity;
import com.calvetec.hohempro.view.CountryListDialog;

import java.util.ArrayList;

import app.util2.ValueUtils;

public final class CountryNameAdapter extends RecyclerView.Adapter {

    public CountryListDialog dialog;
    /**
     * Elements must be CountryEntity. dialog must be set before any row is tapped, because the
     * click listener reads its items and listener.
     */
    public ArrayList items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        CountryNameViewHolder viewHolder = (CountryNameViewHolder) holder;

        viewHolder.nameText.setText(((CountryEntity) this.items.get(position)).getName());

        viewHolder.root.setOnClickListener(new CountryClickListener(this, viewHolder, position));
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = ValueUtils.inflateView(parent, R.layout.item_country_name, parent, false);

        CountryNameViewHolder holder = new CountryNameViewHolder(itemView);
        return holder;
    }
}
