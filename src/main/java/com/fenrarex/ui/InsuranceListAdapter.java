package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceListContentItemBean;
import com.zx.traveler.util.DecimalFormatUtil;

/**
 * Renders BuyInsuranceActivity.insuranceList as rows and reads the list directly, so the activity
 * must call notifyDataSetChanged after changing it. getView reuses a row's BuyInsuranceViewHolder
 * from the view tag and fills in the texts. It then shows or hides the pay and re-buy areas by
 * status and attaches new click listeners bound to the row's position. getItem returns null and
 * getItemId returns 0, so callers cannot fetch items through the adapter.
 */
class InsuranceListAdapter extends BaseAdapter {
	final BuyInsuranceActivity activity;

	@Override
	public int getCount() {
		return activity.insuranceList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	InsuranceListAdapter(BuyInsuranceActivity delegator) {
		activity = delegator;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyInsuranceViewHolder holder = null;
		// A recycled view already carries its holder in the tag. A new view is inflated once, its
		// child views are looked up, and the holder is stored with setTag so later binds skip
		// findViewById.
		if (convertView != null) {
			holder = (BuyInsuranceViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.activity_buy_insurance_item, null);
			holder = new BuyInsuranceViewHolder(activity);
			holder.goodsWeightView = (LinearLayout) convertView
					.findViewById(R.id.payLL);
			holder.actionLayout = (LinearLayout) convertView
					.findViewById(R.id.bottomLL);
			holder.goodsLayout = (LinearLayout) convertView
					.findViewById(R.id.againBuyInsuranceLL);
			holder.goodsNameView = (LinearLayout) convertView
					.findViewById(R.id.insuranceItemLL);

			holder.premiumNoView = (TextView) convertView
					.findViewById(R.id.insurancePolicyNumTV);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.insurancePersonNameTV);
			holder.holderNameView = (TextView) convertView
					.findViewById(R.id.packageNumberTV);
			holder.holderAddrView = (TextView) convertView
					.findViewById(R.id.insuranceTopNumberTV);
			holder.recognizeeNameView = (TextView) convertView
					.findViewById(R.id.insuranceMoneyTV);
			holder.premiumMoneyView = (TextView) convertView
					.findViewById(R.id.applyTimeTV);
			holder.premiumAmountView = (TextView) convertView
					.findViewById(R.id.insuranceStateTV);
			convertView.setTag(holder);
		}
		// All three optional areas are hidden first because a recycled view may still show them
		// from a previous row; the checks below reopen only what this row needs.
		holder.goodsLayout.setVisibility(View.GONE);
		holder.goodsWeightView.setVisibility(View.GONE);
		holder.actionLayout.setVisibility(View.GONE);
		InsuranceListContentItemBean content = activity.insuranceList.get(position);
		String isAgainTrue=content.getIsAgainTrue();
		// An empty premium number is replaced by the numeric premiumId.
		if("".equals(content.getPremiumNo())){
			holder.premiumNoView.setText(String.valueOf(content.getPremiumId()));
		}else {
			holder.premiumNoView.setText(content.getPremiumNo());
		}
		holder.premiumAmountView.setText(content.getPremiumStsName());
		holder.statusView.setText(content.getRecognizeeName());
		// The pay area needs pPayWay 1 and a status other than 投保失败. The re-buy area needs status
		// 投保失败 and isAgainTrue "Y". Because the two checks test the same status label in opposite
		// ways, a row never shows both areas.
		if (content.getpPayWay() == 1&&!"投保失败".equals(content.getPremiumStsName())) {
			holder.goodsWeightView.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.VISIBLE);
		}
		if ("投保失败".equals(content.getPremiumStsName())&&"Y".equals(isAgainTrue)) {
			holder.goodsLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.VISIBLE);
		}
		
		holder.holderNameView.setText(content.getGoodsNumber());
		// goodsMoney is integer-divided by 100 before formatting, so 12345 shows as 123元.
		// premiumMoney is divided as a double by BuyInsuranceActivity.HUNDRED, so fractions are
		// kept.
		holder.holderAddrView
				.setText(DecimalFormatUtil.formatLong(Long.valueOf(content.getGoodsMoney()/100L)) + "元");
		holder.recognizeeNameView.setText(Double.parseDouble(String.valueOf(content.getPremiumMoney()))/BuyInsuranceActivity.HUNDRED + "元");
		holder.premiumMoneyView.setText(content.getApplyDate());

		// goodsNameView查看投保单详情，而goodsWeightView和goodsLayout则分别是支付和再次投保之意。
		holder.goodsNameView
				.setOnClickListener(new InsuranceItemClickListener(activity,
						position, true));
		// Listeners are created anew on every bind so they carry this row's position and not the
		// one from the view's earlier use.
		holder.goodsWeightView
				.setOnClickListener(new InsuranceItemClickListener(activity,
						position, false));
		holder.goodsLayout.setOnClickListener(new AgainBuyClickListener(
				activity, position));
		return convertView;
	}

}
