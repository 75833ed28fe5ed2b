/*
 * Refresh Runnable: when the fragment's firstLoad is set, it advances currentPage and calls
 * loadAppriseList(1); otherwise it shows a toast; either way it then ends refreshView's refresh.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class RefreshPageTask implements Runnable {
  final MyGoodsAppriseFragment fragment;

  RefreshPageTask(MyGoodsAppriseFragment appriselistfragment) {
    fragment = appriselistfragment;
  }

  @Override
  public void run() {
    if (fragment.firstLoad) {
      fragment.currentPage = fragment.currentPage + 1;
      fragment.loadAppriseList(1);
    } else {
      AppUtil2.showToast("\u6CA1\u6709\u6570\u636E\u4E86\uFF01", AppUtil2.getContext());
    }
    fragment.refreshView.onRefreshComplete();
  }
}
