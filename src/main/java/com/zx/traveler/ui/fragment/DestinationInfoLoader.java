/*
 * Fetches the line detail for the line id held by a StartInfoFragment and fills that fragment's
 * destination text views from the first returned item. doInBackground builds a nested request map
 * and posts it. The map holds inCode and the shared tokenId, with the line id under content, and
 * the parsed bean is kept in detailBean. onSuccess then reads that field, so it depends on
 * doInBackground having run first. SourceInfoLoader sends the same request and shows the source
 * side of the same response.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.bean.SpecialLineDetailBean;
import com.zx.traveler.bean.SpecialLineDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 加载专线终点网点信息 */
class DestinationInfoLoader extends BackgroundTask {
	final private StartInfoFragment parent;

	DestinationInfoLoader(StartInfoFragment parent, Context ctx) {
		super(ctx);
		this.parent = parent;
	}

	/**
	 * Null until doInBackground parses a response, and it stays null if posting or parsing throws.
	 */
	private SpecialLineDetailBean detailBean;

	@Override
	public void onSuccess() {
		// Only a status of 200 with content present updates the views; any other outcome leaves
		// them as they were.
		if (detailBean != null && detailBean.getStatus() == 200
				&& detailBean.getContent() != null) {
			List<SpecialLineDetailContentItemBean> list = detailBean
					.getContent().getItems();
			// Destination text is the province, region and county names joined with no separator.
			parent.startAddressText.setText(list.get(0).getDesProName()
					+ list.get(0).getDesRegionName()
					+ list.get(0).getDesCountyName()); // 目的地
			parent.wangAddressText.setText(list.get(0).getDesDotName()); // 网点地址
			parent.telPhoneText.setText(list.get(0).getDesPhone()); // 电话
			parent.contactNameText.setText(list.get(0).getDesLinkMan()); // 联系人
			parent.addressText.setText(list.get(0).getDesAdder()); // 地址
			parent.companyIntroduceText.setText(list.get(0).getCompanyInfo()); // 公司介绍
		}
	}

	@Override
	public void doInBackground() {
		/**
		 * 请求路线详情
		 */
		Map<String, Object> ct = new HashMap<String, Object>();
		ct.put("zxLineId", parent.extraText);
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("inCode", "180001");
		m.put("tokenId", AppConfig.tokenId);
		m.put("content", ct);
		String josnBody;
		try {
			// Exceptions are printed and swallowed, so detailBean keeps its previous value, which
			// is null on a fresh task.
			josnBody = HttpManager.postJson(parent.getActivity(), m);
			AppLog.debug("SpecialDetailStartInfoFragment", "josnBody:"
					+ josnBody);
			detailBean = HttpManager.parseJson(josnBody,
					SpecialLineDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
