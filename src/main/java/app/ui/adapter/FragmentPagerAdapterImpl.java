package app.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import androidx.fragment.app.Fragment;

/**
 * Fragment 容器
 *
 */
public final class FragmentPagerAdapterImpl extends FragmentPagerAdapter {
    private final ArrayList fragments;

    public FragmentPagerAdapterImpl(FragmentManager fm, ArrayList fragmentList) {
        super(fm);

        // The list is kept by reference, not copied. Its elements must be Fragment.
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getCount() {
        ArrayList data = this.fragments;

        // A null list counts as zero pages.
        return data == null ? 0 : data.size();
    }
}
