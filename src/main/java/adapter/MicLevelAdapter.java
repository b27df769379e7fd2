/*
 * Shows the noise reduction levels as selectable buttons. A pressed background marks the checked
 * level. MicLevelHolder handles taps through micView.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.callback.PermissionHelper;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MicItemLevel;

import java.util.ArrayList;

/**
 * 麦克风等级切换适配器
 */
public final class MicLevelAdapter extends RecyclerView.Adapter {

    /**
     * 降噪等级
     */
    public ArrayList levels;
    public PermissionHelper micView;

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused across positions.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mic_level, parent, false);
        return new MicLevelHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (!(holder instanceof MicLevelHolder)) {
            return;
        }

        final MicLevelHolder itemHolder = (MicLevelHolder) holder;
        final MicItemLevel itemLevel = (MicItemLevel) levels.get(position);
        if (itemLevel.isChecked()) {
            // Background is set in both branches so recycled rows drop the old pressed state.
            itemHolder.levelText.setBackgroundResource(R.drawable.bg_control_pressed);
        } else {
            itemHolder.levelText.setBackgroundResource(R.drawable.bg_control_normal);
        }

        itemHolder.levelText.setText(itemLevel.getLevelName() + "");
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }
}
