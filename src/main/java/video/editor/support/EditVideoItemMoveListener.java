/*
 * Keeps the activity's parallel per-clip lists in step when a clip is dragged to another position,
 * then redraws the list and restarts export.
 */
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
        ActivityEditVideo act = this.activity;

        // All eight lists are indexed by clip position, so each is swapped with the same pair of
        // indices. Collections.swap exchanges just the two entries; moving 0 to 2 swaps entries 0
        // and 2 and leaves 1 in place. An index outside any list throws IndexOutOfBoundsException
        // partway through the swaps.
        Collections.swap(act.getCutTasks(), fromPosition, toPosition);

        Collections.swap(act.getMediaItems(), fromPosition, toPosition);

        Collections.swap(act.getEffectsA(), fromPosition, toPosition);

        Collections.swap(act.getEffectsB(), fromPosition, toPosition);

        Collections.swap(act.getStickerTracks(), fromPosition, toPosition);

        Collections.swap(act.getFilterTracks(), fromPosition, toPosition);

        Collections.swap(act.getInputPaths(), fromPosition, toPosition);

        Collections.swap(act.getClipInfos(), fromPosition, toPosition);

        act.getTemplateAdapter().notifyDataSetChanged();

        act.restartExport();
    }
}
