/*
 * Submits the user's feedback text in the background and reports the outcome on
 * CoupleBackActivity. doInBackground posts request code 190014 with the user id and the text as
 * aContent. onSuccess closes the activity's progress dialog. It then finishes the activity when
 * the server's success flag is "Y", or shows a failure toast otherwise.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.CoupleBackBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交反馈信息
 */
class CoupleBackTask extends BackgroundTask {
    final CoupleBackActivity activity;
    /**
     * The feedback text is fixed at construction and sent unchanged as aContent.
     */
    private final String content;
    private CoupleBackBean response;

    CoupleBackTask(CoupleBackActivity coupleBackActivity,
                   Context context, String content) {
        super(context);
        activity = coupleBackActivity;
        this.content = content;
    }

    @Override
    public void onSuccess() {

        // The dialog is dismissed before any result check, so it closes on success, on failure and
        // on a null reply alike.
        if (activity.progressDialog != null
                && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        if (response != null) {
            if (response.getStatus() == 200) {
                // A missing content or a blank success flag ends the 200 branch with no message,
                // and the activity stays open.
                if (response.getContent() != null && !ValidateUtil.isBlank(response.getContent().getSuccessFlag())) {
                    if("Y".equals(response.getContent().getSuccessFlag())) {
                        // The toasts use application-level contexts, which stay valid after finish
                        // has been called on the activity.
                        activity.finish();
                        AppUtil2.showToast(R.string.couple_massage1, AppUtil2.getContext());
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.couple_massage1), Toast.LENGTH_SHORT).show();
                    } else {
                        // Any non-blank flag other than "Y" is treated as a rejected submission.
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.couple_massage3), Toast.LENGTH_SHORT).show();
                    }

                }
            } else {

                // Error statuses follow the shared pattern: 403 or 505 re-run push initialisation,
                // 501 shows the server message, 500 shows the generic error, and other statuses
                // show nothing.
                if (response.getStatus() == 403
                        || response.getStatus() == 505) {

                    PushInitializer.init(AppUtil2
                            .getContext());

                } else if (response.getStatus() == 501) {

                    AppUtil2.showToast(
                            response.getMessage(),
                            AppUtil2.getContext());

                } else if (response.getStatus() == 500) {

                    AppUtil2.showToast(
                            R.string.server_error,
                            AppUtil2.getContext());

                }

            }

        } else {
            // 获取的数据是null，服务繁忙！
            AppUtil2.showToast(
                    R.string.server_busy,
                    AppUtil2.getContext());

        }
    }

    @Override
    public void doInBackground() {

        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("userId", AppConfig.userId);
        contentMap.put("aContent", content);

        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "190014");
        requestMap.put("tokenId", AppConfig.tokenId);
        requestMap.put("content", contentMap);

        try {
            String reqJsonBody = HttpManager.postJson(
                    activity, requestMap);
            response = HttpManager.parseJson(reqJsonBody,
                    CoupleBackBean.class);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }
}
