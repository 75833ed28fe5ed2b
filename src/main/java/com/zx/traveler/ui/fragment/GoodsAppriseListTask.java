/*
 * doInBackground builds a request envelope with inCode "50033", the token and the paging
 * parameters, posts it, and parses the reply into response. onSuccess then reads that field to set
 * firstLoad, merge items, choose viewState and refresh the pager adapter. Every error path also
 * sets viewState, and status 403 or 505 re-initialises push.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListBean;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of reviews for fragment.sourceKey and fragment.sourceType, then merges it into
 * fragment.appriseItems. The view state is updated on every outcome.
 */
class GoodsAppriseListTask extends BackgroundTask {

	/**
	 * Starts null. If posting or parsing throws, it keeps its prior value, and onSuccess treats
	 * null as a failure with viewState 3.
	 */
	private AppriseListBean response;
	final MyGoodsAppriseFragment fragment;

	GoodsAppriseListTask(MyGoodsAppriseFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// firstLoad is overwritten with the server's hasNext flag on every 200 reply
					// that has content.
					fragment.firstLoad = response.getContent().isHasNext();
					// A totalNum of zero or less skips the merge, so getItems is not read at all.
					if (response.getContent().getTotalNum() > 0) {
						for (AppriseListContentItemBean contentItem : response
								.getContent().getItems()) {
							// Each item is pushed to the front, and the whole list is re-sorted
							// with AppriseDateComparator2 after every insert. The final order
							// therefore comes from the comparator, with only ties keeping
							// insertion order.
							fragment.appriseItems.addFirst(contentItem);
							Collections.sort(fragment.appriseItems,
									new AppriseDateComparator2(fragment));
						}
					}
					// The state depends on the merged list, not on this page. An empty page on top
					// of earlier items still gives 5, while an empty list gives 4.
					if (fragment.appriseItems.size() == 0) {
						fragment.viewState = 4;
					} else {
						fragment.viewState = 5;
					}
					fragment.updateViewState();
					fragment.apprisePagerAdapter.notifyDataSetChanged();

				} else {
					fragment.viewState = 4;
					fragment.updateViewState();
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// For 403 and 505 push is re-initialised and viewState follows the failure rule
				// below.
				PushInitializer.init(AppUtil2.getContext());
				// Failures use the same rule: 3 with no items and 5 when earlier items exist. A
				// failed later page therefore keeps the loaded list visible.
				if (fragment.appriseItems.size() == 0) {
					fragment.viewState = 3;
				} else {
					fragment.viewState = 5;
				}
				fragment.updateViewState();
			} else {
				if (fragment.appriseItems.size() == 0) {
					fragment.viewState = 3;
				} else {
					fragment.viewState = 5;
				}
				fragment.updateViewState();
				// The view state is set before the toast. Status 501 shows the server's own
				// message, 500 shows server_error, and any other status shows server_busy.
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
				} else {
					AppUtil2.showToast(R.string.server_busy,
							AppUtil2.getContext());
				}
			}
		} else {
			AppLog.error(
					"MyGoodsAppriseFragment",
					"response.getStatus() == 501");
			fragment.viewState = 3;
			fragment.updateViewState();
		}

	}

	@Override
	public void doInBackground() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("areCommentsUser", fragment.sourceKey);
		params.put("commentClass", fragment.sourceType);
		params.put("page", fragment.currentPage);
		// Reviews are requested 8 at a time for fragment.currentPage exactly as sent; this task
		// does not advance the page.
		params.put("count", 8);

		Map<String, Object> body = new HashMap<String, Object>();
		body.put("inCode", "50033");
		body.put("tokenId", AppConfig.tokenId);
		body.put("content", params);

		try {
			String josnBody = HttpManager.postJson(fragment.getActivity(), body);
			AppLog.debug("MyGoodsAppriseFragment", "josnBody:" + josnBody);

			response = HttpManager.parseBean(josnBody, AppriseListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
