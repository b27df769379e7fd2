/*
 * Holds a device-info group's title and the nested RecyclerView that DeviceInfoAdapter fills with
 * that group's key-value rows.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;

public class DeviceInfoViewHolder extends RecyclerView.ViewHolder {
    final TextView titleText;
    final RecyclerView kvRecycler;

    public DeviceInfoViewHolder(View view) {
        super(view);

        titleText = view.findViewById(R.id.item_title);
        kvRecycler = view.findViewById(R.id.item_info_kv_recyclerview);
    }


}
