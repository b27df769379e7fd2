/*
 * Holds one key-value row's key text, value text and the divider line below it, each looked up
 * once. DeviceInfoKvAdapter writes the texts and hides the divider on the final row.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;

public class KeyValueViewHolder extends RecyclerView.ViewHolder {
    final TextView keyText;
    final TextView valueText;
    final View divider;

    public KeyValueViewHolder(View view) {
        super(view);

        keyText = view.findViewById(R.id.item_textKey);
        valueText = view.findViewById(R.id.item_textValue);
        divider = view.findViewById(R.id.item_auxiliary_line);
    }


}
