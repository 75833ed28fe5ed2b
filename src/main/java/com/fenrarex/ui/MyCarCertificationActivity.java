/*
 * Lets the user supply two certification photos, a vehicle photo (slot 0) and a driving-licence
 * photo (slot 1), by camera or gallery. Each photo is cropped, shown and uploaded, and submission
 * is allowed once both slots have ids. Request codes chain the flow through onActivityResult: the
 * slot number for the camera, slot+100 for cropping a camera shot, slot+300 for a gallery pick and
 * slot+400 for cropping that pick. Cropped images come back through the static
 * CutPicActivity.resultBitmap and are saved to a file named by the current time. capturePaths
 * (keyed by slot) and pendingPaths (keyed by slot+300) remember the local file behind each slot,
 * and onPhotoClick reads them to choose between a preview and the picker.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.File;

/**
 * 车辆认证（资料照片）
 * 
 */
public class MyCarCertificationActivity extends BaseActivity {
	private final String TAG = "MyCarCertificationActivity";
	
	private TextView submitText; // 提交
	
	private RelativeLayout carPhotoLayout;// 车辆照片
	private RelativeLayout drivingLayout;// 行驶证照片

	private SquareCenterImageView carPhotoImage;// 车辆照片
	private SquareCenterImageView drivingImage;// 行驶证照片
	
	/**
	 * Local camera or cropped-camera file per slot (0 or 1); set to "" when a gallery image
	 * replaces it, so onPhotoClick falls through to pendingPaths.
	 */
	private SparseArray<String> capturePaths = new SparseArray<String>();
	/**
	 * Local cropped-gallery file keyed by slot+300 (300 or 301); set to "" when a camera shot
	 * replaces it.
	 */
	private SparseArray<String> pendingPaths = new SparseArray<String>();
	
	/**
	 * Upload ids per slot, reset to "" before each new upload; read together with photoIdsAlt when
	 * submitting.
	 */
	SparseArray<String> photoIds = new SparseArray<String>();
	SparseArray<String> photoIdsAlt = new SparseArray<String>();
	
