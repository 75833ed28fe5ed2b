/*
 * Online complaint screen where the user picks complaint types, writes a description, optionally
 * attaches a photo and submits. Photos flow through onActivityResult: the camera (304) or gallery
 * (303) leads to the crop screen (101 or 201), whose bitmap is saved, shown and uploaded on a
 * PhotoUploadThread2 that writes pictureId and pictureAddress back here. The commit button copies
 * the form into package fields, which SubmitComplainTask reads when it builds its request, and a
 * successful reply is passed to the activity's OnComplainListener. The company phone comes from
 * ConfigStore or, when none is cached, from CustomPhoneLoader.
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

import com.zx.traveler.R;
import com.zx.traveler.adapter.ComplaintTypeAdapter;
import com.zx.traveler.data.ConfigStore;
import com.fenrarex.ui.CutPicActivity;
import com.fenrarex.ui.SpaceImageDetailActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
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

/**
 * 在线投诉界面
 *
 */
public class OrderComplainFragment2 extends Fragment implements OnClickListener
{

	private TextView complainedNameLabel;

	private TextView phoneLabel;

	private TextView companyNameView;

	/**
	 * Package-visible so CustomPhoneLoader can show the fetched phone number; on commit its text
	 * becomes billId.
	 */
	TextView companyPhoneView;

	private EditText complainedNameEdit;

	private EditText phoneEdit;

	private TextView complainTypeView;

	private EditText contentEdit;

	private RelativeLayout addPhotoLayout;

	private SquareCenterImageView photoView;

	private Button commitButton;

	/**
	 * Holds the latest photo dialog; its option listeners receive the dialog instance directly and
	 * dismiss it themselves.
	 */
	private BaseDialog photoDialog;

	/**
	 * Replaced every time the type row is tapped; the cancel and confirm cases in onClick dismiss
	 * whichever instance is current.
	 */
	private BaseDialog typeDialog;

	/** 相机拍摄成功后的图片路径 */
	private String capturePath;

	/** 图片拍摄或选择成功后的图片路径 */
	private String photoUrl;

	/**
	 * Built the first time the type dialog opens and kept afterwards, so later openings reuse it.
	 */
	private ComplaintTypeAdapter typeAdapter;

	private ConfigStore cacheStore;

	/**
	 * Replaced by the COMPLAINT_OTHER_TYPE names from cacheStore when the adapter is first built,
	 * and it then holds the type names the dialog offers.
	 */
	private List<String> selectedTypes = new ArrayList<String>();

	/**
	 * Set by PhotoUploadThread2 from a successful upload reply and sent with the complaint; empty
	 * until then.
	 */
	protected String pictureAddress = "";

	/**
	 * Cleared by showPhoto before each upload and filled by PhotoUploadThread2 on success, so it
	 * stays empty until an upload succeeds.
	 */
	String pictureId = "";

	private View rootView;

	/**
	 * Set from the host activity in onAttach; SubmitComplainTask calls it with type 2 on success.
	 */
	OnComplainListener listener;

	/**
	 * leader, billId, complainType and complainContent are copied from the form on commit;
	 * SubmitComplainTask reads leader, billId and complainContent from here.
	 */
	String leader;

	String billId;

	private String complainType;

	String complainContent;

	private LinearLayout orderNumLayout;

	private LinearLayout complainTypeLayout;

	/**
	 * Comes from ConfigStore's CUSTOM_PHONE values or from CustomPhoneLoader; commit reads the
	 * shown phone text, not this field.
	 */
	String customPhone;

	/**
	 * Shown on commit and dismissed by SubmitComplainTask.onSuccess.
	 */
	ProgressDialog progressDialog;

	/**
	 * 处理图片选择后的结果
	 * @param data 选择图片成功后返回的结果
	 */
	private void handlePickResult(Intent data)
	{
		// Null data or a null uri returns with no toast.
		if (data != null)
		{
			Uri uri = data.getData();
			if (uri != null)
			{
				// 通过内容解析者查询图片的真实路径
				String[] projection = {
					MediaStore.MediaColumns.DATA
				};
				// The gallery uri is resolved to a file path through MediaStore's DATA column; the
				// crop screen is given that path as its picturePath extra.
				Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
				if (cursor != null)
				{
					boolean hasRow = cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(projection[0]);
					// No row or no DATA column means there is no usable path, so the cursor is
					// closed and the use_capture toast is shown.
					if (!hasRow || columnIndex < 0) {
						cursor.close();
						AppUtil2.showToast(R.string.use_capture, AppUtil2.getContext());
						return;
					}
					String picturePath = cursor.getString(columnIndex);
					cursor.close();

					// 跳转到图片裁剪activity
					Intent intent = new Intent(getActivity(), CutPicActivity.class);
					intent.putExtra("picturePath", picturePath);
					intent.putExtra("capture", false);
					// Request code 201 marks a gallery crop; onActivityResult handles it the same
					// way as 101.
					startActivityForResult(intent, 201);
				}
				else
				{
					AppUtil2.showToast(R.string.use_capture, AppUtil2.getContext());
				}
			}
		}
	}

