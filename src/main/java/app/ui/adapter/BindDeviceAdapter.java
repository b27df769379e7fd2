/*
 * Shows bound devices in a RecyclerView. Each holder has its icon and name views looked up once
 * when it is created. Each bind writes the device's Bluetooth name and picks an icon from
 * substrings of that name. The caller must set the public items field before the adapter is
 * queried, because getItemCount reads it directly.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.BindDeviceData;

import java.util.ArrayList;

import app.util2.ValueUtils;

/**
 * 绑定设备适配器
 *
 */
public final class BindDeviceAdapter extends RecyclerView.Adapter {
    public ArrayList items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        BindDeviceViewHolder viewHolder = (BindDeviceViewHolder) holder;
        // Each element of items must be a BindDeviceData, or the cast throws.
        BindDeviceData bean = (BindDeviceData) this.items.get(position);

        // 设备名称
        viewHolder.nameText.setText(bean.bluetoothName);

        // 设备图标
        int resId;
        String name = bean.bluetoothName;
        // The checks run in order and the first match wins. A name such as "iSX2" contains both
        // "iSX" and "SX2" and gets the first icon. A name that matches none, such as "SV1", falls
        // back to that same first icon. bluetoothName must be non-null here.
        if (name.contains("iSX")) {
            resId = R.mipmap.icon_istedy_x_w;
        } else if (name.contains("SX2")) {
            resId = R.mipmap.icon_istedy_x2_w;
        } else if (name.contains("SV2")) {
            resId = R.mipmap.icon_istedy_v2_w;
        } else {
            resId = R.mipmap.icon_istedy_x_w;
        }
        viewHolder.iconView.setImageResource(resId);
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = ValueUtils.inflateView(parent, R.layout.item_bind_device, parent, false);

        BindDeviceViewHolder holder = new BindDeviceViewHolder(itemView);

        RelativeLayout root_ll = (RelativeLayout) itemView.findViewById(R.id.rl_product);
        // The holder's view fields are filled here, not in its constructor, so a holder built any
        // other way has null views.
        holder.iconView = itemView.findViewById(R.id.iv_product);
        holder.nameText = itemView.findViewById(R.id.tv_produce_name);

        return holder;
    }
}
