/*
 * Shows the detail screen for one vehicle source and drives the actions a user can take on it.
 * onCreate reads the intent extras and config values, fills in the share URL template, then shows
 * a progress dialog and starts LoadCarDetailTask. That task, like the other task objects built
 * here with this activity, is handed the activity and so can reach its many public fields. onClick
 * dispatches every tap: favoriting, the map, an enlarged photo, phone, chat and deal actions gated
 * by AppConfig flags, confirming a selected vehicle, the appraisal list, retrying a failed load,
 * and four share targets (WeChat session or timeline through the WeChat SDK, QQ and QZone through
 * ShareSDK). Order submission goes through onComplete, and onActivityResult continues that flow
 * when the goods-source picker returns.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.traveler.R;
import com.zx.traveler.bean.CarDetailBean;
import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.bean.MyGoodsSourceItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.AppInstallChecker;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import com.zx.traveler.ui.AddFavoriteTask;
import com.zx.traveler.ui.CallDialTask;
import com.zx.traveler.ui.CarCallTask;
import com.zx.traveler.ui.CollectCarTask;
import com.zx.traveler.ui.LoadCarDetailTask;
import com.zx.traveler.ui.QQShareListener;
import com.zx.traveler.ui.SubmitOrderRequestTask;
import com.zx.traveler.ui.SubmitOrderTask;

/**
 * 车辆详情界面
 */
public class TruckDetailActivity extends BaseActivity {

	/**
	 * Parsed with Long.parseLong from the "carSourceId" string extra in onCreate; it is
	 * substituted into the share URL and passed on to the goods-source picker.
	 */
	public long carSourceId;
	public ImageView telephoneView, dealView;
	private ImageView truckChatView;
	public ImageView rightIconView, headIconView;
	private ImageView fixedPositionView;
	public ImageView imageViewOne, imageViewTwo, imageViewThree, imageViewFour,
			imageViewFive, authIconTwo, authIconOne;
	public RatingBar ratingBar;
	private LinearLayout leftLayout, bottomLayout, selectCarLayout,
			appraiseLayout, myLocationLayout, carLineLayout;
	public SquareCenterImageView carIconView;
	public TextView carTypeView, carNumberView, carWeightView, lightweightView,
			carLengthView, distanceView, addressView, nameView,
			carLineView, pubCarTimeView, pubStateView, carSourceTypeView;
	private TextView ownerNameView;
	public TextView priceLongView;
	private ProgressDialog submitDialog;
	private Button selectCancelButton, selectOkButton;
	public ProgressDialog progressDialog;
	private ConfigManager configManager;
	/**
	 * Read from config key SHARE_CARS_URL, with a built-in fallback when blank; its "{0}" and
	 * "{1}" placeholders become the car source id and the current user id.
	 */
	private String shareUrlTemplate;
	/**
	 * Built only when the intent carries extras, so it stays null otherwise and every share action
	 * then sends a null link.
	 */
	private String shareUrl;
	public String shareDescription;
	public String shareTitle;
	private String shareNoticeText = "青山市场为货运交易提供担保，确保交易安全！需要交易请到青山货运交易大厅进行交易，地址示例市示例路1号。联系电话：10000000000";
	/**
	 * Compared with ownerCompanyId in the phone and deal handlers; a match routes the user to the
	 * market's customer service number instead of the vehicle owner.
	 */
	private String marketOrgId;
	private String marketCustomerPhone;
	private String orderCompanyOrg;
	/**
	 * Looked up in orderCompanyMap with the first OREDER_COMP_ORG value; when that list is empty,
	 * orderCompanyOrg stays null and the lookup uses a null key.
	 */
	private String orderCompanyOrgId;
	private HashMap<String, String> orderCompanyMap;
	public CarDetailBean carDetailBean;
	public List<CarDetailContentItemBean> carDetailItems;
	public CarDetailContentItemBean selectedCarItem;

	public int pendingCode;
	public String pendingOrderId;
	public String pendingStatus;
	public String pendingTime;
	public String pendingSource;
	public String pendingTarget;
	public String pendingNote;
	/**
	 * 是否从我的货源界面跳转过来
	 */
	private boolean isFromMyGoodsSource = false;
	public String carUrl;
	public String ownerPhone;
	public String ownerCompanyId;
	public String appraiseUserId;

