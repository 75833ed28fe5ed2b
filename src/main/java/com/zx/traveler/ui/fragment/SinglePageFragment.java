package com.zx.traveler.ui.fragment;

/**
 * Configures the guarantee-free list base with fee type 1 and a visible add button.
 */
public class SinglePageFragment extends BaseGuaranteeFreeListFragment {

	@Override
	int getFeeType() {
		return 1;
	}

	@Override
	boolean isAddButtonVisible() {
		return true;
	}

}
