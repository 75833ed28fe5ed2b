/*
 * Runs the new-vehicle form: a plate prefix from a picker, the plate body, type, maximum load and
 * length from chained bottom pickers, a contact, and up to four photos. Each photo goes from
 * camera or gallery through CutPicActivity's crop, is shown in its slot, then uploaded. The field
 * `then` carries the active photo slot from the click, through the camera or gallery result and
 * the crop result, to the view it updates; `pickerMode` tells onPicked which picker answered.
 * Draft values go to SharedPreferences on back and on save. Save validates first, then either
 * uploads photo 1 or submits the vehicle directly.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.ContactPicker;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.util.VehicleInfoHolder;
import com.zx.traveler.util.VehicleLengthResolver;
import com.zx.traveler.util.VehicleLoadResolver;
import com.zx.traveler.util.VehicleStatusReader;
import com.zx.traveler.util.VehicleTrailerReader;
import com.zx.traveler.view.address.AddCarLengthPicker;
import com.zx.traveler.view.address.AddCarStatusPicker;
import com.zx.traveler.view.address.AddCarWeightPicker;
import com.zx.traveler.view.address.OnPickListener;
import com.zx.traveler.view.address.picker.CarNumberPicker;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 
 * 主要功能：新增车辆
 * 
 */

public class AddCarActivity extends BaseActivity implements OnPickListener {
	/**
	 * Request code for the contacts picker; onActivityResult acts on it only together with
	 * RESULT_OK, and it has no case in the switch there.
	 */
	private static int REQUEST_CONTACT = 690;		//联系人Activity返回码
	/**
	 * Overwritten on every camera launch; the per-slot copy that later steps read is kept in
	 * capturePaths.
	 */
	private String capturePath = "";					//拍照返回的路径
	private SharedPreferences prefs;
	private ImageView contactNameIcon;
	private RelativeLayout addImageLayout;
	EditText numberEdit;
	EditText contactsNameEdit;
	EditText contactsPhoneEdit;
	/**
	 * Built in field initializers, so they receive the activity before onCreate runs. At save,
	 * weightHelper turns the type text into a status code, weightParser turns the load text into
	 * an id, and lengthParser turns the length text into a code.
	 */
	VehicleInfoHolder contactsHelper = new VehicleInfoHolder(this);
	VehicleStatusReader weightHelper = new VehicleStatusReader(this);
	VehicleTrailerReader statusHelper = new VehicleTrailerReader(this);
	VehicleLoadResolver weightParser = new VehicleLoadResolver(this);
	VehicleLengthResolver lengthParser = new VehicleLengthResolver(this);
	/**
	 * Keyed by photo slot 1-4. captureImage stores the camera target path here, and a finished
	 * crop replaces it with the saved cropped file. Save uploads the entry for key 1.
	 */
	private HashMap<Integer, String> capturePaths = new HashMap<Integer, String>();
	HashMap<Integer, String> pickedPaths = new HashMap<Integer, String>();

	/**
	 * One exampleDialog field is reused by every photo slot, so each slot click replaces the
	 * previous reference.
	 */
	private BaseDialog exampleDialog, statusPickDialog, carNumberDialog, statusDialog, weightDialog,
			lengthDialog;// 示例弹出框;
	private AddCarStatusPicker statusPicker;
	private AddCarWeightPicker weightPicker;
	private AddCarLengthPicker lengthPicker;
	private Button saveButton;
	/**
	 * Set by the show methods just before a picker appears: 1 for type, 3 for load, 4 for length.
	 * onPicked switches on it, so it must be set before any selection is delivered.
	 */
	private int pickerMode;
	private String shortNumber;
	private String plateNumber;
	EditText lightWeightEdit;

	private String carTypeText;

	TextView carTypeTV;
	private TextView carWeightTV;
	private TextView carLengthTV;
	private TextView carNumberTV;
	SharedPreferences.Editor prefsEditor;
	HashMap<Integer, String> cropPaths = new HashMap<Integer, String>();
	
	
	private static final int RESULT_LOAD_IMAGE = 303;	//调用相册，返回码

