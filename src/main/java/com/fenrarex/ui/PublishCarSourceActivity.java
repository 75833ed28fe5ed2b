/*
 * Screen where a driver fills in and publishes a vehicle offer: start and destination regions,
 * vehicle, contact, date, validity days, spare tonnage and volume. onCreate builds the date and
 * region lookup tables and binds the views, which refill from the draft in carGoodsPreferences. It
 * can then overlay data from the Intent, either a car picked on a detail screen or a whole offer
 * through restoreSpChanged. Picker screens return through onActivityResult, and showStartAddress
 * and showEndAddress render their text, keeping the coordinates and split address pieces that
 * publishing reads later. On publish, onComplete copies the views into String fields, onClick
 * validates them and resolves region names to ids with AddressIdResolver, cacheInput saves the
 * draft, and PublishCarSourceTask sends it; leaving by back does the copy and save unless the
 * screen is republishing.
 */
package com.fenrarex.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.bean.OftenCityBean;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ContactPicker;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.picker.CityPicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishCarSourceActivity extends BaseActivity {

	private TextView tvEndAddress, tvStartAddress, tvArrStartAddress;
	TextView tvArrEndAddress;
	TextView tvSelectCar, tvContactNameLabel, tvPhoneLabel, tvIdleLoadLabel,
			tvLightWeightLabel, tvHoldInfoLabel;
	private TextView tvSelectCarLabel, tvTimeLabel, tvTimeLabel1,
			tvDriverLabel, tvDriverNumberLabel;
	private LinearLayout llSelectCar, llSelectStart, llSelectEnd;
	EditText etContactName, etPhone, etIdleLoad, etLightWeight, etDay;
	private EditText etRemark;
	private TextView tvCenterStartAddress, tvCenterEndAddress, tvTime;
	TextView tvBetweenAddress;
	NumberPicker monthPicker, dayPicker;
	/**
	 * Start region ids resolved by AddressIdResolver in the publish branch of onClick;
	 * startDistrictIndex stays -1 when the start has only a province and a city.
	 */
	int startProvinceIndex;
	int startCityIndex;
	int startDistrictIndex = -1;
	/**
	 * Region names taken from the Intent in restoreSpChanged and looked up there in the name-to-id
	 * maps.
	 */
	String startProvince, startCity, desProvince, desCity;
	/**
	 * today is the yyyy-MM-dd date formatted in onCreate; selectedDate is the date-dialog title
	 * copied into tvTime on confirm.
	 */
	String regionKey, linkManName, contactNumber, vehicleNumber,
			vehicleLoadName, selectedDate, today, draftText = "", time,
			startAddressText = "";
	String remark = "";
	/**
	 * True when the Intent asks to republish an existing offer; then leaving the screen skips the
	 * draft save and onCreate starts AgainPublishCarSourceTask.
	 */
	boolean isAgainPublish = false;
	/**
	 * hasStartLocation is set by showStartAddress once it has shown a start address containing a
	 * space; publish then resolves the start ids from startAddressParts instead of from the
	 * located city names.
	 */
	private boolean isComeFromCarDetail, isSelectState, isVerified = false,
			isFromMyCarSource, hasVehicle, hasStartLocation = false,
			isFromMyOrder;
	boolean hasPublishState = false;
	private Bundle intentExtras;
	CarItemBean selectedCar;
	/**
	 * When this is 1 and selectedCar is set, publish takes lightGoodsSquare from that car.
	 */
	int selectMode;
	int vehicleLoad, vehicleStatus;
	/** vehicleCode of the car used when the user has just one; CarItemDetailTask sends it. */
	String selectedCarNumber;
	/**
	 * Snapshot of the form, filled by onComplete (and by restoreSpChanged from the Intent) and
	 * written to the preferences by cacheInput.
	 */
	String validDay, lightGoodsSquare, carNumber, contactName, phoneNumber,
			addEdMan, addEdTel, idleLoad, lightWeight, startAddress,
			startDetailAddress, endDetailAddress, endAddress, formattedTime,
			carSourceId = "", vehicleLength, linkMan, carInfo;
	private String betweenAddressText, lightWeightNum;
	/**
	 * Request codes for startActivityForResult; the contact picker (110) and the destination
	 * picker (111) use literal codes instead.
	 */
	private int REQUEST_CAR = 300, REQUEST_START = 100, REQUEST_END = 200;
	/**
	 * Replaced by a new list on every parseOftenCityResult call, even when that call returns null.
	 */
	private ArrayList<Map<String, String>> priceList;
	// 当前状态
	String currentState = "";
	String startCountry, desCountry;
	private LinearLayout llMore, llRemarks, llDay, llShrinkArea,
			llSecondEnd, llWeight, llTrail, llTime, llShrink, llContactName,
			llPhoneNumber;
	/**
	 * Region name-to-id maps loaded in onCreate; restoreSpChanged uses them to build
	 * lastAddressIdStr.
	 */
	HashMap<String, String> provinceCodeMap;
	HashMap<String, String> cityCodeMap;
	HashMap<String, String> districtCodeMap;

	// 空闲载重
	private String[] idleLoadParts;
	/**
	 * Space-separated pieces of the last text accepted by showStartAddress and showEndAddress;
	 * publish reads startAddressParts to resolve the start ids.
	 */
	String[] startAddressParts;
	String[] endAddressParts;
	/**
	 * The located city name split on 省; piece 0 serves as the province both in the default start
	 * text and in the id lookup.
	 */
	private String[] startProvinceParts;

	/**
	 * Destination ids, set in this class only in the publish branch for offers from my car sources
	 * or orders; a district of -1 means none.
	 */
	private int endProvinceIndex;
	private int endCityIndex;
	int endDistrictIndex = -1;

	private ImageView btnRightHelp;
	private Button btnPublish;
	String[] todayParts;
	/**
	 * Maps the month column index to a month number: 0 is the current month and 1 the next, so a
	 * December start gives {0:12, 1:1}.
	 */
	Map<Integer, Integer> monthDayCounts;
	/**
	 * Labels of the month column; their count fixes its index range to 0..1.
	 */
	final String[] monthNames = { "当月", "下月" };
	TextView dateDialogTitle;

	private TextView tvEndCity, tvStartCity;
	private BaseDialog endCityDialog, startCityDialog;
	private CityPicker endCityPicker, startCityPicker;
	private View carView2, carView4, carView9, carView3, carView10, carView11;

	private String endCity;

	private int dayCount, defaultMode = 0;
	private ConfigStore dictionaryManager;
	private CityDataDao regionDataManager;
	private List<CarItemBean> carList;
	private String savedIdleLoad;

	/**
	 * Main-thread handler used to post scroll runnables, so the scroll runs after the current
	 * click handling returns.
	 */
	final Handler handler = new Handler();
	/**
	 * Start and end coordinates, where 0.0 means unknown; cacheInput stores them as strings and
	 * bindViews parses them back.
	 */
	private double startLatitude2 = 0.0, startLongitude2 = 0.0,
			endLatitude2 = 0.0, endLongitude2 = 0.0;
	/**
	 * Editor of carGoodsPreferences created in onCreate; each batch of writes here ends with
	 * commit, which is synchronous, so later reads see the new values at once.
	 */
	SharedPreferences.Editor carDateEditor;
	ScrollView scrollView;
	ContactPicker contactHelper = new ContactPicker();
	AddressIdResolver locationHelper;
	private BaseDialog dateDialog;
	private ImageButton btnAddDay, btnReduceDay;
	private ImageView ivContactPick;
	/**
	 * Sent as oftenCityIds to the second-destination picker; reset to "" when the destination
	 * picker returns no text.
	 */
	String secondaryAddressIds = "";
	// 联系人中不允许出现的字符
	private String illegalCharsRegex = "!|\uff01|@|\u25ce|#|\uff03|(\\$)|\uffe5|%|\uff05|(\\^)|\u2026\u2026|(\\&)|\u203b|(\\*)|\u00d7|(\\()|\uff08|(\\))|\uff09|_|\u2014\u2014|(\\+)|\uff0b|(\\|)|\u00a7|<|>|\u300a|\u300b";

	/**
	 * Preference keys of the saved draft. SAVE_LIGHT_WEIGHT is stored under "idleSquare", and
	 * SAVE_VEHICLE_LENGTH and SAVE_LIGHT_GOODS_SQUARE are read from logisticPreferences instead.
	 */
	private static final String SAVE_START_ADDRESS = "startAddress";
	private static final String SAVE_END_ADDRESS = "endAddress";
	private static final String SAVE_END_DETAIL_ADDRESS = "endDetailAddress";
	private static final String SAVE_CAR_NUMBER = "carNumber";
	private static final String SAVE_CONTACT_NAME = "contactName";
	private static final String SAVE_PHONE_NUMBER = "phoneNumber";

	private static final String SAVE_TIME = "time";
	private static final String SAVE_VALID_DAY = "validDay";
	private static final String SAVE_REMARK = "remark";
	private static final String SAVE_IDLE_LOAD = "idleLoad";
	private static final String SAVE_LIGHT_WEIGHT = "idleSquare";
	private static final String SAVE_NET_START_LANTITUDE = "startLantitude";
	private static final String SAVE_NET_START_LONGITUDE = "startLongitude";
	private static final String SAVE_NET_END_LANTITUDE = "endLantitude";
	private static final String SAVE_NET_END_LONGITUDE = "endLongitude";
	private static final String SAVE_ADDED_MAN = "addEdMan";
	private static final String SAVE_ADDED_TEL = "addEdTel";
	private static final String SAVE_BEWTEEN_ADDRESS = "betweenAddress";
	private static final String SAVE_VEHICLE_LENGTH = "vehicleLength";
	private static final String SAVE_LIGHT_GOODS_SQUARE = "lightGoodsSquare";

	/**
	 * Intent extra keys read in onCreate.
	 */
	private static final String SAVE_INTENT_BUNDLE_isAgainPublish = "isAgainPublish";
	private static final String SAVE_INTENT_BUNDLE_CarSourceId = "CarSourceId";
	private static final String SAVE_INTENT_BUNDLE_isTrue = "isTrue";
	private static final String SAVE_INTENT_BUNDLE_isComfromCarDetail = "isComfromCarDetail";
	private static final String SAVE_INTENT_BUNDLE_isSelectState = "isSelectState";

	/**
	 * Shown just before PublishCarSourceTask starts and made cancelable by the user.
	 */
	ProgressDialog progressDialog;

	/**
	 * Read-only copies of the added contact name and phone, shown beside the editable fields and
	 * saved as addEdMan and addEdTel.
	 */
	TextView tvContactNameValue;
	TextView tvPhoneValue;

	// 获取车源数据
	private void getCar() {
		// Started from onCreate after the form has been filled and the text watchers attached.
		new MyCarListTask(this, this).startTask();
	}

	// 加载常用城市数据
	private void getOftenCity() {
		// Started from onCreate right after bindViews.
		new OftenCityTask(this, this).startTask();
	}

	// 保存当前输入到本地
	private void cacheInput() {
		// endAddress is read again from the view without trim, replacing the trimmed value
		// onComplete stored.
		endAddress = tvArrEndAddress.getText().toString();
		AppLog.verbose("PublishCarSourceActivity", "endAddress:" + endAddress);
		// Coordinates are stored as strings; bindViews parses them back with Double.parseDouble
		// and treats an empty string as 0.0.
		carDateEditor.putString(SAVE_START_ADDRESS, startAddress);
		carDateEditor.putString(SAVE_NET_START_LANTITUDE, String.valueOf(startLatitude2));
		carDateEditor.putString(SAVE_NET_START_LONGITUDE,
				String.valueOf(startLongitude2));
		carDateEditor.putString("startDetailAddress",
				startDetailAddress);
		carDateEditor.putString(SAVE_END_ADDRESS, endAddress);
		carDateEditor.putString(SAVE_NET_END_LANTITUDE,
				String.valueOf(endLatitude2));
		carDateEditor.putString(SAVE_NET_END_LONGITUDE,
				String.valueOf(endLongitude2));
		carDateEditor.putString(SAVE_END_DETAIL_ADDRESS,
				endDetailAddress);
		carDateEditor.putString(SAVE_CAR_NUMBER, carNumber);
		carDateEditor.putString(SAVE_CONTACT_NAME, contactName);
		carDateEditor.putString(SAVE_PHONE_NUMBER, phoneNumber);
		carDateEditor.putString(SAVE_TIME, time);
		carDateEditor.putString(SAVE_VALID_DAY, validDay);
		carDateEditor.putString(SAVE_REMARK, remark);
		carDateEditor.putString(SAVE_IDLE_LOAD, idleLoad);
		carDateEditor.putString(SAVE_LIGHT_WEIGHT, lightWeight);
		carDateEditor.putString(SAVE_ADDED_MAN, addEdMan);
		carDateEditor.putString(SAVE_ADDED_TEL, addEdTel);
		carDateEditor.putString(SAVE_BEWTEEN_ADDRESS, betweenAddressText);
		// commit is synchronous, so the values read back for the log below are the ones just
		// written.
		carDateEditor.commit();
		AppLog.error("PublishCarSourceActivity", "netStartLantitude:" + startLatitude2
				+ ",netStartLongitude:" + startLongitude2);
		AppLog.error(
				"PublishCarSourceActivity",
				"againSaveShowingMethod startLantitude:"
						+ carGoodsPreferences.getString(
								SAVE_NET_START_LANTITUDE, "") + ",startLongitude:"
						+ carGoodsPreferences.getString(
								SAVE_NET_START_LONGITUDE, ""));

	}

	/**
	 * method :save the vehicle value to local
	 */
	final void cacheVehicle() {
		// Stores the chosen vehicle's figures under plain keys, apart from the draft keys written
		// by cacheInput.
		carDateEditor.putInt("vehicleLoad", vehicleLoad);
		carDateEditor.putString("vehicleLength", vehicleLength);
		carDateEditor.putInt("vehicleStatus", vehicleStatus);
		carDateEditor.putString("lightGoodsSquare", lightGoodsSquare);
		carDateEditor.commit();
	}

	private void fillCarSource() {
		// Copies a vehicle chosen on another screen into the form, with the same name and phone in
		// the editable and the read-only contact views, then persists the vehicle figures through
		// cacheVehicle.
		etContactName.setText(linkManName);
		tvContactNameValue.setText(linkManName);
		etPhone.setText(contactNumber);
		tvPhoneValue.setText(contactNumber);
		// 装载量
		if (vehicleLoadName != null && vehicleLoadName.contains("吨")) {
			idleLoadParts = vehicleLoadName.split("吨");
			etIdleLoad.setText(idleLoadParts[0]);
		}

		etLightWeight.setText(lightGoodsSquare);
		// 车牌号
		if (!"".equals(vehicleNumber)) {
			tvSelectCar.setText(vehicleNumber);
		}
		cacheVehicle();
	}

	/**
	 * @param oftenCityContent
	 *            常用城市数据
	 * @return 返回一个由地址id组合的字符串
	 */
	String joinOftenCityIds(
			List<OftenCityBean.OftenCityContentItemBean> oftenCityContent) {
		// Joins the province and region of each entry as "province-region", separated by ";" with
		// no trailing separator: entries (11, 1101) and (12, 1201) give "11-1101;12-1201". A null
		// list returns null and an empty list returns "".
		StringBuffer oftenCityCondition = new StringBuffer();
		if (oftenCityContent == null) {
			return null;
		} else if (oftenCityContent.size() != 0) {
			for (int i = 0; i < oftenCityContent.size(); i++) {
				int city_id = oftenCityContent.get(i).getProvince();
				int county_id = oftenCityContent.get(i).getRegion();
				// Only the last entry is written without ";", so the result never ends with a
				// separator.
				if (i != oftenCityContent.size() - 1) {
					oftenCityCondition.append(city_id + "-" + county_id + ";");
				} else if (i == oftenCityContent.size() - 1) {
					oftenCityCondition.append(city_id + "-" + county_id);
				}
			}

		} else
			return "";

		return oftenCityCondition.toString();
	}

	/**
	 * @return 将运价条的数据进行解析和转化，以便使用
	 */
	ArrayList parseOftenCityResult(String priceListDetail) {
		// Parses entries of the form "ids,price" separated by ";", where ids holds one to three
		// "-"-separated values for province, region and county. For example
		// "11-1101-110101,5;12-1201,0" yields {price "500", desProvince 11, desRegion 1101,
		// desCounty 110101} and {price "", desProvince 12, desRegion 1201}. Blank input returns
		// null.
		priceList = new ArrayList<Map<String, String>>();
		String priceLists;
		String detailsPriceList[];
		if (!ValidateUtil.isBlank(priceListDetail)) {
			priceLists = priceListDetail;
			detailsPriceList = priceLists.split(";");
			// A string made only of ";" splits to an empty array and also returns null.
			if (detailsPriceList.length > 0) {
				for (int i = 0; i < detailsPriceList.length; i++) {
					Map<String, String> detailPriceMap = new HashMap<String, String>();
					// 填充运价
					String priceStr = detailsPriceList[i].split(",")[1];
					// A price of "0" is stored as an empty string; any other price is multiplied
					// by 100, so "5" becomes "500".
					if ("0".equals(priceStr)) {
						detailPriceMap.put("price", "");
					} else {
						int price = Integer.parseInt(priceStr) * 100;
						detailPriceMap.put("price", price + "");
					}
					// 填充目的地id
					if (detailsPriceList[i].split(",")[0].split("-").length == 1) {

						detailPriceMap.put("desProvince",
								detailsPriceList[i].split(",")[0].split("-")[0]);
					} else if (detailsPriceList[i].split(",")[0].split("-").length == 2) {

						detailPriceMap.put("desProvince",
								detailsPriceList[i].split(",")[0].split("-")[0]);
						detailPriceMap.put("desRegion",
								detailsPriceList[i].split(",")[0].split("-")[1]);

					} else if (detailsPriceList[i].split(",")[0].split("-").length == 3) {
						detailPriceMap.put("desProvince",
								detailsPriceList[i].split(",")[0].split("-")[0]);
						detailPriceMap.put("desRegion",
								detailsPriceList[i].split(",")[0].split("-")[1]);
						detailPriceMap.put("desCounty",
								detailsPriceList[i].split(",")[0].split("-")[2]);
					}
					priceList.add(detailPriceMap);
				}
			} else {
				return null;
			}
		} else {
			return null;
		}

		return priceList;
	}

	private void watchEditIsChange(EditText edText) {
		// PublishFieldWatcher receives the activity and the watched field; onCreate attaches it to
		// five fields only after they are filled, so those initial setText calls do not reach it.
		edText.addTextChangedListener(new PublishFieldWatcher(this, edText));
	}

	// 选择时间
	private void initNumberPicker(BaseDialog dialog) {
		// Sets up the two-column date dialog, with the month column for the current or next month
		// and the day column for the day. Day bounds follow the month number in monthDayCounts,
		// days before today are blocked in the current month, and a date already in tvTime
		// preselects both columns.
		View v = dialog.getContentView();
		monthPicker = (NumberPicker) v.findViewById(R.id.monthNumberpicker);
		dayPicker = (NumberPicker) v.findViewById(R.id.dayNumberPicker);
		dateDialogTitle = (TextView) v.findViewById(R.id.title);

		// 取消
		TextView cancel = (TextView) v.findViewById(R.id.numberCancel);
		// 确定
		TextView confirm = (TextView) v.findViewById(R.id.numberConfirm);
		monthPicker.setMaxValue(monthNames.length - 1);
		monthPicker.setDisplayedValues(monthNames);
		monthPicker.setAlpha(1);
		monthPicker.setMinValue(0);

		monthPicker.setFocusable(true);
		monthPicker.setFocusableInTouchMode(true);
		monthPicker.setOnValueChangedListener(new PublishCarSourceDayListener(
				this));

		// 从其他界面进入时重新计算
		String oldTvTime = tvTime.getText().toString().trim();
		if (oldTvTime != null && !"".equals(oldTvTime)) {
			int oldMonth = Integer.parseInt(oldTvTime.split("-")[1]);
			int oldDay = Integer.parseInt(oldTvTime.split("-")[2]);
			// A stored month later than today's month selects the next-month column.
			if (oldMonth > Integer.parseInt(todayParts[1])) {
				monthPicker.setValue(1);
				dayPicker.setValue(oldDay);
			} else {
				monthPicker.setValue(0);
				dayPicker.setValue(oldDay);
			}

		}

		// Gregorian leap rule applied to today's year: divisible by 4 and not by 100, or divisible
		// by 400.
		if (((Integer.parseInt(todayParts[0]) % 4 == 0) && !(Integer
				.parseInt(todayParts[0]) % 100 == 0))
				|| (Integer.parseInt(todayParts[0]) % 400 == 0)) {
			// February gets 29 days in a leap year and 28 in the other branch.
			if (monthDayCounts.get(monthPicker.getValue()) == 2) {
				dayPicker.setMaxValue(29);
			} else if ((monthDayCounts.get(monthPicker.getValue()) < 8 && (monthDayCounts
					.get(monthPicker.getValue()) % 2 == 1))
					|| (monthDayCounts.get(monthPicker.getValue()) >= 8 && (monthDayCounts
							.get(monthPicker.getValue()) % 2 == 0))) {
				// Odd months up to July and even months from August have 31 days: month 7 and
				// month 8 give 31, month 9 gives 30, and the rest get 30.
				dayPicker.setMaxValue(31);
			} else {
				dayPicker.setMaxValue(30);
			}
		} else {
			if (monthDayCounts.get(monthPicker.getValue()) == 2) {
				dayPicker.setMaxValue(28);
			} else if ((monthDayCounts.get(monthPicker.getValue()) < 8 && (monthDayCounts
					.get(monthPicker.getValue()) % 2 == 1))
					|| (monthDayCounts.get(monthPicker.getValue()) >= 8 && (monthDayCounts
							.get(monthPicker.getValue()) % 2 == 0))) {
				dayPicker.setMaxValue(31);
			} else {
				dayPicker.setMaxValue(30);
			}
		}
		// 初始化天数范围
		if (monthPicker.getValue() == 0) {
			// In the current month no day before today can be picked; in the next month every day
			// from 1 is allowed.
			dayPicker.setMinValue(Integer.parseInt(todayParts[2]));
		} else {
			dayPicker.setMinValue(1);
		}
		// 从其他界面进入时初始化值
		if (oldTvTime != null && !"".equals(oldTvTime)) {
			// Set again after the bounds because NumberPicker clamps a value to its range; the
			// column is then chosen by comparing months for equality, and a next-month choice
			// drops the lower day bound back to 1.
			dayPicker.setValue(Integer.parseInt(oldTvTime.split("-")[2]));
			if (Integer.parseInt(todayParts[1]) == Integer.parseInt(oldTvTime
					.split("-")[1])) {
				monthPicker.setValue(0);
			} else {
				monthPicker.setValue(1);
				dayPicker.setMinValue(1);
			}
		}

		dayPicker.setFocusable(true);
		dayPicker.setFocusableInTouchMode(true);
		dayPicker.setOnValueChangedListener(new PublishCarSourceDateTextListener(
				this));

		// The title is year-month-day without zero padding, built from today's year and the month
		// number of the selected column; the confirm button copies it into tvTime.
		dateDialogTitle.setText(todayParts[0] + "-"
				+ monthDayCounts.get(monthPicker.getValue()) + "-"
				+ dayPicker.getValue());

		// Both buttons route to onClick, and both cases there dismiss dateDialog.
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);

	}

	/**
	 * 展示始发地，地址以空格分隔
	 *
	 * @param detailedBetweenAddress 详细地址
	 * @param lantitude 纬度
	 * @param longitude 经度
	 */
	void showStartAddress(String resultPrimaryAddressText,
			String detailedBetweenAddress, double lantitude, double longitude,
			boolean isClicked) {

		// Shows a space-separated start address in the region view, with a detail line in
		// tvStartAddress when there is one. Text without a space, or holding the placeholder 起始地,
		// changes nothing and leaves the coordinates and hasStartLocation untouched.
		String placeHolderStartAddress = resultPrimaryAddressText.trim();

		if ("".equals(placeHolderStartAddress)) {
			return;
		} else {
			if (placeHolderStartAddress.contains(" ")	&& !placeHolderStartAddress.contains("起始地")) {
				startAddressParts = placeHolderStartAddress.trim().split(" ");
				// With three pieces and no detail, all three are the region (province city
				// district); with a detail, the caller's text was "province city detail", so two
				// pieces form the region and the detail comes from the argument.
				if (startAddressParts.length == 3) {
					if ("".equals(detailedBetweenAddress)) {
						tvArrStartAddress.setText(startAddressParts[0] + " "
								+ startAddressParts[1] + " "
								+ startAddressParts[2]);
						tvArrStartAddress.setTextSize(13);
						tvArrStartAddress.setTextColor(getResources().getColor(
								R.color.grey));
						
						tvCenterStartAddress.setVisibility(View.GONE);
						tvStartAddress.setVisibility(View.GONE);
						tvStartAddress.setText("");
					} else {
						
						tvCenterStartAddress.setVisibility(View.GONE);
						tvArrStartAddress.setText(startAddressParts[0] + " "
								+ startAddressParts[1]);
						tvArrStartAddress.setTextSize(13);
						tvStartAddress.setText(detailedBetweenAddress);
						tvStartAddress.setVisibility(View.VISIBLE);
						tvArrStartAddress.setTextColor(getResources().getColor(
								R.color.grey));

					}
				} else if (startAddressParts.length == 2) {
					// Two pieces mean province and city only, so the detail line is hidden and
					// cleared.
					tvArrStartAddress.setText(startAddressParts[0] + " "
							+ startAddressParts[1]);
					tvArrStartAddress.setTextSize(13);
					tvArrStartAddress.setTextColor(getResources().getColor(
							R.color.grey));
				
					tvCenterStartAddress.setVisibility(View.GONE);
					tvStartAddress.setVisibility(View.GONE);
					tvStartAddress.setText("");
				} else if (startAddressParts.length > 3) {

					// With four or more pieces the first three are the region and only piece 3
					// becomes the detail, so "P C D X 50元" shows "P C D" with detail "X".
					tvCenterStartAddress.setVisibility(View.GONE);
					tvArrStartAddress.setText(startAddressParts[0] + " "
							+ startAddressParts[1] + " " + startAddressParts[2]);
					tvArrStartAddress.setTextSize(13);
					tvStartAddress.setText(startAddressParts[3]);
					tvStartAddress.setVisibility(View.VISIBLE);
					tvArrStartAddress.setTextColor(getResources().getColor(
							R.color.grey));

				}

				// A picker result with either coordinate at 0.0 clears both, while restored values
				// are copied as given, zero or not.
				if (isClicked) {
					if (lantitude != 0.0 && longitude != 0.0) {
						startLatitude2 = lantitude;
						startLongitude2 = longitude;
					} else {
						startLatitude2 = 0.0;
						startLongitude2 = 0.0;
					}
				} else {
					startLatitude2 = lantitude;
					startLongitude2 = longitude;
				}
				// Records that a start was shown, so publish resolves the ids from
				// startAddressParts instead of from the located city.
				hasStartLocation = true;

			} else {
				return;
			}

		}
	}

	// 与后台交互
	private void loadStart() {
		// Started from onCreate only when isAgainPublish is true.
		new AgainPublishCarSourceTask(this, this).startTask();
	}

	/**
	 * 展示目的地，地址以空格分隔
	 *
	 * @param lantitude 纬度
	 * @param longitude 经度
	 */
	final void showEndAddress(String resultDestinationAddressText,
			String detailedDestinationAddress, double lantitude,
			double longitude, boolean isClicked) {

		// Shows the destination the same way as showStartAddress, except that a single piece is
		// accepted and four or more pieces are shown whole in the region view with the detail
		// hidden. Empty text and the 目的地 placeholder are ignored, and hasStartLocation is never
		// touched.
		String placeHolderDestinationAddress = resultDestinationAddressText
				.trim();
		if ((!"".equals(placeHolderDestinationAddress))
				&& !placeHolderDestinationAddress.contains("目的地")) {
			endAddressParts = placeHolderDestinationAddress.trim().split(" ");
			AppLog.error("PublishCarSourceActivity", "showEndAddressMethod arrEndAddressTV BLACK");
			if (endAddressParts.length == 3) {
				if ("".equals(detailedDestinationAddress)) {
					tvArrEndAddress.setText(endAddressParts[0] + " "
							+ endAddressParts[1] + " " + endAddressParts[2]);
					tvArrEndAddress.setTextSize(13);
					tvArrEndAddress.setTextColor(getResources().getColor(
							R.color.grey));

					tvCenterEndAddress.setVisibility(View.GONE);
					tvEndAddress.setVisibility(View.GONE);
					tvEndAddress.setText("");
				} else {
					tvCenterEndAddress.setVisibility(View.GONE);
					tvArrEndAddress.setText(endAddressParts[0] + " "
							+ endAddressParts[1]);
					tvArrEndAddress.setTextSize(13);

					tvEndAddress.setText(detailedDestinationAddress);
					tvArrEndAddress.setTextColor(getResources().getColor(
							R.color.grey));

				}
			} else if (endAddressParts.length == 2) {
				tvArrEndAddress.setText(endAddressParts[0] + " "
						+ endAddressParts[1]);
				tvArrEndAddress.setTextSize(13);
				tvArrEndAddress.setTextColor(getResources().getColor(
						R.color.grey));
				tvCenterEndAddress.setVisibility(View.GONE);
				tvEndAddress.setVisibility(View.GONE);
				tvEndAddress.setText("");
			} else if (endAddressParts.length > 3) {
				tvCenterEndAddress.setVisibility(View.GONE);
				tvArrEndAddress.setText(placeHolderDestinationAddress);
				tvArrEndAddress.setTextSize(13);
				tvEndAddress.setVisibility(View.GONE);
				tvArrEndAddress.setTextColor(getResources().getColor(
						R.color.grey));
			} else if (endAddressParts.length == 1) {
				tvArrEndAddress.setText(placeHolderDestinationAddress);
				tvArrEndAddress.setTextSize(13);
				tvArrEndAddress.setTextColor(getResources().getColor(
						R.color.grey));
				tvCenterEndAddress.setVisibility(View.GONE);
				tvEndAddress.setVisibility(View.GONE);
				tvEndAddress.setText("");
			}
			// Same coordinate rule as the start: a picker result with a zero coordinate stores 0.0
			// for both.
			if (isClicked) {
				if (lantitude != 0.0 && longitude != 0.0) {
					endLatitude2 = lantitude;
					endLongitude2 = longitude;
				} else {
					endLatitude2 = 0.0;
					endLongitude2 = 0.0;
				}
			} else {
				endLatitude2 = lantitude;
				endLongitude2 = longitude;
			}
		} else {
			return;
		}

	}

	// 用传入的车源数据恢复页面
	private void restoreSpChanged() {
		// Overlays the form with an offer passed in the Intent when its PUBSTATE extra equals
		// "PUBSTATE". It stores an id-and-price string and fills the vehicle, contact and load
		// fields, then resolves the vehicle dictionary ids. Finally it rebuilds both addresses and
		// hands them to showStartAddress and showEndAddress with zero coordinates.
		if (intentExtras != null) {
			String publishState = intentExtras.getString("PUBSTATE");
			isFromMyCarSource = intentExtras.getBoolean("isFromMyCarSource");
			isFromMyOrder = intentExtras.getBoolean("isFromMyOrder");
			AppLog.error("PublishCarSourceActivity", "publishState:" + publishState);
			if (!"".equals(publishState) && publishState.equals("PUBSTATE")) {
				hasVehicle = true;
				hasPublishState = true;
				// Setting both flags makes publish resolve the start and destination ids again
				// from the displayed region text.
				isFromMyCarSource = true;
				isFromMyOrder = true;
				startProvince = (String) intentExtras.get("startProvince");
				startCity = (String) intentExtras.get("startCity");
				desProvince = (String) intentExtras.get("desProvince");
				desCity = (String) intentExtras.get("desCity");
				startCountry = (String) intentExtras.get("startCountry");
				desCountry = (String) intentExtras.get("desCountry");
				startDetailAddress = intentExtras.getString("startDetailAddress");
				endDetailAddress = intentExtras.getString("endDetailAddress");
				String priceLong = intentExtras.getString("priceLong");
				// Built as "provinceId-cityId-districtId" from the start names through the maps,
				// then stored with ",priceLong" appended, which is the "ids,price" shape
				// parseOftenCityResult splits.
				String lastAddressIdStr = null;
				if (desProvince != null) {
					lastAddressIdStr = provinceCodeMap.get(startProvince);
				}
				if (desCity != null) {
					lastAddressIdStr = lastAddressIdStr + "-" + cityCodeMap.get(startCity);
				}
				if (desCountry != null) {
					lastAddressIdStr = lastAddressIdStr + "-" + districtCodeMap.get(startCountry);
				}
				carDateEditor.putString("lastAddressIdStr", lastAddressIdStr + "," + priceLong);
				carDateEditor.commit();
				AppLog.error("PublishCarSourceActivity", "startDetailAddress:::" + startDetailAddress);
				AppLog.error("PublishCarSourceActivity", "endDetailAddress:::" + endDetailAddress);
				AppLog.error("PublishCarSourceActivity", "lastAddressIdStr:::" + lastAddressIdStr);
				AppLog.error("PublishCarSourceActivity", "desAddress:::" + desProvince + desCity + desCountry);
				// A missing vehicle extra falls back to the first entry of carList when that list
				// holds at least one car.
				boolean hasCar = carList != null && !carList.isEmpty();
				String vehicleLengthName = intentExtras.getString("vehicleLength") == null && hasCar
						? carList.get(0).getVehicleLength()
						: intentExtras.getString("vehicleLength");
				String vehicleTypeName = intentExtras.getString("vehicleType") == null && hasCar
						? carList.get(0).getVehicleTypeName()
						: intentExtras.getString("vehicleType");
				String vehicleStatusName = intentExtras.getString("vehicleStatus") == null && hasCar
						? carList.get(0).getVehicleStatusName()
						: intentExtras.getString("vehicleStatus");
				// phoneNumber and linkMan go into the editable fields, and addEdMan and addEdTel
				// into the read-only ones.
				phoneNumber = intentExtras.getString("phoneNumber");
				linkMan = intentExtras.getString("linkMan");
				carNumber = intentExtras.getString("plateNumber");
				lightGoodsSquare = intentExtras.getString("lightGoodsSquare");
				lightWeight = intentExtras.getString("lightGoodsSquare");
				idleLoad = intentExtras.getString("idleLoad");
				savedIdleLoad = intentExtras.getString("idleLoad");
				addEdMan = intentExtras.getString("addEdMan");
				addEdTel = intentExtras.getString("addEdTel");
				AppLog.error("PublishCarSourceActivity", "idleLoad:" + idleLoad);
				if (idleLoad != null && !"".equals(idleLoad)) {
					// "8吨" gives "8" for the field and 8 for vehicleLoad; text before 吨 that is
					// not a number makes parseInt throw NumberFormatException.
					idleLoadParts = idleLoad.split("吨");
					etIdleLoad.setText(idleLoadParts[0]);
					if (!"".equals(savedIdleLoad.split("吨"))) {
						vehicleLoad = Integer.parseInt(savedIdleLoad.split("吨")[0]);
					}
				}
				if (lightWeight != null && !"".equals(lightWeight)) {
					// A volume outside 0..200 is not filled in; a toast is shown instead.
					if (Integer.parseInt(lightWeight) <= 200 && Integer.parseInt(lightWeight) >= 0) {
						etLightWeight.setText(lightWeight);
					} else {
						AppUtil2.showToast("剩余方数必须小于200", getApplicationContext());
					}
				}
				tvSelectCar.setText(carNumber);
				tvPhoneValue.setText(addEdTel);
				tvContactNameValue.setText(addEdMan);
				etPhone.setText(phoneNumber);
				etContactName.setText(linkMan);
				// Vehicle names from the Intent or carList become dictionary ids. vehicleStatus is
				// set only when all three ids are present and non-empty, while vehicleLength takes
				// the length id even when it is null.
				String vehicleLengthId = dictionaryManager.getMap("VEHICLE_LENGTH").get(vehicleLengthName);
				String vehicleTypeId = dictionaryManager.getMap("VEHICLE_TYPE").get(vehicleTypeName);
				String vehicleStatusId = dictionaryManager.getMap("VEHICLE_STATUS").get(vehicleStatusName);
				if (!"".equals(vehicleLengthId) && !"".equals(vehicleTypeId) && !"".equals(vehicleStatusId)
						&& vehicleLengthId != null && vehicleTypeId != null && vehicleStatusId != null) {
					vehicleStatus = Integer.parseInt(vehicleStatusId);
				}
				vehicleLength = vehicleLengthId;
				cacheVehicle();
				String startAddressFull;
				// The start text is province and city, then the district and detail when
				// non-empty, then the price with 元 unless priceLong is "0". For example district
				// D, no detail and price 50 give "P C D 50元", which showStartAddress shows as "P C
				// D" with "50元" on the detail line.
				if (!"".equals(startCountry)) {
					if (!"".equals(startDetailAddress)) {
						if ("0".equals(priceLong)) {
							startAddressFull = startProvince + " " + startCity + " " + startCountry + " "
									+ startDetailAddress;
						} else {
							startAddressFull = startProvince + " " + startCity + " " + startCountry + " "
									+ startDetailAddress + " " + priceLong + "元";
						}
					} else if ("0".equals(priceLong)) {
						startAddressFull = startProvince + " " + startCity + " " + startCountry;
					} else {
						startAddressFull = startProvince + " " + startCity + " " + startCountry + " " + priceLong
								+ "元";
					}
				} else if (!"".equals(startDetailAddress)) {
					if ("0".equals(priceLong)) {
						startAddressFull = (startProvince + " " + startCity + " " + startDetailAddress).trim();
					} else {
						startAddressFull = (startProvince + " " + startCity + " " + startDetailAddress + " "
								+ priceLong + "元").trim();
					}
				} else if ("0".equals(priceLong)) {
					startAddressFull = startProvince + " " + startCity;
				} else {
					startAddressFull = startProvince + " " + startCity + " " + priceLong + "元";
				}
				String endAddressFull;
				// The destination text follows the same order, without any price.
				if (!"".equals(desCountry)) {
					if (!"".equals(endDetailAddress)) {
						endAddressFull = desProvince + " " + desCity + " " + desCountry + " " + endDetailAddress;
					} else {
						endAddressFull = desProvince + " " + desCity + " " + desCountry;
					}
				} else if (!"".equals(endDetailAddress)) {
					endAddressFull = desProvince + " " + desCity + " " + endDetailAddress;
				} else {
					endAddressFull = desProvince + " " + desCity;
				}
				// With isClicked false the zero coordinates are stored as given, so both points
				// end up at 0.0.
				showStartAddress(startAddressFull, startDetailAddress, 0.0, 0.0, false);
				showEndAddress(endAddressFull, endDetailAddress, 0.0, 0.0, false);
			}
		}
	}

	/**
	 *method : 编辑发货请求所需参数。该部分是任务方法的要点
	 */
	private void submitCarRequestForCarGoods() {
		// Sends the form; the publish branch of onClick calls this only after validation, id
		// resolution and cacheInput.
		new PublishCarSourceTask(this, this).startTask();

	}

	/**
	 * method :面对车源发布的一系列控件获取，情景自适应
	 */
	private void bindViews() {
		// Finds and wires every view, shows the located city as the default start, then refills
		// the form from the draft in carGoodsPreferences. The saved addresses are applied after
		// the located default, so a saved start replaces it.
		tvSelectCarLabel = (TextView) findViewById(R.id.SelectCarTV);
		tvContactNameLabel = (TextView) findViewById(R.id.contactNameTV);
		tvPhoneLabel = (TextView) findViewById(R.id.phoneNumberTV);
		tvTimeLabel = (TextView) findViewById(R.id.timeTV);
		tvTimeLabel1 = (TextView) findViewById(R.id.timeTV1);
		tvIdleLoadLabel = (TextView) findViewById(R.id.weiTV);
		tvLightWeightLabel = (TextView) findViewById(R.id.fangTV);
		tvHoldInfoLabel = (TextView) findViewById(R.id.holdInfoTV);
		tvDriverLabel = (TextView) findViewById(R.id.driverTV);
		tvDriverNumberLabel = (TextView) findViewById(R.id.driverNumberTV);
		carView2 = findViewById(R.id.carview2);
		carView4 = findViewById(R.id.carview4);
		carView9 = findViewById(R.id.carview9);
		carView10 = findViewById(R.id.carview10);
		carView3 = findViewById(R.id.carview3);
		carView11 = findViewById(R.id.view11);
		etLightWeight = (EditText) findViewById(R.id.lightWeightET);
		btnPublish = (Button) findViewById(R.id.carSourcePublishBT);
		llMore = (LinearLayout) findViewById(R.id.carSourceMoreBT);
		llShrink = (LinearLayout) findViewById(R.id.carSourceShirnkBT);
		llWeight = (LinearLayout) findViewById(R.id.weightLL);
		llTrail = (LinearLayout) findViewById(R.id.TrailLL);
		llDay = (LinearLayout) findViewById(R.id.carSourceDayLL);
		llTime = (LinearLayout) findViewById(R.id.carSourceTimeLL);
		llShrinkArea = (LinearLayout) findViewById(R.id.carSourceShirnkLL);
		llRemarks = (LinearLayout) findViewById(R.id.carSourceRemarksLL);
		llSecondEnd = (LinearLayout) findViewById(R.id.carSourceSecondEndAddressLL);
		llContactName = (LinearLayout) findViewById(R.id.contactNameLL);
		llPhoneNumber = (LinearLayout) findViewById(R.id.phoneNumberLL);
		tvContactNameValue = (TextView) findViewById(R.id.carSourceContactNameTV);
		tvPhoneValue = (TextView) findViewById(R.id.carSourcePhoneNumberTV);
		tvBetweenAddress = (TextView) findViewById(R.id.carSourceInbetweenTV);
		tvTime = (TextView) findViewById(R.id.carSourceTimeTV);
		llSelectCar = (LinearLayout) findViewById(R.id.carSourceSelectCarLL);
		tvSelectCar = (TextView) findViewById(R.id.carSourceSelectCarTV);
		tvStartAddress = (TextView) findViewById(R.id.publisCarSourceStartAddressTV);
		tvEndAddress = (TextView) findViewById(R.id.publisCarSourceEndAddressTV);
		tvArrEndAddress = (TextView) findViewById(R.id.arrEndAddressTV);
		tvArrStartAddress = (TextView) findViewById(R.id.arrStartAddressTV);
		etIdleLoad = (EditText) findViewById(R.id.carWeightET);
		tvCenterEndAddress = (TextView) findViewById(R.id.centeraArrEndAddressTV);
		tvCenterStartAddress = (TextView) findViewById(R.id.centeraArrStartAddressTV);
		btnAddDay = (ImageButton) findViewById(R.id.carSourceAddIB);
		btnReduceDay = (ImageButton) findViewById(R.id.carSourceReduceIB);
		etDay = (EditText) findViewById(R.id.carSourceDayET);
		etContactName = (EditText) findViewById(R.id.carSourceContactNameET);
		etPhone = (EditText) findViewById(R.id.carSourcePhoneNumberET);
		// The phone field accepts digits only.
		etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
		etRemark = (EditText) findViewById(R.id.carSourceRemarksET);
		llSelectStart = (LinearLayout) findViewById(R.id.selectStartAddressLL);
		llSelectEnd = (LinearLayout) findViewById(R.id.selectEndAddressLL);
		ivContactPick = (ImageView) findViewById(R.id.publishCarSourceContactNameImgIV);
		scrollView = (ScrollView) findViewById(R.id.srcollView);
		btnRightHelp = (ImageView) findViewById(R.id.btn_right);
		btnRightHelp.setImageResource(R.drawable.header_icon_help);
		// Every clickable view shares this activity's onClick, which dispatches on the view id.
		btnPublish.setOnClickListener(this);
		llMore.setOnClickListener(this);
		llShrink.setOnClickListener(this);
		llSecondEnd.setOnClickListener(this);
		llTime.setOnClickListener(this);
		btnReduceDay.setOnClickListener(this);
		btnAddDay.setOnClickListener(this);
		llSelectCar.setOnClickListener(this);
		llSelectStart.setOnClickListener(this);
		llSelectEnd.setOnClickListener(this);
		llWeight.setOnClickListener(this);
		ivContactPick.setOnClickListener(this);
		btnRightHelp.setOnClickListener(this);
		// 未选择始发地时使用当前定位
		if (!hasStartLocation) {
			if (!"".equals(SysStaticDataService.cityName)) {
				startProvinceParts = SysStaticDataService.cityName.split("省");
			}
			if (!"".equals(SysStaticDataService.regionName)) {
				AppLog.error("PublishCarSourceActivity",
						"MapViewActivity.currentLocation:" + (MapViewActivity.currentLocation == null));
				// Coordinates come from MapViewActivity.currentLocation only when it is not null;
				// otherwise the start keeps its current values.
				if (MapViewActivity.currentLocation != null) {
					startLatitude2 = MapViewActivity.currentLocation.getLatitude();
					startLongitude2 = MapViewActivity.currentLocation.getLongitude();
				}
				// startProvinceParts is only set when cityName is non-empty. It must be
				// non-empty whenever regionName is. "X省" splits to ["X"].
				tvArrStartAddress.setText(startProvinceParts[0] + " "
						+ SysStaticDataService.provinceName + " "
						+ SysStaticDataService.regionName);
				tvArrStartAddress.setTextSize(13);
				tvArrStartAddress.setTextColor(getResources().getColor(
						R.color.grey));
				tvCenterStartAddress.setVisibility(View.GONE);
				tvStartAddress.setVisibility(View.GONE);
			}
		}
		// 恢复本地保存的输入
		String spStartAddress = carGoodsPreferences.getString(SAVE_START_ADDRESS, "");
		String spStartDetailAddress = carGoodsPreferences.getString("startDetailAddress", "");
		String spStartLantitude = carGoodsPreferences.getString(SAVE_NET_START_LANTITUDE, "");
		String spStartLongitude = carGoodsPreferences.getString(SAVE_NET_START_LONGITUDE, "");
		String spCarNumber = carGoodsPreferences.getString(SAVE_CAR_NUMBER, "");
		String spEndAddress = carGoodsPreferences.getString(SAVE_END_ADDRESS, "");
		String spEndDetailAddress = carGoodsPreferences.getString(SAVE_END_DETAIL_ADDRESS, "");
		String spEndLantitude = carGoodsPreferences.getString(SAVE_NET_END_LANTITUDE, "");
		String spEndLongitude = carGoodsPreferences.getString(SAVE_NET_END_LONGITUDE, "");
		String spContactName = carGoodsPreferences.getString(SAVE_CONTACT_NAME, "");
		String spPhoneNumber = carGoodsPreferences.getString(SAVE_PHONE_NUMBER, "");
		String spTime = carGoodsPreferences.getString(SAVE_TIME, "");
		String spValidDay = carGoodsPreferences.getString(SAVE_VALID_DAY, "");
		String spRemark = carGoodsPreferences.getString(SAVE_REMARK, "");
		String spIdleLoad = carGoodsPreferences.getString(SAVE_IDLE_LOAD, "");
		String spLightWeight = carGoodsPreferences.getString(SAVE_LIGHT_WEIGHT, "");
		String spAddEdMan = carGoodsPreferences.getString(SAVE_ADDED_MAN, "");
		String spAddEdTel = carGoodsPreferences.getString(SAVE_ADDED_TEL, "");
		String spBetweenAddress = carGoodsPreferences.getString(SAVE_BEWTEEN_ADDRESS, "");
		// Empty saved coordinates become 0.0; a non-numeric string would make parseDouble throw
		// NumberFormatException.
		double startLat = !"".equals(spStartLantitude) ? Double.parseDouble(spStartLantitude) : 0.0;
		double startLng = !"".equals(spStartLongitude) ? Double.parseDouble(spStartLongitude) : 0.0;
		// Region and detail are joined with a space, so two empty values give " ", which trims to
		// empty and leaves the located default in place.
		showStartAddress(spStartAddress + " " + spStartDetailAddress, spStartDetailAddress, startLat, startLng,
				false);
		double endLat = !"".equals(spEndLantitude) ? Double.parseDouble(spEndLantitude) : 0.0;
		double endLng = !"".equals(spEndLongitude) ? Double.parseDouble(spEndLongitude) : 0.0;
		AppLog.verbose("PublishCarSourceActivity", "endAddress:" + spEndAddress);
		showEndAddress(spEndAddress + " " + spEndDetailAddress, spEndDetailAddress, endLat, endLng, false);
		// These values come straight from the draft; onCreate later overwrites etDay with 30 and
		// tvTime with today.
		tvBetweenAddress.setText(spBetweenAddress);
		tvSelectCar.setText(spCarNumber);
		tvTime.setText(spTime);
		etDay.setText(spValidDay);
		etContactName.setText(spContactName);
		etPhone.setText(spPhoneNumber);
		etRemark.setText(spRemark);
		tvPhoneValue.setText(spAddEdTel);
		tvContactNameValue.setText(spAddEdMan);
		etLightWeight.setText(spLightWeight);
		etIdleLoad.setText(spIdleLoad);
	}

	/**
	 * method :获取当前情况，方便后面滚动屏幕.
	 */
	final int getVisibleTop() {
		// Returns the top edge of the window's visible display frame in pixels, that is the space
		// above the visible area, such as a shown status bar.
		Rect visibleRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
		return visibleRect.top;
	}

	// 获取物流端的一系列内容的数据
	final void initLogisticData() {
		new CarItemDetailTask(this, this).startTask();
	}

	/**
	 * method : 滚动屏幕的涵数
	 */
	public Runnable scrollToView(final View view) {
		// Wraps the scroll in a runnable so callers can post it to handler, as the publish and
		// "more" branches of onClick do.
		return new ScrollToViewRunnable2(this, view);
	}

	public void onComplete() {
		// Copies every form view into its String field, trimmed, so that cacheInput and the
		// publish checks read one snapshot. lightWeightNum and lightWeight hold the same text, and
		// currentState receives the start detail text.
		startAddress = tvArrStartAddress.getText().toString().trim();
		startDetailAddress = tvStartAddress.getText().toString().trim();
		betweenAddressText = tvBetweenAddress.getText().toString().trim();
		endDetailAddress = tvEndAddress.getText().toString().trim();
		endAddress = tvArrEndAddress.getText().toString().trim();

		carNumber = tvSelectCar.getText().toString().trim();

		contactName = etContactName.getText().toString().trim();
		etContactName.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		phoneNumber = etPhone.getText().toString().trim();

		addEdMan = tvContactNameValue.getText().toString().trim();
		addEdTel = tvPhoneValue.getText().toString().trim();

		idleLoad = etIdleLoad.getText().toString().trim();

		lightWeightNum = etLightWeight.getText().toString().trim();

		currentState = tvStartAddress.getText().toString().trim();

		time = tvTime.getText().toString().trim();
		lightWeight = etLightWeight.getText().toString().trim();
		validDay = etDay.getText().toString().trim();
		remark = etRemark.getText().toString().trim();

	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles five results: 110 for a contact, 111 for destination text, REQUEST_CAR for a
		// vehicle, and REQUEST_START and REQUEST_END for region picks. The last three expect
		// resultCode 1, and REQUEST_CAR also accepts CarDetailActivity.RESULT_CODE_SAVE.
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 110 && resultCode == RESULT_OK) {
			// ContactPicker fills the name and phone fields from the picked contact.
			contactHelper.fillContact(data, etContactName, etPhone, this);
		}		
		else if(requestCode == 111 && resultCode == RESULT_OK){
			// The destination row and the second-destination row both launch with 111, so either
			// result lands in tvArrEndAddress.
			String endAddress2 = data.getStringExtra("resultSecondaryAddressText");
			if(endAddress2 == null || "".equals(endAddress2)){
				secondaryAddressIds = "";
			}
			
			// An empty result puts back the destination placeholder string in large text.
			if((endAddress2 == null || "".equals(endAddress2))){
				tvArrEndAddress.setText(R.string.des_address);
				tvArrEndAddress.setTextColor(R.color.myattention_delete);
				tvArrEndAddress.setTextSize(18);
				tvCenterEndAddress.setVisibility(View.GONE);
				tvEndAddress.setVisibility(View.VISIBLE);
			}else{
				
				tvArrEndAddress.setText(endAddress2);
				AppLog.error("PublishCarSourceActivity", "address-------"+endAddress2);
				tvArrEndAddress.setTextSize(13);
				tvArrEndAddress.setTextColor(getResources().getColor(
						R.color.grey));
				tvCenterEndAddress.setVisibility(View.GONE);
				tvEndAddress.setVisibility(View.GONE);
				tvEndAddress.setText("");
			}
			
		}
		// 选择服务器数据返回的车辆处理
		if ((requestCode == REQUEST_CAR && resultCode == 1)
				|| (requestCode == REQUEST_CAR && resultCode == CarDetailActivity.RESULT_CODE_SAVE)) {
			// A chosen car clears the red error colour of the car labels and sets hasVehicle for
			// the tonnage check.
			hasVehicle = true;
			tvSelectCarLabel.setTextColor(Color.BLACK);
			tvDriverLabel.setTextColor(Color.BLACK);
			tvDriverNumberLabel.setTextColor(Color.BLACK);
			vehicleNumber = data.getStringExtra("carNumber");
			vehicleLoadName = data.getStringExtra("vehicleLoadName");
			vehicleLoad = data.getIntExtra("vehicleLoad", 0);
			vehicleStatus = data.getIntExtra("vehicleStatus", 0);
			vehicleLength = data.getStringExtra("vehicleLength");
			lightGoodsSquare = data.getStringExtra("lightGoodsSquare");
			linkManName = data.getStringExtra("linkMan");
			contactNumber = data.getStringExtra("contactNumber");

			if (!"".equals(logisticPreferences.getString(
					SAVE_VEHICLE_LENGTH, ""))) {
				vehicleLength = data.getStringExtra("vehicleLength");
			}
			// fillCarSource copies these values into the form and persists the vehicle figures.
			fillCarSource();
		}

		if (requestCode == REQUEST_START && resultCode == 1) {
			tvArrStartAddress.setTextColor(Color.BLACK);
			regionKey = data.getStringExtra("STARTKEY");
			// A blank detail becomes "" so that showStartAddress takes its no-detail branch;
			// STARTKEY "P C D" with no detail gives "P C D ", which trims to three pieces.
			String startDetailAddress = data.getStringExtra("detailAddress");
			startDetailAddress = ValidateUtil.isBlank(startDetailAddress) ? ""
					: startDetailAddress;
			AppLog.error("PublishCarSourceActivity", "detailAddress::::" + startDetailAddress);

			double lantitude = data.getDoubleExtra("Latitude", 0.0);
			double longitude = data.getDoubleExtra("Longitude", 0.0);
			// With isClicked true, a zero coordinate from the picker clears both stored start
			// coordinates.
			showStartAddress(regionKey + " " + startDetailAddress,
					startDetailAddress, lantitude, longitude, true);

		}
		if (requestCode == REQUEST_END && resultCode == 1) {
			regionKey = data.getStringExtra("ENDKEY");
			String endDetailAddress = data.getStringExtra("detailAddress");
			endDetailAddress = ValidateUtil.isBlank(endDetailAddress) ? ""
					: endDetailAddress;

			double lantitude = data.getDoubleExtra("Latitude", 0.0);
			double longitude = data.getDoubleExtra("Longitude", 0.0);
			if("".equals(endDetailAddress)){
				showEndAddress(regionKey + " " + endDetailAddress,
						endDetailAddress, lantitude, longitude, true);
			}else{
				tvArrEndAddress.setText("");
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// 关闭当前界面
		case R.id.btn_left: {
			// Leaving by the header button saves the draft unless the screen is republishing; the
			// hardware back key in onKeyDown does the same.
			if (!isAgainPublish) {
				onComplete();
				cacheInput();
			}
			finish();
		}
			break;
		// 日期选择dialog确认修改按钮点击事件
		case R.id.numberConfirm: {
			tvTimeLabel.setTextColor(Color.BLACK);
			tvTimeLabel1.setTextColor(Color.BLACK);
			// The dialog title holds the year-month-day shown in the date dialog.
			selectedDate = dateDialogTitle.getText().toString().trim();
			tvTime.setText(selectedDate);
			dateDialog.dismiss();
		}
			break;
		// 日期选择dialog消失
		case R.id.numberCancel: {
			dateDialog.dismiss();
		}
			break;

		// 目的地选择dialog确认按钮点击事件
		case R.id.destConfirm: {
			endCity = endCityPicker.getSelectedText();
			tvEndCity.setText(endCity);
			endCityDialog.dismiss();
		}
			break;
		// 目的地选择
		case R.id.destCancel: {
			endCityDialog.dismiss();
		}
			break;

		// 关闭当前界面
		case R.id.btn_left_ll: {
			if (!isAgainPublish) {
				onComplete();
				cacheInput();
			}
			finish();
		}
			break;
		// 分别发货起始地选择
		case R.id.selectStartAddressLL: {

			// Passes the current start region and detail so the picker can open prefilled; its
			// result returns as REQUEST_START.
			String startDetailAddressCarGoods = tvStartAddress.getText().toString()
					.trim();// 获取地址信息
			String sharePerferenceArrStartAddress = tvArrStartAddress.getText()
					.toString().trim();// 展示地址信息。

			Intent intent1 = new Intent(this, AddDetailAddressActivity.class);
			intent1.putExtra("currentState", "STARTSTATE");
			intent1.putExtra(SAVE_START_ADDRESS,
					sharePerferenceArrStartAddress);
			intent1.putExtra("startDetailAddress",
					startDetailAddressCarGoods);
			startActivityForResult(intent1, REQUEST_START);
			break;
		}
		// 目的地
		case R.id.selectEndAddressLL:
			String endCityText = tvArrEndAddress.getText().toString().trim();

			Intent desIntent = new Intent(this, AddressActivity.class);
			desIntent.putExtra("cityNecessary", true);
			desIntent.putExtra("countyNecessary", false);
			desIntent.putExtra("netCommonAddress", true);
			desIntent.putExtra("isSecondaryDestination", true);
			// The 目的地 placeholder is sent as an empty address, so the picker receives no previous
			// text.
			if (endCityText != null && !"目的地".equals(endCityText)) {
				desIntent.putExtra("secondaryAddressText", endCityText);
			} else {
				
				desIntent.putExtra("secondaryAddressText", "");
			}
			AppLog.verbose("PublishCarSourceActivity", "content:"+endCityText);
			startActivityForResult(desIntent, 111);
			break;
			
		// 第二目的地
		case R.id.carSourceSecondEndAddressLL:
			Intent desIntent2 = new Intent(this, AddressActivity.class);
			desIntent2.putExtra("cityNecessary", true);
			desIntent2.putExtra("countyNecessary", false);
			desIntent2.putExtra("netCommonAddress", true);
			desIntent2.putExtra("isSecondaryDestination", true);
			desIntent2.putExtra("secondaryAddressText", tvBetweenAddress.getText()
					.toString().trim());
			// secondaryAddressIds goes along as oftenCityIds; onActivityResult resets it to ""
			// when this picker returns no text.
			desIntent2.putExtra("oftenCityIds", secondaryAddressIds);
			startActivityForResult(desIntent2, 111);

			break;

		case R.id.carSourceSelectCarLL:
			// Saves the addresses, coordinates and second destination to the draft before the car
			// list opens; the chosen car comes back as REQUEST_CAR.
			startAddress = tvArrStartAddress.getText().toString().trim();
			startDetailAddress = tvStartAddress.getText().toString().trim();
			endDetailAddress = tvEndAddress.getText().toString().trim();
			endAddress = tvArrEndAddress.getText().toString().trim();
			betweenAddressText = tvBetweenAddress.getText().toString().trim();

			carDateEditor.putString(SAVE_START_ADDRESS, startAddress);
			carDateEditor.putString("startDetailAddress",
					startDetailAddress);
			carDateEditor.putString(SAVE_END_ADDRESS, endAddress);
			carDateEditor.putString(SAVE_NET_START_LANTITUDE,
					String.valueOf(startLatitude2));
			carDateEditor.putString(SAVE_NET_START_LONGITUDE,
					String.valueOf(startLongitude2));
			carDateEditor.putString(SAVE_NET_END_LANTITUDE,
					String.valueOf(endLatitude2));
			carDateEditor.putString(SAVE_NET_END_LONGITUDE,
					String.valueOf(endLongitude2));

			carDateEditor.putString(SAVE_END_DETAIL_ADDRESS,
					endDetailAddress);
			carDateEditor.putString(SAVE_BEWTEEN_ADDRESS, betweenAddressText);
			carDateEditor.commit();
			AppLog.error("PublishCarSourceActivity", "netStartLantitude:" + startLatitude2
					+ ",netStartLongitude:" + startLongitude2);
			AppLog.error(
					"PublishCarSourceActivity",
					"startLantitude:"
							+ carGoodsPreferences.getString(
									SAVE_NET_START_LANTITUDE, "")
							+ ",startLongitude:"
							+ carGoodsPreferences.getString(
									SAVE_NET_START_LONGITUDE, ""));
			AppLog.error("PublishCarSourceActivity", "startAddress:::endAddress" + startAddress + "___"
					+ endAddress);
			Intent intentCar = new Intent(this, MyCarActivity.class);
			intentCar.putExtra("selectCar", true);
			intentCar.putExtra("isFromPubCarSource", true);
			intentCar.putExtra("isIdentification", true);
			startActivityForResult(intentCar, REQUEST_CAR);
			break;

		case R.id.publishCarSourceContactNameImgIV:
			Intent contactIntent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			// Opens the system contacts picker; the chosen contact returns with code 110.
			startActivityForResult(contactIntent, 110);

			break;

		case R.id.carSourceTimeLL:
			// A new bottom dialog is built on every tap, and initNumberPicker recomputes its
			// bounds from today and tvTime.
			dateDialog = PickerDialogs.showBottomDialog(this,
					R.layout.number_pick_dialog);
			initNumberPicker(dateDialog);
			break;
		// 收起按钮
		case R.id.carSourceShirnkBT:
			// Collapse hides the optional rows that carSourceMoreBT shows and makes the More
			// button visible again.
			llMore.setVisibility(View.VISIBLE);
			carView2.setVisibility(View.GONE);
			carView4.setVisibility(View.GONE);
			carView9.setVisibility(View.GONE);
			carView10.setVisibility(View.GONE);
			carView3.setVisibility(View.GONE);
			carView11.setVisibility(View.GONE);
			llContactName.setVisibility(View.GONE);
			llPhoneNumber.setVisibility(View.GONE);
			llDay.setVisibility(View.GONE);
			llShrinkArea.setVisibility(View.GONE);
			llRemarks.setVisibility(View.GONE);
			llTrail.setVisibility(View.GONE);
			llWeight.setVisibility(View.GONE);
			break;
		// 增加天数
		case R.id.carSourceAddIB:
			// Empty text counts as 1 before the increment, so an empty field becomes 2 and "30"
			// becomes 31.
			String proofTerm = etDay.getText().toString().trim();
			if ("".equals(proofTerm)) {
				dayCount = 1;
			} else {
				dayCount = Integer.parseInt(proofTerm);
			}
			dayCount++;
			etDay.setText(dayCount + "");
			break;
		// 减少天数
		case R.id.carSourceReduceIB:
			// A value above 1 drops by one, so "30" gives 29; "1" stays 1 and an empty field
			// becomes 1.
			String proofTerms = etDay.getText().toString().trim();
			if ("".equals(proofTerms)) {
				dayCount = 1;
			} else {
				dayCount = Integer.parseInt(proofTerms);
				if (dayCount > 1) {
					dayCount--;
				} else {
					etDay.setText("1");
				}
			}
			etDay.setText(String.valueOf(dayCount));
			break;
		// 发布车源
		case R.id.carSourcePublishBT:
			// Records a StatService event for each publish tap.
			StatService.onEvent(this, "PublishCarSource",
					getString(R.string.publish_car_source), 1);
			// errorView keeps only the first failing field in check order: start, destination,
			// car, contact, phone, time, tonnage, volume, validity. Every failing label still
			// turns red, and the screen scrolls to the first one.
			TextView errorView = null;
			onComplete();
			// The date is widened to a timestamp: "Y-3-15" becomes "Y-03-15 00:00:00", a two-digit
			// month is kept as typed, and the day is never padded.
			formattedTime = tvTime.getText().toString().trim();
	

			if (!ValidateUtil.isBlank(formattedTime)) {
				if (formattedTime.split("-")[1].length() == 1) {
					formattedTime = formattedTime.split("-")[0] + "-0"
							+ formattedTime.split("-")[1] + "-"
							+ formattedTime.split("-")[2] + " " + "00:00:00";
				} else {
					formattedTime = tvTime.getText().toString().trim() + " "
							+ "00:00:00";
				}
			}

			// The placeholder texts 始发地 and 目的地 mean that no address has been chosen.
			if (startAddress.contains("始发地")) {
				if (errorView == null) {
					errorView = tvArrStartAddress;
				}
				tvArrStartAddress.setTextColor(Color.RED);
			}

			if (endAddress.contains("目的地")) {
				if (errorView == null) {
					errorView = tvArrEndAddress;
				}
				tvArrEndAddress.setTextColor(Color.RED);
			}

			// 车牌号不能为空
			if (TextUtils.isEmpty(carNumber)) {
				if (errorView == null) {
					errorView = tvSelectCarLabel;
				}
				tvSelectCarLabel.setTextColor(Color.RED);
				tvDriverNumberLabel.setTextColor(Color.RED);
				tvDriverLabel.setTextColor(Color.RED);
			}

			if (TextUtils.isEmpty(contactName)) {
				if (errorView == null) {
					errorView = tvContactNameLabel;
				}
				tvContactNameLabel.setTextColor(Color.RED);

			} 
		
				// Illegal characters in the contact name stop the publish at once with a toast,
				// before the scroll and the incomplete-data toast.
				if (ValidateUtil.hasIllegalChars(contactName)) {
					AppUtil2.showToast("请输入正确的联系人！", this);
					return;
				}
			

			if (TextUtils.isEmpty(phoneNumber)
					&& phoneNumber.length() != 11) {

				if (errorView == null) {
					errorView = tvPhoneLabel;
				}
				tvPhoneLabel.setTextColor(Color.RED);
			}

			if (TextUtils.isEmpty(time)) {
				if (errorView == null) {
					errorView = tvTimeLabel;
				}
				tvTimeLabel.setTextColor(Color.RED);
				tvTimeLabel1.setTextColor(Color.RED);
			}
			if (TextUtils.isEmpty(idleLoad)) {
				Toast.makeText(getApplicationContext(), "吨位不能为空！", 0).show();
				if (errorView == null) {
					errorView = tvIdleLoadLabel;
				}
				tvIdleLoadLabel.setTextColor(Color.RED);
			} else if (hasVehicle == true && idleLoadParts != null
					&& "".equals(idleLoadParts)) {
				if (!"".equals(idleLoad)
						&& Integer.parseInt(idleLoad) > Integer
								.parseInt(idleLoadParts[0])) {
					Toast.makeText(getApplicationContext(), "剩余吨位不能大于车辆载重吨位！",
							0).show();
				}

			}

			if (TextUtils.isEmpty(lightWeightNum)) {
				if (errorView == null) {
					errorView = tvLightWeightLabel;
				}
				tvLightWeightLabel.setTextColor(Color.RED);
			}
			if (selectMode == 1 && selectedCar != null)
				lightGoodsSquare = selectedCar.getLightGoodsSquare();

			// The remaining volume is checked against the lightGoodsSquare limit saved in
			// logisticPreferences, and the check is skipped when no limit is saved; text that is
			// not a number makes parseInt throw.
			if ((!"".equals(lightWeightNum))
					&& (!"".equals(PublishCarSourceActivity.logisticPreferences.getString(
							PublishCarSourceActivity.SAVE_LIGHT_GOODS_SQUARE, "")))
					&& (Integer.parseInt(lightWeightNum) > Integer
							.parseInt(PublishCarSourceActivity.logisticPreferences.getString(
									PublishCarSourceActivity.SAVE_LIGHT_GOODS_SQUARE,
									""))))
				{
				Toast.makeText(getApplicationContext(), "请输入正确的剩余方数", 0).show();
				if (errorView == null) {
					errorView = tvLightWeightLabel;
				}
				tvLightWeightLabel.setTextColor(Color.RED);
			}
			// Empty or negative validity days count as an error, while 0 passes.
			if ("".equals(validDay) || (Integer.parseInt(validDay) < 0)) {
				if (errorView == null) {
					errorView = tvHoldInfoLabel;
				}
				tvHoldInfoLabel.setTextColor(Color.RED);
			}

			// On any error the view scrolls to the first failing field on the next handler turn,
			// and publishing stops without saving the draft.
			if (errorView != null) {
				handler.post(scrollToView(errorView));
				AppUtil2.showToast(
						R.string.publish_carInfo_data_incomplete,
						getApplicationContext());
				return;
			} else if (!hasStartLocation) {
				if (!"".equals(SysStaticDataService.regionName)) {
					startProvinceIndex = locationHelper
							.getProvinceId(startProvinceParts[0]);
					startCityIndex = locationHelper.getCityId(
							SysStaticDataService.provinceName,
							String.valueOf(startProvinceIndex));
					startDistrictIndex = locationHelper.getDistrictId(
							SysStaticDataService.regionName,
							String.valueOf(startCityIndex));
					AppLog.error("PublishCarSourceActivity", startProvinceIndex + "---"
							+ startCityIndex + "---" + startDistrictIndex);
				}
			} else if (startAddressParts.length >= 3) {
				// With a chosen start, three or more pieces resolve province, city and district,
				// while two pieces leave startDistrictIndex as it was.
				startProvinceIndex = locationHelper
						.getProvinceId(startAddressParts[0]);
				startCityIndex = locationHelper.getCityId(
						startAddressParts[1],
						String.valueOf(startProvinceIndex));
				startDistrictIndex = locationHelper.getDistrictId(
						startAddressParts[2], String.valueOf(startCityIndex));
			} else if (startAddressParts.length == 2) {
				startProvinceIndex = locationHelper
						.getProvinceId(startAddressParts[0]);
				startCityIndex = locationHelper.getCityId(
						startAddressParts[1],
						String.valueOf(startProvinceIndex));
			}
			// Offers passed in from my car sources or orders resolve both ends again from the
			// displayed region text, overriding the start ids found above; two pieces mean no
			// district (-1).
			if (isFromMyCarSource || isFromMyOrder) {
				String endAddressText = tvArrEndAddress.getText().toString().trim();
				String[] startParts = tvArrStartAddress.getText().toString()
						.trim().split(" ");
				String[] endParts = endAddressText.split(" ");

				if (startParts.length == 2) {
					startProvinceIndex = locationHelper
							.getProvinceId(startParts[0]);
					startCityIndex = locationHelper.getCityId(
							startParts[1],
							String.valueOf(startProvinceIndex));
					startDistrictIndex = -1;
				} else if (startParts.length == 3) {
					startProvinceIndex = locationHelper
							.getProvinceId(startParts[0]);
					startCityIndex = locationHelper.getCityId(
							startParts[1],
							String.valueOf(startProvinceIndex));
					startDistrictIndex = locationHelper.getDistrictId(
							startParts[2],
							String.valueOf(startCityIndex));
				}

				if (endParts.length == 2) {
					endProvinceIndex = locationHelper
							.getProvinceId(endParts[0]);
					endCityIndex = locationHelper.getCityId(endParts[1],
							String.valueOf(endProvinceIndex));
					endDistrictIndex = -1;
				} else if (endParts.length != 1) {
					endProvinceIndex = locationHelper
							.getProvinceId(endParts[0]);
					endCityIndex = locationHelper.getCityId(endParts[1],
							String.valueOf(endProvinceIndex));
					endDistrictIndex = locationHelper.getDistrictId(
							endParts[2], String.valueOf(endCityIndex));
				}

			}

			// The draft is saved before sending, so the input stays stored whatever the task's
			// outcome.
			cacheInput();

			progressDialog = ProgressDialog.show(this, null,
					"正在发布...");

			// Cancelable, so the user can dismiss the dialog while the task runs.
			progressDialog.setCancelable(true);
			submitCarRequestForCarGoods();

			break;
		// 展示更多选项
		case R.id.carSourceMoreBT:
			
			// Shows the optional rows, hides the More button and scrolls down to the remarks
			// field.
			carView2.setVisibility(View.VISIBLE);
			carView4.setVisibility(View.VISIBLE);
			carView9.setVisibility(View.VISIBLE);
			carView10.setVisibility(View.VISIBLE);
			carView3.setVisibility(View.VISIBLE);
			carView11.setVisibility(View.VISIBLE);
			llDay.setVisibility(View.VISIBLE);
			llShrinkArea.setVisibility(View.VISIBLE);
			llRemarks.setVisibility(View.VISIBLE);

			llMore.setVisibility(View.GONE);
			llContactName.setVisibility(View.VISIBLE);
			llPhoneNumber.setVisibility(View.VISIBLE);
			
			llTrail.setVisibility(View.VISIBLE);
			llWeight.setVisibility(View.VISIBLE);
			handler.post(scrollToView(etRemark));
			break;

		case R.id.btn_right:
			boolean isTest = "www.app.example".contains("203.0.113.10");
			String path = isTest ? "http://203.0.113.10:84/app/help_publish_trucks.html"
					: "http://www.logistics.example/app/help_publish_trucks.html";
			// Opens the publish help page in AdDetailBridge's detail view titled 帮助提示.
			AdDetailBridge bridge = new AdDetailBridge(this);
			bridge.showAdDetailView(path, "帮助提示");
			break;
		// 关闭始发地选择框
		case R.id.cancel:

			startCityDialog.dismiss();
			break;
		// 确认始发地选择
		case R.id.confirm:
			String startCityText = startCityPicker.getSelectedText();
			tvStartCity.setText(startCityText);
			startCityDialog.dismiss();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_car_source_new);
		// 各种初始化
		monthDayCounts = new HashMap<Integer, Integer>();
		locationHelper = new AddressIdResolver(this);
		today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		todayParts = today.split("-");
		monthDayCounts.put(0, Integer.parseInt(todayParts[1]));
		monthDayCounts.put(1, Integer.parseInt(todayParts[1]) % 12 + 1);
		// The editor must exist before bindViews, restoreSpChanged or any save runs.
		carDateEditor = carGoodsPreferences.edit();
		regionDataManager = CityDataDao.getInstance(this);
		// Region name-to-id maps read by restoreSpChanged.
		provinceCodeMap = regionDataManager
				.getNameToIdMap("SYS_PROVINCE");

		cityCodeMap = regionDataManager.getNameToIdMap(
				"SYS_CITY");
		districtCodeMap = regionDataManager
				.getNameToIdMap("SYS_DISTRICT");
		setHeader(0, this, "发特价车", 0, null);

		// Vehicle dictionary maps read by restoreSpChanged.
		dictionaryManager = ConfigStore.getInstance(this);
		// bindViews fills the form from the draft; the two lines below then reset the validity to
		// 30 days and the date to today.
		bindViews();
		getOftenCity();
		etDay.setText("30");
		tvTime.setText(today);
		intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			isAgainPublish = intentExtras
					.getBoolean(SAVE_INTENT_BUNDLE_isAgainPublish);
			carSourceId = intentExtras
					.getString(SAVE_INTENT_BUNDLE_CarSourceId);
			isVerified = intentExtras
					.getBoolean(SAVE_INTENT_BUNDLE_isTrue);
			isComeFromCarDetail = intentExtras
					.getBoolean(SAVE_INTENT_BUNDLE_isComfromCarDetail);
			isSelectState = intentExtras
					.getBoolean(SAVE_INTENT_BUNDLE_isSelectState);
			// A car chosen on a car detail screen arrives as extras with the same names as the
			// REQUEST_CAR result and is applied the same way.
			if (isComeFromCarDetail && isSelectState) {
				hasVehicle = true;
				tvSelectCarLabel.setTextColor(Color.BLACK);
				tvDriverLabel.setTextColor(Color.BLACK);
				tvDriverNumberLabel.setTextColor(Color.BLACK);
				vehicleNumber = intentExtras.getString("carNumber");
				vehicleLoadName = intentExtras.getString("vehicleLoadName");
				vehicleLoad = intentExtras.getInt("vehicleLoad", 0);
				vehicleStatus = intentExtras.getInt("vehicleStatus", 0);
				lightGoodsSquare = intentExtras.getString("lightGoodsSquare");
				linkManName = intentExtras.getString("linkMan");
				contactNumber = intentExtras.getString("contactNumber");
				vehicleLength = intentExtras.getString("vehicleLength");

				if (!"".equals(logisticPreferences.getString(
						SAVE_VEHICLE_LENGTH, ""))) {
					vehicleLength = intentExtras.getString("vehicleLength");
				}

				fillCarSource();
			}

		}

		// isTrue in the Intent triggers the offer restore, which runs after the car-detail
		// overlay, so any value it sets replaces that overlay's value.
		if (isVerified) {
			restoreSpChanged();
		}

		// The watchers are attached after every programmatic fill above.
		watchEditIsChange(etContactName);
		watchEditIsChange(etPhone);
		watchEditIsChange(etDay);
		watchEditIsChange(etIdleLoad);
		watchEditIsChange(etLightWeight);
		getCar();
		// Republishing starts loading the existing offer only after the form setup is done.
		if (isAgainPublish == true) {
			loadStart();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The first press of back (no auto-repeat) saves the draft unless republishing and then
		// finishes; other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!isAgainPublish) {
				onComplete();
				cacheInput();
			}
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