	/**
	 * Request code used when starting SelectGoodsSourceActivity; onActivityResult matches on it to
	 * know the picker has returned.
	 */
	public int itemRequestCode = 322;
	private boolean isFromItem;
	boolean hasDetailLoaded = false;
	private IWXAPI weixinApi;
	/**
	 * 是否安装微信
	 */
	private boolean isWeixinInstalled;
	/**
	 * 会话 true，朋友圈 为false
	 */
	private boolean isWeixinScene = true;
	private LinearLayout inviteWeixinOneLayout, inviteWeixinTwoLayout,
			qqZoomLayout, inviteQQLayout;
	/**
	 * 是否从调度界面选择车辆
	 */
	private boolean isFromSelectBidd = false;
	/**
	 * 是否从我的车辆界面点击item跳转过来
	 */
	private boolean isFromMyCarUi = false;

	/**
	 * 是否从订单详情界面点击item跳转过来
	 */
	public boolean isFromOrderDetail;

	public BaseDialog detailDialog;
	/**
	 * Starts empty, which makes the favorite button do nothing; per onClick, "0" means not yet
	 * favorited and "1" means already favorited.
	 */
	public String collectState = "";
	public String collectSourceId;
	protected String collectCarId;
	public String plateNumber;
	public String userName;
	public String url;
	public String vehicleStatusName;
	public String vehicleLengthName;
	private RelativeLayout shareLayout;
	private BaseDialog shareDialog;
	public String vehicleLoadName;
	public String vehicleCode;
	protected String vehicleTypeName;
	private CarItemBean carItemBean;
	private boolean isSelectState;
	public String chatUserId;
	public String carTypeName;
	public String carPictureUrl;
	public String ownerName;
	public String carSourceCode;
	public String contactName;
	public double locationLatitude;
	public double locationLongitude;
	public String longitude;
	public String latitude;
	public static int defaultRequestCode = 222;
	public LinkedList<MyGoodsSourceItemBean> goodsSourceItems;
	public String goodsId;
	private RelativeLayout rightButtonLayout2;
	/** 是否从车辆详情界面过来 */
	private boolean isComfromCarDetail = true;
	/** 是否是货源详情跳过来的 */
	private boolean isGoods;
	private ConfigStore localConfigStore;

	/**
	 * saveShareLogo runs before setImagePath so that the logo file normally exists at
	 * shareImagePath when ShareSDK reads it.
	 */
	private void shareToQZone() {
		ShareParams sp = new ShareParams();
		sp.setTitle(shareTitle);
		sp.setTitleUrl(shareUrl); // 标题的超链接
		// The link is appended to the body text as well as set as the title link, so it stays
		// visible if the title link is dropped.
		sp.setText(shareDescription + shareUrl);
		saveShareLogo(this);
		sp.setImagePath(shareImagePath);
		sp.setSite("发布分享的网站名称");
		sp.setSiteUrl("发布分享网站的地址");

		// ShareSDK.initSDK in onCreate must have run before getPlatform is called; the listener
		// receives the share result.
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(new QZoneShareListener(this)); // 设置分享事件回调
		// 执行图文分享
		qzone.share(sp);
	}

	/**
	 * Same image-and-text share as shareToQZone, sent to QQ friends, without the site name and
	 * site URL fields.
	 */
	private void shareToQQ() {
		saveShareLogo(this);
		ShareParams sp = new ShareParams();
		sp.setTitle(shareTitle);
		sp.setTitleUrl(shareUrl); // 标题的超链接
		sp.setText(shareDescription + shareUrl);
		sp.setImagePath(shareImagePath);

		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(new QQShareListener(this)); // 设置分享事件回调
		// 执行图文分享
		qq.share(sp);
	}

	/** 电话货主 */
	private void dialCarOwner(int CALL_OWNER_NOT_PASSED,
			int CALL_OWNER_NOT_LOGIN) {
		// Only the debugMode branch proceeds; loggedIn asks for phone binding, and any other state
		// asks for login.
		if (AppConfig.debugMode) {
			// Order mode "5" skips straight to order submission through onComplete; in other modes
			// echoFlag equal to flagNo shows the not-audited dialog instead.
			if ("5".equals(AppConfig.orderMode)) {
				onComplete();
			} else {
				if (AppConfig.echoFlag.equals(AppConfig.flagNo)) {
					// 车源未审核
					DialogUtil.showCheckNotPassDialog(this, CALL_OWNER_NOT_PASSED);
				} else {
					new CallDialTask(this, CALL_OWNER_NOT_PASSED);
				}
			}
		} else if (AppConfig.loggedIn) {
			// 账号未绑定手机号
			DialogUtil.showBoundPhoneDialog(this, false);
		} else {
			// 未登录
			DialogUtil.showLoginPromptDialog(this, CALL_OWNER_NOT_LOGIN);
		}
	}

