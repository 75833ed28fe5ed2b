/*
 * Fetches the customer phone number for the complaint screen when the local cache has none.
 * doInBackground posts a request with inCode 10003 and codeType CUSTOM_PHONE and stores the parsed
 * reply in a field. onSuccess reads that field and, on status 200 with a non-empty list, writes
 * the first entry's code value into the fragment's customPhone and its phone view.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.bean.CarTypePickerBean;
import com.zx.traveler.bean.CarTypePickerItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CustomPhoneLoader extends BackgroundTask
{
	final OrderComplainFragment2 fragment;
	private CarTypePickerBean customPhoneResult;
	
	CustomPhoneLoader(OrderComplainFragment2 p1, Context context){
		super(context);
		fragment = p1;
	}

	@Override
	public void onSuccess()
	{
		// A request that throws leaves the result null, because doInBackground catches the
		// exception, so nothing on screen changes.
		if (customPhoneResult != null)
		{
			if (customPhoneResult.getStatus() == 200)
			{
				List<CarTypePickerItemBean> phoneList = customPhoneResult.getContent().getSysStaticDatas();
				if (phoneList != null && phoneList.size() > 0)
				{
					fragment.customPhone = phoneList.get(0).getCodeValue();
					fragment.companyPhoneView.setText(fragment.customPhone );
					AppLog.error("OrderComplainFragment", "CUSTOM_PHONE:" + fragment.customPhone);
				}
			}
		}
	}

	@Override
	public void doInBackground()
	{
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("codeType", "CUSTOM_PHONE");
		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("inCode", "10003");
		reqMap.put("tokenId", AppConfig.tokenId);
		reqMap.put("content", content);
		try
		{
			String jsonMsg = HttpManager.postJson(fragment.getActivity(), reqMap);
			AppLog.debug("OrderComplainFragment", "josnBody:" + jsonMsg);
			customPhoneResult = HttpManager.parseJson(jsonMsg, CarTypePickerBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
