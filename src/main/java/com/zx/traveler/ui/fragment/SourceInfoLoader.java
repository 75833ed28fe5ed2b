/*
 * Fetches the line detail for StartInfoFragment2's lineId and fills that fragment's source text
 * views from the first returned item. doInBackground posts a map with inCode, the shared tokenId
 * and the line id nested under content, and keeps the parsed bean. onSuccess reads that bean, so
 * it relies on doInBackground having run first. The request matches DestinationInfoLoader's; only
 * the fields shown differ.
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

/** 加载专线起点网点信息 */
class SourceInfoLoader extends BackgroundTask {
	final private StartInfoFragment2 parent;

	SourceInfoLoader(StartInfoFragment2 parent, Context ctx) {
		super(ctx);
		this.parent = parent;
	}

	/**
	 * Stays null if posting or parsing throws, and onSuccess then leaves the views alone.
	 */
	private SpecialLineDetailBean detailBean;

	@Override
	public void onSuccess() {
		if (detailBean != null && detailBean.getStatus() == 200
				&& detailBean.getContent() != null) {
			List<SpecialLineDetailContentItemBean> list = detailBean
					.getContent().getItems();
			// Place text is the province, region and county names joined with no separator.
			parent.startAddressView.setText(list.get(0).getSourceProName()
					+ list.get(0).getSourceRegionName()
					+ list.get(0).getSourceCountyName()); // 出发地
			parent.wangAddressView.setText(list.get(0).getSourceDotName()); // 网点地址
			parent.telPhoneView.setText(list.get(0).getSourcePhone()); // 电话
			parent.contactNameView.setText(list.get(0).getSourceLinkMan()); // 联系人
			parent.addressView.setText(list.get(0).getSourceAdder()); // 地址
			parent.companyIntroView.setText(list.get(0).getCompanyInfo()); // 公司介绍
		}
	}

	@Override
	public void doInBackground() {
		/**
		 * 请求路线详情
		 */
		Map<String, Object> ct = new HashMap<String, Object>();
		// lineId is copied from the arguments in onCreateView before this task is started, so it
		// is set by the time this runs.
		ct.put("zxLineId", parent.lineId);
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("inCode", "180001");
		m.put("tokenId", AppConfig.tokenId);
		m.put("content", ct);
		String josnBody;
		try {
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
