/*
 * Lists countries with their name and phone code, grouped under letter headers. Each bind asks
 * getPositionForLetter for the first index whose letter matches the row's letter. The header is
 * shown only when that index is the row itself, so items must be sorted by letter for each
 * letter's rows to sit under one header. host and items are public and are set by the caller.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.CountryEntity;

import java.util.ArrayList;
import java.util.Locale;

import app.bridge.DelegatingAdapter;
import app.util2.ValueUtils;

public final class CountryAdapter extends RecyclerView.Adapter {
    public DelegatingAdapter host;
    public ArrayList items;

    /**
     * 返回首字母（大写）等于给定字符的第一个位置，没有则返回 -1
     */
    public int getPositionForLetter(int position) {
        ArrayList data = this.items;
        int size;
        if (data.size() > data.size()) {
            size = data.size() - 1;
        } else {
            size = data.size();
        }

        // A linear scan from the start, so each bind costs time proportional to the list length
        // and the first match wins.
        for (int i = 0; i < size; i++) {
            CountryEntity bean = (CountryEntity) data.get(i);

            // 获取首字母
            String letter = bean.letter;

            // The stored first character is upper-cased before comparing, so a lowercase argument
            // never matches. letter must be non-empty, or charAt(0) throws.
            int sectionPosition = letter.toUpperCase(Locale.ENGLISH).charAt(0);
            if (sectionPosition == position) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder viewHolder = (CountryViewHolder) holder;

        ArrayList data = this.items;

        viewHolder.countryName.setText(((CountryEntity) data.get(position)).getName());

        StringBuilder builder = new StringBuilder();
        // Concatenating with "" turns whatever getPhoneCode returns into a string. setText
        // therefore never gets an int, which it would treat as a resource id.
        builder.append("" + ((CountryEntity) data.get(position)).getPhoneCode());
        viewHolder.areaCode.setText(builder.toString());

        // 判断当前的字母是和上一个是否是同一个，如果是同一个，就渲染到一起，如果不是，分开
        int section = getPositionForLetter(((CountryEntity) data.get(position)).letter.charAt(0));
        // Example with letters A, A, B: row 0 gets section 0 and shows "A"; row 1 also gets 0 and
        // hides the header; row 2 gets 2 and shows "B". Visibility is set on every bind, so
        // recycled rows stay correct.
        if (position == section) {
            viewHolder.catalogLayout.setVisibility(View.VISIBLE);
            String letter = ((CountryEntity) data.get(position)).letter;
            viewHolder.catalogText.setText(letter);
        } else {
            viewHolder.catalogLayout.setVisibility(View.GONE);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = ValueUtils.inflateView(parent, R.layout.item_country, parent, false);

        CountryViewHolder holder = new CountryViewHolder(this, itemView);

        return holder;
    }
}
