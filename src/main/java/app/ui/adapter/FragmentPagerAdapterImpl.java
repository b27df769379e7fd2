package app.ui.adapter;

import androidx.fragment.app.g1_2;
import androidx.fragment.app.l1_2;

import java.util.ArrayList;
import androidx.fragment.app.Fragment;

/**
 * Fragment 容器
 *
 */
public final class FragmentPagerAdapterImpl extends l1_2 {
    private final ArrayList fragments;

    public FragmentPagerAdapterImpl(g1_2 fm, ArrayList fragmentList) {
        super(fm);

        // The list is kept by reference, not copied. Its elements must be Fragment.
        this.fragments = fragmentList;
    }

    @Override
    public Fragment i(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int o() {
        ArrayList data = this.fragments;

        // A null list counts as zero pages.
        return data == null ? 0 : data.size();
    }
}
