/*
 * Checks the withdrawal fee before a withdrawal, and the first returned rate item decides the next
 * step. A feeOrRate of "0" opens the activity's withdraw dialog directly. Any other value shows an
 * OK/cancel dialog quoting the fee, wired to the two rate dialog listeners, which read rateDialog
 * and activity from this task. A missing reply, non-200 status, missing content or empty item list
 * shows no dialog.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;

import com.zx.traveler.R;
import com.zx.traveler.bean.WithdrawRateBean;
import com.zx.traveler.bean.WithdrawRateItem;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * doInBackground sends the inCode "50069" request, and onTaskFinished acts on the stored
 * rateResponse.
 */
class WithdrawRateTask extends ProgressTask {
	private WithdrawRateBean rateResponse;
	/**
	 * Assigned when the fee dialog is shown, before either button can be clicked; both listeners
	 * dismiss it through this field.
	 */
	Dialog rateDialog;
	final RechargeActivity activity;
	/**
	 * Withdrawal amount that a rate is multiplied by to get the quoted fee.
	 */
	private final double amount;
	private final Activity dialogContext;

	WithdrawRateTask(RechargeActivity activity, Activity context, double amount,
			Activity dialogContext) {
		super(context);
		this.activity = activity;
		this.amount = amount;
		this.dialogContext = dialogContext;
	}

	@Override
	public void onTaskFinished() {
	      if ((this.rateResponse != null) && (this.rateResponse.getStatus() == 200) && (this.rateResponse.getContent() != null))
	      {
	        ArrayList items = this.rateResponse.getContent().getItems();

	        if ((items != null) && (items.size() > 0)) {
	          WithdrawRateItem item = (WithdrawRateItem)items.get(0);
	          String feeOrRate = item.getFeeOrRate();
	          String type = item.getType();
	          // The fee is the rate times the amount; for example, a rate of "0.005" on 200.0
	          // gives 1.0 before formatting. A feeOrRate that is not a number throws
	          // NumberFormatException here.
	          double needFee = Double.valueOf(feeOrRate).doubleValue() * this.amount;
	          String needFeeStr = String.valueOf(DecimalFormatUtil.formatDouble(Double.valueOf(needFee)));
	          AppLog.error(activity.TAG, "feeOrRate:" + feeOrRate + ",equals:" + "0".equals(feeOrRate));
	          // The zero test compares strings, so "0" skips the fee dialog but "0.0" still shows
	          // it, quoting a fee of zero.
	          if ("0".equals(feeOrRate)) {
	            activity.showWithdrawDialog(activity);
	          }
	          else {
	            // For type "fee", the value is quoted as a flat amount instead of the computed
	            // product.
	            if ("fee".equals(type)) {
	              needFeeStr = feeOrRate;
	            }
	            this.rateDialog = DialogUtil.showContextOkCancelDialog(this.dialogContext, "尊敬的用户，您好！根据银联转账需要，收取您" + needFeeStr + "元的提现手续费。请您关注。", "确定提现", "取消提现", new RateDialogConfirmListener(
	            		this), new RateDialogCancelListener(this));
	          }
	        }
	      }
	}

	@Override
	public String getLoadingMessage() {
		// Loading text taken from the checking_rate string resource.
		return activity.getString(R.string.checking_rate);
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", AppConfig.userId);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "50069");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		try {
			// The post uses dialogContext rather than the activity; a thrown exception leaves
			// rateResponse null, so no dialog follows.
			String josnBody = HttpManager.postJson(this.dialogContext, map2);
			this.rateResponse = HttpManager.parseBean(
					josnBody, WithdrawRateBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
