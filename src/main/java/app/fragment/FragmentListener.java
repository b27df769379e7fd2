package app.fragment;

import androidx.fragment.app.i0_2;

/**
 * Listener with a reset hook and an attach hook that takes a fragment.
 */
public interface FragmentListener {
    void onReset();

    void onAttach(i0_2 fragment);
}
