/*
 * Loads the profile for the activity's userId and userType and fills the activity's views with it.
 * doInBackground posts the request and stores the parsed reply, which onSuccess reads. onSuccess
 * keeps the first item as userInfo and sets the account, type and name text. Then, depending on
 * singleUserType, it fills either the personal photo and identity picture or the company fields
 * and pictures. Error statuses re-run PushInitializer on 403 or 505, and show a toast on 501, on
 * 500 or when there is no reply.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.EchoDataBean;
import com.zx.traveler.bean.EchoDataItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class UserInfoLoadTask extends BackgroundTask {
    final UserInfosActivity activity;
    /**
     * Null until doInBackground parses a reply, and left null if the request throws; onSuccess
     * reports that as server busy.
     */
    private EchoDataBean response;

    UserInfoLoadTask(UserInfosActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    // Only the first item of the content list is used, so a 200 reply with content
                    // must hold at least one item.
                    activity.userInfo = response.getContent().getItems().get(0);
                    if (activity.userInfo != null) {
                        activity.accountsText.setText(activity.userInfo.getLoginName());
                        // The user type label comes from the activity's own userTypeName, not from
                        // the reply.
                        activity.userTypeText.setText(activity.userTypeName);
                        activity.userNameText.setText(activity.userInfo.getLinkMan());
                        // singleUserType picks which views are filled. True fills userPhotoImage
                        // and identifyImage. False fills the company texts, userPhotoImage2,
                        // businessLicenseImage and companyPhotoImage. All images use
                        // defaultImageOptions.
                        if (activity.singleUserType) {
                            // userPrice, idenPicture, busiLiceNumber and companyPicture are all
                            // passed to displayImage as image addresses.
                            activity.imageLoader.displayImage(activity.userInfo.getUserPrice(), activity.userPhotoImage,
                                    activity.defaultImageOptions);
                            activity.imageLoader.displayImage(activity.userInfo.getIdenPicture(), activity.identifyImage,
                                    activity.defaultImageOptions);
                        } else {
                            activity.companyNameText.setText(activity.userInfo.getCompanyName());
                            activity.leadingNameText.setText(activity.userInfo.getLegalPerson());
                            activity.companyAddressText.setText(activity.userInfo.getCompanyAddress());
                            activity.companyIntroText.setText(activity.userInfo.getCompanyProduce());
                            activity.imageLoader.displayImage(activity.userInfo.getUserPrice(), activity.userPhotoImage2,
                                    activity.defaultImageOptions);
                            activity.imageLoader.displayImage(activity.userInfo.getBusiLiceNumber(), activity.businessLicenseImage,
                                    activity.defaultImageOptions);
                            activity.imageLoader.displayImage(activity.userInfo.getCompanyPicture(), activity.companyPhotoImage,
                                    activity.defaultImageOptions);
                        }
                    }
                }
                return;
            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                // For 403 or 505 only PushInitializer is re-run; a status none of these branches
                // match returns with no message.
                PushInitializer.init(AppUtil2.getContext());
                return;
            } else if (response.getStatus() == 501) {
                AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                return;
            } else if (response.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                return;
            }
        } else {
            AppUtil2.showToast(activity.getString(R.string.server_busy), AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", activity.userId);
        content.put("userType", activity.userType);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inCode", "60001");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);
        try {
            String resultJson = HttpManager.postJson(activity, params);
            response = HttpManager.parseBean(resultJson, EchoDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
