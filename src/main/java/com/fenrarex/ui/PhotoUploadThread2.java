/*
 * Uploads one chosen photo on its own thread: it compresses the image file, posts it as a file
 * upload and, on status 200, stores the returned flow id and picture URL under the slot index in
 * the activity's two maps. Nothing is reported back on failure; the maps just lack an entry for
 * that index.
 */
package com.fenrarex.ui;

import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.config.AppConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class PhotoUploadThread2 extends Thread {
    final MyCarCertificationActivity activity;
    private final File file;
    private final int index;

    PhotoUploadThread2(MyCarCertificationActivity activity, File file, int index) {
        this.activity = activity;
        this.file = file;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            File compressFile = BitmapUtil.compressImage(file.getAbsolutePath());
            Map<String, Object> params2;
            Map<String, Object> content;
            content = new HashMap<String, Object>();

            params2 = new HashMap<String, Object>();
            params2.put("inCode", "60008");
            params2.put("tokenId", AppConfig.tokenId);
            params2.put("content", content);

            String josnBody;
            try {
                josnBody = HttpManager.postFile(activity.getApplicationContext(),
                        params2, compressFile);

                PhotoBean response = HttpManager.parseJson(josnBody, PhotoBean.class);
                if (response != null) {
                    if (response.getStatus() == 200) {
                        String flowId = response.getContent().getFlowId();
                        String pictureUrl = response.getContent().getPictureUrl();
                        // Both maps use the same index as key, so a later upload for the slot
                        // overwrites the earlier entry; they are written from this background
                        // thread.
                        activity.photoIds.put(index, flowId);
                        activity.photoIdsAlt.put(index, pictureUrl);
                    }
                }
            } catch (Exception e) {
                // The inner catch covers the upload and parsing, and the outer one covers
                // compression; in both cases the exception is only printed.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
