/*
 * Shows device information as titled groups, each with its own vertical list of key-value rows.
 * Binding a group copies its bean's text map into a new list of DeviceInfoTextKVBean, one per
 * entry. The group's inner RecyclerView then gets a new DeviceInfoKvAdapter and
 * LinearLayoutManager built from that list.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.DeviceInfoBean;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import app.util2.ValueUtils;

public final class DeviceInfoAdapter extends RecyclerView.Adapter {
    public ArrayList items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates DeviceInfoViewHolder, so this check passes for every
        // holder it produced.
        if (holder instanceof DeviceInfoViewHolder) {
            DeviceInfoViewHolder infoViewHolder = (DeviceInfoViewHolder) holder;
            DeviceInfoBean bean = (DeviceInfoBean) this.items.get(position);
            infoViewHolder.titleText.setText(bean.getTitle());

            ArrayList deviceInfoBeans = new ArrayList();
            // 进行键值对的转变
            Map<String, String> textKVMap = bean.getTextKVMap();

            // 使用迭代器进行遍历
            Set<Map.Entry<String, String>> set = textKVMap.entrySet();
            // Rows follow the map's iteration order. An empty map gives an inner list with no
            // rows, and getTextKVMap must not return null.
            for (Map.Entry<String, String> entry : set) {
                DeviceInfoBean.DeviceInfoTextKVBean kvBean = new DeviceInfoBean.DeviceInfoTextKVBean();
                kvBean.setTextKey(entry.getKey());
                kvBean.setTextValue(entry.getValue());

                deviceInfoBeans.add(kvBean);
            }

            // A new adapter and layout manager replace the old ones on each bind, so a recycled
            // group shows only the current bean's entries.
            DeviceInfoKvAdapter kvAdapter = new DeviceInfoKvAdapter();
            kvAdapter.items = deviceInfoBeans;
            LinearLayoutManager layoutManager = new LinearLayoutManager(infoViewHolder.itemView.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            infoViewHolder.kvRecycler.setLayoutManager(layoutManager);
            infoViewHolder.kvRecycler.setAdapter(kvAdapter);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = ValueUtils.inflateView(parent, R.layout.item_device_info, parent, false);

        DeviceInfoViewHolder infoViewHolder = new DeviceInfoViewHolder(itemView);

        return infoViewHolder;
    }
}
