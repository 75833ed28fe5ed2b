/*
 * Collects a complaint against an order and submits it: the complained party's name and phone, the
 * related order number, one or more complaint types, free text and an optional photo. Picking an
 * order, taking or picking a photo, and cropping it all run through startActivityForResult, and
 * onActivityResult routes each request code to the next step. A cropped photo is uploaded at once
 * by PhotoUploadThread, which writes pictureId and pictureAddress back into package fields.
 * ComplainSubmitTask later reads those fields and the form fields, and on success it tells the
 * host activity, which onAttach requires to be a ComplainCallback.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrarex.ui.CutPicActivity;
import com.fenrarex.ui.MyOrderActivity;
import com.fenrarex.ui.SpaceImageDetailActivity;
import com.zx.traveler.R;
import com.zx.traveler.adapter.ComplaintTypeAdapter;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**订单投诉
 */
public class OrderComplainFragment extends Fragment implements OnClickListener{
	
	private View rootView;
	
	//姓名输入框
	private EditText nameEdit;
	//手机输入框
	private EditText phoneEdit;
	//订单编号
	private TextView orderNumView;
	//投诉类别
	private TextView complainTypeView;
	//投诉内容
	private EditText contentEdit;
	//添加照片
	private RelativeLayout addPhotoLayout;
	private SquareCenterImageView photoView;
	private Button commitButton;
	private BaseDialog photoDialog;
 	/**
 	 * The file the camera writes to. capturePhoto sets it, and onSaveInstanceState keeps it across
 	 * recreation so the 304 result can still find the file.
 	 */
 	private String capturePath;
 	
	//上传后的图片ID
	String pictureId;
	//图片输出地址
	protected String pictureAddress;
	//本地图片路径
	private String localPicturePath;
	//订单编号
	private long orderId;
	private String complainedName;
	//手机号码
	private String complainedPhone;
	
	/**被投诉人姓名*/
 	String bcLeader;
 	/**被投诉人手机号*/
 	String bcBillId;
 	/**关联单号*/
 	String relateOrder;
 	
 	//投诉类型
 	private String complainTypeText;
 	/**投诉内容*/
 	String complaintContent;
 	/**
 	 * Shown on commit and dismissed by ComplainSubmitTask.onSuccess.
 	 */
 	ProgressDialog progressDialog;
 	//订单号
 	private LinearLayout orderNumLayout;
 	//投诉类别
 	private LinearLayout complainTypeLayout;
	/**
	 * Replaced on every tap of the type row; the type dialog's cancel and confirm buttons are
	 * handled in onClick and dismiss whichever dialog this holds.
	 */
	private BaseDialog complainTypeDialog;
	
	/**
	 * Source of the complaint type names, read the first time the type dialog opens.
	 */
	private ConfigStore dataManager;
	private List<String> complainTypes = new ArrayList<String>();
	
	private ComplaintTypeAdapter complainTypeAdapter;
	
