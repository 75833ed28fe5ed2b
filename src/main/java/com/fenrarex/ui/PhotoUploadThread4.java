/*
 * Uploads one compressed photo on its own thread and records where the server stored it. On status
 * 200 the returned flow id and picture URL go into the activity's pickedPaths and cropPaths under
 * the given index, and into its preferences. If the form was already submitted, message 1 is sent
 * to uiHandler. Error replies and null replies are handed to the UI thread through
 * PhotoUploadErrorRunnable and PhotoUploadBusyRunnable.
 */
package com.fenrarex.ui;

import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.NetUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class PhotoUploadThread4 extends Thread {
    final AddCarActivity activity;
    private final File photoFile;
    private final int index;

    PhotoUploadThread4(AddCarActivity activity, File photoFile, int index) {
        super();
        this.activity = activity;
        this.photoFile = photoFile;
        this.index = index;
    }

    @Override
    public void run() {
        // With no network nothing is sent: the dialog is closed, a toast is shown and the method
        // returns.
        if (!NetUtil.isNetworkAvailable(AppUtil2.getContext())) {
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            AppUtil2.showToast("网络无连接，请检查网络", AppUtil2.getContext());
            return;
        }

        Map<String, Object> content = new HashMap<String, Object>();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inCode", "60008");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);
        String resultJson = null;
        PhotoBean bean = null;
        try {
            resultJson = HttpManager.postFile(activity.getApplicationContext(), params,
                    BitmapUtil.compressImage(photoFile.getAbsolutePath()));
            bean = HttpManager.parseBean(resultJson, PhotoBean.class);
            if (bean != null) {
                if (bean.getStatus() == 200) {
                    // flowId and pictureDetail are also kept as single activity fields, so after
                    // several uploads they hold whichever one finished last.
                    activity.flowId = bean.getContent().getFlowId();
                    activity.pictureDetail = bean.getContent().getPictureUrl();
                    activity.pickedPaths.put(index, activity.flowId);
                    activity.cropPaths.put(index, activity.pictureDetail);
                    activity.prefsEditor.putString("vehicelFlowId", activity.flowId);
                    activity.prefsEditor.putString("vehicelPictureUrl", activity.pictureDetail);
                    activity.prefsEditor.commit();
                    // uiHandler gets message 1 only when submitted is already set; otherwise the
                    // upload just stores its result for the later submission.
                    if (activity.submitted) {
                        activity.uiHandler.sendEmptyMessage(1);
                    }
                } else {
                    interrupt();
                    activity.runOnUiThread(new PhotoUploadErrorRunnable(this, bean));
                }
            } else {
                activity.runOnUiThread(new PhotoUploadBusyRunnable(this));
            }
        } catch (Exception e) {
            // Any exception, including one from compression or parsing, closes the dialog and
            // shows no message.
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            e.printStackTrace();
        }
    }
}
