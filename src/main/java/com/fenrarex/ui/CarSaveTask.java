/*
 * Sends the edit screen's vehicle data to the server with request code 40057, behind a progress
 * message, then reports the result. doInBackground builds the body from the activity's fields. It
 * sends photo ids from photoIdMap and photo URLs from photoIdBackup for slots 0 to 3, plus vehicle
 * code, organization and user ids, plate, contact data and resolved vehicle attributes.
 * onTaskFinished reads the stored response and acts on type. Types 0 to 3 mark a single photo
 * upload and only show a toast, while -1 marks a full save that closes the screen.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.BaseResponseBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class CarSaveTask extends ProgressTask {

	/**
	 * Stays null if the request or parsing throws, which leads to the server_busy toast.
	 */
	private BaseResponseBean response;
	final EditCarActivity activity;
	/**
	 * The slot index 0 to 3 for a photo upload, or -1 for a full save. Any other value shows no
	 * success toast.
	 */
	private final int type;

	CarSaveTask(EditCarActivity activity, Activity paramActivity, int paramInt) {
		super(paramActivity);
		this.activity = activity;
		this.type = paramInt;
	}

	@Override
	public void onTaskFinished() {
		if (this.response != null) {
			// Success needs both status 200 and the message "SUCESS". A 200 with any other message
			// shows nothing.
			if ((this.response.getStatus() == 200)
					&& ("SUCESS".equals(this.response.getMessage()))) {
				if (this.type == 0)
					AppUtil2.showToast(R.string.car_photo_upload_success,
							this.activity);
				else if (this.type == 1)
					AppUtil2.showToast(R.string.identify_photo_upload_success,
							this.activity);
				else if (this.type == 2)
					AppUtil2.showToast(R.string.identify_photo_upload_success,
							this.activity);
				else if (this.type == 3)
					AppUtil2.showToast(R.string.identify_photo_upload_success,
							this.activity);
				else if (this.type == -1) {
					AppUtil2.showToast("信息保存成功", this.activity);
					// When opened from car detail, the screen opens MyCarActivity. Otherwise it
					// hands the caller EditCarActivity.defaultCount as the result code. Both paths
					// finish the screen.
					if (this.activity.isFromCarDetail) {
						Intent localIntent = new Intent(this.activity, MyCarActivity.class);
						this.activity.startActivity(localIntent);
					} else {
						this.activity.setResult(EditCarActivity.defaultCount);
					}
					this.activity.finish();
				}
			} else if ((this.response.getStatus() == 403)
					|| (this.response.getStatus() == 505)) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (this.response.getStatus() == 501)
				AppUtil2.showToast(this.response.getMessage(),
						AppUtil2.getContext());
			else if (this.response.getStatus() == 500)
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
		} else {
			AppUtil2.showToast(this.activity.getString(R.string.server_busy), this.activity);
		}
	}

	@Override
	public String getLoadingMessage() {
		return "正在保存中...";
	}

	@Override
	public void doInBackground() {
		Map content = new HashMap();
		content.put("vehiclePicture",
				this.activity.photoIdMap.get(Integer.valueOf(0)));
		content.put("identificationCard",
				this.activity.photoIdMap.get(Integer.valueOf(1)));
		content.put("adriverLicense",
				this.activity.photoIdMap.get(Integer.valueOf(2)));
		content.put("drivingLicense",
				this.activity.photoIdMap.get(Integer.valueOf(3)));

		// A slot with no entry in either map is sent with a null value.
		content.put("vehiclePicUrl",
				this.activity.photoIdBackup.get(Integer.valueOf(0)));
		content.put("identificationCardUrl",
				this.activity.photoIdBackup.get(Integer.valueOf(1)));
		content.put("adriverLicenseUrl",
				this.activity.photoIdBackup.get(Integer.valueOf(2)));
		content.put("drivingLicenseUrl",
				this.activity.photoIdBackup.get(Integer.valueOf(3)));
		content.put("vehicleCode", this.activity.vehicleCode);
		content.put("orgId", AppConfig.orgId);
		content.put("rootOrgId", AppConfig.rootOrgId);
		content.put("userId", AppConfig.userId);
		content.put("plateNumber", this.activity.plateNumber);
		// Trailer type is resolved from carStatus and vehicle status from carType. Each resolver
		// turns one activity field into the value sent.
		content.put("vehicleTrailer",
				this.activity.trailerReader.getTrailerType(this.activity.carStatus));
		content.put("vehicleStatus",
				this.activity.statusReader.getVehicleStatus(this.activity.carType));
		content.put("vehicleLength",
				this.activity.lengthResolver.getVehicleLength(this.activity.carLength));
		content.put("vehicleLoad",
				this.activity.loadResolver.getVehicleLoadId(this.activity.carWeight));
		content.put("contactNumber", this.activity.contactPhone);
		content.put("linkman", this.activity.contactName);
		content.put("lightGoodsSquare", this.activity.lightWeight);
		Map params = new HashMap();
		params.put("inCode", "40057");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);
		try {
			String json = HttpManager.postJson(this.activity, (Map<String, Object>) params);
			this.response = HttpManager.parseBean(json, BaseResponseBean.class);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
