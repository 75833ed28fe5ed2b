/*
 * Opens BoundBankCardActivity for a tapped card. The bean captured when the row was bound goes in
 * as an extra with isCardBounded set to true, and the intent is started from the activity reached
 * through the adapter.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.BoundBankCardContentBean;

/**
 * 卡包页面：点击银行卡条目，进入已绑定银行卡页面
 */
class BankCardItemClickListener implements View.OnClickListener {
	private final BoundBankCardContentBean boundBankCardBean;
	final BankCardAdapter bankCardAdapter;
	BankCardItemClickListener(final BankCardAdapter bankCardAdapter, final BoundBankCardContentBean boundBankCardBean){
		this.bankCardAdapter = bankCardAdapter;
		this.boundBankCardBean = boundBankCardBean;
	}

	@Override
	public void onClick(View v) {
		// 调转到绑定卡页面，并携带一个标志值，并且已绑定银行卡信息
		Intent intent = new Intent(bankCardAdapter.bankCardActivity.getApplicationContext(), BoundBankCardActivity.class);
		intent.putExtra("isCardBounded", true);
		intent.putExtra("boundBankCardContentBean", boundBankCardBean);
		bankCardAdapter.bankCardActivity.startActivity(intent);
	}
}
