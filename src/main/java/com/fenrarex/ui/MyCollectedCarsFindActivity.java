/*
 * Lets the user look up cars by plate number, phone number or both, and shows one of four frames
 * (loading, error, empty, result list) picked by pageState. onCreate binds the views, shows the
 * initial empty frame and starts a Baidu location client that reports every 120 seconds to
 * locationListener. The latitude and longitude fields are the current position that formatDistance
 * measures from. The search button validates and trims the inputs, stores them in fields and
 * starts a CarFindTask. Tapping the error frame repeats that search with the stored values. The
 * plate prefix comes from a bottom picker dialog whose buttons also route through onClick.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zx.traveler.R;
import com.zx.traveler.bean.MyCollectedCarsFindBean;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.picker.CarNumberPicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.text.DecimalFormat;
import java.util.LinkedList;

/**
 * 我的收藏-查找熟车
 *
 */
public class MyCollectedCarsFindActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private final String logTag = "MyCollectedCarsFindActivity";
	private ListView listView;
	private FrameLayout errorPage;
	private FrameLayout loadingPage;
	private FrameLayout emptyPage;
	private CarNumberPicker carNumberPicker;
	private TextView addCarNumberView;
	private EditText numberEditText;
	private TextView searchButton;
	private EditText phoneEditText;
	private BaseDialog carNumberDialog;
	MyCollectedCarsAdapter adapter;
	LinkedList<MyCollectedCarsFindBean.CollectedCarFindItemBean> items = new LinkedList<MyCollectedCarsFindBean.CollectedCarFindItemBean>();

	/**
	 * 页面状态
	 */
	int pageState = 4;

	/**
	 * 百度地图相关，地点定位
	 */
	private LocationClientOption locationOption;
	private LocationClient locationClient;
	/**
	 * Both stay 0 until a position is stored; formatDistance treats 0 for both as having no
	 * current position.
	 */
	double latitude = 0;
	double longitude = 0;
	
	/**
	 * Plate prefix from the picker, then the rest of the plate as typed; they are joined to form
	 * the full plate. They are kept in fields so the error-frame retry can reuse the last search.
	 */
	String carNumberInput;
	String carNumber;
	String phoneNumber;

	private LocationListener locationListener;
	boolean locationStarted = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollectedcar_find);
		// onComplete must run first because updatePageVisibility dereferences the frames it looks
		// up; the initial pageState of 4 shows the empty frame.
		onComplete();
		updatePageVisibility();
		startLocation();
	}

	/**
	 * 初始化界面控件
	 */
	private void onComplete() {
		setHeader(0, this, "查找熟车", 0, null);
		// Created here so startLocation can register it.
		locationListener = new LocationListener(this);
		addCarNumberView = (TextView) findViewById(R.id.addCarNumberTV);
		numberEditText = (EditText) findViewById(R.id.NumberET);
		phoneEditText = (EditText) findViewById(R.id.find_phone_edit);
		searchButton = (TextView) findViewById(R.id.find_search_txt);
		errorPage = (FrameLayout) findViewById(R.id.pageError);
		loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
		emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
		listView = (ListView) findViewById(R.id.myXlistview);
		errorPage.setOnClickListener(this);
		adapter = new MyCollectedCarsAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		addCarNumberView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	void loadCollectedCars(long guestTypeId) {
		AddCollectedCarTask task = new AddCollectedCarTask(this, this,
				guestTypeId);
		task.start();
	}

	/**
	 * 设置车牌号码选择器
	 */
	private void setupCarNumberDialog(BaseDialog dialog) {
		View view = dialog.getContentView();
		TextView cancelTV = (TextView) view
				.findViewById(R.id.net_tv_carNumberCancel);
		TextView confirmTV = (TextView) view
				.findViewById(R.id.net_tv_carNumberConfirm);

		carNumberPicker = (CarNumberPicker) view
				.findViewById(R.id.net_carNumberPicker);
		// Both buttons are handled in onClick by the net_tv_carNumberCancel and
		// net_tv_carNumberConfirm cases.
		cancelTV.setOnClickListener(this);
		confirmTV.setOnClickListener(this);
	}
	
	/** 删除一辆收藏的车辆（ctId为收藏记录的主键） */
	void deleteMyCollectCars(String ctId) {
		new DeleteCollectedCarTask(this, this, ctId).start();
	}

	private void searchByPhone(String phoneNum) {
		PhoneSearchTask task = new PhoneSearchTask(this,this,phoneNum);
		task.start();
	}
	/**
	 * 根据手机号码和车牌号码查找
	 */
	void searchByCarNumber(String phoneNum,String carNumber) {
		CarFindTask task = new CarFindTask(this,this,phoneNum,carNumber);
		task.start();
	}
	

	/**
	 * 格式化距离
	 */
	String formatDistance(String gocalongitude, String gocalatitude) {
		// Stays empty when there is no current position or either target coordinate is null or
		// empty.
		String dis = "";
		/**
		 * 当前位置有经纬度且目标经纬度都不为空时才计算距离
		 */
		if ((longitude != 0 || latitude != 0)
				&& (!(gocalongitude == null || ""
						.equals(gocalongitude)) && !(gocalatitude == null || ""
								.equals(gocalatitude)))) {
			// LatLng takes latitude first. A non-numeric target string makes Double.parseDouble
			// throw NumberFormatException.
			LatLng p1 = new LatLng(latitude, longitude);
			LatLng p2 = new LatLng(Double.parseDouble(gocalatitude),
					Double.parseDouble(gocalongitude));
			double distance = DistanceUtil.getDistance(p1, p2);
			// Under 1000 m the value is truncated to whole metres, e.g. 850.7 gives "850米".
			// Otherwise it is shown in kilometres to two decimals, e.g. 12345.678 gives "12.35公里".
			if (distance < 1000) {
				dis = (int) distance + "米";
			} else {
				DecimalFormat df = new DecimalFormat("######0.00");
				dis = df.format((distance / 1000)) + "公里";
			}
		}
		return dis;
	}

	/**
	 * 更新页面状态
	 */
	final void updatePageVisibility() {
		// State 0 or 1 shows loading, 3 shows error, 4 shows empty and 5 shows the list. Any other
		// value hides all four.
		loadingPage
				.setVisibility(pageState == 0
						|| pageState == 1 ? View.VISIBLE
						: View.INVISIBLE);
		errorPage.setVisibility(pageState == 3 ? View.VISIBLE
				: View.INVISIBLE);
		emptyPage.setVisibility(pageState == 4 ? View.VISIBLE
				: View.INVISIBLE);
		listView.setVisibility(pageState == 5 ? View.VISIBLE
				: View.INVISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	private void showCarNumberDialog() {
		int layoutRes = R.layout.net_car_number_pick_dialog;
		carNumberDialog = PickerDialogs.showBottomDialog(this,
				layoutRes);
		setupCarNumberDialog(carNumberDialog);
	}
	
	private void hideKeyboard() {
		// 隐藏输入法
		View view = getWindow().peekDecorView();
		// peekDecorView returns null when the window has no decor view yet; in that case there is
		// nothing to hide.
		if (view != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
					0);
		}
	}
	/**
	 * 启动百度定位
	 */
	private void startLocation() {
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		// bd09ll is Baidu's latitude/longitude coordinate type, the same one LatLng and
		// DistanceUtil use.
		locationOption.setCoorType("bd09ll");
		// 时间间隔-120秒定位一次
		locationOption.setScanSpan(2 * 60 * 1000);
		locationClient.setLocOption(locationOption);
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			// Stops the periodic location updates once the activity is destroyed.
			locationClient.stop();
		}
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			finish();
			break;
		case R.id.addCarNumberTV:
			showCarNumberDialog();
			break;
		case R.id.pageError:
			// State 1 shows the loading frame while the last stored plate and phone are searched
			// again.
			pageState = 1;
			updatePageVisibility();
			searchByCarNumber(phoneNumber, carNumberInput + carNumber);
			break;
		case R.id.find_search_txt:
			carNumberInput = ValidateUtil.getText(addCarNumberView);
			carNumber = ValidateUtil.getText(numberEditText);
			phoneNumber = ValidateUtil.getText(phoneEditText);
			// Rejects only when the plate is incomplete (either part empty) and no phone is given.
			if(("".equals(carNumberInput) || "".equals(carNumber)) && "".equals(phoneNumber)) {
				Toast.makeText(this, "请输入车牌号或者手机号查询!", Toast.LENGTH_SHORT).show();
				return;
			}
			// With all three filled: if both plate and phone are invalid, the search is rejected.
			// If only the plate is valid, the phone is dropped; if only the phone is valid, the
			// plate is dropped. If both are valid, both are sent.
			if(!"".equals(carNumberInput) && !"".equals(carNumber) && !"".equals(phoneNumber)){
				if((!ValidateUtil.isPlateNumber(carNumberInput+carNumber) && !ValidateUtil.isElevenDigits(phoneNumber))) {
					Toast.makeText(this, "请输入正确的车牌号或手机号!", Toast.LENGTH_SHORT).show();
					return;
				} else if(ValidateUtil.isPlateNumber(carNumberInput+carNumber) && !ValidateUtil.isElevenDigits(phoneNumber)) {
					phoneNumber = "";
				} else if(!ValidateUtil.isPlateNumber(carNumberInput+carNumber) && ValidateUtil.isElevenDigits(phoneNumber)) {
					carNumberInput = "";
					carNumber = "";
				}
			} else if(!"".equals(phoneNumber) && ("".equals(carNumberInput) || "".equals(carNumber))) {
				if((!ValidateUtil.isElevenDigits(phoneNumber))) {
					Toast.makeText(this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
					return;
				}
				carNumberInput = "";
				carNumber = "";
			} else if("".equals(phoneNumber) && (!"".equals(carNumberInput) && !"".equals(carNumber))) {
				if((!ValidateUtil.isPlateNumber(carNumberInput+carNumber))) {
					Toast.makeText(this, "请输入正确的车牌号!", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			searchByCarNumber(phoneNumber,carNumberInput+carNumber);
			hideKeyboard();
			break;
		case R.id.net_tv_carNumberCancel:
			carNumberDialog.dismiss();
			break;
		case R.id.net_tv_carNumberConfirm:
			// This local carNumber shadows the field, so only the label shows the picked plate.
			// The typed-part field is left unchanged until the next search reads the views.
			String carNumber = carNumberPicker.getPlateNumber();
			addCarNumberView.setText(carNumber);
			carNumberDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
