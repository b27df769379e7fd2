/*
 * Holder with a single public label view; the constructor does not set it, so whoever creates the
 * holder must assign it before binding.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SimpleTextViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public SimpleTextViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
