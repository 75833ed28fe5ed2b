/*
 * Confirm listener for WithdrawRateTask's fee dialog; a click only dismisses the task's
 * rateDialog.
 */
package com.fenrarex.ui;

import android.view.View;

class RateDialogConfirmListener	implements View.OnClickListener
{
	final WithdrawRateTask task;

	RateDialogConfirmListener(WithdrawRateTask task) {
		this.task = task;
	}

	public void onClick(View v){
		task.rateDialog.dismiss();
	}
}
