/*
 * Loads the user's saved registration details and fills the step-two form with them.
 * doInBackground posts userType and userId and keeps the parsed EchoDataBean. onSuccess then moves
 * the page to state 5 and copies the first returned item's contact, invite number, pictures and QR
 * data into the owner's views and AppConfig. It shows an empty-detail dialog when no valid reply
 * arrived. Each non-empty picture URL is displayed and checked for reachability on its own thread,
 * and its flow id is stored in owner.photoIds under the same index that upload threads use.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.bean.EchoDataBean;
import com.zx.traveler.bean.EchoDataItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class EchoDataTask extends BackgroundTask {

	private static final String TAG = "RegistStep2Fragment";

	/**
	 * Null when the request or parsing failed; onSuccess treats that like a non-200 status.
	 */
	private EchoDataBean result;
	final RegistStep2Fragment owner;

	EchoDataTask(RegistStep2Fragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	/**
	 * showIndex ties the image to one slot: it keys photoIds and later picks the label that
	 * HideTextRunnable turns black. An empty url leaves the slot untouched, so its hint stays and
	 * no flow id is recorded.
	 */
	private void loadPicture(final int showIndex, final ImageView imageView, String url, String flowId, final TextView textView) {
		if (!"".equals(url)) {
			new Thread(new PictureLoadRunnable(this, url, textView, showIndex)).start();
			owner.imageLoader.displayImage(url, imageView, owner.displayOptions);
			
			// Records the existing server-side flow id so the slot counts as filled without a new
			// upload; PhotoUploadThread3 overwrites this entry for the same index.
			owner.photoIds.put(showIndex, flowId);
		}
	}

	@Override
	public void onSuccess() {
		// This runs before any result check, so the page state changes even when loading failed.
		owner.pageState = 5;
		owner.updateStepVisibility();
		if (result != null) {
			if (result.getStatus() == 200) {
				if (result.getContent() != null && result.getContent().getNumRows() > 0) {
					// Only the first item is used, even when numRows is greater than one.
					owner.serverItem = result.getContent().getItems().get(0);

					String linkMan = owner.serverItem.getLinkMan();
					// Only an exactly empty name is skipped; otherwise the name fills the field
					// and its label turns black.
					if (!"".equals(linkMan)) {
						owner.userNameEdit.setText(linkMan);
						owner.userNameLabel.setTextColor(Color.BLACK);
					}

					// With no inviter recorded, the user can type one; otherwise the number is
					// shown read-only and the edit box is hidden.
					if (ValidateUtil.isBlank(owner.serverItem.getInviteBillId())) {
						owner.invitePhoneNumberLabel.setVisibility(View.GONE);
						owner.invitePhoneNumberEdit.setVisibility(View.VISIBLE);
					}else {
						owner.invitePhoneNumberLabel.setText(owner.serverItem.getInviteBillId());
						owner.invitePhoneNumberLabel.setVisibility(View.VISIBLE);
						owner.invitePhoneNumberEdit.setVisibility(View.GONE);
					}

					String userPrice = owner.serverItem.getUserPrice();
					String userPriceId = owner.serverItem.getUserPriceId();
					String idenPicture = owner.serverItem.getIdenPicture();
					String idenPictureId = owner.serverItem.getIdenPictureId();
					String holdingCertificate = owner.serverItem.getHoldingCertificate();
					String holdingCertificateId = owner.serverItem.getHoldingCertificateId();
					String qualifications = owner.serverItem.getQualifications();
					String qualificationsId = owner.serverItem.getQualificationsId();
					// The avatar URL goes into AppConfig and the local avatar path is cleared.
					AppConfig.userPicture = owner.serverItem.getUserPrice();
					AppConfig.userFilePath = "";
					AppLog.error(TAG, "userPrice file path" + FileUtil.getIconPath()+userPrice);

					
					// 加载图片 字符串下标对应用户头像,身份证号照片,手持身份证照片,从业资格证
					loadPicture(0, owner.userPhotoView, userPrice,userPriceId, owner.userPhotoHint);
					// Indices 0 to 3 must match the positions in owner.photoLabels and the index
					// PhotoUploadThread3 uses for the same picture.
					loadPicture(1, owner.identifyView, idenPicture,idenPictureId, owner.identifyHint);
					loadPicture(2, owner.handIdentifyView, holdingCertificate,holdingCertificateId, owner.handIdentifyHint);
					loadPicture(3, owner.licenseView, qualifications,qualificationsId, owner.licenseHint);
					AppConfig.qrCodeId = owner.serverItem.getQrCodeId();
					AppConfig.qrCodeUrl = owner.serverItem.getQrCodeUrl();
					
				}
			}else{
				// A non-200 status and a null result both end in the empty-detail dialog, with the
				// owner's listeners bound to it.
				owner.popupDialog = DialogUtil.showDetailEmptyDialog(owner.getActivity());
				owner.bindPopupListener(owner.popupDialog);
			}
		}else{
			owner.popupDialog = DialogUtil.showDetailEmptyDialog(owner.getActivity());
			owner.bindPopupListener(owner.popupDialog);
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userType", String.valueOf(owner.userType));
		content.put("userId", AppConfig.userId);
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "60001");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);

		try {
			String json = HttpManager.postJson(owner.getActivity(), params);
			AppLog.error(TAG, json);
			result = HttpManager.parseBean(json, EchoDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
