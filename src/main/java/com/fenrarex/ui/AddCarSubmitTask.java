/*
 * Submits the new-vehicle form and its uploaded document pictures to the server as one JSON
 * request, then acts on the reply. doInBackground gathers values the activity already holds and
 * the session values in AppConfig, and stores the parsed reply in the response field. The values
 * include picture flow ids and URLs under keys 2 to 4 of pickedPaths and cropPaths, the plate,
 * status, length, load and contact fields. onTaskFinished reads that field. On success it clears
 * the saved draft and leaves the activity; otherwise it handles the error status.
 */
package com.fenrarex.ui;

import android.app.Activity;

import com.zx.traveler.R;
import com.zx.traveler.bean.BaseResponseBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class AddCarSubmitTask extends ProgressTask {
    final AddCarActivity activity;
    /**
     * Null until doInBackground parses a reply, and left null if the post or parsing throws;
     * onTaskFinished then shows the server-busy toast.
     */
    private BaseResponseBean response;

    AddCarSubmitTask(AddCarActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onTaskFinished() {
        if (response != null) {
            if (response.getStatus() == 200 && "SUCESS".equals(response.getMessage())) {
                // The draft is dropped only when the status is 200 and the message equals that
                // exact literal. The cached bitmap and path in appHelper and every preference
                // entry are removed, so the form starts empty next time.
                AddCarActivity.appHelper.remove("addCarBitMap");
                AddCarActivity.appHelper.remove("addCarPicPath");
                activity.prefsEditor.clear();
                activity.prefsEditor.commit();
                // A carNumberExtra of 0 keeps the activity open behind the success dialog; any
                // other value finishes it at once. Both paths set RESULT_OK for the caller.
                if (activity.carNumberExtra == 0) {
                    AppUtil2.showToast("新增车辆成功", activity);
                    activity.setResult(Activity.RESULT_OK);
                    activity.showSuccessDialog();

                } else {
                    AppUtil2.showToast("新增车辆成功", activity);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }

            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                // For 403 or 505 only PushInitializer is re-run; a status none of these branches
                // match ends with no message.
                PushInitializer.init(AppUtil2.getContext());
            } else if (response.getStatus() == 501) {
                AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
            } else if (response.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        } else {
            AppUtil2.showToast(activity.getString(R.string.server_busy), activity);
        }
    }

    @Override
    public String getLoadingMessage() {
        return "正在保存中...";
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        // vehiclePicture uses the activity's single flowId, while the other pictures use
        // pickedPaths keys 2, 3 and 4, which PhotoUploadThread4 fills with returned flow ids.
        content.put("vehiclePicture", activity.flowId);
        content.put("identificationCard", activity.pickedPaths.get(2));
        content.put("adriverLicense", activity.pickedPaths.get(3));
        content.put("drivingLicense", activity.pickedPaths.get(4));
        content.put("vehiclePicUrl", activity.pictureUrl);
        content.put("identificationCardUrl", activity.cropPaths.get(2));
        content.put("adriverLicenseUrl", activity.cropPaths.get(3));
        content.put("drivingLicenseUrl", activity.cropPaths.get(4));
        content.put("userId", AppConfig.userId);
        content.put("orgId", AppConfig.orgId);
        content.put("rootOrgId", AppConfig.rootOrgId);

        content.put("plateNumber", activity.fullCarNumber);
        content.put("vehicleStatus", activity.statusCode);
        content.put("vehicleTrailer", activity.lengthOrdinal);
        content.put("vehicleLength", activity.lengthCode);
        content.put("vehicleLoad", activity.weightCode);
        content.put("contactNumber", activity.contactPhone);
        content.put("linkman", activity.contactName);
        content.put("lightGoodsSquare", activity.lightWeightText);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inCode", "40057");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);
        try {
            String resultJson = HttpManager.postJson(activity, params);
            response = HttpManager.parseBean(resultJson, BaseResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
