package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.bean.AgainPublishContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.AddCarLengthPicker;
import com.zx.traveler.view.address.AddCarStatusPicker;
import com.zx.traveler.view.address.MyGoodsTypePick;
import com.zx.traveler.view.address.OnPickListener;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;
import com.zx.traveler.view.address.picker.PayWayPicker;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布货源: from, to, goods name and type, weight or volume, the truck wanted, loading date, price,
 * contacts, receiver and a photo. A new publication keeps its draft in goodsPreferences when the
 * screen is left; "isAgainPublish" + "goodsId" loads an earlier goods (LoadPublishGoodsSourceTask)
 * and publishes it again (PublishGoodsTask, 50060); "isSelectGoods" + "carSourceId" sends the goods
 * straight to that truck source as an order (PublishGoodsSourceTask, 140012).
 */
public class PublishGoodsSourceActivity extends BaseActivity implements OnPickListener {

	/** The picked photo, kept while the screen is reopened; dropped once the goods is published. */
	static Map<String, Bitmap> imageCache = new HashMap<String, Bitmap>();

	private static final int REQUEST_START = 100, REQUEST_END = 200, REQUEST_RECEIVER = 110,
			REQUEST_CAMERA = 301, REQUEST_GALLERY = 302;

	// 地址
	TextView startCityText, startDistrictText, startDetailText;
	TextView endCityText, finalDistrictText2, endDetailText;
	// 货物
	TextView goodsTypeText, carLengthText, carTypeText, goodsDateText, payWayText;
	TextView goodsNameFlagText, contactFlagText, phoneFlagText;
	private TextView goodsTypeFlagText, weightFlagText, dateFlagText, startFlagText, endFlagText;
	private TextView weightModeText, fangModeText, bidYesText, bidNoText, safeYesText, safeNoText;
	EditText goodsNameEdit, weightEdit, transportMoneyEdit, contactNameEdit, contactPhoneEdit;
	EditText receiveNameEdit, receivePhoneEdit, receivePhone2Edit, dayEdit, remarkEdit;
	private EditText validDayEdit;
	private CheckBox noticeCheck;
	ImageView goodsPhoto;
	Button submitButton;
	ScrollView scrollView;
	ProgressDialog progressDialog;
	/** Created on the main thread: posted scrolls run on the UI thread. */
	final Handler mainHandler = new Handler();
	SharedPreferences.Editor prefsEditor;

	// 日期选择
	NumberPicker mnp, dnp;
	TextView dateTitleText;
	String[] todayParts;
	/** Picker index 0 and 1 to the current and next month numbers. */
	Map<Integer, Integer> monthDays;
	private final String[] monthNames = { "当月", "下月" };
	private BaseDialog dateDialog, goodsTypeDialog, carTypeDialog, carLengthDialog, payWayDialog;
	private PayWayPicker payWayPicker;
	/** 1 goods type, 2 truck type, 3 truck length: which picker onPicked answers. */
	private int pickerMode;

