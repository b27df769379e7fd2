/*
 * Handles a tap on a country-name row. It looks up the position captured at bind time in the
 * owning dialog's items, passes that entity to the dialog's listener, then dismisses the dialog.
 */
package app.ui.adapter;

import android.view.View;

import com.calvetec.hohempro.entity.CountryEntity;
import com.calvetec.hohempro.view.CountryListDialog;

/**
 * 点击监听器类
 */
public final class CountryClickListener implements View.OnClickListener {
    private final CountryNameAdapter adapter;
    private final CountryNameViewHolder holder;
    private final int position;

    public CountryClickListener(CountryNameAdapter adapter, CountryNameViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 通过adapter获取数据，调用dialog的listener
        CountryListDialog dialog = adapter.dialog;
        
        View itemView = holder.itemView;

        // The index comes from the adapter's binding but is used to read dialog.items, so that
        // list must keep the adapter's order.
        CountryEntity countryEntity = (CountryEntity) dialog.items.get(position);

        dialog.listener.onCountrySelected(countryEntity);

        dialog.dismiss();
    }
}
