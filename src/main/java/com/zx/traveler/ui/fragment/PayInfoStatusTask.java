/*
 * Submits a status change for one payment record under a progress dialog and reports the result by
 * toast. doInBackground posts userId, status and payInfoId under a fixed request code, and the
 * response stays null if the post or parse throws. onTaskFinished chooses messages by status: 2
 * and 3 use the apply messages, and any other value uses the payment messages. Only a 200 response
 * whose content isOk equals AppConfig.flagYes reloads the fragment's list.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;

import com.zx.traveler.R;
import com.zx.traveler.bean.CommentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;

import java.util.HashMap;
import java.util.Map;

class PayInfoStatusTask extends ProgressTask {
    final BaseGuaranteeFreeListFragment fragment;
	private CommentBean response;
	private final int status;
	private final long payInfoId;

	PayInfoStatusTask(BaseGuaranteeFreeListFragment fragment, Activity activity, int status, long payInfoId) {
		super(activity);
		this.fragment=fragment;
		this.status = status;
		this.payInfoId = payInfoId;
	}

	@Override
	public void onTaskFinished() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// A 200 response with null content shows nothing and does not reload.
					if (AppConfig.flagYes.equals(response.getContent().getIsOk())) {
						if(status==3||status==2){
		        			AppUtil2.showToastRes(R.string.apply_tips);
		        		}else{
		        			AppUtil2.showToastRes(R.string.paymoney_detail_success);
		        		}
						fragment.reload();
					} else {
						if(status==3||status==2){
		        			AppUtil2.showToastRes(R.string.apply_failed);
		        		}else{
		        			AppUtil2.showToastRes(R.string.confirm_payment_failed);
		        		}
					}
				}
			} else if (response.getStatus() == 403 ||
					response.getStatus() == 505) {
			} else {
				// Statuses 403 and 505 fall into the empty branch above and show no toast; 501
				// shows the server's message, and anything else shows the generic error.
				if(response.getStatus() == 501){
					AppUtil2.showToast(response.getMessage());
				}else {
        		AppUtil2.showToastRes(R.string.server_error);
				}
			}
		}else{
			// A failed request shows the busy toast and leaves the list as it is.
			AppUtil2.showToastRes(R.string.server_busy);
		}
	}

	@Override
	public String getLoadingMessage() {
		// Text shown in the progress dialog while the request runs.
		return AppUtil2.getString2(R.string.execute);
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("userId", AppConfig.userId);
		map1.put("status", status);
		map1.put("payInfoId", payInfoId);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "160021");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map1);
		AppLog.error("AccountRecordActivity", "content:" + map1);
		try {
			String jsonBody = HttpManager.postJson(fragment.getActivity(), map2);
			// The raw response body is logged before parsing, so it is still recorded when
			// parseBean throws.
			AppLog.error("AccountRecordActivity", "josnBody:"+ jsonBody);
			response = HttpManager.parseBean(jsonBody, CommentBean.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