	private static final int REQ_CAMERA = 304;			//调用相机，返回码
	String fullCarNumber;
	private CarNumberPicker carNumberPicker;
	String pendingImagePath;
	private String weightText;
	private String photo1Path = "";
	private String photo2Path = "";
	private String photo3Path = "";
	private String photo4Path = "";
	private String lengthText;
	private String savedShortNumber;
	private String savedPlateNumber;
	private String savedStatus;
	private String savedLinkman;
	private String savedContactNumber;
	private String savedLightWeight;
	private String savedLength;
	private String savedLoad;
	/**
	 * Set to true once every check on the save path has passed, just before the upload or the
	 * submit.
	 */
	boolean submitted = false;
	private TextView paperHint1, paperHint2, paperHint3, paperHint4;
	private InputStream cachedImageStream;
	private Bitmap cachedBitmap;
	ScrollView scrollView;
	private SquareCenterImageView photo1View, photo2View, photo3View, photo4View;
	private RelativeLayout idLayout, driverLicenseLayout, drivingLicenseLayout;
	/**
	 * Read from the "carNumber" extra, and left at 0 when the launch intent has no extras.
	 */
	int carNumberExtra = 0;
	Dialog dialog, successDialog;
	public static int RESULT_CODE = 2;
	TextView numberLabel;
	private TextView carTypeLabel;
	private TextView weightLabel;
	TextView lightWeightLabel;
	private TextView lengthLabel;
	/**
	 * When true, initViews restores the saved draft from preferences into the form.
	 */
	private boolean isFirstLoad = true;
	private TextView addImageLabel;
	private TextView driverLicenseLabel;
	private TextView idLabel;
	private TextView drivingLicenseLabel;
	TextView driverNameLabel;
	TextView contactPhoneLabel;
	String pictureUrl;
	String flowId;
	String pictureDetail;
	int statusCode;
	int lengthOrdinal;
	String lengthCode;
	int weightCode;

	String contactName;
	String contactPhone;
	String lightWeightText;
	/**
	 * Used on the save path to post the runnable built for the first incomplete field's label.
	 */
	Handler uiHandler = new AddCarHandler(this);
	protected boolean imageSet = false;
	ContactPicker contactPicker = new ContactPicker();
	// 当前操作的图片序号（1-4）
	private int then;

	
	/**
	 * 支持的特殊字符
	 */
	private String TEXT_CONTENT_REGULAR = "!|！|@|◎|#|＃|(\\$)|￥|%|％|(\\^)|……|(\\&)|※|(\\*)|×|(\\()|（|(\\))|）|_|——|(\\+)|＋|(\\|)|§|<|>|《|》";

	/**
	 * When true, leaving through back or the header button sets RESULT_CODE before finishing.
	 */
	private boolean resultNeeded = false;

	/**
	 * Sets the mode before the listener is attached so the selection lands in the type branch of
	 * onPicked. The save handler later falls back on this stored picker's item map to turn type
	 * text into an id.
	 */
	final void showStatusPicker() {
		pickerMode = 1;
		statusPickDialog = PickerDialogs.showBottomDialog(this, R.layout.addcar_statu_pick_dialog);
		statusPicker = (AddCarStatusPicker) statusPickDialog.findViewById(R.id.addCarStatusPicker);
		statusPicker.setListener(this);

	}

	/**
	 * Also called at the end of onCreate, so the plate-prefix picker opens as soon as the screen
	 * appears. Its cancel and confirm clicks are handled in onClick.
	 */
	private void showCarNumberPicker() {
		carNumberDialog = PickerDialogs.showBottomDialog(this, R.layout.net_car_number_pick_dialog);
		bindCarNumberDialog(carNumberDialog);

	}

	/**
	 * Submission runs asynchronously in AddCarSubmitTask, which receives this activity for both of
	 * its arguments.
	 */
	final void uploadCarInfo() {
		new AddCarSubmitTask(this, this).execute();

	}

	/**
	 * Confirmation shown after a successful save. The cancel listener and the frequently-used-city
	 * listener each get this activity.
	 */
	final void showSuccessDialog() {
		successDialog = DialogUtil.showConfirmCancelDialog(this, "成功保存车辆信息!你还可以设置常跑城市，获取货源信息!", new CancelDialogClickListener2(
				this), new OftenCityClickListener(this));

	}

