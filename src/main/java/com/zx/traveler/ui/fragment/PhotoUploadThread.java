/*
 * Uploads one complaint photo on a background thread. The file is compressed and posted with
 * inCode 60008 and the current token, and the parsed reply decides the outcome. Status 200 stores
 * the returned flow id and URL in the fragment's pictureId and pictureAddress. Any other status or
 * a missing reply posts a toast runnable to the UI thread, and an exception shows an
 * upload-failure toast.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.NetUtil;
import com.zx.traveler.util.ValidateUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class PhotoUploadThread extends Thread {
	final OrderComplainFragment owner;
	private final File file;

	PhotoUploadThread(OrderComplainFragment orderComplainFragment, File file) {
		owner = orderComplainFragment;
		this.file = file;
	}

	@Override
	public void run() {
		// With no network nothing is sent, and pictureId keeps the empty value set by
		// showSelectedPhoto.
		if(!NetUtil.isNetworkAvailable(AppUtil2.getContext())){
			AppUtil2.showToast("网络无连接，请检查网络", AppUtil2.getContext());
		}else{
			Map<String, Object> contentMap = new HashMap<String, Object>();
			Map<String, Object> requestMap = new HashMap<String, Object>();
			requestMap.put("inCode", "60008");
			requestMap.put("tokenId", AppConfig.tokenId);
			requestMap.put("content", contentMap);
			try {
				String json = HttpManager.postFile(AppUtil2.getContext(), requestMap, 
						BitmapUtil.compressImage(file.getAbsolutePath()));
				PhotoBean bean = HttpManager.parseJson(json, PhotoBean.class);
				if(bean != null){
					if(bean.getStatus() == 200){
						owner.pictureId = bean.getContent().getFlowId();
						owner.pictureAddress = bean.getContent().getPictureUrl();
						// The success toast appears only when the returned id is non-blank.
						if(!ValidateUtil.isBlank(owner.pictureId)){
							AppUtil2.showToast("图片上传成功", AppUtil2.getContext());
						}
					}else{
						interrupt();
						owner.getActivity().runOnUiThread(new UploadFailureRunnable(this, bean));	
					}
				}else{
					owner.getActivity().runOnUiThread(new ServerBusyRunnable(this));
				}
			} catch (Exception e) {
				AppUtil2.showToast("图片上传失败", AppUtil2.getContext());
				e.printStackTrace();
			}
		}
	}
}
