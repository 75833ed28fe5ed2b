/*
 * Fills the rows of the guarantee-free list held by BaseGuaranteeFreeListFragment, one
 * GuaranteeFreeItems per row. getView binds or reuses a GuaranteeFreeViewHolder and stores the
 * current row's holder in the fragment's shared footer field. markIncome and markExpense then
 * write to that field, so they only work during that getView call. The item's status, and whether
 * the current user is the payer, decide which action buttons appear, each wired to a
 * PaymentConfirmListener or an OrderReviewClickListener. The last row can also show the load-more
 * link and raise the fragment's isRefreshing flag.
 */
package com.zx.traveler.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.GuaranteeFreeItems;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.DecimalFormatUtil;

class GuaranteeFreeAdapter extends BaseAdapter {

	/**
	 * Fragment that owns the item list, the shared footer holder and the isRefreshing flag used by
	 * every row.
	 */
	final BaseGuaranteeFreeListFragment owner;

	GuaranteeFreeAdapter(BaseGuaranteeFreeListFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// The row count follows the fragment's list directly, so that list must exist whenever the
		// adapter is queried.
		return owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder as the view tag. Only a freshly inflated row
		// looks up each child view and stores the holder on itself.
		if (convertView != null) {
			owner.footer = (GuaranteeFreeViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.guarantee_free_list_item, null);
			owner.footer = new GuaranteeFreeViewHolder(owner);
			owner.footer.loadMore = (TextView) convertView.findViewById(R.id.clickLoadMoreTV);
			owner.footer.loadingLayout = (LinearLayout) convertView.findViewById(R.id.clickLoadingLL);
			owner.footer.icon = (ImageView) convertView.findViewById(R.id.accountRecordImgIV);
			owner.footer.titleTimeLayout = (LinearLayout) convertView.findViewById(R.id.accountRecordTitleTimeLL);
			owner.footer.itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemRL);
			owner.footer.titleTime = (TextView) convertView.findViewById(R.id.accountRecordTitleTimeTV);
			owner.footer.itemTitle = (TextView) convertView.findViewById(R.id.itemTitleTV);
			owner.footer.itemState = (TextView) convertView.findViewById(R.id.itemStateTV);
			owner.footer.itemTime = (TextView) convertView.findViewById(R.id.itemTimeTV);
			owner.footer.apply = (TextView) convertView.findViewById(R.id.applyTV);
			owner.footer.receiver = (TextView) convertView.findViewById(R.id.receiverTV);
			owner.footer.orderNumberText = (TextView) convertView.findViewById(R.id.orderNumTV);
			owner.footer.confirmPayment = (TextView) convertView.findViewById(R.id.confirmPaymentTV);
			owner.footer.infoUnit = (TextView) convertView.findViewById(R.id.recordeInfoUnitTV);
			owner.footer.info = (TextView) convertView.findViewById(R.id.recordeInfoTV);
			convertView.setTag(owner.footer);
		}
		GuaranteeFreeItems addItems = owner.items.get(position);
		// A new listener is attached on every bind; otherwise a recycled view would keep the click
		// target of the item it last showed.
		owner.footer.itemLayout.setOnClickListener(new GuaranteeFreeDetailClickListener(this, addItems));
		owner.footer.loadingLayout.setVisibility(View.GONE);
		// When no load is in progress, the last row shows the load-more link and sets
		// isRefreshing. While the flag stays true, no row shows the link again. For example, with
		// 10 items only position 9 can show it.
		if (!owner.isRefreshing) {
			if (position == owner.items.size() - 1) {
				owner.footer.loadMore.setVisibility(View.VISIBLE);
				owner.isRefreshing = true;
				owner.footer.loadMore.setOnClickListener(new LoadMoreClickListener(owner,owner.footer));
			} else {
				owner.footer.loadMore.setVisibility(View.GONE);
			}
		} else {
			owner.footer.loadMore.setVisibility(View.GONE);
		}
		// Recycled rows may still show buttons from their previous item, so apply, confirmPayment
		// and the state label are reset before the status rules switch them back on.
		owner.footer.apply.setVisibility(View.GONE);
		owner.footer.confirmPayment.setVisibility(View.INVISIBLE);
		owner.footer.itemState.setVisibility(View.VISIBLE);
		String itemState = addItems.getStatusName();
		owner.footer.itemState.setText("(" + itemState + ")");

