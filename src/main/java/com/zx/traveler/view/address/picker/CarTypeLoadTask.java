/*
 * Fetches the option list for a BaseSinglePicker's type from the server and feeds it back to that
 * picker. doInBackground posts a JSON request with inCode 10003, the token, and the picker's
 * getType3() value as codeType. On status 200 it appends each item's name to the picker's items
 * and maps that name to the item's value in nameToValue. It then posts a message with what 2, so
 * the picker's handler fills the wheel on its own thread.
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.os.Message;

import com.zx.traveler.bean.CarTypePickerBean;
import com.zx.traveler.bean.CarTypePickerItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台加载选项数据
 * 
 */
class CarTypeLoadTask extends BackgroundTask {
	private CarTypePickerBean response;
	final BaseSinglePicker picker;

	CarTypeLoadTask(BaseSinglePicker picker, Context context) {
		super(context);
		this.picker=picker;
	}
	@Override
	public void doInBackground() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("codeType", picker.getType3());
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("inCode", "10003");
        request.put("tokenId", AppConfig.tokenId);
        request.put("content", map);
        try {
        	String josnBody = HttpManager.postJson(AppUtil2.getContext(), request);
        	AppLog.debug(picker.tag,"josnBody:"+josnBody);
            response = HttpManager.parseBean(josnBody, CarTypePickerBean.class);
          if (response.getStatus() == 200) {
        	  List<CarTypePickerItemBean> items=response.getContent().getSysStaticDatas();
        	  for (CarTypePickerItemBean item : items) {
				picker.items.add(item.getCodeName());
				picker.nameToValue.put(item.getCodeName(), item.getCodeValue());
			}
          }else if(response.getStatus() == 403||response.getStatus()==505){
            	AppConfig.sessionInfo="";
          }

        	Message message = new Message();
        	message.what = 2;
        	picker.handler.sendMessage(message);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    @Override
    public void onSuccess() {

    }
}
