/*
 * Reports a scroll that comes to rest with the last or first item fully visible. The sign of the
 * latest scroll step picks which edge is reported. It needs a LinearLayoutManager, or the cast
 * fails.
 */
package app.photo.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {

	public final ScrollCallback callback;
	public boolean scrollingDown = false;

	public ScrollListener(ScrollCallback scrollCallback) {
		this.callback = scrollCallback;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			int itemCount = lm.getItemCount();
			int lastVisiblePosition = lm.findLastCompletelyVisibleItemPosition();
			// Example: with 20 items, position 19 fully visible and a positive last dy,
			// onReachBottom fires.
			if (lastVisiblePosition == itemCount - 1 && scrollingDown) {
				callback.onReachBottom();
			}
			int firstVisiblePosition = lm.findFirstCompletelyVisibleItemPosition();
			if (firstVisiblePosition == 0 && !scrollingDown) {
				callback.onReachTop();
			}
		}
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		scrollingDown = dy > 0;
	}

}
