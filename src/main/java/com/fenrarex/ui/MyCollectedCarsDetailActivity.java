/*
 * Shows one collected vehicle's details, read from the launching Intent's extras, and offers
 * actions on it. The actions are close, edit, delete after confirmation, enlarge the photo, pick
 * the car, call, send an SMS and view its position on a map. onCreate binds the views through
 * onComplete, then copies the Bundle values into fields and fills the text views. It loads the
 * photo with imageLoader and defaultImageOptions. onClick dispatches on view id, and every action
 * reads those fields. The delete dialog's listeners receive this activity, and deleteCar starts
 * CarDetailDeleteTask for a ctId. Picking a car either rebuilds the publish screen with this car's
 * data or stores it in SharedPreferences and returns.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.IntentUtil;
import org.apache.commons.lang3.StringUtils;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;

import java.util.ArrayList;

/**
 * @description 车源详情页
 */
public class MyCollectedCarsDetailActivity extends BaseActivity {
	/**
	 * Request code constants. REQUEST_CODE_EDIT is also used as the result code when a car is
	 * picked for a non-publish caller.
	 */
	public static int REQUEST_CODE_PUBLISH = 897;
	public static int REQUEST_CODE_EDIT = 365;
	public static int REQUEST_CODE_PHOTO = 1234;
	// 车牌号
	private String plateNumber;
	// 车辆类型
	private int vehicleStatus;
	/**
	 * Shown in the type field and passed to the map screen as vehicleStatusName.
	 */
	private String vehicleStatusName;
	// 车辆载重
	private int vehicleLoad;
	// 车类型
	private int vehicleType;
	// 车辆载重长度
	private String vehicleLength;
	// carCode
	private String vehicleCode;
	// 车辆载重长度名称
	private String vehicleLengthName;
	// 车辆载重
	private String vehicleLoadName;
	/**
	 * Light-goods volume, shown in lightWeightView and forwarded to the publish screen.
	 */
	private String lightGoodsSquare;
	// 联系人/电话
	private String linkman, contactNumber;
	// 经度维度
	private String longitude, latitude;
	private TextView myCarView;
	private TextView plateNumberView;
	private TextView carTypeView;
	private TextView carWeightView;
	private TextView lightWeightView;
	private TextView carLengthView;
	private TextView contactsNameView;
	private TextView contactsPhoneView;

	// 是否从发布车源跳转过来
	private boolean isFromPubCarSource;
	private TextView certifiedView;
	private SquareCenterImageView carPhoto;
	// 删除、返回操作图片
	private ImageView deleteIcon;
	private ImageView goBackIcon;
	private TextView callTxt;
	private TextView sendMessageTxt;
	private TextView lookTxt;
	// 用户点击入口进来时的状态，默认为false
	private boolean isSelectState;
	// 删除确认弹窗
	Dialog deleteDialog;
	// ctId
	String ctId;
	/**
	 * Starts as "", but onCreate overwrites it with whatever the extras hold; the photo tap checks
	 * for blank before using it.
	 */
	private String vehiclePicUrl = "";
	// 是否认证 Y已认证
	private String isCertification;
	/**
	 * Must run after setContentView. It registers the close, photo, delete, call, SMS and location
	 * views with onClick.
	 */
	private void onComplete() {
		myCarView = (TextView) findViewById(R.id.tv_myCar);
		myCarView.setOnClickListener(this);
		plateNumberView = (TextView) findViewById(R.id.tv_CarNumber);
		carTypeView = (TextView) findViewById(R.id.tv_carType);
		carWeightView = (TextView) findViewById(R.id.tv_carWeight);
		lightWeightView = (TextView) findViewById(R.id.tv_lightWeight);
		carLengthView = (TextView) findViewById(R.id.tv_carLength);
		contactsNameView = (TextView) findViewById(R.id.tv_contacts_name);
		contactsPhoneView = (TextView) findViewById(R.id.tv_contacts_phoneNum);
		certifiedView = (TextView) findViewById(R.id.tv_maycar_car);
		carPhoto = (SquareCenterImageView) findViewById(R.id.iv_CarPhoto);
		deleteIcon = (ImageView) findViewById(R.id.iv_mycar_dell);
		goBackIcon = (ImageView) findViewById(R.id.iv_mycar_go_back);
		// 打电话
		callTxt = (TextView) findViewById(R.id.detail_call_txt);
		// 发短信
		sendMessageTxt = (TextView) findViewById(R.id.detail_sendmessage_txt);
		// 查看位置
		lookTxt = (TextView) findViewById(R.id.detail_look_txt);

		carPhoto.setOnClickListener(this);
		deleteIcon.setOnClickListener(this);
		goBackIcon.setOnClickListener(this);
		callTxt.setOnClickListener(this);
		sendMessageTxt.setOnClickListener(this);
		lookTxt.setOnClickListener(this);
	}

