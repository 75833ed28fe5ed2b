/*
 * Posts one location fix to the server (inCode 40064) with the user's phone and coordinates as
 * strings, then records the outcome through activity.locationHelper.insertAddress. Each recorded
 * row holds the current time in milliseconds, the coordinates, a code of 2 after status 200 or 1
 * after another status or a null response, and a text joining the server message (or a
 * network-error string), GPS state, login phone and network name. The finally block sets
 * locationHelper back to not busy, the flag LogoutTask2 tests before uploading.
 */
package com.fenrarex.ui;

import com.baidu.location.BDLocation;
import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.LocationUtil;
import com.zx.traveler.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 向服务器上报当前位置，并记录上报结果
 */
class PostLocationRunnable implements Runnable {
    private RegistBean registResult;

    final SystemSetActivity activity;
    private final BDLocation location;

    PostLocationRunnable(SystemSetActivity activity,
                         BDLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run() {
        // Coordinates are logged before the check, so zero fixes still appear in the log.
        AppLog.error("SystemSetActivity",
                "postLocation2Server longitude:" + this.location.getLongitude());
        AppLog.error("SystemSetActivity",
                "postLocation2Server latitude:" + this.location.getLatitude());

        // A longitude or latitude of exactly 0 is treated as no fix: nothing is sent or recorded.
        // This return sits before the try, so the finally that calls setBusy(false) does not run
        // on this path.
        if (this.location.getLongitude() == 0
                || this.location.getLatitude() == 0) {
            return;
        }

        Map<String, Object> content = new HashMap<String, Object>();
        content.put("billId", AppConfig.userPhone);
        content.put("longitude",
                String.valueOf(this.location.getLongitude()));
        content.put("latitude",
                String.valueOf(this.location.getLatitude()));

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "40064");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", content);

        try {
            // postJson uses the activity as its context; a null parse result is recorded below as
            // a network exception.
            this.registResult = HttpManager.parseResponse(
                    HttpManager.postJson(this.activity, map),
                    RegistBean.class);
            if (this.registResult != null) {

                // Any status other than 200 is recorded with code 1 and the server's own message.
                if (this.registResult.getStatus() != 200) {
                    AppLog.error("SystemSetActivity",
                            "location to server :unsuccess");
                    this.activity.locationHelper.insertAddress(
                            String.valueOf(System.currentTimeMillis()),
                            String.valueOf(this.location.getLongitude()),
                            String.valueOf(this.location.getLatitude()),
                            1,
                            activity.getString(R.string.server_result)
                                    + this.registResult.getMessage()
                                    + activity.getString(R.string.is_gps_open)
                                    + LocationUtil.isGpsEnabled(this.activity
                                    .getApplicationContext())
                                    + activity.getString(R.string.login_phone)
                                    + AppConfig.userPhone
                                    + activity.getString(R.string.net_type)
                                    + NetUtil.getNetworkName(),
                            AppConfig.userPhone);
                } else {
                    AppLog.error("SystemSetActivity",
                            "location to server :success");
                    // Status 200 gives the same record with code 2.
                    this.activity.locationHelper.insertAddress(
                            String.valueOf(System.currentTimeMillis()),
                            String.valueOf(this.location.getLongitude()),
                            String.valueOf(this.location.getLatitude()),
                            2,
                            activity.getString(R.string.server_result)
                                    + this.registResult.getMessage()
                                    + activity.getString(R.string.is_gps_open)
                                    + LocationUtil.isGpsEnabled(this.activity
                                    .getApplicationContext())
                                    + activity.getString(R.string.login_phone)
                                    + AppConfig.userPhone
                                    + activity.getString(R.string.net_type)
                                    + NetUtil.getNetworkName(),
                            AppConfig.userPhone);
                }

            } else {

                // A null result is recorded with code 1 and the net_exception string in place of a
                // server message.
                this.activity.locationHelper.insertAddress(
                        String.valueOf(System.currentTimeMillis()),
                        String.valueOf(this.location.getLongitude()),
                        String.valueOf(this.location.getLatitude()),
                        1,
                        activity.getString(R.string.server_result)
                                + activity.getString(R.string.net_exception)
                                + activity.getString(R.string.is_gps_open)
                                + LocationUtil.isGpsEnabled(this.activity
                                .getApplicationContext())
                                + activity.getString(R.string.login_phone)
                                + AppConfig.userPhone
                                + activity.getString(R.string.net_type)
                                + NetUtil.getNetworkName(), AppConfig.userPhone);

            }

        } catch (Exception e) {
            // A throw from posting or parsing skips every record, so that attempt leaves no row.
            e.printStackTrace();
        } finally {

            // Runs after any path through the try, including a throw, so the busy flag is
            // released.
            this.activity.locationHelper.setBusy(false);
        }

    }
}
