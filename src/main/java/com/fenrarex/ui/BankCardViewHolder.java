/*
 * Caches one bank-card row's views. BankCardAdapter fills these fields once after inflating a row
 * and finds them again through the row's tag.
 */
package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 卡包页面：银行卡条目的视图缓存
 */
class BankCardViewHolder {
	TextView bankNameView;
	TextView bankTypeView;
	TextView bankNumberView;
	ImageView bankIconView;
	public RelativeLayout itemLayout;
	final BankCardActivity bankCardActivity;
	BankCardViewHolder(final BankCardActivity bankCardActivity){
		this.bankCardActivity = bankCardActivity;
	}

}
