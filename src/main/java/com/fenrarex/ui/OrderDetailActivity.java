/*
 * Shows the details of one order and builds an action bar at the bottom that fits the order's
 * state and the current user's role. onCreate reads the order extras, binds the views and shows a
 * progress dialog. It then starts the detail and order-line tasks. Each task object is built with
 * this activity and started through start3. Each add...Bottom method inflates a layout into
 * bottomLayout and hands the order bean to small listener objects; refreshOrder clears that bar
 * and reloads. Receipt photos go from camera or gallery through CutPicActivity and are then
 * uploaded. A forward geocode result leads to a reverse lookup, which opens the location screen.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zx.traveler.R;
import com.zx.traveler.bean.CarDetailBean;
import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.bean.ChangeCarBean;
import com.zx.traveler.bean.OrderDetailBean;
import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.bean.OrderDetailOrderLineBean;
import com.zx.traveler.bean.OrderDetailOrderLineContentItemBean;
import com.zx.traveler.bean.OrderMonitorBean;
import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.bean.UploadReturnBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PaymentHelper;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.NoScrollListView;
import com.zx.traveler.view.address.picker.PayWayPicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderDetailActivity extends BaseActivity implements OnGetGeoCoderResultListener {
	static boolean flagA = false;
	static boolean flagB = true;
	private TextView orderNumberView;
	TextView orderTypeView;  //订单类型
	TextView goodsManNameView;
	TextView goodsAppraiseView;
	TextView goodsStartAddressView;
	TextView goodsEndAddressView;
	TextView goodsTypeView;
	TextView goodsWeightView;
	TextView goodsPublishTimeView;
	TextView goodsRemarkView;
	TextView goodsNameView;
	TextView carAppraiseView;
	TextView carStartAddressView;
	TextView carEndAddressView;
	TextView carNumberView;
	TextView carWeightView;
	TextView carLengthView;
	TextView carVehicleStatusView;
	TextView carVehicleTypeView;
	TextView carTypeView;
	TextView firstTimeView;
	TextView firstInfoView;
	ImageView carPicView;
	ImageView goodsPicView;
	RatingBar goodsRatingBar, carRatingBar;
	/**
	 * Order state string taken from the "orderState" extra, or "" when the extra is absent.
	 */
	String orderState;
	OrderDetailBean orderDetailBean;
	TextView carUserNameView;
	private LinearLayout goodsOwnerLayout,carOwnerLayout;
	ImageView goodsImageView1;
	ImageView truckImageView2;
	ImageView truckImageView1;
	private ImageView carPhoneView;
	private ImageView goodsPhoneView;
	protected BaseDialog dealPicker;
	OrderDetailContentItemBean orderItem;
	LinearLayout bottomLayout;
	ProgressDialog progressDialog;
	/**
	 * Taken from the "OrderId" extra, defaulting to -1. It is written into orderNumberView by
	 * initViews and passed on to MyLocationActivity.
	 */
	long orderId;
	/**
	 * Starts empty. The goods-owner row opens goods details only while this is non-empty.
	 */
	String goodsId = "";
	/**
	 * Empty-run fee in yuan, as text, made from the bean's cent amount divided by 100 (for example
	 * "1500" gives "15.0"). The change-car, confirm/cancel and cancel bars set it, and
	 * uploadPayPic reads it when payFlag is not 1.
	 */
	String emptyAccountAmount;
	/**
	 * Information fee in yuan, made the same way from getInfoAccount. uploadPayPic uses it when
	 * payFlag is 1.
	 */
	String infoAccountAmount;
	/**
	 * Read from the "APP_IS_PAY" preference in onCreate; an empty value is replaced by "0".
	 */
	String payStatusFlag = "";
	private ConfigStore cacheManager;
	private ConfigManager prefsManager;
	/**
	 * Code-to-name map loaded from the cached "ORDER_STATE" entry.
	 */
	private HashMap<String, String> orderStateNames;
	/**
	 * Code-to-name map loaded from the cached "USER_TYPE" codes. It supplies the "userTypeName"
	 * extra when a user profile is opened.
	 */
	private HashMap<String, String> userTypeNames;
	/**
	 * Filled by onGetGeoCodeResult and read back by onGetReverseGeoCodeResult, so the two
	 * coordinates always come from the latest forward geocode.
	 */
	private double destLatitude;
	private double destLongitude;
	
	
	/**
	 * Set after any reload caused by an activity result. Together with resultChanged, it makes
	 * leaving the screen report result 234.
	 */
	private boolean orderChanged = false;
	boolean resultChanged = false;
	/**
	 * Tracks whether the order-line list is folded; the ll_lookOrderLine click flips it.
	 */
	private boolean lineListCollapsed = true;
	protected String carSourceId = "";
	private BaseDialog contactDialog;
	/**
	 * 1 when the last fee bar found the user on the car side (information fee), 2 on the goods
	 * side (empty-run fee). It keeps its earlier value, starting at 0, when neither role matched.
	 */
	int payFlag;
	/**
	 * Cleared by refreshOrder before each reload.
	 */
	List<OrderDetailContentItemBean> orderItems = new ArrayList<OrderDetailContentItemBean>();
	/**
	 * The line list is shown or hidden by the toggle only when this holds more than one line.
	 */
	List<OrderDetailOrderLineContentItemBean> orderLineItems = new ArrayList<OrderDetailOrderLineContentItemBean>();
	OrderDetailOrderLineBean orderLineBean;
	
	TextView orderNameView;
	NoScrollListView orderLineListView;
	TextView transportPayStateView;
	TextView messagePayStateView;
	private LinearLayout lookOrderLineLayout;
	private ImageView arrowDownView;
	OrderLineAdapter orderDetailLoader;
	/**
	 * Ten picture slots, bound by initViews to imageView1 through imageView10.
	 */
	ImageView picView1, picView2, picView3, picView4, picView5, picView6, picView7, picView8, picView9, picView10;
	ArrayList<ImageView> picViews;
	String orderType, vehicleCode;
	/**
	 * Read once, when the activity is constructed, from AppConfig.currentVersion.
	 */
	boolean isPlatformFlag = AppConfig.currentVersion == 1;
	Dialog cancelDialog;
	/**
	 * The pay-way confirm button writes the chosen text into this dialog's pay_way_txt view, so
	 * the dialog must already exist when that button is tapped.
	 */
	Dialog actionDialog;
	boolean flagC = false;
	UploadReturnBean uploadReturn;
	protected OrderMonitorBean orderMonitor;
	protected ChangeCarBean changeCar;
	CarDetailBean carDetail;
	CarDetailContentItemBean carDetailItem;

	/**
	 * Camera output paths, keyed by the request code used in takePhoto; startCutPicCapture reads
	 * key 0.
	 */
	private SparseArray<String> capturePaths = new SparseArray<String>();
	/**
	 * Paths keyed by the select key (301 in the photo flow). handleCapturedPath stores the cropped
	 * path here and handleSelectedPath blanks it.
	 */
	private SparseArray<String> selectPaths = new SparseArray<String>();
	/**
	 * Entries for a capture key are reset to "" each time a file is handed to uploadFile.
	 */
	private SparseArray<String> pendingPaths = new SparseArray<String>();
	protected int pendingType = 0;
	protected String hasPhoto;
	PhotoBean photoBean = null;
	private PayWayPicker payWayPicker;
	private BaseDialog payWayDialog;
	String payWayText;
	/**
	 * Request code for the payment screen. Its results are compared with PayforOrderActivity's
	 * wallet and paid codes.
	 */
	protected int orderRequestCode = 978;
	String orderStateId;
	
	TextView transportMoneyView;
	TextView messageMoneyView;
	TextView payWayFlagView;
	int pendingCount = 0;
	
	/**
	 * Progress dialog shown while car details reload after a change-car result.
	 */
	Dialog loadingDialog5;
	protected String[] pickedPaths;
	Dialog receiveConfirmDialog;
	/**
	 * Request code for the change-car screen. A result code of 1 from it reloads the vehicle code
	 * and the car details.
	 */
	int changeCarRequestCode = 200;
	boolean pendingFlag = false;
	LayoutInflater inflater;
	/**
	 * Same test as isPlatformFlag, also evaluated once when the activity is constructed.
	 */
	boolean isPlatformFlag2 = AppConfig.currentVersion == 1;

	/**
	 * Handles activity results with a set of separate if-blocks rather than else-ifs, so one
	 * result can match more than one block. Request 335 refreshes the order whatever the result
	 * code. The last block routes photo results when the request is not 340 and the result is
	 * neither 88 nor 1314; any other combination refreshes instead. Photo chain: camera request 0
	 * goes to cropping and comes back as 100, which is saved and uploaded. Gallery request 301
	 * goes to cropping and comes back as 201, which is saved and uploaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == changeCarRequestCode && resultCode == 1) {
			// The new vehicle code is read from shared preferences rather than from the returned
			// Intent.
			vehicleCode = logisticPreferences.getString("vehicleCode", "");
			loadingDialog5 = ProgressDialog.show(this, null, "正在加载...");
			loadingDialog5.setCancelable(true);
			loadCarDetail();
		}
		
		if(requestCode == orderRequestCode && resultCode == PayforOrderActivity.RESULT_CODE_WALLET){
			refreshOrder();
			orderChanged = true;
		}
		
		if(requestCode == orderRequestCode && resultCode == PayforOrderActivity.RESULT_CODE_PAID){
			refreshOrder();
			orderChanged = true;
		}
		if(requestCode == 335){
			refreshOrder();
			orderChanged = true;
		}
		if (requestCode != 340 && resultCode != 88 && resultCode != 1314) {
			// Photo results are handled only on RESULT_OK, so a cancelled camera or gallery screen
			// does nothing.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case 0:
					startCutPicCapture(0, 100);
					break;
				case 100:
					// CutPicActivity leaves the cropped image in a static field. If it is null, no
					// file is written and nothing is uploaded.
					if (CutPicActivity.resultBitmap != null) {
						try {
							// The bitmap is saved under the current time in milliseconds, and the
							// absolute path of the saved file is uploaded under capture key 0.
							handleSelectedPath(0, 301, BitmapUtil.saveBitmap(CutPicActivity.resultBitmap,
									String.valueOf(System.currentTimeMillis()), 100).getAbsolutePath());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 201:
					if (CutPicActivity.resultBitmap != null) {
						try {
							handleCapturedPath(0, 301, BitmapUtil.saveBitmap(
									CutPicActivity.resultBitmap, String.valueOf(System.currentTimeMillis()), 100)
									.getAbsolutePath());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 301:
					// A gallery pick is turned into a file path and sent to cropping, with its
					// result expected under request code 201.
					cropPickedImage(data, 201);
					break;
				default:
					break;
				}
			}
		} else {
			refreshOrder();
			orderChanged = true;
			AppLog.error("OrderDetailActivity", "PromiseDeal....");
		}
	}

	/**
	 * Sends the camera file stored under the source key to CutPicActivity with capture=true, and
	 * asks for its result under des.
	 */
	private void startCutPicCapture(int source, int des) {
		String capturePicFilePath = capturePaths.get(source);
		AppLog.error("OrderDetailActivity", "capturePicFilePath:" + capturePicFilePath);
		// Stops silently when no path was recorded or the file is empty. File.length returns 0 for
		// a missing file, so a camera that wrote nothing is also skipped.
		if (ValidateUtil.isBlank(capturePicFilePath) || new File(capturePicFilePath).length() == 0) {
			return;
		}
		Intent in = new Intent(this, CutPicActivity.class);
		in.putExtra("picturePath", capturePicFilePath);
		in.putExtra("capture", true);
		startActivityForResult(in, des);
	}

	/**
	 * Records the cropped path under the select key, blanks the capture and pending entries for
	 * resultValue, and then uploads the file.
	 */
	private void handleCapturedPath(int resultValue, int source, String capturePicFilePath) {
		selectPaths.put(source, (capturePicFilePath));
		String oldPath = capturePaths.get(resultValue);
		capturePaths.put(resultValue, "");
		pendingPaths.put(resultValue, "");
		uploadFile(new File(capturePicFilePath), resultValue);
	}

	private void loadCarDetail() {
		// Each load helper builds a fresh task bound to this activity and starts it; nothing here
		// waits for the result.
		new ChangeCarTask3(this, this).start3();
	}

	private void loadOrderLines() {
		new OrderLineLoadTask(this, this).start3();
	}

	final void loadOrderData() {
		new OrderDetailTask2(this, this).start3();
	}

	/* 经纬度转成地址 */
	private void pointToAddress2(double latitude, double longitude) {
		// Reverse-geocodes a coordinate pair. The address arrives later in
		// onGetReverseGeoCodeResult, which reads destLatitude and destLongitude rather than these
		// arguments.
		Log.e("OrderDetailActivity", "pointToAddress(double latitude, double longitude)");
		if (StringUtils.isEmpty(latitude + "") || StringUtils.isEmpty(longitude + "")) {
			AppUtil2.showToast("未获取到经纬度", AppUtil2.getContext());
			return;
		} else {
			Log.e("OrderDetailActivity", "pointToAddress(double latitude, double longitude)1");

			LatLng latLng = new LatLng(latitude, longitude);
			Log.e("OrderDetailActivity", "pointToAddress(double latitude, double longitude)2");

			ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
			// The reverseGeoCode request is sent from inside this log call, so removing the log
			// line would also stop the lookup.
			Log.e("OrderDetailActivity", "reverseGeoCode:" + geoCoder.reverseGeoCode(reverseGeoCodeOption));
			Log.e("OrderDetailActivity", "pointToAddress(double latitude, double longitude)3");

		}
 
	}

	/**
	 * Opens the system image picker. The chosen image's Uri comes back to onActivityResult under
	 * the given request code.
	 */
	public void pickPicture(int requestCode) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.PICK");
		intent.setType("image/*");
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Appends a pick-up bar with pick-up, insurance, navigation and cancel actions. Bars are
	 * appended rather than replaced, so callers rely on refreshOrder clearing bottomLayout first.
	 */
	public void addPickGoodsBottom(final OrderDetailContentItemBean bean, final int requestCode) {
		LinearLayout pickGoodsBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_pickgoods_navigation,
				null);
		bottomLayout.addView(pickGoodsBottomView);
		LinearLayout pickGoodsLayout = (LinearLayout) pickGoodsBottomView.findViewById(R.id.orderPickGoodsLL);
		LinearLayout buyInsuranceLayout = (LinearLayout) pickGoodsBottomView.findViewById(R.id.orderBuyingInsuranceLL);
		LinearLayout navigationLayout = (LinearLayout) pickGoodsBottomView.findViewById(R.id.orderDaoHang_ll);
		LinearLayout cancelLayout = (LinearLayout) pickGoodsBottomView.findViewById(R.id.cancelLL);
		// Cancel is hidden for trade type "1" and shown for every other value, including null.
		if ("1".equals(bean.getOrderTradeType())) {
			cancelLayout.setVisibility(View.GONE);
		} else {
			cancelLayout.setVisibility(View.VISIBLE);
		}
		cancelLayout.setOnClickListener(new OrderActionClickListener(this, bean, requestCode));
		pickGoodsLayout.setOnClickListener(new ConfirmDeliveryClickListener(this, bean));
		buyInsuranceLayout.setOnClickListener(new InsuranceClickListener(this, bean));
		navigationLayout.setOnClickListener(new LocationClickListener(this, bean));
	}

	
	/**
	 * Asks whether to pay right after signing for the goods. The dialog is kept in
	 * receiveConfirmDialog so listeners can close it.
	 */
	final void showReceiveConfirm(final OrderDetailContentItemBean bean) {
		String message = "您已经成功签收，是否马上支付货款？";
		receiveConfirmDialog =
				DialogUtil.showPayNowDialog(this, message, 
						new DismissDialogListener5(this), 
						new PayOrderClickListener3(this, bean));
	}

	/**
	 * Builds the dialog that answers a cancellation started by the other party. The text depends
	 * on the user's role and the bean's liability code.
	 */
	final void showCancelDialog(final OrderDetailContentItemBean bean, final int requestCode) {
		final Dialog dialog = new Dialog(this, R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_cancle);
		TextView contentTV = (TextView) dialog.findViewById(R.id.contentTV);
		TextView agreeCancelContentTV = (TextView) dialog.findViewById(R.id.agreeCancelContentTV);
		Button agreeBT = (Button) dialog.findViewById(R.id.agreeBT);
		Button disagreeBT = (Button) dialog.findViewById(R.id.disAgressBT);
		String liability = bean.getLiability();
		// Car-owner checks come first, so a user who is both owner types sees the car-owner texts.
		// Any case no branch matches, such as a goods owner with liability "3" or a user in
		// neither role, falls to the final else. For example, a car owner with liability "2" is
		// told to pay the information fee.
		if (isCarOwner(bean) && "1".equals(liability)) {
			contentTV.setText("货主已取消订单，将会给你支付放空费");
			agreeCancelContentTV.setText("同意:放空费划拨给您，订单取消");
		}else if(isCarOwner(bean) && "2".equals(liability)){
			contentTV.setText("货主已取消订单，要求你支付信息费");
			agreeCancelContentTV.setText("同意:信息费划拨给货主，订单取消");
		}
		else if(isCarOwner(bean) && "3".equals(liability))
		{
			contentTV.setText("货主已取消订单，要求双方共同担责");
			agreeCancelContentTV.setText("同意:费用将退还给各自账户，订单取消");
		
		}else if (isGoodsOwner(bean) && "1".equals(liability)) { // isGoodsOwner(bean)为校验是否为货主
			contentTV.setText("司机已取消订单，要求你支付放空费");
			agreeCancelContentTV.setText("同意:放空费划拨给车主，订单取消");
		}
		else if (isGoodsOwner(bean) && "2".equals(liability)) {
			contentTV.setText("司机已取消订单，将会给你支付信息费");
			agreeCancelContentTV.setText("同意:信息费划拨给货主，订单取消");
		}
		else 
		{
			contentTV.setText("司机已取消订单，要求双方共同担责");
			agreeCancelContentTV.setText("同意:费用将退还给各自账户，订单取消");
		
		}
		// Both buttons get the dialog, the bean and the request code, so each listener can dismiss
		// the dialog and act on the order.
		disagreeBT.setOnClickListener(new OrderStatusTwoListener(this, dialog, bean, requestCode));
		agreeBT.setOnClickListener(new OrderStatusOneListener(this, dialog, bean, requestCode));
		dialog.show();
	}
	
	/**
	 * True when the logged-in user id, as decimal text, equals the goods owner, goods publisher or
	 * receiver id. For example, userId 42 is compared as "42"; a null id simply compares false.
	 */
	final boolean isGoodsOwner(OrderDetailContentItemBean bean) {
		
		long userid = AppConfig.userId;
		if ((userid+"").equals(bean.getGoodsOwnerId()) || (userid+"").equals(bean.getGoodsPubId()) || (userid+"").equals(bean.getReceiveUserId())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Trade type "1" gets a plain yes/no confirm. Other types get a dialog where the user picks
	 * who bears the fees: goods side, car side or both.
	 */
	final void showCancelTipDialog(final OrderDetailContentItemBean bean, final int requestCode) {
		if("1".equals(bean.getOrderTradeType())){
			cancelDialog = DialogUtil.showConfirmCancelDialog(this, "确定取消订单吗？",
					new OrderDialogDismissListener(this), new CancelOrderListener2(this, bean, requestCode));
		}else{
			final Dialog dialog = new Dialog(this, R.style.theme_dialog_common);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_cancle_tipe);
			TextView messageMoneyTV = (TextView) dialog.findViewById(R.id.messageMoneyTV);
			TextView emptyMoneyTV = (TextView) dialog.findViewById(R.id.emptyMoneyTV);
			LinearLayout goodsOwerBearLL = (LinearLayout) dialog.findViewById(R.id.goodsOwerBearLL);
			
			LinearLayout carOwerBearLL = (LinearLayout) dialog.findViewById(R.id.carOwerBearLL);
			LinearLayout bothBearLL = (LinearLayout) dialog.findViewById(R.id.bothBearLL);
			CheckBox goodsCB = (CheckBox) dialog.findViewById(R.id.goodsCB);
			CheckBox carCB = (CheckBox) dialog.findViewById(R.id.carCB);
			CheckBox bothCB = (CheckBox) dialog.findViewById(R.id.bothCB);
			Button cancelBT = (Button) dialog.findViewById(R.id.cancelBT);
			Button okBT = (Button) dialog.findViewById(R.id.okBT);
			// Amounts are stored in cents and must be numeric text. For example, "250" becomes 2.5
			// before formatting and gets the yuan suffix. An empty value shows a bare "0".
			if(!"".equals(bean.getInfoAccount())){
				messageMoneyTV.setText(DecimalFormatUtil.formatDouble(Double.parseDouble(bean.getInfoAccount())/100)	+ "元");
			}else{
				messageMoneyTV.setText("0");
			}
			if(!"".equals(bean.getEmptyAccount())){
				emptyMoneyTV.setText(DecimalFormatUtil.formatDouble(Double.parseDouble(bean.getEmptyAccount())/100) + "元");
			}else{
				emptyMoneyTV.setText("0");
			}
			// All three check boxes go to every choice listener so each one can update the whole
			// group.
			goodsOwerBearLL.setOnClickListener(new PayModeFirstListener(this, goodsCB, carCB, bothCB));
			
			carOwerBearLL.setOnClickListener(new PayModeSecondListener(this, goodsCB, carCB, bothCB));
			
			bothBearLL.setOnClickListener(new PayModeThirdListener(this, goodsCB, carCB, bothCB));
			cancelBT.setOnClickListener(new CancelLiabilityListener(this, dialog));
			
			okBT.setOnClickListener(new ConfirmLiabilityListener(this, dialog, bean, requestCode));
			dialog.show();
		}
		
	}

	/**
	 * True when the user id text equals the car contact, car owner or car publisher id.
	 */
	final boolean isCarOwner(OrderDetailContentItemBean bean) {
		long userid = AppConfig.userId;
		if ((userid+"").equals(bean.getCarLinkId()) || (userid+"").equals(bean.getCarsOwerId()) || (userid+"").equals(bean.getCarsPubId())) {
			return true;
		}
		return false;
	}

	/**
	 * Shows the cancel bar. num starts at 2 and drops to 1 when the user's own side already shows
	 * status "6", which also changes the text to say the other party must confirm.
	 */
	final void addCancelAllBottom(final OrderDetailContentItemBean bean, final int requestCode) {
		LinearLayout bottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_cancel_bottom_all, null);
		bottomLayout.addView(bottomView);
		TextView cancelContentTV = (TextView) bottomView.findViewById(R.id.cancelContentTV);
		int num = 2;
		// && binds tighter than ||, so this reads as (car owner and car status "6") or (goods
		// owner and goods status "6").
		if (isCarOwner(bean) && "6".equals(bean.getCarOwnerCon()) || isGoodsOwner(bean) && "6".equals(bean.getGoodsOwnerCon())) {
			num = 1;
			cancelContentTV.setText("您已经取消该订单，请等待对方确认！");
		}
		bottomView.setOnClickListener(new ItemActionListener(this, num, bean, requestCode));
	}

	/**
	 * True only when the user matches both a car-side id and a goods-side id.
	 */
	final boolean isGoodsAndCarOwner(final OrderDetailContentItemBean bean) {
		return isCarOwner(bean) && isGoodsOwner(bean);
	}
	
	final void addCheckReturnBottom(final OrderDetailContentItemBean bean) {

		LinearLayout bottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_checkreturn, null);
		bottomLayout.addView(bottomView);
		LinearLayout checkReturnLayout = (LinearLayout) bottomView.findViewById(R.id.orderCheckReturnLL);
		checkReturnLayout.setOnClickListener(new ActionGuardClickListener(this, bean));
	}
	
	/**
	 * Bar for collecting payment. The receipt label reads "回单" when no receipt image exists and
	 * "查看回单" otherwise. flag2 hides the pay button, but its listener is still attached.
	 */
	protected void addGetPayBottom(final OrderDetailContentItemBean bean, boolean flag2) {
		LinearLayout getPayBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_get_pay, null);
		bottomLayout.addView(getPayBottomView);
		LinearLayout toPayLayout = (LinearLayout) getPayBottomView.findViewById(R.id.orderToPayLL);
		LinearLayout getPayLayout = (LinearLayout) getPayBottomView.findViewById(R.id.orderGetPayLL);
		LinearLayout returnLayout = (LinearLayout) getPayBottomView.findViewById(R.id.orderReturnLL);
		TextView searchOrderTV = (TextView) returnLayout.findViewById(R.id.searchOrderTV);
				
		if("".equals(bean.getReceiptPicUrl())){
			searchOrderTV.setText("回单");
		}else{
			searchOrderTV.setText("查看回单");
		}
		returnLayout.setOnClickListener(new LoginGuardCallClickListener(this, bean));
		if (flag2) {
			toPayLayout.setVisibility(View.GONE);
		}
		toPayLayout.setOnClickListener(new PayOrderClickListener2(this, bean));
		getPayLayout.setOnClickListener(new ConfirmCashDialogListener(this, bean));
	}

	/**
	 * Starts a receipt upload task for the given file; captureKey is not passed to the task.
	 */
	private void uploadFile(File file, int captureKey) {
		new ReceiptFileUploadTask(this, this, file).start3();
	}
	
	/**
	 * Mirror of handleCapturedPath: keeps the path under the capture key, blanks the select entry,
	 * and uploads.
	 */
	private void handleSelectedPath(int captureKey, int selectKey, String capturePicFilePath) {
		capturePaths.put(captureKey, (capturePicFilePath));
		String oldPath = selectPaths.get(selectKey);
		selectPaths.put(selectKey, "");
		pendingPaths.put(captureKey, "");
		uploadFile(new File(capturePicFilePath), captureKey);
	}

	/**
	 * Resolves a picked image Uri to a file path through the MediaStore DATA column, then sends
	 * that path to CutPicActivity with capture=false. A null Intent or Uri ends silently. A null
	 * cursor, no row or a missing column shows the use_capture toast instead.
	 */
	private void cropPickedImage(Intent data, int resultValue) {
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				String[] proj = { MediaStore.Images.Media.DATA };
				// 查询选择图片
				Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(proj[0]);
					if (!cursor.moveToFirst() || columnIndex < 0) {
						// The cursor is closed on both the failure path and the success path
						// before the crop screen is started.
						cursor.close();
						AppUtil2.showToast(R.string.use_capture, this);
						return;
					}
					String picture_path = cursor.getString(columnIndex);
					cursor.close();
					Intent in = new Intent(this, CutPicActivity.class);
					in.putExtra("picturePath", picture_path);
					in.putExtra("capture", false);
					startActivityForResult(in, resultValue);
				} else {
					AppUtil2.showToast(R.string.use_capture, this);
					return;
				}
			}
		}
	}
	
	
	/**
	 * Hands the bean and both photo keys to the order-state task that submits the receipt.
	 */
	public void uploadReceipt(final OrderDetailContentItemBean bean, int captureKey, int selectKey) {
		new OrderStateTask2(this, this, bean, captureKey, selectKey).start3();
	}

	/**
	 * Opens the bottom pay-way picker. Its buttons are handled by onClick, which reads
	 * payWayPicker, so this must run before those clicks.
	 */
	final void showPayWayDialog() {
		payWayDialog = PickerDialogs.showBottomDialog(this, R.layout.net_pay_way_pick_dialog);
		initPayWayDialog(payWayDialog);
	}

	private void initPayWayDialog(BaseDialog dialog) {
		View view = dialog.getContentView();
		TextView cancelView = (TextView) view.findViewById(R.id.payWayCancel);
		TextView confirmView = (TextView) view.findViewById(R.id.payWayConfirm);
		payWayPicker = (PayWayPicker) view.findViewById(R.id.payWayPick);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
	}

	/**
	 * Wires the photo-source sheet. Capture uses captureKey and gallery uses selectKey, and both
	 * listeners get the dialog so they can close it.
	 */
	private void initSelectPicDialog(BaseDialog dialog, int captureKey, int selectKey) {
		View view = dialog.getContentView();
		TextView cancelView = (TextView) view.findViewById(R.id.selectcCancel);
		TextView captureView = (TextView) view.findViewById(R.id.capturePicTV);
		TextView selectView = (TextView) view.findViewById(R.id.selectPicTV);
		cancelView.setOnClickListener(new CloseDialogListener4(this, dialog));
		captureView.setOnClickListener(new OrderActionListener(this, captureKey, dialog));
		selectView.setOnClickListener(new OrderOptionListener(this, selectKey, dialog));
	}

	/**
	 * Wires the deal-type sheet. The common and promise choices both carry the bean and photo keys
	 * forward.
	 */
	void initDealDialog(BaseDialog dialog, OrderDetailContentItemBean bean, int captureKey, int selectKey) {
		View view = dialog.getContentView();
		TextView commonDealView = (TextView) view.findViewById(R.id.commonDealTV);
		TextView promiseDealView = (TextView) view.findViewById(R.id.promiseDealTV);
		((TextView) view.findViewById(R.id.cancelTV)).setOnClickListener(new DialogDismissListener6(this, dialog));
		commonDealView.setOnClickListener(new ToCommonDealListener(this, bean, captureKey, selectKey, dialog));
		promiseDealView.setOnClickListener(new ToPromiseDealListener(this, bean, captureKey, selectKey, dialog));
	}

	/**
	 * Wires the contact sheet's safety tip, close, online-chat and phone actions; the last three
	 * get the dialog to close.
	 */
	private void initContactDialog(BaseDialog dialog) {
		View view = dialog.getContentView();
		TextView chatOnlineView = (TextView) view.findViewById(R.id.tv_chat_online);
		TextView callPhoneView = (TextView) view.findViewById(R.id.tv_callPhone);
		TextView cancelView = (TextView) view.findViewById(R.id.tv_Cancel);
		((TextView) view.findViewById(R.id.tv_look_ditle)).setOnClickListener(new SafetyTipListener(this));
		cancelView.setOnClickListener(new DialogCloseListener(this, dialog));
		chatOnlineView.setOnClickListener(new PubPhoneShareListener(this, dialog));
		callPhoneView.setOnClickListener(new CallContactClickListener(this, dialog));
	}

	/**
	 * The empty-state image routes to onClick's iv_detail_empty case, which reloads the order.
	 */
	void initEmptyDialog(BaseDialog dialog) {
		((ImageView) dialog.getContentView().findViewById(R.id.iv_detail_empty)).setOnClickListener(this);
	}

	/**
	 * Starts the cancellation task with the chosen flag.
	 */
	void cancelOrder(String flag) {
		new OrderLocationTask2(this, this, flag).start3();
	}

	void fetchReceipt(String orderId) {
		new CarDetailLoadTask2(this, this, orderId).start3();
	}

	/**
	 * Starts the arrival-payment task with the amount and the request code that the result will
	 * use.
	 */
	void submitOrderAmount(OrderDetailContentItemBean bean, double amount, int requestCode) {
		new ArrivalPaymentTask(this, this, bean, amount, requestCode).start3();
	}

	
	/**
	 * Pays the fee that matches payFlag: the information fee when it is 1, and the empty-run fee
	 * otherwise. The amounts come from whichever fee bar set them last and stay null if the bean
	 * had a blank amount. The callback receives state, url and the layout so it can update the
	 * screen afterwards.
	 */
	void uploadPayPic(LinearLayout uploadPic, String url, int state) {
		PaymentHelper Helper = new PaymentHelper();
		Helper.setCallback(new PayOptionCallback2(OrderDetailActivity.this, state, url, uploadPic));
		if (payFlag == 1) {
			Helper.pay(OrderDetailActivity.logisticPreferences, OrderDetailActivity.this,
					infoAccountAmount);
		} else {
			Helper.pay(OrderDetailActivity.logisticPreferences, OrderDetailActivity.this,
					emptyAccountAmount);
		}
	}

	/* 按各子项高度之和设置列表高度 */
	void setListViewHeight(ListView listView) {
		// Sets the list height to the sum of every row's measured height plus one divider between
		// each pair of rows. For example, 3 rows of 40px with a 2px divider give 120 + 2×2 = 124.
		// Without an adapter the list is left unchanged.
		android.widget.ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) uses an unspecified size in both directions, so each row reports its
			// natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Puts value in place of the "NUM" placeholder in the commen_num string, then renders the
	 * result as HTML.
	 */
	void setNumText(TextView view, String value) {
		final String text = getResources().getString(R.string.commen_num);
		view.setText(Html.fromHtml(StringUtils.replaceEach(text, new String[] { "NUM" }, new String[] { value })));
	}

	void openPhotoDetail(PhotoBean photo) {
		new ReceiptPictureSubmitTask(this, this, photo).start3();
	}

	/**
	 * Launches the camera with an output file named by the current milliseconds plus ".jpg" in the
	 * icon directory. The path is stored in capturePaths under the request code, so
	 * onActivityResult can find the same file later.
	 */
	void takePhoto(int wide) {
		Intent intent = new Intent();
		intent.setAction("android.media.action.IMAGE_CAPTURE");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		String icoDir = FileUtil.getIconPath();

		String capturePicFilePath = icoDir + System.currentTimeMillis() + ".jpg";
		capturePaths.put(wide, capturePicFilePath);
		AppLog.error("OrderDetailActivity", "cp:filepath:" + capturePicFilePath);
		intent.putExtra("output", Uri.fromFile(new File(capturePicFilePath)));
		startActivityForResult(intent, wide);
	}

	/**
	 * With no receipt URL, it opens the photo source sheet with capture key 0 and select key 301.
	 * Otherwise it shows the image full screen, with a "_big" suffix added to the URL when
	 * isNative is false.
	 */
	public void viewReceipt(OrderDetailContentItemBean bean, Boolean isNative) {
		String url = bean.getReceiptPicUrl();
		AppLog.error("OrderDetailActivity", "url:" + url);
		String pictureUrl = url;
		if (url.equals("")) {
			showPickDialog(0, 301, "", R.layout.activity_add_list_example_pop);
		} else {
			if (!isNative) {
				
				pictureUrl = ValidateUtil.insertSuffix("_big", url);
			}
			Intent intent = new Intent(OrderDetailActivity.this, SpaceImageDetailActivity.class);
			intent.putExtra("isNative", isNative);
			intent.putExtra("pictureUrl", pictureUrl);
			int[] location = new int[2];
			// The location array is newly made, so both offsets sent are 0.
			intent.putExtra("locationX", location[0]);
			intent.putExtra("locationY", location[1]);
			startActivity(intent);
			// Passing 0 for both animations opens the image screen without a transition.
			OrderDetailActivity.this.overridePendingTransition(0, 0);
		}
	}

	/** 提交评论 */
	protected void postComment(String url, String apprisealType, int type) {
		// Runs the comment task with the application context rather than this activity.
		new OrderPayStateTask(this, AppUtil2.getContext(), url, apprisealType, type).start3();
	}

	/**
	 * Opens a bottom sheet from layoutId and wires it through initSelectPicDialog; tag is not
	 * used.
	 */
	public void showPickDialog(int captureKey, int selectKey, String tag, int layoutId) {
		initSelectPicDialog(PickerDialogs.showBottomDialog(this, layoutId), captureKey, selectKey);
	}

	/**
	 * Asks whether to report an empty vehicle. This local dialog is separate from the dealPicker
	 * field that onClick checks.
	 */
	public void showEmptyCarDialog(Activity activity, CarDetailContentItemBean bean) {
		Dialog dealPicker = new Dialog(activity, R.style.theme_dialog_common);
		dealPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dealPicker.setContentView(R.layout.r_okcanceldialogview);

		TextView title = (TextView) dealPicker.findViewById(R.id.dialog_title);
		title.setText(R.string.warm_tips);
		TextView content = (TextView) dealPicker.findViewById(R.id.dialog_message);
		content.setText("是否空车上报！");
		Button ok = (Button) dealPicker.findViewById(R.id.ok);
		ok.setText(R.string.confirm);
		Button cancel = (Button) dealPicker.findViewById(R.id.cancel);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new DismissDialogListener6(this, dealPicker));
		ok.setOnClickListener(new RepublishCarClickListener(this, activity, bean, dealPicker));
		dealPicker.show();
	}

	/**
	 * Starts the confirm-order task for the bean.
	 */
	public void confirmOrder(final OrderDetailContentItemBean bean) {
		new OrderMessageTask(this, this, bean).start3();
	}

	/**
	 * Receipt bar with the comment action always hidden. The label switches between "回单" and
	 * "查看回单" depending on whether a receipt URL exists.
	 */
	protected void addReturnBottom(OrderDetailContentItemBean bean) {
		LinearLayout returnBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_comment_return, null);
		bottomLayout.addView(returnBottomView);
		LinearLayout returnLayout = (LinearLayout) returnBottomView.findViewById(R.id.orderReturnLL);
		LinearLayout commentLayout = (LinearLayout) returnBottomView.findViewById(R.id.orderCommentLL);
		TextView searchOrderTV = (TextView) returnBottomView.findViewById(R.id.searchOrderTV);
		if ("".equals(bean.getReceiptPicUrl())) {
			searchOrderTV.setText("回单");
		} else {
			searchOrderTV.setText("查看回单");
		}
		commentLayout.setVisibility(View.GONE);
		returnLayout.setOnClickListener(new LoginGuardClickListener(this, bean));
	}

	/**
	 * Like addPickGoodsBottom, but the third action opens monitoring instead of navigation; cancel
	 * is hidden for trade type "1".
	 */
	public void addMonitorBottom(final OrderDetailContentItemBean bean, final int requestCode) {
		LinearLayout daohangBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_pickgoods_jiankong,
				null);
		bottomLayout.addView(daohangBottomView);
		LinearLayout pickGoodsLayout = (LinearLayout) daohangBottomView.findViewById(R.id.orderPickGoodsLL);
		LinearLayout buyInsuranceLayout = (LinearLayout) daohangBottomView.findViewById(R.id.orderBuyingInsuranceLL);
		LinearLayout jiankongLayout = (LinearLayout) daohangBottomView.findViewById(R.id.orderJianKong_ll);
		LinearLayout cancelLayout = (LinearLayout) daohangBottomView.findViewById(R.id.cancelLL);
		if ("1".equals(bean.getOrderTradeType())) {
			cancelLayout.setVisibility(View.GONE);
		} else {
			cancelLayout.setVisibility(View.VISIBLE);
		}
		cancelLayout.setOnClickListener(new OrderItemClickListener4(this, bean, requestCode));
		pickGoodsLayout.setOnClickListener(new ReceiptConfirmListener2(this, bean));
		buyInsuranceLayout.setOnClickListener(new InsuranceListener2(this, bean));
		jiankongLayout.setOnClickListener(new OrderIdClickListener(this, bean));
	}

	/**
	 * Call, comment and sign bar. flag2 hides the comment action, but its listener is still
	 * attached.
	 */
	public void addCallPhoneReceiveBottom(OrderDetailContentItemBean bean, boolean flag2) {
		LinearLayout callPhoneBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_item_callphone_receive,
				null);
		bottomLayout.addView(callPhoneBottomView);
		LinearLayout callPhoneLayout = (LinearLayout) callPhoneBottomView.findViewById(R.id.orderCallPhoneLL);
		LinearLayout commentLayout = (LinearLayout) callPhoneBottomView.findViewById(R.id.orderCommentLL);
		LinearLayout signLayout = (LinearLayout) callPhoneBottomView.findViewById(R.id.orderSign_ll);
		if (flag2) {
			commentLayout.setVisibility(View.GONE);
		}
		callPhoneLayout.setOnClickListener(new CallByRoleListener(this, bean));
		commentLayout.setOnClickListener(new CommentClickListener(this, bean));
		signLayout.setOnClickListener(new ConfirmReceiptClickListener(this, bean));

	}

	/**
	 * Comment and check-receipt bar; both actions get the bean.
	 */
	protected void addCommentBottom(OrderDetailContentItemBean bean) {
		LinearLayout commentBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_comment, null);
		bottomLayout.addView(commentBottomView);
		LinearLayout commentLayout = (LinearLayout) commentBottomView.findViewById(R.id.orderCommentLL);
		LinearLayout checkReturnLayout = (LinearLayout) commentBottomView.findViewById(R.id.orderCheckReturnLL);
		commentLayout.setOnClickListener(new CommentOrderListener(this, bean));
		checkReturnLayout.setOnClickListener(new LoginGuardRetryClickListener(this, bean));
	}

	/**
	 * Call, navigation and cancel bar. The call listener also gets the request code, and cancel is
	 * hidden for trade type "1".
	 */
	public void addCallPhoneDaohangBottom(final OrderDetailContentItemBean bean, final int requestCode) {
		LinearLayout daohangBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_callphone_daohang,
				null);
		bottomLayout.addView(daohangBottomView);
		LinearLayout callPhoneLayout = (LinearLayout) daohangBottomView.findViewById(R.id.orderCallPhone_ll);
		LinearLayout daohangLayout = (LinearLayout) daohangBottomView.findViewById(R.id.orderDaoHang_ll);
		LinearLayout cancelLayout = (LinearLayout) daohangBottomView.findViewById(R.id.cancelLL);
		if ("1".equals(bean.getOrderTradeType())) {
			cancelLayout.setVisibility(View.GONE);
		} else {
			cancelLayout.setVisibility(View.VISIBLE);
		}
		cancelLayout.setOnClickListener(new ItemActionClickListener(this, bean, requestCode));
		callPhoneLayout.setOnClickListener(new CallByTypeClickListener(this, requestCode, bean));
		daohangLayout.setOnClickListener(new LocationMapClickListener(this, bean));
	}

	/**
	 * Comment and receipt bar. Unlike addGetPayBottom, here a false flag2 hides the receipt
	 * action.
	 */
	protected void addCommentReturnBottom(OrderDetailContentItemBean bean, boolean flag2) {
		LinearLayout commentReturnBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_comment_return, null);
		bottomLayout.addView(commentReturnBottomView);
		LinearLayout commentLayout = (LinearLayout) commentReturnBottomView.findViewById(R.id.orderCommentLL);
		LinearLayout returnLayout = (LinearLayout) commentReturnBottomView.findViewById(R.id.orderReturnLL);
		TextView searchOrderTV = (TextView) returnLayout.findViewById(R.id.searchOrderTV);
		if (bean.getReceiptPicUrl().equals("")) {
			searchOrderTV.setText("回单");
		} else {
			searchOrderTV.setText("查看回单");
		}
		if (!flag2) {
			returnLayout.setVisibility(View.GONE);
		}
		returnLayout.setOnClickListener(new OrderDetailRefreshListener(this, bean));
		commentLayout.setOnClickListener(new OpenCommentClickListener(this, bean));
	}

	/**
	 * Call, monitor and sign bar for the order.
	 */
	protected void addMonitorSignBottom(OrderDetailContentItemBean bean) {
		LinearLayout monitorSignBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_jiankong_sign, null);
		bottomLayout.addView(monitorSignBottomView);
		LinearLayout callPhoneLayout = (LinearLayout) monitorSignBottomView.findViewById(R.id.orderCallPhoneLL);
		LinearLayout monitorLayout = (LinearLayout) monitorSignBottomView.findViewById(R.id.orderMonitor_ll);
		LinearLayout signLayout = (LinearLayout) monitorSignBottomView.findViewById(R.id.orderSign_ll);
		callPhoneLayout.setOnClickListener(new CallContactListener2(this, bean));
		monitorLayout.setOnClickListener(new CancelOrderClickListener2(this, bean));
		signLayout.setOnClickListener(new ReceiveGoodsListener(this, bean));
	}

	/**
	 * Change-car bar. It also stores both fee amounts in yuan and, for trade type "2", sets the
	 * fee row and payFlag from the user's role.
	 */
	public void addChangeCarBottom(final OrderDetailContentItemBean bean, final int requestCode) {
		LinearLayout changeCarBottomView = (LinearLayout) inflater.inflate(
				R.layout.myorderdetail_changecar_andcallorder_bottom, null);
		bottomLayout.addView(changeCarBottomView);
		LinearLayout changeCarLayout = (LinearLayout) changeCarBottomView.findViewById(R.id.changecar_ll);
		LinearLayout callOrderLayout = (LinearLayout) changeCarBottomView.findViewById(R.id.ll_callorder);
		LinearLayout cancelLayout = (LinearLayout) changeCarBottomView.findViewById(R.id.cancle_ll);
		LinearLayout messageMoneyLL = (LinearLayout) changeCarBottomView.findViewById(R.id.messageMoneyLL);
		TextView messageContentTV = (TextView) changeCarBottomView.findViewById(R.id.messageContentTV);
		if(!ValidateUtil.isBlank(bean.getInfoAccount())){
			infoAccountAmount = (Double.parseDouble(bean.getInfoAccount()) / 100) +"";
		}
		if(!ValidateUtil.isBlank(bean.getEmptyAccount())){
			emptyAccountAmount = (Double.parseDouble(bean.getEmptyAccount()) / 100) +"";
		}
		if("2".equals(bean.getOrderTradeType())){	
			// Info status "1" shows the fee row and "2" or "3" hide it. Any other status leaves
			// the row as the layout defines it.
			if("1".equals(bean.getInfoStatus())){
				messageMoneyLL.setVisibility(View.VISIBLE);
			}
			if("2".equals(bean.getInfoStatus()) || "3".equals(bean.getInfoStatus()) ){
				messageMoneyLL.setVisibility(View.GONE);
			}
			// The car side is checked first, so a user who is both gets the information fee and
			// payFlag 1.
			if(isCarOwner(bean)){  //车方触发为信息费
				messageContentTV.setText("信息费");
				payFlag = 1;
			}else if(isGoodsOwner(bean)){ //货方触发为放空费
				messageContentTV.setText("放空费");
				payFlag = 2;
			}
		}else{          //普通订单不显示
			messageMoneyLL.setVisibility(View.GONE);
		}
		messageMoneyLL.setOnClickListener(new ExpandItemListener(this, messageMoneyLL, bean));
		changeCarLayout.setOnClickListener(new SelectCarClickListener3(this, bean));
		callOrderLayout.setOnClickListener(new PhoneCallListener2(this, requestCode, bean));
		cancelLayout.setOnClickListener(new CancelOrderClickListener3(this, bean, requestCode));
	}

	/**
	 * Pay and receipt bar. A false flag2 hides the receipt action, and check-receipt is made
	 * visible only when a receipt URL exists.
	 */
	protected void addCommentPayBottom(OrderDetailContentItemBean bean, boolean flag2) {
		LinearLayout commentPayBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_comment_pay, null);
		bottomLayout.addView(commentPayBottomView);
		LinearLayout toPayLayout = (LinearLayout) commentPayBottomView.findViewById(R.id.orderToPay_ll);
		LinearLayout returnLayout = (LinearLayout) commentPayBottomView.findViewById(R.id.orderReturnLL);
		LinearLayout checkReturnLayout = (LinearLayout) commentPayBottomView.findViewById(R.id.orderCheckReturnLL);
		TextView searchOrderTV = (TextView) commentPayBottomView.findViewById(R.id.searchOrderTV);
		if ("".equals(bean.getReceiptPicUrl())) {
			searchOrderTV.setText("回单");
		} else {
			searchOrderTV.setText("查看回单");
		}
		if (!flag2) {
			returnLayout.setVisibility(View.GONE);
		}
		if (!bean.getReceiptPicUrl().equals("")) {
			checkReturnLayout.setVisibility(View.VISIBLE);
		}
		toPayLayout.setOnClickListener(new PayOrderClickListener4(this, bean));
		returnLayout.setOnClickListener(new OrderDetailReloadListener(this, bean));
		checkReturnLayout.setOnClickListener(new OrderDetailRetryListener(this, bean));
	}

	/**
	 * Call, navigation and arrival bar for the order.
	 */
	protected void addArriveBottom(OrderDetailContentItemBean bean) {
		LinearLayout arriveBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_daohang_arrive, null);
		bottomLayout.addView(arriveBottomView);
		LinearLayout callPhoneLayout = (LinearLayout) arriveBottomView.findViewById(R.id.orderCallPhoneLL);
		LinearLayout daohangLayout = (LinearLayout) arriveBottomView.findViewById(R.id.orderDaoHang_ll);
		LinearLayout arriveLayout = (LinearLayout) arriveBottomView.findViewById(R.id.orderArrive_ll);
		callPhoneLayout.setOnClickListener(new ContactDriverClickListener(this, bean));
		daohangLayout.setOnClickListener(new ShowLocationClickListener(this, bean));
		arriveLayout.setOnClickListener(new ArrivalConfirmClickListener(this, bean));
	}

	/**
	 * Confirm or cancel bar. For trade type "2", the info and empty fee statuses together decide
	 * whether the fee row and the confirm button are shown.
	 */
	public void addConfirmOrCancelBottom(OrderDetailContentItemBean bean, int requestCode) {
		LinearLayout confirmBottomView = (LinearLayout) inflater.inflate(
				R.layout.myorderdetail_confirmorcancel_bottom, null);
		bottomLayout.addView(confirmBottomView);
		LinearLayout confirmLayout = (LinearLayout) confirmBottomView.findViewById(R.id.confrim_ll);
		LinearLayout cancelLayout = (LinearLayout) confirmBottomView.findViewById(R.id.cancle_ll);
		LinearLayout messageMoneyLL = (LinearLayout) confirmBottomView.findViewById(R.id.messageMoneyLL);
		TextView messageContentTV = (TextView) confirmBottomView.findViewById(R.id.messageContentTV);
		if(!ValidateUtil.isBlank(bean.getInfoAccount())){
			infoAccountAmount = (Double.parseDouble(bean.getInfoAccount()) / 100) +"";
		}
		if(!ValidateUtil.isBlank(bean.getEmptyAccount())){
			emptyAccountAmount = (Double.parseDouble(bean.getEmptyAccount()) / 100) +"";
		}
		if("2".equals(bean.getOrderTradeType())){
			// Both statuses "1" shows the fee row and hides confirm, so the fee has to be dealt
			// with first.
			if("1".equals(bean.getInfoStatus()) && "1".equals(bean.getEmptyStatus())){
				messageMoneyLL.setVisibility(View.VISIBLE);
				confirmLayout.setVisibility(View.GONE);
			}
			// Any mix of "2" and "3" hides both the fee row and confirm; for example, info "2"
			// with empty "3". Other combinations leave both as the layout defines them.
			if("2".equals(bean.getInfoStatus()) && "2".equals(bean.getEmptyStatus())
					|| "2".equals(bean.getInfoStatus()) && "3".equals(bean.getEmptyStatus())
					|| "3".equals(bean.getInfoStatus()) && "3".equals(bean.getEmptyStatus())
					|| "3".equals(bean.getInfoStatus()) && "2".equals(bean.getEmptyStatus())){
				messageMoneyLL.setVisibility(View.GONE);
				confirmLayout.setVisibility(View.GONE);
			}
			if(isCarOwner(bean)){  //车方触发为信息费
				messageContentTV.setText("信息费");
				payFlag = 1;
			}else if(isGoodsOwner(bean)){ //货方触发为放空费
				messageContentTV.setText("放空费");
				payFlag = 2;
			}
		}else{
			messageMoneyLL.setVisibility(View.GONE);
		}
		messageMoneyLL.setOnClickListener(new ExpandOrderLinesClickListener(this, messageMoneyLL, bean));
		confirmLayout.setOnClickListener(new OrderDealClickListener2(this, bean, requestCode));
		cancelLayout.setOnClickListener(new CancelOrderClickListener4(this, bean, requestCode));
	}

	/**
	 * Call, comment and sign-code bar. flag2 hides the comment action.
	 */
	protected void addTwoSignCodeBottom(OrderDetailContentItemBean bean, boolean flag2) {
		LinearLayout signCodeBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_comment_twosigncode,
				null);
		bottomLayout.addView(signCodeBottomView);
		LinearLayout callPhoneLayout = (LinearLayout) signCodeBottomView.findViewById(R.id.orderCallPhoneLL);
		LinearLayout commentLayout = (LinearLayout) signCodeBottomView.findViewById(R.id.orderComment_ll);
		LinearLayout signCodeLayout = (LinearLayout) signCodeBottomView.findViewById(R.id.orderEWM_ll);
		if (flag2) {
			commentLayout.setVisibility(View.GONE);
		}
		callPhoneLayout.setOnClickListener(new ContactGoodsClickListener(this, bean));
		commentLayout.setOnClickListener(new OrderCommentClickListener(this, bean));
		signCodeLayout.setOnClickListener(new QrCodeClickListener(this, bean));
	}

	/**
	 * Cancel and call bar. For trade type "2", the fee row follows the empty fee status only: "1"
	 * shows it and "2" or "3" hide it.
	 */
	public void addCancelBottom(final OrderDetailContentItemBean bean, final int requestCode) {
		LinearLayout cancleBottomView = (LinearLayout) inflater.inflate(R.layout.myorderdetail_cancel_bottom, null);
		bottomLayout.addView(cancleBottomView);
		LinearLayout cancelLayout = (LinearLayout) cancleBottomView.findViewById(R.id.ll_cancel_bottom);
		LinearLayout callOrderLayout = (LinearLayout) cancleBottomView.findViewById(R.id.ll_callOrder_bottom);
		LinearLayout emptyMoneyLL = (LinearLayout) cancleBottomView.findViewById(R.id.emptyMoneyLL);
		TextView emptyContentTV = (TextView) cancleBottomView.findViewById(R.id.emptyContentTV);
		if(!ValidateUtil.isBlank(bean.getInfoAccount())){
			infoAccountAmount = (Double.parseDouble(bean.getInfoAccount()) / 100) +"";
		}
		if(!ValidateUtil.isBlank(bean.getEmptyAccount())){
			emptyAccountAmount = (Double.parseDouble(bean.getEmptyAccount()) / 100) +"";
		}
		if("2".equals(bean.getOrderTradeType())){
			if("1".equals(bean.getEmptyStatus())){
				emptyMoneyLL.setVisibility(View.VISIBLE);
			}
			if("2".equals(bean.getEmptyStatus()) || "3".equals(bean.getEmptyStatus())){
				emptyMoneyLL.setVisibility(View.GONE);
			}
			if(isCarOwner(bean)){  //车方触发为信息费
				emptyContentTV.setText("信息费");
				payFlag = 1;
			}else if(isGoodsOwner(bean)){ //货方触发为放空费
				emptyContentTV.setText("放空费");
				payFlag = 2;
			}
		}else{
			emptyMoneyLL.setVisibility(View.GONE);
		}
		emptyMoneyLL.setOnClickListener(new OrderItemClickListener3(this, emptyMoneyLL, bean));
		callOrderLayout.setOnClickListener(new ContactClickListener2(this, requestCode, bean));
		cancelLayout.setOnClickListener(new CancelOrderListener(this, bean, requestCode));
	}

	/**
	 * Empties the item list and the bottom bar before reloading, so the rebuilt bar does not pile
	 * up on the old one. The new progress dialog replaces the reference held in progressDialog.
	 */
	final void refreshOrder() {
		orderItems.clear();
		bottomLayout.removeAllViews();
		progressDialog = ProgressDialog.show(this, null, "正在刷新...");
		progressDialog.setCancelable(true);
		loadOrderData();
		loadOrderLines();
	}

	/**
	 * Binds every view and routes the profile, picture, line-toggle and phone taps to onClick. It
	 * must run after setContentView and after orderId is read, since it writes orderId into the
	 * number view.
	 */
	private void initViews() {
		picView1 = (ImageView) findViewById(R.id.imageView1);
		picView2 = (ImageView) findViewById(R.id.imageView2);
		picView3 = (ImageView) findViewById(R.id.imageView3);
		picView4 = (ImageView) findViewById(R.id.imageView4);
		picView5 = (ImageView) findViewById(R.id.imageView5);
		picView6 = (ImageView) findViewById(R.id.imageView6);
		picView7 = (ImageView) findViewById(R.id.imageView7);
		picView8 = (ImageView) findViewById(R.id.imageView8);
		picView9 = (ImageView) findViewById(R.id.imageView9);
		picView10 = (ImageView) findViewById(R.id.imageView10);
		goodsOwnerLayout = (LinearLayout) findViewById(R.id.goodsDetail_OwerLL);
		carOwnerLayout = (LinearLayout) findViewById(R.id.carDetail_OwerLL);
		goodsOwnerLayout.setOnClickListener(this);
		carOwnerLayout.setOnClickListener(this);
		transportMoneyView = (TextView) findViewById(R.id.transportMoneyTV);
		payWayFlagView = (TextView) findViewById(R.id.payWayFlagTV);
		transportPayStateView = (TextView) findViewById(R.id.transportPayStateTV);
		messageMoneyView = (TextView) findViewById(R.id.messageMoneyTV);
		messagePayStateView = (TextView) findViewById(R.id.messagePayStateTV);
		orderNameView = (TextView) findViewById(R.id.tv_orderName);
		orderNumberView = (TextView) findViewById(R.id.tv_order_detail_number);
		orderNumberView.setText(orderId + "");
		orderTypeView = (TextView) findViewById(R.id.tv_order_detail_type);
		goodsManNameView = (TextView) findViewById(R.id.tv_order_detail_goodsman_name);
		goodsAppraiseView = (TextView) findViewById(R.id.tv_order_detail_goods_appraise);
		goodsStartAddressView = (TextView) findViewById(R.id.tv_order_detail_goods_start_address);
		goodsEndAddressView = (TextView) findViewById(R.id.tv_order_detail_goods_end_address);
		goodsTypeView = (TextView) findViewById(R.id.tv_order_detail_goods_type);
		goodsWeightView = (TextView) findViewById(R.id.tv_order_detail_goods_weight);
		goodsPublishTimeView = (TextView) findViewById(R.id.tv_order_detail_goods_publishtime);
		goodsRemarkView = (TextView) findViewById(R.id.tv_order_detail_goods_beizhu);
		goodsNameView = (TextView) findViewById(R.id.tv_orderdetail_goodsname);
		carUserNameView = (TextView) findViewById(R.id.tv_oderdetail_carusername);
		carAppraiseView = (TextView) findViewById(R.id.tv_order_detail_car_appraise);
		carStartAddressView = (TextView) findViewById(R.id.tv_order_detail_car_start_address);
		carEndAddressView = (TextView) findViewById(R.id.tv_order_detail_car_end_address);
		carNumberView = (TextView) findViewById(R.id.tv_order_detail_car_number);
		carWeightView = (TextView) findViewById(R.id.tv_order_detail_car_weight);
		carLengthView = (TextView) findViewById(R.id.tv_order_detail_car_length);
		carVehicleStatusView = (TextView) findViewById(R.id.tv_order_detail_car_vehiclestatus);
		carVehicleTypeView = (TextView) findViewById(R.id.tv_order_detail_car_vehicletype);
		carTypeView = (TextView) findViewById(R.id.tv_order_detail_cartype);
		firstTimeView = (TextView) findViewById(R.id.tv_orderDetail_firstTime);
		firstInfoView = (TextView) findViewById(R.id.tv_orderDetail_firstInfo);
		goodsRatingBar = (RatingBar) findViewById(R.id.rating_order_detail_goods_bar);
		carRatingBar = (RatingBar) findViewById(R.id.rating_order_detail_car_bar);
		goodsImageView1 = (ImageView) findViewById(R.id.goodImag1);
		truckImageView2 = (ImageView) findViewById(R.id.truckImag2);
		truckImageView1 = (ImageView) findViewById(R.id.truckImag1);
		carPhoneView = (ImageView) findViewById(R.id.contactUserPhoneIVCar);
		goodsPhoneView = (ImageView) findViewById(R.id.contactUserPhoneIVGoods);
		goodsPicView = (ImageView) findViewById(R.id.iv_order_detail_goods_pic);
		carPicView = (ImageView) findViewById(R.id.iv_oder_detail_car_pic);
		goodsPicView.setOnClickListener(this);
		carPicView.setOnClickListener(this);
		arrowDownView = (ImageView) findViewById(R.id.iv_orderDetail_arrowdown);
		lookOrderLineLayout = (LinearLayout) findViewById(R.id.ll_lookOrderLine);
		lookOrderLineLayout.setOnClickListener(this);
		orderLineListView = (NoScrollListView) findViewById(R.id.orderDetail_myListView);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_myorder_detail_bottom);
		carPhoneView.setOnClickListener(this);
		goodsPhoneView.setOnClickListener(this);
		// Exactly one of the two phone icons is visible, chosen by ValidateUtil.isEnabledFlag.
		if (ValidateUtil.isEnabledFlag()) {
			goodsPhoneView.setVisibility(View.VISIBLE);
			carPhoneView.setVisibility(View.GONE);
		} else {
			goodsPhoneView.setVisibility(View.GONE);
			carPhoneView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Back reports result 234 when anything changed, then finishes and consumes the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (resultChanged || orderChanged) {
				setResult(234);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shared click handler for header buttons, profile rows and pictures, the line toggle, phone
	 * icons, the empty-state image and the pay-way buttons.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			if (resultChanged || orderChanged) {
				setResult(234);
			}
			finish();
			break;
		case R.id.goodsDetail_OwerLL:
			if (!StringUtils.isEmpty(goodsId)) {
				bundle.putString("goodsId", goodsId);
				bundle.putBoolean("isFromOrderDetail", true);
				bundle.putBoolean("isGoods", true);
				IntentUtil.startActivity(this, GoodsDetailActivity.class, bundle);
			}
			break;
		case R.id.iv_order_detail_goods_pic:
			// Opens the goods publisher's profile only after a status-200 load, with an item
			// present, and when the state is neither "洽谈中" (negotiating) nor "已取消" (cancelled).
			if (orderDetailBean != null && orderDetailBean.status == 200 && orderItem != null && !"洽谈中".equals(orderItem.getOrderState()) && !"已取消".equals(orderItem.getOrderState())) {
				bundle.putString("userId", orderItem.getGoodsPubId());
				bundle.putString("userType", orderItem.getGoodsUserType());
				bundle.putString("userTypeName", userTypeNames.get(orderItem.getGoodsUserType()));
				// User types "3" and "9" are passed with singleUserType true; all other types are
				// passed with false.
				if("3".equals(orderItem.getGoodsUserType()) || "9".equals(orderItem.getGoodsUserType())) 
					bundle.putBoolean("singleUserType", true);
				else 
					bundle.putBoolean("singleUserType", false);
				
				IntentUtil.startActivity(this, UserInfosActivity.class, bundle);
			}
			break;
		case R.id.iv_oder_detail_car_pic:
			// Same checks as the goods picture, but it opens the car publisher's profile using the
			// cy user type.
			if (orderDetailBean != null && orderDetailBean.status == 200 && orderItem != null && !"洽谈中".equals(orderItem.getOrderState()) && !"已取消".equals(orderItem.getOrderState())) {
				bundle.putString("userId", orderItem.getCarsPubId());
				bundle.putString("userType", orderItem.getCyUserType());
				bundle.putString("userTypeName", userTypeNames.get(orderItem.getCyUserType()));
				
				if("3".equals(orderItem.getCyUserType()) || "9".equals(orderItem.getCyUserType())) 
				    bundle.putBoolean("singleUserType", true);
				else 
					bundle.putBoolean("singleUserType", false);
				
				IntentUtil.startActivity(this, UserInfosActivity.class, bundle);
			}
			break;
		case R.id.carDetail_OwerLL:
			if (!StringUtils.isEmpty(carSourceId)) {
				bundle.putString("carSourceId", carSourceId);
				bundle.putBoolean("isFromOrderDetail", true);
				bundle.putBoolean("isGoods", false);
				IntentUtil.startActivity(this, TruckDetailActivity.class, bundle);
			}
			break;
		case R.id.ll_lookOrderLine:

			// The arrow image always flips, but the list is shown or hidden only when there is
			// more than one line.
			if (lineListCollapsed) {
				if (orderLineItems.size() > 1) {
					orderLineListView.setVisibility(View.VISIBLE);
				}
				arrowDownView.setImageResource(R.drawable.my_order_arrow_up);
				lineListCollapsed = false;
			} else {
				if (orderLineItems.size() > 1) {
					orderLineListView.setVisibility(View.GONE);
				}
				arrowDownView.setImageResource(R.drawable.my_order_arrow_down);

				lineListCollapsed = true;
			}
			break;
		case R.id.contactUserPhoneIVGoods:
			// Outside debug mode, the contact sheet is replaced by the bound-phone dialog or the
			// login prompt, depending on AppConfig.loggedIn.
			if (AppConfig.debugMode) {
				contactDialog = PickerDialogs.showBottomDialog(this, R.layout.select_contact_dialog);
				initContactDialog(contactDialog);
			} else {
				if (AppConfig.loggedIn) {
					DialogUtil.showBoundPhoneDialog(this, false);
				} else {
					DialogUtil.showLoginPromptDialog(this, -1);
				}
			}
			break;
		// Same flow as the goods phone icon.
		case R.id.contactUserPhoneIVCar:
			if (AppConfig.debugMode) {
				contactDialog = PickerDialogs.showBottomDialog(this, R.layout.select_contact_dialog);
				initContactDialog(contactDialog);
			} else {
				if (AppConfig.loggedIn) {
					DialogUtil.showBoundPhoneDialog(this, false);
				} else {
					DialogUtil.showLoginPromptDialog(this, -1);
				}
			}
			break;
		case R.id.iv_detail_empty:
			if (dealPicker != null && dealPicker.isShowing()) {
				// setDismissFlag(false) is called before dismissing the deal picker, and then the
				// order and its lines reload.
				dealPicker.setDismissFlag(false);
				dealPicker.dismiss();
			}
			progressDialog = ProgressDialog.show(this, null, "正在加载...");
			progressDialog.setCancelable(true);
			loadOrderData();
			loadOrderLines();
			break;
		case R.id.payWayCancel:
			payWayDialog.dismiss();
			break;
		case R.id.payWayConfirm:
			// The chosen pay way is kept in payWayText and shown in actionDialog before the picker
			// closes.
			payWayText = payWayPicker.getValue();
			TextView info = (TextView) actionDialog.findViewById(R.id.pay_way_txt);
			info.setText(payWayText);
			payWayDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Order matters here: extras are read before initViews uses orderId, loading starts only after
	 * the views exist, and the geocoder listener is registered after that. inflater is assigned
	 * last, and the add...Bottom methods use it, so they cannot run before this method returns.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.activity_order_detail);
		this.setHeader(0, this, "订单详情", 0, null);
		payWayText = (getString(R.string.my_wallet_pay_way));
		cacheManager = ConfigStore.getInstance(AppUtil2.getContext());
		prefsManager = ConfigManager.getInstance(this);
		payStatusFlag = prefsManager.getValue("APP_IS_PAY");
		// An empty stored value is treated as "0".
		if("".equals(payStatusFlag)){
			payStatusFlag = "0";
		}
		
		userTypeNames = cacheManager.getCodeNameMap("USER_TYPE");
		Bundle localBundle = this.getIntent().getExtras();
		if (null != localBundle) {
			orderType = localBundle.getString("orderType", "");
			orderState = localBundle.getString("orderState", "");
			orderId = localBundle.getLong("OrderId", -1);
			orderStateId = localBundle.getString("orderStateId");
		}
		
		
		// 状态
		orderStateNames = cacheManager.getMap("ORDER_STATE");
		initViews();
		progressDialog = ProgressDialog.show(this, null, "正在加载...");
		progressDialog.setCancelable(true);
		loadOrderData();
		loadOrderLines();
		// A GeoCoder is created only if none exists yet, and this activity becomes its result
		// listener.
		if (geoCoder == null) {
			geoCoder = GeoCoder.newInstance();
		}
		geoCoder.setOnGetGeoCodeResultListener(this);

		inflater = LayoutInflater.from(this);
	}

	/**
	 * Frees the geocoder and clears the reference, so a later onCreate starts with a new one.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (geoCoder != null) {
			Log.e("OrderDetailActivity", "mSearch.destroy()");
			geoCoder.destroy();
			geoCoder = null;
		}
	}

	/**
	 * Handles a forward geocode. On success it stores the coordinates and asks for the matching
	 * address; a null or failed result is only logged.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		Log.e("OrderDetailActivity", "onGetGeoCodeResult(GeoCodeResult result) ");
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			AppLog.error("OrderDetailActivity", "error");
			return;
		} else {
			String strInfo = String.format("纬度：%f 经度：%f", result.getLocation().latitude, result.getLocation().longitude);
			destLatitude = result.getLocation().latitude;
			destLongitude = result.getLocation().longitude;
			pointToAddress2(destLatitude, destLongitude);
			Log.e("OrderDetailActivity", "desLatitude:" + destLatitude + ",desLongitude:" + destLongitude);
		}
	}

	/**
	 * On success it opens MyLocationActivity with the address, the stored coordinates as text and
	 * the order id; failures are only logged.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		Log.e("OrderDetailActivity", "onGetReverseGeoCodeResult(ReverseGeoCodeResult result)");

		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			AppLog.error("OrderDetailActivity", "error");
			return;
		} else {
			String stringBuilder = result.getAddress();
			Intent intent = new Intent(this, MyLocationActivity.class);
			intent.putExtra("isfromOrder", true);
			intent.putExtra("detailLocation", stringBuilder);
			intent.putExtra("latitude", destLatitude+"");
			intent.putExtra("longitude", destLongitude+"");
			intent.putExtra("orderId", orderId);
			AppLog.debug("OrderDetailActivity", "orderId:" + orderId);
			startActivity(intent);

		}
	}
}
