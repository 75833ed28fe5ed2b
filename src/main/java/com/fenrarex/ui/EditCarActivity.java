/*
 * Runs the edit-vehicle screen. It loads the vehicle through CarDetailTask and lets the user
 * change the plate, type, weight, length, unladen weight and contact fields, and attach up to four
 * photos; it validates everything before CarSaveTask saves it. Each photo slot 0–3 (vehicle, ID
 * card, driver licence, driving licence) moves through a chain of request codes in
 * onActivityResult: 0–3 return from the camera and 100–103 from cropping that shot, while 301–304
 * return from the gallery and 401–404 from cropping the pick. A cropped result is saved to a file,
 * shown in the slot's image view and passed to uploadPhoto. The slot's local path lives in
 * photoPathMap (keyed by slot) or photoPathBackup (keyed by gallery code), with the other entry
 * blanked, and showPhotoOrPicker reads them in that order to choose between previewing and
 * re-picking.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.bean.MyCarItemContentBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.ContactPicker;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.VehicleInfoHolder;
import com.zx.traveler.util.VehicleLengthResolver;
import com.zx.traveler.util.VehicleLoadResolver;
import com.zx.traveler.util.VehicleStatusReader;
import com.zx.traveler.util.VehicleTrailerReader;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.AddCarLengthPicker;
import com.zx.traveler.view.address.AddCarStatusPicker;
import com.zx.traveler.view.address.AddCarWeightPicker;
import com.zx.traveler.view.address.OnPickListener;
import com.zx.traveler.view.address.picker.CarNumberPicker;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑车辆页面
 */

public class EditCarActivity extends BaseActivity implements OnPickListener {
    /**
     * Request code for the contacts picker. It lies outside every code the onActivityResult switch
     * handles (0–3, 100–103, 301–304, 401–404), so a contact result never also starts a photo
     * step.
     */
    private static int CONTACT_REQUEST_CODE = 690;
    public static int defaultCount = 3;
    String paperHintText;
    String extraText;
    /**
     * 拍照得到的图片路径
     */
    private SparseArray<String> photoPathMap = new SparseArray<String>();
    /**
     * 从相册选择并裁剪后的图片路径
     */
    private SparseArray<String> photoPathBackup = new SparseArray<String>();
    /**
     * 车辆图片的服务端id号
     */
    SparseArray<String> photoIdMap = new SparseArray<String>();
    /**
     * 拍照或选择拍照时车辆图片的临时服务端id号
     */
    SparseArray<String> photoIdBackup = new SparseArray<String>();
    /**
     * 保存车辆图片标题控件集合
     */
    private List<TextView> photoTitleLabels = new ArrayList<TextView>();
    /**
     * 保存车辆图片提示文本控件集合
     */
    private List<TextView> paperHintLabels = new ArrayList<TextView>();

    String remarkText;
    /**
     * 车牌号
     */
    String plateNumber;
    /**
     * 车辆类型
     */
    String carType;
    String carStatus;
    /**
     * 车辆重量
     */
    String carWeight;
    /**
     * 车辆长度
     */
    String carLength;
    /**
     * 车辆联系人名称
     */
    String contactName;
    /**
     * 车辆联系人电话
     */
    String contactPhone;
    /**
     * 车辆信息
     */
    CarItemBean carItem;
    String carInfoText;
    /**
     * 车辆code
     */
    String vehicleCode;
    /**
     * 证件照标题控件
     */
    private TextView idCardLabel, driverLicenseLabel, drivingLicenseLabel;
    /**
     * Label of the contact-name field. Save validation turns it red when the name is empty and may
     * scroll to it.
     */
    TextView driverNameLabel;

    /**
     * 车辆联系人电话控件
     */
    TextView contactPhoneLabel;
    /**
     * 车辆图片1提示文本
     */
    TextView paperHint1;
    /**
     * 车辆图片2提示文本
     */
    TextView paperHint2;
    /**
     * 车辆图片3提示文本
     */
    TextView paperHint3;
    /**
     * 车辆图片4提示文本
     */
    TextView paperHint4;
    /**
     * 车辆编辑加载窗口
     */
    ProgressDialog loadingDialog2;
    /**
     * 车辆的交易状态，"Y"表示交易中
     */
    String tradingStatus;
    /**
     * 车牌号前缀
     */
    private String carNumberInput;
    /**
     * 车牌号号码部分
     */
    private String numberInput;
    /**
     * 是否从车辆详情页中进入该页面
     */
    boolean isFromCarDetail;
    /**
     * 车辆联系人选择控件
     */
    private ImageView contactPickButton;
    /**
     * 车辆重量，长度控件
     */
    TextView carWeightText, carLengthText;
    /**
     * 选择车辆重量对话框
     */
    private BaseDialog weightDialog;
    /**
     * 选择车辆长度对话框
     */
    private BaseDialog lengthDialog;
    /**
     * Assigned in bindCarNumberDialog each time the plate dialog opens. The confirm branch of
     * onClick reads the prefix from it, so confirm always refers to the picker of the dialog
     * currently shown.
     */
    private CarNumberPicker carNumberPicker;
    /**
     * Kept so onPicked can dismiss it when pickerMode is 1; the weight and length dialogs are kept
     * for the same reason.
     */
    private BaseDialog carTypeDialog;
    /**
     * 车辆轻重量
     */
    String lightWeight;
    /**
     * 车辆轻重量控件
     */
    EditText lightWeightEdit;
    /**
     * 车辆保存控件
     */
    Button saveButton;
    /**
     * Selects which field onPicked fills: 1 is car type, 3 is weight, 4 is length. It is set in
     * onClick just before the matching dialog opens, and any other value makes onPicked do
     * nothing.
     */
    private int pickerMode;
    /**
     * 选择车牌号对话框
     */
    private BaseDialog carNumberDialog;
    /**
     * Clickable rows that always open the pick dialog for slot 0 (AddCarImgRL), 1 (idCardRow), 2
     * (driverLicenseRow) and 3 (drivingLicenseRow). onCreate makes every row except
     * driverLicenseRow visible in edit or identification mode.
     */
    private RelativeLayout idCardRow, driverLicenseRow, drivingLicenseRow, AddCarImgRL;
    /**
     * Container of the photo titles. onCreate shows it when isEdit or isIdentification is true.
     */
    private LinearLayout photoTitleLayout;

