/*
 * Caches one country row's views and makes the row's main area clickable. A tap reads the row's
 * adapter position and stores the matching country on the CountryListActivity reached through
 * adapter.host.target. It then finishes that activity.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.activity.CountryListActivity;
import com.calvetec.hohempro.entity.CountryEntity;

/**
 * 国家地区选择页
 *
 */
public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final TextView countryName;
    final TextView areaCode;
    final RelativeLayout catalogLayout;
    final TextView catalogText;

    final CountryAdapter adapter;

    public CountryViewHolder(CountryAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        // UI
        RelativeLayout rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
        this.countryName = (TextView) view.findViewById(R.id.tv_country_name);
        this.areaCode = (TextView) view.findViewById(R.id.tv_area_code);
        this.catalogLayout = (RelativeLayout) view.findViewById(R.id.rl_catalog);
        this.catalogText = (TextView) view.findViewById(R.id.tv_catalog);

        rl_main.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id check limits the handler to the main area, the only view given this listener.
        if (v.getId() == R.id.rl_main) {
            // This position indexes host.countries, not the adapter's items, so the two lists
            // must share order.
            int position = getAdapterPosition();

            // host.target must be a CountryListActivity, or the cast throws.
            CountryListActivity host = (CountryListActivity) adapter.host.target;
            // selectedCountry is set before finish(), so the activity holds the choice when it
            // closes.
            host.selectedCountry = (CountryEntity) host.countries.get(position);
            host.finish();
        }
    }
}
