/*
 * Runs the second registration step: a form for a user name, an optional inviter phone number and
 * four photos (user photo, ID card, hand-held ID, license), each kept in a slot keyed 0-3. A photo
 * comes either from the camera (capture, crop in CutPicActivity, save, upload) or from the gallery
 * (pick, resolve the file path, crop, save, upload), and onActivityResult routes each stage by its
 * request code. photoIds records each slot's uploaded id, with "" meaning pending, while
 * capturePaths and pickedPaths hold the local files. Leaving the page first validates the fields
 * and then asks to save only if isDataUnchanged finds edits. Saving uploads pending slots one at a
 * time through uploadPending and ends in submitRegist. While AppConfig.processCount is a positive
 * number, leaving simply finishes the activity, and uploads and saves are refused with a toast.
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
import com.fenrarex.ui.CutPicActivity;
import com.fenrarex.ui.SpaceImageDetailActivity;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigStore;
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
 * Most fields and helper methods are package-private, and the task, handler and listener objects
 * used below are all built with this fragment passed in.
 */
public class RegistStep2Fragment extends BaseFragment implements
		View.OnClickListener {
	TextView userNameLabel;
	/**
	 * Its text is read in submitRegist and passed to SaveInfoTask together with the number typed
	 * into invitePhoneNumberEdit.
	 */
	TextView invitePhoneNumberLabel;
	EditText invitePhoneNumberEdit;
	
	/**
	 * Holds the most recent confirm dialog, created either by confirmExit or by the
	 * incomplete-data branch of the save button, so its extra message view can be reached after
	 * creation.
	 */
	Dialog confirmDialog;
	/**
	 * These four containers are the page-state views; updateStepVisibility shows one of them
	 * according to pageState.
	 */
	private FrameLayout errorLayout;
	private FrameLayout loadingLayout;
	private FrameLayout emptyLayout;
	private RelativeLayout regist2Layout;

	/**
	 * Handles the back key. Returning true consumes the key, so the page stays open until
	 * confirmExit either finishes it or shows the save prompt. AppConfig.processCount must be ""
	 * or an integer string, because Integer.valueOf throws on any other text.
	 */
	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		AppLog.error("RegistStep2Fragment", "keyCode:" + keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下后退键
			// with an unfinished order the page closes without asking to save
			if (!"".equals(AppConfig.processCount) && Integer.valueOf(AppConfig.processCount) > 0) {
				if (getActivity() != null) {
					getActivity().finish();
				}
				// Even after finishing the activity, the event is still passed to the base class,
				// which decides the return value.
				return super.onKeyEvent(keyCode, event);
			} else {
				// Name, inviter and format checks run in this order, and the first failure shows a
				// toast and consumes the key. For example, an empty name blocks leaving even when
				// the inviter number is also invalid.
				String userName = userNameEdit.getText().toString().trim();
				if ("".equals(userName)) {
					AppUtil2.showToastRes(R.string.user_name1);
					return true;
				} 
				String invitePhoneNumberStr = invitePhoneNumberEdit.getText().toString().trim();
				// An inviter number equal to the account's own phone (ownPhone, taken from
				// AppConfig.userPhone) is rejected before its format is checked.
				if(!"".equals(invitePhoneNumberStr) && invitePhoneNumberStr.equals(ownPhone)){
					AppUtil2.showToast(R.string.invite_phone_number_not_mine, getActivity());
					
					return true;
				}
				
				if (!"".equals(invitePhoneNumberStr) && !ValidateUtil.isPhoneNumber(invitePhoneNumberStr)) {
					AppUtil2.showToast(R.string.invite_phone_number_error, getActivity());
					return true;
				}
				
				confirmExit();
				return true;
			}
		} else {
			return super.onKeyEvent(keyCode, event);
		}
	}

	/**
	 * Runs the same checks as the back key, but reports the empty name through showToast with the
	 * activity. super.onDataRefresh is reached only after every check passes, and by then
	 * confirmExit may already have finished the activity.
	 */
	@Override
	public void onDataRefresh() {
		if (!"".equals(AppConfig.processCount) && Integer.valueOf(AppConfig.processCount) > 0) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		} else {
			String userName = userNameEdit.getText().toString().trim();
			if ("".equals(userName)) {
				AppUtil2.showToast(R.string.user_name1, getActivity());
				return;
			}
			
			String invitePhoneNumberStr = invitePhoneNumberEdit.getText().toString().trim();
			if(!"".equals(invitePhoneNumberStr) && invitePhoneNumberStr.equals(ownPhone)){
				AppUtil2.showToast(R.string.invite_phone_number_not_mine, getActivity());
				
				return ;
			}
			
			if (!"".equals(invitePhoneNumberStr) && !ValidateUtil.isPhoneNumber(invitePhoneNumberStr)) {
				AppUtil2.showToast(R.string.invite_phone_number_error, getActivity());
				return;
			}
			
			confirmExit();
			super.onDataRefresh();
		}

	}

	/**
	 * Dispatches on four request-code families: 0-3 for camera captures, 100-103 for crops of a
	 * capture, 301-304 for gallery picks and 401-404 for crops of a pick. The result code is only
	 * logged, so each branch instead tests whether the capture file has content or whether
	 * CutPicActivity.resultBitmap is non-null.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.error("RegistStep2Fragment", "requestCode:" + requestCode
				+ ",resultCode:" + resultCode);
		switch (requestCode) {
		// The camera wrote to pendingCapturePath, and openCropper starts the crop only when that
		// file is non-empty. Its result returns under the matching 100-103 code.
		case PHOTO_CAPTURE_USERPHOTO:
			openCropper(PHOTO_USERPHOTO, CROPPIC_USERPHOTO, userPhotoView);
			break;
		case PHOTO_CAPTURE_DRIVER_IDENTIFY:
			openCropper(PHOTO_DRIVER_IDENTIFY, CROPPIC_DRIVER_IDENTIFY,
					identifyView);
			break;
		case PHOTO_CAPTURE_HAND_IDENTIFY:
			openCropper(PHOTO_HAND_IDENTIFY, CROPPIC_HAND_IDENTIFY,
					handIdentifyView);
			break;
		case PHOTO_CAPTURE_LICENSE:
			openCropper(PHOTO_LICENSE, CROPPIC_LICENSE, licenseView);
			break;
		case CROPPIC_USERPHOTO:
			// The cropped bitmap is read from a static field of CutPicActivity. It is saved at
			// quality 100 under a file name built from the current time in milliseconds, so
			// repeated crops do not overwrite each other.
			if (CutPicActivity.resultBitmap != null) {
				try {
					File saveFile = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					AppLog.error(
							"RegistStep2Fragment",
							"CutPicActivity.bitmap == null:"
									+ (CutPicActivity.resultBitmap == null));
					// showCroppedPhoto stores the file under the slot key in capturePaths, clears
					// the slot's gallery path, shows the image and starts a single upload.
					showCroppedPhoto(PHOTO_USERPHOTO, PHOTO_PICKED_USERPHOTO,
							saveFile.getAbsolutePath(), userPhotoView);
				} catch (Exception e) {
					// Any failure to save or decode the bitmap is only printed, so the slot keeps
					// its previous image and paths.
					e.printStackTrace();
				}
			}

			break;
		case CROPPIC_DRIVER_IDENTIFY:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File saveFile = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					showCroppedPhoto(PHOTO_DRIVER_IDENTIFY,
							PHOTO_PICKED_DRIVER_IDENTIFY,
							saveFile.getAbsolutePath(), identifyView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case CROPPIC_HAND_IDENTIFY:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File saveFile = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					showCroppedPhoto(PHOTO_HAND_IDENTIFY,
							PHOTO_PICKED_HAND_IDENTIFY,
							saveFile.getAbsolutePath(), handIdentifyView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case CROPPIC_LICENSE:
			if (CutPicActivity.resultBitmap != null) {
				try {
					File saveFile = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					showCroppedPhoto(PHOTO_LICENSE, PHOTO_PICKED_LICENSE,
							saveFile.getAbsolutePath(), licenseView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// For a gallery pick, handlePickResult resolves the chosen image's file path and launches
		// the cropper with the 401-404 code of the same slot.
		case PHOTO_PICKED_USERPHOTO:
			handlePickResult(data, PHOTO_PICKER_USERPHOTO, userPhotoView);
			break;
		case PHOTO_PICKED_DRIVER_IDENTIFY:
			handlePickResult(data, PHOTO_PICKER_DRIVER_IDENTIFY, identifyView);
			break;
		case PHOTO_PICKED_HAND_IDENTIFY:
			handlePickResult(data, PHOTO_PICKER_HAND_IDENTIFY,
					handIdentifyView);
			break;
		case PHOTO_PICKED_LICENSE:
			handlePickResult(data, PHOTO_PICKER_LICENSE, licenseView);
			break;
		
		// These cases are the crops of gallery picks. They mirror the 100-103 cases but go through
		// showPickedPhoto, so the file is recorded in pickedPaths rather than capturePaths.
		case PHOTO_PICKER_USERPHOTO:
			{
				if (CutPicActivity.resultBitmap != null){
					try{
						File saveFile = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()), 100);
						AppLog.error("RegistStep2Fragment", "saveFile.exists:" + saveFile.exists());
						showPickedPhoto(PHOTO_USERPHOTO, PHOTO_PICKED_USERPHOTO, saveFile
								.getAbsolutePath(), userPhotoView);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			break;
		case PHOTO_PICKER_DRIVER_IDENTIFY:
			{
				if (CutPicActivity.resultBitmap != null){
					try{
						File saveFile = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()), 100);
						showPickedPhoto(PHOTO_DRIVER_IDENTIFY, PHOTO_PICKED_DRIVER_IDENTIFY, saveFile
								.getAbsolutePath(), identifyView);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			break;
		case PHOTO_PICKER_HAND_IDENTIFY:
			{
				if (CutPicActivity.resultBitmap != null){
					try{
						File saveFile = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()), 100);
						showPickedPhoto(PHOTO_HAND_IDENTIFY, PHOTO_PICKED_HAND_IDENTIFY, saveFile
								.getAbsolutePath(), handIdentifyView);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			break;
		case PHOTO_PICKER_LICENSE:
			{
				if (CutPicActivity.resultBitmap != null){
					try{
						File saveFile = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()), 100);
						showPickedPhoto(PHOTO_LICENSE, PHOTO_PICKED_LICENSE, saveFile
								.getAbsolutePath(), licenseView);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			break;	
		
		default:
			break;
		}
	}
	
	/**
	 * Tapping one of these rows always opens the example popup with the camera and gallery
	 * choices, even when the slot already shows an image.
	 */
	private LinearLayout userPhotoLayout;
	private LinearLayout identifyLayout;
	private LinearLayout handIdentifyLayout;
	private LinearLayout licenseLayout;
	
	/**
	 * Maps slot key 0-3 to the saved crop of a camera photo. A value of "" means the slot's camera
	 * file was replaced by a gallery pick.
	 */
	private SparseArray<String> capturePaths = new SparseArray<String>();
	/**
	 * Holds the output file of the latest openCamera call only, so just one capture can be awaited
	 * at a time.
	 */
	private String pendingCapturePath;
	/**
	 * Maps the gallery request code (301-304, which is slot key + 301) to the saved crop of a
	 * picked photo. uploadPending relies on that +301 offset to find it.
	 */
	private SparseArray<String> pickedPaths = new SparseArray<String>();
	/**
	 * If this dialog is showing, it is dismissed without animation when the retry view is clicked.
	 */
	BaseDialog popupDialog;
	
	/**
	 * Routes clicks on the dialog's R.id.iv_detail_empty view to onClick, which treats that id
	 * like the error page and reloads the data.
	 */
	void bindPopupListener(BaseDialog dialog) {
		View contentView = dialog.getContentView();
		ImageView iv = (ImageView) contentView
				.findViewById(R.id.iv_detail_empty);
		iv.setOnClickListener(this);

	}
	
	/**
	 * Wires the chooser dialog's three text views to the cancel, camera and gallery listener
	 * objects, each holding this fragment and the dialog. The callers in this class pass a slot
	 * key 0-3 as captureCode and 301-304 as pickerCode.
	 */
	private void bindPopupButtons(BaseDialog dialog, int captureCode,
			int pickerCode) {
		View contentView = dialog.getContentView();

		TextView selectcCancel = (TextView) contentView
				.findViewById(R.id.selectcCancel);
		TextView capturePicTV = (TextView) contentView
				.findViewById(R.id.capturePicTV);
		TextView selectPicTV = (TextView) contentView
				.findViewById(R.id.selectPicTV);

		selectcCancel.setOnClickListener(new DialogCancelListener(this, dialog));
		capturePicTV.setOnClickListener(new DialogPositiveClickListener(this,
				captureCode, dialog));
		selectPicTV.setOnClickListener(new DialogActionClickListener(this,
				pickerCode, dialog));
	}
	
	/**
	 * The request code given here comes back to onActivityResult's capture cases 0-3. The photo
	 * file is named from the current time in milliseconds under FileUtil.getIconPath(), and is
	 * handed to the camera as a file URI through EXTRA_OUTPUT.
	 */
	final void openCamera(int requestCode) {
		// 通过启动相机拍照
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// 设定相机图片的保存路径
		String path = FileUtil.getIconPath()
				+ System.currentTimeMillis() + ".jpg";
		// The path is held until the camera returns, so onActivityResult can find the file
		// afterwards. Only the cropped photo goes into capturePaths under the slot key.
		pendingCapturePath = path;
		AppLog.error("RegistStep2Fragment", "cp:filepath:" + path);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(path)));
		startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Returns the top edge, in pixels, of the window's visible display frame, which is the space
	 * taken above the app content such as the status bar. It needs an attached activity.
	 */
	final int getVisibleTop() {
		Rect rec = new Rect();
		getActivity().getWindow().getDecorView()
					  .getWindowVisibleDisplayFrame(rec);
        return rec.top;
    }
	
	/**
	 * Runs after initViews because it uses the views found there. userType is an int, so
	 * "".equals(userType) is false for every value, and userTypeLabel always receives
	 * userTypeText.
	 */
	private void bindClickListeners() {
		if (!"".equals(ownPhone))
			accountsLabel.setText(ownPhone);
		if (!"".equals(userType))
			userTypeLabel.setText(userTypeText);
		saveButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);

		userPhotoView.setOnClickListener(this);
		identifyView.setOnClickListener(this);
		handIdentifyView.setOnClickListener(this);
		licenseView.setOnClickListener(this);

		userPhotoLayout.setOnClickListener(this);
		identifyLayout.setOnClickListener(this);
		handIdentifyLayout.setOnClickListener(this);
		licenseLayout.setOnClickListener(this);
	}

	private void loadInviteInfo() {
		// Invite info is fetched only when processCount is blank.
		if (ValidateUtil.isBlank(AppConfig.processCount)) {
			new OrderCountTask(this, getActivity()).start3();
		}
	}

	/**
	 * Kept so that onDestroyView can cancel the data load. Each call to loadPageData replaces it,
	 * so only the latest load is cancelled.
	 */
	private BackgroundTask loadTask = null;
	
	/**
	 * Starts EchoDataTask, which receives this fragment and its activity. It is run once from
	 * onCreateView and again on every retry click.
	 */
	private void loadPageData() {
		loadTask = new EchoDataTask(this, getActivity());
		 loadTask.start3();
	}
	/**
	 * Looks up every view from rootView, so it must run before bindClickListeners and
	 * validateForm. The skip button is hidden unless the page was opened from registration.
	 */
	private void initViews() {
		RelativeLayout titleLayout = (RelativeLayout)rootView.findViewById(R.id.title_bar);
		titleLayout.setVisibility(View.GONE);
		
		regist2Layout = (RelativeLayout) rootView.findViewById(R.id.regist2RL);
        
        errorLayout = (FrameLayout) rootView.findViewById(R.id.pageError);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.pageLoading);
        emptyLayout = (FrameLayout) rootView.findViewById(R.id.pageEmpty);

        errorLayout.setOnClickListener(this);
        
        
        saveButton = (Button) rootView.findViewById(R.id.saveBtn);
        skipButton = (Button) rootView.findViewById(R.id.skipBtn);
        if(!isFormRegist){
        	skipButton.setVisibility(View.GONE);
        }
		accountsLabel = (TextView) rootView.findViewById(R.id.accountsTV);
		userTypeLabel = (TextView) rootView.findViewById(R.id.userTypeTV);
		userNameEdit = (EditText) rootView.findViewById(R.id.userNameET);
		
		userPhotoView = (SquareCenterImageView) rootView.findViewById(R.id.userPhotoIV);
		identifyView = (SquareCenterImageView) rootView.findViewById(R.id.identifyIV);
		handIdentifyView = (SquareCenterImageView) rootView.findViewById(R.id.handIdentifyIV);
		licenseView = (SquareCenterImageView) rootView.findViewById(R.id.licenseIV);
		
		inviteLabel = (TextView) rootView.findViewById(R.id.inviteTV);
		invitePhoneNumberLabel = (TextView) rootView.findViewById(R.id.invitePhoneNumberTV);
		invitePhoneNumberEdit = (EditText) rootView.findViewById(R.id.invitePhoneNumberET);
		
		
		userNameLabel = (TextView) rootView.findViewById(R.id.userNameTV);
		userPhotoLabel = (TextView) rootView.findViewById(R.id.userPhotoTV);
		identifyLabel = (TextView) rootView.findViewById(R.id.identifyTV);
		handIdentifyLabel = (TextView) rootView.findViewById(R.id.handIdentifyTV);
		licenseLabel = (TextView) rootView.findViewById(R.id.licenseTV);
		
		// A user type of "3" switches the license slot's label, and in onClick its example popup,
		// to the vehicle-license variant. AppConfig.userType must not be null here.
		if(AppConfig.userType.equals("3")){//判断是否显示车辆信息
			licenseLabel.setText(AppUtil2.getString2(R.string.car_license));
		}else{
			licenseLabel.setText(AppUtil2.getString2(R.string.goods_license));
		}
		
		// The insertion order must match the slot keys 0-3, because uploadPhoto indexes
		// photoLabels and photoHints by slot key.
		photoLabels.add(userPhotoLabel);
		photoLabels.add(identifyLabel);
		photoLabels.add(handIdentifyLabel);
		photoLabels.add(licenseLabel);

		userPhotoHint = (TextView) rootView.findViewById(R.id.userPhotoHintTV);
		identifyHint = (TextView) rootView.findViewById(R.id.identifyHintTV);
		handIdentifyHint = (TextView) rootView
				.findViewById(R.id.handIdentifyHintTV);
		licenseHint = (TextView) rootView.findViewById(R.id.licenseHintTV);

		photoHints.add(userPhotoHint);
		photoHints.add(identifyHint);
		photoHints.add(handIdentifyHint);
		photoHints.add(licenseHint);

		userPhotoLayout = (LinearLayout) rootView.findViewById(R.id.userPhotoLL);
		identifyLayout = (LinearLayout) rootView.findViewById(R.id.identifyLL);
		handIdentifyLayout = (LinearLayout) rootView
				.findViewById(R.id.handIdentifyLL);
		licenseLayout = (LinearLayout) rootView.findViewById(R.id.licenseLL);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);

		watchInput(userNameEdit);
		watchInput(invitePhoneNumberEdit);
		
		// Seeding all four slots with "" marks every photo as not yet uploaded. It also fixes the
		// keys at 0-3, which submitData and uploadPending walk by position.
		photoIds.put(PHOTO_USERPHOTO, "");
		photoIds.put(PHOTO_DRIVER_IDENTIFY, "");
		photoIds.put(PHOTO_HAND_IDENTIFY, "");
		photoIds.put(PHOTO_LICENSE, "");
	}

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them, and the
	 * settings arrive through getArguments instead.
	 */
	public RegistStep2Fragment() {
	}

	ScrollView scrollView;
	SquareCenterImageView userPhotoView;
	SquareCenterImageView identifyView;
	SquareCenterImageView handIdentifyView;
	SquareCenterImageView licenseView;

	// 针对图片所设置的常量
	static final int PHOTO_CAPTURE_USERPHOTO = 0;
	/**
	 * The camera request codes 0-3 equal the slot keys below, which is why onPhotoClick can pass a
	 * slot key straight into bindPopupButtons as the capture code.
	 */
	private static final int PHOTO_CAPTURE_DRIVER_IDENTIFY = 1;
	private static final int PHOTO_CAPTURE_HAND_IDENTIFY = 2;
	private static final int PHOTO_CAPTURE_LICENSE = 3;

	/**
	 * Slot keys: the keys of photoIds and capturePaths, and the positions in photoLabels and
	 * photoHints.
	 */
	private static final int PHOTO_USERPHOTO = 0;
	private static final int PHOTO_DRIVER_IDENTIFY = 1;
	private static final int PHOTO_HAND_IDENTIFY = 2;
	private static final int PHOTO_LICENSE = 3;

	/**
	 * Gallery-pick request codes, equal to slot key + 301. They are also the keys of pickedPaths.
	 */
	private static final int PHOTO_PICKED_USERPHOTO = 301;
	private static final int PHOTO_PICKED_DRIVER_IDENTIFY = 302;
	private static final int PHOTO_PICKED_HAND_IDENTIFY = 303;
	private static final int PHOTO_PICKED_LICENSE = 304;

	/**
	 * Request codes for cropping a gallery pick. In onActivityResult they lead to showPickedPhoto.
	 */
	private static final int PHOTO_PICKER_USERPHOTO = 401;
	private static final int PHOTO_PICKER_DRIVER_IDENTIFY = 402;
	private static final int PHOTO_PICKER_HAND_IDENTIFY = 403;
	private static final int PHOTO_PICKER_LICENSE = 404;

	/**
	 * Request codes for cropping a camera capture. In onActivityResult they lead to
	 * showCroppedPhoto.
	 */
	private static final int CROPPIC_USERPHOTO = 100;
	private static final int CROPPIC_DRIVER_IDENTIFY = 101;
	private static final int CROPPIC_HAND_IDENTIFY = 102;
	private static final int CROPPIC_LICENSE = 103;
	
	/**
	 * Maps slot key to the uploaded photo's id. "" means the slot still needs uploading, and
	 * showPickedPhoto and showCroppedPhoto reset a slot to "" whenever a new image is chosen.
	 */
	SparseArray<String> photoIds = new SparseArray<String>();
	/**
	 * Created in submitData. The save button dismisses it if it is still showing when the data
	 * turns out unchanged.
	 */
	Dialog progressDialog = null;

	EditText userNameEdit;
	private Button saveButton;
	private Button skipButton;

	private TextView accountsLabel;
	private TextView userTypeLabel;
	TextView inviteLabel;
	private ConfigStore codeManager;
	String userTypeText = "";
	String ownPhone = "";
	int userType;
	long ownerId;
	private TextView userPhotoLabel;
	private TextView identifyLabel;
	private TextView handIdentifyLabel;
	private TextView licenseLabel;
	
	/**
	 * Stays null until data from the server is stored here. While it is null, isDataUnchanged
	 * compares only against localItem and onPhotoClick has no remote URL to fall back on.
	 */
	EchoDataItemBean serverItem = null;
	/**
	 * Never null. Its getters supply the local name, inviter and photo ids compared in
	 * isDataUnchanged, and a null getter result means that field has no local value.
	 */
	EchoDataItemBean localItem = new EchoDataItemBean();

	Handler messageHandler = new FillCheckHandler(this);
	String pendingValue = "";
	/**
	 * Bound to the looper of the thread that constructs the fragment. validateForm posts its
	 * scroll-to-error task here.
	 */
	final Handler uiHandler = new Handler();
	List<TextView> photoLabels = new ArrayList<TextView>();
	TextView userPhotoHint;
	TextView identifyHint;
	TextView handIdentifyHint;
	TextView licenseHint;
	private List<TextView> photoHints = new ArrayList<TextView>();
	private View rootView;
	/**
	 * Set from the "isFormRegist" argument. When true, the page skips the user-type lookup, the
	 * initial validation and the data loads, and shows the skip button.
	 */
	private boolean isFormRegist = false;

	/**
	 * Inflates the view without a parent, reads the arguments and then the account values from
	 * AppConfig. Outside registration, it resolves the user-type name, marks missing fields red,
	 * switches to the loading state and starts both loads. Listeners are bound last, so
	 * userTypeText is already known by then.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.regist_step2_fragment_view, null);
		
		Bundle args =getArguments();
		if(args!=null){
			userTypeText = args.getString("userTypeStr");
			isFormRegist = args.getBoolean("isFormRegist",false);
		}
		
		initViews();
		codeManager = ConfigStore.getInstance(getActivity());
		
		ownPhone = AppConfig.userPhone;
		// userType stays 0 when AppConfig.userType is empty.
		if(!"".equals(AppConfig.userType))
			userType = Integer.valueOf(AppConfig.userType).intValue();
		ownerId = AppConfig.userId;
		
		if(!isFormRegist){
			HashMap<String, String> codeNameMap = codeManager.getCodeNameMap("USER_TYPE");

			AppLog.error("RegistStep2Fragment", "codeNameMap size:" + codeNameMap.size());
			// An empty cached USER_TYPE map triggers CarTypeLoadTask for the label. Otherwise the
			// name is looked up by the user-type string and is null when that code is missing.
			if (codeNameMap.size() == 0) {
				loadCodeNames(userTypeLabel);
			} else {
				userTypeText = codeNameMap.get(AppConfig.userType);
			}
			validateForm();
			pageState = STATE_LOADING;

			updateStepVisibility();
			
			loadPageData();
			loadInviteInfo();
		}
		bindClickListeners();
		return rootView;
	}

	private void watchInput(EditText editText) {
		editText.addTextChangedListener(new FieldTextWatcher(this, editText));
	}

	/**
	 * Cancels the running load before the view is torn down.
	 */
	@Override
	 public void onDestroyView() {
		if (loadTask != null)
			loadTask.cancel();
		 super.onDestroyView();
	 }
	// page states: the loading view shows for STATE_INIT and STATE_LOADING
	final static int STATE_INIT = 0;
	final static int STATE_LOADING = 1;
	final static int STATE_ERROR = 3;
	final static int STATE_EMPTY = 4;
	final static int STATE_SHOW = 5;
	
	int pageState = STATE_INIT;
	/**
	 * Uses INVISIBLE rather than GONE, so the hidden containers keep their layout space. For
	 * states 1, 3, 4 and 5 exactly one container is visible, and state 0 also shows the loading
	 * view.
	 */
	final void updateStepVisibility() {
		errorLayout.setVisibility(pageState==STATE_ERROR?View.VISIBLE:View.INVISIBLE);
		loadingLayout.setVisibility(pageState==STATE_INIT||pageState==STATE_LOADING?View.VISIBLE:View.INVISIBLE);
		emptyLayout.setVisibility(pageState==STATE_EMPTY?View.VISIBLE:View.INVISIBLE);
		regist2Layout.setVisibility(pageState==STATE_SHOW?View.VISIBLE:View.INVISIBLE);
    }
	
	public Runnable createScrollTask(View view) {
		return new ScrollToViewRunnable(this, view);
	}

	/**
	 * Uses the application context from AppUtil2 rather than the activity.
	 */
	private void loadCodeNames(TextView label) {

		new CarTypeLoadTask(this, AppUtil2.getContext(), label).start3();
	}

	/**
	 * File.length() is 0 for a file that does not exist, so a cancelled camera, which writes
	 * nothing, never opens the cropper. The key and imageView parameters are not read here.
	 */
	private void openCropper(int key, int requestCode, ImageView imageView) {
		String path = pendingCapturePath;
		if (!ValidateUtil.isBlank(path) && new File(path).length() != 0) {
			Intent intent = new Intent(getActivity(), CutPicActivity.class);
			intent.putExtra("picturePath", path);
			intent.putExtra("capture", true);
			startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Records the new file under the gallery code, clears the slot's camera path so later lookups
	 * fall back to this file, and resets the slot's id to "" so it counts as pending. It then
	 * uploads without chaining to further slots.
	 */
	private void showPickedPhoto(int key, int requestCode, String path,
			ImageView imageView) {
		pickedPaths.put(requestCode, path);
		String cPath = capturePaths.get(key);
		capturePaths.put(key, "");
		imageView.setImageBitmap(BitmapUtil.loadBitmap(path));
		photoIds.put(key, "");
		AppLog.error("RegistStep2Fragment",
				"photoIdMap.get():" + (photoIds.get(key) == null)
						+ ",photoIdMap.get(capturePhoto) equals+"
						+ "".equals(photoIds.get(key)));
		uploadPhoto(new File(path), key, false);
		
	}

	/**
	 * Mirror of showPickedPhoto: the camera crop is stored under the slot key and the slot's
	 * gallery path is cleared.
	 */
	private void showCroppedPhoto(int key, int requestCode, String path,
			ImageView imageView) {
		capturePaths.put(key, path);		
		String pPath = pickedPaths.get(requestCode);
		pickedPaths.put(requestCode, "");
		imageView.setImageBitmap(BitmapUtil.loadBitmap(path));
		photoIds.put(key, "");
		uploadPhoto(new File(path), key, false);	
	}


	/**
	 * A non-null local value takes precedence over the server value, and serverValue must be
	 * non-null when localValue is null. Example: local null, server "Li", current "Li" gives
	 * false.
	 */
	private boolean isFieldChanged(String current, String serverValue,
			String localValue) {
		return localValue != null ? !localValue.equals(current) : !serverValue.equals(current);
	}
	
	/**
	 * With a non-blank current id, the field counts as changed if it differs from the local id,
	 * or, when there is no local id, if the server id is blank or different. With a blank current
	 * id, it counts as changed exactly when the view shows an image. Example: mapId "", with an
	 * image shown, gives true.
	 */
	private boolean isPhotoFieldChanged(String mapId, String serverId, String localId, SquareCenterImageView view) {
		AppLog.error("RegistStep2Fragment", "mapId:" + "".equals(mapId));
		return !ValidateUtil.isBlank(mapId) ? (localId != null ? !localId.equals(mapId)
				: (ValidateUtil.isBlank(serverId) || !serverId.equals(mapId))) : view.getDrawable() != null;
	}
	

	/**
	 * A null newData is treated as an empty baseline. Called as hasChanged(userName, linkMan), a
	 * null linkMan therefore reports a change only when a name has been typed.
	 */
	private boolean hasChanged(String origin, String newData) {
		return newData == null ? !"".equals(origin) : !newData.equals(origin);
	}

	/**
	 * With a non-empty id, it reports a change when the local id is null or different. With an
	 * empty id, only a displayed image counts, because the first operand of the second branch is
	 * always false there.
	 */
	private boolean isPhotoChanged(String origin, String newData, SquareCenterImageView view) {
		return !"".equals(origin) ? newData == null || !newData.equals(origin)
				: !"".equals(origin) || view.getDrawable() != null;
	}
	
	/**
	 * Returns true when nothing differs from the saved state. The inviter part starts as changed
	 * and is cleared only when the inviter field is hidden or matches the conditions below. The
	 * name and the four photo slots are then OR-ed in, so any single difference counts.
	 */
	private boolean isDataUnchanged() {
		String userName = userNameEdit.getText().toString().trim();
		String invitePhoneNumberStr = invitePhoneNumberEdit.getText().toString().trim();
		
		String inviteBillId = localItem.getInviteBillId();
		String linkMan = localItem.getLinkMan();
		String upLoadUserPicId = localItem.getUserPriceId();
		String upLoadIdentifyPictureId = localItem.getIdenPictureId();
		String upLoadHandPictureId = localItem.getHoldingCertificateId();
		String upLoadLicensePictureId = localItem.getQualificationsId();
		
		AppLog.error("RegistStep2Fragment", "upLoadLicensePictureId:" + upLoadLicensePictureId);
		String userPhotoMapId = photoIds.get(PHOTO_USERPHOTO);
		String identifyMapId = photoIds.get(PHOTO_DRIVER_IDENTIFY);
		String handIdentifyMapId = photoIds.get(PHOTO_HAND_IDENTIFY);
		String licenseMapId = photoIds.get(PHOTO_LICENSE);
		AppLog.error("RegistStep2Fragment", "licenseMapId:" + licenseMapId);
		
		boolean changed = true;
		if(serverItem!=null){
			String checkUserName = serverItem.getLinkMan();
			// Requires a non-null inviter id on the server item because of trim(). Example: server
			// inviter "", field empty, local inviter null: all three conditions hold and the
			// inviter counts as unchanged.
			String checkInviteBillId = serverItem.getInviteBillId().trim();
			
			String userPriceId = serverItem.getUserPriceId();
			String idenPictureId = serverItem.getIdenPictureId();
			String holdingCertificateId = serverItem.getHoldingCertificateId();
			String licensePictureId = serverItem.getQualificationsId();
			AppLog.error("RegistStep2Fragment", "licensePictureId:" + licensePictureId);
			
			if(invitePhoneNumberEdit.getVisibility()==View.VISIBLE){
				if (inviteBillId == null && ValidateUtil.isBlank(checkInviteBillId)
						&& checkInviteBillId.equals(invitePhoneNumberStr)) {
					changed = false;
				}
			} else {
				changed = false;
			}
			
			changed = changed
					|| isFieldChanged(userName, checkUserName, linkMan)
					|| isPhotoFieldChanged(userPhotoMapId, userPriceId, upLoadUserPicId, userPhotoView)
					|| isPhotoFieldChanged(identifyMapId, idenPictureId,upLoadIdentifyPictureId, identifyView)
					|| isPhotoFieldChanged(handIdentifyMapId, holdingCertificateId, upLoadHandPictureId, handIdentifyView)
					|| isPhotoFieldChanged(licenseMapId, licensePictureId, upLoadLicensePictureId, licenseView);

		}else{
			
			if(invitePhoneNumberEdit.getVisibility()==View.VISIBLE){
				if (inviteBillId == null && ValidateUtil.isBlank(invitePhoneNumberStr)) {
					changed = false;
				}
			} else {
				changed = false;
			}
			
			changed = changed
					|| hasChanged(userName,
					linkMan)
					|| isPhotoChanged(userPhotoMapId,
					upLoadUserPicId, userPhotoView)
					|| isPhotoChanged(identifyMapId,
					upLoadIdentifyPictureId, identifyView)
					|| isPhotoChanged(handIdentifyMapId,
					upLoadHandPictureId, handIdentifyView)
					|| isPhotoChanged(licenseMapId,
					upLoadLicensePictureId, licenseView);
		}
		
		return !changed;
	}
	
	/**
	 * Returns true when a save prompt was shown and false when the activity was finished directly.
	 * The two listener objects built with this fragment handle the dialog's buttons.
	 */
	private boolean confirmExit() {
		if (!isDataUnchanged()) {
			confirmDialog = DialogUtil.showConfirmCancelDialog(getActivity(),
					getString(R.string.is_save_message),
					new DismissAndFinishListener2(this), new DismissClickListener2(this));
			// The dialog layout's second message view starts hidden. It is shown here with the
			// privacy note.
			TextView privacyTV = (TextView) confirmDialog
					.findViewById(R.id.dialog_message2);
			privacyTV.setVisibility(View.VISIBLE);
			privacyTV.setText(AppUtil2.getString2(R.string.secrecy_message));
			return true;

		} else {
			if (getActivity() != null) {
				getActivity().finish();
			}
			return false;
		}
	}
	
	
	/**
	 * Resolves the picked content URI to a file path through the MediaStore DATA column. Without a
	 * row, the column or a cursor, the path stays null and a toast suggests the camera instead.
	 * requestCode is the 401-404 crop code of the slot.
	 */
	private void handlePickResult(Intent intent, int requestCode, ImageView imageView) {
		if (intent != null) {
			Uri uri = intent.getData();
			if (uri != null) {
				String[] proj = { MediaStore.Images.Media.DATA };
				// 好像是android多媒体数据库的封装接口，具体的看Android文档
				Cursor cursor = getActivity().getContentResolver().query(uri, proj,
						null, null, null);
				// 按我个人理解 这个是获得用户选择的图片的索引值
				String imgPath = null;
				if (cursor != null) {
					if (cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) >= 0) {
						imgPath = cursor.getString(cursor
								.getColumnIndex(proj[0]));
					}
					// The cursor is closed before the cropper is launched, whether or not a path
					// was found.
					cursor.close();
				}
				if (imgPath != null) {
					Intent cropIntent = new Intent(getActivity(),
							CutPicActivity.class);
					cropIntent.putExtra("picturePath", imgPath);
					cropIntent.putExtra("capture", false);
					startActivityForResult(cropIntent, requestCode);

				} else {
					AppUtil2.showToast(R.string.use_capture, getActivity());
				}
			}
		}
	}
	
	/**
	 * Needs a network connection. The loop stops at the first slot whose id is "" and hands it to
	 * uploadPending; only when all four ids are filled does it reach the last index and call
	 * submitRegist directly. Example: ids {0:"a", 1:"", 2:"", 3:"b"} gives uploadPending(1).
	 */
	final void submitData() {
		if (NetUtil.isNetworkAvailable(getActivity())) {
			progressDialog = ProgressDialog.show(getActivity(),
					null, getString(R.string.saving));
			progressDialog.setCancelable(true);
			progressDialog.show();
			for (int i = 0; i < photoIds.size(); i++) {
				if ("".equals(photoIds.get(i))) {
					uploadPending(i);
					return;
				}
				if (i == photoIds.size() - 1) {
					submitRegist(-1, false, false);
				}
			}

		} else {
			AppUtil2.showToast(R.string.no_network, getActivity());
		}
	}
	
	/**
	 * Returns the first offending view: name, then inviter, then user photo, then ID photo. It
	 * turns the matching labels red but never back. A name error skips every later check and the
	 * scroll, and only the user photo and ID photo are checked.
	 */
	private View validateForm() {
		String userName = userNameEdit.getText().toString().trim();
		String invitePhoneNumberStr = invitePhoneNumberEdit.getText().toString().trim();
		View errorField = null;
		
		
		if ("".equals(userName)) {
			errorField = errorField == null ? userNameEdit : errorField;
			userNameLabel.setTextColor(Color.RED);
		} else if (ValidateUtil.hasIllegalChars(userName)) {
			errorField = errorField == null ? userNameEdit : errorField;
			userNameLabel.setTextColor(Color.RED);
		} else {
			
//			邀请电话判断
			if(!"".equals(invitePhoneNumberStr) && invitePhoneNumberStr.equals(ownPhone)){
				errorField = errorField != null ? errorField
						: inviteLabel;
				inviteLabel.setTextColor(Color.RED);
			}
//			电话号码类型判断
			if (!"".equals(invitePhoneNumberStr) && !ValidateUtil.isElevenDigits(invitePhoneNumberStr)) {
				errorField = errorField != null ? errorField
						: inviteLabel;
				inviteLabel.setTextColor(Color.RED);
			}

			boolean showError = userPhotoView.getDrawable() == null;
			if (showError) {
				errorField = errorField == null ? userPhotoView
						: errorField;
				userPhotoLabel.setTextColor(Color.RED);
			} else {
				// A slot that shows an image still counts as missing when the server item has the
				// picture's URL but an empty id for it.
				if (serverItem != null
						&& !"".equals(serverItem.getUserPrice())
						&& "".equals(serverItem.getUserPriceId())) {// 未上传成功
					errorField = errorField == null ? userPhotoView
							: errorField;
					userPhotoLabel.setTextColor(Color.RED);
				}
			}

			if (identifyView.getDrawable() == null) {
				errorField = errorField == null ? identifyView
						: errorField;
				identifyLabel.setTextColor(Color.RED);
			} else {
				if (serverItem != null
						&& !"".equals(serverItem.getIdenPicture())
						&& "".equals(serverItem.getIdenPictureId())) {// 未上传成功
					errorField = errorField == null ? identifyView
							: errorField;
					identifyLabel.setTextColor(Color.RED);
				}
			}

			if (errorField != null) {
				final View view = errorField;
				// The scroll is posted rather than run directly, so it happens on a later pass of
				// the message loop.
				uiHandler.post(createScrollTask(view));
			}
		}
		return errorField;
	}
	
	/**
	 * Uploads the slot's camera file if there is one, otherwise its gallery file (found under key
	 * + 301), passing uploadNext true. A slot with neither file is skipped: the method recurses to
	 * the next key, and past key 3 it submits. Example: key 3 with no files calls submitRegist(-1,
	 * false, false).
	 */
	final void uploadPending(int key) {
		String cPath = capturePaths.get(key);
		String pPath = pickedPaths.get(key + 301);

		AppLog.error("RegistStep2Fragment", "");
		if ((cPath != null && !"".equals(cPath))) {
			uploadPhoto(new File(cPath), key, true);
		} else if (pPath != null && !"".equals(pPath)) {
			uploadPhoto(new File(pPath), key, true);
		} else {
			if (key >= photoIds.size() - 1) {
				submitRegist(-1, false, false);
			} else {
				uploadPending(key + 1);
			}
		}
	}

	/**
	 * The caller's request code decides the result case. In this class the pick codes are 301-304.
	 */
	public void pickFromGallery(int requestCode) {
		// 打开相册
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, requestCode);
	}

	/**
	 * For a slot showing an image, the camera file is tried first, then the gallery file, and
	 * either one opens as a local preview. Failing both, the server URL passed in is used with
	 * preview false. If every source is empty, the generic chooser opens; a slot with no image
	 * opens the example popup resId.
	 */
	public void onPhotoClick(SquareCenterImageView imageView, int captureKey,
			int pickKey, String url, int resId) {
		if (imageView.getDrawable() != null) {
			String filePath = capturePaths.get(captureKey);
			boolean preview;
			if ("".equals(filePath) || filePath == null) {
				filePath = pickedPaths.get(pickKey);
				// When neither local path exists and serverItem is null, url becomes the empty or
				// null path, so the generic chooser below is shown.
				if (("".equals(filePath) || filePath == null) && serverItem != null) {
					preview = false;
				} else {
					url = filePath;
					preview = true;
				}
			} else {
				url = filePath;
				preview = true;
			}

			if (!"".equals(url) && url != null) {
				showImageDetail(url, imageView, Boolean.valueOf(preview));
			} else {
				BaseDialog dialog = PickerDialogs.showBottomDialog(getActivity(),
						R.layout.select_image_dialog);
				bindPopupButtons(dialog, captureKey, pickKey);
			}
		} else {
			BaseDialog dialog = PickerDialogs.showBottomDialog(getActivity(),
					resId);
			bindPopupButtons(dialog, captureKey, pickKey);
		}
	}

	/**
	 * Blocked while processCount is positive. A single upload (uploadNext false) first restores
	 * the slot's label to black and hides its hint. The flag is passed on to PhotoUploadThread3
	 * with the slot key and file.
	 */
	private void uploadPhoto(File filePath, int captureKey, boolean uploadNext) {
		// Uploads are refused while processCount holds a positive value.
		if ((!"".equals(AppConfig.processCount) && (Integer.valueOf(AppConfig.processCount) > 0))) {
			AppUtil2.showToast(R.string.has_uncomplete_order, getActivity());
		} else {
			if (!uploadNext){
				photoLabels.get(captureKey).setTextColor(Color.BLACK);
				photoHints.get(captureKey).setVisibility(View.GONE);
			}
			AppLog.error("RegistStep2Fragment",
					"filePath:" + filePath.getAbsolutePath());
			new PhotoUploadThread3(this, captureKey, filePath, uploadNext).start();//设置当需要传入下一个图片时可传入下一个图片
		}
		
	}

	/**
	 * For a non-local image, the path gets "_big" inserted by ValidateUtil.insertSuffix. The
	 * view's screen position and size go to SpaceImageDetailActivity as extras, and the window
	 * transition is disabled. isNative is unboxed, so it must not be null.
	 */
	public void showImageDetail(String imagePath,
			SquareCenterImageView imageView, Boolean isNative) {// 经过处理之后的路径
		AppLog.error("registPic", imagePath);
		AppLog.error("isNative", isNative+"");
		if (!isNative) {
			imagePath = ValidateUtil.insertSuffix("_big", imagePath);
			AppLog.error("registPic", imagePath);
		}

		Intent intent = new Intent(getActivity(), SpaceImageDetailActivity.class);
		intent.putExtra("isNative", isNative);
		intent.putExtra("pictureUrl", imagePath);
		int[] locations = new int[2];
		imageView.getLocationOnScreen(locations);
		intent.putExtra("locationX", locations[0]);
		intent.putExtra("locationY", locations[1]);

		intent.putExtra("width", imageView.getWidth());
		intent.putExtra("height", imageView.getHeight());
		startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}
	
	
	/**
	 * Blocked while processCount is positive. The illegal-character check on the name runs only
	 * when localChosenUser is -1. The inviter number and the inviter label text are both passed to
	 * SaveInfoTask along with the flags.
	 */
	void submitRegist(final int localChosenUser,
			final boolean userTypeInvalid, final boolean refresh) {
		if(!"".equals(AppConfig.processCount)&&(Integer.valueOf(AppConfig.processCount)>0)){
			AppUtil2.showToast(R.string.has_uncomplete_order, getActivity());
		}else{
			String userName = userNameEdit.getText().toString().trim();
			if(localChosenUser==-1&&ValidateUtil.hasIllegalChars(userName)){
				AppUtil2.showToastRes(R.string.user_name1);
				return;
			}
			String invitePhoneNumber = invitePhoneNumberEdit.getText().toString().trim();
			String invitePhoneLabelText = invitePhoneNumberLabel.getText().toString().trim();
			
			new SaveInfoTask(this, getActivity(), userName, userTypeInvalid, invitePhoneNumber, localChosenUser, refresh, invitePhoneLabelText).start3();
		}
		
	}
	
	/**
	 * Rows (the LL ids) always open the slot's example chooser. Image views (the IV ids) go
	 * through onPhotoClick with the server URL as the fallback. The remaining cases handle
	 * leaving, saving, skipping and retrying.
	 */
	@Override
	public void onClick(View v) {
		String path = "";
		switch (v.getId()) {
		case R.id.userPhotoLL:
			bindPopupButtons(
					PickerDialogs.showBottomDialog(
							getActivity(),
							R.layout.activity_add_photo_example_pop),
					PHOTO_CAPTURE_USERPHOTO, PHOTO_PICKED_USERPHOTO);
			break;
		case R.id.userPhotoIV:
			// serverItem is null until the data loads, so "" is passed and onPhotoClick cannot
			// fall back to a remote image.
			path = serverItem != null ? serverItem.getUserPrice() : "";
			onPhotoClick(userPhotoView,
					PHOTO_USERPHOTO, PHOTO_PICKED_USERPHOTO, path,
					R.layout.activity_add_photo_example_pop);
			break;
		case R.id.identifyLL:
			bindPopupButtons(
					PickerDialogs.showBottomDialog(
							getActivity(),
							R.layout.activity_add_idcard_example_pop),
					PHOTO_CAPTURE_DRIVER_IDENTIFY, PHOTO_PICKED_DRIVER_IDENTIFY);
			break;
		case R.id.identifyIV:
			path = serverItem != null ? serverItem.getIdenPicture() : "";
			onPhotoClick(identifyView,
					PHOTO_DRIVER_IDENTIFY, PHOTO_PICKED_DRIVER_IDENTIFY, path,
					R.layout.activity_add_idcard_example_pop);
			break;
		case R.id.handIdentifyLL:
			bindPopupButtons(
					PickerDialogs
							.showBottomDialog(
									getActivity(),
									R.layout.activity_add_hand_identify_example_pop),
					PHOTO_CAPTURE_HAND_IDENTIFY, PHOTO_PICKED_HAND_IDENTIFY);
			break;
		case R.id.handIdentifyIV:
			path = serverItem != null ? serverItem.getHoldingCertificate() : "";
			onPhotoClick(handIdentifyView,
					PHOTO_HAND_IDENTIFY, PHOTO_PICKED_HAND_IDENTIFY, path,
					R.layout.activity_add_hand_identify_example_pop);
			break;
		case R.id.licenseLL:
			if(AppConfig.userType.equals("3")){//判断是否显示车辆信息
				bindPopupButtons(
						PickerDialogs.showBottomDialog(getActivity(),R.layout.activity_add_car_license_example_pop),
						PHOTO_CAPTURE_LICENSE, PHOTO_PICKED_LICENSE);
			}else{
				bindPopupButtons(
						PickerDialogs.showBottomDialog(getActivity(),R.layout.activity_add_license_example_pop),
						PHOTO_CAPTURE_LICENSE, PHOTO_PICKED_LICENSE);
			}
			
			break;
		case R.id.licenseIV:
			path = serverItem != null ? serverItem.getQualifications() : "";
			AppLog.error("RegistStep2Fragment", "filePath licenseIV:" + path);
			
			if(AppConfig.userType.equals("3")){
				onPhotoClick(licenseView,
						PHOTO_LICENSE, PHOTO_PICKED_LICENSE, path,
						R.layout.activity_add_car_license_example_pop);
			}else{
				onPhotoClick(licenseView,
						PHOTO_LICENSE, PHOTO_PICKED_LICENSE, path,
						R.layout.activity_add_license_example_pop);
			}
			
			break;
		case R.id.btn_left_ll:
		case R.id.btn_left:
			// Same order of checks as onKeyEvent, except that an empty name is reported last,
			// through the else branch.
			if (!"".equals(userNameEdit.getText().toString().trim())) {
				String invitePhoneNumberStr = invitePhoneNumberEdit.getText().toString().trim();
				if (!"".equals(invitePhoneNumberStr) && invitePhoneNumberStr.equals(ownPhone)) {
					AppUtil2.showToast(R.string.invite_phone_number_not_mine, getActivity());
				} else if (!"".equals(invitePhoneNumberStr)	&& !ValidateUtil.isPhoneNumber(invitePhoneNumberStr)) {
					AppUtil2.showToast(R.string.invite_phone_number_error, getActivity());
				} else {
					confirmExit();
				}
			} else {
				AppUtil2.showToast(R.string.user_name1, getActivity());
			}
			break;
		case R.id.saveBtn:// 第二步上传的按钮
			// Saving is refused while processCount holds a positive value. Unchanged data is checked
			// before validation.
			if(("".equals(AppConfig.processCount)||(Integer.valueOf(AppConfig.processCount)<=0))){
				if (isDataUnchanged()) {// 先判断数据有变化没，无变化就不上传，有变化再上传
					if(progressDialog!=null&&progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					AppUtil2.showToast(R.string.data_not_changed, getActivity());
					return;
				}
				// Reached only with changed data. Name and inviter errors stop the save with a
				// toast. Any other error, which here means a missing or not-uploaded photo, asks
				// for confirmation through DismissClickListener3 and DismissAndRefreshListener2
				// instead of saving.
				View errorView = validateForm();
				if (errorView == userNameEdit) {
					AppUtil2.showToast(R.string.user_name1, getActivity());
					return;
				} else if (errorView == inviteLabel) {
					AppUtil2.showToast(R.string.invite_phone_number_error, getActivity());
					return;
				} else if (errorView!=null) {
					confirmDialog = DialogUtil.showConfirmCancelDialog(getActivity(),
							getString(R.string.data_incomplete),
							new DismissClickListener3(this), new DismissAndRefreshListener2(this));
					TextView privacyTV = (TextView) confirmDialog
							.findViewById(R.id.dialog_message2);
					privacyTV.setVisibility(View.VISIBLE);
					privacyTV.setText(AppUtil2.getString2(R.string.secrecy_message));
				} else {
					submitData();
				}
			}else{
				AppUtil2.showToast(R.string.has_uncomplete_order, getActivity());
			}
			
			break;
		// Leaving through the skip button, which is visible only during registration, asks to save
		// only when confirmExit finds changed data.
		case R.id.skipBtn:
			if ("".equals(userNameEdit.getText().toString().trim())) {
				AppUtil2.showToast(R.string.user_name1, getActivity());
			} else {
				String invitePhoneNumberStr = invitePhoneNumberEdit.getText().toString().trim();
				if (!"".equals(invitePhoneNumberStr) && invitePhoneNumberStr.equals(ownPhone)) {
					AppUtil2.showToast(R.string.invite_phone_number_not_mine, getActivity());
				} else if (!"".equals(invitePhoneNumberStr)	&& !ValidateUtil.isPhoneNumber(invitePhoneNumberStr)) {
					AppUtil2.showToast(R.string.invite_phone_number_error, getActivity());
				} else {
					confirmExit();
				}
			}
			break;
		// The error page and the popup's empty-image view both restart the load: the popup closes
		// without animation, the loading view is shown, and both tasks run again.
		case R.id.pageError:
		case R.id.iv_detail_empty:
			if (popupDialog != null && popupDialog.isShowing()) {
				popupDialog.setAnimationEnabled(false);
				popupDialog.dismiss();
			}
			pageState = STATE_LOADING;
			updateStepVisibility();
			loadPageData();
			loadInviteInfo();
			break;
		default:
			break;
		}
	}
}