	/*************************** 方法 **************************/

	void deleteCar(String ctId) {
		// Starts a CarDetailDeleteTask for the given ctId.
		new CarDetailDeleteTask(MyCollectedCarsDetailActivity.this, this, ctId)
				.startTask();
	}

	@Override
	public void onClick(View v) {
		// Two views, the back icon and the "my car" text, both close the screen.
		switch (v.getId()) {
		case R.id.iv_mycar_go_back:
		case R.id.tv_myCar:
			finish();
			break;
		// 编辑按钮
		case R.id.iv_mycar_ed:
			// Edit goes ahead only with a non-empty vehicleCode. The detail screen finishes, so
			// returning from EditCarActivity lands on the screen below it.
			if (!StringUtils.isEmpty(vehicleCode)) {
				Intent editIntent = new Intent(
						MyCollectedCarsDetailActivity.this, EditCarActivity.class);
				editIntent.putExtra("isFromCarDetail", true);
				editIntent.putExtra("vehicleCode", vehicleCode);
				startActivity(editIntent);
				finish();
			}
			break;
		case R.id.iv_mycar_dell:
			// Both listeners get this activity; the dialog is kept in deleteDialog.
			deleteDialog = DialogUtil.showConfirmCancelDialog(this, "确定删除吗？",
					new CloseDetailDialogListener(this),
					new DeleteDetailDialogListener(this));
			break;
		case R.id.iv_CarPhoto:
			// 加载图片
			if(!ValidateUtil.isBlank(vehiclePicUrl) && carPhoto.getDrawable() != null
					&& vehiclePicUrl.startsWith("http:")){
				// 获取大图路径
				String vehiclePicurl_big = ValidateUtil.insertSuffix("_big", vehiclePicUrl);
				Intent carPhotoIntent = new Intent(this, SpaceImageDetailActivity.class);
				carPhotoIntent.putExtra("pictureUrl", vehiclePicurl_big);
				// 获取开始的位置
				int[] location = new int[2];
				// The thumbnail's screen position and size let SpaceImageDetailActivity start its
				// view from where the thumbnail sits.
				carPhoto.getLocationOnScreen(location);
				carPhotoIntent.putExtra("locationX", location[0]);
				carPhotoIntent.putExtra("locationY", location[1]);
				carPhotoIntent.putExtra("width", carPhoto.getWidth());
				carPhotoIntent.putExtra("height", carPhoto.getHeight());
				startActivity(carPhotoIntent);
				// Turns off the system transition for this start.
				overridePendingTransition(0, 0);
			}
			break;
		// 选择车源按钮
		case R.id.selectCarTV:
			if (isFromPubCarSource) {
				// Closes the car-list screens and the existing publish screen first, so the new
				// PublishCarSourceActivity replaces them.
				finishMyCarActivities();
				// 关闭车源发布界面
				finishPublishCarSourceActivities();
				// 将点击的车辆信息跳转到发布车源界面
				Intent pubIntent = new Intent(
						MyCollectedCarsDetailActivity.this,
						PublishCarSourceActivity.class);
				Bundle bundle = new Bundle();
				// Key names differ from the ones this screen reads (for example "carNumber" and
				// "linkMan"), because they follow what the publish screen expects.
				bundle.putString("carNumber", plateNumber);
				bundle.putString("vehicleLength", vehicleLength);
				bundle.putInt("vehicleLoad", vehicleLoad);
				bundle.putInt("vehicleStatus", vehicleStatus);
				bundle.putInt("vehicleType", vehicleType);
				bundle.putString("vehicleLoadName", vehicleLoadName);
				bundle.putString("vehicleCode", vehicleCode);
				bundle.putString("lightGoodsSquare", lightGoodsSquare);
				bundle.putString("linkMan", linkman);
				bundle.putString("contactNumber", contactNumber);
				bundle.putBoolean("isComfromCarDetail", true);
				bundle.putBoolean("isSelectState", isSelectState);
				pubIntent.putExtras(bundle);
				startActivity(pubIntent);
				finish();
			} else {
				// 将选择的车的信息保存到SharedPreferences
				SharedPreferences.Editor editor = logisticPreferences.edit();
				editor.putString("carNumber", plateNumber);
				editor.putString("vehicleCode", vehicleCode);
				// commit writes synchronously, so the values are stored before finish returns
				// control to the caller.
				editor.commit();
				// The caller receives REQUEST_CODE_EDIT as the result code, not RESULT_OK.
				setResult(REQUEST_CODE_EDIT);
				finish();
			}
			break;
		case R.id.detail_call_txt:
			// In debugMode the call dialog is shown at once. Otherwise logged-in users get the
			// bound-phone dialog and everyone else gets a login prompt, with -1 as its second
			// argument.
			if (AppConfig.debugMode) {
				DialogUtil.showCallServiceDialog(
						MyCollectedCarsDetailActivity.this, linkman, contactNumber, isCertification);
			} else {
				if (AppConfig.loggedIn) {
					DialogUtil.showBoundPhoneDialog(
							MyCollectedCarsDetailActivity.this, false);
				} else {
					DialogUtil.showLoginPromptDialog(
							MyCollectedCarsDetailActivity.this,
							-1);
				}
			}
			break;
		case R.id.detail_sendmessage_txt:
			Bundle bundle = new Bundle();
			ArrayList<String> linkManList = new ArrayList<String>();
			ArrayList<String> phoneNumList = new ArrayList<String>();
			// Same "number(name)" format as the list screen, so SendMesgActivity receives
			// one-entry lists.
			linkManList.add(contactNumber + "(" + linkman + ")");
			phoneNumList.add(contactNumber);
			// 将联系人对象传入下一个Activity
			bundle.putStringArrayList("linkManPhone", linkManList);
			bundle.putStringArrayList("contactNumber", phoneNumList);
			IntentUtil.startActivity(MyCollectedCarsDetailActivity.this,
					SendMesgActivity.class, bundle);
			break;
		case R.id.detail_look_txt:
			Intent myLocationIntent = new Intent(
					MyCollectedCarsDetailActivity.this,
					MyLocationActivity.class);
			// Latitude and longitude are passed on as the strings read from "nands" and "eandw",
			// not as numbers.
			myLocationIntent.putExtra("latitude", latitude);
			myLocationIntent.putExtra("longitude", longitude);
			myLocationIntent.putExtra("userName", linkman);
			myLocationIntent.putExtra("isFromCollectedCar", true);
			myLocationIntent.putExtra("vehicleLengthName", vehicleLengthName);
			myLocationIntent.putExtra("vehicleStatusName", vehicleStatusName);
			myLocationIntent.putExtra("vehicleTypeName", vehicleLoadName);
			startActivity(myLocationIntent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collectedcar_detail);
		onComplete();
		// bundle中获取数据
		Bundle b = getIntent().getExtras();
		// Without extras nothing is read: the fields keep their defaults and the views keep their
		// layout text.
		if (b != null) {
			plateNumber = b.getString("plateNumber");
			vehicleCode = b.getString("vehicleCode");
			// -1 marks an int extra that was absent from the Bundle.
			vehicleStatus = b.getInt("vehicleStatus", -1);
			vehicleStatusName = b.getString("vehicleStatusName");
			vehicleLoad = b.getInt("vehicleload", -1);
			vehicleType = b.getInt("vehicleType", -1);
			vehicleLoadName = b.getString("vehicleLoadName");// 车辆载重，名字
			lightGoodsSquare = b.getString("lightGoodsSquare");// 轻货方数
			vehicleLengthName = b.getString("vehicleLengthName"); // 车辆载重长度名称
			vehicleLength = b.getString("vehicleLength");
			vehiclePicUrl = b.getString("vehiclePicUrl");
			longitude = b.getString("eandw");// 经度
			latitude = b.getString("nands"); // 纬度
			linkman = b.getString("linkman"); // 联系人名称
			contactNumber = b.getString("contactNumber");
			ctId = b.getString("ctId", null);// 没有值时给默认值null
			isCertification = b.getString("IsCertification");
			// 是否从发布车源跳转过来，默认false
			isFromPubCarSource = b.getBoolean("isFromPubCarSource", false);
			// The badge is shown only for "Y" and hidden for any other non-blank value; a blank
			// value leaves the layout's visibility unchanged.
			if (!ValidateUtil.isBlank(b.getString("isCertification"))) {
				if ("Y".equals(b.getString("isCertification"))) {
					certifiedView.setVisibility(View.VISIBLE);
				} else {
					certifiedView.setVisibility(View.GONE);
				}
			}
			// 加载图片
			imageLoader.displayImage(vehiclePicUrl, carPhoto, defaultImageOptions);
			// The text views show the raw extras, so a missing key shows as empty text.
			plateNumberView.setText(plateNumber);
			carTypeView.setText(vehicleStatusName);
			carWeightView.setText(vehicleLoadName);
			lightWeightView.setText(lightGoodsSquare);
			carLengthView.setText(vehicleLengthName);
			contactsNameView.setText(linkman);
			contactsPhoneView.setText(contactNumber);
		}
	}
}