	String vehicleCode;
	String plateNumber;
	int vehicleType;
	int vehicleSubType;
	int vehicleTrailer;
	String vehicleLength;
	int vehicleLoad;
	String contactNumber;
	String linkman;
	String lightGoodsSquare;
	private String driLicenseUrl;
	private String vehiclePicture;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			this.finish();
			break;
		case R.id.certification_carphotot_rl:
			// Tapping the row always opens the picker dialog with the slot's example layout,
			// passing the slot as the camera code and slot+300 as the gallery code.
			bindPickerOptions(PickerDialogs.showBottomDialog(this,
					R.layout.activity_add_car_example_pop), 0,
					( 0 + 300));
			break;
		case R.id.certification_carphotot_img:
			// Tapping the image previews it when a local file is known and otherwise falls back to
			// a picker; with the empty selectPicPath, only local files can be previewed.
			onPhotoClick(carPhotoImage, 0,
					(0 + 300), "",
					R.layout.activity_add_car_example_pop);
			break;
		case R.id.certification_driving_rl:
			bindPickerOptions(PickerDialogs.showBottomDialog(this,
					R.layout.activity_add_vehiclelicense_example_pop), 1,
					(1 + 300));
			break;
		case R.id.certification_driving_img:
			onPhotoClick(drivingImage, 1,
					(1 + 300), "",
					R.layout.activity_add_vehiclelicense_example_pop);
			break;
		case R.id.certification_submit_txt:
			String url=photoIds.get(0);
			String url1=photoIdsAlt.get(0);
			String url2=photoIds.get(1);
			String url3=photoIdsAlt.get(1);
			// Each slot needs an entry in either map, and an empty string left by the photo
			// setters counts as present because only null blocks submission. Example: slot 0 set
			// in photoIds and slot 1 missing from both maps gives the toast.
			if((url != null || url1 != null) && (url2 != null || url3 != null)){
				// The four values go positionally into the task's parameters: slot 0 id, slot 0
				// alt id, slot 1 id, slot 1 alt id.
				submitCertification(photoIds.get(0), photoIdsAlt.get(0),photoIds.get(1),photoIdsAlt.get(1));
			}else{
				Toast.makeText(this, "请保持资料完整!", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so each branch relies on its own guard: openCropper needs a
		// non-empty file, the crop branches need a non-null resultBitmap, and handleGalleryResult
		// needs non-null data.
		switch (requestCode) {
		case 0:// 车辆认证
			openCropper(0, 100, carPhotoImage);
			break;
		case 1:// 行驶证
			openCropper(1, 101, drivingImage);
			break;

		case 100:// 接续上面：车辆认证
			// The cropper's output is shared through a static field; when it is null, nothing is
			// saved or uploaded.
			if (CutPicActivity.resultBitmap != null) {
				try {
					File saveFile = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap, String
									.valueOf(System.currentTimeMillis()), 100);
					AppLog.error(TAG,"CutPicActivity.bitmap == null:" + (CutPicActivity.resultBitmap == null));
					// Records the saved crop as slot 0's camera path, blanks the gallery entry
					// under 300, then shows and uploads it.
					setCroppedPhoto(0, (0 + 300), saveFile.getAbsolutePath(), carPhotoImage);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		case 101:// 接续上面:行驶证
			if (CutPicActivity.resultBitmap != null) {
				try {
					File saveFile = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap, String
									.valueOf(System.currentTimeMillis()), 100);
					setCroppedPhoto(1,  (1 + 300), saveFile
							.getAbsolutePath(), drivingImage);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
			
		// Gallery pick for a slot: resolve the file path and crop it with code slot+400.
		case (0 + 300):// 车辆认证从相册选择
			handleGalleryResult(data,(0 + 400), carPhotoImage);
			break;
		case (1 + 300):// 行驶证从相册出结果
			handleGalleryResult(data,(1 + 400), drivingImage);
			break;

		case ( 0 + 400):// 接续上面：车辆认证（从相册来）
			if (CutPicActivity.resultBitmap != null) {
				try {
					File saveFile = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap, String
									.valueOf(System.currentTimeMillis()), 100);
					AppLog.error(TAG,
							"saveFile.exists:" + saveFile.exists());
					// Gallery crops go through setPhotoAndUpload, which stores the path under
					// slot+300 in pendingPaths and blanks the slot's camera path.
					setPhotoAndUpload(0,
							( 0 + 300), saveFile.getAbsolutePath(), carPhotoImage);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		case (1 + 400):// 接续上面:行驶证（从相册来）
			if (CutPicActivity.resultBitmap != null) {
				try {
					File saveFile = BitmapUtil.saveBitmap(
							CutPicActivity.resultBitmap, String
									.valueOf(System.currentTimeMillis()), 100);
					setPhotoAndUpload(1, (1 + 300),
							saveFile.getAbsolutePath(), drivingImage);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycar_certification);
		onComplete();
		// Every extra is optional; with no extras, the fields keep their defaults and no existing
		// images load.
		Bundle ext = getIntent().getExtras();
		if(ext != null){
			vehicleCode = ext.getString("vehicleCode");
			plateNumber = ext.getString("plateNumber");
			vehicleType = ext.getInt("vehicleType");
			vehicleTrailer = ext.getInt("vehicleTrailer");
			vehicleLength = ext.getString("vehicleLength");
			vehicleLoad = ext.getInt("vehicleLoad");
			contactNumber = ext.getString("contactNumber");
			linkman = ext.getString("linkman");
			lightGoodsSquare = ext.getString("lightGoodsSquare");
			driLicenseUrl = ext.getString("driLicenseUrl");
			vehiclePicture = ext.getString("vehiclepicture");
			// Existing remote images are shown through imageLoader; a null url leaves that view
			// without a drawable, so onPhotoClick opens the picker for it.
			if(null != driLicenseUrl){
				imageLoader.displayImage(driLicenseUrl, carPhotoImage);
				
			}
			if(null != vehiclePicture){
				imageLoader.displayImage(vehiclePicture, drivingImage);
			}
			
		}
	}
	// 初始化界面
	private void onComplete() {

		setHeader(0, this, "车辆认证", 0, null);
		// Both rows and both images are routed to onClick, which tells them apart by view id.
		submitText = (TextView) findViewById(R.id.certification_submit_txt);

		carPhotoLayout = (RelativeLayout) findViewById(R.id.certification_carphotot_rl);
		drivingLayout = (RelativeLayout) findViewById(R.id.certification_driving_rl);

		carPhotoImage = (SquareCenterImageView) findViewById(R.id.certification_carphotot_img);
		drivingImage = (SquareCenterImageView) findViewById(R.id.certification_driving_img);

		drivingImage.setOnClickListener(this);
		carPhotoImage.setOnClickListener(this);
		carPhotoLayout.setOnClickListener(this);
		drivingLayout.setOnClickListener(this);
		submitText.setOnClickListener(this);
	}

	// 弹出打开图片截图界面
	private void openCropper(int picPosition, int areaCode, ImageView img) {
		// Only crops when the camera left a real file: a blank path or a zero-length file
		// (File.length is 0 for a missing file) does nothing.
		String cpPath = capturePaths.get(picPosition);
		if (!ValidateUtil.isBlank(cpPath)) {
			File f = new File(cpPath);
			if (f.length() != 0) {// 大于0说明文件存在
				Intent intent = new Intent(this, CutPicActivity.class);
				intent.putExtra("picturePath", cpPath);
				intent.putExtra("capture", true);
				// The cropper returns under areaCode (slot+100), where the saved crop is picked
				// up.
				startActivityForResult(intent, areaCode);
			}
		}
	}

	// 记录相册图片路径，显示图片并上传
	private void setPhotoAndUpload(int picPosition, int galPosition,
			String galPath, ImageView img) {
		// Keying by galPosition (slot+300) matches what onPhotoClick looks up with its gallery
		// code.
		pendingPaths.put(galPosition, galPath);
		String cpPath = capturePaths.get(picPosition);
		// Blanking the camera path makes onPhotoClick preview this gallery file instead of an
		// older capture.
		capturePaths.put(picPosition, "");
		img.setImageBitmap(BitmapUtil.loadBitmap(galPath));// 显示图片
		// The old id is cleared before the upload starts; from here on the slot counts as filled
		// for submit, since "" is not null.
		photoIds.put(picPosition, "");// 清空以前图片上传的id
		AppLog.error(TAG, "photoIdMap.get():"
				+ (photoIds.get(picPosition) == null) + ",photoIdMap.get"
				+ "(capturePhoto) equals+"
				+ "".equals(photoIds.get(picPosition)));
		uploadPhoto(new File(galPath), picPosition);
	}

	// 处理图片从相册
	private void handleGalleryResult(Intent data, int press, ImageView img) {
		// A null Intent or a null Uri ends silently; only query failures show the use_capture
		// toast.
		if (data != null) {// 外部图库选取图片返回
			
			Uri originalUri = data.getData();
			if(null != originalUri)	{
				// Asks the media provider for the file-path column of the picked image; a null
				// cursor, no row, or a missing column tells the user to use the camera instead.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = this.getContentResolver().query(originalUri,
						filePathColumn, null, null, null);
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (!cursor.moveToFirst() || columnIndex < 0) {
						cursor.close();
						AppUtil2.showToast(R.string.use_capture, this);
						return;
					}
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					// 弹出打开图片截图界面
					Intent intent = new Intent(this, CutPicActivity.class);
					intent.putExtra("picturePath", picturePath);
					intent.putExtra("capture", false);
					// press is slot+400, so the crop result lands in the gallery-crop branch.
					startActivityForResult(intent, press);
				} else {
					AppUtil2.showToast(R.string.use_capture, this);
				}
			}
		}
	}

	// 选项设置
	private void bindPickerOptions(BaseDialog selectCPPicDialog,
			final int capturePhoto, final int capfromgallar) {
		View view = selectCPPicDialog.getContentView();
		TextView capturePicTV = (TextView) view
				.findViewById(R.id.capturePicTV);
		TextView selectPicTV = (TextView) view.findViewById(R.id.selectPicTV);
		TextView selectcCancel = (TextView) view.findViewById(R.id.selectcCancel);

		selectcCancel.setOnClickListener(new CloseDialogListener(this,
				selectCPPicDialog));
		// The capture option's listener gets the slot number, which is the camera request code;
		// the pick option's listener gets slot+300, the gallery request code; all three listeners
		// receive the dialog.
		capturePicTV.setOnClickListener(new DeletePhotoListener(this,
				capturePhoto, selectCPPicDialog));
		selectPicTV.setOnClickListener(new PickPhotoListener(this,
				capfromgallar, selectCPPicDialog));
	}

	// 异步方式提交上传图片
	private void uploadPhoto(File imagePath, int position) {
		AppLog.error(TAG, "filePath:" + imagePath.getAbsolutePath());
		// The upload runs on its own thread and receives the slot number along with the file.
		new PhotoUploadThread2(this, imagePath, position).start();
	}

	private void submitCertification(String vehicleCode,
			String linkman, String contactNumber, String vehiclePicture) {
		SubmitCarCertificationTask submitCarCertificationTask = new SubmitCarCertificationTask(
				this,this,vehicleCode, linkman, contactNumber, vehiclePicture);
		submitCarCertificationTask.start3();
	}

	void launchCamera(int capturePhoto) {
		Intent cameraIntent = new Intent();
		cameraIntent.setAction("android.media.action.IMAGE_CAPTURE");
		cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// 拍照图片的保存路径
		String iconPath = FileUtil.getIconPath();
		String filepath = iconPath + System.currentTimeMillis() + ".jpg";
		capturePaths.put(capturePhoto, filepath);
		AppLog.error(TAG, "cp:filepath:" + filepath);
		// 指定调用相机拍照后照片的储存路径
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(filepath)));
		// The slot number is the request code, matching the camera branches of onActivityResult.
		startActivityForResult(cameraIntent, capturePhoto);
	}

	private void setCroppedPhoto(int capturePhoto, int photoID,
			String capturePath, ImageView showPhotoView) {
		// Overwrites the raw camera path with the cropped file, so later previews show the crop.
		capturePaths.put(capturePhoto, capturePath);
		String cpPath = pendingPaths.get(photoID);
		// Blanks the gallery entry (photoID is slot+300) so the camera crop wins in onPhotoClick.
		pendingPaths.put(photoID, "");
		showPhotoView.setImageBitmap(BitmapUtil.loadBitmap(capturePath));// 显示图片
		photoIds.put(capturePhoto, "");// 清空以前图片上传的id
		uploadPhoto(new File(capturePath), capturePhoto);
	}

	public void pickImageFromGallery(int pressId) {
		Intent photoPickerIntent = new Intent();
		photoPickerIntent.setAction(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		// pressId is the gallery code slot+300.
		startActivityForResult(photoPickerIntent, pressId);
	}

	public void onPhotoClick(SquareCenterImageView registPic,
			int capturePhoto, int pickPhotoFromGallry, String selectPicPath,
			int exampleId) {
		boolean isNative = false;
		String capturepPath = "";
		// No drawable means nothing is shown yet, so the picker with the example layout opens
		// directly.
		if (registPic.getDrawable() == null) {
			bindPickerOptions(PickerDialogs.showBottomDialog(this, exampleId),
					capturePhoto, pickPhotoFromGallry);
		} else {
			// Preview source order: camera path, then gallery path, then selectPicPath; isNative
			// is set only when a local file was found.
			if ("".equals(capturePaths.get(capturePhoto))
					|| capturePaths.get(capturePhoto) == null) {
				if ("".equals(pendingPaths.get(pickPhotoFromGallry))
						|| pendingPaths.get(pickPhotoFromGallry) == null) {
					capturepPath = selectPicPath;
				} else {
					capturepPath = pendingPaths.get(pickPhotoFromGallry);
					isNative = true;
				}
			} else {
				capturepPath = capturePaths.get(capturePhoto);
				isNative = true;
			}
			// With no usable path, the plain select_image_dialog picker opens instead of a
			// preview.
			if ("".equals(capturepPath) || capturepPath == null) {
				bindPickerOptions(PickerDialogs.showBottomDialog(this,
						R.layout.select_image_dialog), capturePhoto,
						pickPhotoFromGallry);
			} else {
				previewImage(capturepPath, registPic, isNative);
			}
		}
	}
	
	public void previewImage(String url, SquareCenterImageView imageView,
			Boolean captureOrGall) {
		AppLog.error("registPic", url);
		AppLog.error("isNative", captureOrGall + "");
		// Non-local paths get a "_big" suffix inserted before previewing; local files are used as
		// they are.
		if (!captureOrGall) {
			url = ValidateUtil.insertSuffix("_big", url);
			AppLog.error("registPic", url);
		}
		// 启动大图页
		Intent intent = new Intent(this, SpaceImageDetailActivity.class);
		intent.putExtra("isNative", captureOrGall);
		intent.putExtra("pictureUrl", url);
		// 设置过渡属性，所需的过渡的起始绝对位置信息
		int[] location = new int[2];
		imageView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);

		intent.putExtra("width", imageView.getWidth());
		intent.putExtra("height", imageView.getHeight());
		startActivity(intent);

		// 传0代表不使用切换动画
		overridePendingTransition(0, 0);
	}
}
