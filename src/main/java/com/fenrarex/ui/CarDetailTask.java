/*
 * Loads one vehicle's record on a background thread and fills the edit screen with it.
 * doInBackground posts request code 40069 with the user id and the activity's vehicleCode, and
 * stores the parsed reply in the activity's shared carContent field. onSuccess reads that field
 * and acts on the status. On 200 it copies the vehicle's fields into activity state and views, and
 * starts loading four photo slots. On 403 or 505 it calls PushInitializer.init, on 501 it shows
 * the server message, and on 500 or a null reply it shows fixed error toasts. Any other status
 * shows nothing.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarItemContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class CarDetailTask extends BackgroundTask {

	/**
	 * The owning edit screen, whose fields this task both reads and writes.
	 */
	final EditCarActivity activity;

	CarDetailTask(EditCarActivity paramEditCarActivity, Context paramFragmentActivity) {
		super(paramFragmentActivity);
		this.activity = paramEditCarActivity;
	}

	/**
	 * Only a non-empty URL does anything. A background check may hide the slot's hint text, the
	 * image is displayed, and the photo id is stored under the slot index in photoIdMap, which
	 * CarSaveTask later reads for slots 0 to 3. With an empty URL the slot's entry in photoIdMap
	 * is left as it was.
	 */
	private void loadVehiclePicture(int paramInt, ImageView paramImageView,
			String paramString1, String paramString2, TextView paramTextView) {
		if (!("".equals(paramString1))) {
			new Thread(new ImageCheckRunnable(this, paramString1, paramTextView, paramInt))
					.start();
			this.activity.imageLoader.displayImage(paramString1, paramImageView,
					this.activity.defaultImageOptions);
			this.activity.photoIdMap.put(Integer.valueOf(paramInt), paramString2);
		}
	}

	@Override
	public void doInBackground() {
		Map content = new HashMap();
		content.put("userId", AppConfig.userId);
		content.put("vehicleCode", this.activity.vehicleCode);
		// The request body nests the content map under "content", beside the request code and
		// token.
		Map params = new HashMap();
		params.put("inCode", "40069");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);
		try {
			String json = HttpManager.postJson(this.activity,
					(Map<String, Object>) params);
			// If postJson or parseBean throws, this assignment is skipped, so carContent keeps its
			// earlier value (null if never set) and onSuccess reports that value.
			this.activity.carContent = HttpManager.parseBean(json,
					MyCarItemContentBean.class);
			AppLog.error("EditCarActivity", "edit:json:" + json);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		// The loading dialog is closed first, so it goes away on every outcome below.
		if ((this.activity.loadingDialog2 != null) && (this.activity.loadingDialog2.isShowing()))
			this.activity.loadingDialog2.dismiss();
		if (this.activity.carContent != null) {
			if (this.activity.carContent.getStatus() == 200) {
				this.activity.carItem = this.activity.carContent.getContent();
				if (this.activity.carItem != null) {
					this.activity.tradingStatus = this.activity.carItem.getIsDoing();
					// "Y" means the vehicle is mid-trade. The save button is hidden, but the form
					// is still filled below.
					if ("Y".equals(this.activity.tradingStatus)) {
						AppUtil2.showToast("车辆正在交易中，无法修改！", this.activity);
						this.activity.saveButton.setVisibility(View.GONE);
					}
					this.activity.plateNumber = this.activity.carItem
							.getPlateNumber();
					this.activity.paperHintText = this.activity.carItem.getVehicleStatusName();
					this.activity.extraText = this.activity.carItem.getVehicleLengthName();
					this.activity.carWeight = this.activity.carItem.getVehicleloadName();
					// The returned load value is discarded; the load name read above is what the
					// form shows.
					this.activity.carItem.getVehicleLoad();
					this.activity.contactName = this.activity.carItem.getLinkMan();
					this.activity.contactPhone = this.activity.carItem.getContactNumber();
					this.activity.lightWeight = this.activity.carItem.getLightGoodsSquare();
					this.activity.extraText2 = this.activity.carItem
							.getVehicpictureUrl();

					AppLog.error("EditCarActivity", "vehiclepictureUrl:"
							+ this.activity.extraText2);

					this.activity.photoUrl1 = this.activity.carItem
							.getIdenCardUrl();
					this.activity.photoUrl2 = this.activity.carItem
							.getAdrLicenseUrl();
					this.activity.photoUrl3 = this.activity.carItem
							.getDriLicenseUrl();
					// Slot mapping: 0 is the vehicle picture, 1 the identification card, 2 the
					// adriver license and 3 the driving license. Their URLs come from extraText2
					// and photoUrl1 to photoUrl3.
					loadVehiclePicture(0, this.activity.photo1View,
							this.activity.extraText2, this.activity.carItem
									.getVehiclepicture(),
							this.activity.paperHint1);
					loadVehiclePicture(1, this.activity.photo2View,
							this.activity.photoUrl1, this.activity.carItem
									.getIdentificationCard(),
							this.activity.paperHint2);
					loadVehiclePicture(2, this.activity.photo3View,
							this.activity.photoUrl2, this.activity.carItem
									.getAdriverLicense(),
							this.activity.paperHint3);
					loadVehiclePicture(3, this.activity.photo4View,
							this.activity.photoUrl3, this.activity.carItem
									.getDrivingLicense(),
							this.activity.paperHint4);
					// The first two characters of the plate go to a separate field
					if (!(StringUtils.isEmpty(this.activity.plateNumber))) {
						// For example, "AB12345" puts "AB" in carNumberText and "12345" in
						// numberEdit. A plate shorter than two characters makes substring throw.
						String str2 = this.activity.plateNumber.substring(0, 2);
						String str3 = this.activity.plateNumber.substring(2,
								this.activity.plateNumber.length());
						this.activity.carNumberText.setText(str2);
						this.activity.numberEdit.setText(str3);
					}
					this.activity.carTypeText.setText(this.activity.paperHintText);
					this.activity.carWeightText.setText(this.activity.carWeight);
					this.activity.carLengthText.setText(this.activity.extraText);
					this.activity.lightWeightEdit.setText(this.activity.lightWeight);
					this.activity.contactNameEdit.setText(this.activity.contactName);
					this.activity.contactPhoneEdit.setText(this.activity.contactPhone);
				}
			} else if ((this.activity.carContent.getStatus() == 403)
					|| (this.activity.carContent.getStatus() == 505)) {
				// A 403 or 505 status leads only to PushInitializer.init, with no toast.
				PushInitializer.init(AppUtil2.getContext());
			} else if (this.activity.carContent.getStatus() == 501)
				AppUtil2.showToast(this.activity.carContent.getMessage(),
						AppUtil2.getContext());
			else if (this.activity.carContent.getStatus() == 500)
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
		} else {
			// A null carContent means the request threw or parsing gave nothing.
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}
}
