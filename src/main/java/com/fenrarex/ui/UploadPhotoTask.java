/*
 * Uploads one image file in the background and hands a successful reply to the activity's
 * uploadPhotoInfo. doInBackground compresses the file by its absolute path, posts it with the
 * request map, and stores the parsed PhotoBean in photoResult, which onSuccess then checks.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.HttpManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传图片的异步任务
 */
class UploadPhotoTask extends BackgroundTask {

    private PhotoBean photoResult = null;
    final MyOrderActivity orderActivity;
    private final File photoFile;

    UploadPhotoTask(MyOrderActivity activity, Context context, File file){
        super(context);
        orderActivity = activity;
        photoFile = file;
    }

    @Override
    public void onSuccess() {
        // A null result, a status other than 200 or missing content ends the task silently, with
        // no message to the user.
        if (photoResult == null || photoResult.getStatus() != 200 || photoResult.getContent() == null) {
            return;
        }
        orderActivity.uploadPhotoInfo(photoResult);
    }

    @Override
    public void doInBackground() {
        // The content map is sent empty, so only the inCode and the token describe the request
        // besides the file.
        Map<String, Object> content = new HashMap<String, Object>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "60008");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", content);
        try {
            String jsonBody = HttpManager.postFile(orderActivity.getApplicationContext(), map,
                    BitmapUtil.compressImage(photoFile.getAbsolutePath()));
            photoResult = HttpManager.parseBean(jsonBody, PhotoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