	/** 保存分享用图片 **/
	private final static String shareImagePath = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/messgae_logo.png";

	/**
	 * Writes the share logo drawable once to a fixed file on external storage and reuses it on
	 * later calls, because the existence check skips the write. Exceptions are only printed, so
	 * callers carry on with the path even if the file was not written.
	 */
	public static void saveShareLogo(Context context) {

		File file = new File(shareImagePath);
		if (!file.exists()) {
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.messgae_logo);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 100 is ignored by compress.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				byte[] buffer = baos.toByteArray();
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(buffer);
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts CarCallTask for the given detail item; the phone handler calls it when the vehicle
	 * belongs to someone other than the market.
	 */
	private void submitCarCall(CarDetailContentItemBean carDetailContentItemBean) {
		new CarCallTask(this, this, carDetailContentItemBean).execute();
	}

	/**
	 * Starts CarCallStatusTask with a type code: the phone button passes "1" and the deal button
	 * passes "2", both only for market-owned vehicles.
	 */
	private void recordCarCall(CarDetailContentItemBean carDetailContentItemBean,
			String phoneType) {
		new CarCallStatusTask(this, this, carDetailContentItemBean, phoneType).execute();
	}

	/** 绑定分享的监听 */
	private void bindShareDialog(BaseDialog baseDialog) {
		// Looks up the four share entries in the dialog's content view and routes their clicks
		// back to onClick, where each id picks a target.
		View view = baseDialog.getContentView();
		// 微信1
		inviteWeixinOneLayout = (LinearLayout) view
				.findViewById(R.id.inviteWeixin1LL);
		// 微信2
		inviteWeixinTwoLayout = (LinearLayout) view
				.findViewById(R.id.inviteWeixin2LL);
		// QQ空间
		qqZoomLayout = (LinearLayout) view.findViewById(R.id.qqZoomLL);
		// QQ
		inviteQQLayout = (LinearLayout) view.findViewById(R.id.inviteQQLL);
		inviteWeixinOneLayout.setOnClickListener(this);
		inviteWeixinTwoLayout.setOnClickListener(this);
		qqZoomLayout.setOnClickListener(this);
		inviteQQLayout.setOnClickListener(this);
	}

	/**
	 * Called when collectState is "1" and a non-empty collectSourceId is known; the task receives
	 * that id.
	 */
	private void collectCar(String collectSourceId) {
		new CollectCarTask(this, this, collectSourceId).execute();
	}

	/** 加载车辆详细信息 */
	public final void loadCarDetail() {
		new LoadCarDetailTask(this, this).execute();
	}

	/** 绑定监听器 **/
	public void bindEmptyView(BaseDialog baseDialog) {
		ImageView iv_detail_empty = (ImageView) baseDialog.getContentView()
				.findViewById(R.id.iv_detail_empty);
		iv_detail_empty.setOnClickListener(this);
	}

	/**
	 * Appends the current time in milliseconds to the type so that each WeChat request gets a
	 * distinct id; for example "webpage" at millisecond 12345 gives "webpage12345", and a null
	 * type gives just "12345".
	 */
	private String buildTransactionId(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Must run after setContentView and before anything touches the view fields; onCreate then
	 * writes to ownerNameView straight away. All click listeners point at this activity's onClick.
	 */
	private void initViews() {

		priceLongView = (TextView) findViewById(R.id.priceLongTV);

		ownerNameView = (TextView) findViewById(R.id.nameTV);
		rightButtonLayout2 = (RelativeLayout) findViewById(R.id.btn_right_ll);
		rightButtonLayout2.setOnClickListener(this);
		rightIconView = (ImageView) findViewById(R.id.rightIV);
		shareLayout = (RelativeLayout) findViewById(R.id.shareRL);
		shareLayout.setOnClickListener(this);
		leftLayout = (LinearLayout) findViewById(R.id.leftLL);
		leftLayout.setOnClickListener(this);
		myLocationLayout = (LinearLayout) findViewById(R.id.ll_carDetail_myLocation);
		selectCarLayout = (LinearLayout) findViewById(R.id.selectCarLL);
		appraiseLayout = (LinearLayout) findViewById(R.id.ll_lookApprise);
		selectCancelButton = (Button) findViewById(R.id.selectCarCancelBT);
		selectOkButton = (Button) findViewById(R.id.selectCarOkBT);
		myLocationLayout.setOnClickListener(this);
		appraiseLayout.setOnClickListener(this);
		carLineLayout = (LinearLayout) findViewById(R.id.ll_carLine);
		carLineView = (TextView) findViewById(R.id.tv_carLine_value);
		pubCarTimeView = (TextView) findViewById(R.id.tv_pubCarTime_value);
		ratingBar = (RatingBar) findViewById(R.id.rating_bar);
		nameView = (TextView) findViewById(R.id.tv_name);
		headIconView = (ImageView) findViewById(R.id.iv_head_icon);
		fixedPositionView = (ImageView) findViewById(R.id.iv_fixed_position);
		fixedPositionView.setOnClickListener(this);
		imageViewOne = (ImageView) findViewById(R.id.imageView1);
		imageViewTwo = (ImageView) findViewById(R.id.imageView2);
		imageViewThree = (ImageView) findViewById(R.id.imageView3);
		imageViewFour = (ImageView) findViewById(R.id.imageView4);
		imageViewFive = (ImageView) findViewById(R.id.imageView5);
		addressView = (TextView) findViewById(R.id.tv_address_value);
		distanceView = (TextView) findViewById(R.id.tv_car_detail_distance_value);
		carNumberView = (TextView) findViewById(R.id.tv_car_number_value);
		carSourceTypeView = (TextView) findViewById(R.id.tv_carSourceType);
		pubStateView = (TextView) findViewById(R.id.tv_pubState);
		carTypeView = (TextView) findViewById(R.id.tv_car_tpye);
		carWeightView = (TextView) findViewById(R.id.tv_car_weight);
		lightweightView = (TextView) findViewById(R.id.tv_car_lightweight);
		carLengthView = (TextView) findViewById(R.id.tv_car_length);
		carIconView = (SquareCenterImageView) findViewById(R.id.iv_car_icon);
		carIconView.setOnClickListener(this);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_carDetail_bottom);
		dealView = (ImageView) findViewById(R.id.iv_deal);
		truckChatView = (ImageView) findViewById(R.id.iv_truck_chat);
		truckChatView.setOnClickListener(this);
		telephoneView = (ImageView) findViewById(R.id.iv_telephone_connect);
		dealView.setOnClickListener(this);
		telephoneView.setOnClickListener(this);
		selectCancelButton.setOnClickListener(this);
		selectOkButton.setOnClickListener(this);
		/** 查看认证 **/
		authIconTwo = (ImageView) findViewById(R.id.iv_authou2);
		authIconOne = (ImageView) findViewById(R.id.iv_authou1);
	}

	/** 添加收藏 */
	private void addToFavorites() {
		new AddFavoriteTask(this, this).execute();
	}

	/**
	 * The default submission path in onComplete, used when the screen was not opened from the
	 * goods-source or bidding screens.
	 */
	private void checkCarSource() {
		new SubmitOrderTask(this, this).execute();
	}

	/**
	 * Used when the screen was opened from the goods-source or bidding screens, where onCreate has
	 * read goodsId from the extras.
	 */
	private void submitOrderRequest() {
		new SubmitOrderRequestTask(this, this).execute();
	}

	/**
	 * Sends the share link as a WeChat webpage message to the scene chosen by isWeixinScene;
	 * weixinApi must have been created and registered in onCreate.
	 */
	private void shareWeixinWebpage() {
		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpageObject);
		msg.title = shareTitle;
		msg.description = shareDescription;

		AppLog.error("CarDetailActivity", webpageObject.webpageUrl + "--------"
				+ msg.description);
		// If decoding or converting the thumbnail throws, the stack trace is printed and the
		// message is still sent without thumbData.
		try {
			msg.thumbData = BitmapUtil.toPngBytes(
					BitmapFactory.decodeResource(getResources(),
							R.drawable.messgae_logo), true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("webpage");
		req.message = msg;
		if (isWeixinScene) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		weixinApi.sendReq(req);
	}

	/**
	 * Picks the order path by entry source: from goods source or bidding a goods id is already
	 * known, so the order request is sent directly; otherwise SubmitOrderTask handles the car
	 * source.
	 */
	public void onComplete() {
		if (isFromMyGoodsSource || isFromSelectBidd) {
			submitOrderRequest();
		} else {
			checkCarSource();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 322 is the code used to open SelectGoodsSourceActivity. A goods source picked there
		// sends the user on to the in-progress orders list; the closing screen shows and reloads
		// nothing.
		if (requestCode == itemRequestCode
				&& resultCode == SelectGoodsSourceActivity.requestCodeSelect) {
			Intent intent = new Intent(TruckDetailActivity.this,
					MyOrderActivity.class);
			intent.putExtra("isDoing", true);
			startActivity(intent);
			finish();
			if (!isFinishing()) {
				progressDialog = ProgressDialog.show(this, null, "正在加载...");
				progressDialog.setCancelable(true);
				loadCarDetail();
			}
		} else if (requestCode == 0
				&& AppConfig.echoFlag.equals(AppConfig.flagYes)
				&& !"".equals(AppConfig.orderMode)
				&& AppConfig.orderMode != null
				&& "5".equals(AppConfig.orderMode)) {
			// Entries from goods source or bidding submit the order at once behind a cancelable
			// progress dialog; other entries first open the goods-source picker for this car
			// source, whose result comes back through the first branch.
			if (isFromMyGoodsSource || isFromSelectBidd) {
				submitDialog = ProgressDialog
						.show(TruckDetailActivity.this, null, "正在提交订单...");
				submitDialog.setCancelable(true);
				submitOrderRequest();
			} else {
				Intent intent = new Intent(this,
						SelectGoodsSourceActivity.class);
				AppLog.debug("carSourceId", carSourceId + "");
				intent.putExtra("carSourceId", carSourceId);
				startActivityForResult(intent, itemRequestCode);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// One switch handles every clickable view in the layout and in the share and empty-state
		// dialogs, since all of them register this activity as listener.
		int id = v.getId();
		switch (id) {
		case R.id.leftLL:
			finish();
			break;
		case R.id.shareRL:
			// A new bottom dialog is built on each tap and its four entries are bound again, so
			// the share fields always refer to the latest dialog.
			shareDialog = PickerDialogs.showBottomDialog(this,
					R.layout.share_pick_dialog);
			bindShareDialog(shareDialog);
			break;
		case R.id.btn_right_ll:
			StatService.onEvent(this, "AddCollectionVehicles", "我的收藏添加车辆", 1);
			// Both carSourceCode and collectState must be non-empty; any collectState other than
			// "0" or "1" falls through and nothing happens.
			if (!StringUtils.isEmpty(carSourceCode)
					&& !StringUtils.isEmpty(collectState)) {
				if ("0".equals(collectState)) {
					// 0 为未收藏
					addToFavorites();
				} else if ("1".equals(collectState)) {
					if (!StringUtils.isEmpty(collectSourceId)) {
						collectCar(collectSourceId);
					}
				}
			}
			break;
		case R.id.ll_carDetail_myLocation:
		case R.id.iv_fixed_position:
			// 跳转我的位置界面
			if (!StringUtils.isEmpty(longitude) && !StringUtils.isEmpty(latitude)) {
				Intent intent = new Intent(this, MyLocationActivity.class);
				if (isFromMyCarUi) {
					// 从我的车辆界面进入
					intent.putExtra("isfromMyCarUI", isFromMyCarUi);
					intent.putExtra("latitude", latitude);
					intent.putExtra("longitude", longitude);
					intent.putExtra("plateNumber", plateNumber);
					intent.putExtra("url", url);
					intent.putExtra("userName", userName);
					intent.putExtra("vehicleStatusName", vehicleStatusName);
					intent.putExtra("vehicleLengthName", vehicleLengthName);
				} else {
					// 其他界面进入
					CarDetailContentItemBean carDetailBean = carDetailItems
							.get(0);
					intent.putExtra("isGoodsDetail", false);
					intent.putExtra("latitude", latitude);
					intent.putExtra("longitude", longitude);
					intent.putExtra("carSourceId",
							carDetailBean.getCarSourceId());
					intent.putExtra("url", carDetailBean.getCuserPriceUrl());
					intent.putExtra("userName", carDetailBean.getClinkMan());
					intent.putExtra("vehicleStatusName",
							carDetailBean.getVehicleStatus());
					intent.putExtra("vehicleLengthName",
							carDetailBean.getVehicleLength());
					intent.putExtra("vehicleTypeName",
							carDetailBean.getVehicleType());
				}
				startActivity(intent);
			} else {
				AppUtil2.showToast("没有获取到相应信息", getApplicationContext());
			}
			break;

		case R.id.iv_car_icon:
			// Only enlarges a photo that has been drawn and whose URL starts with "http:";
			// insertSuffix builds the large-image variant of the URL.
			if (carIconView.getDrawable() != null
					&& carPictureUrl.startsWith("http:")) {
				String path = ValidateUtil.insertSuffix("_big", carPictureUrl);
				Intent intent = new Intent(this, SpaceImageDetailActivity.class);
				intent.putExtra("pictureUrl", path);
				int location[] = new int[2];
				carIconView.getLocationOnScreen(location);
				// 将该图标在屏幕中的位置，传入到newIntent中
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", carIconView.getWidth());
				intent.putExtra("height", carIconView.getHeight());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
			break;

		case R.id.iv_telephone_connect:// 电话联系
			// Same gating as dialCarOwner: only the debugMode branch places a call. A market-owned
			// vehicle shows the market service number and records a type "1" call; any other
			// vehicle starts CarCallTask and shows the owner's contact name and phone.
			if (AppConfig.debugMode) {
				if (!ValidateUtil.isBlank(ownerCompanyId) && ownerCompanyId.equals(marketOrgId)) {
					recordCarCall(selectedCarItem, "1");
					DialogUtil.showCallServiceDialog(this, "青山货运",
							marketCustomerPhone, selectedCarItem.getIsCarAudit());
				} else {
					submitCarCall(selectedCarItem);
					DialogUtil.showCallServiceDialog(this, contactName,
							ownerPhone, selectedCarItem.getIsCarAudit());
				}
			} else if (AppConfig.loggedIn) {
				// 账号未绑定手机号
				DialogUtil.showBoundPhoneDialog(this, false);
			} else {
				// 未登录
				DialogUtil.showLoginPromptDialog(this, -1);
			}
			break;
		case R.id.iv_truck_chat:
			// 在线聊天
			if (AppConfig.debugMode) {
				if (!ValidateUtil.isBlank(chatUserId)) {
					// Chatting is refused when the target id equals the current user's phone, and
					// a blank chatUserId does nothing.
					if (!chatUserId.equals(AppConfig.userPhone)) {
						RequestUtil.openChatWithUser("2", chatUserId, url);
					} else {
						AppUtil2.showToast("不能和自己聊天", AppUtil2.getContext());
					}
				}
			} else if (AppConfig.loggedIn) {
				// 账号未绑定手机号
				DialogUtil.showBoundPhoneDialog(this, false);
			} else {
				// 未登录
				DialogUtil.showLoginPromptDialog(this, 1);
			}
			break;
		case R.id.iv_deal:// 达成交易
			// isDoubleClick filters rapid repeat taps so a single intent does not send the deal
			// request twice.
			if (!AppUtil2.isDoubleClick()) {
				if (!ValidateUtil.isBlank(ownerCompanyId)
						&& ownerCompanyId.equals(marketOrgId)) {
					recordCarCall(selectedCarItem, "2");
					DialogUtil.showCallCustomerDialog(this, orderCompanyOrgId,
							marketCustomerPhone, "Y");
				} else {// 其它货主
					// Passes 0 as the code for the not-audited case and 1 for the login prompt; 0
					// is also the request code onActivityResult checks in its second branch.
					dialCarOwner(0, 1);
				}
			}
			break;
		case R.id.selectCarCancelBT:
			// Cancel closes the stacked "my car" screens as well as this one.
			finishMyCarActivities();
			finish();
			break;
		case R.id.selectCarOkBT:
			// Opened from the publish-car-source flow, the confirmed vehicle's fields are sent to
			// a fresh PublishCarSourceActivity after both screen stacks are closed. Otherwise the
			// plate number and vehicleCode are saved as defaults and result code 299 tells the
			// caller a vehicle was chosen.
			if (isFromPubCarSource) {
				finishMyCarActivities();
				finishPublishCarSourceActivities();
				// 从发布车源界面跳转过来
				Intent intent = new Intent(this, PublishCarSourceActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("carNumber", carItemBean.getPlateNumber());
				bundle.putString("carNumber", carItemBean.getPlateNumber());
				bundle.putString("vehicleLength", carItemBean.getVehicleLength());
				bundle.putInt("vehicleLoad", carItemBean.getVehicleLoad());
				bundle.putString("vehicleLoadName",
						carItemBean.getVehicleloadName());
				bundle.putInt("vehicleStatus", carItemBean.getVehicleStatus());
				bundle.putInt("vehicleType", carItemBean.getVehicleType());
				bundle.putString("vehicleCode", carItemBean.getVehicleCode());
				bundle.putString("lightGoodsSquare", carItemBean.getLightGoodsSquare());
				bundle.putString("linkMan", carItemBean.getLinkMan());
				bundle.putString("contactNumber", carItemBean.getContactNumber());
				bundle.putBoolean("isComfromCarDetail", isComfromCarDetail);
				bundle.putBoolean("isSelectState", isSelectState);
				intent.putExtras(bundle);
				startActivity(intent);
				AppLog.error("CarDetailActivity", "carItemBean.getLinkMan():::"
						+ carItemBean.getLinkMan() + "contactNumber:::"
						+ carItemBean.getContactNumber());
				finish();
			} else {
				// 将车辆信息保存到本地
				SharedPreferences.Editor editor = logisticPreferences.edit();
				// 发布物流默认车辆车牌
				editor.putString("carNumber", carItemBean.getPlateNumber());
				// 发布物流默认车辆长度编码
				editor.putString("vehicleCode", carItemBean.getVehicleCode());
				// commit writes synchronously, so the defaults are stored before finish returns
				// control to the caller.
				editor.commit();
				setResult(299);
				finish();
			}
			break;
		case R.id.ll_lookApprise:
			Intent intent = new Intent(this, AppraiseListManagerActivity.class);
			if (isFromMyCarUi) {
				// For the user's own vehicles the appraisals shown are the current user's;
				// otherwise appraiseUserId is used.
				intent.putExtra("areCommentsUser", AppConfig.userId + "");
			} else {
				intent.putExtra("areCommentsUser", appraiseUserId);
			}
			intent.putExtra("isFromOrderDetail", isFromOrderDetail);
			intent.putExtra("isGoods", isGoods);
			intent.putExtra("commentClass", 1);
			startActivity(intent);
			break;
		// Retry after a failed load: the error dialog is hidden with its show flag cleared, the
		// deal and phone buttons are enabled again, and the detail is loaded once more.
		case R.id.iv_detail_empty:
			if (detailDialog != null) {
				if (detailDialog.isShowing()) {
					detailDialog.setShowFlag(false);
					detailDialog.dismiss();
				}
			}
			dealView.setEnabled(true);
			telephoneView.setEnabled(true);
			progressDialog = ProgressDialog.show(this, null, "正在加载...");
			progressDialog.setCancelable(true);
			loadCarDetail();
			break;
		case R.id.inviteWeixin1LL:
			StatService.onEvent(this, "InviteWeixin",
					getString(R.string.weiXinShare), 1);
			// The scene flag is set before the install check, so it holds the latest choice even
			// when WeChat is missing.
			isWeixinScene = true;
			if (isWeixinInstalled) {
				shareWeixinWebpage();
			} else {
				AppUtil2.showToast("请先安装微信！", this);
			}
			break;
		case R.id.inviteWeixin2LL:
			StatService.onEvent(this, "Wechatmoments",
					getString(R.string.wechatmoments), 1);
			// false selects the WeChat timeline in shareWeixinWebpage.
			isWeixinScene = false;
			if (isWeixinInstalled) {
				shareWeixinWebpage();
			} else {
				AppUtil2.showToast("请先安装微信！", this);
			}
			break;
		case R.id.qqZoomLL:
			StatService.onEvent(this, "QQzoom",
					getString(R.string.qq_zoom), 1);
			shareToQZone();
			break;
		case R.id.inviteQQLL:
			StatService.onEvent(this, "QQFriend",
					getString(R.string.qq_friend), 1);
			shareToQQ();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_truck_detail);
		// The views must be bound before the setText calls and visibility changes further down.
		initViews();
		// 注册微信api分享平台
		weixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID",
				false);
		weixinApi.registerApp("YOUR_WEIXIN_APP_ID");
		// Checked once at creation; installing WeChat while this screen is open is only noticed
		// after it is recreated.
		isWeixinInstalled = AppInstallChecker.isAppInstalled(this,
				"com.tencent.mm");
		configManager = ConfigManager.getInstance(this);
		// get share url
		shareUrlTemplate = configManager
				.getValue("SHARE_CARS_URL");
		// 市场的组织机构id
		marketOrgId = configManager
				.getValue("BAI_YUN_ORG_ID");
		// 获取客服电话
		marketCustomerPhone = configManager
				.getValue("BAIYUN_CUSTOMER_PHONE");
		localConfigStore = ConfigStore.getInstance(this);
		orderCompanyMap = localConfigStore
				.getCodeNameMap("OREDER_COMP_ORG");
		List<String> orderCompanyLists = localConfigStore
				.getValues("OREDER_COMP_ORG");
		// Only the first configured order company is used; with an empty list orderCompanyOrg
		// stays null.
		if (orderCompanyLists.size() > 0) {
			orderCompanyOrg = orderCompanyLists.get(0);
		}
		orderCompanyOrgId = orderCompanyMap.get(orderCompanyOrg);
		AppLog.error("CarDetailActivity", "firstCfgValueURl==" + shareUrlTemplate);
		// A blank config value falls back to a fixed template with the same two placeholders.
		if (ValidateUtil.isBlank(shareUrlTemplate)) {
			shareUrlTemplate = "http://192.168.1.250:20002/invitation/shareDetail.html?carSourceId={0}&userId={1}";
		}
		ShareSDK.initSDK(this);
		carDetailItems = new ArrayList<CarDetailContentItemBean>();
		goodsSourceItems = new LinkedList<MyGoodsSourceItemBean>();
		ownerNameView.setText("车主:");
		ownerNameView.setTextSize(15);
		Bundle bundle = getIntent().getExtras();
		// Without extras, no share URL is built and no detail load starts, so the screen stays on
		// its initial empty views.
		if (bundle != null) {
			isFromMyGoodsSource = bundle.getBoolean("isfromMyGoodsSource",
					false);
			isFromPubCarSource = bundle.getBoolean("isFromPubCarSource", false);
			isFromSelectBidd = bundle.getBoolean("isfromSelectBidd", false);
			isFromOrderDetail = bundle.getBoolean("isFromOrderDetail", false);
			isGoods = bundle.getBoolean("isGoods", false);
			isSelectState = bundle.getBoolean("isSelectState", false);
			if (isFromMyGoodsSource || isFromSelectBidd) {
				goodsId = bundle.getString("goodsId");
			}
			// Throws NumberFormatException when the "carSourceId" extra is missing or not numeric.
			carSourceId = Long.parseLong(bundle.getString("carSourceId"));
			// replaceEach swaps both placeholders in one pass; for example with car source 42 and
			// user 7, "carSourceId={0}&userId={1}" becomes "carSourceId=42&userId=7".
			if (!"".equals(shareUrlTemplate)) {
				shareUrl = StringUtils
						.replaceEach(
								shareUrlTemplate,
								new String[] { "{0}", "{1}" },
								new String[] { carSourceId + "",
										AppConfig.userId + "" });
			}
			AppLog.error("CarDetailActivity", "cfgValueURl===" + shareUrl);
			AppLog.debug("carSourceId", carSourceId + "");
			isFromItem = bundle.getBoolean("isFromItem");
			// Screens opened from a list item or from order detail are view-only, so the bottom
			// action bar and the favorite button are hidden.
			if (isFromItem || isFromOrderDetail) {
				// 点击item跳转过来
				bottomLayout.setVisibility(View.GONE);
				rightButtonLayout2.setVisibility(View.GONE);
			}
			// The dialog is cancelable, so the user can dismiss it while LoadCarDetailTask is
			// still running.
			progressDialog = ProgressDialog.show(this, null, "正在加载...");
			progressDialog.setCancelable(true);
			loadCarDetail();
		}
	}

	/** 是否从发布车源界面跳转过来 */
	private boolean isFromPubCarSource;

	/** Read by its tasks: the owner's rating text, and the goods id sent instead of goodsId when unusedFlag is set. */
	public String ownerLabel;
	public boolean unusedFlag;
	public String shareTitleAlt;

}
