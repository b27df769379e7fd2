/*
 * Renders one group's key-value rows from a list of DeviceInfoTextKVBean. Each bind writes the key
 * and value texts. It turns the special marker value into a right-arrow icon with a tap handler,
 * and hides the divider under the final row.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.DeviceInfoBean;

import java.util.ArrayList;

import app.util2.ValueUtils;

public final class DeviceInfoKvAdapter extends RecyclerView.Adapter {
    public ArrayList items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a KeyValueViewHolder, so this check always
        // passes.
        if (holder instanceof KeyValueViewHolder) {
            KeyValueViewHolder keyValueViewHolder = (KeyValueViewHolder) holder;
            ArrayList data = this.items;
            DeviceInfoBean.DeviceInfoTextKVBean kvBean = (DeviceInfoBean.DeviceInfoTextKVBean) data.get(position);
            keyValueViewHolder.keyText.setText(kvBean.getTextKey());
            keyValueViewHolder.valueText.setText(kvBean.getTextValue());
            // The home's device-info manual row carries this key in place of a value: it shows an
            // arrow, and a tap opens the row (ClickDispatcher kind 11, that list's row click).
            if ("KEY_GOPRO_RIGHT_ARROW_ICON".equals(kvBean.getTextValue())) {
                keyValueViewHolder.valueText.setText("");
                keyValueViewHolder.valueText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
                // Each bind of a marked row installs a new ClickDispatcher carrying the row's key
                // and a new DeviceInfoGoproAdapter built from the row's context.
                keyValueViewHolder.itemView.setOnClickListener(new com.velronor.camera.view.beauty.ClickDispatcher(11, kvBean.getTextKey(), new device.DeviceInfoGoproAdapter(holder.itemView.getContext())));
            }

            // 如果是最后一个，就隐藏分割线
            if (position == data.size() - 1) {
                // Comparing with size minus one picks the final row; with three rows, only
                // position 2 reaches this line.
                keyValueViewHolder.divider.setVisibility(View.GONE);
            }
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = ValueUtils.inflateView(parent, R.layout.item_device_info_kv, parent, false);

        KeyValueViewHolder keyValueViewHolder = new KeyValueViewHolder(itemView);

        return keyValueViewHolder;
    }
}
