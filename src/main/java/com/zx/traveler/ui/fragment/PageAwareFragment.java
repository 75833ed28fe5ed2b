package com.zx.traveler.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base for fragments that are told when their page is selected.
 */
public class PageAwareFragment extends Fragment {

    /** Hook for subclasses; does nothing by default. */
    public void onPageSelected(int pageId) {

    }
}