    /**
     * 车辆照第一张图片控件
     */
    SquareCenterImageView photo1View;
    /**
     * 车辆照第二张图片控件
     */
    SquareCenterImageView photo2View;
    /**
     * 车辆照第四张图片控件
     */
    SquareCenterImageView photo4View;
    /**
     * 车辆照第三张图片控件
     */
    SquareCenterImageView photo3View;
    String photoUrl1;
    String photoUrl2;
    String photoUrl3;

    /**
     * Scrolled by the runnable from scrollToView, so that the first missing field comes into view
     * after a failed save.
     */
    ScrollView scrollView;
    /**
     * Turned red for an empty prefix, an empty number or a plate that fails
     * ValidateUtil.isPlateNumber. It is set back to black when the plate dialog is confirmed.
     */
    TextView carNumberLabel;
    /**
     * Labels for type, weight and length. onPicked sets each back to black when its picker
     * delivers a value.
     */
    private TextView carTypeLabel, weightLabel, lengthLabel;
    /**
     * Turned red when the unladen weight field is empty on save.
     */
    TextView lightWeightLabel;
    /**
     * Title of slot 0. initViews adds it to photoTitleLabels twice, so it sits at index 0 and at
     * index 4.
     */
    private TextView addCarImgLabel;

    /**
     * These helpers are built with the activity during field initialisation, which runs before
     * onCreate.
     */
    VehicleStatusReader statusReader = new VehicleStatusReader(this);
    VehicleLoadResolver loadResolver = new VehicleLoadResolver(this);
    VehicleLengthResolver lengthResolver = new VehicleLengthResolver(this);
    VehicleTrailerReader trailerReader = new VehicleTrailerReader(this);
    VehicleInfoHolder infoHolder = new VehicleInfoHolder(this);
    /**
     * The save branch posts its scroll runnable here, so the scroll runs as a later message and
     * not inside onClick.
     */
    Handler handler = new EditCarHandler(this);
    /**
     * Fills the contact name and phone fields from the contacts-picker result in onActivityResult.
     */
    ContactPicker contactPicker = new ContactPicker();

    /**
     * 是否为证件识别模式
     */
    private boolean isIdentification = false;
    /**
     * A non-null value makes showPhotoOrPicker fall back to the server photo URL it is given. It
     * also gates the slot-0 image tap's read of carItem.
     */
    protected MyCarItemContentBean carContent;
    /**
     * Read from the launching extras. When true, onCreate reveals the photo rows.
     */
    private boolean isEdit = false;

    /**
     * Returns the top edge, in pixels, of the window's visible display frame, meaning how far
     * below the screen top the visible area begins.
     */
    final int onComplete(){
        // 可见区域顶部位置
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int windowheight = rect.top;
        return windowheight;
    }

    /**
     * Second step of the camera flow. It reads the path takePhoto stored for the slot and opens
     * CutPicActivity with cropRequestPosition (100–103), so the crop returns to the matching
     * branch.
     */
    private void cropSavedPhoto(int mapPosition, int cropRequestPosition, ImageView photoIV) {
        String path = photoPathMap.get(mapPosition);
        // A blank path means no capture was started for this slot.
        if (!ValidateUtil.isBlank(path)) {
            // File.length() is 0 for a missing file, so a cancelled capture that wrote nothing
            // opens no cropper.
            if (new File(path).length() != 0) {
                Intent intent = new Intent(EditCarActivity.this, CutPicActivity.class);
                intent.putExtra("picturePath", path);
                intent.putExtra("capture", true);
                startActivityForResult(intent, cropRequestPosition);
            }
        }
    }

    /**
     * @param mapPosition          车辆照的第几张，如第一张，参数为0
     * @param imageRequestPosition 选择图片的请求码
     * @param path
     * @param photoIV
     */
    private void setPhotoFromPath(int mapPosition, int imageRequestPosition, String path, ImageView photoIV) {
        // Final step of the gallery flow (codes 401–404). It records the cropped file in
        // photoPathBackup under the gallery code (301–304) and blanks the slot's camera path, so
        // showPhotoOrPicker then finds this file. For example, code 402 calls it with slot 1 and
        // key 302.
        photoPathBackup.put(imageRequestPosition, path);
        String oldPhotoId = photoPathMap.get(mapPosition);
        photoPathMap.put(mapPosition, "");
        photoIV.setImageBitmap(BitmapUtil.loadBitmap(path));
        // Blanks the slot's server id, so it no longer points at the previous photo.
        photoIdMap.put(mapPosition, "");
        AppLog.error("EditCarActivity", "photoIdMap.get():" + (null == photoIdMap.get(mapPosition)) + ",photoIdMap.get(capturePhoto)" + " equals+" + "".equals(photoIdMap.get(mapPosition)));
        // With isAgainPic false, uploadPhoto also sets the slot title black and hides the slot's
        // hint.
        uploadPhoto(new File(path), mapPosition, false);
    }

