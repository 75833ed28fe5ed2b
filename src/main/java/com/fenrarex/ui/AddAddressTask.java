/*
 * Submits a new address for the current user and, on success, hands the formatted address back to
 * the calling addAddressActivity with result code 1. doInBackground copies the activity's region
 * ids, detail text, region code and, when set, its coordinates into a request with interface code
 * 50061, then keeps the parsed RegistBean. onSuccess reads that stored reply, so it expects
 * doInBackground to have run first. On most error statuses it sets the activity's shared canSubmit
 * flag back to true so the user can submit again.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class AddAddressTask extends BackgroundTask {
    final addAddressActivity activity;
    /**
     * Null until doInBackground parses a reply; it stays null if posting or parsing throws, and
     * onSuccess then shows the server busy toast.
     */
    private RegistBean response;

    AddAddressTask(addAddressActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.status == 200) {
                // A 200 reply with no content does nothing: no toast, no result, and canSubmit is
                // left as it was.
                if (response.getContent() != null) {
                    // 显示提交成功
                    String str = response.getContent().getInfo();
                    Toast.makeText(activity.getApplicationContext(), str,
                            Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent();
                    // The KEY extra joins region and detail with one space, so regionText "A" and
                    // detailCompact "B" give "A B".
                    intent.putExtra("KEY", new StringBuilder().append(activity.regionText).append(" ").append(
                            activity.detailCompact).toString());// 存放数据
                    intent.putExtra("DETAILADDRESSKEY", activity.detailCompact);
                    // Result code 1 tells this result apart from EditAddressTask, which answers
                    // with code 2 and differently named extras.
                    activity.setResult(1, intent);// 返回一个状态码和存放数据的intent
                    AppLog.error("addAddressActivity", "intent............");
                    activity.finish();// 结束当前页面
                }
            } else if (response.getStatus() == 403
                    || response.getStatus() == 505) {

                // 重新登陆
                PushInitializer.init(AppUtil2.getContext());
                // Submission is enabled again after the re-login push init so the user can retry.
                activity.canSubmit = true;
            } else {
                // Every other non-200 status enables submission again; only 501 and 500 show a
                // message, and other codes show nothing.
                activity.canSubmit = true;
                if (response.getStatus() == 501) {
                    // 显示异常
                    AppUtil2.showToast(response.getMessage(),
                            AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    // 显示异常
                    AppUtil2.showToast(
                            R.string.server_error,
                            AppUtil2.getContext());
                }
            }
        } else {
            // A null reply shows server busy but leaves canSubmit unchanged.
            AppUtil2.showToast(R.string.server_busy,
                    AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        // Coordinates are sent only when both are non-zero; DetailAddressTextWatcher zeroes them
        // on every edit of the detail field, so an address typed by hand goes without them.
        if (activity.latitude != 0.0 && activity.longitude != 0.0) {
            content.put("nands", activity.longitude);
            content.put("eandw", activity.latitude);
        }
        AppLog.error("addAddressActivity", "detalClickLantitude:"
                + String.valueOf(activity.latitude));
        AppLog.error("addAddressActivity", "detalClickLongitude:"
                + String.valueOf(activity.longitude));
        // Region ids, user id, detail text and region code are always sent, even when the
        // coordinates are left out.
        content.put("sourceProvince", activity.provinceId);
        content.put("sourceRegion", activity.cityId);
        content.put("sourceCounty", activity.countyId);
        content.put("userId", AppConfig.userId);
        content.put("roadDel", activity.detailCompact);
        content.put("roadType", activity.regionCode);

        Map<String, Object> map = new HashMap<String, Object>();
        // Interface code 50061 picks the server operation; EditAddressTask posts the same code and
        // adds roadCode.
        map.put("inCode", "50061");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", content);
        try {
            // An exception here is printed and leaves response null.
            String json = HttpManager.postJson(activity, map);
            response = HttpManager.parseJson(json, RegistBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