	/**
	 * Finds every view and makes the activity the click handler for the pickers, photo slots,
	 * contact icon and save button.
	 */
	private void initViews() {
		paperHint1 = (TextView) findViewById(R.id.tv_paper_hint1);
		paperHint2 = (TextView) findViewById(R.id.tv_paper_hint2);
		paperHint3 = (TextView) findViewById(R.id.tv_paper_hint3);
		paperHint4 = (TextView) findViewById(R.id.tv_paper_hint4);
		scrollView = (ScrollView) findViewById(R.id.addCar_ScrollView);
		numberLabel = (TextView) findViewById(R.id.tv_addCarNumber);
		carTypeLabel = (TextView) findViewById(R.id.tv_carType);
		weightLabel = (TextView) findViewById(R.id.tv_weight);
		lightWeightLabel = (TextView) findViewById(R.id.tv_lightWeight);
		lengthLabel = (TextView) findViewById(R.id.tv_length);
		addImageLabel = (TextView) findViewById(R.id.tv_addcarImg);
		idLabel = (TextView) findViewById(R.id.tv_IDIdentification);
		driverLicenseLabel = (TextView) findViewById(R.id.tv_adriverLicense);
		drivingLicenseLabel = (TextView) findViewById(R.id.tv_drivingLicense);
		driverNameLabel = (TextView) findViewById(R.id.tv_driveName);
		contactPhoneLabel = (TextView) findViewById(R.id.tv_contacts_phone);

		carTypeTV = (TextView) findViewById(R.id.carTypeTV);
		carWeightTV = (TextView) findViewById(R.id.carWeightTV);
		carLengthTV = (TextView) findViewById(R.id.addCar_carLengthTV);

		carNumberTV = (TextView) findViewById(R.id.addCarNumberTV);
		addImageLayout = (RelativeLayout) findViewById(R.id.addCarImgRL);
		addImageLayout.setOnClickListener(this);
		idLayout = (RelativeLayout) findViewById(R.id.rl_IDIdentification);// 身份证点击布局
		idLayout.setOnClickListener(this);
		driverLicenseLayout = (RelativeLayout) findViewById(R.id.rl_adriverLicense);// 驾驶证点击布局
		driverLicenseLayout.setOnClickListener(this);
		drivingLicenseLayout = (RelativeLayout) findViewById(R.id.rl_drlivingLicense);// 行驶证点击布局
		drivingLicenseLayout.setOnClickListener(this);
		numberEdit = (EditText) findViewById(R.id.NumberET);
		contactsNameEdit = (EditText) findViewById(R.id.et_add_contacts_name);
		contactsPhoneEdit = (EditText) findViewById(R.id.et_add_contacts_phone_number);
		lightWeightEdit = (EditText) findViewById(R.id.et_addCar_lightWeight);
		
		contactNameIcon = (ImageView) findViewById(R.id.iv_contactName);
		contactNameIcon.setOnClickListener(this);
		saveButton = (Button) findViewById(R.id.bt_addCar_save);
		saveButton.setOnClickListener(this);
		photo1View = (SquareCenterImageView) findViewById(R.id.addCarPhoto1IV);// 权证上传1点击
																				// ID
		photo1View.setOnClickListener(this);
		photo2View = (SquareCenterImageView) findViewById(R.id.addCarPhoto2IV);// 权证上传2点击
																				// ID
		photo2View.setOnClickListener(this);
		photo3View = (SquareCenterImageView) findViewById(R.id.addCarPhoto3IV);// 权证上传3点击
																				// ID
		photo3View.setOnClickListener(this);
		photo4View = (SquareCenterImageView) findViewById(R.id.addCarPhoto4IV);// 权证上传4点击
																				// ID
		photo4View.setOnClickListener(this);
		carNumberTV.setOnClickListener(this);
		carTypeTV.setOnClickListener(this);
		carWeightTV.setOnClickListener(this);
		carLengthTV.setOnClickListener(this);

		// The draft is restored before the text watchers are registered. Watchers added afterwards
		// are not notified of these setText calls, so restoring the draft does not look like user
		// edits.
		if (isFirstLoad) {
			loadPrefs();
			fillFields();
		}
		// 注册文本监听
		watchEditText(numberEdit);
		watchEditText(contactsNameEdit);
		watchEditText(contactsPhoneEdit);
		watchEditText(lightWeightEdit);

	}

	/**
	 * 返回可见显示区域的顶部位置
	 */
	final int onComplete() {
		// Fills r with the window's visible display frame in screen coordinates and returns its
		// top edge, the y position where the unobscured area begins.
		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		return r.top;
	}

	/**
	 * Works on the exampleDialog field rather than the dialog argument; callers assign
	 * exampleDialog just before calling, so the two are the same object. It writes the int into
	 * the float alpha attribute and turns on dimming behind the dialog.
	 */
	private void setDialogAlpha(int alpha, BaseDialog dialog) {
		Window window = exampleDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = alpha;
		exampleDialog.getWindow().setAttributes(params); 
		exampleDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	/**
	 * Turns a gallery result into a file path by reading the MediaStore DATA column, then sends
	 * that path to CutPicActivity with capture=false under request 201. A null intent or URI does
	 * nothing. A null cursor, no first row, or a missing column shows a toast suggesting the
	 * camera instead.
	 */
	private void handlePickedImage(Intent imgIntent) {
		if (imgIntent != null) {
			Uri imageUri = imgIntent.getData();
			if (imageUri != null) {
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (!cursor.moveToFirst() || columnIndex < 0) {
						cursor.close();
						AppUtil2.showToast(R.string.use_capture, this);
						return;
					}
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					Intent intent = new Intent(AddCarActivity.this, CutPicActivity.class);
					intent.putExtra("picturePath", picturePath);
					intent.putExtra("capture", false);
					startActivityForResult(intent, 201);
				} else
					AppUtil2.showToast(R.string.use_capture, this);
			}

		}

	}

	/**
	 * Each field gets its own AddCarTextWatcher, built with the activity and that field.
	 */
	private void watchEditText(EditText editText) {
		AddCarTextWatcher addCarTextWatcher = new AddCarTextWatcher(this,editText);
		editText.addTextChangedListener(addCarTextWatcher);
	}