	private void setupTypeDialog(BaseDialog dialog)
	{
		View contentView = dialog.getContentView();
		TextView cancelTV = (TextView)contentView.findViewById(R.id.complainType_cancel);
		TextView confirmTV = (TextView)contentView.findViewById(R.id.complainType_confirm);
		GridView contentGridView = (GridView)contentView.findViewById(R.id.complain_gridView);
		// The adapter is built once and reused on later openings. Selections and the shown type
		// text are cleared every time the dialog opens.
		if (typeAdapter == null)
		{
			selectedTypes = cacheStore.getNames("COMPLAINT_OTHER_TYPE");
			typeAdapter = new ComplaintTypeAdapter(selectedTypes, getActivity(), 3);
		}
		typeAdapter.clearSelection();
		complainTypeView.setText("");
		contentGridView.setAdapter(typeAdapter);
		// Cancel and confirm go to this fragment's onClick, which dismisses typeDialog, so
		// typeDialog must already hold this dialog; onClick assigns it before calling here.
		cancelTV.setOnClickListener(this);
		confirmTV.setOnClickListener(this);
	}

	private void uploadPhoto(File picFile)
	{
		AppLog.error("OrderComplainFragment", "filePath:" + picFile.getAbsolutePath());
		// The upload runs on its own thread, and its results arrive later only through pictureId
		// and pictureAddress.
		Thread thread = new PhotoUploadThread2(this, picFile);
		thread.start();
	}

	private void showPhoto(String photoUrl)
	{
		Bitmap photoBitmap = BitmapUtil.loadBitmap(photoUrl);
		photoView.setImageBitmap(photoBitmap);
		// pictureId is cleared before the upload so the id of an earlier photo is not kept;
		// pictureAddress keeps its old value until the new upload succeeds.
		pictureId = "";
		uploadPhoto(new File(photoUrl));
	}

	private void initViews()
	{
		// The name and phone inputs and the order-number row are hidden; the company name and
		// phone rows are shown instead, with a fixed company name.
		complainedNameEdit = (EditText)rootView.findViewById(R.id.et_complained_name);
		complainedNameEdit.setVisibility(View.GONE);
		phoneEdit = (EditText)rootView.findViewById(R.id.et_complained_phoneNum);
		phoneEdit.setVisibility(View.GONE);
		complainTypeView = (TextView)rootView.findViewById(R.id.tv_complain_type);
		contentEdit = (EditText)rootView.findViewById(R.id.et_complain_text);
		addPhotoLayout = (RelativeLayout)rootView.findViewById(R.id.rl_addPhoto);
		photoView = (SquareCenterImageView)rootView.findViewById(R.id.iv_addPhoto);
		commitButton = (Button)rootView.findViewById(R.id.bt_complain_commit);
		complainedNameLabel = (TextView)rootView.findViewById(R.id.tv_complained_name);
		complainedNameLabel.setText("姓名");
		phoneLabel = (TextView)rootView.findViewById(R.id.tv_complained_phoneNum);
		phoneLabel.setText("手机");
		companyNameView = (TextView)rootView.findViewById(R.id.tv_company_name);
		companyNameView.setVisibility(View.VISIBLE);
		companyNameView.setText("示例公司");
		companyPhoneView = (TextView)rootView.findViewById(R.id.tv_company_phoneNum);
		companyPhoneView.setVisibility(View.VISIBLE);

		// The photo area, the thumbnail and the commit button all route to this fragment's
		// onClick, which switches on the view id.
		addPhotoLayout.setOnClickListener(this);
		photoView.setOnClickListener(this);
		commitButton.setOnClickListener(this);

		orderNumLayout = (LinearLayout)rootView.findViewById(R.id.ll_complain_orderNum);
		orderNumLayout.setVisibility(View.GONE);
		complainTypeLayout = (LinearLayout)rootView.findViewById(R.id.ll_complain_type);
		complainTypeLayout.setOnClickListener(this);
	}

