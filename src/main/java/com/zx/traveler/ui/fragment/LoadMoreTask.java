/*
 * Requests the next complaint page when the last reply reported more, otherwise shows a toast; in
 * both cases it resets the pull footer.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class LoadMoreTask implements Runnable {
    final ComplainFeedbackFragment owner;

    LoadMoreTask(ComplainFeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.hasNext) {
            ++owner.pageNumber;
            owner.loadComplaints(0);
        } else {
            AppUtil2.showToast("没有了", owner.getActivity());
        }
        owner.refreshView.resetFooter();
    }
}
