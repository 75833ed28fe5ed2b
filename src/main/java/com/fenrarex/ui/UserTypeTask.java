/*
 * Fetches the USER_TYPE code table and shows the display name for one type code in a given
 * TextView. doInBackground posts the code type and fills carTypeResult. onSuccess builds a
 * code-to-name map from the reply and looks up userType. On a hit, it sets the text and clears the
 * activity's typeChangeAllowed.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.widget.TextView;

import com.zx.traveler.bean.CarTypePickerBean;
import com.zx.traveler.bean.CarTypePickerItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UserTypeTask extends BackgroundTask {
    /**
     * Stays null when the post or the parse throws. onSuccess then changes nothing, as it also
     * does for any non-200 status or missing content.
     */
    private CarTypePickerBean carTypeResult;
    final BoundPhoneNumberActivity activity;
    private final String userType;
    private final TextView userTypeView;

    UserTypeTask(BoundPhoneNumberActivity boundPhoneNumberActivity, Context context, String str, TextView textView) {
        super(context);
        activity = boundPhoneNumberActivity;
        userType = str;
        userTypeView = textView;
    }

    @Override
    public void onSuccess() {
        if (carTypeResult != null) {
            if (carTypeResult.getStatus() == 200) {
                if (carTypeResult.getContent() != null) {
                    List<CarTypePickerItemBean> list = carTypeResult
                            .getContent().getSysStaticDatas();
                    HashMap<String, String> map = new HashMap<String, String>();
                    // If two entries share a code value, HashMap.put keeps the later name; entries
                    // 9 to A and then 9 to B leave 9 mapped to B.
                    for (CarTypePickerItemBean carTypePickerItemBean : list) {
                        map.put(carTypePickerItemBean.getCodeValue(),
                                carTypePickerItemBean.getCodeName());
                    }
                    String userTypeName = map.get(userType);
                    AppLog.error("BoundPhoneNumberActivity", "userTypeTV:" + (userTypeView == null));
                    // A blank or missing name, or a null target view, leaves both the text and
                    // typeChangeAllowed untouched.
                    if (!ValidateUtil.isBlank(userTypeName) && userTypeView != null) {
                        activity.typeChangeAllowed = false;
                        userTypeView.setText(userTypeName);
                    }
                }
            }
        }

    }

    @Override
    public void doInBackground() {
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("codeType", "USER_TYPE");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "10003");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", map1);

        try {
            String josnBody = HttpManager.postJson(activity, map);
            AppLog.debug("BoundPhoneNumberActivity", "josnBody:" + josnBody);
            carTypeResult = HttpManager.parseBean(josnBody,
                    CarTypePickerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