	/**
	 * Set together with the adapter on the first opening of the type dialog: 2 when
	 * AppConfig.currentVersion is 1, otherwise 1. Submitting needs a chosen type, so this is set before
	 * ComplainSubmitTask reads it.
	 */
	int complaintUserType;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("capturePath", capturePath);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_complain, container, false);
        dataManager = ConfigStore.getInstance(getActivity()); 
        // capturePath is restored here, before any activity result can arrive, because the camera
        // activity may outlive this fragment's views.
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("capturePath");
        }
        initViews();
        return rootView;
	}
	
	/**
	 * Binds the form views and routes every clickable one, including the order and type rows, to
	 * this fragment's onClick switch.
	 */
	private void initViews(){
		nameEdit = (EditText) rootView.findViewById(R.id.et_complained_name);
		phoneEdit = (EditText) rootView.findViewById(R.id.et_complained_phoneNum);
		orderNumView = (TextView) rootView.findViewById(R.id.tv_orderNum);
		complainTypeView = (TextView) rootView.findViewById(R.id.tv_complain_type);
		contentEdit = (EditText) rootView.findViewById(R.id.et_complain_text);
		addPhotoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_addPhoto);
		photoView = (SquareCenterImageView) rootView.findViewById(R.id.iv_addPhoto);
		commitButton = (Button) rootView.findViewById(R.id.bt_complain_commit);
		
		addPhotoLayout.setOnClickListener(this);
		photoView.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		
		orderNumLayout = (LinearLayout) rootView.findViewById(R.id.ll_complain_orderNum);
		complainTypeLayout = (LinearLayout) rootView.findViewById(R.id.ll_complain_type);
		orderNumLayout.setOnClickListener(this);
		complainTypeLayout.setOnClickListener(this);
	}
	
	/**
	 * 展示照片选择模式的对话框
	 */
	private void showPhotoDialog(final BaseDialog dialog){
		View dialogView = dialog.getContentView();
		TextView cancelTV = (TextView) dialogView.findViewById(R.id.selectcCancel);
		TextView captureTV = (TextView) dialogView.findViewById(R.id.capturePicTV);
		TextView pickPicTV = (TextView) dialogView.findViewById(R.id.selectPicTV);
		
		// Each opening builds new listeners bound to the newly shown dialog, so each one dismisses
		// the dialog it belongs to.
		cancelTV.setOnClickListener(new CancelDialogListener(this, dialog));
		captureTV.setOnClickListener(new CapturePhotoListener(this, dialog));
		pickPicTV.setOnClickListener(new PickPhotoListener(this, dialog));
	}

	/**
	 * 展示投诉类别列表
	 */
	private void showComplainTypeDialog(final BaseDialog dialog){
		View dialogView = dialog.getContentView();
		TextView cancel = (TextView) dialogView.findViewById(R.id.complainType_cancel);
		TextView confirm = (TextView) dialogView.findViewById(R.id.complainType_confirm);
		GridView gridView = (GridView) dialogView.findViewById(R.id.complain_gridView);
		// The adapter and its type list are built only once. A later change of AppConfig.currentVersion
		// does not switch the list while this fragment lives.
		if(complainTypeAdapter == null){
			if(AppConfig.currentVersion == 1){
				complainTypes = dataManager.getNames("COMPLAINT_ORDER_GOOD_TYPE");
				complainTypeAdapter = new ComplaintTypeAdapter(complainTypes, getActivity(), 1);
				complaintUserType =2;
			}else{
				complainTypes = dataManager.getNames("COMPLAINT_ORDER_CAR_TYPE");
				complainTypeAdapter = new ComplaintTypeAdapter(complainTypes, getActivity(), 2);
				complaintUserType =1;
			}
		}
		// Each opening starts with nothing selected and no shown type text, so confirming shows
		// only what was picked in this dialog.
		complainTypeAdapter.clearSelection();
		complainTypeView.setText("");
		gridView.setAdapter(complainTypeAdapter);
		
		// These ids are handled in onClick, which acts on complainTypeDialog, the dialog that was
		// just shown.
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}
	
	/**
	 * 根据选中的投诉类别编码获取投诉类别名称
	 */
	private String getComplainTypeNames(){
		// Joins the selected type names by putting a comma before each one and dropping the first
		// character: names "x" and "y" give ",x,y" and then "x,y". Returns null when the adapter
		// gives no map.
		StringBuffer buffer = new StringBuffer();
		Map<String, String> map = complainTypeAdapter.getSelectedTypes();
		if(map != null){
			Iterator<String> iterator = map.values().iterator();
			while(iterator.hasNext()){
				String value = iterator.next();
				buffer.append("," + value);
			}
			return buffer.substring(1);
		}
		return null;
	}
	
	/**
	 * 根据选中的投诉类别编码获取投诉类别编码
	 */
	final String getComplainTypeCodes(){
		// Same joining as getComplainTypeNames but over the map's keys, so codes "3" and "7"
		// become "3,7", the value the server receives as complaintType.
		StringBuffer buffer = new StringBuffer();
		Map<String, String> map = complainTypeAdapter.getSelectedTypes();
		if(map != null){
			Iterator<String> iterator = map.keySet().iterator();
			while(iterator.hasNext()){
				String value = iterator.next();
				buffer.append("," + value);
			}
			return buffer.substring(1);
		}
		return null;
	}
	
	//投诉接口
	private void commit() {
		// The task reads the fields that onClick set just before this call.
		new ComplainSubmitTask(this, AppUtil2.getContext()).execute();
	}

	final void capturePhoto(){
		Intent CaptureIntent = new Intent();
		CaptureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		CaptureIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// The timestamp in the name gives each capture a new file under FileUtil.getIconPath().
		capturePath = FileUtil.getIconPath() + System.currentTimeMillis() + ".jpg";
		CaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
		// The camera writes the image to capturePath rather than returning it in the intent, so
		// the 304 branch of onActivityResult reads the file.
		startActivityForResult(CaptureIntent, 304);
	}
	
	/**
	 * 从相册获取照片
	 */
	public void pickPhoto(){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The picked item comes back as request 303 and is handled by handlePickResult.
		startActivityForResult(intent, 303);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 304:
			// A length of zero means nothing was captured, and File.length also returns 0 for an
			// absent file, so cropping is skipped. Otherwise the photo goes to CutPicActivity with
			// capture set to true and comes back as request 101.
			if (new File(capturePath).length() != 0) {
				Intent intent = new Intent(getActivity(),
						CutPicActivity.class);
				intent.putExtra("picturePath", capturePath);
				intent.putExtra("capture", true);
				startActivityForResult(intent, 101);
			}
			break;
		case 303:
			handlePickResult(data);
			break;
		case 101:
			// The cropped image is read from CutPicActivity's static resultBitmap, saved under a
			// time-based name at quality 100, and then shown and uploaded.
			if(CutPicActivity.resultBitmap != null){
				try {
					localPicturePath = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, 
							String.valueOf(System.currentTimeMillis()), 100).getAbsolutePath();
					showSelectedPhoto(localPicturePath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// Same handling as 101, for crops that started from a gallery pick.
		case 201:
			if(CutPicActivity.resultBitmap != null){
				try {
					localPicturePath = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, 
							String.valueOf(System.currentTimeMillis()), 100).getAbsolutePath();
					showSelectedPhoto(localPicturePath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 484:
			// Only result code 405 from the order list carries an order. OrderId falls back to -1
			// when the extra is absent, and the order view would then show "-1".
			if(resultCode == 405){
				orderId = data.getLongExtra("OrderId", -1);
				complainedName = data.getStringExtra("complainedName");
				complainedPhone = data.getStringExtra("complainedPhone");
				nameEdit.setText(complainedName);
				phoneEdit.setText(complainedPhone);
				orderNumView.setText(orderId + "");
			}
			break;
		}
	
	}
	
	/**
	 * Resolves the picked image's content URI to a file path through the media DATA column and
	 * sends that path to cropping as request 201. A null intent or URI does nothing; a null
	 * cursor, no row or a missing column shows the use_capture hint instead.
	 */
	private void handlePickResult(Intent data){
		//1.判断是否为空
		if(data != null){
			//获取文件的URI,文件的存储位置
			Uri uri = data.getData();
			//判断URI是否为空
			if(uri != null){
				//定义约束列
				String[] columns = {MediaStore.Images.Media.DATA};
				//根据URI获取Cursor对象的遍历
				Cursor cursor = getActivity().getContentResolver().query(uri, columns, null, null, null);
				//判断Cursor对象是否为空
				if(cursor != null){
					//设置接下来准备获取某一行
					boolean hasRow = cursor.moveToFirst();
					//获取指定列的数据的所在位置，依据指定列索引定位，意为获取指定列的指定行的数据
		    		int index = cursor.getColumnIndex(columns[0]);
		    		// The cursor is closed on this early return as well as on the normal path.
		    		if(!hasRow || index < 0){
		    			cursor.close();
		    			AppUtil2.showToast(R.string.use_capture, AppUtil2.getContext());
		    			return;
		    		}
		    		//根据索引定位到指定数据
		    		String picturePath = cursor.getString(index);
		    		//关闭数据流
			    	cursor.close();
			    	//创建裁剪对象
			    	Intent intent = new Intent(getActivity(),CutPicActivity.class);
			    	//设置裁剪路径
			    	intent.putExtra("picturePath", picturePath);
			    	// Marks the path as coming from the gallery, against true for the camera path
			    	// in the 304 branch.
			    	intent.putExtra("capture", false);
			    	//启动
			    	startActivityForResult(intent, 201);
				}else{
					AppUtil2.showToast(R.string.use_capture, AppUtil2.getContext());
				}
			}
		}
	}
	
	/**
	 * Shows the saved file and then starts the upload. pictureId is cleared first, so a submit
	 * made before this upload finishes sends an empty id rather than the previous photo's id.
	 */
	private void showSelectedPhoto(String localPicturePath) {
		Bitmap bitmap = BitmapUtil.loadBitmap(localPicturePath);
		photoView.setImageBitmap(bitmap);
		pictureId = "";
		uploadPhoto(new File(localPicturePath));
	}

	private void uploadPhoto(final File file) {
		AppLog.error("OrderComplainFragment", "filePath:"+file.getAbsolutePath());
		// The upload runs on its own thread and writes pictureId and pictureAddress back into this
		// fragment when the server accepts the photo.
		new PhotoUploadThread(this, file).start();
	}
	
	//添加接口
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host activity that is not a ComplainCallback fails here with ClassCastException,
			// so the fragment can only be attached to one that is.
			listener = (ComplainCallback) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnArticleSelectedListener");
		}
	}

	/**投诉回调接口*/
	ComplainCallback listener;

	@Override
	public void onClick(View v) {
		// One switch serves the form's views and the type dialog's buttons, since both register
		// this fragment as their listener.
		switch (v.getId()) {
		case R.id.ll_complain_orderNum:
			Intent intent = new Intent(getActivity(),MyOrderActivity.class);
			intent.putExtra("orderComplain", true);
			startActivityForResult(intent, 484);
			break;
		case R.id.ll_complain_type:
			// 360 is passed as the dialog's height.
			complainTypeDialog = PickerDialogs.showBottomDialogWithHeight(getActivity(), R.layout.net_complaintype_select_dialog, 360);
			showComplainTypeDialog(complainTypeDialog);
			break;
		case R.id.rl_addPhoto:
			photoDialog = PickerDialogs.showBottomDialog(getActivity(), R.layout.select_image_dialog);
			showPhotoDialog(photoDialog);
			break;
		case R.id.iv_addPhoto:
			// With a photo shown and a local path set, a tap opens the full-screen viewer and
			// passes the image's screen position and size. Otherwise the tap offers the
			// photo-source dialog again.
			if(photoView.getDrawable() != null && !"".equals(localPicturePath)){
				Intent intent2 = new Intent(getActivity(),SpaceImageDetailActivity.class);
				intent2.putExtra("isNative", true);
				intent2.putExtra("pictureUrl", localPicturePath);
				int[] location = new int[2];
				photoView.getLocationOnScreen(location);
				intent2.putExtra("locationX", location[0]);
				intent2.putExtra("locationY", location[1]);
				intent2.putExtra("width", photoView.getWidth());
				intent2.putExtra("height", photoView.getHeight());

				startActivity(intent2);
				// Zero for both animations replaces the default activity transition.
				getActivity().overridePendingTransition(0, 0);
			}else{
				photoDialog = PickerDialogs.showBottomDialog(getActivity(), 
						R.layout.select_image_dialog);
				showPhotoDialog(photoDialog);
			}
			break;
		case R.id.bt_complain_commit:
	  		bcLeader = nameEdit.getText().toString().trim();
	 		bcBillId = phoneEdit.getText().toString().trim();
	 		relateOrder = orderNumView.getText().toString().trim();
	 		complainTypeText = complainTypeView.getText().toString().trim();
	 		complaintContent = contentEdit.getText().toString().trim();
	 		// The type text comes from the type row's view, which each opening of the type dialog
	 		// clears and only confirm fills. A type must therefore be confirmed after the last
	 		// opening of that dialog.
	 		if(ValidateUtil.isBlank(bcLeader) || ValidateUtil.isBlank(bcBillId) ||
					ValidateUtil.isBlank(relateOrder) || ValidateUtil.isBlank(complainTypeText) ||
					ValidateUtil.isBlank(complaintContent)){
				AppUtil2.showToast("请填写完整信息", AppUtil2.getContext());
				break;
			}else if(ValidateUtil.hasIllegalChars(bcLeader)){
				AppUtil2.showToast("姓名填写有误！", AppUtil2.getContext());
				break;
			}else if(!ValidateUtil.isElevenDigits(bcBillId)){
				AppUtil2.showToast("手机号填写有误", AppUtil2.getContext());
				break;
			}
	 		// Shown before the task starts so its onSuccess has a dialog to close. Because the
	 		// dialog is cancelable, the user can hide it while the request continues.
	 		progressDialog = ProgressDialog.show(getActivity(), null, AppUtil2.getString2(R.string.saving));
 			progressDialog.setCancelable(true);
			commit();
			break;
		case R.id.complainType_cancel:
			complainTypeDialog.dismiss();
			break;
		case R.id.complainType_confirm:
			complainTypeDialog.dismiss();
			String typeNames = getComplainTypeNames();
			// The text shown here is what the submit check later reads as complainTypeText.
			complainTypeView.setText(typeNames);
			break;
		}
	}
}
