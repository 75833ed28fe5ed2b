/*
 * Runs the third registration step, in which the user fills in contact and company text fields and
 * supplies six document photos. Photo slots are indexed 0 to 5 (identity card, user photo,
 * business licence, company photo, hand-held identity, licence). The same index keys capturePaths,
 * photoIdMap, photoLabels and photoHints; pickPaths is keyed by that index plus 301. A photo comes
 * from the camera (request 0–5) or the album (request 301–306), passes through CutPicActivity for
 * cropping, then is saved, shown and uploaded at once. Saving runs isFormUnchanged, then
 * validateForm, then submitForm, which uploads any pending photos before posting the form. A
 * positive AppConfig.processCount blocks saving and uploading and makes leaving close the activity
 * directly.
 */
package com.zx.traveler.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.EchoDataItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigStore;
import com.fenrarex.ui.CutPicActivity;
import com.fenrarex.ui.SpaceImageDetailActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.NetUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户注册第三步的fragment
 */
public class RegistStep3Fragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Example dialog closed when the empty-page image is tapped; it is only read here, never
	 * assigned.
	 */
	BaseDialog examplePopup;
	/**
	 * Tappable rows around each photo; a tap on a row always opens the source picker, even when a
	 * photo is already shown.
	 */
	private LinearLayout userPhotoLayout, businessLicenseLayout,
			companyPhotoLayout;
	private FrameLayout pageError;
	private FrameLayout pageLoading;
	private FrameLayout pageEmpty;
	private RelativeLayout contentLayout;
	ScrollView scrollView;
	TextView userNameHint, companyNameHint, leadingNameHint, companyAddressHint, companyIntroduceHint;
	private TextView userPhotoLabel, businessLicenseLabel,
			companyPhotoLabel;
	TextView userPhotoHint, businessLicenseHint, companyPhotoHint;
	Dialog confirmDialog;
	TextView inviteHint, invitePhoneLabel;
	EditText invitePhoneInput;
	private View rootView;
	private LinearLayout identifyLayout;
	SquareCenterImageView identifyIV;
	private TextView identifyLabel;
	TextView identifyHint;
	private TextView handIdentifyLabel, licenseLabel;
	TextView handIdentifyHint, licenseHint;
	SquareCenterImageView handIdentifyIV, licenseIV;
	private LinearLayout handIdentifyLayout, licenseLayout;
	private TextView accountsLabel, userTypeLabel;
	EditText userNameInput, companyNameInput,
			leadingNameInput, companyAddressInput, companyIntroduceInput;
	SquareCenterImageView userPhotoIV, businessLicenseIV, companyPhotoIV;
	private Button saveButton;
	private Button skipButton;
	private BaseDialog popup;
	long userId;
	int userType;
	private ConfigStore userManager;

	/**
	 * Local file of the latest cropped camera photo for each slot, keyed by slot index 0–5; an
	 * empty string means the slot's current photo came from the album instead.
	 */
	private SparseArray<String> capturePaths = new SparseArray<String>();
	/**
	 * File path handed to the camera for the capture in progress.
	 */
	private String pendingCapturePath;
	/**
	 * Local file of the latest cropped album photo for each slot, keyed by album request code
	 * 301–306 (slot index + 301); an empty string means the current photo came from the camera.
	 */
	private SparseArray<String> pickPaths = new SparseArray<String>();
	/**
	 * One entry per slot, seeded with "" for all six in initViews; "" marks a slot whose photo
	 * still has to be uploaded. submitForm and uploadNextPhoto read its size as the slot count, so
	 * it must keep exactly six entries.
	 */
	SparseArray<String> photoIdMap = new SparseArray<String>();
	/**
	 * Progress dialog shown during submitForm; the save button dismisses it when there is nothing
	 * to save.
	 */
	Dialog saveDialog = null;
	/**
	 * User-type display name, taken from the fragment arguments or looked up in the "USER_TYPE"
	 * code map.
	 */
	String userTypeStr = "";
	/**
	 * The account's own phone; an invite number equal to it is rejected.
	 */
	String ownPhone = "";
	// 返照的用户基本信息的数据
	EchoDataItemBean userInfo = null;
	// 初始的用户的填写内容(为空)
	EchoDataItemBean emptyUserInfo = new EchoDataItemBean();
	/**
	 * Handler bound to this fragment, built when the fragment is created.
	 */
	Handler handler = new StepCheckHandler(this);

	protected String pendingText = "";

	// 用于投递滚动任务
	final Handler mainHandler = new Handler();
	// 界面状态: 0/1 加载中, 3 失败, 4 空, 5 正常
	int pageState = 0;
	// 需要检查的层
	List<TextView> photoLabels = new ArrayList<TextView>();
	/**
	 * Hint views that are shown for a missing photo, indexed by slot like photoLabels.
	 */
	private List<TextView> photoHints = new ArrayList<TextView>();
	/**
	 * The user-info load started by loadUserInfo, kept so onDestroyView can cancel it.
	 */
	private BackgroundTask asyncLoader = null;
	/***
	 * step1成功注册跳过step2进入step3
	 */
	private boolean isFromRegist = false;

	/**
	 * 获取软键盘消失时的可见高度
	 * @return
	 */
	final int getVisibleTop(){

		// Fills r with the part of the window not covered by system decorations and returns its
		// top edge in screen pixels.
		Rect r = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		return r.top;
	}

	private void cropCapturedPhoto(int clipMode, int requestCode,
			ImageView imageView) {
		// The path comes from the field set by takePhoto, not from the result intent, because the
		// camera writes to the EXTRA_OUTPUT file and returns no path.
		String picPath = pendingCapturePath;
		// A blank path or an empty or missing file (File.length() gives 0 for both) means the
		// camera wrote nothing, for example when capture was cancelled, so no crop is started.
		if(ValidateUtil.isBlank(picPath) || new File(picPath).length() == 0){
			return;
		}
		Intent it = new Intent(getActivity(), CutPicActivity.class);
		it.putExtra("picturePath", picPath);
		it.putExtra("capture", true);
		// requestCode is 100–105, so the cropped result comes back to the capture-crop cases of
		// onActivityResult.
		startActivityForResult(it, requestCode);
	}
	
	private void showPickedPhoto(int clipMode, int pickClipMode, String picPath,
			ImageView imageView) {
		// Records the album file and blanks the camera path for this slot, so uploadNextPhoto and
		// onPhotoClick use the newest source; for slot 2 the key is 303.
		pickPaths.put(pickClipMode, picPath);
		capturePaths.put(clipMode, "");
		imageView.setImageBitmap(BitmapUtil.loadBitmap(picPath));// 将图片显示到ImageView中
		// Resetting the id to "" marks the slot as needing upload until a later step records a new
		// id.
		photoIdMap.put(clipMode, "");
		AppLog.error("RegistStep3Fragment", "photoIdMap.get():" + (photoIdMap.get(clipMode) == null) +
	",photoIdMap.get(capturePhoto) equals+"+("".equals(photoIdMap.get(clipMode))));
		// flag false makes uploadPhoto reset the slot's label to black and hide its hint before
		// the upload thread starts.
		uploadPhoto(new File(picPath), clipMode, false);
	}

	void submitRegistration(int clipMode, boolean isSuccessToast, boolean exit) {
		// processCount "" means the order count has not been loaded yet; the guard applies only
		// once a number is known, and a count above 0 blocks the submit.
		if(!"".equals(AppConfig.processCount)){
			if(Integer.valueOf(AppConfig.processCount) > 0){
				AppUtil2.showToast(R.string.has_uncomplete_order, getActivity());
			return;
			}
		}
		
		String userName = userNameInput.getText().toString().trim();
		// Only a final submit (clipMode -1) rejects a user name with illegal characters; other
		// clipMode values skip the check.
		if (clipMode == -1 && ValidateUtil.hasIllegalChars(userName)) {
			AppUtil2.showToastRes(R.string.user_name1);
			return;
		}
		String companyName = companyNameInput.getText().toString().trim();
		String leadingName = leadingNameInput.getText().toString().trim();
		String companyAddress = companyAddressInput.getText().toString().trim();
		String companyProduce = companyIntroduceInput.getText().toString()
				.trim();
		String invitePhone = invitePhoneInput.getText().toString().trim();
		// The invite bill id is read from the invite label's text, not from the invite phone
		// input.
		String inviteBillId = invitePhoneLabel.getText().toString().trim();
		// 3.post表单
		SaveInfoTask2 saveInfoTask2 = new SaveInfoTask2(this,
			getActivity(), userName,
			companyName, 
			leadingName,
			companyAddress,
			companyProduce,
			isSuccessToast, 
			invitePhone,
			clipMode,exit, inviteBillId);
		// The save task receives all fields plus the clipMode and exit flags and runs in the
		// background.
		saveInfoTask2.start3();
	}

	/**
	 * 从相册返回后,取得图片路径并进入裁剪
	 */
	private void handlePickedImage(Intent data, int requestCode, ImageView imageView) {
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				// Asks the content provider for the "_data" column, which holds the file path of a
				// MediaStore image.
				String[] projection = {"_data"};
				Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
				if (cursor != null) {
					String picPath = null;
					int columnIndex = cursor.getColumnIndex(projection[0]);
					// moveToFirst is false on an empty result and columnIndex is -1 when the
					// provider has no such column; either way picPath stays null.
					if (cursor.moveToFirst() && columnIndex >= 0) {
						picPath = cursor.getString(columnIndex);
					}
					// The cursor is closed before any early return so it is closed on every path.
					cursor.close();
					if (picPath == null) {
						// If no file path can be resolved from the album, the user is asked to use
						// the camera instead.
						AppUtil2.showToastRes(R.string.use_capture);
						return;
					}
					Intent it = new Intent(getActivity(), CutPicActivity.class);
					it.putExtra("picturePath", picPath);
					it.putExtra("capture", false);
					// requestCode is 200–203, 404 or 405, routing the crop result to the
					// album-crop cases of onActivityResult.
					startActivityForResult(it, requestCode);
				} else {
					AppUtil2.showToastRes(R.string.use_capture);
				}
			}
		}
	}

	private void watchInput(EditText text){
		// The watcher receives the fragment and the watched field.
		text.addTextChangedListener(new InputTextWatcher(this, text));
	}

	private void loadUserTypes(TextView label) {
		// Loads the user-type list in the background when the local code map is empty; the task is
		// given the label to fill.
		new UserTypeLoadTask(this, AppUtil2.getContext(), label).start3();
	}

	/**
	 * Static bridge that lets the separate helper classes call the private submitRegistration.
	 */
	static void callSubmitRegistration(RegistStep3Fragment fragment, int clipMode,
			boolean isSuccessToast, boolean exit) {
		fragment.submitRegistration(clipMode, isSuccessToast, exit);
	}

	/**
	 * 为示例弹窗中的图片设置点击监听
	 */
	private void bindEmptyClick(BaseDialog dialog) {
		((ImageView) dialog.getContentView().findViewById(R.id.iv_detail_empty)).setOnClickListener(this);
	}

	private void bindPopupButtons(BaseDialog popup, int capClipMode,
			int pickClipMode) {
		// Each bottom dialog layout must contain the three views looked up below.
		View contentView = popup.getContentView();
		TextView cancel = (TextView) contentView
				.findViewById(R.id.selectcCancel);
		TextView pickCamera = (TextView) contentView
				.findViewById(R.id.capturePicTV);
		TextView pickFromAlbum = (TextView) contentView.findViewById(R.id.selectPicTV);
		// The camera option is given the slot index (capClipMode, 0–5) and the album option the
		// album request code (pickClipMode, 301–306); each listener also receives the dialog.
		cancel.setOnClickListener(new DismissClickListener4(this, popup));
		pickCamera.setOnClickListener(new SelectAndDismissListener(this, capClipMode, popup));
		pickFromAlbum.setOnClickListener(new ConfirmAndDismissListener(this,
				pickClipMode, popup));
	}
	
	/***
	 * 最终的上传统一接口
	 * @param picFile 
	 * @param clipMode
	 * @param flag
	 */
	private void uploadPhoto(File picFile, int clipMode, boolean flag) {
		// Same order-count guard as submitRegistration: with a known positive count nothing is
		// uploaded.
		if (!"".equals(AppConfig.processCount)) {
			if (Integer.valueOf(AppConfig.processCount) > 0) {
				AppUtil2.showToast(R.string.has_uncomplete_order, getActivity());
				return;
			}
		}
		AppLog.error("RegistStep3Fragment", "filePath:" + picFile.getAbsolutePath());
		AppLog.error("RegistStep3Fragment", "key:" + clipMode);
		
		// flag false means a photo was just chosen, so its slot's label and hint are reset; flag
		// true means a retry from uploadNextPhoto, which leaves them as they are. clipMode must be
		// 0–5 to index the lists.
		if(!flag){
			photoLabels.get(clipMode).setTextColor(Color.BLACK);
			photoHints.get(clipMode).setVisibility(View.GONE);
		} 
		
		// 上传
		PhotoUploadThread4 thread = new PhotoUploadThread4(this, clipMode,
				picFile, flag);
		// Each upload runs on its own thread and is given the slot index and flag.
		thread.start();
	}

	/***
	 * 根据类型判断是否与原数据发生改变
	 * @param thisOne
	 * @param that
	 * @return
	 */
	private boolean isTextChanged(String thisOne, String that) {
		// A null baseline counts as unchanged only for empty input: baseline null and input "abc"
		// gives true, input "" gives false.
		if(that != null)
			return !that.equals(thisOne);
		else return !"".equals(thisOne);
	}

	/**
	 * thisOne is the slot's current id. If it is non-empty, the slot counts as changed when the
	 * baseline is null or different. If it is empty, the result depends only on whether the view
	 * shows a picture. Example: thisOne "" with a picture shown gives true.
	 */
	private boolean isImageChanged(String thisOne, String that,
			SquareCenterImageView imageView) {
		return !"".equals(thisOne)?that == null || !that.equals(thisOne)
				: !"".equals(thisOne) || imageView.getDrawable() != null;

	}

	/***
	 * 与原数据比较,mapId不为空时以mapId为准
	 * @param thisOne
	 * @param that
	 * @param mapId
	 * @return
	 */
	private boolean isValueChanged(String thisOne, String that, String mapId) {
		// A non-null mapId overrides that: with mapId "x", input "x" counts as unchanged whatever
		// that holds.
		if(mapId != null)
			return !mapId.equals(thisOne);
		else return !that.equals(thisOne);
	}
	
	/**
	 * thisOne is the slot's current photo id, that the loaded id and mapId the id from the empty
	 * baseline.
	 */
	private boolean isPhotoChanged(String thisOne, String that, 
			String mapId, SquareCenterImageView imageView) {
		AppLog.error("RegistStep3Fragment", "mapId:"+ ("".equals(thisOne)));
		// With a real current id, it is compared with mapId when that is non-null, and otherwise
		// with the loaded id, a blank loaded id counting as changed.
		if(!ValidateUtil.isBlank(thisOne)){
			if(mapId != null)
				return !mapId.equals(thisOne);
			else {
				return ValidateUtil.isBlank(that) ||
						!that.equals(thisOne);
			}
		} else {
			// With no current id, any displayed picture (a new one not yet uploaded, or a loaded
			// one) counts as a change.
			return imageView.getDrawable() != null;
		}
	}

	/***
	 * 获取下一轮
	 * @param clipMode
	 */
	final void uploadNextPhoto(int clipMode) {
		// Retries are looked up by slot: the camera path under the slot index, the album path
		// under index + 301 (slot 1 gives 302).
		String picPath = capturePaths.get(clipMode);
		String pickPath = pickPaths.get(clipMode + 301);
		AppLog.error("RegistStep3Fragment", "");
		// The camera path wins over the album path; showCutPhoto and showPickedPhoto each blank
		// the other map, so at most one is normally non-empty.
		if(picPath != null && !"".equals(picPath)){
			uploadPhoto(new File(picPath), clipMode, true);
		} else if(pickPath != null && !"".equals(pickPath)){
			uploadPhoto(new File(pickPath), clipMode, true);
		} else {
			// With no local file for this slot, the next slot is tried; past the last index
			// (photoIdMap.size() - 1, i.e. 5) the form itself is submitted with clipMode -1.
			if(clipMode >= photoIdMap.size() - 1) {
				submitRegistration(-1, false,
						false);
			} else {
				//递归
				uploadNextPhoto(++clipMode);
			}
		}
	}

	private void showCutPhoto(int clipMode, int pickClipMode, String picPath,
			ImageView imageView) {
		// Records the cropped camera file and blanks the album path for this slot's album key,
		// e.g. slot 0 stores under 0 and blanks 301.
		capturePaths.put(clipMode, picPath);
		pickPaths.put(pickClipMode, "");
		imageView.setImageBitmap(BitmapUtil.loadBitmap(picPath));// 将图片显示到ImageView中
		// Marks the slot as needing upload, then uploads immediately with flag false.
		photoIdMap.put(clipMode, "");
		uploadPhoto(new File(picPath), clipMode, false);
	}

	static void callBindEmptyClick(RegistStep3Fragment fragment, BaseDialog dialog) {
		fragment.bindEmptyClick(dialog);
	}

	/**
	 * 根据界面状态切换加载、失败、空和内容界面
	 */
	final void updatePageState() {
		// Loading is shown for states 0 and 1, error for 3, empty for 4 and content for 5; state 2
		// hides all four.
		pageLoading.setVisibility(pageState != 0
				&& pageState != 1 ? View.INVISIBLE
				: View.VISIBLE);
		pageError.setVisibility((pageState == 3) ? View.VISIBLE
				: View.INVISIBLE);
		pageEmpty.setVisibility((pageState == 4) ? View.VISIBLE
				: View.INVISIBLE);
		contentLayout.setVisibility((pageState != 5) ? View.INVISIBLE
				: View.VISIBLE);
	}

	/**
	 * clipMode 0–5 doubles as the request code, which onActivityResult maps back to the slot's
	 * ImageView.
	 */
	final void takePhoto(int clipMode) {
		Intent tIntent = new Intent(); // 启动系统相机应用程序
		tIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// 设置启动的Activity组件是否为默认选项
		tIntent.addCategory(Intent.CATEGORY_DEFAULT);

		String path = FileUtil.getIconPath();
		// Timestamp file names keep successive captures from overwriting each other, e.g. iconPath
		// + "1700000000000.jpg".
		String filePath = path + System.currentTimeMillis() + ".jpg";// 拍摄图片存储的临时文件路径
		// 暂存,拍照成功裁剪后才存入map
		pendingCapturePath = filePath;
		
		AppLog.error("RegistStep3Fragment", "cp:filepath:" + filePath);
		// 为拍摄的图片指定一个存储的路径
		tIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(filePath)));
		// The camera result comes back in onActivityResult under the slot index.
		startActivityForResult(tIntent, clipMode);
	}

	/*****
	 * 监听
	 */
	private void bindClickListeners() {
		AppLog.error("RegistStep3Fragment", "userType:"+userType);
		AppLog.error("RegistStep3Fragment", "userTypeStr:"+userTypeStr);

		// The account label keeps its layout text while ownPhone is empty.
		if(!"".equals(ownPhone))
			accountsLabel.setText(ownPhone);
		// userType is an int, so comparing it with "" is always unequal and the type label is
		// always set, possibly to null or an empty string.
		if(!"".equals(userType)){
			userTypeLabel.setText(userTypeStr);
		}
		// Both each ImageView and its surrounding row forward taps to onClick, which tells them
		// apart by view id.
		saveButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		identifyIV.setOnClickListener(this);
		userPhotoIV.setOnClickListener(this);
		businessLicenseIV.setOnClickListener(this);
		companyPhotoIV.setOnClickListener(this);
		handIdentifyIV.setOnClickListener(this);
		licenseIV.setOnClickListener(this);
		identifyLayout.setOnClickListener(this);
		userPhotoLayout.setOnClickListener(this);
		businessLicenseLayout.setOnClickListener(this);
		companyPhotoLayout.setOnClickListener(this);
		handIdentifyLayout.setOnClickListener(this);
		licenseLayout.setOnClickListener(this);
	}

	/**
	 * 加载邀请人订单数判断能否验证邀请人号码。
	 */
	private void loadInviteInfo() {
		// The order count is fetched only while it is still blank, so a known count is not
		// reloaded.
		if(ValidateUtil.isBlank(AppConfig.processCount)){
			OrderCountLoadTask orderCountLoadTask = new OrderCountLoadTask(this, getActivity());
			orderCountLoadTask.start3();
		}
	}

	/*****
	 * 初始化加载用户信息
	 */
	private void loadUserInfo() {
		// Kept in asyncLoader so onDestroyView can cancel it; the loaded data goes into userInfo.
		asyncLoader = new EchoDataLoadTask(this, getActivity());
		asyncLoader.start3();
	}

	/**
	 * 初始化编辑控件
	 */
	private void initViews() {
		// The shared layout's title bar is hidden for this step.
		RelativeLayout title_bar = ((RelativeLayout)rootView.findViewById(R.id.title_bar));
		title_bar.setVisibility(View.GONE);
		
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.regist3RL);
		pageError = (FrameLayout) rootView.findViewById(R.id.pageError);
		pageLoading = (FrameLayout) rootView.findViewById(R.id.pageLoading);
		pageEmpty = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
		// Tapping the error page goes through onClick; the listed ids include no case for it, so
		// it falls to the default branch.
		pageError.setOnClickListener(this);
		saveButton = (Button) rootView.findViewById(R.id.saveBtn);
		//跳过下一步按钮
		skipButton = (Button)rootView.findViewById(R.id.skipBtn);
		
		// The skip button is only offered when the fragment arguments say the user came straight
		// from registration.
		if(!isFromRegist)
			skipButton.setVisibility(View.GONE);
		
			
		accountsLabel = (TextView) rootView
				.findViewById(R.id.accountsTV);

		userTypeLabel = (TextView) rootView
				.findViewById(R.id.userTypeTV);
		inviteHint = (TextView) rootView
				.findViewById(R.id.inviteTV);
		invitePhoneLabel = (TextView) rootView
				.findViewById(R.id.invitePhoneNumberTV);
		invitePhoneInput = (EditText) rootView
				.findViewById(R.id.invitePhoneNumberET);
		
		userNameInput = (EditText) rootView
				.findViewById(R.id.userNameET);
		companyNameInput = (EditText) rootView
				.findViewById(R.id.companyNameET);
		leadingNameInput = (EditText) rootView
				.findViewById(R.id.leadingNameET);
		companyAddressInput = (EditText) rootView
				.findViewById(R.id.companyAddressET);
		companyIntroduceInput = (EditText) rootView
				.findViewById(R.id.companyIntroduceET);
		
		// All six text inputs, including the invite phone, get the same kind of watcher.
		watchInput(userNameInput);
		watchInput(companyNameInput);
		watchInput(leadingNameInput);
		watchInput(companyAddressInput);
		watchInput(companyIntroduceInput);
		watchInput(invitePhoneInput);

		userNameHint = (TextView) rootView
				.findViewById(R.id.userNameTV);
		companyNameHint = (TextView) rootView
				.findViewById(R.id.companyNameTV);
		leadingNameHint = (TextView) rootView
				.findViewById(R.id.leadingNameTV);
		userPhotoLabel = (TextView) rootView
				.findViewById(R.id.userPhotoTV);
		businessLicenseLabel = (TextView) rootView
				.findViewById(R.id.businessLicenseTV);
		companyPhotoLabel = (TextView) rootView
				.findViewById(R.id.companyPhotoTV);
		identifyLabel = (TextView) rootView
				.findViewById(R.id.identifyTV);
		companyAddressHint = (TextView) rootView
				.findViewById(R.id.companyAddressTV);
		companyIntroduceHint = (TextView) rootView
				.findViewById(R.id.companyIntroduceTV);
		handIdentifyLabel = (TextView) rootView
				.findViewById(R.id.handIdentifyTV);
		licenseLabel = (TextView) rootView
				.findViewById(R.id.licenseTV);
		// The add order must follow the slot indices 0–5, because uploadPhoto and the red
		// highlighting look labels up by slot index.
		photoLabels.add(identifyLabel);
		photoLabels.add(userPhotoLabel);
		photoLabels.add(businessLicenseLabel);
		photoLabels.add(companyPhotoLabel);
		photoLabels.add(handIdentifyLabel);
		photoLabels.add(licenseLabel);
		
		userPhotoHint = (TextView) rootView
				.findViewById(R.id.userPhotoHintTV);
		businessLicenseHint = (TextView) rootView
				.findViewById(R.id.businessLicenseHintTV);
		companyPhotoHint = (TextView) rootView
				.findViewById(R.id.companyPhotoHintTV);
		identifyHint = (TextView) rootView
				.findViewById(R.id.identifyHintTV);
		handIdentifyHint = (TextView) rootView
				.findViewById(R.id.handIdentifyHintTV);
		licenseHint = (TextView) rootView
				.findViewById(R.id.licenseHintTV);
		// 与photoLabels的顺序一致,按clipMode取用
		photoHints.add(identifyHint);
		photoHints.add(userPhotoHint);
		photoHints.add(businessLicenseHint);
		photoHints.add(companyPhotoHint);
		photoHints.add(handIdentifyHint);
		photoHints.add(licenseHint);
		
		userPhotoIV = (SquareCenterImageView) rootView
				.findViewById(R.id.userPhotoIV);
		businessLicenseIV = (SquareCenterImageView) rootView
				.findViewById(R.id.businessLicenseIV);
		companyPhotoIV = (SquareCenterImageView) rootView
				.findViewById(R.id.companyPhotoIV);
		identifyIV = (SquareCenterImageView) rootView
				.findViewById(R.id.identifyIV);
		handIdentifyIV = (SquareCenterImageView) rootView
				.findViewById(R.id.handIdentifyIV);
		licenseIV = (SquareCenterImageView) rootView.findViewById(R.id.licenseIV);
		
		identifyLayout = (LinearLayout) rootView
				.findViewById(R.id.identifyLL);
		userPhotoLayout = (LinearLayout) rootView.findViewById(R.id.userPhotoLL);
		businessLicenseLayout = (LinearLayout) rootView
				.findViewById(R.id.businessLicenseLL);
		companyPhotoLayout = (LinearLayout) rootView
				.findViewById(R.id.companyPhotoLL);
		handIdentifyLayout = (LinearLayout) rootView
				.findViewById(R.id.handIdentifyLL);
		licenseLayout = (LinearLayout) rootView
				.findViewById(R.id.licenseLL);
		
		scrollView = (ScrollView) rootView
				.findViewById(R.id.scrollView);
		
		// Seeds six empty ids, one per slot; these entries also fix the slot count that submitForm
		// and uploadNextPhoto loop over.
		photoIdMap.put(0, "");
		photoIdMap.put(1, "");
		photoIdMap.put(2, "");
		photoIdMap.put(3, "");
		photoIdMap.put(4, "");
		photoIdMap.put(5, "");
	}

	/***
	 * 提交表单
	 */
	final void submitForm() {
		// Without a network only a toast is shown and nothing is uploaded or saved.
		if(NetUtil.isNetworkAvailable(getActivity())){
			saveDialog = ProgressDialog.show(getActivity(), null,
					getString(R.string.saving));
			// The progress dialog can be cancelled with Back; cancelling does not stop the uploads
			// already started.
			saveDialog.setCancelable(true);
			saveDialog.show();
			AppLog.error("RegistStep3Fragment", "photoIdMap.size():"+photoIdMap.size());
			// 1.上传相关图片
			for (int filePathIndex = 0; filePathIndex < photoIdMap.size(); filePathIndex++) {
				// The first slot still marked "" starts the upload chain and the loop stops;
				// uploadNextPhoto then walks the remaining slots and submits at the end.
				if("".equals(photoIdMap.get(filePathIndex))){
					uploadNextPhoto(filePathIndex);
					break;
				} else {
					// Reached only when every slot already has an id, so the form is posted
					// without uploading anything.
					if(filePathIndex == photoIdMap.size() - 1) {
						// 2.上传表单
						submitRegistration(-1, false,
								false);
					}
				}
			}
		} else AppUtil2.showToastRes(R.string.no_network);
	}

	/**
	 * 验证表单是否数据录入完整
	 */
	private View validateForm() {
		// Inputs are trimmed, so whitespace-only text counts as empty.
		String username = userNameInput.getText().toString().trim();
		String companyName = companyNameInput.getText().toString().trim();
		String leadingName = leadingNameInput.getText().toString().trim();
		String companyAddress = companyAddressInput.getText().toString().trim();
		String companyProduce = companyIntroduceInput.getText().toString()
				.trim();
		String invitePhone = invitePhoneInput.getText().toString().trim();

		View focusView = null;
		// An empty or illegal user name returns at once as the focus view, without checking other
		// fields or scrolling.
		if ("".equals(username)) {
			focusView = userNameInput;
			userNameHint.setTextColor(Color.RED);
		} else if(ValidateUtil.hasIllegalChars(username)){
			focusView = userNameInput;
			userNameHint.setTextColor(Color.RED);
		} else {
			
			// In the else branch every failed rule turns its label red, but only the first failure
			// becomes focusView, so the user is scrolled to the topmost problem.
			if(!"".equals(invitePhone) && invitePhone.equals(ownPhone)){
				focusView = inviteHint;
				inviteHint.setTextColor(Color.RED);
			}
			
			// An invite number is accepted only if it is empty or passes isElevenDigits; an
			// eleven-digit own phone still fails the rule above.
			if (!"".equals(invitePhone)
					&& !ValidateUtil.isElevenDigits(invitePhone)) {
				if (focusView == null)
					focusView = inviteHint;
				inviteHint.setTextColor(Color.RED);
			}
			
			if ("".equals(companyName)) {
				if (focusView == null)
					focusView = companyNameInput;
				companyNameHint.setTextColor(Color.RED);
			}
			if ("".equals(leadingName)) {
				if (focusView == null)
					focusView = leadingNameInput;
				leadingNameHint.setTextColor(Color.RED);
			}
			AppLog.error("RegistStep3Fragment", "userPhotoIV.getDrawable() == null:"+(userPhotoIV.getDrawable() == null));
			// A photo fails when its view is empty, or when loaded data has a picture URL but an
			// empty id for it. Only identity, user, business licence and company photos are
			// checked; the hand-identity and licence slots are not.
			if(identifyIV.getDrawable() == null){
				if (focusView == null)
					focusView = identifyIV;
				identifyLabel.setTextColor(Color.RED);
			} else if(userInfo != null && !"".equals(userInfo.getIdenPicture()) && 
					"".equals(userInfo.getIdenPictureId())){
				if (focusView == null)
					focusView = identifyIV;
				identifyLabel.setTextColor(Color.RED);
			}
			if(userPhotoIV.getDrawable() == null){
				if (focusView == null)
					focusView = userPhotoIV;
				userPhotoLabel.setTextColor(Color.RED);
			} else if(userInfo != null && !"".equals(userInfo.getUserPrice()) && 
					"".equals(userInfo.getUserPriceId())){
				if (focusView == null)
					focusView = userPhotoIV;
				userPhotoLabel.setTextColor(Color.RED);
			}
			AppLog.error("RegistStep3Fragment", "businessLicenseIV.getDrawable() == null:"+(businessLicenseIV.getDrawable() == null));
			if(businessLicenseIV.getDrawable() == null){
				if (focusView == null)
					focusView = businessLicenseIV;
				businessLicenseLabel.setTextColor(Color.RED);
			} else if(userInfo != null && !"".equals(userInfo.getBusiLiceNumber()) && 
					"".equals(userInfo.getBusiLiceNumberId())){
				if (focusView == null)
					focusView = businessLicenseIV;
				businessLicenseLabel.setTextColor(Color.RED);
			}
			AppLog.error("RegistStep3Fragment", "companyPhotoIV.getDrawable() == null:"+(companyPhotoIV.getDrawable() == null));
			if(companyPhotoIV.getDrawable() == null){
				if (focusView == null)
					focusView = companyPhotoIV;
				companyPhotoLabel.setTextColor(Color.RED);
			} else if(userInfo != null && !"".equals(userInfo.getCompanyPicture()) && 
					"".equals(userInfo.getCompanyPictureId())){
				if (focusView == null)
					focusView = companyPhotoIV;
				companyPhotoLabel.setTextColor(Color.RED);
			}
			
			if ("".equals(companyAddress)) {
				if (focusView == null)
					focusView = companyAddressInput;
				companyAddressHint.setTextColor(Color.RED);
			}
			if ("".equals(companyProduce)){
				if (focusView == null)
					focusView = companyIntroduceInput;
				companyIntroduceHint.setTextColor(Color.RED);
			}
			
			if (focusView != null) {
				// Scrolling is posted to the main handler so it runs after the current pass has
				// drawn the red labels.
				mainHandler.post(createScrollRunnable(focusView));
			}
		}
		return focusView;
	}

	private boolean confirmExit() {
		boolean isDialogShow;
		// If anything differs from the baseline, a save-or-leave dialog with a confidentiality
		// note is shown; otherwise the activity is finished at once.
		if (!isFormUnchanged()) {
			confirmDialog = DialogUtil.showConfirmCancelDialog(getActivity(),
					getString(R.string.is_save_message), new DismissAndFinishListener(this), new SkipStepClickListener(this));
			TextView extraMessage = (TextView) confirmDialog
					.findViewById(R.id.dialog_message2);
			// The dialog layout has a second message line that is hidden until set here.
			extraMessage.setVisibility(View.VISIBLE);
			extraMessage.setText(AppUtil2.getString2(R.string.secrecy_message));
			isDialogShow = true;
		} else {
			if(getActivity() != null)
				getActivity().finish();
			isDialogShow = false;
		}
		
		// Returns true when the dialog was shown and false when the activity was finished instead.
		return isDialogShow;
	}

	/***
	 * 与对比返回的数据
	 * 
	 * @return bool
	 */
	private boolean isFormUnchanged() {

		String thisUserName = userNameInput.getText().toString().trim();
		String thisCompanyName = companyNameInput.getText().toString().trim();
		String thisLeadingName = leadingNameInput.getText().toString().trim();
		String thisCompanyAddress = companyAddressInput.getText().toString()
				.trim();
		String thisCompanyProduce = companyIntroduceInput.getText().toString()
				.trim();
		String thisInvitePhone = invitePhoneInput.getText().toString().trim();
		
		// The baseline fields come from emptyUserInfo, a fresh bean, and act as override ids or
		// texts in the comparisons below.
		String thatInvitePhone = emptyUserInfo.getInviteBillId();
		String thatUserName = emptyUserInfo.getLinkMan(), thatCompanyName = emptyUserInfo
				.getCompanyName();
		String thatLegaLegalName = emptyUserInfo.getLegalPerson(), thatCompanyAddress = emptyUserInfo
				.getCompanyAddress();
		String thatCompanyProduce = emptyUserInfo.getCompanyProduce();
		
		String thatIdentifyMapId = emptyUserInfo.getIdenPictureId();
		String thatUserMapId = emptyUserInfo.getUserPriceId();
		String thatBusinessMapId = emptyUserInfo.getBusiLiceNumberId();
		String thatCompanyMapId = emptyUserInfo.getCompanyPictureId();
		String thatHanIdentifyMapId = emptyUserInfo.getHoldingCertificateId();
		String thatLicenseMapId = emptyUserInfo.getQualificationsId();
		// Current photo ids, read by slot index 0–5 from photoIdMap.
		String thisIdentifyMapId = photoIdMap.get(0);
		String thisUserMapId = photoIdMap.get(1);
		String thisBusinessMapId = photoIdMap.get(2);
		String thisCompanyMapId = photoIdMap.get(3);
		String thisHandIdentifyMapId = photoIdMap.get(4);
		String thisLicenseMapId = photoIdMap.get(5);
		// Starts as true and is cleared only when the invite input is hidden or matches the
		// baseline.
		boolean inviteChanged = true;
		if (userInfo != null) {
			String thatUserName1 = userInfo.getLinkMan();
			// The loaded invite id is trimmed before it is compared with the trimmed input.
			String thatInvitePhone1 = userInfo.getInviteBillId().trim();

			String thatCompanyName1 = userInfo.getCompanyName();
			String thatLegaLegalName1 = userInfo.getLegalPerson();
			String thatCompanyAddress1 = userInfo.getCompanyAddress();
			String thatCompanyProduce1 = userInfo.getCompanyProduce();
			String thatIdentifyMapId1 = userInfo.getIdenPictureId();
			String thatUserMapId1 = userInfo.getUserPriceId();
			String thatBusinessMapId1 = userInfo.getBusiLiceNumberId();
			String thatCompanyMapId1 = userInfo.getCompanyPictureId();
			String thatHanIdentifyMapId1 = userInfo.getHoldingCertificateId();
			String thatLicenseMapId1 = userInfo.getQualificationsId();

			// A visible invite input counts as unchanged only when the baseline invite is null and
			// the loaded invite is blank and equal to the input.
			if (invitePhoneInput.getVisibility() == View.VISIBLE) {
				if (thatInvitePhone == null && ValidateUtil.isBlank(thatInvitePhone1)
						&& thatInvitePhone1.equals(thisInvitePhone))
					inviteChanged = false;
			} else inviteChanged = false;

			// With loaded data, text is compared with the loaded values (baseline overrides win)
			// and photos with isPhotoChanged; the form is unchanged only if every check passes.
			return !inviteChanged
					&& !isValueChanged(thisUserName, thatUserName1, thatUserName)
					&& !isValueChanged(thisCompanyName, thatCompanyName1, thatCompanyName)
					&& !isValueChanged(thisLeadingName, thatLegaLegalName1, thatLegaLegalName)
					&& !isValueChanged(thisCompanyAddress, thatCompanyAddress1, thatCompanyAddress)
					&& !isValueChanged(thisCompanyProduce, thatCompanyProduce1, thatCompanyProduce)
					&& !isPhotoChanged(thisUserMapId, thatUserMapId1,
							thatUserMapId, userPhotoIV)
					&& !isPhotoChanged(thisIdentifyMapId, thatIdentifyMapId1,
							thatIdentifyMapId, identifyIV)
					&& !isPhotoChanged(thisBusinessMapId, thatBusinessMapId1,
							thatBusinessMapId, businessLicenseIV)
					&& !isPhotoChanged(thisCompanyMapId, thatCompanyMapId1,
							thatCompanyMapId, companyPhotoIV)
					&& !isPhotoChanged(thisHandIdentifyMapId, thatHanIdentifyMapId1,
							thatHanIdentifyMapId, handIdentifyIV)
					&& !isPhotoChanged(thisLicenseMapId, thatLicenseMapId1,
							thatLicenseMapId, licenseIV);
		} else {

			// Without loaded data, a visible invite input counts as unchanged only when the
			// baseline is null and the input is blank.
			if (invitePhoneInput.getVisibility() == View.VISIBLE) {
				if (thatInvitePhone == null && ValidateUtil.isBlank(thisInvitePhone))
					inviteChanged = false;
			} else inviteChanged = false;

			// Without loaded data, every field is compared with the empty baseline only; any
			// non-empty text or displayed picture counts as a change.
			return !inviteChanged
					&& !isTextChanged(thisUserName, thatUserName)
					&& !isTextChanged(thisCompanyName, thatCompanyName)
					&& !isTextChanged(thisLeadingName, thatLegaLegalName)
					&& !isTextChanged(thisCompanyAddress, thatCompanyAddress)
					&& !isTextChanged(thisCompanyProduce, thatCompanyProduce)
					&& !isImageChanged(thisUserMapId, thatUserMapId, userPhotoIV)
					&& !isImageChanged(thisIdentifyMapId, thatIdentifyMapId, identifyIV)
					&& !isImageChanged(thisBusinessMapId, thatBusinessMapId, businessLicenseIV)
					&& !isImageChanged(thisCompanyMapId, thatCompanyMapId, companyPhotoIV)
					&& !isImageChanged(thisHandIdentifyMapId, thatHanIdentifyMapId, handIdentifyIV) 
					&& !isImageChanged(thisLicenseMapId, thatLicenseMapId, licenseIV);
		}
	}

	/***
	 * 跳转对应figure
	 * 
	 * @param view
	 * @return
	 */
	public Runnable createScrollRunnable(View view) {
		// The returned task is given the fragment and the target view; validateForm posts it to
		// mainHandler.
		return new ScrollToViewRunnable2(this, view);
	}

	public void pickImage(int requestCode) {
		Intent it = new Intent();
		it.setAction(Intent.ACTION_PICK);
		// Request codes 301–306 route the chosen image to handlePickedImage for the matching slot.
		it.setType("image/*");
		startActivityForResult(it, requestCode);
	}

	/**
	 * 图片点击事件
	 * @param imageView
	 * @param capClipMode
	 * @param pickClipMode
	 * @param url 网络路径，插入后缀_big
	 * @param resId 需要填充的布局(图片示例poplayout)
	 */
	public void onPhotoClick(SquareCenterImageView imageView, int capClipMode,
			int pickClipMode, String url, int resId) {

		// For a filled slot the image to enlarge is chosen in order: local camera file, then local
		// album file, then the server URL passed in by onClick.
		if(imageView.getDrawable() != null){
			String filePath = capturePaths.get(capClipMode);
			boolean isNative;
			if("".equals(filePath) || filePath == null){
				filePath = pickPaths.get(pickClipMode);
				// The server URL is kept only when both local paths are empty and user data is
				// loaded. With userInfo null, url is set to the empty album path, so the picker
				// opens instead of a detail view.
				if(("".equals(filePath) || filePath == null) && userInfo != null){
					isNative = false;
				} else {
					url = filePath;
					isNative = true;
				}
			} else {
				url = filePath;
				isNative = true;
			}
			
			// An empty or null URL, e.g. loaded data with no picture, falls back to the picker
			// dialog.
			if(!"".equals(url) && url != null){
				showPhotoDetail(url, imageView, isNative);
			} else {
				BaseDialog dialog = PickerDialogs.showBottomDialog(getActivity(),
						resId);
				bindPopupButtons(dialog, capClipMode, pickClipMode);
			}
		} else {
			// An empty slot always opens the picker dialog built from the slot's example layout.
			BaseDialog dialog = PickerDialogs.showBottomDialog(getActivity(),
					resId);
			bindPopupButtons(dialog, capClipMode, pickClipMode);
		}
	}

	/**
	 * 放大显示图片,网络图片使用_big后缀
	 */
	public void showPhotoDetail(String url, SquareCenterImageView imageView, Boolean isNative) {
		// Remote URLs get the "_big" suffix inserted via insertSuffix; local file paths are passed
		// as they are.
		String pictureUrl = !isNative.booleanValue() ? ValidateUtil.insertSuffix("_big", url) : url;
		Intent intent = new Intent(getActivity(), SpaceImageDetailActivity.class);
		intent.putExtra("isNative", isNative);
		intent.putExtra("pictureUrl", pictureUrl);
		// Screen position and size of the thumbnail go to the detail activity together with the
		// picture URL.
		int[] location = new int[2];
		imageView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", imageView.getWidth());
		intent.putExtra("height", imageView.getHeight());
		startActivity(intent);
		// Passing 0, 0 turns off the system transition animation for the detail activity.
		getActivity().overridePendingTransition(0, 0);
	}
	
	/**
	 * Handles Back with the same checks as the skip button and the left title button; any other
	 * key is passed to the base class. Back always returns true unless the order-count branch
	 * delegates.
	 */
	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if(!"".equals(AppConfig.processCount)){
				// With a positive order count, Back closes the activity at once and returns the
				// base class's result, skipping every form check.
				if(Integer.valueOf(AppConfig.processCount) > 0){
					if (getActivity() != null)
						getActivity().finish();
					result = super.onKeyEvent(keyCode, event);
					return result;
				}
			}
			
			// Back is refused with a toast while the user name is empty.
			if (!"".equals(userNameInput.getText().toString().trim())) {
				String invitePhone = invitePhoneInput.getText().toString()
						.trim();
				if (!"".equals(invitePhone)) {
					if (invitePhone.equals(ownPhone)) {
						AppUtil2.showToastRes(R.string.invite_phone_number_not_mine);
					} else if (!ValidateUtil.isPhoneNumber(invitePhone)) {
						AppUtil2.showToastRes(R.string.invite_phone_number_error);
					} else {
						confirmExit();
					}
				} else
					confirmExit();
			} else {
				AppUtil2.showToastRes(R.string.user_name1);
			}
			
		} else {
			result = super.onKeyEvent(keyCode, event);
		}
		return result;
	}

	/**
	 * Uses the same exit checks as Back, then asks for leave confirmation and lets the base class
	 * refresh.
	 */
	@Override
	public void onDataRefresh() {
		if(!"".equals(AppConfig.processCount)){
			if(Integer.valueOf(AppConfig.processCount) > 0){
				
				if(getActivity() != null)
					getActivity().finish();
				return;
			}
		}
		
		//与返回键同义
		String username = userNameInput.getText().toString().trim();
		if ("".equals(username)) {
			AppUtil2.showToastRes(R.string.user_name1);
		} else {
			String invitePhone = invitePhoneInput.getText().toString().trim();
			if (!"".equals(invitePhone) && invitePhone.equals(ownPhone)) {
				AppUtil2.showToastRes(R.string.invite_phone_number_not_mine);
			} else if (!"".equals(invitePhone)
					&& !ValidateUtil.isPhoneNumber(invitePhone)) {
				AppUtil2.showToastRes(R.string.invite_phone_number_error);
			} else {
				// confirmExit may already have finished the activity before the base refresh runs.
				confirmExit();
				//刷新
				super.onDataRefresh();
			}
		}
	}

	/**
	 * Routes every result by request code: 0–5 camera, 100–105 camera crop, 200–203 and 404–405
	 * album crop, 301–306 album pick. resultCode is only logged, so even a cancelled step reaches
	 * its case.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.error("RegistStep3Fragment", "requestCode:" + requestCode + ",resultCode:" + resultCode);
		
		switch(requestCode) {
		// 拍照返回,进入裁剪
		case 0:
			// Each camera case gives the slot index and the matching crop request code (slot +
			// 100).
			cropCapturedPhoto(0, 100, identifyIV);
			break;
		case 1:
			cropCapturedPhoto(1, 101, userPhotoIV);
			break;
		case 2:
			cropCapturedPhoto(2, 102, businessLicenseIV);
			break;
		case 3:
			cropCapturedPhoto(3, 103, companyPhotoIV);
			break;
		case 4:
			cropCapturedPhoto(4, 104, handIdentifyIV);
			break;
		case 5:
			cropCapturedPhoto(5, 105, licenseIV);
			break;
		// 拍照裁剪返回
		case 100:
			// The cropped bitmap is read from CutPicActivity's static field; if it is null nothing
			// happens.
			if (CutPicActivity.resultBitmap != null) {
				try {
					// The cropped bitmap is written to a new file named by the current time, and
					// that file path is what gets shown and uploaded.
					File cutImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);// 将裁剪过的图片存入.
					// Each camera-crop case gives its slot index, the slot's album key (slot +
					// 301) to blank, and its ImageView.
					showCutPhoto(0, 301, cutImage.getAbsolutePath(), identifyIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 101:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File cutImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);// 将裁剪过的图片存入.
					showCutPhoto(1, 302, cutImage.getAbsolutePath(), userPhotoIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 102:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File cutImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);// 将裁剪过的图片存入.
					showCutPhoto(2, 303, cutImage.getAbsolutePath(), businessLicenseIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 103:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File cutImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);// 将裁剪过的图片存入.
					showCutPhoto(3, 304, cutImage.getAbsolutePath(), companyPhotoIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 104:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File cutImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);// 将裁剪过的图片存入.
					showCutPhoto(4, 305, cutImage.getAbsolutePath(), handIdentifyIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 105:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File cutImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);// 将裁剪过的图片存入.
					showCutPhoto(5, 306, cutImage.getAbsolutePath(), licenseIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// 相册图片裁剪返回
		case 200:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File pickedImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					// Each album-crop case gives its slot index, the slot's album key, the saved
					// file and its ImageView.
					showPickedPhoto(0, 301, pickedImage.getAbsolutePath(), identifyIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 201:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File pickedImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					showPickedPhoto(1, 302, pickedImage.getAbsolutePath(), userPhotoIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 202:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File pickedImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					showPickedPhoto(2, 303, pickedImage.getAbsolutePath(), businessLicenseIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 203:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File pickedImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					showPickedPhoto(3, 304, pickedImage.getAbsolutePath(), companyPhotoIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// 从相册选图返回,进入裁剪
		case 301:
			handlePickedImage(data, 200, identifyIV);
			break;
		case 302:
			handlePickedImage(data, 201, userPhotoIV);
			break;
		case 303:
			handlePickedImage(data, 202, businessLicenseIV);
			break;
		case 304:
			handlePickedImage(data, 203, companyPhotoIV);
			break;
		case 305:
			handlePickedImage(data, 404, handIdentifyIV);
			break;
		case 306:
			handlePickedImage(data, 405, licenseIV);
			break;
		// Album-crop result for slot 4; its album key is 305.
		case 404:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File pickedImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					showPickedPhoto(4, 305, pickedImage.getAbsolutePath(), handIdentifyIV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// Album-crop result for slot 5; its album key is 306.
		case 405:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File pickedImage = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					showPickedPhoto(5, 306, pickedImage.getAbsolutePath(), licenseIV);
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
	public void onClick(View view) {
		// The left title button, the skip button, Back and data refresh share the same checks: a
		// name is required, and an invite number must not be the own phone and must pass
		// isPhoneNumber.
		switch (view.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			if ("".equals(userNameInput.getText().toString().trim())) {
				AppUtil2.showToastRes(R.string.user_name1);
			} else {
				String invitePhone = invitePhoneInput.getText().toString()
						.trim();
				if (!"".equals(invitePhone)) {
					if (invitePhone.equals(ownPhone)) {
						AppUtil2.showToastRes(R.string.invite_phone_number_not_mine);
					} else if (!ValidateUtil.isPhoneNumber(invitePhone)) {
						AppUtil2.showToastRes(R.string.invite_phone_number_error);
					} else confirmExit();
				} else confirmExit();
			}
			break;
		case R.id.userPhotoLL:
			// Row taps always open the picker with the slot's example layout, slot index and album
			// code.
			popup = PickerDialogs.showBottomDialog(getActivity(),
					R.layout.activity_add_photo_example_pop);
			bindPopupButtons(popup, 1, 302);
			break;
		case R.id.userPhotoIV:
			String url = "";
			// The server picture URL is passed only when user data is loaded, for the detail view
			// of an already uploaded photo.
			if(userInfo != null)
				url = userInfo.getUserPrice();
			onPhotoClick(userPhotoIV, 1, 302,
					url,
					R.layout.activity_add_photo_example_pop);
			break;
		case R.id.identifyLL:
			popup = PickerDialogs.showBottomDialog(getActivity(),
					R.layout.activity_add_idcard_example_pop);
			bindPopupButtons(popup, 0, 301);
			break;
		case R.id.identifyIV:
			String identifyUrl = "";
			if(userInfo != null)
				identifyUrl = userInfo.getIdenPicture();
			onPhotoClick(identifyIV, 0, 301,
					identifyUrl,
					R.layout.activity_add_idcard_example_pop);
			break;
		case R.id.handIdentifyLL:
			popup = PickerDialogs.showBottomDialog(getActivity(), R.layout.activity_add_hand_identify_example_pop);
			bindPopupButtons(popup, 4, 305);
			break;
		case R.id.handIdentifyIV:
			String handIdentifyUrl = "";
			if(userInfo != null)
				handIdentifyUrl = userInfo.getHoldingCertificate();
			onPhotoClick(handIdentifyIV, 4, 305,
					handIdentifyUrl,
					R.layout.activity_add_hand_identify_example_pop);
			break;
		case R.id.licenseLL:
			popup = PickerDialogs.showBottomDialog(getActivity(), R.layout.activity_add_license_example_pop);
			bindPopupButtons(popup, 5, 306);
			break;
		case R.id.licenseIV:
			String licenseUrl = "";
			if(userInfo != null)
				licenseUrl = userInfo.getQualifications();
			onPhotoClick(licenseIV, 5, 306,
					licenseUrl,
					R.layout.activity_add_license_example_pop);
			break;
		case R.id.saveBtn:
			// A positive order count blocks saving with a toast, like submitRegistration.
			if(!"".equals(AppConfig.processCount)){
				if(Integer.valueOf(AppConfig.processCount) > 0){
					AppUtil2.showToast(R.string.has_uncomplete_order, getActivity());
					break;
				}
			}
			
			// Nothing changed: any open progress dialog is closed and a toast is shown, and no
			// validation or upload runs.
			if (isFormUnchanged()) {
				if (saveDialog != null && saveDialog.isShowing())
					saveDialog.dismiss();
				AppUtil2.showToastRes(R.string.data_not_changed);
			} else {
				View focusView = validateForm();
				// An empty or illegal user name is reported by toast; validateForm has already
				// turned its label red.
				if (focusView == userNameInput) {
					AppUtil2.showToastRes(R.string.user_name1);
				} else {
					String invitePhone = invitePhoneInput.getText().toString().trim();
					// An invite number that is not eleven digits is reported before the other
					// fields are looked at.
					if(!"".equals(invitePhone) && !ValidateUtil.isElevenDigits(invitePhone)){
						AppUtil2.showToastRes(R.string.invite_phone_number_error);
					} else {
						// Here inviteHint means the invite equals the own phone; that case is also
						// reported as an invite number error.
						if (focusView == inviteHint) {
							AppUtil2.showToastRes(R.string.invite_phone_number_error);
						} else {
							// Any other incomplete field shows a dialog whose buttons close it or
							// close it and refresh; only a fully valid form is submitted.
							if (focusView != null) {
								confirmDialog = DialogUtil.showConfirmCancelDialog(getActivity(),
										getString(R.string.data_incomplete), new DismissDialogClickListener(this), new DismissAndRefreshListener(this));
								TextView extraMessage = (TextView) confirmDialog.findViewById(R.id.dialog_message2);
								extraMessage.setVisibility(View.VISIBLE);
								extraMessage.setText(AppUtil2.getString2(R.string.secrecy_message));
							} else {
								// 上传数据
								submitForm();
							}
						}
					}
				}
			}
			break;
		case R.id.skipBtn:
			if (!"".equals(userNameInput.getText().toString().trim())) {
				String invitePhone = invitePhoneInput.getText().toString()
						.trim();
				if (!"".equals(invitePhone)) {
					if (invitePhone.equals(ownPhone)) {
						AppUtil2.showToastRes(R.string.invite_phone_number_not_mine);
					} else if (!ValidateUtil.isPhoneNumber(invitePhone)) {
						AppUtil2.showToastRes(R.string.invite_phone_number_error);
					} else {
						confirmExit();
					}
				} else
					confirmExit();
			} else {
				AppUtil2.showToastRes(R.string.user_name1);
			}
			break;
		case R.id.businessLicenseLL:
			popup = PickerDialogs.showBottomDialog(getActivity(), R.layout.activity_add_businesslisence_example_pop);
			bindPopupButtons(popup, 2, 303);
			break;
		case R.id.businessLicenseIV:
			String businessLicenseUrl = "";
			if(userInfo != null)
				businessLicenseUrl = userInfo.getBusiLiceNumber();
			onPhotoClick(businessLicenseIV, 2, 303,
					businessLicenseUrl,
					R.layout.activity_add_businesslisence_example_pop);
			break;
		case R.id.companyPhotoLL:
			popup = PickerDialogs.showBottomDialog(getActivity(),
					R.layout.activity_add_company_example_pop);
			bindPopupButtons(popup, 3, 304);
			break;
		case R.id.companyPhotoIV:
			String companyPhotoUrl = "";
			if(userInfo != null)
				companyPhotoUrl = userInfo.getCompanyPicture();
			onPhotoClick(companyPhotoIV, 3, 304,
					companyPhotoUrl,
					R.layout.activity_add_company_example_pop);
			break;
		case R.id.iv_detail_empty:
			// setCancelable(false) is called right before the dialog is closed.
			if (examplePopup != null && examplePopup.isShowing()) {
				examplePopup.setCancelable(false);
				examplePopup.dismiss();//关闭图片提示
			}
			
			//刷新数据
			pageState = 1;
			updatePageState();
			loadUserInfo();
			loadInviteInfo();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent ignores layout parameters from the container.
		rootView = inflater.inflate(R.layout.regist_step3_fragment_view, null);
		Bundle bundle = getArguments();
		userManager = ConfigStore.getInstance(getActivity());

		if (bundle != null) {
			userTypeStr = bundle
					.getString("userTypeStr");
			// The argument key is spelled "isFormRegist"; callers must use that exact key.
			isFromRegist = bundle.getBoolean("isFormRegist", false);
		}

		// Views must be looked up before anything below touches them, including validateForm and
		// bindClickListeners.
		initViews();
		
		ownPhone = AppConfig.userPhone;
		// An empty user type in AppConfig leaves the userType field at 0.
		if(!"".equals(AppConfig.userType)) 
			userType = Integer.valueOf(AppConfig.userType);
		userId = AppConfig.userId;

		/***
		 * 如果跳过第二步,填充
		 */
		if (!isFromRegist) {
			// The user-type name is found in the cached "USER_TYPE" map under the raw
			// AppConfig.userType code; an empty map starts a network load instead.
			HashMap<String, String> map = userManager.getCodeNameMap("USER_TYPE");
			if(map.size() == 0){
				loadUserTypes(userTypeLabel);
			} else userTypeStr = map.get(AppConfig.userType);
			// Runs once at creation to colour missing fields red; with an empty user name it stops
			// after the name check.
			validateForm();

			/*****
			 * 另外,加载userInfo
			 */
			pageState = 1;
			updatePageState();
			loadUserInfo();
			loadInviteInfo();
		}

		// Bound last so the account and type labels use values set above.
		bindClickListeners();
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Cancels the user-info load so it does not work on views that are being destroyed.
		if (asyncLoader != null) {
			asyncLoader.cancel();
		}
		super.onDestroyView();
	}
}
