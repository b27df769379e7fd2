package androidx.recyclerview.widget;

import android.view.View;

import com.velronor.remote.widget.timelapse.TimelapseTemplateView;

/**
 * App scroll listeners that the shrinker merged into this package: kind 2 = the timelapse duration picker of
 * TimelapseTemplateView, kind 3 = the RadioMenu strip (the item nearest the middle is centred when a scroll stops).
 */
public final class q_2 extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public q_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 2:
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ((TimelapseTemplateView) target).updateSaveButtons();
                }
                break;
            case 3:
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    centerNearestChild((RecyclerView) target);
                }
                break;
            default:
                throw new IllegalStateException("q_2 kind " + kind);
        }
    }

    private static void centerNearestChild(RecyclerView menu) {
        int center = menu.getWidth() / 2;
        View nearest = null;
        int nearestOffset = Integer.MAX_VALUE;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            int offset = (child.getLeft() + child.getRight()) / 2 - center;
            if (Math.abs(offset) < Math.abs(nearestOffset)) {
                nearest = child;
                nearestOffset = offset;
            }
        }
        if (nearest != null && nearestOffset != 0) {
            menu.smoothScrollBy(nearestOffset, 0);
        }
    }
}
