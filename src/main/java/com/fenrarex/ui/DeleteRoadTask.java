/*
 * Deletes one saved address on the server by its road code. doInBackground posts request code
 * 40063 with the code and parses the reply into a RegistBean; result stays null on any exception.
 * onSuccess shows the server's info text on success. On an error status it shows a toast or
 * re-runs push initialisation, and it shows a busy message when no reply was parsed.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除地址后台任务
 */
class DeleteRoadTask extends BackgroundTask {
    final CommonUseAddressActivity activity;
    /**
     * The road code is fixed at construction, so each deletion needs its own task instance.
     */
    private final long roadCode;
    private RegistBean result;

    DeleteRoadTask(CommonUseAddressActivity commonUseAddressActivity,
                   Context context, long roadCode) {
        super(context);
        activity = commonUseAddressActivity;
        this.roadCode = roadCode;
    }

    @Override
    public void onSuccess() {

        if (result != null) {
            // Success needs both status 200 and non-null content; a 200 reply without content
            // falls into the error branch, where none of the listed statuses match and nothing is
            // shown.
            if (result.getStatus() == 200
                    && result.getContent() != null) {
                String content = result.getContent()
                        .getInfo();
                // The message comes from the server's info field rather than from a local string
                // resource.
                Toast.makeText(
                        activity.getApplicationContext(), content,
                        Toast.LENGTH_SHORT).show();

            } else {
                if (result.getStatus() == 403
                        || result.getStatus() == 505) {

                    PushInitializer.init(AppUtil2
                            .getContext());

                } else if (result.getStatus() == 501) {

                    AppUtil2.showToast(
                            result.getMessage(),
                            AppUtil2.getContext());

                } else if (result.getStatus() == 500) {

                    AppUtil2.showToast(
                            R.string.server_error,
                            AppUtil2.getContext());

                }

            }

        } else {
            // 获取的数据是null，服务繁忙！
            AppUtil2.showToast(R.string.server_busy,
                    AppUtil2.getContext());

        }
    }

    @Override
    public void doInBackground() {

        Map<String, Object> content = new HashMap<String, Object>();
        content.put("roadCode", roadCode);

        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "40063");
        requestMap.put("tokenId", AppConfig.tokenId);
        requestMap.put("content", content);

        try {
            String reqJsonBody = HttpManager.postJson(
                    activity, requestMap);
            result = HttpManager.parseJson(reqJsonBody,
                    RegistBean.class);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
