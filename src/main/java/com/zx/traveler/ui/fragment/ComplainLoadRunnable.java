package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

/**
 * Load more: advances pageNumber only while hasNext, and always resets the header afterwards.
 */
class ComplainLoadRunnable implements Runnable {
	final ComplainFeedbackFragment owner;

	ComplainLoadRunnable(ComplainFeedbackFragment complainFeedbackFragment) {
		owner = complainFeedbackFragment;
	}

	@Override
	public void run() {
		if (owner.hasNext) {
			owner.pageNumber++;
			owner.loadComplaints(1);
		} else {
		
			AppUtil2.showToast("没有了", owner.getActivity());
		}

		owner.refreshView.resetHeader();

	}
}
