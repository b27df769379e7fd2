/*
 * Runnable that redraws every item of a VideoListFragment's adapter; the kind given at
 * construction does not change what run does.
 */
package app.gallery;

public final class FragmentAdapterRefresher implements Runnable {
    public final int kind;
    public final VideoListFragment fragment;

    public FragmentAdapterRefresher(VideoListFragment videolistfragment, int i)
    {
        kind = i;
        fragment = videolistfragment;
    }

    @Override
    public final void run()
    {
        fragment.adapter.notifyDataSetChanged();
        return;
    }
}