	private void setupPhotoDialog(BaseDialog dialog)
	{
		View contentView = dialog.getContentView();
		TextView cancelTV = (TextView)contentView.findViewById(R.id.selectcCancel);
		TextView capturePicTV = (TextView)contentView.findViewById(R.id.capturePicTV);
		TextView selectPicTV = (TextView)contentView.findViewById(R.id.selectPicTV);

		// Each option gets the dialog instance so it can dismiss it; capture and pick first call
		// back into captureImage and pickImage.
		cancelTV.setOnClickListener(new ComplainTypeDismissListener(this, dialog));
		capturePicTV.setOnClickListener(new CapturePhotoClickListener(this, dialog));
		selectPicTV.setOnClickListener(new PickPhotoClickListener(this, dialog));
	}

	private void loadCustomPhone()
	{
		// The loader's onSuccess writes customPhone and companyPhoneView.
		new CustomPhoneLoader(this, this.getActivity()).start3();
		// The started thread runs NoOpRunnable, whose run body is empty.
		new Thread(new NoOpRunnable(this)).start();
	}

	/** 拼接已选投诉类型的名称，以逗号分隔 */
	private String joinTypeNames()
	{
		// Each selected value gets a leading comma and substring(1) drops the first one, so values
		// A and B build ",A,B" and return "A,B". Returns null when the adapter gives no map.
		StringBuffer complainTypes = new StringBuffer();
		Map<String, String> selects = this.typeAdapter.getSelectedTypes();
		if (selects == null)
		{
			return null;
		}
		else
		{
			Iterator<String> iterator = selects.values().iterator();
			while (iterator.hasNext())
			{
				complainTypes.append("," + iterator.next());
			}
			return complainTypes.substring(1);
		}
	}

	/** 拼接已选投诉类型的键，以逗号分隔 */
	final String joinTypeKeys()
	{
		// Same join as joinTypeNames but over the map keys; SubmitComplainTask sends this as
		// complaintType, while the screen shows the names.
		StringBuffer complainTypes = new StringBuffer();
		Map<String, String> selects = this.typeAdapter.getSelectedTypes();
		if (selects == null)
		{
			return null;
		}
		else
		{
			Iterator<String> iterator = selects.keySet().iterator();
			while (iterator.hasNext())
			{
				complainTypes.append("," + iterator.next());
			}
			return complainTypes.substring(1);
		}
	}

	private void submitComplain()
	{
		// The task reads the form fields set in onClick's commit case, so those must be filled
		// before it starts.
		BackgroundTask task = new SubmitComplainTask(this, AppUtil2.getContext());
		task.start3();
	}

	/**
	 * 拍照
	 */
	final void captureImage()
	{
		// 调用系统的拍照功能
		Intent intent = new Intent();
		// 指定调用相机拍照功能
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// A timestamped file name under FileUtil's icon path. It is kept in capturePath so case
		// 304 can find the image, and it is saved in onSaveInstanceState and restored in
		// onCreateView.
		capturePath = FileUtil.getIconPath() + System.currentTimeMillis() + ".jpg";
		// 指定图片输出地址
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
		// Request code 304 is handled in onActivityResult.
		startActivityForResult(intent, 304);
	}

