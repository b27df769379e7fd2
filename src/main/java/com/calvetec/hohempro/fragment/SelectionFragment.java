package com.calvetec.hohempro.fragment;

import home.ui.BaseFragment;

/**
 * A page of choices whose selection state is bound to its root view by DelegatingAdapter.
 */
public class SelectionFragment extends BaseFragment {
}
