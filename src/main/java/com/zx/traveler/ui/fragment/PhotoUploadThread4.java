/*
 * Uploads one compressed photo file on its own thread and stores the returned id under its slot in
 * the fragment's photoIdMap. Depending on useHandler, it either submits the registration for that
 * single photo or passes the slot number to the fragment's handler so the next pending photo is
 * uploaded.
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

class PhotoUploadThread4 extends Thread
{
    final RegistStep3Fragment fragment;
    private final int photoType;
    private final File photoFile;
    private final boolean useHandler;

    PhotoUploadThread4(RegistStep3Fragment p_fragment, int p_photoType, File p_photoFile, boolean p_useHandler)
    {
        fragment = p_fragment;
        photoType = p_photoType;
        photoFile = p_photoFile;
        useHandler = p_useHandler;
    }

    @Override
    public void run()
    {

        // Without a network the thread only shows a toast: no id is stored and, in handler mode,
        // no message is sent.
        if (!NetUtil.isNetworkAvailable(AppUtil2.getContext()))
        {
            AppUtil2.showToast(R.string.no_network, AppUtil2.getContext());
        } else
        {
            if (photoType == 1)
            {
                // Slot 1's local path is kept in pendingText, which SaveInfoTask2 copies into
                // AppConfig.userFilePath.
                fragment.pendingText = photoFile.getAbsolutePath();
            }

            Map<String, String> contentMap = new HashMap<String, String>();
            Map<String, Object> bodyMap = new HashMap<String, Object>();
            bodyMap.put("inCode", "60008");
            bodyMap.put("tokenId", AppConfig.tokenId);
            bodyMap.put("content", contentMap);
            try
            {
                PhotoBean bean = HttpManager.parseBean(HttpManager.postFile(fragment.getActivity(), bodyMap, BitmapUtil.compressImage(photoFile.getAbsolutePath())), PhotoBean.class);
                // An id is stored only for a non-null bean with status 200; otherwise the slot
                // keeps its previous value.
                if (bean != null && bean.getStatus() == 200)
                {
                    String imageId = bean.getContent().getFlowId();
                    fragment.photoIdMap.put(photoType, imageId);
                }

                if (!useHandler)
                {
                    if (bean != null && bean.getStatus() == 200)
                    {
                        fragment.submitRegistration(photoType, true, false);
                    } else
                    {
                        AppUtil2.showToastRes(R.string.pic_post_unsuccess);
                    }
                } else
                {
                    // handleMessage is called directly, so the next step runs on this thread, and
                    // the message is sent whatever status came back.
                    Message msg = Message.obtain();
                    msg.what = photoType;
                    fragment.handler.handleMessage(msg);
                }
            } catch (Exception e)
            {
                // On an exception the progress dialog is closed; the failure toast appears only in
                // handler mode and only if that dialog was showing.
                if (fragment.saveDialog != null && fragment.saveDialog.isShowing())
                {
                    fragment.saveDialog.dismiss();
                    if (useHandler)
                    {
                        AppUtil2.showToastRes(R.string.pic_post_unsuccess);
                    }
                }
                e.printStackTrace();
            }
        }
    }
}
