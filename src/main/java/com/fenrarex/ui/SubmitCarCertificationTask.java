/*
 * Submits a car's certification to the server. doInBackground gathers the car's details from the
 * certification activity and the four photo values given to the constructor into one request,
 * posts it and parses the reply. onSuccess then closes the screen on success or shows an error by
 * status.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.BaseResponseBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.R;

import java.util.HashMap;
import java.util.Map;

class SubmitCarCertificationTask extends BackgroundTask {
    final MyCarCertificationActivity activity;
    /**
     * Id and URL pairs for the vehicle picture and the driving licence, sent exactly as given.
     */
    private final String vehiclePicture;
    private final String vehiclePicUrl;
    private final String drivingLicense;
    private final String drivingLicenseUrl;
    private BaseResponseBean response;

    SubmitCarCertificationTask(MyCarCertificationActivity activity, Context context, String vehiclePicture, String vehiclePicUrl, String drivingLicense, String drivingLicenseUrl) {
        super(context);
        this.activity = activity;
        this.vehiclePicture = vehiclePicture;
        this.vehiclePicUrl = vehiclePicUrl;
        this.drivingLicense = drivingLicense;
        this.drivingLicenseUrl = drivingLicenseUrl;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            // Success needs status 200 and the exact message "SUCESS"; only then does the screen
            // close.
            if (response.getStatus() == 200 && "SUCESS".equals(response.getMessage())) {
                // -1 is Activity.RESULT_OK, returned to the activity that started this screen for
                // a result.
                activity.setResult(-1);
                activity.finish();
            } else if (response.getStatus() == 403
                    || response.getStatus() == 505) {
                // On 403 or 505 it re-runs PushInitializer.init and leaves the screen open with no
                // toast; statuses other than 500 and 501 also show nothing.
                PushInitializer.init(AppUtil2.getContext());
            } else if (response.getStatus() == 501) {
                AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
            } else if (response.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        } else {
            // A null response means posting or parsing threw in doInBackground, where the
            // exception is only printed.
            AppUtil2.showToast(activity.getString(R.string.server_busy), activity);
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content;
        content = new HashMap<String, Object>();
        content.put("vehicleType", activity.vehicleType);
        content.put("vehiclePicture", vehiclePicture);
        content.put("vehiclePicUrl", vehiclePicUrl);
        content.put("drivingLicense", drivingLicense);
        content.put("drivingLicenseUrl", drivingLicenseUrl);
        content.put("vehicleCode", activity.vehicleCode);
        // orgId, rootOrgId and userId come from the global AppConfig, not from the activity.
        content.put("orgId", AppConfig.orgId);
        content.put("rootOrgId", AppConfig.rootOrgId);
        content.put("userId", AppConfig.userId);
        content.put("plateNumber", activity.plateNumber);
        content.put("vehicleTrailer", activity.vehicleTrailer);
        // The vehicleStatus key is filled from the activity's vehicleSubType field, not from a
        // field of the same name.
        content.put("vehicleStatus", activity.vehicleSubType);
        content.put("vehicleLength", activity.vehicleLength);
        content.put("vehicleLoad", activity.vehicleLoad);
        content.put("contactNumber", activity.contactNumber);
        content.put("linkman", activity.linkman);
        content.put("lightGoodsSquare", activity.lightGoodsSquare);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inCode", "40057");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);


        String josnBody;
        try {
            josnBody = HttpManager.postJson(activity, params);
            response = HttpManager.parseJson(josnBody, BaseResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
