/*
 * Load-more Runnable: when the fragment's firstLoad is set, it advances currentPage and calls
 * loadAppriseList(0); otherwise it shows a toast; either way it then ends refreshView's load-more.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class LoadPageTask implements Runnable {
  final MyGoodsAppriseFragment fragment;

  LoadPageTask(MyGoodsAppriseFragment appriselistfragment2) {
    fragment = appriselistfragment2;
  }

  @Override
  public void run() {
    if (fragment.firstLoad) {
      fragment.currentPage = fragment.currentPage + 1;
      fragment.loadAppriseList(0);
    } else {
      AppUtil2.showToast("\u6CA1\u6709\u6570\u636E\u4E86\uFF01", AppUtil2.getContext());
    }
    fragment.refreshView.onLoadMoreComplete();
  }
}
