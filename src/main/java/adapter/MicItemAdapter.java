/*
 * Lists the noise reduction levels as rows with a check icon on the chosen level. MicItemHolder
 * handles the taps and reaches the mic panel through micView. Positions here must line up with the
 * level lists that holder updates.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackDispatcher;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MicItemLevel;

import java.util.ArrayList;

/**
 * 麦克风等级适配器
 */
public final class MicItemAdapter extends RecyclerView.Adapter {

    /**
     * 降噪等级
     */
    public ArrayList levels;
    public CallbackDispatcher micView;

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. As a result, RecyclerView
        // never reuses a holder from one position at another.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mic_item, parent, false);
        return new MicItemHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any holder that is not a MicItemHolder is left unbound.
        if (!(holder instanceof MicItemHolder)) {
            return;
        }

        MicItemHolder itemHolder = (MicItemHolder) holder;
        MicItemLevel itemLevel = (MicItemLevel) levels.get(position);
        if (itemLevel.isChecked()) {
            itemHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.checkedIcon.setVisibility(View.GONE);
        }

        // Appending "" turns a null level name into the text "null" instead of failing.
        itemHolder.levelText.setText(itemLevel.getLevelName() + "");
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }
}
