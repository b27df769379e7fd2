package devicelist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.PhoneState;

import java.util.ArrayList;
import java.util.List;

import device.DeviceSelectListener;

/**
 * Bottom dialog listing the gimbals found by the scan. Picking one hands it to the listener; closing
 * the dialog without a pick tells the listener so it can go back to querying the battery.
 */
public class ListScreen extends Dialog {
    private final DeviceSelectListener listener;
    private final List<BleBaseDevice> devices = new ArrayList<>();
    private PhoneState phoneState = PhoneState.ON;
    private ArrayAdapter<String> adapter;
    private TextView hintView;
    private boolean selected;

    public ListScreen(Context context, DeviceSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        hintView = new TextView(context);
        root.addView(hintView);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position < devices.size() && listener != null) {
                selected = true;
                listener.onDeviceSelected(devices.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setOnDismissListener(d -> {
            if (!selected && listener != null) {
                listener.onQueryBattery();
            }
        });
        refresh();
    }

    /** The phone's Bluetooth state and the devices found so far. */
    public void setData(PhoneState state, List<?> list) {
        phoneState = state;
        setDevices(list);
    }

    public void setDevices(List<?> list) {
        devices.clear();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof BleBaseDevice) {
                    devices.add((BleBaseDevice) o);
                }
            }
        }
        refresh();
    }

    public void updateDevices(List<?> list) {
        setDevices(list);
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (BleBaseDevice device : devices) {
            String name = device.getDeviceName();
            adapter.add(name == null || name.isEmpty() ? device.getAddress() : name);
        }
        adapter.notifyDataSetChanged();
        boolean off = phoneState == PhoneState.OFF;
        hintView.setVisibility(off || devices.isEmpty() ? View.VISIBLE : View.GONE);
        hintView.setText(off ? "Bluetooth is off" : "Searching...");
    }
}