    /**
     * Second step of the gallery flow. It turns the picked content Uri into a file path through
     * the MediaStore DATA column, then opens CutPicActivity with cropPosition (401–404). Null data
     * or a null Uri ends silently. A null cursor, no row, a missing column or an empty path shows
     * the use_capture toast instead.
     */
    private void cropPickedPhoto(Intent data, int cropPosition, ImageView photoIV) {
        String picturePath = "";
        if (data != null) {
            Uri originalUri = data.getData();
            if (originalUri != null) {
                String[] proj = {MediaStore.Images.Media.DATA};
                // 查询所选图片的文件路径
                Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                if (cursor != null) {
                    // moveToFirst returns false for an empty result, and getColumnIndex returns -1
                    // for an absent column. Both are checked before getString is called.
                    boolean hasRow = cursor.moveToFirst(); // 将光标移至开头 ...
                    int column_index = cursor.getColumnIndex(proj[0]);
                    if (hasRow && column_index >= 0) {
                        picturePath = cursor.getString(column_index);
                    }
                    cursor.close();
                    // Also reached when the row exists but the column holds null, because
                    // TextUtils.isEmpty treats null as empty.
                    if (TextUtils.isEmpty(picturePath)) {
                        AppUtil2.showToast(R.string.use_capture, EditCarActivity.this);
                        return;
                    }
                    Intent intent = new Intent(EditCarActivity.this, CutPicActivity.class);
                    intent.putExtra("picturePath", picturePath);
                    intent.putExtra("capture", false);
                    startActivityForResult(intent, cropPosition);
                } else {
                    AppUtil2.showToast(R.string.use_capture, EditCarActivity.this);
                }
            }
        }
    }

    /**
     * Attaches an EditCarTextWatcher bound to this activity and the given field. initViews calls
     * it for the number, contact name, contact phone and unladen weight fields.
     */
    private void addTextWatcher(EditText et) {
        et.addTextChangedListener(new EditCarTextWatcher(this, et));
    }

    /**
     * Wires the plate dialog's cancel and confirm buttons to this activity's onClick, and keeps
     * the picker in carNumberPicker so the confirm branch can read it.
     */
    private void bindCarNumberDialog(BaseDialog dialog) {
        View view = dialog.getContentView();
        TextView carNumberCalcelBtn = (TextView) view.findViewById(R.id.net_tv_carNumberCancel);
        TextView carNumberOkBtn = (TextView) view.findViewById(R.id.net_tv_carNumberConfirm);
        carNumberPicker = (CarNumberPicker) view.findViewById(R.id.net_carNumberPicker);
        carNumberCalcelBtn.setOnClickListener(this);
        carNumberOkBtn.setOnClickListener(this);
    }

    /**
     * Wires the three buttons of a photo dialog. Capture receives the slot index (0–3) and select
     * receives the gallery code (301–304). Callers must keep the pair aligned with the codes
     * onActivityResult maps back to a slot, for example slot 1 with 302.
     */
    private void bindPhotoDialog(BaseDialog dialog, int position, int requestCapturePhoto) {
        View view = dialog.getContentView();
        TextView btn_cancel = (TextView) view.findViewById(R.id.selectcCancel);
        TextView btn_capture = (TextView) view.findViewById(R.id.capturePicTV);
        TextView btn_select = (TextView) view.findViewById(R.id.selectPicTV);
        // 取消按钮
        btn_cancel.setOnClickListener(new DialogCancelListener(this, dialog));
        // 拍照按钮
        btn_capture.setOnClickListener(new IndexedDialogClickListener(this, position, dialog));
        // 选择按钮
        btn_select.setOnClickListener(new IndexedDialogSelectListener(this, requestCapturePhoto, dialog));
    }

    /**
     * 上传车辆照
     *
     * @param photoFile  车辆照对应的文件
     * @param position   车辆上传照片的位置
     * @param isAgainPic 是否重选照片
     */
    private void uploadPhoto(File photoFile, int position, boolean isAgainPic) {
        // Starts the upload on a new PhotoUploadThread. For a first choice (isAgainPic false), it
        // first sets the slot title black and removes the hint, indexing photoTitleLabels and
        // paperHintLabels by slot, so position must be 0–3.
        if (!isAgainPic) {
            photoTitleLabels.get(position).setTextColor(0xff000000);
            paperHintLabels.get(position).setVisibility(View.GONE);
        }
        AppLog.error("EditCarActivity", "filePath:" + photoFile.getAbsolutePath());
        new PhotoUploadThread(this, isAgainPic, photoFile, position).start();
    }

    /**
     * Requests the vehicle details through CarDetailTask. onCreate calls this after showing
     * loadingDialog2.
     */
    private void loadCarInfo() {
        CarDetailTask carDetailTask = new CarDetailTask(this, this);
        carDetailTask.load();
    }

    /**
     * Saves through CarSaveTask with the given position. Passing -1 skips readInputs, because the
     * save button has just read and checked the fields. Any other value re-reads the form first,
     * so the task sees the current text.
     */
    void submitCar(int position) {
        if (-1 != position) {
            readInputs();
        }
        CarSaveTask carTask = new CarSaveTask(this, this, position);
        carTask.execute();
    }

