/*
 * Looks up a country-name row's clickable root and name text once, at construction. Both fields
 * are package-private and are used by CountryNameAdapter when binding.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;

public class CountryNameViewHolder extends RecyclerView.ViewHolder {
    final RelativeLayout root;
    final TextView nameText;

    public CountryNameViewHolder(@androidx.annotation.NonNull View itemView) {
        super(itemView);

        this.root = (RelativeLayout) itemView.findViewById(R.id.rl_main);
        this.nameText = (TextView) itemView.findViewById(R.id.tv_country_name);
    }
}