	/**
	 * 选择图片
	 */
	public void pickImage()
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 303 sends the result to handlePickResult.
		startActivityForResult(intent, 303);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on the request code alone; each case checks for its own output instead of
		// resultCode.
		switch (requestCode)
		{
		case 304:
			File file = new File(capturePath);

			// A length of 0, which File.length also returns for a missing file, means no photo is
			// there, so nothing happens.
			if (file.length() != 0)
			{ // 跳转到图片裁剪activity
				Intent intent2 = new Intent(getActivity(), CutPicActivity.class);
				intent2.putExtra("picturePath", capturePath);
				intent2.putExtra("capture", true);
				// The crop result returns with request code 101.
				startActivityForResult(intent2, 101);
			}
			break;
		case 303:
			handlePickResult(data);
			break;
		case 101:
			// The crop screen leaves its bitmap in the static CutPicActivity.resultBitmap; it is
			// saved as a new timestamped file, then shown and uploaded through showPhoto.
			if (CutPicActivity.resultBitmap != null)
			{
				try
				{
					File photoFile = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					photoUrl = photoFile.getAbsolutePath();
					showPhoto(photoUrl);
				}
				catch (Exception e)
				{
					// A save failure is only logged; photoUrl, pictureId and pictureAddress keep
					// their earlier values.
					e.printStackTrace();
				}
			}
			break;
		case 201:
			// Same handling as 101, for the gallery route.
			if (CutPicActivity.resultBitmap != null)
			{
				try
				{
					File photoFile = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap,
							String.valueOf(System.currentTimeMillis()), 100);
					photoUrl = photoFile.getAbsolutePath();
					showPhoto(photoUrl);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// The host activity must implement OnComplainListener; any other activity fails
			// attachment with a ClassCastException.
			listener = (OnComplainListener)activity;
		}
		catch (Exception e)
		{
			throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_complain_type:
			// Each tap opens a new bottom type dialog; setupTypeDialog wires its buttons and
			// clears earlier selections.
			typeDialog = PickerDialogs.showBottomDialogWithHeight(getActivity(),
					R.layout.net_complaintype_select_dialog, 360);
			setupTypeDialog(typeDialog);
			break;
		case R.id.rl_addPhoto:
			photoDialog = PickerDialogs.showBottomDialog(getActivity(), R.layout.select_image_dialog);
			setupPhotoDialog(photoDialog);
			break;
		case R.id.iv_addPhoto:
			// With a photo shown and a non-empty photoUrl, a tap opens the detail screen with the
			// thumbnail's screen position and size; otherwise it acts like the add-photo area.
			if (photoView.getDrawable() != null && !"".equals(photoUrl))
			{
				Intent intent = new Intent(getActivity(), SpaceImageDetailActivity.class);
				intent.putExtra("isNative", true);
				intent.putExtra("pictureUrl", photoUrl);
				int[] location = new int[2];
				photoView.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", photoView.getWidth());
				intent.putExtra("height", photoView.getHeight());
				startActivity(intent);
				getActivity().overridePendingTransition(0, 0);
			}
			else
			{
				photoDialog = PickerDialogs.showBottomDialog(getActivity(), R.layout.select_image_dialog);
				setupPhotoDialog(photoDialog);
			}
			break;
		case R.id.bt_complain_commit:
			// leader and billId come from the company name and phone views, not from the hidden
			// name and phone inputs.
			leader = companyNameView.getText().toString().trim();
			billId = companyPhoneView.getText().toString().trim();
			complainType = complainTypeView.getText().toString().trim();
			complainContent = contentEdit.getText().toString().trim();
			// All four fields must be non-blank; the type text holds the joined names set by the
			// confirm case.
			if (!ValidateUtil.isBlank(leader) && !ValidateUtil.isBlank(billId) && !ValidateUtil.isBlank(complainType)
					&& !ValidateUtil.isBlank(complainContent))
			{
				// Descriptions of 250 characters or more are rejected: 249 passes, 250 shows the
				// too-long toast.
				if (complainContent.length() >= 250)
				{
					AppUtil2.showToast("投诉描述过长，请简写！", AppUtil2.getContext());
				}
				else
				{
					progressDialog = ProgressDialog.show(getActivity(), null, AppUtil2.getString2(R.string.saving));
					// The progress dialog can be cancelled by the user, and SubmitComplainTask
					// dismisses it only if it is still showing.
					progressDialog.setCancelable(true);
					submitComplain();
				}
			}
			else
			{
				AppUtil2.showToast("请填写完整信息", AppUtil2.getContext());
			}

			break;
		case R.id.complainType_cancel:
			// typeDialog is the instance set by the latest type-row tap, since setupTypeDialog
			// binds these buttons to this listener.
			typeDialog.dismiss();
			break;
		case R.id.complainType_confirm:
			typeDialog.dismiss();
			// The visible text shows the type names; the keys are joined again at submit time.
			String content = joinTypeNames();
			complainTypeView.setText(content);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only capturePath is saved, so case 304 can still find the camera file after the fragment
		// is recreated.
		outState.putString("capturePath", capturePath);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_order_complain, container, false);
		cacheStore = ConfigStore.getInstance(getActivity());
		if (savedInstanceState != null) {
			// Restores the path written in onSaveInstanceState.
			capturePath = savedInstanceState.getString("capturePath");
		}
		// A cached CUSTOM_PHONE value is used directly; CustomPhoneLoader fetches one only when
		// none is cached.
		ArrayList<String> phoneList = cacheStore.getValues("CUSTOM_PHONE");
		// initViews must run before companyPhoneView is set below or by CustomPhoneLoader.
		initViews();
		if (phoneList != null && phoneList.size() > 0)
		{
			customPhone = phoneList.get(0);
			companyPhoneView.setText(customPhone);
		}
		else
		{
			loadCustomPhone();
		}

		return rootView;
	}
}
