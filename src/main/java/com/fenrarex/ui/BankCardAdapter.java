/*
 * Feeds the bound-card list from the activity's boundCards list. Each row is inflated once and its
 * views are cached in a BankCardViewHolder kept as the view's tag. Recycled rows are refilled with
 * the masked account number, the bank name and an icon found through the activity's bankTypes and
 * bankIcons maps. Each bind also attaches a new click listener that holds that row's bean.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.BoundBankCardContentBean;
import com.zx.traveler.util.ValidateUtil;

/**
 * 卡包页面：银行卡列表适配器
 */
class BankCardAdapter extends BaseAdapter {
	final BankCardActivity bankCardActivity;

	BankCardAdapter(final BankCardActivity bankCardActivity) {
		this.bankCardActivity = bankCardActivity;
	}

	@Override
	public int getCount() {
		// The size is read from the activity's list each time, so changes to that list must be
		// followed by notifying the adapter.
		return bankCardActivity.boundCards.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position itself, not the card, so callers that need the bean must index
		// boundCards.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardViewHolder holder;
		// 首先判断是否有缓存的视图
		if (convertView != null) {
			// The cast holds because every view built in the branch below gets its holder as a tag
			// before it is returned.
			holder = (BankCardViewHolder) convertView.getTag();
		} else { // 如果没有缓存的视图，则创建一个新的视图和新的viewHolder
			convertView = LayoutInflater.from(bankCardActivity.getApplicationContext()).inflate(
					R.layout.activity_bank_card_item, null);
			holder = new BankCardViewHolder(bankCardActivity);
			holder.bankIconView = (ImageView) convertView.findViewById(R.id.bankCardIV);
			holder.bankNameView = (TextView) convertView.findViewById(R.id.bankCardNameTV);
			holder.bankTypeView = (TextView) convertView.findViewById(R.id.bankCardTypeTV);
			holder.bankNumberView = (TextView) convertView.findViewById(R.id.bankCardNumberTV);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.bankCardItemRL);

			convertView.setTag(holder);
		}
		BoundBankCardContentBean boundBankCardBean = bankCardActivity.boundCards.get(position);
		String cardNumber = boundBankCardBean.getAcctNo();
		// 显示处理后的卡号
		holder.bankNumberView.setText(ValidateUtil.maskBankCard(cardNumber));

		// 设置银行信息
		String bankName = boundBankCardBean.getBankName();
		holder.bankNameView.setText(bankName);
		if (!"".equals(bankName)) {
			// There are two lookups: the bank name gives a type key, and that key gives the
			// drawable id used as the icon background.
			String bankType = bankCardActivity.bankTypes.get(bankName);
			int bankIcon = bankCardActivity.bankIcons.get(bankType);
			holder.bankIconView.setBackgroundResource(bankIcon);
		}

		// A new listener is set on every bind, so a recycled row opens the card it shows now
		// rather than the card it was first built for.
		holder.itemLayout.setOnClickListener(new BankCardItemClickListener(this, boundBankCardBean));
		return convertView;
	}
}