	/**
	 * Binds the plate-prefix dialog: the picker is kept for the confirm click, and both buttons
	 * are routed to onClick.
	 */
	private void bindCarNumberDialog(BaseDialog dialog) {
		View dialogView = dialog.getContentView();
		TextView sCancel = (TextView) dialogView.findViewById(R.id.net_tv_carNumberCancel);
		TextView sConfirm = (TextView) dialogView.findViewById(R.id.net_tv_carNumberConfirm);
		carNumberPicker = (CarNumberPicker) dialogView.findViewById(R.id.net_carNumberPicker);
		sCancel.setOnClickListener(this);
		sConfirm.setOnClickListener(this);
	}

	/**
	 * flag is the photo slot. It is passed to the capture and choose listeners so the camera or
	 * gallery flow can tag its result; cancel only dismisses this dialog.
	 */
	private void bindImageDialog(BaseDialog dialog,  int flag) {
		View dialogView = dialog.getContentView();
		TextView sCancel, sCapture, sChoise;
		sCancel = (TextView) dialogView.findViewById(R.id.selectcCancel);
		sCapture = (TextView) dialogView.findViewById(R.id.capturePicTV);
		sChoise = (TextView) dialogView.findViewById(R.id.selectPicTV);
		sCancel.setOnClickListener(new DismissDialogClickListener4(this, dialog));
		sCapture.setOnClickListener(new AddCarDialogListener(this, flag, dialog));
		sChoise.setOnClickListener(new ChoiceClickListener(this, flag, dialog));
	}

	/**
	 * Starts one background thread per upload and hands it the file and its slot flag.
	 */
	private void uploadImage(File file, int flag) {
		AppLog.error("AddCarActivity", "filePath:" + file.getAbsolutePath());
		new PhotoUploadThread4(this, file, flag).start();

	}

	/**
	 * Used for gallery crops (request 201). It shows the bitmap, clears pendingImagePath, uploads
	 * at once, and sets imageSet, which makes save upload photo 1 first when no flow id is stored.
	 */
	private void showImage(String imgPath, ImageView view, int flag) {
		Bitmap bm = BitmapUtil.loadBitmap(imgPath);
		view.setImageBitmap(bm);
		pendingImagePath = "";
		File file = new File(imgPath);
		uploadImage(file, flag);
		imageSet = true;

	}

	/**
	 * Snapshot of the form as trimmed strings. fullCarNumber joins the picked prefix and the typed
	 * body, so prefix "A" and body "12345" give "A12345". Validation and saveToPrefs both use
	 * these fields, so this must run before either.
	 */
	private void readInputs() {
		shortNumber = carNumberTV.getText().toString().trim();
		plateNumber = numberEdit.getText().toString().trim();
		fullCarNumber = shortNumber + plateNumber;
		carTypeText = carTypeTV.getText().toString().trim();
		contactName = contactsNameEdit.getText().toString().trim();
		contactPhone = contactsPhoneEdit.getText().toString().trim();
		lightWeightText = lightWeightEdit.getText().toString().trim();
		lengthText = carLengthTV.getText().toString().trim();
		weightText = carWeightTV.getText().toString().trim();
	}

	/**
	 * The camera writes straight to the EXTRA_OUTPUT file, so the result intent is not needed. The
	 * path is stored under requestId, but the REQ_CAMERA result looks it up by `then`, so callers
	 * must pass the current slot.
	 */
	void captureImage(int requestId){
		Intent imageCaptureIntent = new Intent();
		imageCaptureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		imageCaptureIntent.addCategory(Intent.CATEGORY_DEFAULT);
		capturePath = FileUtil.getIconPath() + (System.currentTimeMillis() + ".jpg");
		capturePaths.put(requestId, capturePath);
		AppLog.error("AddCarActivity", "cp:filepath:" + capturePath);
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
		startActivityForResult(imageCaptureIntent,REQ_CAMERA);
	}
	
	
	/**
	 * Same steps as showImage, used for camera crops (request 101).
	 */
	private void showCapturedImage(String picturePath, ImageView infoImgIV, int flag) {
		Bitmap bm = BitmapUtil.loadBitmap(picturePath);
		infoImgIV.setImageBitmap(bm);
		pendingImagePath = "";
		File file = new File(picturePath);
		uploadImage(file, flag);
		imageSet = true;
	}

	/**
	 * Writes the snapshot from readInputs under the same keys loadPrefs reads back. commit is
	 * synchronous, so the draft is stored before finish or submission.
	 */
	private void saveToPrefs() {
		prefsEditor.putString("addCarShortNum", shortNumber);
		prefsEditor.putString("addCarNum2", plateNumber);
		prefsEditor.putString("addVehicleStatus", carTypeText);
		prefsEditor.putString("addLinkman", contactName);
		prefsEditor.putString("addContactNumber", contactPhone);
		prefsEditor.putString("addLightGoodsSquare", lightWeightText);
		prefsEditor.putString("addVehicleLength", lengthText);
		prefsEditor.putString("addVehicleLoad", weightText);

		prefsEditor.commit();

	}

