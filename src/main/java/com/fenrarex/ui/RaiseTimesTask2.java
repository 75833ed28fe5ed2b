/*
 * Fetches today's remaining withdraw and recharge counts and per-transaction limits with inCode
 * 50300, keyed by AppConfig.userPhone. It then opens RechargeActivity for whichever action
 * MyWalletActivity flagged. doInBackground stores the parsed reply directly in
 * activity.raiseTimes, and onSuccess copies counts and limits onto the activity before checking
 * isWithdraw and isRecharge. Each flag is cleared after it is handled, and both are handled in one
 * pass if both are set.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.RaiseTimesBean;
import com.zx.traveler.bean.RaiseTimesContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取提现次数和充值次数任务。
 *
 * 获取剩余次数和单笔限额，按提现或充值标志跳转到对应界面。
 */
class RaiseTimesTask2 extends BackgroundTask {
	final MyWalletActivity activity;

	RaiseTimesTask2(MyWalletActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// Flags are only cleared inside this branch, so after a null or non-200 reply they stay
		// set and the next successful run still acts on them.
		if (activity.raiseTimes != null && activity.raiseTimes.getStatus() == 200) {
			if (activity.raiseTimes.getContent() != null) {
				RaiseTimesContentBean content = activity.raiseTimes.getContent();
				activity.withdrawTimes = content.getWidNum();
				// Limits are divided by MyWalletActivity.hundredValue and cast to int, dropping
				// any fraction.
				activity.withdrawMaxAmount = (int) (content.getWidMaxAccount() / MyWalletActivity.hundredValue);
				activity.withdrawMinAmount = (int) (content.getWidMinAccount() / MyWalletActivity.hundredValue);
				activity.rechargeTimes = content.getToPayNum();
				activity.rechargeMaxAmount = (int) (content.getToPayMaxAccount() / MyWalletActivity.hundredValue);
				activity.rechargeMinAmount = (int) (content.getToPayMinAccount() / MyWalletActivity.hundredValue);

                AppLog.error("MyWalletActivity", "widMaxAccount:" + activity.withdrawMaxAmount + ",widMinAccount:" + activity.withdrawMinAmount);
                AppLog.error("MyWalletActivity", "toPayMaxAccount:" + activity.rechargeMaxAmount + ",toPayMinAccount:" + activity.rechargeMinAmount);

                if (activity.isWithdraw) { // 提现标志。
					// A count of zero only shows the used-up toast. A negative count shows nothing
					// and opens no screen.
					if (activity.withdrawTimes == 0) {
						AppUtil2.showToast("今天提现次数已用完，请明天再来!",activity.getApplicationContext());
					}
					if (activity.withdrawTimes > 0) {
						AppUtil2.showToast("今天还可以进行" + activity.withdrawTimes + "次提现操作！",activity.getApplicationContext());
						Intent it2 = new Intent(activity.getApplicationContext(), RechargeActivity.class);
						it2.putExtra("pageTitle", AppUtil2.getString2(R.string.cash_advance));
						// 传递钱包余额。
						it2.putExtra("walletMoney", activity.balance);
						// 传递红包余额。
						it2.putExtra("redPacketMoney", activity.cashBalance);
						// 传递单笔提现最大金额
						it2.putExtra("widMaxAccount", activity.withdrawMaxAmount);
						// 传递单笔提现最小金额
						it2.putExtra("widMinAccount", activity.withdrawMinAmount);
						it2.putExtra("isRecharge", false); // 提现标志。
						// Carries the card that BoundBankCardTask stores when a card is bound.
						it2.putExtra("boundBankCardContentBean", activity.boundCard);

						activity.startActivity(it2);
					}
					activity.isWithdraw = false;
				}
				if (activity.isRecharge) { // 充值标志。
					if (activity.rechargeTimes == 0) {
						AppUtil2.showToast("今天充值次数已用完，请明天再来!",activity.getApplicationContext());
					}
					if (activity.rechargeTimes > 0) {
						// The recharge screen opens only when isPay converts to 1. Any other value
						// shows the function-not-open toast, even though the count is positive.
						if (1 == Integer.valueOf(activity.isPay).intValue()) {
							AppUtil2.showToast("今天还可以进行" + activity.rechargeTimes + "次充值操作！",activity.getApplicationContext());
							Intent it2 = new Intent(activity.getApplicationContext(), RechargeActivity.class);
							// 传递钱包余额。
							it2.putExtra("walletMoney", activity.balance);
							// 传递单笔充值最大金额
							it2.putExtra("toPayMaxAccount", activity.rechargeMaxAmount);
							// 传递单笔充值最小金额
							it2.putExtra("toPayMinAccount", activity.rechargeMinAmount);
							it2.putExtra("isRecharge", true); // 充值标志。
							activity.startActivity(it2);
						} else {
							AppUtil2.showToast(R.string.function_not_open,activity.getApplicationContext());
						}
					}
					activity.isRecharge = false;
				}
            }
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("billId", AppConfig.userPhone);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50300");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);

		// If posting or parsing throws, activity.raiseTimes keeps whatever an earlier run stored,
		// and onSuccess works from that.
		try {
			String json = HttpManager.postJson(activity, map);
			activity.raiseTimes = HttpManager.parseBean(json, RaiseTimesBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
