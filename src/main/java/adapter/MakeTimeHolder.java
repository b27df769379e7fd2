/*
 * Row holder for MakeTimeAdapter whose two text fields are filled in by that adapter after
 * construction.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MakeTimeHolder extends RecyclerView.ViewHolder {

    public TextView secondsText;
    public TextView unitText;

    public MakeTimeHolder(View itemView) {
        super(itemView);
    }
}
