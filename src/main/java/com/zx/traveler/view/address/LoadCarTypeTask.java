/*
 * The request map carries inCode, tokenId and a content map holding the picker's code type. The
 * parsed CarTypePickerBean waits in carTypeBean until onSuccess reads it. Status 200 appends every
 * entry to the picker's items and itemMap, while 403 or 505 clears AppConfig.sessionToken. Any
 * non-null response, including an error status, ends with message 2 to the picker's handler.
 */
package com.zx.traveler.view.address;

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
 * Requests the code list for picker.getType2() with inCode 10003 on a worker thread; onSuccess
 * appends the results to the picker's collections on the main thread.
 */
class LoadCarTypeTask extends BackgroundTask {
    final BasePicker picker;

    /**
     * Stays null if postJson or parseResponse throws, because the exception is only printed;
     * onSuccess then returns without sending message 2.
     */
    private CarTypePickerBean carTypeBean;

    LoadCarTypeTask(BasePicker basePicker, Context context) {
        super(context);
        picker = basePicker;
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("codeType", picker.getType2());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "10003");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", content);

        try {
            String josnBody = HttpManager.postJson(AppUtil2.getContext(), map);
            AppLog.debug(picker.tag, "josnBody:" + josnBody);
            carTypeBean = HttpManager.parseResponse(josnBody, CarTypePickerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess() {
        if (carTypeBean == null) {
            return;
        }
        if (carTypeBean.getStatus() == 200) {
            List<CarTypePickerItemBean> beans = carTypeBean.getContent().getSysStaticDatas();
            // Appends rather than replaces: two entries both named A, with values 1 and 2, give
            // two A rows in items, and itemMap ends with A mapped to 2.
            for (CarTypePickerItemBean bean : beans) {
                picker.items.add(bean.getCodeName());
                picker.itemMap.put(bean.getCodeName(), bean.getCodeValue());
            }
        } else if (carTypeBean.getStatus() == 403 || carTypeBean.getStatus() == 505) {
            AppConfig.sessionToken = "";
        }
        // Sent for every non-null response, including error statuses, which is why PickerHandler
        // checks that items is non-empty before refreshing.
        Message msg = new Message();
        msg.what = 2;
        picker.handler.sendMessage(msg);
    }
}
