/*
 * WithdrawRateTask binds this as the cancel listener of its fee dialog; it reaches both the dialog
 * and the activity through the task's fields.
 */
package com.fenrarex.ui;

import android.view.View;

 class RateDialogCancelListener	implements View.OnClickListener
{
	final WithdrawRateTask task;

	 RateDialogCancelListener(WithdrawRateTask task) {
		this.task = task;
	}

	public void onClick(View v){
		// Closes the dialog first, then withdraws.
		task.rateDialog.dismiss();
		task.activity.showWithdrawDialog(
				task.activity);
	}
}
