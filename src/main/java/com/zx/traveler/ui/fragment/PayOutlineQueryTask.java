/*
 * Sends request 100011 for the logged-in user and parses the reply into payforBean. The content
 * map uses userId, phone and tokenId from AppConfig plus a fixed loginType "1" and device details.
 * It depends on a login having filled AppConfig first; otherwise whatever AppConfig holds is sent.
 * onSuccess reacts only to a missing bean, showing a server-busy toast.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.PayforOutLineBean;
import com.zx.traveler.config.AppInfo;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询登录相关信息（请求编码 100011）
 */
class PayOutlineQueryTask extends BackgroundTask {

	/** 服务器返回响应实体 **/
	private PayforOutLineBean payforBean;

	/** 所属登录Fragment **/
	final LoginCodeFragment fragment;

	/**
	 * 构造函数
	 * 
	 * @param mloginCodeFragments
	 *            - 所属登录Fragment
	 * @param context
	 *            - 当前上下文对象
	 */
	PayOutlineQueryTask(LoginCodeFragment mloginCodeFragments, Context context) {
		super(context);
		this.fragment = mloginCodeFragments;
	}

	@Override
	public void onSuccess() {
		// A null bean means the request or the parse threw in doInBackground.
		if (null != payforBean) {
			if (payforBean.getStatus() == 200 && null != payforBean.getContent()) {
				"Y".equals(payforBean.getContent().getInfo());
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> innerMap = new HashMap<String, Object>();
		// Read when the task runs, so the task sees the latest AppConfig values.
		innerMap.put("userId", com.zx.traveler.config.AppConfig.userId);
		innerMap.put("billId", com.zx.traveler.config.AppConfig.userPhone);

		innerMap.put("loginType", "1");
		innerMap.put("appVerNo", AppInfo.getVersionName(AppUtil2.getContext()));
		innerMap.put("appOsVer", Build.VERSION.RELEASE);
		innerMap.put("mobileType", Build.MODEL);
		innerMap.put("mobileBrand", Build.BRAND);

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("inCode", "100011");
		paramMap.put("tokenId", com.zx.traveler.config.AppConfig.tokenId);
		paramMap.put("content", innerMap);

		// 请求中含令牌，只记录请求编码
		Log.e(fragment.TAG, "inCode:" + paramMap.get("inCode"));

		// Exceptions are swallowed, so onSuccess sees a null bean.
		try {
			String response = HttpManager.postJson(fragment.getActivity(), paramMap);
			payforBean = com.zx.traveler.util.HttpManager.parseBean(response,
					PayforOutLineBean.class);
			Log.e(fragment.TAG, response);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
