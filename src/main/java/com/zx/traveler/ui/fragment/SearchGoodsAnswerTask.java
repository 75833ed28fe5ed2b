/*
 * Asks the server, with request code 50016, for the answers to one source id, and opens
 * SearchGoodsAnswerActivity when the reply status is 200. doInBackground builds the request from
 * that id and the global token and stores the parsed SearchAnswerGoodsBean. onTaskFinished then
 * starts the activity for a result with the fragment's requestCode and the given extras, or shows
 * the server's message on status 501.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.zx.traveler.R;
import com.fenrarex.ui.SearchGoodsAnswerActivity;
import com.zx.traveler.bean.SearchAnswerGoodsBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询应答信息，成功后打开应答列表页面
 */
class SearchGoodsAnswerTask extends ProgressTask {
	final HandlePushInfosFragment fragment;
	private final Bundle extras;
	private final String sourceId;
	/**
	 * Null until doInBackground parses a reply. A thrown exception leaves it null, and
	 * onTaskFinished then shows nothing.
	 */
	private SearchAnswerGoodsBean answer;

	SearchGoodsAnswerTask(HandlePushInfosFragment fragment, Activity activity,
			Bundle extras, String sourceId) {
		super(activity);
		this.fragment = fragment;
		this.extras = extras;
		this.sourceId = sourceId;
	}

	/**
	 * Acts on the response stored by doInBackground. If no response was stored, nothing happens.
	 */
	@Override
	public void onTaskFinished() {
		if (null != answer) {
			if (answer.status == 200) {
				// The extras given at construction are passed on unchanged, and the result comes
				// back to the activity under fragment.requestCode.
				IntentUtil.startActivityForResult(fragment.getActivity(),
						SearchGoodsAnswerActivity.class, fragment.requestCode, extras);
			} else if (answer.status == 501) {
				AppUtil2.showToast(answer.getMessage());
			}
		}
	}

	@Override
	public String getLoadingMessage() {
		return AppUtil2.getString2(R.string.checking_cash_error_times);
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		// The id is sent under the key carSourceId, whereas SearchCarsAnswerTask sends its id
		// under harSourceId.
		content.put("carSourceId", sourceId);

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("inCode", "50016");
		param.put("tokenId", AppConfig.tokenId);
		param.put("content", content);

		try {
			String josnBody = HttpManager.postJson(fragment.getActivity(),
					param);
			String tag = "HandlePushInfosFragment";
			AppLog.debug(tag, "josnBody:" + josnBody);
			answer = HttpManager.parseBean(josnBody,
					SearchAnswerGoodsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
