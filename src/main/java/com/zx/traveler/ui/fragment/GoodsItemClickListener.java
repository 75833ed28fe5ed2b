/*
 * Click handler for a goods row's bid icon. With AppConfig.debugMode set, goods from the market
 * org get a bid submitted with type "2" and a call-customer dialog. Other goods open their detail
 * page in order mode "5", or else go through the echo-flag check and ConnectGoodsTask. With
 * debugMode off, it only prompts the user to bind a phone or log in.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;

class GoodsItemClickListener implements View.OnClickListener {

	private final SearchAnswerGoodsContentItemBean goodsBean;
	final SearchAnswerGoodsAdapter adapter;

	GoodsItemClickListener(SearchAnswerGoodsAdapter adapter,
			SearchAnswerGoodsContentItemBean goodsBean) {
		this.adapter = adapter;
		this.goodsBean = goodsBean;
	}

	@Override
	public void onClick(View v) {
		String orgId = goodsBean.getOrgId();
		if (AppConfig.debugMode) {
			// A blank orgId never equals marketOrgId, so such goods never reach the bid branch.
			if (!ValidateUtil.isBlank(orgId)
					&& orgId.equals(adapter.fragment.marketOrgId)) {
				adapter.fragment.submitBid(goodsBean, "2");
				// The call dialog always gets "Y" here, not the goods' own audit flag.
				DialogUtil.showCallCustomerDialog(adapter.fragment.getActivity(),
							adapter.fragment.orgName, adapter.fragment.customerPhone,
						"Y");
			} else {
				// 查询货源信息
				if ("5".equals(AppConfig.orderMode)) {
					// 跳转到货源详情
					adapter.fragment.openGoodsDetail(goodsBean);
				} else {
					AppLog.error("SearchAnswerActivity", "ECHO_DATA_FLAG:"
							+ AppConfig.echoFlag);
					// echoFlag must not be null, because equals is called on it directly.
					if (AppConfig.echoFlag
							.equals(AppConfig.flagNo)) {
						DialogUtil.showCheckNotPassDialog(adapter.fragment.getActivity(),
								-1);
					} else {
						new ConnectGoodsTask(this,goodsBean);
					}
				}
			}

		} else {
			if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(adapter.fragment.getActivity(),
						false);
			} else {
				DialogUtil.showLoginPromptDialog(adapter.fragment.getActivity(), -1);
			}
		}
	}
}
