package home.ui;

import androidx.fragment.app.Fragment;

import android.view.View;

/**
 * Fragment that keeps the root of its view in rootView once created.
 */
public class BaseFragment extends Fragment {
    public View rootView;

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }
}
