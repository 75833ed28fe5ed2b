/*
 * Looks up the user's bound bank card with inCode 60006 and records the answer on MyWalletActivity
 * and in AppConfig.echoFlagDefault. doInBackground stores the parsed reply in boundCardResult,
 * which onSuccess reads to choose between the bound and unbound states.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.bean.BoundBankCardBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询已绑定银行卡任务。
 */
class BoundBankCardTask extends BackgroundTask {
	final MyWalletActivity activity;

	BoundBankCardTask(MyWalletActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// A null result or a non-200 status changes nothing, so boundCard, the flag and the
		// unbound icon keep their earlier values.
		if (boundCardResult != null && boundCardResult.getStatus() == 200) {
			if (boundCardResult.getContent() != null) {
				// 已绑定银行卡。
				activity.boundCard = boundCardResult.getContent();
				AppConfig.echoFlagDefault = AppConfig.flagYes;
				activity.bankCardUnbindIV.setVisibility(View.GONE);
			} else {
				// 未绑定银行卡。
				AppConfig.echoFlagDefault = AppConfig.flagNo;
				activity.bankCardUnbindIV.setVisibility(View.VISIBLE);
			}
			// Refreshed after either branch, and skipped while the menu has not been created.
			if (activity.dropMenu != null) {
                activity.dropMenu.notifyDataSetChanged();
            }
		}
	}

	private BoundBankCardBean boundCardResult;

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "60006");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, map);
			AppLog.debug("MyWalletActivity", "josnBody:" + josnBody);
			boundCardResult = HttpManager.parseBean(josnBody, BoundBankCardBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