	// 发布参数
	boolean isAgainPublish, isSelectGoods, weightMode = true, bidFlagOn;
	String goodsId = "", carSourceId = "";
	AgainPublishContentBean againPublishBean;
	double startLatitude, startLongitude, endLatitude, endLongitude;
	int startRegionCode, startCityCode, startDistrictCode = -1;
	int endRegionCode, endCityCode, endDistrictCode = -1;
	String startDetailAddress = "", endDetailAddressText = "";
	String goodsName, goodsTypeCode, goodsWeight, carTypeCodeValue = "0", goodsTypeCodeText = "0";
	String payWayCode = "", transportMoney, effectiveDays, destinationTime = "", goodsDateTime;
	String contactName, contactPhone, receiveName, receivePhone, morePhone, transportTime, goodsFlagsText;
	String safeFlag = "0", bidFlag = "0", noticeValue = "0";
	/** The flow id of the uploaded photo ("" while none is uploaded). */
	String photoPath = "";
	private File photoFile;
	private String capturePath;
	private ConfigStore dictionary;
	private AddressIdResolver addressResolver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_goods_source);
		setHeader(0, this, getString(R.string.publish_goods_source), 0, null);
		dictionary = ConfigStore.getInstance(this);
		addressResolver = new AddressIdResolver(this);
		prefsEditor = goodsPreferences.edit();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		todayParts = today.split("-");
		monthDays = new HashMap<Integer, Integer>();
		monthDays.put(0, Integer.parseInt(todayParts[1]));
		monthDays.put(1, Integer.parseInt(todayParts[1]) % 12 + 1);
		bindViews();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isAgainPublish = extras.getBoolean("isAgainPublish");
			isSelectGoods = extras.getBoolean("isSelectGoods");
			if (extras.getString("goodsId") != null) {
				goodsId = extras.getString("goodsId");
			}
			if (extras.getString("carSourceId") != null) {
				carSourceId = extras.getString("carSourceId");
			}
		}
		if (isAgainPublish) {
			new LoadPublishGoodsSourceTask(this, this).startTask();
		} else {
			restoreDraft();
		}
		watch(goodsNameEdit);
		watch(weightEdit);
		watch(contactNameEdit);
		watch(contactPhoneEdit);
	}

	private void watch(EditText edit) {
		edit.addTextChangedListener(new GoodsSourceTextWatcher(this, edit));
	}

	private void bindViews() {
		scrollView = (ScrollView) findViewById(R.id.goodsSourceScrollView);
		startFlagText = (TextView) findViewById(R.id.goodsSourceStartFlagTV);
		startCityText = (TextView) findViewById(R.id.goodsSourceStartCityTV);
		startDistrictText = (TextView) findViewById(R.id.goodsSourceStartHintTV);
		startDetailText = (TextView) findViewById(R.id.goodsSourceStartDetailTV);
		endFlagText = (TextView) findViewById(R.id.goodsSourceEndFlagTV);
		endCityText = (TextView) findViewById(R.id.goodsSourceEndCityTV);
		finalDistrictText2 = (TextView) findViewById(R.id.goodsSourceEndHintTV);
		endDetailText = (TextView) findViewById(R.id.goodsSourceEndDetailTV);
		goodsNameFlagText = (TextView) findViewById(R.id.goodsSourceGoodsNameFlagTV);
		goodsNameEdit = (EditText) findViewById(R.id.goodsSourceGoodsNameET);
		goodsTypeFlagText = (TextView) findViewById(R.id.goodsSourceGoodsTypeFlagTV);
		goodsTypeText = (TextView) findViewById(R.id.goodsSourceGoodsTypeTV);
		weightFlagText = (TextView) findViewById(R.id.goodsSourceWeightFlagTV);
		weightEdit = (EditText) findViewById(R.id.selectGoodsWeightOrFangET);
		weightModeText = (TextView) findViewById(R.id.goodsSourceWeightModeTV);
		fangModeText = (TextView) findViewById(R.id.goodsSourceFangModeTV);
		carLengthText = (TextView) findViewById(R.id.goodsSourceCarLengthTV);
		carTypeText = (TextView) findViewById(R.id.goodsSourceCarTypeTV);
		dateFlagText = (TextView) findViewById(R.id.goodsSourceDateFlagTV);
		goodsDateText = (TextView) findViewById(R.id.goodsSourceDateTV);
		dayEdit = (EditText) findViewById(R.id.goodsSourceDayET);
		validDayEdit = (EditText) findViewById(R.id.goodsSourceValidDayET);
		transportMoneyEdit = (EditText) findViewById(R.id.goodsSourcePriceET);
		payWayText = (TextView) findViewById(R.id.goodsSourcePayWayTV);
		bidYesText = (TextView) findViewById(R.id.goodsSourceBidYesTV);
		bidNoText = (TextView) findViewById(R.id.goodsSourceBidNoTV);
		safeYesText = (TextView) findViewById(R.id.goodsSourceSafeYesTV);
		safeNoText = (TextView) findViewById(R.id.goodsSourceSafeNoTV);
		contactFlagText = (TextView) findViewById(R.id.goodsSourceContactNameFlagTV);
		contactNameEdit = (EditText) findViewById(R.id.goodsSourceContactNameET);
		phoneFlagText = (TextView) findViewById(R.id.goodsSourcePhoneNumberFlagTV);
		contactPhoneEdit = (EditText) findViewById(R.id.goodsSourcePhoneNumberET);
		receiveNameEdit = (EditText) findViewById(R.id.goodsSourceReceiveNameET);
		receivePhoneEdit = (EditText) findViewById(R.id.goodsSourceReceivePhoneET);
		receivePhone2Edit = (EditText) findViewById(R.id.goodsSourceReceivePhone2ET);
		noticeCheck = (CheckBox) findViewById(R.id.goodsSourceNoticeCB);
		goodsPhoto = (ImageView) findViewById(R.id.goodsSourcePhotoIV);
		remarkEdit = (EditText) findViewById(R.id.goodsSourceRemarkET);
		submitButton = (Button) findViewById(R.id.goodsSourcePublishBT);
		int[] clickable = { R.id.goodsSourceStartLL, R.id.goodsSourceEndLL, R.id.goodsSourceGoodsTypeLL,
				R.id.goodsSourceCarLengthLL, R.id.goodsSourceCarTypeLL, R.id.goodsSourceDateLL,
				R.id.goodsSourcePayWayLL, R.id.goodsSourceWeightModeTV, R.id.goodsSourceFangModeTV,
				R.id.goodsSourceBidYesTV, R.id.goodsSourceBidNoTV, R.id.goodsSourceSafeYesTV,
				R.id.goodsSourceSafeNoTV, R.id.goodsSourceReceivePickIV, R.id.goodsSourcePhotoIV,
				R.id.goodsSourcePublishBT };
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
		if (isSelectGoods) {
			submitButton.setText(R.string.place_goods_order);
		}
		selectWeightMode();
		selectBidNo();
		selectSafeNo();
		dayEdit.setText("1");
		validDayEdit.setText("3");
		java.util.List<String> payWays = dictionary.getNames("PAY_WAY");
		if (!payWays.isEmpty()) {
			payWayText.setText(payWays.get(0));
		}
	}

	// 重量/体积
	void selectWeightMode() {
		weightMode = true;
		weightModeText.setTextColor(getResources().getColor(R.color.orange));
		fangModeText.setTextColor(getResources().getColor(R.color.grey));
	}

	void selectFangMode() {
		weightMode = false;
		fangModeText.setTextColor(getResources().getColor(R.color.orange));
		weightModeText.setTextColor(getResources().getColor(R.color.grey));
	}

	// 是否竞价
	void selectBidYes() {
		bidFlagOn = true;
		bidFlag = "1";
		bidYesText.setTextColor(getResources().getColor(R.color.orange));
		bidNoText.setTextColor(getResources().getColor(R.color.grey));
	}

	void selectBidNo() {
		bidFlagOn = false;
		bidFlag = "0";
		bidNoText.setTextColor(getResources().getColor(R.color.orange));
		bidYesText.setTextColor(getResources().getColor(R.color.grey));
	}

	// 是否投保
	void selectSafeYes() {
		safeFlag = "1";
		safeYesText.setTextColor(getResources().getColor(R.color.orange));
		safeNoText.setTextColor(getResources().getColor(R.color.grey));
	}

	void selectSafeNo() {
		safeFlag = "0";
		safeNoText.setTextColor(getResources().getColor(R.color.orange));
		safeYesText.setTextColor(getResources().getColor(R.color.grey));
	}

	/**
	 * Shows a chosen address: the region line ("省 市 [区]"), the detail line below it when there is
	 * one, and hides the placeholder hint.
	 */
	private void showAddress(TextView cityText, TextView hintText, TextView detailText, String region,
			String detail) {
		if (ValidateUtil.isBlank(region)) {
			return;
		}
		cityText.setText(region.trim());
		cityText.setTextSize(13F);
		cityText.setTextColor(getResources().getColor(R.color.grey));
		hintText.setVisibility(View.GONE);
		detailText.setText(detail == null ? "" : detail);
		detailText.setVisibility(ValidateUtil.isBlank(detail) ? View.GONE : View.VISIBLE);
	}

	// 草稿
	private void restoreDraft() {
		showAddress(startCityText, startDistrictText, startDetailText, goodsPreferences.getString("startAddress", ""),
				goodsPreferences.getString("startDetailAddress", ""));
		showAddress(endCityText, finalDistrictText2, endDetailText, goodsPreferences.getString("endAddress", ""),
				goodsPreferences.getString("endDetailAddress", ""));
		startLatitude = parseDouble(goodsPreferences.getString("startLatitude", ""));
		startLongitude = parseDouble(goodsPreferences.getString("startLongitude", ""));
		endLatitude = parseDouble(goodsPreferences.getString("endLatitude", ""));
		endLongitude = parseDouble(goodsPreferences.getString("endLongitude", ""));
		goodsNameEdit.setText(goodsPreferences.getString("goodsName", ""));
		String type = goodsPreferences.getString("goodsType", "");
		if (!"".equals(type)) {
			goodsTypeText.setText(type);
		}
		weightEdit.setText(goodsPreferences.getString("goodsWeight", ""));
		if (!goodsPreferences.getBoolean("weightMode", true)) {
			selectFangMode();
		}
		contactNameEdit.setText(goodsPreferences.getString("contactName", AppConfig.userName));
		contactPhoneEdit.setText(goodsPreferences.getString("contactPhone", AppConfig.userPhone));
		receiveNameEdit.setText(goodsPreferences.getString("receiveName", ""));
		receivePhoneEdit.setText(goodsPreferences.getString("receivePhone", ""));
		Bitmap bitmap = imageCache.get("carSourceBitMap");
		if (bitmap != null) {
			goodsPhoto.setImageBitmap(bitmap);
			photoPath = goodsPreferences.getString("goodsPicture", "");
		}
	}

	private void cacheInput() {
		prefsEditor.putString("startAddress", addressOf(startCityText));
		prefsEditor.putString("startDetailAddress", startDetailText.getText().toString().trim());
		prefsEditor.putString("endAddress", addressOf(endCityText));
		prefsEditor.putString("endDetailAddress", endDetailText.getText().toString().trim());
		prefsEditor.putString("startLatitude", String.valueOf(startLatitude));
		prefsEditor.putString("startLongitude", String.valueOf(startLongitude));
		prefsEditor.putString("endLatitude", String.valueOf(endLatitude));
		prefsEditor.putString("endLongitude", String.valueOf(endLongitude));
		prefsEditor.putString("goodsName", goodsNameEdit.getText().toString().trim());
		prefsEditor.putString("goodsType", goodsTypeCode == null ? "" : goodsTypeText.getText().toString());
		prefsEditor.putString("goodsWeight", weightEdit.getText().toString().trim());
		prefsEditor.putBoolean("weightMode", weightMode);
		prefsEditor.putString("contactName", contactNameEdit.getText().toString().trim());
		prefsEditor.putString("contactPhone", contactPhoneEdit.getText().toString().trim());
		prefsEditor.putString("receiveName", receiveNameEdit.getText().toString().trim());
		prefsEditor.putString("receivePhone", receivePhoneEdit.getText().toString().trim());
		prefsEditor.putString("goodsPicture", photoPath);
		prefsEditor.commit();
	}

	/** The region line, "" while it still shows its placeholder. */
	private String addressOf(TextView cityText) {
		String text = cityText.getText().toString().trim();
		return text.contains("始发地") || text.contains("目的地") ? "" : text;
	}

	private static double parseDouble(String value) {
		try {
			return "".equals(value) ? 0.0 : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	/** Reads the form into the fields the publish tasks send. */
	private void readInput() {
		startDetailAddress = startDetailText.getText().toString().trim();
		endDetailAddressText = endDetailText.getText().toString().trim();
		goodsName = goodsNameEdit.getText().toString().trim();
		goodsTypeCode = dictionary.getMap("GOODS_TYPE").get(goodsTypeText.getText().toString().trim());
		goodsWeight = weightEdit.getText().toString().trim();
		String length = carLengthText.getText().toString().trim();
		goodsTypeCodeText = length.endsWith("米") ? length.substring(0, length.length() - 1) : "0";
		String carType = dictionary.getMap("VEHICLE_STATUS").get(carTypeText.getText().toString().trim());
		carTypeCodeValue = carType == null ? "0" : carType;
		String payWay = dictionary.getMap("PAY_WAY").get(payWayText.getText().toString().trim());
		payWayCode = payWay == null ? "" : payWay;
		transportMoney = transportMoneyEdit.getText().toString().trim();
		effectiveDays = validDayEdit.getText().toString().trim();
		transportTime = dayEdit.getText().toString().trim();
		contactName = contactNameEdit.getText().toString().trim();
		contactPhone = contactPhoneEdit.getText().toString().trim();
		receiveName = receiveNameEdit.getText().toString().trim();
		receivePhone = receivePhoneEdit.getText().toString().trim();
		morePhone = receivePhone2Edit.getText().toString().trim();
		goodsFlagsText = remarkEdit.getText().toString().trim();
		noticeValue = noticeCheck.isChecked() ? "1" : "0";
		goodsDateTime = "";
		String date = goodsDateText.getText().toString().trim();
		if (!"".equals(date)) {
			try {
				Date d = new SimpleDateFormat("yyyy-M-d").parse(date);
				goodsDateTime = new SimpleDateFormat("yyyy-MM-dd").format(d) + " 00:00:00";
				// Bidding closes at the end of the loading day.
				destinationTime = bidFlagOn ? new SimpleDateFormat("yyyy-MM-dd").format(d) + " 23:59:59" : "";
			} catch (ParseException e) {
				AppLog.error("PublishGoodsSourceActivity", "date:" + date);
			}
		}
	}

	/** Marks an empty field's label red; returns the first flagged view so far. */
	private View flag(View firstError, boolean missing, TextView label) {
		if (!missing) {
			return firstError;
		}
		label.setTextColor(Color.RED);
		return firstError == null ? label : firstError;
	}

	private void publish() {
		StatService.onEvent(this, "PublishGoodsSource", getString(R.string.publish_goods_source), 1);
		readInput();
		View errorView = null;
		errorView = flag(errorView, "".equals(addressOf(startCityText)), startFlagText);
		errorView = flag(errorView, "".equals(addressOf(endCityText)), endFlagText);
		errorView = flag(errorView, TextUtils.isEmpty(goodsName), goodsNameFlagText);
		errorView = flag(errorView, goodsTypeCode == null, goodsTypeFlagText);
		errorView = flag(errorView, TextUtils.isEmpty(goodsWeight), weightFlagText);
		errorView = flag(errorView, TextUtils.isEmpty(goodsDateTime), dateFlagText);
		errorView = flag(errorView, TextUtils.isEmpty(contactName), contactFlagText);
		errorView = flag(errorView, TextUtils.isEmpty(contactPhone), phoneFlagText);
		if (errorView != null) {
			mainHandler.post(new ScrollToViewRunnable3(this, errorView));
			AppUtil2.showToast(R.string.publish_goodsInfo_data_incomplete, getApplicationContext());
			return;
		}
		if (ValidateUtil.hasIllegalChars(contactName)) {
			AppUtil2.showToast("请输入正确的联系人！", this);
			return;
		}
		if (!ValidateUtil.isElevenDigits(contactPhone)) {
			phoneFlagText.setTextColor(Color.RED);
			AppUtil2.showToast(R.string.error_phone_number, this);
			return;
		}
		if (!"".equals(receivePhone) && !ValidateUtil.isElevenDigits(receivePhone)) {
			AppUtil2.showToast(R.string.error_phone_number, this);
			return;
		}
		double weight;
		try {
			weight = Double.parseDouble(goodsWeight);
		} catch (NumberFormatException e) {
			weight = 0;
		}
		if (weight <= 0) {
			weightFlagText.setTextColor(Color.RED);
			AppUtil2.showToast(R.string.goods_weight_error, this);
			return;
		}
		// 地区编码: "省 市 [区]" resolved through the city database.
		String[] start = addressOf(startCityText).split(" ");
		String[] end = addressOf(endCityText).split(" ");
		startRegionCode = addressResolver.getProvinceId(start[0]);
		startCityCode = start.length > 1 ? addressResolver.getCityId(start[1], String.valueOf(startRegionCode)) : -1;
		startDistrictCode = start.length > 2 ? addressResolver.getDistrictId(start[2], String.valueOf(startCityCode)) : -1;
		endRegionCode = addressResolver.getProvinceId(end[0]);
		endCityCode = end.length > 1 ? addressResolver.getCityId(end[1], String.valueOf(endRegionCode)) : -1;
		endDistrictCode = end.length > 2 ? addressResolver.getDistrictId(end[2], String.valueOf(endCityCode)) : -1;
		if (!isAgainPublish) {
			cacheInput();
		}
		submitButton.setClickable(false);
		submitButton.setBackgroundResource(R.color.grey);
		progressDialog = ProgressDialog.show(this, null, "正在发布...");
		progressDialog.setCancelable(true);
		if (photoFile != null && "".equals(photoPath)) {
			// The photo is still on its way: it is sent first, and the goods after it.
			new PhotoUploadThread3(this, photoFile, false).start();
		} else {
			uploadPhoto(photoPath);
		}
	}

	/** Sends the goods with the flow id of its photo ("" when it has none). */
	void uploadPhoto(String goodsPicture) {
		if (isSelectGoods) {
			new PublishGoodsSourceTask(this, this).startTask();
		} else {
			new PublishGoodsTask(this, this, goodsPicture).startTask();
		}
	}

	// 拍照
	void selectItemAt(int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		capturePath = FileUtil.getIconPath() + System.currentTimeMillis() + ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
		startActivityForResult(intent, requestCode);
	}

	// 相册
	void openGallery(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, requestCode);
	}

	private void showPhotoDialog() {
		BaseDialog dialog = PickerDialogs.showBottomDialog(this, R.layout.select_image_dialog);
		View v = dialog.getContentView();
		v.findViewById(R.id.capturePicTV).setOnClickListener(new SelectItemDismissListener(this, REQUEST_CAMERA, dialog));
		v.findViewById(R.id.selectPicTV).setOnClickListener(new ChoiceItemDismissListener(this, REQUEST_GALLERY, dialog));
		v.findViewById(R.id.selectcCancel).setOnClickListener(new DismissDialogListener8(this, dialog));
	}

	/** Shows the picked photo and uploads it at once; publish waits for it if it is not done. */
	private void showPhoto(String path) {
		Bitmap bitmap = BitmapUtil.loadBitmap(path);
		if (bitmap == null) {
			AppUtil2.showToast("图片读取失败，请重试！", this);
			return;
		}
		goodsPhoto.setImageBitmap(bitmap);
		imageCache.put("carSourceBitMap", bitmap);
		photoFile = new File(path);
		photoPath = "";
		new PhotoUploadThread3(this, photoFile, true).start();
	}

	/** Top of the visible window, under the status bar. */
	int getStatusBarHeight() {
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;
	}

	private void showDateDialog() {
		dateDialog = PickerDialogs.showBottomDialog(this, R.layout.number_pick_dialog);
		View v = dateDialog.getContentView();
		mnp = (NumberPicker) v.findViewById(R.id.monthNumberpicker);
		dnp = (NumberPicker) v.findViewById(R.id.dayNumberPicker);
		dateTitleText = (TextView) v.findViewById(R.id.title);
		mnp.setMinValue(0);
		mnp.setMaxValue(monthNames.length - 1);
		mnp.setDisplayedValues(monthNames);
		mnp.setValue(0);
		mnp.setOnValueChangedListener(new PublishGoodsSourceDayListener(this));
		dnp.setMaxValue(31);
		dnp.setMinValue(1);
		dnp.setValue(Integer.parseInt(todayParts[2]));
		dnp.setOnValueChangedListener(new PublishGoodsSourceDateTextListener(this));
		// Sets the day range of the current month and the title.
		new PublishGoodsSourceDayListener(this).onValueChange(mnp, 0, 0);
		v.findViewById(R.id.numberCancel).setOnClickListener(this);
		v.findViewById(R.id.numberConfirm).setOnClickListener(this);
	}

	private <T extends View> T showPicker(int layout, int pickerId, int mode) {
		pickerMode = mode;
		BaseDialog dialog = PickerDialogs.showBottomDialog(this, layout);
		if (mode == 1) {
			goodsTypeDialog = dialog;
		} else if (mode == 2) {
			carTypeDialog = dialog;
		} else {
			carLengthDialog = dialog;
		}
		@SuppressWarnings("unchecked")
		T picker = (T) dialog.getContentView().findViewById(pickerId);
		return picker;
	}

	@Override
	public void onPicked(String itemText) {
		if (pickerMode == 1) {
			goodsTypeText.setText(itemText);
			goodsTypeText.setTextColor(Color.BLACK);
			goodsTypeFlagText.setTextColor(Color.BLACK);
			goodsTypeDialog.dismiss();
		} else if (pickerMode == 2) {
			carTypeText.setText(itemText);
			carTypeDialog.dismiss();
		} else if (pickerMode == 3) {
			carLengthText.setText(itemText);
			carLengthDialog.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			leave();
			break;
		case R.id.goodsSourceStartLL:
		case R.id.goodsSourceEndLL: {
			boolean start = view.getId() == R.id.goodsSourceStartLL;
			Intent intent = new Intent(this, AddDetailAddressActivity.class);
			intent.putExtra("currentState", start ? "GOODSSTARTSTATE" : "GOODSENDSTATE");
			intent.putExtra("startAddress", (start ? startCityText : endCityText).getText().toString().trim());
			intent.putExtra("startDetailAddress", (start ? startDetailText : endDetailText).getText().toString().trim());
			startActivityForResult(intent, start ? REQUEST_START : REQUEST_END);
			break;
		}
		case R.id.goodsSourceGoodsTypeLL:
			MyGoodsTypePick goodsTypePick = showPicker(R.layout.goods_type_pick_dialog, R.id.goodsTypePick, 1);
			goodsTypePick.setListener(this);
			break;
		case R.id.goodsSourceCarTypeLL:
			AddCarStatusPicker statusPicker = showPicker(R.layout.addcar_statu_pick_dialog, R.id.addCarStatusPicker, 2);
			statusPicker.setListener(this);
			break;
		case R.id.goodsSourceCarLengthLL:
			AddCarLengthPicker lengthPicker = showPicker(R.layout.addcar_length_pick_dialog, R.id.carLengthPicker, 3);
			lengthPicker.setListener(this);
			break;
		case R.id.goodsSourcePayWayLL:
			payWayDialog = PickerDialogs.showBottomDialog(this, R.layout.net_pay_way_pick_dialog);
			payWayPicker = (PayWayPicker) payWayDialog.getContentView().findViewById(R.id.payWayPick);
			payWayDialog.getContentView().findViewById(R.id.payWayCancel).setOnClickListener(this);
			payWayDialog.getContentView().findViewById(R.id.payWayConfirm).setOnClickListener(this);
			break;
		case R.id.payWayCancel:
			payWayDialog.dismiss();
			break;
		case R.id.payWayConfirm:
			String payWay = payWayPicker.getValue();
			if (!ValidateUtil.isBlank(payWay)) {
				payWayText.setText(payWay);
			}
			payWayDialog.dismiss();
			break;
		case R.id.goodsSourceDateLL:
			showDateDialog();
			break;
		case R.id.numberCancel:
			dateDialog.dismiss();
			break;
		case R.id.numberConfirm:
			goodsDateText.setText(dateTitleText.getText().toString().trim());
			dateFlagText.setTextColor(Color.BLACK);
			dateDialog.dismiss();
			break;
		case R.id.goodsSourceWeightModeTV:
			selectWeightMode();
			break;
		case R.id.goodsSourceFangModeTV:
			selectFangMode();
			break;
		case R.id.goodsSourceBidYesTV:
			selectBidYes();
			break;
		case R.id.goodsSourceBidNoTV:
			selectBidNo();
			break;
		case R.id.goodsSourceSafeYesTV:
			selectSafeYes();
			break;
		case R.id.goodsSourceSafeNoTV:
			selectSafeNo();
			break;
		case R.id.goodsSourceReceivePickIV:
			Intent receiver = new Intent(this, InviteFriendActivity.class);
			receiver.putExtra("isComFromGoodsSource", true);
			startActivityForResult(receiver, REQUEST_RECEIVER);
			break;
		case R.id.goodsSourcePhotoIV:
			showPhotoDialog();
			break;
		case R.id.goodsSourcePublishBT:
			publish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == REQUEST_START || requestCode == REQUEST_END) && resultCode == 1 && data != null) {
			boolean start = requestCode == REQUEST_START;
			String detail = data.getStringExtra("detailAddress");
			double latitude = data.getDoubleExtra("Latitude", 0.0);
			double longitude = data.getDoubleExtra("Longitude", 0.0);
			if (start) {
				showAddress(startCityText, startDistrictText, startDetailText, data.getStringExtra("STARTKEY"), detail);
				startFlagText.setTextColor(Color.BLACK);
				startLatitude = latitude;
				startLongitude = longitude;
			} else {
				showAddress(endCityText, finalDistrictText2, endDetailText, data.getStringExtra("ENDKEY"), detail);
				endFlagText.setTextColor(Color.BLACK);
				endLatitude = latitude;
				endLongitude = longitude;
			}
		} else if (requestCode == REQUEST_RECEIVER && resultCode == RESULT_OK && data != null) {
			receiveNameEdit.setText(data.getStringExtra("contactName"));
			receivePhoneEdit.setText(data.getStringExtra("phoneNumber"));
		} else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && capturePath != null
				&& new File(capturePath).exists()) {
			showPhoto(capturePath);
		} else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String[] column = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(data.getData(), column, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst() && cursor.getColumnIndex(column[0]) >= 0) {
					showPhoto(cursor.getString(cursor.getColumnIndex(column[0])));
				}
				cursor.close();
			} else {
				AppUtil2.showToast(R.string.use_capture, this);
			}
		}
	}

	/** A new publication keeps its draft when the screen is left; a republication never does. */
	private void leave() {
		if (!isAgainPublish) {
			readInput();
			cacheInput();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			leave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
