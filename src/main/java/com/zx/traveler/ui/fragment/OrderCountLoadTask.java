/*
 * Fetches the user's order count summary in the background and copies its process count into
 * AppConfig.processCount. The request carries AppConfig.userId and tokenId, and the parsed bean is
 * kept between doInBackground and onSuccess.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.bean.MyOrderCountBean;
import com.zx.traveler.bean.MyOrderCountContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class OrderCountLoadTask extends com.zx.traveler.util.BackgroundTask
{
    final RegistStep3Fragment fragment;
    /**
     * Null until a parse succeeds.
     */
    private MyOrderCountBean response;

    OrderCountLoadTask(RegistStep3Fragment p_fragment, Context context)
    {

        super(context);
        fragment = p_fragment;
    }

    @Override
    public void onSuccess()
    {

        // A null bean, a non-200 status or missing content leaves the previous processCount
        // unchanged.
        if (response != null && response.getStatus() == 200)
        {
            MyOrderCountContentBean Content = response.getContent();
            if (Content != null)
            {
                AppConfig.processCount = Content.getProcessCount();
            }
        }
    }

    @Override
    public void doInBackground()
    {

        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("userId", AppConfig.userId);
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("inCode", "50086");
        bodyMap.put("tokenId", AppConfig.tokenId);
        bodyMap.put("content", contentMap);
        try
        {
            String josnBody = HttpManager.postJson(fragment.getActivity(), bodyMap);
            AppLog.debug("RegistStep3Fragment", (new StringBuilder()).append("josnBody:").append(josnBody).toString());
            response = HttpManager.parseBean(josnBody, MyOrderCountBean.class);
        } catch (Exception e)
        {
            // A thrown request or parse is only printed, so response stays null and onSuccess
            // ignores it.
            e.printStackTrace();
        }
    }
}
