/*
 * Shows one vehicle's details taken from the launching intent's extras, then starts a load task
 * that is handed this activity. onCreate copies each extra into a field and into its view, and the
 * click handler later reads those same fields. In select mode a select button appears, edit and
 * the location link are hidden, and the delete icon becomes an add icon. Selecting a vehicle
 * either restarts the publish-car-source screen with the vehicle's fields or stores the plate and
 * code in preferences and returns RESULT_CODE_SAVE.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.IntentUtil;
import org.apache.commons.lang3.StringUtils;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;

public class CarDetailActivity extends BaseActivity {

	private ImageView goBackIV, editIV, deleteIV;
	
	private SquareCenterImageView carPhotoIV;
	
	private TextView carNumberTV,carTypeTV,carWeightTV,lightWeightTV,carLengthTV,contactsNameTV,contactsPhoneTV,
	                 mayCarCarTV,lookCarTxt,selectCarTV,myCarTV;
	
	/**
	 * These three fields have package access, so other code in the same package can set them; the
	 * location click reads latitude and longitude, and the select, edit and delete clicks read
	 * vehicleCode.
	 */
	String vehicleCode,latitude,longitude;
	
	private String plateNumber;

	/**
	 * vehicleStatus, vehicleLoad and vehicleType default to -1 when their extras are absent and
	 * are forwarded unchanged on the publish-car-source select path.
	 */
	private int vehicleStatus;

	private int vehicleLoad;
	
	private int vehicleType;

	private String vehicleStatusName;

	private String vehicleloadName;

	private String lightGoodsSquare;

	private String vehicleLengthName;
	
	private String vehicleLength;
	
	private String vehiclePictureUrl = "";

	private String linkMan;

	private String contactNumber;

	/**
	 * Set as the result only after a selection is stored in preferences, on the path not started
	 * from publishing a car source.
	 */
	public static int RESULT_CODE_SAVE = 365;
	
	public static int REQUEST_CODE_DETAIL = 897;

	public static int REQUEST_CODE_PICK = 1234;
	
	private boolean isFromPubCarSource;
	
	private boolean isSelectState;
	


	/**
	 * onCreate calls this before filling any view, so every view it looks up here must exist in
	 * the layout; this activity is the click listener for all the clickable ones.
	 */
	private void initViews() {
		selectCarTV = (TextView) findViewById(R.id.selectCarTV);
		selectCarTV.setOnClickListener(this);
		myCarTV=(TextView) findViewById(R.id.tv_myCar);
		myCarTV.setOnClickListener(this);
		carNumberTV=(TextView) findViewById(R.id.tv_CarNumber);
		carTypeTV=(TextView) findViewById(R.id.tv_carType);
		carWeightTV=(TextView) findViewById(R.id.tv_carWeight);
		lightWeightTV=(TextView) findViewById(R.id.tv_lightWeight);
		carLengthTV=(TextView) findViewById(R.id.tv_carLength);
		carPhotoIV=(SquareCenterImageView) findViewById(R.id.iv_CarPhoto);
		contactsNameTV=(TextView) findViewById(R.id.tv_contacts_name);
		contactsPhoneTV=(TextView) findViewById(R.id.tv_contacts_phoneNum);
		mayCarCarTV=(TextView) findViewById(R.id.tv_maycar_car);
		editIV = (ImageView) findViewById(R.id.iv_mycar_ed);
		deleteIV = (ImageView) findViewById(R.id.iv_mycar_dell);
		goBackIV = (ImageView) findViewById(R.id.iv_mycar_go_back);
		lookCarTxt = (TextView) findViewById(R.id.look_car_txt);
		carPhotoIV.setOnClickListener(this);
		editIV.setOnClickListener(this);
		deleteIV.setOnClickListener(this);
		goBackIV.setOnClickListener(this);
		lookCarTxt.setOnClickListener(this);
		
		
	}

	
	
	/**
	 * Starts a CarDeleteTask for the given code, passing this activity as both of its first two
	 * arguments.
	 */
	void deleteVehicle(String vehicleCode) {
		CarDeleteTask task = new CarDeleteTask(this, this, vehicleCode);
		task.start3();
		
	}



	private void loadVehicleInfo() {
		CarDetailLoadTask task = new CarDetailLoadTask(this,this);
		task.start3();
		
	}



	public void showDeleteDialog(Context context,final String vehicleCode) {
		final Dialog dialog = new Dialog(context, R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_okcanceldialogview);
		((TextView) dialog.findViewById(R.id.dialog_title)).setText("警告");
		((TextView) dialog.findViewById(R.id.dialog_message)).setText("确定要删除吗？");
		((Button) dialog.findViewById(R.id.ok)).setText("确定");
		((Button) dialog.findViewById(R.id.cancel)).setText("取消");
		((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new CarDetailDismissListener(this,dialog));
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new CarDeleteConfirmListener(this,vehicleCode,dialog));
		// Both buttons get listeners that hold this dialog, so either can close it; only the OK
		// listener also receives the vehicle code to delete.
		dialog.show();
	}



	/**
	 * 点击事件处理总方法
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//选择车辆
		case R.id.selectCarTV:
			// Publish-car-source path: finishMyCarActivities and finishPublishCarSourceActivities
			// run first, then a fresh PublishCarSourceActivity starts with the vehicle's fields
			// (the plate under the key carNumber), and this screen finishes.
			if (isFromPubCarSource) {
				finishMyCarActivities();
				finishPublishCarSourceActivities();
				Intent intent = new Intent(this, PublishCarSourceActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("carNumber", plateNumber);
				bundle.putString("vehicleLength", vehicleLength);
				bundle.putInt("vehicleLoad", vehicleLoad);
				bundle.putInt("vehicleStatus", vehicleStatus);
				bundle.putInt("vehicleType", vehicleType);
				bundle.putString("vehicleLoadName", vehicleloadName);
				bundle.putString("vehicleCode", vehicleCode);
				bundle.putString("lightGoodsSquare", lightGoodsSquare);
				bundle.putString("linkMan", linkMan);
				bundle.putString("contactNumber", contactNumber);
				bundle.putBoolean("isComfromCarDetail", true);
				bundle.putBoolean("isSelectState", isSelectState);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			} else {
				// Other callers: commit writes the plate and code to preferences synchronously, so
				// they are stored before setResult and finish hand control back.
				SharedPreferences.Editor editor = logisticPreferences.edit();
				editor.putString("carNumber", plateNumber);
				editor.putString("vehicleCode", vehicleCode);
				editor.commit();
				setResult(RESULT_CODE_SAVE);
				finish();
			}
			break;
		case R.id.tv_myCar:
		case R.id.iv_mycar_go_back:
			finish();
			break;
			//编辑车辆
		case R.id.iv_mycar_ed:
			// Edit needs a non-empty vehicle code; this screen finishes after starting
			// EditCarActivity, so back from the editor does not return here.
			if (!StringUtils.isEmpty(vehicleCode)) {
				Intent intent = new Intent(CarDetailActivity.this,EditCarActivity.class);
				intent.putExtra("isFromCarDetail", true);
				intent.putExtra("vehicleCode", vehicleCode);
				startActivity(intent);
				finish();
			}

			break;


			//删除车辆
		case R.id.iv_mycar_dell:
			if (!StringUtils.isEmpty(vehicleCode)) {
				// In select mode this button shows the add icon set in onCreate, so it opens
				// AddCarActivity instead of asking to delete.
				if (isSelectState) {
					IntentUtil.startActivity(this, AddCarActivity.class, null);
				} else {
					showDeleteDialog(this, vehicleCode);
				}

			}
			break;
			//跳转到大图页面
		case R.id.iv_CarPhoto:
			// The enlarged view opens only once an image is shown and the URL starts with http:;
			// an https: URL does nothing.
			if (carPhotoIV.getDrawable()!=null&&vehiclePictureUrl.startsWith("http:")) {
				String photoUrl = vehiclePictureUrl;
				// The large image URL comes from ValidateUtil.insertSuffix with _big; the
				// thumbnail's screen position and size go along, and overridePendingTransition(0,
				// 0) turns off the default window animation.
				String bigPictureUrl = ValidateUtil.insertSuffix("_big", photoUrl);
				Intent intent = new Intent(this, SpaceImageDetailActivity.class);
				intent.putExtra("pictureUrl", bigPictureUrl);
				int[] location = new int[2];
				carPhotoIV.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", carPhotoIV.getWidth());
				intent.putExtra("height", carPhotoIV.getHeight());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
			break;
			//点击看车功能实现
		case R.id.look_car_txt:
			// A blank coordinate, or one holding E or e as in exponent notation such as 1.0E-5, is
			// treated as no position and only shows a toast.
			if (ValidateUtil.isBlank(latitude) || ValidateUtil.isBlank(longitude)) {
				AppUtil2.showToast("未获取到车辆位置");
			} else if(latitude.contains("E")||latitude.contains("e")||longitude.contains("e")||longitude.contains("E")){
				AppUtil2.showToast("未获取到车辆位置");
			}else{
				Intent intent = new Intent(CarDetailActivity.this, MyLocationActivity.class);
				intent.putExtra("latitude", latitude);
				intent.putExtra("longitude", longitude);
				intent.putExtra("userName", linkMan);
				intent.putExtra("isFromCollectedCar", true);
				intent.putExtra("vehicleLengthName", vehicleLengthName);
				intent.putExtra("vehicleStatusName", vehicleStatusName);
				intent.putExtra("vehicleTypeName", vehicleloadName);
				startActivity(intent);

			}
			break;
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_detail);
		initViews();
		Bundle bundle = getIntent().getExtras();
		if (bundle!=null) {
			isSelectState = bundle.getBoolean("isSelectState", false);
			vehicleCode=bundle.getString("vehicleCode");
			plateNumber = bundle.getString("plateNumber");
			vehicleStatus = bundle.getInt("vehicleStatus", -1);
			vehicleStatusName=bundle.getString("vehicleStatusName");
			vehicleLoad = bundle.getInt("vehicleload", -1);
			vehicleType = bundle.getInt("vehicleType", -1);
			vehicleloadName = bundle.getString("vehicleloadName");
			lightGoodsSquare = bundle.getString("lightGoodsSquare");
			vehicleLengthName = bundle.getString("vehicleLengthName");
			vehicleLength = bundle.getString("vehicleLength");
			vehiclePictureUrl = bundle.getString("vehiclepictureUrl");
			linkMan = bundle.getString("linkMan");
			contactNumber = bundle.getString("contactNumber");
			isFromPubCarSource = bundle.getBoolean("isFromPubCarSource", false);
			// A blank certification extra leaves the badge view at its layout visibility; Y shows
			// it, anything else hides it.
			if (ValidateUtil.isBlank(bundle.getString("isCertification"))) {
			} else if ("Y".equals(bundle.getString("isCertification"))) {
				mayCarCarTV.setVisibility(View.VISIBLE);
			} else {
				mayCarCarTV.setVisibility(View.GONE);
			}
			
			imageLoader.displayImage(vehiclePictureUrl, carPhotoIV,
					defaultImageOptions);
			carNumberTV.setText(plateNumber);
			carTypeTV.setText(vehicleStatusName);
			carWeightTV.setText(vehicleloadName);
			lightWeightTV.setText(lightGoodsSquare + "方");
			carLengthTV.setText(vehicleLengthName);
			contactsNameTV.setText(linkMan);
			contactsPhoneTV.setText(contactNumber);
			
		}
		// Runs even when there were no extras, in which case isSelectState stays false and the
		// location link is shown.
		if (isSelectState) {
			selectCarTV.setVisibility(View.VISIBLE);
			editIV.setVisibility(View.GONE);
			lookCarTxt.setVisibility(View.GONE);
			deleteIV.setBackgroundResource(R.drawable.header_icon_add);
		} else {
			lookCarTxt.setVisibility(View.VISIBLE);
		}
		
		// The load task starts last, after the fields and views hold the values from the extras.
		loadVehicleInfo();
	}
}
