/*
 * Fetches the USER_TYPE code dictionary from the server and shows the name that matches
 * AppConfig.userType. doInBackground posts the request and keeps the parsed CarTypePickerBean in
 * result. onSuccess later reads result, builds a code-to-name map, and writes the matching name to
 * the given TextView and to owner.userTypeText.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.widget.TextView;

import com.zx.traveler.bean.CarTypePickerBean;
import com.zx.traveler.bean.CarTypePickerItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the USER_TYPE dictionary and resolves AppConfig.userType to its display name.
 */
class CarTypeLoadTask extends BackgroundTask {

	private static final String TAG = "RegistStep2Fragment";

	/**
	 * Stays null if the request or parsing throws, and onSuccess then does nothing.
	 */
	private CarTypePickerBean result;
	final RegistStep2Fragment owner;
	private final TextView textView;

	CarTypeLoadTask(RegistStep2Fragment owner, Context context, TextView textView) {
		super(context);
		this.owner = owner;
		this.textView = textView;
	}

	@Override
	public void onSuccess() {
		if (result != null && result.getStatus() == 200) {
			if (result.getContent() != null) {
				List<CarTypePickerItemBean> itemBeans = result.getContent().getSysStaticDatas();

				// Keys are codeValue and values are codeName; if two items share a codeValue, the
				// later one wins.
				HashMap<String, String> codeMap = new HashMap<String, String>();
				for (CarTypePickerItemBean bean : itemBeans) {
					codeMap.put(bean.getCodeValue(), bean.getCodeName());
				}

				// This is null when AppConfig.userType has no matching code, and that null is
				// still written to the view and to the owner.
				String userTypeName = codeMap.get(AppConfig.userType);

				AppLog.error(TAG, "userTypeTV:" + (textView == null));
				// The view may be absent, but owner.userTypeText is set either way.
				if (textView != null) {
					textView.setText(userTypeName);
				}

				owner.userTypeText = userTypeName;
			}
		}
	}

	@Override
	public void doInBackground() {
		// 请求用户类型数据字典
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("codeType", "USER_TYPE");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "10003");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);

		try {
			String json = HttpManager.postJson(owner.getActivity(), params);
			AppLog.debug(TAG, "josnBody:" + json);
			result = HttpManager.parseBean(json, CarTypePickerBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
