package com.zx.traveler.ui.fragment;

/**
 * Refresh: reloads page 1 in replace mode, then resets the header.
 */
class ComplainLoadRunnable implements Runnable {
	final ComplainFeedbackFragment owner;

	ComplainLoadRunnable(ComplainFeedbackFragment complainFeedbackFragment) {
		owner = complainFeedbackFragment;
	}

	@Override
	public void run() {
		owner.pageNumber = 1;
		owner.loadComplaints(1);

		owner.refreshView.resetHeader();

	}
}
