/*
 * Callback for ScrollListener when the first or last item is reached.
 */
package app.photo.scroll;

public interface ScrollCallback {

	void onReachBottom();

	void onReachTop();

}