		// The row title depends on whether the fragment shows its add button.
		if (owner.isAddButtonVisible()) {
			owner.footer.itemTitle.setText(owner.getString(R.string.guarantee_free));
		} else {
			owner.footer.itemTitle.setText(owner.getString(R.string.empty_charge));
		}
		owner.footer.orderNumberText.setVisibility(View.GONE);
		String address = owner.getString(R.string.receiver);
		String reciverName = addItems.getReceiveName();
		String reciverPhone = addItems.getReceivePhone();
		// When the current user is not the payer, the contact line names the payer and the payer's
		// phone instead of the receiver.
		if (addItems.getPayUserId() != AppConfig.userId) {
			address = owner.getString(R.string.payer);
			reciverName = addItems.getPayName();
			reciverPhone = addItems.getPayPhone();

		}
		owner.footer.receiver.setText(address + reciverName + "/" + reciverPhone);
		int type = addItems.getStatus();
		String flag = "";
		// Status 1: the payer gets a refund button (action 2) and a confirm payment button (action
		// 1), and the row is marked as expense. The other party sees the state replaced by the
		// advance-receive text, a proceeds button (action 3) and an income mark.
		if (type == 1) {
			if (addItems.getPayUserId() == AppConfig.userId) {
				owner.footer.apply.setVisibility(View.VISIBLE);
				owner.footer.confirmPayment.setVisibility(View.VISIBLE);
				owner.footer.apply.setText(owner.getString(R.string.drawback));
				owner.footer.apply.setOnClickListener(new PaymentConfirmListener(owner, 2,addItems));
				owner.footer.confirmPayment.setText(owner.getString(R.string.confirm_payment));
				owner.footer.confirmPayment.setOnClickListener(new PaymentConfirmListener(owner, 1,addItems));
				flag = markExpense("");
			} else {
				owner.footer.itemState.setText("(" + owner.getString(R.string.advance_receive) + ")");
				owner.footer.apply.setVisibility(View.VISIBLE);
				owner.footer.apply.setText(owner.getString(R.string.proceeds));
				owner.footer.apply.setOnClickListener(new PaymentConfirmListener(owner, 3,addItems));
				flag = markIncome("");
			}
		} else if (type != 4 && type != 5 && type != 3) {
			if (addItems.getPayUserId() == AppConfig.userId) {
				if (type == 2) {
					owner.footer.apply.setVisibility(View.VISIBLE);
					owner.footer.apply.setText(owner.getString(R.string.confirm_payment));
					owner.footer.apply.setOnClickListener(new PaymentConfirmListener(owner, 1,addItems));
				}
				flag = markExpense("");
			} else {
				flag = markIncome("");
			}
		} else {
			// Statuses 3, 4 and 5: only a payer with status 3 gets confirm payment.
			if (addItems.getPayUserId() == AppConfig.userId) {
				if (type == 3) {
					owner.footer.apply.setVisibility(View.VISIBLE);
					owner.footer.apply.setText(owner.getString(R.string.confirm_payment));
					owner.footer.apply.setOnClickListener(new PaymentConfirmListener(owner, 1,addItems));
				}
				flag = markExpense("");
			} else {
				flag = markIncome("");
			}
		}
		
		// This runs after the status rules so that a linked order replaces whatever apply button
		// was chosen with an order review button. It also hides confirm payment and shows the
		// order number line.
		Long orderId = addItems.getOrderId();
		if (orderId != null ) {
			owner.footer.apply.setVisibility(View.VISIBLE);
			owner.footer.confirmPayment.setVisibility(View.INVISIBLE);
			owner.footer.apply.setText(owner.getString(R.string.order_review));
			owner.footer.apply.setOnClickListener(new OrderReviewClickListener(this,orderId));
			owner.footer.orderNumberText.setVisibility(View.VISIBLE);
			String orderNumber = owner.getString(R.string.order_number);
			owner.footer.orderNumberText.setText(orderNumber+orderId);
		}
		owner.footer.infoUnit.setVisibility(View.GONE);
		// The amount text is the sign returned by markIncome or markExpense followed by the
		// formatted amount, so an expense shows a minus before the value.
		owner.footer.info.setText(flag + DecimalFormatUtil.formatDouble(addItems.getAccountDouble()));
		String createTime = addItems.getCreateTime();
		// The row time converts the stored create time from the full date-time pattern to a
		// month-day-hour-minute pattern.
		owner.footer.itemTime.setText(DateUtils2
				.convertFormat(AppUtil2.getString2(R.string.yyyy_mm_dd_hh_mm), createTime, AppUtil2.getString2(R.string.mm_dd_hh_mm)));

		// Day header: the previous item's day is compared with this item's day, and the header
		// shows only when they differ. Several items from the same day therefore share one header
		// above the first of them. Position 0 has no earlier item to compare with.
		String createTimePre = "";
		if (position - 1 >= 0) {
			GuaranteeFreeItems addItemsPre = owner.items.get(position - 1);
			String createTimeTemp = owner.items.get(position - 1).getCreateTime();
			createTimePre = DateUtils2.convertFormat(AppUtil2.getString2(R.string.yyyy_mm_dd_hh_mm),
					createTimeTemp, AppUtil2.getString2(R.string.yyyy_mm_dd));

		}
		createTime = DateUtils2.convertFormat(AppUtil2.getString2(R.string.yyyy_mm_dd_hh_mm), createTime,
				AppUtil2.getString2(R.string.yyyy_mm_dd));
		if (!createTimePre.equals(createTime)) {
			owner.footer.titleTimeLayout.setVisibility(View.VISIBLE);
			owner.footer.titleTime.setText(createTime);
		} else {
			owner.footer.titleTimeLayout.setVisibility(View.GONE);
		}
		return convertView;
	}


	/**
	 * Ignores its argument and returns a plus sign. It sets the income arrow icon and red amount
	 * colours on owner.footer, so it must be called while footer holds the row being bound.
	 */
	private String markIncome(String flag) {
		flag = "+";
		owner.footer.icon.setBackgroundResource(R.drawable.wallet_arrow1);
		owner.footer.info.setTextColor(AppUtil2.getColor2(R.color.red));
		owner.footer.infoUnit.setTextColor(AppUtil2.getColor2(R.color.red));
		return flag;
	}

	/**
	 * Ignores its argument and returns a minus sign. It sets the expense arrow icon and green
	 * amount colours on owner.footer, which must hold the row currently being bound.
	 */
	private String markExpense(String flag) {
		flag = "-";
		owner.footer.icon.setBackgroundResource(R.drawable.wallet_arrow2);
		owner.footer.info.setTextColor(AppUtil2.getColor2(R.color.green));
		owner.footer.infoUnit.setTextColor(AppUtil2.getColor2(R.color.green));
		return flag;
	};
}
