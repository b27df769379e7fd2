/*
 * Listener contract for a reset signal and for notice that a fragment has attached.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public interface FragmentListener {
    void onReset();

    void onAttach(Fragment fragment);
}
