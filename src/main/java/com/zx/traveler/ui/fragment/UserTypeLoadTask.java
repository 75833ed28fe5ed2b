/*
 * Fetches a code list in the background and builds a map from code value to code name. It then
 * puts the name for AppConfig.userType into the given TextView and also stores it in the
 * fragment's userTypeStr. A failed request or a non-200 response changes neither.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.widget.TextView;

import com.zx.traveler.bean.CarTypePickerBean;
import com.zx.traveler.bean.CarTypePickerItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the user-type code list (request code 10003, codeType USER_TYPE). It shows the name
 * matching AppConfig.userType.
 */
class UserTypeLoadTask extends com.zx.traveler.util.BackgroundTask
{
    final RegistStep3Fragment fragment;
    /**
     * May be null, in which case the name is only stored on the fragment.
     */
    private final TextView userTypeView;
    private CarTypePickerBean response;

    UserTypeLoadTask(RegistStep3Fragment p_fragment, Context context, TextView p_userTypeView)
    {

        super(context);
        fragment = p_fragment;
        userTypeView = p_userTypeView;
    }

    @Override
    public void onSuccess()
    {

        if (response != null && response.getStatus() == 200 && response.getContent() != null)
        {
            List<CarTypePickerItemBean> userTypeList = response.getContent().getSysStaticDatas();

            // A repeated code value keeps the name of the last item.
            Map<String, String> userTypeMap = new HashMap<String, String>();
            String userTypeStr;
            for (CarTypePickerItemBean itemBean : userTypeList)
            {
                userTypeMap.put(itemBean.getCodeValue(), itemBean.getCodeName());
            }

            // If AppConfig.userType has no entry, the result is null, and that null is both shown
            // and stored.
            userTypeStr = userTypeMap.get(AppConfig.userType);
            AppLog.error("RegistStep3Fragment", (new StringBuilder()).append("userTypeTV:").append(userTypeView == null).toString());
            if (userTypeView != null)
            {
                userTypeView.setText(userTypeStr);
            }
            fragment.userTypeStr = userTypeStr;
        }
    }

    @Override
    public void doInBackground()
    {

        Map<String, String> contentMap = new HashMap<String, String>();
        contentMap.put("codeType", "USER_TYPE");
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("inCode", "10003");
        bodyMap.put("tokenId", AppConfig.tokenId);
        bodyMap.put("content", contentMap);
        try
        {
            String josnBody = HttpManager.postJson(fragment.getActivity(), bodyMap);
            AppLog.debug("RegistStep3Fragment", (new StringBuilder()).append("josnBody:").append(josnBody).toString());
            response = HttpManager.parseBean(josnBody, CarTypePickerBean.class);
        } catch (Exception e)
        {
            // The exception is only printed, so response stays null and onSuccess skips its
            // update.
            e.printStackTrace();
        }
    }
}
