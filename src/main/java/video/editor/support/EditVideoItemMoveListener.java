package video.editor.support;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;

import app.choose.MediaItemEvent;
import app.choose.PositionListener;

import java.util.Collections;

public final class EditVideoItemMoveListener implements PositionListener {
    public final ActivityEditVideo activity;

    public EditVideoItemMoveListener(ActivityEditVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemUpdated(int position, MediaItemEvent event) {
        // Nothing to do when an item is updated.
    }

    @Override
    public final void onItemMoved(int fromPosition, int toPosition) {
        // cutTasks, mediaItems, effectsA, effectsB, stickerTracks, filterTracks, inputPaths and
        // clipInfos share one index per clip. All of them must swap together, and each must hold
        // both positions or swap throws.
        ActivityEditVideo act = this.activity;

        Collections.swap(act.cutTasks, fromPosition, toPosition);

        Collections.swap(act.mediaItems, fromPosition, toPosition);

        Collections.swap(act.effectsA, fromPosition, toPosition);

        Collections.swap(act.effectsB, fromPosition, toPosition);

        Collections.swap(act.stickerTracks, fromPosition, toPosition);

        Collections.swap(act.filterTracks, fromPosition, toPosition);

        Collections.swap(act.inputPaths, fromPosition, toPosition);

        Collections.swap(act.clipInfos, fromPosition, toPosition);

        act.templateAdapter.notifyDataSetChanged();

        // Restarts the export so the output follows the new order.
        act.restartExport();
    }
}
