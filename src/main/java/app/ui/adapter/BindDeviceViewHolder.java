/*
 * Holds a bound-device row's icon and name views. Both start null and are assigned by
 * BindDeviceAdapter.onCreateViewHolder right after construction.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 绑定的设备holder，通过它为item设置数据
 *
 */
public class BindDeviceViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameText;

    public BindDeviceViewHolder(@androidx.annotation.NonNull View itemView) {
        super(itemView);
    }
}
