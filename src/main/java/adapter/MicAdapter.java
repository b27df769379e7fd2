/*
 * Builds the rows of the microphone settings list from the MicInfo entries in items, laying out
 * each row by its MicType. Sliders and switches are filled from the entry's progress and state,
 * while a noise-reduction row hosts a nested horizontal list built from levelItems instead. During
 * binding the adapter passes the row's progress text and seek bar to the shared MicView, then
 * attaches a MicProgressListener and a MicCheckedListener that send user changes on through that
 * view. items must be set before the list is laid out, because getItemCount reads it directly.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MicInfo;
import com.velronor.moudle.camera.bean.MicType;
import com.velronor.moudle.camera.view.MicView;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import java.util.ArrayList;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.camera.callback.PermissionHelper;

/**
 * Adapter for managing microphone items in a RecyclerView.
 */
public final class MicAdapter extends RecyclerView.Adapter {
    /**
     * Receives the progress views during binding; when it is null, binding skips that hand-over.
     */
    public MicView micView;
    public ArrayList items;
    /**
     * Shared by reference with every MicLevelAdapter created for a noise-reduction row.
     */
    public ArrayList levelItems;

    /**
     * Set the enabled state of a SeekBar and apply the corresponding style.
     *
     * @param seekBar The SeekBar to set enabled state for.
     * @param z Indicates whether the SeekBar should be enabled or not.
     * @param context The context to access resources.
     */
    public static void setSeekBarEnabled(SeekBar seekBar, boolean z, Context context) {
        // Besides enabling or disabling touch, this swaps the thumb and track drawables so the
        // seek bar's look matches its state.
        seekBar.setEnabled(z);
        if (z) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_seekbar_thumb);
            Drawable drawable2 = context.getResources().getDrawable(R.drawable.my_seekbar);
            seekBar.setThumb(drawable);
            seekBar.setProgressDrawable(drawable2);
            return;
        }

        Drawable drawable3 = context.getResources().getDrawable(R.drawable.selector_seekbar_disable_thumb);
        Drawable drawable4 = context.getResources().getDrawable(R.drawable.my_seekbar_disable);
        seekBar.setThumb(drawable3);
        seekBar.setProgressDrawable(drawable4);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position, and rows of different mic types never swap holders.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MicViewHolder) {
            MicViewHolder micViewHolder = (MicViewHolder) viewHolder;
            MicInfo micInfo = (MicInfo) this.items.get(position);
            micViewHolder.nameText.setText(micInfo.getName());
            // These three layouts are reset before the type branches, so each branch starts from
            // the same defaults and changes only what differs for its type.
            micViewHolder.progressLayout.setVisibility(View.VISIBLE);
            micViewHolder.levelLayout.setVisibility(View.GONE);
            micViewHolder.mainDetailsLayout.setVisibility(View.VISIBLE);

            if (micInfo.getType() == MicType.MIKE_ADD) {
                micViewHolder.detailsLayout.setVisibility(View.VISIBLE);
                micViewHolder.detailsText.setText(micInfo.getDetails());
                micViewHolder.seekBar.setProgress(micInfo.getProgress());
                micViewHolder.progressText.setText("" + micInfo.getProgress());

                micViewHolder.enableSwitch.setEnabled(true);
                // State "1", which MicCheckedListener writes when the switch is turned off, shows
                // the switch off with the slider enabled. Any other state shows the switch on with
                // the slider disabled.
                if (micInfo.getState().equals("1")) {
                    micViewHolder.enableSwitch.setChecked(false);
                    setSeekBarEnabled(micViewHolder.seekBar, true, micViewHolder.itemView.getContext());
                } else {
                    micViewHolder.enableSwitch.setChecked(true);
                    setSeekBarEnabled(micViewHolder.seekBar, false, micViewHolder.itemView.getContext());
                }
            } else if (micInfo.getType() == MicType.CHECK_LISTENER) {
                setSeekBarEnabled(micViewHolder.seekBar, true, micViewHolder.itemView.getContext());
                micViewHolder.detailsLayout.setVisibility(View.GONE);
                micViewHolder.seekBar.setProgress(micInfo.getProgress());
                micViewHolder.progressText.setText("" + micInfo.getProgress());
            } else if (micInfo.getType() == MicType.SOUND_MIX) {
                setSeekBarEnabled(micViewHolder.seekBar, true, micViewHolder.itemView.getContext());
                micViewHolder.detailsLayout.setVisibility(View.GONE);
                micViewHolder.seekBar.setProgress(micInfo.getProgress());
                micViewHolder.progressText.setText("" + micInfo.getProgress());
            } else if (micInfo.getType() == MicType.NOISE_REDUCTION) {
                // A noise-reduction row hides the slider, the details and the main details areas
                // and shows only the level list.
                micViewHolder.detailsLayout.setVisibility(View.GONE);
                micViewHolder.progressLayout.setVisibility(View.GONE);
                micViewHolder.levelLayout.setVisibility(View.VISIBLE);
                micViewHolder.mainDetailsLayout.setVisibility(View.GONE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(micViewHolder.itemView.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                micViewHolder.levelList.setLayoutManager(layoutManager);

                ArrayList arrayList = this.levelItems;
                // A new layout manager and a new MicLevelAdapter are built on every bind of this
                // row. The level adapter gets the shared levelItems list and, as its micView, a
                // PermissionHelper built from this adapter with the code 20.
                PermissionHelper itemCallback = new PermissionHelper(this, 20);

                MicLevelAdapter micLevelAdapter = new MicLevelAdapter();
                micLevelAdapter.levels = new ArrayList();
                micLevelAdapter.levels = arrayList;
                micLevelAdapter.micView = itemCallback;

                micViewHolder.levelList.setAdapter(micLevelAdapter);
            } else if (micInfo.getType() == MicType.MUSIC) {
                setSeekBarEnabled(micViewHolder.seekBar, true, micViewHolder.itemView.getContext());
                micViewHolder.detailsLayout.setVisibility(View.VISIBLE);
                micViewHolder.seekBar.setProgress(micInfo.getProgress());

                PlatformAdapter.getInstance();
                micViewHolder.progressText.setText("" + micInfo.getProgress());

                micViewHolder.detailsText.setText(micInfo.getDetails());
                micViewHolder.enableSwitch.setEnabled(true);
                if (micInfo.getState().equals("1")) {
                    micViewHolder.enableSwitch.setChecked(false);
                } else {
                    micViewHolder.enableSwitch.setChecked(true);
                }

                // When IS_OPEN_PHONE_MIC is stored as true (false if absent), the music switch is
                // drawn grey and disabled, overriding the setEnabled(true) just above.
                if (PreferencesUtils.getBooleanPref(micViewHolder.itemView.getContext(), "IS_OPEN_PHONE_MIC", false)) {
                    micViewHolder.enableSwitch.setTrackResource(R.drawable.bg_track_666);
                    micViewHolder.enableSwitch.setThumbResource(R.drawable.bg_thumb_666);
                    micViewHolder.enableSwitch.setEnabled(false);
                } else {
                    micViewHolder.enableSwitch.setTrackResource(R.drawable.bg_track);
                    micViewHolder.enableSwitch.setThumbResource(R.drawable.bg_thumb);
                    micViewHolder.enableSwitch.setEnabled(true);
                }
            }

            // Size the name text relative to the screen
            MicType micType = micInfo.getType();
            ViewGroup.LayoutParams layoutParams = micViewHolder.nameText.getLayoutParams();
            UiAudioHelper.getInstance().getClass();
            int widthWithNotch = UiAudioHelper.getScreenWidthWithNotch(micViewHolder.nameText.getContext());
            UiAudioHelper.getInstance().getClass();
            // The name column's width is 15 percent of the screen height; for example, 1080 px
            // gives (int)(1080 * 0.15) = 162 px. The -1 (MATCH_PARENT) height fills the row, and
            // both branches apply the same size.
            int height = UiAudioHelper.getScreenHeight(micViewHolder.nameText.getContext());
            if (micType == MicType.NOISE_REDUCTION) {
                layoutParams.width = (int) (height * 0.15d);
                layoutParams.height = -1;
            } else {
                layoutParams.width = (int) (height * 0.15d);
                layoutParams.height = -1;
            }
            micViewHolder.nameText.setLayoutParams(layoutParams);

            // Hand the progress views of this item to the mic view
            MicView micView2 = this.micView;
            // MIKE_ADD and MUSIC pass both the text and the seek bar, CHECK_LISTENER and SOUND_MIX
            // pass only the text, and NOISE_REDUCTION passes nothing. Each MicView field holds the
            // views of the row bound most recently for that type.
            if (micView2 != null) {
                MicType viewType = micInfo.getType();
                TextView progressText = micViewHolder.progressText;
                SeekBar seekBar = micViewHolder.seekBar;
                if (viewType == MicType.MIKE_ADD) {
                    micView2.mikeProgressText = progressText;
                    micView2.mikeSeekBar = seekBar;
                } else if (viewType == MicType.CHECK_LISTENER) {
                    micView2.checkListenerProgressText = progressText;
                } else if (viewType == MicType.SOUND_MIX) {
                    micView2.soundMixProgressText = progressText;
                } else if (viewType == MicType.MUSIC) {
                    micView2.musicProgressText = progressText;
                    micView2.musicSeekBar = seekBar;
                }
            }

            // Set listeners for progress and enable switch
            micViewHolder.seekBar.setOnSeekBarChangeListener(new MicProgressListener(this, micInfo));
            // The listeners go on after the views are filled. Progress and checked changes made
            // during a later rebind can still reach the listeners from an earlier bind, but they
            // are ignored, because MicProgressListener acts only on user drags and
            // MicCheckedListener only while the switch is pressed.
            micViewHolder.enableSwitch.setOnCheckedChangeListener(new MicCheckedListener(this, micInfo));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is not used, and every row inflates item_mic. The holder's public
        // fields are filled here because MicViewHolder's constructor looks none of them up.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mic, viewGroup, false);
        MicViewHolder micViewHolder = new MicViewHolder(inflate);
        micViewHolder.mainDetailsLayout = (RelativeLayout) inflate.findViewById(R.id.rl_main_details);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_main);
        micViewHolder.nameText = (TextView) inflate.findViewById(R.id.tv_name);
        micViewHolder.progressLayout = (RelativeLayout) inflate.findViewById(R.id.rl_progress);
        micViewHolder.seekBar = (SeekBar) inflate.findViewById(R.id.seekBar);
        micViewHolder.progressText = (TextView) inflate.findViewById(R.id.tv_progress);
        micViewHolder.detailsLayout = (RelativeLayout) inflate.findViewById(R.id.rl_details);
        micViewHolder.detailsText = (TextView) inflate.findViewById(R.id.tv_details);
        micViewHolder.enableSwitch = (Switch) inflate.findViewById(R.id.st_mic_item_switch);
        micViewHolder.levelLayout = (RelativeLayout) inflate.findViewById(R.id.rl_mic_level);
        micViewHolder.levelList = (RecyclerView) inflate.findViewById(R.id.rv_level);
        return micViewHolder;
    }
}
