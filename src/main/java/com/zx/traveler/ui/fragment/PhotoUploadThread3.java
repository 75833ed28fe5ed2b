/*
 * Uploads one registration photo on its own thread and records the server's flow id for it. run
 * checks the network, compresses the file and posts it. On success it stores the flow id in
 * owner.photoIds under index. It then either submits registration data for that index or hands the
 * index to the owner's message handler, depending on showResult.
 */
package com.zx.traveler.ui.fragment;

import android.os.Message;

import com.zx.traveler.R;
import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.NetUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class PhotoUploadThread3 extends Thread {
    final RegistStep2Fragment owner;
private final File file;
    private final int index;
    /**
     * When true, messageHandler is notified after the upload; when false, submitRegist runs on
     * success and a toast reports failure.
     */
    private final boolean showResult;

    PhotoUploadThread3(RegistStep2Fragment owner, int index, File file, boolean showResult) {
        this.owner = owner;
        this.index = index;
        this.file = file;
        this.showResult = showResult;
    }

    @Override
    public void run() {
        try {
            if (!NetUtil.isNetworkAvailable(AppUtil2.getContext())) {
                AppUtil2.showToast(R.string.no_network, AppUtil2.getContext());
                // Without a network nothing is uploaded, no handler message is sent and
                // submitRegist is not called.
                return;
            }

            if (index == 0) {
                // For index 0 the original file path goes into owner.pendingValue before
                // compression and upload, so it is set even if the upload fails.
                owner.pendingValue = file.getAbsolutePath();
            }

            String photoPath = file.getAbsolutePath();
            // The compressed copy is what gets posted; the original path only feeds pendingValue.
            File newFile = BitmapUtil.compressImage(photoPath);

            Map<String, String> pictureData = new HashMap<String, String>();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("inCode", "60008");
            params.put("tokenId", AppConfig.tokenId);
            // content is an empty map; the file itself carries the data.
            params.put("content", pictureData);

            String json = HttpManager.postFile(owner.getActivity(), params, newFile);
            PhotoBean bean = HttpManager.parseBean(json, PhotoBean.class);

            if (bean != null && bean.getStatus() == 200) {
                String flowId = bean.getContent().getFlowId();
                // Replaces any flow id set earlier for this index, such as one loaded by
                // EchoDataTask.
                owner.photoIds.put(index, flowId);
            }

            // 如果不需要更新界面，就提交数据到服务器
            if (!showResult) {
            	if (bean != null && bean.getStatus() == 200) {
                	
            		owner.submitRegist(index, true, false);
            		
                } else {
                    AppUtil2.showToastRes(R.string.pic_post_unsuccess);
                }
            }else {
                // This message is sent whether or not the upload succeeded; msg.what carries the
                // slot index.
                Message msg = Message.obtain();
                msg.what = index;
                owner.messageHandler.handleMessage(msg);
            }

        } catch (Exception e) {
            // The failure toast appears only when showResult is true and a progress dialog was
            // showing.
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();

                if (showResult) {
                    AppUtil2.showToastRes(R.string.pic_post_unsuccess);
                }
            }
            e.printStackTrace();
        }
    }

}
