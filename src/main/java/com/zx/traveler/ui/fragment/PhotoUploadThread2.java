/*
 * Uploads the chosen complaint photo off the main thread and writes the result back into the
 * fragment. It posts a compressed copy of the file with inCode 60008. A 200 reply sets pictureId
 * and pictureAddress, which SubmitComplainTask later sends, while another status or a null reply
 * posts a toast runnable to the UI thread.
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

class PhotoUploadThread2 extends Thread
{
	final OrderComplainFragment2 fragment;
	
	private final File photoFile;

	PhotoUploadThread2(OrderComplainFragment2 p1, File file)
	{
		super();
		fragment = p1;
		photoFile = file;
	}

	@Override
	public void run()
	{
		// Without a network the upload is skipped, and pictureId stays empty as showPhoto left it.
		if (!NetUtil.isNetworkAvailable(AppUtil2.getContext()))
		{
			AppUtil2.showToast("网络无连接，请检查网络", AppUtil2.getContext());
		}
		else
		{
			Map<String, Object> content = new HashMap<String, Object>();

			Map<String, Object> reqMap = new HashMap<String, Object>();
			reqMap.put("inCode", "60008");
			reqMap.put("tokenId", AppConfig.tokenId);
			reqMap.put("content", content);

			try
			{
				String jsonMsg = HttpManager.postFile(AppUtil2.getContext(), reqMap,
						BitmapUtil.compressImage(photoFile.getAbsolutePath()));
				PhotoBean photoBean = HttpManager.parseJson(jsonMsg, PhotoBean.class);
				if (photoBean != null)
				{
					if (photoBean.getStatus() == 200)
					{
						fragment.pictureId = photoBean.getContent().getFlowId();
						fragment.pictureAddress = photoBean.getContent().getPictureUrl();
						// The success toast is shown only when a non-blank flow id came back.
						if (!ValidateUtil.isBlank(fragment.pictureId))
						{
							AppUtil2.showToast("图片上传成功", AppUtil2.getContext());
						}
					}
					else
					{
						this.interrupt();
						fragment.getActivity().runOnUiThread(new PhotoUploadErrorRunnable(this, photoBean));
					}
				}
				else
				{
					fragment.getActivity().runOnUiThread(new ServerBusyRunnable2(this));
				}
			}
			catch (Exception e)
			{
				// Any exception, including one from compressing or parsing, ends with the
				// upload-failed toast.
				AppUtil2.showToast("图片上传失败", AppUtil2.getContext());
				e.printStackTrace();
			}
		}
	}
}
