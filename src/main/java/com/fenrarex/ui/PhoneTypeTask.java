/*
 * Looks up the registered user type of a phone number. When one exists, it shows the type's
 * display name in the activity's user type field and locks the choice. doInBackground posts billId
 * and fills phoneTypeResult, which onSuccess reads afterwards. Every failure is silent.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.PhoneTypeBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class PhoneTypeTask extends BackgroundTask {
    /**
     * Stays null when the post or the parse throws, and onSuccess then leaves the screen
     * unchanged.
     */
    private PhoneTypeBean phoneTypeResult;
    final BoundPhoneNumberActivity activity;
    private final String billId;

    PhoneTypeTask(BoundPhoneNumberActivity boundPhoneNumberActivity, Context context, String str) {
        super(context);
        activity = boundPhoneNumberActivity;
        billId = str;
    }

    @Override
    public void onSuccess() {
        if (phoneTypeResult != null) {
            if (phoneTypeResult.getStatus() == 200) {
                if (phoneTypeResult.getContent() != null) {
                    String userType = phoneTypeResult.getContent().getUserType();
                    AppLog.error("BoundPhoneNumberActivity", "userType:" + userType);
                    if (!ValidateUtil.isBlank(userType)) {
                        HashMap<String, String> userTypeHashMap = activity.dictionaryStore.getCodeNameMap("USER_TYPE");
                        // checkedPhone is recorded as soon as a non-blank type comes back, even
                        // when no display name is found for it.
                        activity.checkedPhone = billId;
                        // With no USER_TYPE entries in dictionaryStore, the name for userTypeText
                        // is requested through the activity's requestTextData instead of being
                        // looked up.
                        if (userTypeHashMap.size() == 0) {
                            activity.requestTextData(activity.userTypeText, userType);
                        } else {
                            String paramUserTypeName = userTypeHashMap.get(userType);
                            // A type with no entry in the dictionary leaves both the field and
                            // typeChangeAllowed as they were.
                            if (!ValidateUtil.isBlank(paramUserTypeName)) {
                                activity.typeChangeAllowed = false;
                                activity.userTypeText.setText(paramUserTypeName);
                            }
                        }
                    }

                }
            }
        }

    }

    @Override
    public void doInBackground() {
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("billId", billId);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "110004");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", map1);

        try {
            String JosnBody = HttpManager.postJson(activity, map);
            phoneTypeResult = HttpManager.parseBean(JosnBody,
                    PhoneTypeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