	/**
	 * Continues only when a path is recorded for the slot and the file is non-empty. If the camera
	 * was cancelled, the file is absent or empty and File.length returns 0, so no crop starts.
	 * Crops launched here return under request 101.
	 */
	private void cropCapturedImage(int then) {
		final String picturePath = capturePaths.get(then);
		if (!ValidateUtil.isBlank(picturePath)) {
			File file = new File(picturePath);
			if (file.length() != 0) {
				Intent intent = new Intent(AddCarActivity.this, CutPicActivity.class);
				intent.putExtra("picturePath", picturePath);
				intent.putExtra("capture", true);

				startActivityForResult(intent, 101);
			}
		}

	}

	/**
	 * Defaults are empty strings, so a first run fills the form with blanks. pictureUrl and flowId
	 * come from separate keys that saveToPrefs never writes.
	 */
	private void loadPrefs() {
		savedShortNumber = prefs.getString("addCarShortNum", "");
		savedPlateNumber = prefs.getString("addCarNum2", "");
		savedStatus = prefs.getString("addVehicleStatus", "");
		savedLinkman = prefs.getString("addLinkman", "");
		savedContactNumber = prefs.getString("addContactNumber", "");
		savedLightWeight = prefs.getString("addLightGoodsSquare", "");
		savedLength = prefs.getString("addVehicleLength", "");
		savedLoad = prefs.getString("addVehicleLoad", "");
		pictureUrl = prefs.getString("vehicelPictureUrl", "");
		flowId = prefs.getString("vehicelFlowId", "");

	}

	/**
	 * Mirrors loadPrefs field by field; call it only after loadPrefs has run.
	 */
	private void fillFields() {
		carNumberTV.setText(savedShortNumber);
		numberEdit.setText(savedPlateNumber);
		carTypeTV.setText(savedStatus);
		carWeightTV.setText(savedLoad);
		lightWeightEdit.setText(savedLightWeight);
		carLengthTV.setText(savedLength);
		contactsNameEdit.setText(savedLinkman);
		contactsPhoneEdit.setText(savedContactNumber);
		
	}

	/**
	 * 显示长度选择
	 */
	private void showLengthPicker() {
		// Mode 4 makes onPicked write the length label and close this dialog.
		pickerMode = 4;
		lengthDialog = PickerDialogs.showBottomDialog(this, R.layout.addcar_length_pick_dialog);
		lengthPicker = (AddCarLengthPicker) lengthDialog.findViewById(R.id.carLengthPicker);
		lengthPicker.setListener(this);
	}

	//显示最大载重选择
	private void showWeightPicker() {
		// Mode 3 makes onPicked write the load and then open the length picker if length is still
		// empty.
		pickerMode = 3;
		weightDialog = PickerDialogs.showBottomDialog(this, R.layout.addcar_weight_pick_dialog);
		weightPicker = (AddCarWeightPicker) weightDialog.findViewById(R.id.carWeightPicker);
		weightPicker.setListener(this);

	}

	/**
	 * Builds the runnable posted through uiHandler when save finds the first incomplete field.
	 */
	public Runnable createClickRunnable(final View target) {
		return new ScrollToViewRunnable4(this, target);
	}