    /**
     * @param mapPosition      车辆图片位置
     * @param imageViewPosition 车辆图片编号
     * @param path             车辆图片路径
     * @param imageView        车辆图控件
     */
    private void restorePhoto(int mapPosition, int imageViewPosition, String path, ImageView imageView) {
        // Final step of the camera flow (codes 100–103) and the mirror of setPhotoFromPath. It
        // records the cropped file as the slot's path in photoPathMap and blanks the gallery entry
        // under imageViewPosition (301–304). For example, code 101 saves the bitmap and calls this
        // with slot 1 and key 302.
        photoPathMap.put(mapPosition, path);
        String oldPhotoId = photoPathBackup.get(imageViewPosition);
        photoPathBackup.put(imageViewPosition, "");
        imageView.setImageBitmap(BitmapUtil.loadBitmap(path));
        photoIdMap.put(mapPosition, "");
        uploadPhoto(new File(path), mapPosition, false);
    }

    /**
     * Binds views and click listeners. The order of the adds to paperHintLabels and
     * photoTitleLabels sets their indexes, which uploadPhoto treats as slot numbers: 0 vehicle
     * photo, 1 ID card, 2 driver licence, 3 driving licence.
     */
    private void initViews() {
        paperHint1 = (TextView) findViewById(R.id.tv_paper_hint1);
        paperHint2 = (TextView) findViewById(R.id.tv_paper_hint2);
        paperHint3 = (TextView) findViewById(R.id.tv_paper_hint3);
        paperHint4 = (TextView) findViewById(R.id.tv_paper_hint4);
        paperHintLabels.add(paperHint1);
        paperHintLabels.add(paperHint2);
        paperHintLabels.add(paperHint3);
        paperHintLabels.add(paperHint4);
        scrollView = (ScrollView) findViewById(R.id.addCar_ScrollView);
        carNumberLabel = (TextView) findViewById(R.id.tv_addCarNumber);
        carTypeLabel = (TextView) findViewById(R.id.tv_carType);
        weightLabel = (TextView) findViewById(R.id.tv_weight);
        lightWeightLabel = (TextView) findViewById(R.id.tv_lightWeight);
        lengthLabel = (TextView) findViewById(R.id.tv_length);
        addCarImgLabel = (TextView) findViewById(R.id.tv_addcarImg);
        idCardLabel = (TextView) findViewById(R.id.tv_IDIdentification);
        driverLicenseLabel = (TextView) findViewById(R.id.tv_adriverLicense);
        drivingLicenseLabel = (TextView) findViewById(R.id.tv_drivingLicense);
        photoTitleLabels.add(addCarImgLabel);
        photoTitleLabels.add(idCardLabel);
        photoTitleLabels.add(driverLicenseLabel);
        photoTitleLabels.add(drivingLicenseLabel);
        driverNameLabel = (TextView) findViewById(R.id.tv_driveName);
        contactPhoneLabel = (TextView) findViewById(R.id.tv_contacts_phone);

        AddCarImgRL = (RelativeLayout) findViewById(R.id.addCarImgRL);
        AddCarImgRL.setOnClickListener(this);
        idCardRow = (RelativeLayout) findViewById(R.id.rl_IDIdentification);
        idCardRow.setOnClickListener(this);
        driverLicenseRow = (RelativeLayout) findViewById(R.id.rl_adriverLicense);
        driverLicenseRow.setOnClickListener(this);
        drivingLicenseRow = (RelativeLayout) findViewById(R.id.rl_drlivingLicense);
        drivingLicenseRow.setOnClickListener(this);
        photoTitleLayout = (LinearLayout) findViewById(R.id.isIdentification_photo_title_ll);
        photo1View = (SquareCenterImageView) findViewById(R.id.addCarPhoto1IV);
        photo1View.setOnClickListener(this);
        photo2View = (SquareCenterImageView) findViewById(R.id.addCarPhoto2IV);
        photo2View.setOnClickListener(this);
        photo3View = (SquareCenterImageView) findViewById(R.id.addCarPhoto3IV);
        photo3View.setOnClickListener(this);
        photo4View = (SquareCenterImageView) findViewById(R.id.addCarPhoto4IV);
        photo4View.setOnClickListener(this);
        // A second add of the slot-0 title, which lands at index 4; indexes 0–3 keep their slot
        // meaning.
        photoTitleLabels.add(addCarImgLabel);// 添加车辆照图片
        carNumberText = (TextView) findViewById(R.id.addCarNumberTV);
        carTypeText = (TextView) findViewById(R.id.carTypeTV);
        carWeightText = (TextView) findViewById(R.id.carWeightTV);
        carLengthText = (TextView) findViewById(R.id.addCar_carLengthTV);
        numberEdit = (EditText) findViewById(R.id.NumberET);
        contactNameEdit = (EditText) findViewById(R.id.et_add_contacts_name);
        contactPhoneEdit = (EditText) findViewById(R.id.et_add_contacts_phone_number);
        lightWeightEdit = (EditText) findViewById(R.id.et_addCar_lightWeight);
        contactPickButton = (ImageView) findViewById(R.id.iv_contactName);
        contactPickButton.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.bt_addCar_save);
        saveButton.setOnClickListener(this);
        carNumberText.setOnClickListener(this);
        carTypeText.setOnClickListener(this);
        carWeightText.setOnClickListener(this);
        carLengthText.setOnClickListener(this);
        // Only these four fields are typed in. Plate prefix, type, weight and length come from
        // dialogs.
        addTextWatcher(numberEdit);
        addTextWatcher(contactNameEdit);
        addTextWatcher(contactPhoneEdit);
        addTextWatcher(lightWeightEdit);
    }

    /**
     * 拍照
     *
     * @param position
     */
    final void takePhoto(int position) {
        // 拍照
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Builds a timestamped file path under FileUtil.getIconPath() and records it in
        // photoPathMap for the slot before launching the camera. With EXTRA_OUTPUT the camera
        // writes to that file, and cropSavedPhoto finds it only through the map. The slot number
        // doubles as the request code, so position must be 0–3 to reach a camera branch.
        String root = FileUtil.getIconPath();
        // For example, a root of /x/ and a clock of 1000 give /x/1000.jpg.
        String path = root + System.currentTimeMillis() + ".jpg";
        photoPathMap.put(position, path);
        AppLog.error("EditCarActivity", "cp:filepath:" + path);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        startActivityForResult(intent, position);
    }

    /**
     * 获取车辆发布时的输入信息
     */
    private void readInputs() {
        // Copies the trimmed text of each form field into the fields used by save validation and
        // submitCar. The plate is the dialog-chosen prefix followed by the typed number, so "AB"
        // and " 123 " give "AB123".
        carNumberInput = carNumberText.getText().toString().trim();
        numberInput = numberEdit.getText().toString().trim();
        plateNumber = carNumberInput + numberInput;
        carType = carTypeText.getText().toString().trim();
        contactName = contactNameEdit.getText().toString().trim();
        contactPhone = contactPhoneEdit.getText().toString().trim();
        lightWeight = lightWeightEdit.getText().toString().trim();
        carWeight = carWeightText.getText().toString().trim();
        carLength = carLengthText.getText().toString().trim();
    }

    /**
     * 利用handle滚动到view
     *
     * @param v
     * @return
     */
    public Runnable scrollToView(final View v) {
        // Wraps the target view in a ScrollToViewRunnable for posting to handler. The save branch
        // posts it for the first field that failed.
        return new ScrollToViewRunnable(this, v);
    }

    /**
     * 对话框中选择图片
     *
     * @param position
     */
    public void pickImage(int position) {
        // Opens the system picker for any image type, using position as the request code.
        // onActivityResult handles a gallery return only under codes 301–304, so those are the
        // codes that lead on to cropping.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, position);
    }

    /**
     * Decides what a tap on a photo slot does. With no image shown, the pick dialog opens.
     * Otherwise the preview source is tried in order: the slot's camera path, then the gallery
     * path under photoRequestCode, then the server photoUrl passed in, but only when carContent is
     * set. A non-empty source goes to openImageDetail; if none is found, the pick dialog opens
     * instead.
     */
    public void showPhotoOrPicker(SquareCenterImageView photoView, int mapPosition, int photoRequestCode,
                                  String photoUrl, int tipLayoutId) {
        if (photoView.getDrawable() == null) {
            // 车辆照部分选择操作
            BaseDialog dialog = PickerDialogs.showBottomDialog(this, tipLayoutId);
            bindPhotoDialog(dialog, mapPosition, photoRequestCode);
        } else {
            String localPhotoPath = photoPathMap.get(mapPosition);
            boolean isLocalPhoto;
            if ("".equals(localPhotoPath) || null == localPhotoPath) {
                localPhotoPath = photoPathBackup.get(photoRequestCode);
                if ("".equals(localPhotoPath) || null == localPhotoPath) {
                    // Leaves photoUrl as the caller passed it and marks it remote, so
                    // openImageDetail adds the _big suffix.
                    if (null != carContent) {// 来自车辆编辑，使用服务端图片
                        isLocalPhoto = false;
                    } else {
                        // Both maps were blank at this point, so photoUrl becomes blank too and
                        // the dialog branch below runs.
                        isLocalPhoto = true;
                        photoUrl = localPhotoPath;
                    }
                } else {
                    isLocalPhoto = true;
                    photoUrl = localPhotoPath;
                }
            } else {
                isLocalPhoto = true;
                photoUrl = localPhotoPath;
            }
            if (!"".equals(photoUrl) && null != photoUrl) {
                // 查看已选的图片并放大显示
                openImageDetail(photoUrl, photoView, isLocalPhoto);
            } else {
                // 车辆照部分选择操作
                BaseDialog dialog = PickerDialogs.showBottomDialog(this, tipLayoutId);
                bindPhotoDialog(dialog, mapPosition, photoRequestCode);
            }
        }
    }

    /*
     * 选择器回调，按当前选择类型填写结果
     */
    @Override
    public void onPicked(String result) {
        // Handles a result from the type, weight or length picker. It writes the text, resets the
        // label from red to black and dismisses the dialog stored for that mode. pickerMode is set
        // in the same onClick branch that creates the dialog, so the field dismissed here is the
        // dialog just shown.
        switch (pickerMode) {
            case 1:
                carTypeText.setText(result);
                carTypeLabel.setTextColor(0xff000000);
                carTypeDialog.dismiss();
                break;
            case 3:
                carWeightText.setText(result);
                weightDialog.dismiss();
                weightLabel.setTextColor(0xff000000);
                break;
            case 4:
                lengthLabel.setTextColor(0xff000000);
                carLengthText.setText(result);
                lengthDialog.dismiss();
                break;
        }
    }


    /**
     * @param url         图片地址：本地路径或服务端地址
     * @param imv
     * @param isMyPicture 是否本地图片，否则加载大图地址
     */
    public void openImageDetail(String url, SquareCenterImageView imv, Boolean isMyPicture) {
        // Opens the full-screen viewer. Server images get the _big suffix through
        // ValidateUtil.insertSuffix, while local paths pass unchanged and are flagged through
        // isNative. The thumbnail's screen position and size go along as extras, and
        // overridePendingTransition(0, 0) turns off the default window animation.
        Intent i = new Intent(EditCarActivity.this, SpaceImageDetailActivity.class);
        if (!isMyPicture) {
            url = ValidateUtil.insertSuffix("_big", url);
        }
        i.putExtra("isNative", isMyPicture);
        i.putExtra("pictureUrl", url);
        int[] location = new int[2];
        imv.getLocationOnScreen(location);
        i.putExtra("locationX", location[0]);//传递坐标
        i.putExtra("locationY", location[1]);
        i.putExtra("width", imv.getWidth());//传递控件宽度，用于计算缩放比例
        i.putExtra("height", imv.getHeight());
        startActivity(i);
        overridePendingTransition(0, 0);
    }


    /**
     * Routes each result by request code to the next step of a photo slot's flow. resultCode is
     * checked only for the contact pick. The camera branches stop by themselves when no file was
     * written, and the crop branches act whenever the static CutPicActivity.resultBitmap is
     * non-null.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        AppLog.error("EditCarActivity", "requestCode:" + arg0 + ",resultCode:" + arg1);
        // Code 690 matches no case in the switch below, so after filling the contact nothing else
        // runs.
        if (arg0 == CONTACT_REQUEST_CODE) {
            if (arg1 == Activity.RESULT_OK) {
                contactPicker.fillContact(arg2, contactNameEdit, contactPhoneEdit, this);
            }
        }
        switch (arg0) { // 使用拍照的文件路径
            // The camera returned for slot 0, so the saved capture is cropped next, with the
            // answer coming back under code 100.
            case 0:
                cropSavedPhoto(0, 100, photo1View);
                break;
            case 1:
                cropSavedPhoto(1, 101, photo2View);
                break;
            case 2:
                cropSavedPhoto(2, 102, photo3View);
                break;
            case 3:
                cropSavedPhoto(3, 103, photo4View);
                break;
            // Cropped capture for slot 0. The bitmap is saved under a millisecond-timestamp name,
            // then restorePhoto shows and uploads it and clears gallery key 301. A failed save
            // only prints the stack trace.
            case 100:
                if (null != CutPicActivity.resultBitmap) {
                    try {
                        String absPath = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()), 100).getAbsolutePath();
                        restorePhoto(0, 301, absPath, photo1View);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same as code 100, for slot 1, clearing gallery key 302.
            case 101:
                if (null != CutPicActivity.resultBitmap) {
                    try {
                        String absPath = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()), 100).getAbsolutePath();
                        restorePhoto(1, 302, absPath, photo2View);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same as code 100, for slot 2, clearing gallery key 303.
            case 102:
                if (null != CutPicActivity.resultBitmap) {
                    try {
                        String absPath = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()), 100).getAbsolutePath();
                        restorePhoto(2, 303, absPath, photo3View);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same as code 100, for slot 3, clearing gallery key 304.
            case 103:
                if (null != CutPicActivity.resultBitmap) {
                    try {
                        String absPath = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()), 100).getAbsolutePath();
                        restorePhoto(3, 304, absPath, photo4View);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The gallery returned for slot 0, so the picked Uri is resolved and cropped, with the
            // answer coming back under code 401.
            case 301:
                cropPickedPhoto(arg2, 401, photo1View);
                break;
            case 302:
                cropPickedPhoto(arg2, 402, photo2View);
                break;
            case 303:
                cropPickedPhoto(arg2, 403, photo3View);
                break;
            case 304:
                cropPickedPhoto(arg2, 404, photo4View);
                break;
            // Cropped gallery image for slot 0. It is saved, then setPhotoFromPath stores it under
            // key 301 and blanks slot 0's camera path.
            case 401:
                if (null != CutPicActivity.resultBitmap) {
                    try {
                        File file = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()),
                                100);
                        AppLog.error("EditCarActivity", "saveFile.exists:" + file.exists());
                        String absPath = file.getAbsolutePath();
                        setPhotoFromPath(0, 301, absPath, photo1View);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same as code 401, for slot 1 and key 302.
            case 402:
                if (null != CutPicActivity.resultBitmap) {
                    try {
                        String absPath = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()),
                                100).getAbsolutePath();
                        setPhotoFromPath(1, 302, absPath, photo2View);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same as code 401, for slot 2 and key 303.
            case 403:
                if (null != CutPicActivity.resultBitmap) {
                    try {
                        String absPath = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()),
                                100).getAbsolutePath();
                        setPhotoFromPath(2, 303, absPath, photo3View);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same as code 401, for slot 3 and key 304.
            case 404:
                if (null != CutPicActivity.resultBitmap) {
                    try {
                        String absPath = BitmapUtil.saveBitmap(CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()),
                                100).getAbsolutePath();
                        setPhotoFromPath(3, 304, absPath, photo4View);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

/**
 * Assigned in initViews and read by readInputs and the save branch, so they must be bound before
 * any click is handled.
 */
