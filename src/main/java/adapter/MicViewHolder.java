/*
 * Holds the views of one item_mic row for MicAdapter, which sets every field right after building
 * the holder and shows or hides the four layout groups by mic type when binding.
 */
package adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder class for the Microphone RecyclerView items.
 */
public final class MicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public RecyclerView levelList;
    public Switch enableSwitch;
    public SeekBar seekBar;
    public TextView detailsText;
    public TextView progressText;
    public TextView nameText;

    /**
     * A noise-reduction row shows only levelLayout, while the other rows show the progress and
     * main details groups instead.
     */
    public RelativeLayout levelLayout;
    public RelativeLayout progressLayout;
    public RelativeLayout detailsLayout;
    public RelativeLayout mainDetailsLayout;

    /**
     * Constructor for MicViewHolder.
     *
     * @param view The root view for this ViewHolder.
     */
    public MicViewHolder(View view) {
        super(view);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                getAdapterPosition();
        }
    }
}