	/**
	 * The flag argument is not used here; the slot for the picked image comes from `then`. The
	 * result comes back under RESULT_LOAD_IMAGE and goes to handlePickedImage.
	 */
	public void pickImage(int flag) {
		Intent photoPickerIntent = new Intent();

		photoPickerIntent.setAction(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");

		startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
	}
	@Override
	public void onPicked(String selemt) {
		switch (pickerMode) {
		case 1:
			carTypeTV.setText(selemt);
			statusPickDialog.dismiss();
			final String weightText = carWeightTV.getText().toString().trim();
			if ("".equals(weightText)) {
				showWeightPicker();
			}
			break;
		case 2:
			statusDialog.dismiss();
			break;
		case 3:
			carWeightTV.setText(selemt);
			weightDialog.dismiss();
			final String lengthText = carLengthTV.getText().toString().trim();
			if ("".equals(lengthText)) {
				showLengthPicker();
			}
			break;
		case 4:
			carLengthTV.setText(selemt);
			lengthDialog.dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int reqId, int statusId, Intent data) {
		super.onActivityResult(reqId, statusId, data);
		AppLog.error("AddCarActivity", "requestCode:" + reqId + ",resultCode:" + statusId);
		if (reqId == REQUEST_CONTACT && statusId == RESULT_OK) {
			contactPicker.fillContact(data, contactsNameEdit, contactsPhoneEdit, this);
		}
		switch (reqId) {
		case 101:
			if (CutPicActivity.resultBitmap != null) {
				File myCaptureFile;
				try {
					// Saves the cropped bitmap at quality 100 under a timestamp name, then updates
					// the slot named by `then`: its label turns black, its hint hides, and the
					// file is shown and uploaded.
					myCaptureFile = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					if (then == 1) {
						addImageLabel.setTextColor(Color.BLACK);
						paperHint1.setVisibility(View.INVISIBLE);
						photo1Path = myCaptureFile.getAbsolutePath();
						showCapturedImage(photo1Path, photo1View, then);

					} else if (then == 2) {
						paperHint2.setVisibility(View.INVISIBLE);
						idLabel.setTextColor(Color.BLACK);
						photo2Path = myCaptureFile.getAbsolutePath();
						showCapturedImage(photo2Path, photo2View, then);
					} else if (then == 3) {
						driverLicenseLabel.setTextColor(Color.BLACK);
						paperHint3.setVisibility(View.INVISIBLE);
						photo3Path = myCaptureFile.getAbsolutePath();
						showCapturedImage(photo3Path, photo3View, then);

					} else if (then == 4) {
						drivingLicenseLabel.setTextColor(Color.BLACK);
						paperHint4.setVisibility(View.INVISIBLE);
						photo4Path = myCaptureFile.getAbsolutePath();
						showCapturedImage(photo4Path, photo4View, then);
					}
					// Replaces the camera path with the cropped file so save uploads the cropped
					// image. The bitmap and photo 1's path are cached in appHelper whatever the
					// slot; onCreate restores exactly these into slot 1.
					capturePaths.put(then, myCaptureFile.getAbsolutePath());
					appHelper.putBitmap("addCarBitMap", CutPicActivity.resultBitmap);
					appHelper.put("addCarPicPath", photo1Path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			
		case RESULT_LOAD_IMAGE:
			handlePickedImage(data);
			break;
		// Runs the crop step without checking the result code; cropCapturedImage's empty-file
		// check covers a cancelled capture.
		case REQ_CAMERA:
			cropCapturedImage(then);
			break;
		// Same handling as request 101, except the image is shown through showImage.
		case 201:
			if (CutPicActivity.resultBitmap != null) {
				File myCaptureFile;
				try {
					myCaptureFile = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					if (then == 1) {
						addImageLabel.setTextColor(Color.BLACK);
						paperHint1.setVisibility(View.INVISIBLE);
						photo1Path = myCaptureFile.getAbsolutePath();
						showImage(photo1Path, photo1View, then);

					} else if (then == 2) {
						idLabel.setTextColor(Color.BLACK);
						paperHint2.setVisibility(View.INVISIBLE);
						photo2Path = myCaptureFile.getAbsolutePath();
						showImage(photo2Path, photo2View, then);
					} else if (then == 3) {
						driverLicenseLabel.setTextColor(Color.BLACK);
						paperHint3.setVisibility(View.INVISIBLE);
						photo3Path = myCaptureFile.getAbsolutePath();
						showImage(photo3Path, photo3View, then);

					} else if (then == 4) {
						drivingLicenseLabel.setTextColor(Color.BLACK);
						paperHint4.setVisibility(View.INVISIBLE);
						photo4Path = myCaptureFile.getAbsolutePath();
						showImage(photo4Path, photo4View, then);
					}
					capturePaths.put(then, myCaptureFile.getAbsolutePath());
					appHelper.putBitmap("addCarBitMap", CutPicActivity.resultBitmap);
					appHelper.put("addCarPicPath", photo1Path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Header back behaves like the hardware back in onKeyDown: it stores the draft, puts the
		// cached bitmap back on slot 1, and sets the result only if resultNeeded.
		case R.id.btn_left:
		case R.id.btn_left_ll:
			readInputs();
			saveToPrefs();
			if (cachedBitmap != null) {
				photo1View.setImageBitmap(cachedBitmap);
			}
			if (resultNeeded) {
				setResult(RESULT_CODE);
			}
			finish();
			break;
		case R.id.addCarNumberTV:
			// 车牌号显示框
			showCarNumberPicker();
			break;
		case R.id.carTypeTV:
			// 车辆类型显示框
			showStatusPicker();
			break;
		case R.id.carWeightTV:
			// 最大载重显示框
			showWeightPicker();
			break;
		case R.id.addCar_carLengthTV:
			showLengthPicker();
			break;

		case R.id.iv_contactName:
			startActivityForResult(
					new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
					REQUEST_CONTACT);
			break;
		case R.id.addCarImgRL:
			// 添加图片布局点击
			then = 1;
			exampleDialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_car_example_pop);
			bindImageDialog(exampleDialog, then);
			break;
		case R.id.addCarPhoto1IV:
			// 添加图片显示区域图片点击
			if (photo1View.getDrawable() == null || "".equals(photo1Path)) {
				then = 1;
				exampleDialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_car_example_pop);
				bindImageDialog(exampleDialog, then);
			}
			else{
				AppLog.error("AddCarActivity", "is comfrom");
				Intent intent = new Intent(AddCarActivity.this, SpaceImageDetailActivity.class);
				intent.putExtra("isNative", true);
				intent.putExtra("pictureUrl", photo1Path);
				int[] location = new int[2];
				photo1View.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", photo1View.getWidth());
				intent.putExtra("height", photo1View.getHeight());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
			break;

		case R.id.rl_IDIdentification:
			// 身份证示例图
			then = 2;
			exampleDialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_car_example_pop);
			// exampleDialog was reassigned on the line above, so setDialogAlpha acts on this
			// dialog.
			setDialogAlpha(100, exampleDialog);
			bindImageDialog(exampleDialog, then);
			break;
		case R.id.addCarPhoto2IV:
			// 身份证示例图显示区域点击
			if (photo2View.getDrawable() == null || "".equals(photo2Path)) {
				then = 2;
				exampleDialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_car_example_pop);
				setDialogAlpha(100, exampleDialog);
				bindImageDialog(exampleDialog, then);
			}
			else{
				Intent intent = new Intent(AddCarActivity.this, SpaceImageDetailActivity.class);
				intent.putExtra("isNative", true);
				intent.putExtra("pictureUrl", photo2Path);
				int[] location = new int[2];
				photo2View.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", photo2View.getWidth());
				intent.putExtra("height", photo2View.getHeight());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
			break;
		case R.id.rl_drlivingLicense:
			// 行驶证示例图显示
			then = 4;
			exampleDialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_car_example_pop);
			setDialogAlpha(100, exampleDialog);
			bindImageDialog(exampleDialog, then);
			break;
		case R.id.addCarPhoto4IV:
			// 行驶证示例图显示区域点击
			if (photo4View.getDrawable() == null || "".equals(photo4Path)) {
				then = 4;
				// This slot's empty-state dialog uses select_image_dialog, while the other slots
				// use the example layout. It also skips setDialogAlpha.
				exampleDialog = PickerDialogs.showBottomDialog(this, R.layout.select_image_dialog);
				bindImageDialog(exampleDialog, then);
			}
			else{
				AppLog.error("AddCarActivity", "is comfrom");
				Intent intent = new Intent(AddCarActivity.this, SpaceImageDetailActivity.class);
				intent.putExtra("isNative", true);
				intent.putExtra("pictureUrl", photo4Path);
				int[] location = new int[2];
				photo4View.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", photo4View.getWidth());
				intent.putExtra("height", photo4View.getHeight());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
			break;
		case R.id.rl_adriverLicense:
			// 驾驶证示例图显示
			then = 3;
			exampleDialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_car_example_pop);
			setDialogAlpha(100, exampleDialog);
			bindImageDialog(exampleDialog, then);
			break;
		case R.id.addCarPhoto3IV:
			// 驾驶证示例图显示区域点击
			if (photo3View.getDrawable() == null || "".equals(photo3Path)) {
				then = 3;
				exampleDialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_car_example_pop);
				setDialogAlpha(100, exampleDialog);
				bindImageDialog(exampleDialog, then);
			}
			else{
				AppLog.error("AddCarActivity", "is comfrom");
				Intent intent = new Intent(AddCarActivity.this, SpaceImageDetailActivity.class);
				intent.putExtra("isNative", true);
				intent.putExtra("pictureUrl", photo3Path);
				int[] location = new int[2];
				photo3View.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", photo3View.getWidth());
				intent.putExtra("height", photo3View.getHeight());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
			break;

		case R.id.bt_addCar_save:
			// 提交保存车辆信息
			StatService.onEvent(AddCarActivity.this, "AddCar", getString(R.string.add_car), 1);
			readInputs();
			pictureUrl = prefs.getString("vehicelPictureUrl", "");
			flowId = prefs.getString("vehicelFlowId", "");
			if (!"".equals(carTypeText)) {
				// A result of -1 means the text is unknown to the helper, so the id is taken from
				// the status picker's item map and parsed as an int.
				statusCode = weightHelper.getVehicleStatus(carTypeText);
				if (statusCode == -1) {
					String statusId = statusPicker.getItemMap().get(carTypeText);
					if (!"".equals(statusId)) {
						statusCode = Integer.parseInt(statusId);
					}
				}
			}

			if (!"".equals(weightText)) {
				weightCode = weightParser.getVehicleLoadId(weightText);
				if (weightCode == -1) {
					String wegihtId = weightPicker.getItemMap().get(weightText);
					if (!"".equals(wegihtId)) {
						weightCode = Integer.parseInt(wegihtId);
					}
				}
			}
			// The length code is a string, and an empty result is the not-found case that triggers
			// the picker fallback.
			if (!"".equals(lengthText)) {
				lengthCode = lengthParser.getVehicleLength(lengthText);
				if ("".equals(lengthCode)) {
					lengthCode = lengthPicker.getItemMap().get(lengthText);
				}
			}

			// Every missing field's label turns red, but errorHint keeps only the first one in
			// form order. With type and phone both empty, errorHint is carTypeLabel and both
			// labels turn red.
			TextView errorHint = null;
			if (TextUtils.isEmpty(shortNumber)) {
				errorHint = numberLabel;
				numberLabel.setTextColor(Color.RED);
			}
			if (TextUtils.isEmpty(plateNumber)) {
				errorHint = errorHint == null ? numberLabel : errorHint;
				numberLabel.setTextColor(Color.RED);
			}
			if (TextUtils.isEmpty(carTypeText)) {
				errorHint = errorHint == null ? carTypeLabel : errorHint;
				carTypeLabel.setTextColor(Color.RED);
			}
			if (TextUtils.isEmpty(weightText)) {
				errorHint = errorHint == null ? weightLabel : errorHint;
				weightLabel.setTextColor(Color.RED);
			}
			if (TextUtils.isEmpty(lightWeightText)) {
				errorHint = errorHint == null ? lightWeightLabel : errorHint;
				lightWeightLabel.setTextColor(Color.RED);
			}
			if (TextUtils.isEmpty(lengthText)) {
				errorHint = errorHint == null ? lengthLabel : errorHint;
				lengthLabel.setTextColor(Color.RED);
			}
			if (TextUtils.isEmpty(contactName)) {
				errorHint = errorHint == null ? driverNameLabel : errorHint;
				driverNameLabel.setTextColor(Color.RED);
			}
			if (TextUtils.isEmpty(contactPhone)) {
				errorHint = errorHint == null ? contactPhoneLabel : errorHint;
				contactPhoneLabel.setTextColor(Color.RED);
			}

			if (errorHint != null) {
				uiHandler.post(createClickRunnable(errorHint));
				AppUtil2.showToast(R.string.publish_carInfo_data_incomplete, getApplicationContext());
				// The break leaves the switch, so nothing is saved or submitted while any field is
				// empty.
				break;
			}
			
			// A true result from hasIllegalChars on the contact name shows a toast and stops the
			// save.
			boolean isLegal = ValidateUtil.hasIllegalChars(contactName);
			if (isLegal) {
				AppUtil2.showToast("请输入正确的联系人！", this);
				return;
			}
			// 填写数据规范验证
			if (!ValidateUtil.isPlateNumber(fullCarNumber)) {
				errorHint = errorHint == null ? numberLabel : errorHint;
				numberLabel.setTextColor(Color.RED);
				AppUtil2.showToast("车牌号填写有误", this);
				return;
			}
			// 填写手机号是否规范
			if (!ValidateUtil.isPhoneNumber(contactPhone)) {
				errorHint = errorHint == null ? contactPhoneLabel : errorHint;
				contactPhoneLabel.setTextColor(Color.RED);
				AppUtil2.showToast("手机号填写有误", this);
				return;
			}
			// The draft is saved only after every check has passed. With a new image and no stored
			// flow id, the photo-1 upload runs first; otherwise the vehicle is submitted directly.
			saveToPrefs();
			submitted = true;
			if (imageSet && ValidateUtil.isBlank(flowId)) {
				uploadImage(new File(capturePaths.get(1)), 1);
			} else {
				uploadCarInfo();
			}
			break;

		case R.id.net_tv_carNumberCancel:
			carNumberDialog.dismiss();
			break;
		// Confirming a prefix resets the plate label colour, which an earlier failed save may have
		// set to red.
		case R.id.net_tv_carNumberConfirm:
			numberLabel.setTextColor(Color.BLACK);
			String selectPlate = carNumberPicker.getPlateNumber();
			carNumberTV.setText(selectPlate);
			carNumberDialog.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_car);
		setHeader(0,AddCarActivity.this, "新增车辆",0,null);
		// Preferences and their editor must exist before initViews, because initViews may call
		// loadPrefs.
		prefs = getSharedPreferences("addCarInfoSharedPreference",Context.MODE_MULTI_PROCESS);
		prefsEditor = prefs.edit();
		initViews();
		// Extras are read after initViews, which has already checked isFirstLoad.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			carNumberExtra = b.getInt("carNumber");
			isFirstLoad = b.getBoolean("isAgain", true);
		}
		// Restores the photo-1 bitmap and path cached by the last crop. A FileNotFoundException is
		// only logged, leaving the stream as it was.
		try {
			cachedImageStream = appHelper.getInputStream("addCarBitMap");
			photo1Path = appHelper.getAsString("addCarPicPath");
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		}
		cachedBitmap = BitmapUtil.decodeStream(cachedImageStream);

		AppLog.error("AddCarActivity", "imageViewBitmap---" + cachedBitmap);
		if (cachedBitmap != null) {

			photo1View.setImageBitmap(cachedBitmap);
			paperHint1.setVisibility(View.INVISIBLE);
		}

		// Only the first photo row stays visible; the other three rows are hidden when the form
		// opens.
		idLayout.setVisibility(View.GONE);
		driverLicenseLayout.setVisibility(View.GONE);
		drivingLicenseLayout.setVisibility(View.GONE);
		showCarNumberPicker();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled; with repeat count 0 it saves the draft and
		// finishes, returning true so the system does not handle it again. Repeated back events
		// and other keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			readInputs();
			saveToPrefs();
			if (cachedBitmap != null) {
				photo1View.setImageBitmap(cachedBitmap);
			}
			if (resultNeeded) {
				setResult(RESULT_CODE);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