TextView carNumberText, carTypeText;
EditText numberEdit, contactNameEdit, contactPhoneEdit;
    String extraText3, extraText4, extraText2;

    /**
     * Single dispatcher for every registered view and dialog button. Photo taps are refused with a
     * toast while tradingStatus is "Y". Row taps always open the pick dialog for their slot, while
     * image taps go through showPhotoOrPicker, which previews a photo when one exists. The save
     * branch validates the form before submitting.
     */
    @Override
    public void onClick(View v) {
        // Stays empty unless the loaded vehicle data supplies a server URL for the tapped slot.
        String photoURL = "";
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                // 返回
                this.finish();
                break;
            case R.id.addCarNumberTV:
                carNumberDialog = PickerDialogs.showBottomDialog(this, R.layout.net_car_number_pick_dialog);
                bindCarNumberDialog(carNumberDialog);
                break;
            case R.id.carTypeTV:
                // 选择车辆类型
                pickerMode = 1;
                carTypeDialog = PickerDialogs.showBottomDialog(this, R.layout.addcar_statu_pick_dialog);
                AddCarStatusPicker carTypePicker = (AddCarStatusPicker) carTypeDialog.findViewById(R.id.addCarStatusPicker);
                carTypePicker.setListener(this);// 参数 this必须是OnPickListener的实例
                break;
            case R.id.carWeightTV:
                // 车辆重量
                pickerMode = 3;
                weightDialog = PickerDialogs.showBottomDialog(this, R.layout.addcar_weight_pick_dialog);
                AddCarWeightPicker carWeightPicker = (AddCarWeightPicker) weightDialog.findViewById(R.id.carWeightPicker);
                carWeightPicker.setListener(this);// 参数 this必须是OnPickListener的实例
                break;
            case R.id.addCar_carLengthTV:
                // 选择车辆长度
                pickerMode = 4;
                lengthDialog = PickerDialogs.showBottomDialog(this, R.layout.addcar_length_pick_dialog);
                AddCarLengthPicker carLengthPicker = (AddCarLengthPicker) lengthDialog.findViewById(R.id.carLengthPicker);
                carLengthPicker.setListener(this);// 参数 this必须是OnPickListener的实例
                break;
            case R.id.iv_contactName:
                // 车辆联系人电话选择
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, CONTACT_REQUEST_CODE);
                break;
            // Row tap for slot 0 always opens the pick dialog, with camera code 0 and gallery code
            // 301.
            case R.id.addCarImgRL:
                if ("Y".equals(tradingStatus)) {
                    AppUtil2.showToast("车辆正在交易中，无法操作！", this);
                    return;
                }
                BaseDialog dialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_car_example_pop);
                bindPhotoDialog(dialog, 0, 301);
                break;
            case R.id.addCarPhoto1IV:
                if ("Y".equals(tradingStatus)) {
                    AppUtil2.showToast("车辆正在交易中，无法操作！", this);
                    return;
                }
                // The vehicle-photo URL is read from carItem once carContent is set.
                if (carContent != null) {
                    photoURL = carItem.getVehicpictureUrl();
                }
                showPhotoOrPicker(photo1View, 0, 301, photoURL, R.layout.activity_add_car_example_pop);
                break;
            case R.id.rl_IDIdentification:
                if ("Y".equals(tradingStatus)) {
                    AppUtil2.showToast("车辆正在交易中，无法操作！", this);
                    return;
                }
                BaseDialog idDialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_idcard_example_pop);
                bindPhotoDialog(idDialog, 1, 302);
                break;
            case R.id.addCarPhoto2IV:
                if ("Y".equals(tradingStatus)) {
                    AppUtil2.showToast("车辆正在交易中，无法操作！", this);
                    return;
                }
                if (carItem != null) {
                    photoURL = carItem.getIdenCardUrl();
                }
                showPhotoOrPicker(photo2View, 1, 302, photoURL, R.layout.activity_add_idcard_example_pop);
                break;
            // This row feeds slot 3 (code 304), the same slot as photo4View.
            case R.id.rl_drlivingLicense:
                if ("Y".equals(tradingStatus)) {
                    AppUtil2.showToast("车辆正在交易中，无法操作！", this);
                    return;
                }
                BaseDialog vehiclLicenseDialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_vehiclelicense_example_pop);
                bindPhotoDialog(vehiclLicenseDialog, 3, 304);
                break;
            case R.id.addCarPhoto4IV:
                if ("Y".equals(tradingStatus)) {
                    AppUtil2.showToast("车辆正在交易中，无法操作！", this);
                    return;
                }
                if (carItem != null) {
                    photoURL = carItem.getDriLicenseUrl();
                }
                showPhotoOrPicker(photo4View, 3, 304, photoURL, R.layout.activity_add_vehiclelicense_example_pop);
                break;
            // This row feeds slot 2 (code 303), the same slot as photo3View.
            case R.id.rl_adriverLicense:
                if ("Y".equals(tradingStatus)) {
                    AppUtil2.showToast("车辆正在交易中，无法操作！", this);
                    return;
                }
                BaseDialog drivingLicenseDialog = PickerDialogs.showBottomDialog(this, R.layout.activity_add_drivinglicense_example_pop);
                bindPhotoDialog(drivingLicenseDialog, 2, 303);
                break;
            case R.id.addCarPhoto3IV:
                if ("Y".equals(tradingStatus)) {
                    AppUtil2.showToast("车辆正在交易中，无法操作！", this);
                    return;
                }
                if (carItem != null) {
                    photoURL = carItem.getAdrLicenseUrl();
                }
                showPhotoOrPicker(photo3View, 2, 303, photoURL, R.layout.activity_add_drivinglicense_example_pop);
                break;
            // Validation runs in form order. Each empty field turns its label red and the first
            // becomes the scroll target, so every gap is marked in one tap. Any gap ends with a
            // single toast. Only after that come the format checks for plate, contact name and
            // phone, each stopping at the first failure.
            case R.id.bt_addCar_save:
                // 点击保存按钮
                TextView viewToScrollTo = null;
                this.readInputs();
                if (TextUtils.isEmpty(carNumberInput)) {
                    if (null == viewToScrollTo) {
                        viewToScrollTo = carNumberLabel;
                    }
                    carNumberLabel.setTextColor(Color.RED);
                }
                if (TextUtils.isEmpty(numberInput)) {
                    if (null == viewToScrollTo) {
                        viewToScrollTo = carNumberLabel;
                    }
                    carNumberLabel.setTextColor(Color.RED);
                }
                if (TextUtils.isEmpty(carType)) {
                    if (null == viewToScrollTo) {
                        viewToScrollTo = carTypeLabel;
                    }
                    carTypeLabel.setTextColor(Color.RED);
                }
                if (TextUtils.isEmpty(carWeight)) {
                    if (null == viewToScrollTo) {
                        viewToScrollTo = weightLabel;
                    }
                    weightLabel.setTextColor(Color.RED);
                }
                if (TextUtils.isEmpty(lightWeight)) {
                    if (null == viewToScrollTo) {
                        viewToScrollTo = lightWeightLabel;
                    }
                    lightWeightLabel.setTextColor(Color.RED);
                }
                if (TextUtils.isEmpty(carLength)) {
                    if (null == viewToScrollTo) {
                        viewToScrollTo = lengthLabel;
                    }
                    lengthLabel.setTextColor(Color.RED);
                }
                if (TextUtils.isEmpty(contactName)) {
                    if (null == viewToScrollTo) {
                        viewToScrollTo = driverNameLabel;
                    }
                    driverNameLabel.setTextColor(Color.RED);
                }
                if (TextUtils.isEmpty(contactPhone)) {
                    if (null == viewToScrollTo) {
                        viewToScrollTo = contactPhoneLabel;
                    }
                    contactPhoneLabel.setTextColor(Color.RED);
                }
                // For example, an empty type and an empty phone mark both labels red and scroll to
                // the type label, the earlier of the two.
                if (null != viewToScrollTo) {
                    handler.post(scrollToView(viewToScrollTo));
                    AppUtil2.showToast(R.string.publish_carInfo_data_incomplete, getApplicationContext());
                    return;
                }
                // viewToScrollTo is always null here, because any gap returned above. So this
                // check marks the label and shows a toast but does not scroll.
                if (!ValidateUtil.isPlateNumber(plateNumber)) {
                    if (null == viewToScrollTo) {
                        viewToScrollTo = carNumberLabel;
                    }
                    carNumberLabel.setTextColor(Color.RED);
                    AppUtil2.showToast("车牌号填写有误", this);
                    return;
                }
                // An invalid contact name shows a toast only; no label is marked.
                if (ValidateUtil.hasIllegalChars(contactName)) {
                    AppUtil2.showToast("请输入正确的联系人！", this);
                    return;
                }
                if (!ValidateUtil.isPhoneNumber(contactPhone)) {
                    if (null == viewToScrollTo) {
                        viewToScrollTo = contactPhoneLabel;
                    }
                    contactPhoneLabel.setTextColor(Color.RED);
                    AppUtil2.showToast("手机号填写有误", this);
                    return;
                }
                // -1 tells submitCar not to re-read the inputs that were just checked.
                this.submitCar(-1);
                break;
            case R.id.net_tv_carNumberCancel:
                carNumberDialog.dismiss();
                break;
            // Only the plate prefix comes from the picker; the number part is typed into
            // numberEdit.
            case R.id.net_tv_carNumberConfirm:
                String vehicleNumberPartHead;
                carNumberLabel.setTextColor(Color.BLACK);
                vehicleNumberPartHead = carNumberPicker.getPlateNumber();
                carNumberText.setText(vehicleNumberPartHead);
                carNumberDialog.dismiss();
                break;
        }
    }

    /**
     * Builds the form, then reads the extras isEdit, vehicleCode, isFromCarDetail and
     * isIdentification; either flag reveals the photo rows. The loading dialog is shown and made
     * cancelable before loadCarInfo starts the detail request.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_add_car);
        setHeader(0, this, "编辑车辆", 0, null);
        initViews();
        Bundle paramsBund = getIntent().getExtras();
        if (null != paramsBund) {
            isEdit = paramsBund.getBoolean("isEdit");
            vehicleCode = paramsBund.getString("vehicleCode");
            isFromCarDetail = paramsBund.getBoolean("isFromCarDetail", false);
            isIdentification = paramsBund.getBoolean("isIdentification", false);
            if (isIdentification) {
                photoTitleLayout.setVisibility(View.VISIBLE);
                AddCarImgRL.setVisibility(View.VISIBLE);
                drivingLicenseRow.setVisibility(View.VISIBLE);
                idCardRow.setVisibility(View.VISIBLE);
            }
            if (isEdit) {
                photoTitleLayout.setVisibility(View.VISIBLE);
                AddCarImgRL.setVisibility(View.VISIBLE);
                drivingLicenseRow.setVisibility(View.VISIBLE);
                idCardRow.setVisibility(View.VISIBLE);
            }
        }
        loadingDialog2 = ProgressDialog.show(this, null, "正在加载...");
        // With setCancelable(true) the back key can close the dialog.
        loadingDialog2.setCancelable(true);
        loadCarInfo();
    }

    /**
     * When the window regains focus, for example on return from the camera, cropper or viewer,
     * each slot that already shows an image hides its hint. INVISIBLE keeps the hint's layout
     * space, unlike the GONE that uploadPhoto uses.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (null != photo1View.getDrawable()) {
                paperHint1.setVisibility(View.INVISIBLE);
            }
            if (null != photo2View.getDrawable()) {
                paperHint2.setVisibility(View.INVISIBLE);
            }
            if (null != photo3View.getDrawable()) {
                paperHint3.setVisibility(View.INVISIBLE);
            }
            if (null != photo4View.getDrawable()) {
                paperHint4.setVisibility(View.INVISIBLE);
            }
        }
    }
}
