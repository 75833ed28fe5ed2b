/*
 * Lists the current user's orders in a pull-to-refresh ListView with all, goods and transport
 * tabs, and builds each row's action bar. Tab taps, error-page taps, resumes and pull gestures
 * clear orderItems, reset the page, set viewState, call updateViewVisibility and start
 * OrderListLoadTask through loadOrdersByState. The add*View methods inflate a bar into a row and
 * attach listener objects that call back into the dialogs and tasks here. onActivityResult turns
 * returns from other screens into refreshes or into the capture or pick, crop and upload chain,
 * with capture paths kept in capturePaths by request code. A geocoding chain resolves an order's
 * destination before the map screen opens.
 */
package com.fenrarex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zx.traveler.R;
import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.PaymentHelper;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.PayWayPicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles row taps, geocoder results and both pull gestures itself. initViews must run before any
 * tab selection, because the select methods touch the tab TextViews and the state layouts it looks
 * up.
 */
public class MyOrderActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnGetGeoCoderResultListener, PullFooterListener,
		PullChangeListener {
	/**
	 * Set in onCreate, and used by every add*View method to inflate its bar, so rows can only be
	 * built after onCreate has run.
	 */
	LayoutInflater inflater;
	PullToRefreshView pullRefreshView;
	private FrameLayout loadingPageLayout;
	private FrameLayout errorPageLayout;
	private FrameLayout emptyPageLayout;
	private ListView orderListView;
	// 所有订单
	private LinearLayout allOrderLayout;
	private TextView allOrderTab;

	// 货单 2
	private LinearLayout goodsOrderLayout;
	private TextView goodsOrderTab;
	// 运单 3
	private LinearLayout transOrderLayout;
	private TextView transOrderTab;

	/**
	 * Orders behind the list. onItemClick indexes this list by row position, so its order must
	 * match the rows shown, and every reload path clears it before loading the first page.
	 */
	LinkedList<OrderItemBean> orderItems = new LinkedList<OrderItemBean>();

	OrderListAdapter orderAdapter;
	/** 当前加载页数 */
	int currentPage = 1;
	boolean initialLoad = true;
	// 订单状态表
	private HashMap<String, String> orderStateCodes;
	// 订单状态名称表
	private ArrayList<String> stateTitles = new ArrayList<String>();
	// 订单状态数量表
	private HashMap<String, Integer> orderStateCounts;
	/**
	 * Entries of orderStateCounts in StateCountComparator order. sortOrderStates rebuilds it, and
	 * onCreate reads it once to fill stateTitles.
	 */
	private ArrayList<Map.Entry<String, Integer>> sortedStateEntries;

	/**
	 * Cache that supplies both ORDER_STATE maps in onCreate.
	 */
	private ConfigStore orderCache;

	private String initialTab = "";
	/**
	 * Id of the selected tab: "1" all, "2" goods, "3" transport. It stays empty when onCreate
	 * loads without a tab. onResume reloads with it, and the error page maps it through
	 * orderStateCodes.
	 */
	String orderStateId = "";
	String pendingOrderState = "";
	/**
	 * Holds one of the STATE_* values; updateViewVisibility derives the visibility of all four
	 * layouts from it.
	 */
	int viewState = STATE_IDLE;
	static boolean pendingReload = false;
	static boolean canRefresh = true;
	/**
	 * Plain static ints compared by value. STATE_IDLE and STATE_LOADING both keep the loading page
	 * visible.
	 */
	private static int STATE_IDLE = 0, STATE_LOADING = 1;
	static int STATE_ERROR = 3, STATE_EMPTY = 4, STATE_LIST = 5;
	/**
	 * vehicleRequestCode and orderDetailRequestCode are both 200, so onActivityResult tells their
	 * replies apart only by responseCode: 1 for the vehicle screen and 234 for the detail screen.
	 */
	protected int vehicleRequestCode = 200;
	private int orderDetailRequestCode = 200;
	/**
	 * Request code for the payment screen, checked against PayforOrderActivity's wallet and paid
	 * result codes.
	 */
	protected int payRequestCode = 789;

	boolean isRefreshing = false, isLoadingMore = false, hasError = false;
	/**
	 * Set at the end of onCreate so that the first onResume does not reload the list onCreate has
	 * already requested.
	 */
	private boolean firstResume = false;

	/**
	 * capturePaths and uploadPaths are keyed by request code and selectedPicPaths by list
	 * position. Only capturePaths survives recreation. Storing a path in one of the first two
	 * blanks the matching entry in the other.
	 */
	private SparseArray<String> capturePaths = new SparseArray<String>(), selectedPicPaths = new SparseArray<String>(),
			uploadPaths = new SparseArray<String>();

	private ConfigManager appSettings;

	/**
	 * Fixed at construction from AppConfig.currentVersion: 1 sets isDriver and 2 sets isShipper.
	 * Any other value leaves both false.
	 */
	boolean isDriver = AppConfig.currentVersion == 1, isShipper = AppConfig.currentVersion == 2;
	String vehicleCode;
	/**
	 * Sent to the map screen by showDestination and onGetReverseGeoCodeResult. Because it is a
	 * Long, it is null until something assigns it.
	 */
	Long orderId;
	long lastRefreshTime = 0;

	ProgressDialog progressDialog, loadingDialog3;
	Dialog payTypeDialog, receiptDialog, cancelOrderDialog;

	/**
	 * Coordinates from the last successful forward geocode. They are held until the reverse result
	 * arrives and are then passed on to the map screen.
	 */
	private double latitude;
	private double longitude;
	private ImageView helpButton;
	String payWayText, payFlag;
	private BaseDialog payWayPopup;
	private PayWayPicker payWayPicker;

	/**
	 * When true, the next onResume only clears this flag and skips its reload. onActivityResult
	 * sets it when responseCode equals imageDetailRequestCode.
	 */
	private boolean needRefresh = false;
	private int imageDetailRequestCode = 500;
	/**
	 * Each flag is true while its tab is not selected. A select method acts only when its own flag
	 * is true, and afterwards exactly one flag is false, so tapping the current tab again does
	 * nothing.
	 */
	boolean allTabNeedsSelect = true, goodsTabNeedsSelect = true;
	private boolean transTabNeedsSelect = true;
	boolean isComplainMode;

	/**
	 * payType is one field for the whole activity, so each bar builder that sets it overwrites the
	 * value left by the previous row.
	 */
	int pendingCount = 0, payType;
	protected int loadCount = 0;
	/**
	 * startPage is 0 and is the page argument for every fresh load, while currentPage is reset to
	 * 1 at the same time.
	 */
	public static int startPage=0,resultPaid=1;

	/**
	 * Builds the screen and starts the first load. Saved capture paths are restored first, so a
	 * camera result delivered to a recreated activity can still find its file.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			int[] pathKeys = savedInstanceState.getIntArray("capturePathKeys");
			String[] pathValues = savedInstanceState.getStringArray("capturePathValues");
			if (pathKeys != null && pathValues != null) {
				// Keys and values come back as parallel arrays, and the loop stops at the shorter
				// of the two.
				for (int i = 0; i < pathKeys.length && i < pathValues.length; i++) {
					capturePaths.put(pathKeys[i], pathValues[i]);
				}
			}
		}
		setContentView(R.layout.myorder_activity);
		setHeader(0, this, "我的订单", 0, null);
		// 帮助图标
		helpButton = (ImageView) findViewById(R.id.btn_right);
		helpButton.setImageResource(R.drawable.header_icon_help);
		helpButton.setOnClickListener(this);

		// payWayText starts as the default pay-way string and is replaced when the picker is
		// confirmed in onClick.
		payWayText = getString(R.string.my_wallet_pay_way);
		appSettings = ConfigManager.getInstance(this);
		orderCache = ConfigStore.getInstance(this);
		payFlag = appSettings.getValue("APP_IS_PAY");

		// An APP_IS_PAY setting that comes back empty is replaced by "0".
		if ("".equals(payFlag)) {
			payFlag = String.valueOf(0);
		}
		// 获取订单状态
		orderStateCodes = orderCache.getMap("ORDER_STATE");
		// Counts are read under the same ORDER_STATE key as the codes. sortOrderStates orders
		// them, and the loop copies the sorted keys into stateTitles.
		orderStateCounts = orderCache.getIntegerMap("ORDER_STATE");
		sortOrderStates();
		for (int i = 0; i < sortedStateEntries.size(); i++) {
			stateTitles.add(i, sortedStateEntries.get(i).getKey());
		}
		// Inserted after the loop so that 待处理 is always at index 0 and every sorted key moves up
		// one place. With sorted keys A and B, the list becomes [待处理, A, B].
		stateTitles.add(0, "待处理");
		AppLog.debug("MyOrderActivity", stateTitles.toString());
		// Must come before the tab colour change below and before any select method, since all of
		// them use the views it looks up.
		initViews();
		// 初始化
		allOrderTab.setTextColor(getResources().getColor(R.color.myorder_nav_title_selected));

		Bundle b = getIntent().getExtras();
		if (b != null) {
			// toMyOrder picks the opening tab, and isDoing set to true overrides it with the goods
			// tab. orderComplain turns row taps into complaint selection in onItemClick.
			initialTab = b.getString("toMyOrder", "");// 全部"1",货单"2",运单"3"
			boolean toDoneOrders = b.getBoolean("isDoing", false);
			if (toDoneOrders) {
				initialTab = "2";
			}
			isComplainMode = b.getBoolean("orderComplain", false);
		}
		inflater = LayoutInflater.from(this);

		// 地理信息监听
		geoCoder.setOnGetGeoCodeResultListener(this);
		// Each recognised tab goes through its select method, which already clears its own flag.
		// With no recognised tab, the list loads with an empty state id, only the all tab's flag
		// is cleared, and orderStateId stays empty.
		if (initialTab.equals("1")) {
			selectAllOrders();
			allTabNeedsSelect = false;
		} else if (initialTab.equals("2")) {
			selectGoodsOrders();
			goodsTabNeedsSelect = false;
		} else if(initialTab.equals("3")){
			selectTransOrders();
			transTabNeedsSelect = false;
		} else {
			//default load order list
			viewState = STATE_LOADING;
			updateViewVisibility();
			currentPage = 1;
			loadOrdersByState(startPage,"");
			allTabNeedsSelect = false;
		}
		// Records that onCreate has already requested a load; onResume consumes this flag.
		firstResume = true;
	}

	/**
	 * Writes capturePaths as parallel key and value arrays, the form onCreate reads back. Without
	 * this, a recreated activity would start with an empty capturePaths and could not find the
	 * file for a capture result.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		int[] pathKeys = new int[capturePaths.size()];
		String[] pathValues = new String[capturePaths.size()];
		for (int i = 0; i < capturePaths.size(); i++) {
			pathKeys[i] = capturePaths.keyAt(i);
			pathValues[i] = capturePaths.valueAt(i);
		}
		outState.putIntArray("capturePathKeys", pathKeys);
		outState.putStringArray("capturePathValues", pathValues);
	}

	/**
	 * Looks up the state layouts, the list and the tab views, and sends tab and error-page clicks
	 * to onClick. It also attaches the adapter and registers this activity as row-click and pull
	 * listener.
	 */
	private void initViews() {
		// 缺省页面及订单列表
		 errorPageLayout = (FrameLayout) findViewById(R.id.pageError);
		 loadingPageLayout = (FrameLayout) findViewById(R.id.pageLoading);
		 emptyPageLayout = (FrameLayout) findViewById(R.id.pageEmpty);
		orderListView = (ListView) findViewById(R.id.myXlistview);
		 errorPageLayout.setOnClickListener(this);

		// 所有订单、货单、运单
		allOrderLayout = (LinearLayout) findViewById(R.id.ll_allorder);
		goodsOrderLayout = (LinearLayout) findViewById(R.id.ll_mygoodsorder);
		transOrderLayout = (LinearLayout) findViewById(R.id.ll_mytransorder);
		allOrderTab = (TextView) findViewById(R.id.tv_allorder);
		goodsOrderTab = (TextView) findViewById(R.id.tv_mygoodsorder);
		transOrderTab = (TextView) findViewById(R.id.tv_mytransorder);
		transOrderLayout.setOnClickListener(this);
		allOrderLayout.setOnClickListener(this);
		goodsOrderLayout.setOnClickListener(this);

		// 订单列表
		orderAdapter = new OrderListAdapter(MyOrderActivity.this);
		orderListView.setAdapter(orderAdapter);

		// 获取页面元素并设置各种监听器
		pullRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pullRefreshView.setPullChangeListener((PullChangeListener) this);
		pullRefreshView.setPullFooterListener((PullFooterListener) this);
		orderListView.setOnItemClickListener(this);
	}

	/** 根据当前状态切换加载、错误、空页面及列表的显示 */
	final void updateViewVisibility() {
		// The loading page shows in both IDLE and LOADING, and each other layout shows only in its
		// own state. For example, viewState STATE_EMPTY (4) hides the loading page, the error page
		// and the list, and shows only the empty page.
		loadingPageLayout.setVisibility(viewState != STATE_IDLE && viewState != STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		errorPageLayout.setVisibility(viewState == STATE_ERROR ? View.VISIBLE : View.INVISIBLE);
		emptyPageLayout.setVisibility(viewState == STATE_EMPTY ? View.VISIBLE : View.INVISIBLE);
		orderListView.setVisibility(viewState != STATE_LIST ? View.INVISIBLE : View.VISIBLE);
	}

	/** 选择所有订单 */
	final void selectAllOrders() {
		// Highlights the all tab, stores id "1", empties the list, shows loading and requests page
		// startPage for that id. The flags are updated last, so the other two tabs become
		// selectable again.
		if (allTabNeedsSelect) {// 未选中时才切换
			allOrderTab.setTextColor(getResources().getColor(
					R.color.myorder_nav_title_selected));
			goodsOrderTab.setTextColor(Color.BLACK);
			transOrderTab.setTextColor(Color.BLACK);

			orderStateId = "1";// 全部
			orderItems.clear();
			currentPage = 1;
			viewState = STATE_LOADING;
			updateViewVisibility();
			
			loadOrdersByState(startPage,orderStateId);
			allTabNeedsSelect = false;
			goodsTabNeedsSelect = true;
			transTabNeedsSelect = true;
		}
	}

	// 选择货单
	final void selectGoodsOrders() {
		// Same sequence as selectAllOrders, with id "2". onCreate reaches it when the intent asks
		// for tab "2" or sets isDoing.
		if (goodsTabNeedsSelect) {
			allOrderTab.setTextColor(Color.BLACK);
			goodsOrderTab
					.setTextColor(getResources().getColor(R.color.myorder_nav_title_selected));
			transOrderTab.setTextColor(Color.BLACK);
			orderStateId = "2";// 货单
			orderItems.clear();
			currentPage = 1;
			viewState = STATE_LOADING;
			updateViewVisibility();
			
			loadOrdersByState(startPage,orderStateId);
			
			allTabNeedsSelect = true;
			goodsTabNeedsSelect = false;
			transTabNeedsSelect = true;
		}
	}

	// 选择运单
	private void selectTransOrders() {
		// Same sequence with id "3". It is private, so only onCreate and onClick call it.
		if (transTabNeedsSelect) {
			allOrderTab.setTextColor(Color.BLACK);
			goodsOrderTab.setTextColor(Color.BLACK);
			transOrderTab
					.setTextColor(getResources().getColor(R.color.myorder_nav_title_selected));
			orderStateId = "3";// 运单
			orderItems.clear();
			currentPage = 1;
			viewState = STATE_LOADING;
			updateViewVisibility();
			
			loadOrdersByState(startPage,orderStateId);
			
			allTabNeedsSelect = true;
			goodsTabNeedsSelect = true;
			transTabNeedsSelect = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Destroys the geocoder after the superclass teardown and nulls the field, so the
		// destroyed instance is not kept.
		super.onDestroy();
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
	}

	private void loadOrderStates() {
		// Starts ChangeCarTask. onActivityResult shows loadingDialog3 just before calling this
		// when the vehicle screen returns.
		new ChangeCarTask(this, this).execute();
	}

	/** 读取保存的订单ID和车主ID */
	final Map<String, String> getSavedOrderInfo() {
		// Reads the pair written by saveOrderInfo from the orderId preferences file, and a missing
		// key yields an empty string. The key spelling carOwerid must match saveOrderInfo exactly.
		Map<String, String> info = new HashMap<String, String>();
		SharedPreferences preferences = getSharedPreferences("orderId", 0);
		String savedOrderId = preferences.getString("orderId", "");
		String carOwnerId = preferences.getString("carOwerid", "");
		info.put("orderId", savedOrderId);
		info.put("carOwerid", carOwnerId);
		return info;
	}

	/**
	 * Requests a reverse geocode for the point. The address arrives later in
	 * onGetReverseGeoCodeResult, which reads latitude and longitude from the fields rather than
	 * from these arguments.
	 */
	private void reverseGeocode(double lat, double lng) {
		// 获得经纬度
		String latStr = String.valueOf(lat);
		String lngStr = String.valueOf(lng);
		if (StringUtils.isEmpty(latStr) || StringUtils.isEmpty(lngStr)) {
			AppUtil2.showToast("未获取到经纬度", AppUtil2.getContext());
		} else {
			LatLng latLng = new LatLng(lat, lng);
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		}
	}

	/** 选取拍照的图片并裁剪 */
	private void cropCapturedPicture(int captureRequestCode, int responseCode) {
		// Precondition: capturePaths holds a path for captureRequestCode, set by capturePicture or
		// restored in onCreate. File.length is 0 for a missing or empty file, so the crop screen
		// opens only when the camera wrote something, and its result returns under responseCode.
		String capturePicFilePath = capturePaths.get(captureRequestCode);
		AppLog.error("MyOrderActivity","capturePicFilePath:"+capturePicFilePath);
		File capturePicFile = new File(capturePicFilePath);
		if (capturePicFile.length() != 0) {
			Intent i = new Intent(MyOrderActivity.this, CutPicActivity.class);
			i.putExtra("picturePath", capturePicFilePath);
			i.putExtra("capture", true);
			startActivityForResult(i, responseCode);
		}
	}

	private void cropPickedPicture(Intent data, int responseCode) {
		// Resolves a gallery Uri to a file path through the MediaStore DATA column. Null data or a
		// null Uri does nothing, while a null cursor or no row shows the use_capture toast. The
		// cursor is closed in finally even if reading the column throws.
		if (data != null) {
			// 从相册选取图片
			Uri imageUri = data.getData();
			if (imageUri != null) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
				if (cursor != null) {
					String selectedPicFilePath = null;
					boolean found = false;
					try {
						if (cursor.moveToFirst()) {
							selectedPicFilePath = cursor.getString(
									cursor.getColumnIndex(proj[0]));
							found = true;
						}
					} catch (RuntimeException e) {
						e.printStackTrace();
					} finally {
						cursor.close();
					}
					
					if (found) {
						Intent i = new Intent(this, CutPicActivity.class);
						i.putExtra("picturePath", selectedPicFilePath);
						i.putExtra("capture", false);
						startActivityForResult(i, responseCode);
					} else {
						AppUtil2.showToast(R.string.use_capture,MyOrderActivity.this);
					}
				} else {
					AppUtil2.showToast(R.string.use_capture,MyOrderActivity.this);
				}
			}
		}
	}

	/** 记录选取的图片路径并上传 */
	private void storeSelectedPath(int captureRequestCode, int imageListPos,
			String picturePath) {
		// Records the cropped gallery file under its list position, blanks the capture and upload
		// entries for the request code, then uploads the file. onActivityResult calls it with 0
		// and 301.
		selectedPicPaths.put(imageListPos, picturePath);
		String capturePicFilePath = capturePaths.get(captureRequestCode);
		capturePaths.put(captureRequestCode, "");
		uploadPaths.put(captureRequestCode, "");
		uploadFile(new File(picturePath), captureRequestCode);
	}

	/** 记录拍照的图片路径并上传 */
	private void storeCapturePath(int captureRequestCode, int imageListPos,
			String picturePath) {
		// Mirror of storeSelectedPath: the cropped camera file replaces the capture path, and the
		// gallery entry for the list position is blanked before the upload starts.
		capturePaths.put(captureRequestCode, picturePath);
		String selectedPicFilePath = selectedPicPaths.get(imageListPos);
		selectedPicPaths.put(imageListPos, "");
		uploadPaths.put(captureRequestCode, "");
		uploadFile(new File(picturePath), captureRequestCode);
	}

	/** 加载订单列表 */
	void loadOrdersByState(int state, String orderStateId) {
			// Callers reset orderItems, currentPage and viewState first. The task receives this
			// activity both as context and as owner, along with the page and state id.
			new OrderListLoadTask(MyOrderActivity.this, MyOrderActivity.this, state, orderStateId).execute();
	}

	/** 根据orderId获取详情 */
	void loadOrderById(long orderId) {
		// Starts CarDetailTask2 for one order id.
		new CarDetailTask2(this, this, orderId).execute();
	}

	void loadOrderInfo(Long orderId) {
		// Starts OrderLocationTask for the given order id.
		new OrderLocationTask(this, this, orderId).execute();
	}

	final void loadOrderLayout(LinearLayout p, String key, int position, String requestUrl, String firstValue,
			String secondValue) {
		// Runs a PaymentHelper request against requestUrl. The PayOptionCallback receives the
		// target layout p, the row position, the key and both values.
		PaymentHelper helper = new PaymentHelper();
		helper.setCallback(new PayOptionCallback(this, position, firstValue, secondValue, key, p));
		helper.pay(logisticPreferences, this, requestUrl);
	}

	void submitOrderAmount(OrderItemBean order, double amount, int type) {
		// Starts BalancePayTask for this order, with the amount and type passed as given.
		new BalancePayTask(this, this, order, amount, type).execute();
	}

	void uploadPhotoInfo(PhotoBean photo) {
		// Starts UploadReceiptTask with the PhotoBean.
		new UploadReceiptTask(this, this, photo).execute();
	}

	private void uploadFile(File file, int requestCode) {
		// Starts UploadPhotoTask for the file; it is reached after each cropped picture is stored.
		new UploadPhotoTask(this, this, file).execute();
	}

	/** 根据地址查询经纬度 */
	private void geocodeAddress(String address) {
		// Forward geocode of a free-text address. The coordinates arrive in onGetGeoCodeResult,
		// which then calls reverseGeocode.
		geoCoder.geocode(new GeoCodeOption().city("").address(address));
	}

	/** 保存订单ID和车主ID */
	private void saveOrderInfo(String savedOrderId, String carOwnerId) {
		// Writes the order and car owner ids to the file that getSavedOrderInfo reads. commit
		// writes synchronously, so a read made right after sees the new values.
		SharedPreferences.Editor editor = getSharedPreferences("orderId", 0).edit();
		editor.putString("orderId", savedOrderId);
		editor.putString("carOwerid", carOwnerId);
		editor.commit();
	}

	/** 调用相机拍照 */
	void capturePicture(int requestCode) {
		// Builds a camera intent whose output file is the icon directory, followed by the current
		// time in milliseconds and .jpg.
		Intent intent = new Intent();
		intent.setAction("android.media.action.IMAGE_CAPTURE");
		intent.addCategory("android.intent.category.DEFAULT");
		String pictureDir = FileUtil.getIconPath();
		String capturePicFilePath = String.valueOf(pictureDir) + System.currentTimeMillis() + ".jpg";
		// The path is stored under requestCode before the launch, so the result for that code can
		// find the file. The output extra names the file the camera writes to.
		capturePaths.put(requestCode, capturePicFilePath);
		AppLog.error("MyOrderActivity", "cp:filepath:" + capturePicFilePath);
		intent.putExtra("output", Uri.fromFile(new File(capturePicFilePath)));
		startActivityForResult(intent, requestCode);
	}

	/** 从图库选取图片 */
	public void pickImage(int requestCode) {
		// Opens the gallery picker for any image type. The chosen Uri returns to onActivityResult
		// under requestCode, which is 301 for receipts.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.PICK");
		intent.setType("image/*");
		startActivityForResult(intent, requestCode);
	}

	/** 显示选择支付方式对话框 */
	final void showPayWayDialog() {
		// Shows the bottom pay-way picker. Its cancel and confirm buttons go to onClick, which
		// reads payWayPicker on confirm.
		payWayPopup = PickerDialogs.showBottomDialog(this,
				R.layout.net_pay_way_pick_dialog);
		initPayWayDialog(payWayPopup);
	}

	private void initPayWayDialog(BaseDialog dialog) {
		// Keeps the picker in payWayPicker for onClick to read.
		View view = dialog.getContentView();
		TextView payWayCancel = (TextView) view.findViewById(R.id.payWayCancel);
		TextView payWayConfirm = (TextView) view.findViewById(R.id.payWayConfirm);
		payWayPicker = (PayWayPicker) view.findViewById(R.id.payWayPick);
		payWayCancel.setOnClickListener(this);
		payWayConfirm.setOnClickListener(this);
	}

	/** 显示拍照或选取图片的对话框 */
	public void showPictureDialog(int captureRequestCode, int selectRequestCode, String message, int layoutId) {
		// The capture entry launches captureRequestCode and the gallery entry selectRequestCode.
		// showReceiptPicture passes 0 and 301, the codes the onActivityResult switch expects.
		initPictureDialog(PickerDialogs.showBottomDialog(this, layoutId), captureRequestCode, selectRequestCode);
	}

	private void initPictureDialog(BaseDialog dialog, int captureRequestCode, int selectRequestCode) {
		View view = dialog.getContentView();
		TextView selectCancel = (TextView) view.findViewById(R.id.selectcCancel);
		TextView capturePicTV = (TextView) view.findViewById(R.id.capturePicTV);
		TextView selectPicTV = (TextView) view.findViewById(R.id.selectPicTV);
		selectCancel.setOnClickListener(new DialogDismissListener3(this, dialog));
		capturePicTV.setOnClickListener(new ItemActionDismissListener(this, captureRequestCode, dialog));
		selectPicTV.setOnClickListener(new PositionDismissListener(this, selectRequestCode, dialog));
	}

	void initDealDialog(BaseDialog dialog, OrderItemBean order, int index, int type) {
		// Cancel dismisses the dialog, and both deal entries pass the order, row index, type and
		// dialog to their listeners.
		View view = dialog.getContentView();
		TextView commonDealTV = (TextView) view.findViewById(R.id.commonDealTV);
		TextView promiseDealTV = (TextView) view.findViewById(R.id.promiseDealTV);
		((TextView) view.findViewById(R.id.cancelTV)).setOnClickListener(new DismissDealDialogListener(this, dialog));
		commonDealTV.setOnClickListener(new StartCommonDealListener(this, order, index, type, dialog));
		promiseDealTV.setOnClickListener(new StartPromiseDealListener(this, order, index, type, dialog));
	}

	/**
	 * The checks are separate ifs rather than else-ifs, so one result can trigger several of them;
	 * for example, requestCode 340 with RESULT_OK both refreshes and enters the switch. Each
	 * refresh goes through onPullChanged, so it starts one second later.
	 */
	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent data) {
		super.onActivityResult(requestCode, responseCode, data);
		AppLog.error("MyOrderActivity","responseCode:"+responseCode);
		// When the vehicle screen returns 1, vehicleCode is reread from logisticPreferences and
		// the task starts behind a cancelable progress dialog.
		if (requestCode == vehicleRequestCode && responseCode == 1) {
			vehicleCode = logisticPreferences.getString("vehicleCode",
					"");
			loadingDialog3 = ProgressDialog.show(this, null, "正在加载...");
			loadingDialog3.setCancelable(true);
			loadOrderStates();
		}
		if (requestCode == orderDetailRequestCode
				&& responseCode == 234) {
			onPullChanged(pullRefreshView);
		}
		// 钱包支付的结果
		if (requestCode == payRequestCode && responseCode == PayforOrderActivity.RESULT_CODE_WALLET) {
			onPullChanged(pullRefreshView);
		}
		// 支付成功
		if (requestCode == payRequestCode && responseCode == PayforOrderActivity.RESULT_CODE_PAID) {
			onPullChanged(pullRefreshView);
		}
		// requestCode 335 and 340 refresh the list, and so do responseCode 88 and 1314 from any
		// request.
		if (requestCode == 335) {
			onPullChanged(pullRefreshView);
		}

		if (requestCode == 340 || responseCode == 88|| responseCode == 1314) {
			onPullChanged(pullRefreshView);
			AppLog.error("MyOrderActivity","PromiseDeal....");
		}
		// Receipt picture chain: capture result 0 leads to crop 100 and then storeCapturePath;
		// gallery result 301 leads to crop 201 and then storeSelectedPath. The crop screen hands
		// over its bitmap through the static CutPicActivity.resultBitmap, which is saved to a file
		// first.
		if (responseCode == RESULT_OK) {
			switch (requestCode) {
			case 0:// 拍照的完整图片
				cropCapturedPicture(0, 100);
				break;
			case 100:// 裁剪后的拍照的图片
				if (CutPicActivity.resultBitmap != null) {
					try {
						// If saving or storing throws, the exception is printed and that upload
						// does not start.
						storeCapturePath(0, 301, BitmapUtil.saveBitmap(CutPicActivity.resultBitmap,
										String.valueOf(System.currentTimeMillis()),100).getAbsolutePath());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 301:// 选择图库的图片
				cropPickedPicture(data, 201);
				break;
			case 201://裁剪后的图片
				if (CutPicActivity.resultBitmap != null) {
					try {
						storeSelectedPath(0, 301, BitmapUtil.saveBitmap(CutPicActivity.resultBitmap,
								String.valueOf(System.currentTimeMillis()),100).getAbsolutePath());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}
		// This compares responseCode, not requestCode: a result code equal to
		// imageDetailRequestCode sets needRefresh, so the onResume that follows skips its reload.
		if(responseCode== imageDetailRequestCode){
			needRefresh = true;
		}
	}

	/**
	 * Dispatches header, tab, help, error-page and pay-way picker clicks by view id; unknown ids
	 * fall to default and do nothing.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:// 头部 返回
		case R.id.btn_left_ll:
			finish();
			break;
			
			//所有订单、货单、运单
			case R.id.ll_allorder:
				selectAllOrders();
				break;
			case R.id.ll_mygoodsorder:
				selectGoodsOrders();
				break;
			case R.id.ll_mytransorder:
				selectTransOrders();
				break;
			
					case R.id.btn_right:// 头部 帮助提示
						String orderType;
						// Picks one of two help pages by ValidateUtil.isEnabledFlag, the truck
						// order help when true and the goods order help otherwise, and shows it
						// through AdDetailBridge.
						if ("www.mainhost.example".contains("192.168.1.250")) {
							if (ValidateUtil.isEnabledFlag()) {
								orderType = "http://192.168.1.250:84/app/help_truck_order.html";
							} else {
								orderType = "http://192.168.1.250:84/app/help_goods_order.html";
							}
						} else {
							if (ValidateUtil.isEnabledFlag()) {
								orderType = "http://www.freight.example/app/help_truck_order.html";
							} else {
								orderType = "http://www.freight.example/app/help_goods_order.html";
							}
						}
						new AdDetailBridge(this).showAdDetailView(orderType, "帮助提示");
						break;
		// Retry from the error page: resets the list and page, shows loading and reloads. An empty
		// or 待处理 id loads with no state. Any other id is mapped through orderStateCodes, and an id
		// missing from that map passes null.
		case R.id.pageError:
			// 初始化请求标示
			currentPage = 1;
			orderItems.clear();
			viewState = STATE_LOADING;
			updateViewVisibility();
			
			if ("待处理".equals(orderStateId) || "".equals(orderStateId)) {
				loadOrdersByState(startPage, "");
			} else {
				String stateCode = orderStateCodes.get(orderStateId);
				loadOrdersByState(startPage, stateCode);
			}
			break;
		// 支付方式选取
		case R.id.payWayCancel:
			payWayPopup.dismiss();
			break;
		// Precondition: payTypeDialog exists and contains pay_way_txt. The picked pay way is
		// written into that view and kept in payWayText.
		case R.id.payWayConfirm:
			// 对话框支付方法的类型名称
			payWayText = payWayPicker.getValue();
			TextView dialogPayWay = (TextView) payTypeDialog
					.findViewById(R.id.pay_way_txt);
			dialogPayWay.setText(payWayText);
			payWayPopup.dismiss();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null result or any error code is only logged. On success the coordinates go into the
		// fields and a reverse geocode starts, and its callback builds the map intent.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			AppLog.error("MyOrderActivity","error");
		} else {
			String strInfo = String.format("纬度：%f 经度：%f",
					result.getLocation().latitude, result.getLocation().longitude);
			latitude = result.getLocation().latitude;
			longitude = result.getLocation().longitude;
			reverseGeocode(latitude, longitude);
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Opens MyLocationActivity with the resolved address and the coordinates stored by
		// onGetGeoCodeResult, turned into strings to match the extras showDestination sends.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			AppLog.error("MyOrderActivity","error");
		} else {
			Intent intent = new Intent(this, MyLocationActivity.class);
			// 当前订单的信息跳转到mylocation map
			intent.putExtra("isfromOrder", true);
			intent.putExtra("detailLocation", result.getAddress());
			intent.putExtra("latitude", String.valueOf(latitude));
			intent.putExtra("longitude", String.valueOf(longitude));
			intent.putExtra("orderId", orderId);
			AppLog.debug("MyOrderActivity","orderId:" + orderId);
			startActivity(intent);
		}
	}

	/** 跳转到订单目的地的地图页面 */
	final void showDestination(OrderItemBean order) {
		// With both destination coordinates present, the map opens directly. Otherwise a non-empty
		// destination address starts the geocode chain, and with neither nothing happens.
		if (!"".equals(order.getNandDes()) && !"".equals(order.getEandDes())) {
			Intent intent = new Intent(this, MyLocationActivity.class);
			intent.putExtra("isfromOrder", true);
			intent.putExtra("detailLocation", order.getGoodsDesDet());
			intent.putExtra("latitude", order.getNandDes());
			intent.putExtra("longitude", order.getEandDes());
			intent.putExtra("orderId", orderId);
			AppLog.debug("MyOrderActivity", "orderId:" + orderId);
			startActivity(intent);
		} else if (!"".equals(order.getDes())) {
			geocodeAddress(order.getDes());
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Both pull callbacks post a task that runs one second later on the view's thread;
		// LoadMoreOrdersTask and RefreshOrdersTask each receive this activity.
		pullRefreshView.postDelayed(new LoadMoreOrdersTask(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		pullRefreshView.postDelayed(new RefreshOrdersTask(this), 1000);
	}

	protected void loadOrderList(String payFlag, String isCarLogin, int page, String orderStateId) {
		// Uses the context from AppUtil2.getContext rather than this activity, and passes the pay
		// flag, state id, login flag and page to PayforTask2.
		PayforTask2 payforTask2 = new PayforTask2(this, AppUtil2.getContext(),
				payFlag, orderStateId, isCarLogin, page);
		payforTask2.execute();
	}

	private void sortOrderStates() {
		// Copies the count entries into a list, since a HashMap has no order, and sorts that list
		// with StateCountComparator. This must run before stateTitles is filled.
		sortedStateEntries = new ArrayList<Map.Entry<String, Integer>>(orderStateCounts.entrySet());
		Collections.sort(sortedStateEntries, new StateCountComparator(this));
	}
	
	public void addCarGoodsPayView(LinearLayout p, OrderItemBean order,boolean isCarLogin) {
		// Inflated with a null parent and then added, so the bar gets p's default layout params.
		// Car logins hide the to-pay entry and its divider. Precondition: getReceiptPicUrl is
		// non-null, since equals is called on it, and an empty URL shows the plain return icon.
		LinearLayout carGoodsPayView = (LinearLayout)inflater.inflate(R.layout.myorder_item_carandgoods_pay, null);
		p.addView(carGoodsPayView);
		
		//待支付
		LinearLayout order_topay = (LinearLayout)carGoodsPayView.findViewById(R.id.orderTopay_ll);
		View v_order_topay = carGoodsPayView.findViewById(R.id.v_bottom_order_line);
		LinearLayout orderGetPay = (LinearLayout)carGoodsPayView.findViewById(R.id.orderGetPayLL);
		//回执单
		LinearLayout myorder_item_comment_return = (LinearLayout)carGoodsPayView.findViewById(R.id.myorder_item_comment_return);
		ImageView myorder_item_comment_return_image = (ImageView)myorder_item_comment_return.findViewById(R.id.myorder_item_comment_return_image);
				
		if(isCarLogin)
		{
			order_topay.setVisibility(View.GONE);
			v_order_topay.setVisibility(View.GONE);
		}
		//是否有回执单
		if(order.getReceiptPicUrl().equals(""))
		{
			myorder_item_comment_return_image.setImageResource(R.drawable.order_icon_return);
		}else
		{
			myorder_item_comment_return_image.setImageResource(R.drawable.order_icon_return2);
		}

		//监听
		order_topay.setOnClickListener(new PayOrderButtonListener(this, order));
		orderGetPay.setOnClickListener(new CashPaymentConfirmListener(this, order));
		myorder_item_comment_return.setOnClickListener(new LoginRequiredOrderListener(this, order));
	}

	/**
	 * 待支付 回执单
	 * @param p
	 * @param order
	 * @param isVisible 回执单按钮是否显示
	 */
	public void addCommentPayView(LinearLayout p, OrderItemBean order,boolean isVisible) {
		// isVisible false hides the receipt entry and its divider. An existing receipt URL
		// switches the icon and also reveals the has-return entry and the second divider.
		LinearLayout commentPayView = (LinearLayout)inflater.inflate(R.layout.myorder_item_comment_pay, null);
		p.addView(commentPayView);
		
		//待支付
		LinearLayout order_topay = (LinearLayout)commentPayView.findViewById(R.id.orderTopay_ll);
		LinearLayout myorder_item_comment_return = (LinearLayout)commentPayView.findViewById(R.id.myorder_item_comment_return);
		//回执单
		LinearLayout myorder_item_comment_hasreturn = (LinearLayout)commentPayView.findViewById(R.id.myorder_item_comment_hasreturn);
		View v_order_line = commentPayView.findViewById(R.id.v_bottom_order_line);
		View v_order_line2 = commentPayView.findViewById(R.id.v_bottom_order_line2);
		ImageView myorder_item_comment_return_image = (ImageView)myorder_item_comment_return.findViewById(R.id.myorder_item_comment_return_image);
		
		if(!isVisible)
		{
			myorder_item_comment_return.setVisibility(View.GONE);
			v_order_line.setVisibility(View.GONE);
		}
		
		if(order.getReceiptPicUrl().equals(""))
		{
			myorder_item_comment_return_image.setImageResource(R.drawable.order_icon_return);
		}else
		{
			myorder_item_comment_return_image.setImageResource(R.drawable.order_icon_return2);
			myorder_item_comment_hasreturn.setVisibility(View.VISIBLE);
			v_order_line2.setVisibility(View.VISIBLE);
		}
		
		order_topay.setOnClickListener(new PayOrderListener(this, order));
		myorder_item_comment_return.setOnClickListener(new LoginRequiredPayListener(this, order));
		myorder_item_comment_hasreturn.setOnClickListener(new LoginRequiredDetailListener(this, order));
	}

	/**
	 * 换车、联系和取消
	 * @param p
	 * @param order
	 * @param carOwner
	 */
	public void addChangeCarCallBottomView(LinearLayout p,OrderItemBean order,int carOwner) {
		LinearLayout changeCarCallBottomView = (LinearLayout)inflater.inflate(R.layout.myorder_changecar_andcallorder_bottom, null);
		p.addView(changeCarCallBottomView);
		
		//换车和取消订单
		LinearLayout ll_changeCar = (LinearLayout)changeCarCallBottomView.findViewById(R.id.changecar_ll);
		LinearLayout ll_callOrder = (LinearLayout)changeCarCallBottomView.findViewById(R.id.ll_callOrder);
		LinearLayout ll_cancel = (LinearLayout)changeCarCallBottomView.findViewById(R.id.cancle_ll);
		LinearLayout messageMoneyLL=(LinearLayout)changeCarCallBottomView.findViewById(R.id.messageMoneyLL);
		
		// messageMoneyLL shows only for trade type "2" with info status "1". Info status "2" or
		// "3" hides it, any other status keeps the layout's own visibility, and other trade types
		// hide it.
		if("2".equals(order.getOrderTradeType()))
		{
			if("1".equals(order.getInfoStatus()))
			{
				messageMoneyLL.setVisibility(View.VISIBLE);
			}
			if("2".equals(order.getInfoStatus())||"3".equals(order.getInfoStatus()))
			{
				messageMoneyLL.setVisibility(View.GONE);
			}
		}else
		{
			messageMoneyLL.setVisibility(View.GONE);
		}
		// Overwrites the shared payType before the pay listener is wired.
		payType=1;
		messageMoneyLL.setOnClickListener(new PayAccountClickListener(this, order,messageMoneyLL));
		//换车
		ll_changeCar.setOnClickListener(new SelectCarClickListener2(this, order));
		//联系
		ll_callOrder.setOnClickListener(new ContactClickListener(this, order));
		//取消
		ll_cancel.setOnClickListener(new RefuseOrderDialogClickListener(this, order));
	}
	
	//信息费，空车保证金
	public void addCallOrderBottomView(LinearLayout p,OrderItemBean order,int carOwner) {
		LinearLayout callOrderBottomView = (LinearLayout)inflater.inflate(R.layout.myorder_callorder_bottom, null);
		p.addView(callOrderBottomView);
		
		//取消订单和联系
		LinearLayout ll_cancel = (LinearLayout)callOrderBottomView.findViewById(R.id.ll_cancel_bottom);
		LinearLayout ll_callOrder = (LinearLayout)callOrderBottomView.findViewById(R.id.ll_callOrder_bottom);
		//信息费，空车保证金
		LinearLayout emptyCarMoneyLL = (LinearLayout)callOrderBottomView.findViewById(R.id.emptyMoneyLL);
		
		// Same rule as the change-car bar, but driven by the empty status: "1" shows the entry,
		// "2" or "3" hides it, and other trade types hide it.
		if("2".equals(order.getOrderTradeType()))
		{
			if("1".equals(order.getEmptyStatus()))
			{
				emptyCarMoneyLL.setVisibility(View.VISIBLE);
			}
			if("2".equals(order.getEmptyStatus())||"3".equals(order.getEmptyStatus()))
			{
				emptyCarMoneyLL.setVisibility(View.GONE);
			}
		}else
		{
			emptyCarMoneyLL.setVisibility(View.GONE);
		}
		// Overwrites the shared payType with 2 for this bar.
		payType=2;
		//支付信息费空车保证金
		emptyCarMoneyLL.setOnClickListener(new ShowAmountsListener(this, order,emptyCarMoneyLL));
		//联系
		ll_callOrder.setOnClickListener(new CallContactListener(this, order));
		//取消
		ll_cancel.setOnClickListener(new CancelOrderClickListener(this, order,carOwner));
	}

	/**
	 * 去评论和确认回执单页面
	 * @param isVisible 回执单是否可见
	 */
	public void addCommentReturnBottomView(LinearLayout p,OrderItemBean order,boolean isVisible) {
		LinearLayout commentReturnBottomView = (LinearLayout)inflater.inflate(R.layout.myorder_item_comment_return, null);
		p.addView(commentReturnBottomView);
		
		LinearLayout myorder_item_comment_comment = (LinearLayout)commentReturnBottomView.findViewById(R.id.myorder_item_comment_comment);
		LinearLayout myorder_item_comment_return = (LinearLayout)commentReturnBottomView.findViewById(R.id.myorder_item_comment_return);
		ImageView myorder_item_comment_return_image = (ImageView)myorder_item_comment_return.findViewById(R.id.myorder_item_comment_return_image);
		View v_order_line = commentReturnBottomView.findViewById(R.id.v_bottom_order_line);
		
		// isVisible false hides the receipt entry and its divider. The icon still shows whether a
		// receipt URL exists.
		if(!isVisible)
		{
			myorder_item_comment_return.setVisibility(View.GONE);
			v_order_line.setVisibility(View.GONE);
		}
		
		//是否有回执单
		if(order.getReceiptPicUrl().equals(""))
		{
			myorder_item_comment_return_image.setImageResource(R.drawable.order_icon_return);
		}else
		{
			myorder_item_comment_return_image.setImageResource(R.drawable.order_icon_return2);
		}
		
		myorder_item_comment_return.setOnClickListener(new LoginRequiredCommentListener(this, order));
		myorder_item_comment_comment.setOnClickListener(new OrderCommentListener(this, order));
	}


	/**
	 * 同意订单和取消订单
	 * @param order
	 * @param accountStatus
	 */
	public void addSureOrCancelBottomView(LinearLayout p,OrderItemBean order,int accountStatus) {
		LinearLayout sureOrCancelBottomView = (LinearLayout)inflater.inflate(R.layout.myorder_sureorcancel_bottom, null);
	    p.addView(sureOrCancelBottomView);
	    //同意订单和取消订单
	    LinearLayout ll_sure = (LinearLayout)sureOrCancelBottomView.findViewById(R.id.ll_confirm_bottom);
        LinearLayout ll_cancle = (LinearLayout)sureOrCancelBottomView.findViewById(R.id.ll_cancel_bottom);
        //信息费和保证金
        LinearLayout messageMoneyLL=(LinearLayout)sureOrCancelBottomView.findViewById(R.id.messageMoneyLL);
        ImageView messageMoneyContentIV=(ImageView)sureOrCancelBottomView.findViewById(R.id.messageMoneyContentIV);
        
        // For trade type "2", an info or empty status of "1" shows the pay entry and hides
        // confirm; for example, info "1" with empty "2". When both statuses are "2" or "3", both
        // entries are hidden. The icon and payType follow the role with car owner tested first, so
        // a user on both sides gets payType 1.
        if("2".equals(order.getOrderTradeType()))
        {
        	if("1".equals(order.getInfoStatus())||"1".equals(order.getEmptyStatus()))
        	{
        		messageMoneyLL.setVisibility(View.VISIBLE);
        		ll_sure.setVisibility(View.GONE);
        	}
        	if(("2".equals(order.getInfoStatus())&&"2".equals(order.getEmptyStatus()))
        			||("2".equals(order.getInfoStatus())&&"3".equals(order.getEmptyStatus()))
        			||("3".equals(order.getInfoStatus())&&"3".equals(order.getEmptyStatus()))
        			||("3".equals(order.getInfoStatus())&&"2".equals(order.getEmptyStatus()))
        			)
        	{
        		messageMoneyLL.setVisibility(View.GONE);
        		ll_sure.setVisibility(View.GONE);
        	}
        	//缴纳信息费保证金筛选条件
        	if(isCarOwner(order))
			{
				messageMoneyContentIV.setBackgroundResource(R.drawable.order_icon_xxf);
				payType=1;
			}else if(isGoodsOwner(order))
			{
				messageMoneyContentIV.setBackgroundResource(R.drawable.order_icon_fkf);
				payType=2;
			}
        	
        }else
        {
        	messageMoneyLL.setVisibility(View.GONE);
        }
        
        //监听
        //缴纳信息费保证金
        messageMoneyLL.setOnClickListener(new PayAccountInfoListener(this, order,messageMoneyLL));
        //同意订单
        ll_sure.setOnClickListener(new OrderDealClickListener(this, order,accountStatus));
        //取消订单
        ll_cancle.setOnClickListener(new CancelOrderDialogClickListener(this, order));
	}

	
	/**仅回执单页面*/
	public void addCommentReturnView(LinearLayout p,OrderItemBean order) {
		LinearLayout commentReturnView = (LinearLayout)inflater.inflate(R.layout.myorder_item_comment_return, null);
		p.addView(commentReturnView);
		
		LinearLayout myorder_item_comment_return = (LinearLayout)commentReturnView.findViewById(R.id.myorder_item_comment_return);
		LinearLayout myorder_item_comment_comment = (LinearLayout)commentReturnView.findViewById(R.id.myorder_item_comment_comment);
		ImageView myorder_item_comment_return_image = (ImageView)myorder_item_comment_return.findViewById(R.id.myorder_item_comment_return_image);
		
		//是否有回执单
		if(order.getReceiptPicUrl().equals(""))
		{
			myorder_item_comment_return_image.setImageResource(R.drawable.order_icon_return);
		}else
		{
			myorder_item_comment_return_image.setImageResource(R.drawable.order_icon_return2);
		}
		// Reuses the comment-return layout with the divider and the comment entry hidden, which
		// leaves only the receipt entry.
		commentReturnView.findViewById(R.id.v_bottom_order_line).setVisibility(View.GONE);
		myorder_item_comment_comment.setVisibility(View.GONE);
		//监听
		myorder_item_comment_return.setOnClickListener(new LoginRequiredCallListener(this, order));
	}

	public void addTwoSignCodeView(LinearLayout p,OrderItemBean order,boolean hideComment) {
		LinearLayout twoSignCode = (LinearLayout)inflater.inflate(R.layout.myorder_item_comment_twosigncode, null);
		p.addView(twoSignCode);
		
		LinearLayout myorder_item_comment_phone = (LinearLayout)twoSignCode.findViewById(R.id.orderCallPhoneLL);
		LinearLayout myorder_item_comment_comment = (LinearLayout)twoSignCode.findViewById(R.id.orderCommentLL);
		LinearLayout myorder_item_comment_EWM = (LinearLayout)twoSignCode.findViewById(R.id.orderEWM_ll);
		View v_order_line = twoSignCode.findViewById(R.id.v_bottom_order_line1);
		
		// hideComment removes the comment entry and its divider; the phone, comment and QR entries
		// each get their own listener.
		if (hideComment) {
			myorder_item_comment_comment.setVisibility(View.GONE);
			v_order_line.setVisibility(View.GONE);
		}
		
		myorder_item_comment_phone.setOnClickListener(new PhoneDialListener(this, order));
		myorder_item_comment_comment.setOnClickListener(new OrderCommentOpenListener(this, order));
		myorder_item_comment_EWM.setOnClickListener(new QrCodeListener(this, order));
	}

	/**
	 * 电话、评论和签收
	 * @param hideComment 是否隐藏评论
	 */
	public void addCallPhoneReceiveView(LinearLayout p, OrderItemBean order, boolean hideComment) {
		LinearLayout callPhoneReceiveView = (LinearLayout)inflater.inflate(R.layout.myorder_item_callphone_receive, null);
		p.addView(callPhoneReceiveView);
		
		LinearLayout order_phone = (LinearLayout)callPhoneReceiveView.findViewById(R.id.orderCallPhoneLL);
		LinearLayout order_comment = (LinearLayout)callPhoneReceiveView.findViewById(R.id.orderCommentLL);
		LinearLayout order_sign = (LinearLayout)callPhoneReceiveView.findViewById(R.id.orderSign_ll);
		View v_order_line = callPhoneReceiveView.findViewById(R.id.v_bottom_order_line1);
		
		if (hideComment) {
			order_comment.setVisibility(View.GONE);
			v_order_line.setVisibility(View.GONE);
		}
		
		order_phone.setOnClickListener(new PhoneDialerListener(this, order));
		order_comment.setOnClickListener(new OrderCommentListener2(this, order));
		order_sign.setOnClickListener(new UnloadConfirmListener(this, order));
	}

	public void addPickGoodsInsuranceView(LinearLayout p,OrderItemBean order,int requireInsurance,int cancelTypes) {
		LinearLayout pickGoodsInsuranceView = (LinearLayout)inflater.inflate(R.layout.myorder_item_pickgoods_insurance, null);
		p.addView(pickGoodsInsuranceView);
		
		//提货点，监控，保险
		LinearLayout order_pickgoods = (LinearLayout)pickGoodsInsuranceView.findViewById(R.id.orderPickGoodsLL);
		LinearLayout order_monitor = (LinearLayout)pickGoodsInsuranceView.findViewById(R.id.orderMonitor_ll);
		LinearLayout order_insurance = (LinearLayout)pickGoodsInsuranceView.findViewById(R.id.orderBuyingInsuranceLL);
		
		//取消按钮
		LinearLayout order_cancel = (LinearLayout)pickGoodsInsuranceView.findViewById(R.id.cancelLL);
		
		//交易类型为1时不显示取消
		if("1".equals(order.getOrderTradeType()))
		{
			// Trade type "1" hides the cancel entry here, in the navigation bar and in the
			// phone-navigation bar, and other types show it. The cancel listener receives
			// cancelTypes.
			order_cancel.setVisibility(View.GONE);
		}else
		{
			order_cancel.setVisibility(View.VISIBLE);
		}
		//取消订单监听
		order_cancel.setOnClickListener(new OrderItemClickListener(this, order,cancelTypes));
		order_pickgoods.setOnClickListener(new ConfirmLoadedListener(this, order));
		order_insurance.setOnClickListener(new InsuranceApplyListener(this, requireInsurance));
		order_monitor.setOnClickListener(new DeleteOrderListener(this, order));
	}

	/**
	 * 提货、保险和导航
	 * @param order
	 */
	public void addPickGoodsNavigationView(LinearLayout p, OrderItemBean order, int requireInsurance, int cancelTypes) {
		LinearLayout pickGoodsNavigationView = (LinearLayout)inflater.inflate(R.layout.myorder_item_pickgoods_navigation, null);
		p.addView(pickGoodsNavigationView);
		
		LinearLayout order_pickgoods = (LinearLayout)pickGoodsNavigationView.findViewById(R.id.orderPickGoodsLL);
		LinearLayout order_insurance = (LinearLayout)pickGoodsNavigationView.findViewById(R.id.orderBuyingInsuranceLL);
		LinearLayout order_daohang = (LinearLayout)pickGoodsNavigationView.findViewById(R.id.orderDaoHang_ll);
		LinearLayout order_cancel = (LinearLayout)pickGoodsNavigationView.findViewById(R.id.cancelLL);
		
		//交易类型为1时不显示取消
		if("1".equals(order.getOrderTradeType()))
		{
			order_cancel.setVisibility(View.GONE);
		}else
		{
			order_cancel.setVisibility(View.VISIBLE);
		}
		order_cancel.setOnClickListener(new StatusUpdateListener(this, order, cancelTypes));
		order_pickgoods.setOnClickListener(new LoadedConfirmListener(this, order));
		order_insurance.setOnClickListener(new InsuranceListener(this, requireInsurance));
		order_daohang.setOnClickListener(new OrderDetailClickListener(this, order));
	}

	/**
	 * 电话和导航
	 * @param order
	 */
	public void addCallPhoneDaoHangView(LinearLayout p,OrderItemBean order,int cancelTypes) {
		LinearLayout callPhoneDaoHangView = (LinearLayout)inflater.inflate(R.layout.myorder_item_callphone_daohang, null);
		p.addView(callPhoneDaoHangView);
		
		LinearLayout order_phone = (LinearLayout)callPhoneDaoHangView.findViewById(R.id.orderCallPhoneLL);
		LinearLayout order_daohang = (LinearLayout)callPhoneDaoHangView.findViewById(R.id.orderDaoHang_ll);
		LinearLayout order_cancel = (LinearLayout)callPhoneDaoHangView.findViewById(R.id.cancelLL);
		
		//交易类型为1时不显示取消
		if("1".equals(order.getOrderTradeType()))
		{
			order_cancel.setVisibility(View.GONE);
		}else
		{
			order_cancel.setVisibility(View.VISIBLE);
		}
		//取消订单监听
		order_cancel.setOnClickListener(new StatusUpdateClickListener(this, order, cancelTypes));
		order_phone.setOnClickListener(new PhoneContactListener(this, order));
		order_daohang.setOnClickListener(new OrderDetailListener(this, order));
	}

	/**
	 * 电话、导航和到达
	 * @param order
	 */
	public void addDaoHangArriveView(LinearLayout p, OrderItemBean order) {
		LinearLayout daoHangArriveView = (LinearLayout)inflater.inflate(R.layout.myorder_item_daohang_arrive, null);
		p.addView(daoHangArriveView);
		
		LinearLayout order_phone = (LinearLayout)daoHangArriveView.findViewById(R.id.orderCallPhoneLL);
		LinearLayout order_daohang = (LinearLayout)daoHangArriveView.findViewById(R.id.orderDaoHang_ll);
		LinearLayout order_arrive = (LinearLayout)daoHangArriveView.findViewById(R.id.orderArrive_ll);
		order_phone.setOnClickListener(new OrderContactClickListener(this, order));
		order_daohang.setOnClickListener(new OrderItemClickListener2(this, order));
		order_arrive.setOnClickListener(new ArrivalConfirmListener(this, order));
	}

	/**
	 * 电话、监控和签收
	 * @param order
	 */
	public void addMonitorSignView(LinearLayout p, OrderItemBean order, int cancelTypes) {
		LinearLayout monitorSignView = (LinearLayout)inflater.inflate(R.layout.myorder_item_jiankong_sign, null);
		p.addView(monitorSignView);
		
		LinearLayout order_phone = (LinearLayout)monitorSignView.findViewById(R.id.orderCallPhoneLL);
		LinearLayout order_monitor = (LinearLayout)monitorSignView.findViewById(R.id.orderMonitor_ll);
		LinearLayout order_sign = (LinearLayout)monitorSignView.findViewById(R.id.orderSign_ll);
		order_phone.setOnClickListener(new PhoneCallListener(this, order));
		order_monitor.setOnClickListener(new OrderRemoveListener(this, order));
		order_sign.setOnClickListener(new ReceiptConfirmListener(this, order));
	}

	public void addCommentBottomView(LinearLayout p,OrderItemBean order) {
		LinearLayout commentBottomView = (LinearLayout)inflater.inflate(R.layout.myorder_item_comment_bottom, null);
		p.addView(commentBottomView);
		
		//评论和回执
		LinearLayout myorder_item_comment_comment = (LinearLayout)commentBottomView.findViewById(R.id.orderCommentLL);
		LinearLayout myorder_item_comment_hasreturn = (LinearLayout)commentBottomView.findViewById(R.id.myorder_item_comment_hasreturn);
		View v_order_line = commentBottomView.findViewById(R.id.v_bottom_order_line);
		
		// Runs the other way from the other builders: a non-empty receipt URL hides the has-return
		// entry and its divider, and an empty one keeps them.
		if(!order.getReceiptPicUrl().equals(""))
		{
			myorder_item_comment_hasreturn.setVisibility(View.GONE);
			v_order_line.setVisibility(View.GONE);
		}
		
		//评论
		myorder_item_comment_comment.setOnClickListener(new OrderCommentTrackListener(this, order));
		//回执单
		myorder_item_comment_hasreturn.setOnClickListener(new OrderGuardListener(this, order));
	}

	/** 查看回执单 */
	final void addCheckReturnView(LinearLayout p, OrderItemBean order) {
		LinearLayout checkReturnView = (LinearLayout)inflater.inflate(R.layout.myorder_item_checkreturn, null);
		p.addView(checkReturnView);
		((LinearLayout) checkReturnView.findViewById(R.id.myorder_item_comment_hasreturn))
				.setOnClickListener(new LoginRequiredCancelListener(this, order));
	}

	/** 取消订单后的底部栏 */
	final void addCancelBottomView(LinearLayout p, OrderItemBean order, int cancelTypes) {
		LinearLayout cancelBottomView = (LinearLayout)inflater.inflate(R.layout.myorderdetail_cancel_bottom_all_list, null);
		p.addView(cancelBottomView);
		TextView cancelContentTV = (TextView) cancelBottomView.findViewById(R.id.cancelContentTV);
		int cancelState;
		// && binds tighter than ||, so this reads as (car owner and carOwnerConfirm 6) or (goods
		// owner and goodsOwnerConfirm 6). A car owner whose carOwnerConfirm is 6 gets cancelState
		// 1 and the replacement message. Anyone else gets 2 and the layout's own text.
		if (isCarOwner(order) && order.getCarOwnerConfirm() == 6 || isGoodsOwner(order) && order.getGoodsOwnerConfirm() == 6) {
			cancelContentTV.setText("\u60a8\u5df2\u7ecf\u53d6\u6d88\u8be5\u8ba2\u5355\uff0c\u8bf7\u7b49\u5f85\u5bf9\u65b9\u786e\u8ba4\uff01");
			cancelState = 1;
		} else {
			cancelState = 2;
		}
		cancelBottomView.setOnClickListener(new OrderDetailClickListener2(this, cancelState, order, cancelTypes));
	}

	/** 查看或上传回执单 */
	public void showReceiptPicture(OrderItemBean order, Boolean isNative) {
		// Precondition: isNative is non-null, because it is unboxed. With no receipt URL, the
		// picture dialog opens with codes 0 and 301, and the ids are saved for getSavedOrderInfo.
		// Otherwise the picture opens for a result under imageDetailRequestCode, with the
		// transition animation turned off.
		String receiptPicUrl = order.getReceiptPicUrl();
		if (receiptPicUrl.equals("")) {
			showPictureDialog(0, 301, "", R.layout.activity_add_list_example_pop);
			saveOrderInfo(String.valueOf(order.getOrderId()), String.valueOf(order.getCarOwnerId()));
		} else {
			// Remote pictures get the "_big" suffix through ValidateUtil.insertSuffix; local ones
			// are shown unchanged.
			String pictureUrl = !isNative.booleanValue() ? ValidateUtil.insertSuffix("_big", receiptPicUrl) : receiptPicUrl;
			Intent intent = new Intent(this, SpaceImageDetailActivity.class);
			intent.putExtra("isNative", isNative);
			intent.putExtra("pictureUrl", pictureUrl);
			int[] location = new int[2];
			intent.putExtra("locationX", location[0]);
			intent.putExtra("locationY", location[1]);
			intent.putExtra("isFromMyOrder", true);
			startActivityForResult(intent, imageDetailRequestCode);
			overridePendingTransition(0, 0);
		}
	}

	public void handleOrder(OrderItemBean order) {
		// Starts CancelOrderTask for the order.
		new CancelOrderTask(this, this, order).execute();
	}

	public void submitOrderStatus(OrderItemBean order, int type, int dealType) {
		// Starts OrderLiabilityTask with the order, type and deal type.
		new OrderLiabilityTask(this, this, order, type, dealType).execute();
	}

	/** 空车上报确认 */
	public void showEmptyCarReportDialog(Activity activity, CarDetailContentItemBean carDetail) {
		// Builds the confirmation dialog without a title. Cancel dismisses it, and confirm passes
		// the activity, car detail and dialog to ReissueCarSourceListener.
		Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_okcanceldialogview);
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) dialog.findViewById(R.id.dialog_message))
				.setText("\u662f\u5426\u7a7a\u8f66\u4e0a\u62a5\uff01");
		((Button) dialog.findViewById(R.id.ok)).setText(R.string.confirm);
		((Button) dialog.findViewById(R.id.cancel)).setText(R.string.cancel);
		((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new DialogDismissListener2(this, dialog));
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new ReissueCarSourceListener(this, activity, carDetail, dialog));
		dialog.show();
	}

	/** 签收成功后询问是否支付货款 */
	final void showSignPayDialog(OrderItemBean order) {
		// Keeps the dialog in receiptDialog; this method supplies the dismiss listener and the pay
		// listener for the order.
		receiptDialog = DialogUtil.showPayNowDialog(this,
				"\u60a8\u5df2\u7ecf\u6210\u529f\u7b7e\u6536\uff0c\u662f\u5426\u9a6c\u4e0a\u652f\u4ed8\u8d27\u6b3e\uff1f",
				new DismissPanelListener(this), new PayForOrderClickListener(this, order));
	}
	
	@Override
	protected void onResume() {
		// Skips the reload once after onCreate and once after needRefresh was set, clearing the
		// flags that were set. Every other resume clears the list and reloads the current tab,
		// including returns from screens this activity started. Android calls onActivityResult
		// before onResume, so a flag set there applies to the same return.
		if (firstResume || needRefresh) {
			if (firstResume) {
				firstResume = false;
			}
			if (needRefresh) {
				needRefresh = false;
			}
			if (firstResume && needRefresh) {
				firstResume = false;
				needRefresh = false;
			}
		} else {
			orderItems.clear();
			viewState = STATE_LOADING;
			updateViewVisibility();
			currentPage = 1;
			loadOrdersByState(startPage,orderStateId);
		}
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The size check stops a get on an empty list. get on a LinkedList walks from one end, and
		// position must match the row's index in orderItems.
		if (orderItems.size() > 0) {
			OrderItemBean order = orderItems.get(position);
			// Complaint mode returns the order id and the other party's name and phone with result
			// code 405, then closes. A car owner gets the goods publisher, and anyone else gets
			// the car publisher.
			if (isComplainMode) {
				Intent intent = new Intent();
				intent.putExtra("OrderId", order.getOrderId());
				if (isCarOwner(order)) {
					intent.putExtra("complainedName", order.getGoodsPubMan());
					intent.putExtra("complainedPhone", order.getGoodsPubPhone());
				} else {
					intent.putExtra("complainedName", order.getCarsPubMan());
					intent.putExtra("complainedPhone", order.getCarsPubPhone());
				}
				setResult(405, intent);
				finish();
			} else {
				// The order type is read back from the row's tv_orderName text: 货单 gives "1", 运单
				// gives "2", and anything else "0". The detail screen opens under
				// orderDetailRequestCode, and its 234 reply triggers a refresh.
				String orderName = ((TextView)view.findViewById(R.id.tv_orderName)).getText().toString().trim();
				String orderType = "0";
				if (orderName.equals("货单")) {
					orderType = "1";
				} else if (orderName.equals("运单")){
					orderType = "2";
				}
				Intent intent = new Intent(MyOrderActivity.this,OrderDetailActivity.class);
				
				intent.putExtra("orderType", orderType);
				intent.putExtra("orderStateId", orderStateId);
				intent.putExtra("OrderId", order.getOrderId());
				intent.putExtra("orderState", order.getOrderState());
				startActivityForResult(intent, orderDetailRequestCode);
			}
		}
	}

	/** 当前用户是否为订单的货主方 */
	boolean isGoodsOwner(OrderItemBean order) {
		// True when the user id equals the goods owner id numerically, or matches the goods
		// publisher or receiver id as a string; any one match is enough.
		return AppConfig.userId == order.getGoodOwnerId()
				|| String.valueOf(AppConfig.userId).equals(order.getGoodsPubId())
				|| String.valueOf(AppConfig.userId).equals(order.getReceiveUserId());
	}

	/** 当前用户是否为订单的车主方 */
	final boolean isCarOwner(OrderItemBean order) {
		// Compares the user id as a string with the car link id, the car owner id and the car
		// publisher id; any one match is enough.
		return String.valueOf(AppConfig.userId).equals(order.getCarsLinkId())
				|| String.valueOf(AppConfig.userId).equals(String.valueOf(order.getCarOwnerId()))
				|| String.valueOf(AppConfig.userId).equals(order.getCarsPubId());
	}

	final boolean isBothOwner(OrderItemBean order) {
		// True only for a user who matches both sides. Other methods test isCarOwner first, so
		// such a user is treated as the car owner there.
		return isCarOwner(order) && isGoodsOwner(order);
	}

	void showCancelOrderDialog(OrderItemBean order,int type) {
		// Trade type "1" gets a plain confirm dialog kept in cancelOrderDialog. Other types get a
		// dialog that lists both fees and lets the user choose who bears them.
		if("1".equals(order.getOrderTradeType()))
		{
			cancelOrderDialog = DialogUtil.showConfirmCancelDialog(this,"确定取消订单吗？",new CancelDialogListener2(this),new ConfirmStatusListener(this,order,type));
		}else{
			
			Dialog dialog = new Dialog(MyOrderActivity.this, R.style.theme_dialog_common);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.dialog_cancle_tipe);
	        
	        //信息费和保证金
	        TextView messageMoneyTV=(TextView)dialog.findViewById(R.id.messageMoneyTV);
	        TextView emptyMoneyTV=(TextView)dialog.findViewById(R.id.emptyMoneyTV);
	        
			//按钮
			LinearLayout goodsOwerBearLL=(LinearLayout)dialog.findViewById(R.id.goodsOwerBearLL);
			LinearLayout carOwerBearLL=(LinearLayout)dialog.findViewById(R.id.carOwerBearLL);
			LinearLayout bothBearLL=(LinearLayout)dialog.findViewById(R.id.bothBearLL);
			
			//checkbox
			CheckBox goodsCB=(CheckBox)dialog.findViewById(R.id.goodsCB);
			CheckBox carCB=(CheckBox)dialog.findViewById(R.id.carCB);
			CheckBox bothCB=(CheckBox)dialog.findViewById(R.id.bothCB);
			
			//取消和确认
			Button cancelBT=(Button)dialog.findViewById(R.id.cancelBT);
			Button okBT=(Button)dialog.findViewById(R.id.okBT);
			
			//信息费和保证金
			if(!"".equals(order.getInfoAccount()))
			{
				// Each amount is parsed and divided by 100; for example, "1250" becomes 12.5
				// before DecimalFormatUtil formats it and 元 is appended. A non-numeric string
				// makes parseDouble throw, and an empty one shows 0 with no unit.
				double infoAccount=Double.parseDouble(order.getInfoAccount())/100.00;
				messageMoneyTV.setText(DecimalFormatUtil.formatDouble(infoAccount)+"元");
			}else
			{
				messageMoneyTV.setText("0");
			}
			if(!"".equals(order.getEmptyAccount()))
			{
				double emptyAccount=Double.parseDouble(order.getEmptyAccount())/100.00;
				emptyMoneyTV.setText(DecimalFormatUtil.formatDouble(emptyAccount)+"元");
			}else
			{
				emptyMoneyTV.setText("0");
			}
			
			//承担方选择监听
			goodsOwerBearLL.setOnClickListener(new FirstRoleSelectListener(this,goodsCB,carCB,bothCB));
			carOwerBearLL.setOnClickListener(new SecondRoleSelectListener(this,goodsCB,carCB,bothCB));
			bothBearLL.setOnClickListener(new ThirdRoleSelectListener(this,goodsCB,carCB,bothCB));
			
			//取消和确认
			cancelBT.setOnClickListener(new RoleResetListener(this,dialog));
			// Confirm passes the dialog, order and type to RoleSubmitStatusListener, and cancel
			// goes to RoleResetListener.
			okBT.setOnClickListener(new RoleSubmitStatusListener(this,dialog,order,type));
			
			dialog.show();
			
		}
	}

	/** 对方取消订单后的确认对话框 */
	void showOtherSideCancelDialog(OrderItemBean order, int type) {
		// Chooses a message pair from the user's role and the order's liability code. Car owners
		// have a pair for each of "1", "2" and "3", and goods owners have pairs for "1" and "2".
		// Every other case, including a goods owner with "3", gets the final pair.
		Dialog dialog = new Dialog(this, R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_cancle);
		TextView contentTV = (TextView) dialog.findViewById(R.id.contentTV);
		TextView agreeCancelContentTV = (TextView) dialog.findViewById(R.id.agreeCancelContentTV);
		Button agreeBT = (Button) dialog.findViewById(R.id.agreeBT);
		Button disAgressBT = (Button) dialog.findViewById(R.id.disAgressBT);
		String liability = order.getLiability();
		if (isCarOwner(order) && "1".equals(liability)) {
			contentTV.setText("\u8d27\u4e3b\u5df2\u53d6\u6d88\u8ba2\u5355\uff0c\u5c06\u4f1a\u7ed9\u4f60\u652f\u4ed8\u653e\u7a7a\u8d39");
			agreeCancelContentTV.setText("\u540c\u610f:\u653e\u7a7a\u8d39\u5212\u62e8\u7ed9\u60a8\uff0c\u8ba2\u5355\u53d6\u6d88");
		} else if (isCarOwner(order) && "2".equals(liability)) {
			contentTV.setText("\u8d27\u4e3b\u5df2\u53d6\u6d88\u8ba2\u5355\uff0c\u8981\u6c42\u4f60\u652f\u4ed8\u4fe1\u606f\u8d39");
			agreeCancelContentTV.setText("\u540c\u610f:\u4fe1\u606f\u8d39\u5212\u62e8\u7ed9\u8d27\u4e3b\uff0c\u8ba2\u5355\u53d6\u6d88");
		} else if (isCarOwner(order) && "3".equals(liability)) {
			contentTV.setText("\u8d27\u4e3b\u5df2\u53d6\u6d88\u8ba2\u5355\uff0c\u8981\u6c42\u53cc\u65b9\u5171\u540c\u62c5\u8d23");
			agreeCancelContentTV.setText("\u540c\u610f:\u8d39\u7528\u9000\u8fd8\u7ed9\u5404\u81ea\u8d26\u6237\uff0c\u8ba2\u5355\u53d6\u6d88");
		} else if (isGoodsOwner(order) && "1".equals(liability)) {
			contentTV.setText("\u53f8\u673a\u5df2\u53d6\u6d88\u8ba2\u5355\uff0c\u8981\u6c42\u4f60\u652f\u4ed8\u653e\u7a7a\u8d39");
			agreeCancelContentTV.setText("\u540c\u610f:\u653e\u7a7a\u8d39\u5212\u62e8\u7ed9\u8f66\u4e3b\uff0c\u8ba2\u5355\u53d6\u6d88");
		} else if (isGoodsOwner(order) && "2".equals(liability)) {
			contentTV.setText("\u53f8\u673a\u5df2\u53d6\u6d88\u8ba2\u5355\uff0c\u5c06\u4f1a\u7ed9\u4f60\u652f\u4ed8\u4fe1\u606f\u8d39");
			agreeCancelContentTV.setText("\u540c\u610f:\u4fe1\u606f\u8d39\u5212\u62e8\u7ed9\u8d27\u4e3b\uff0c\u8ba2\u5355\u53d6\u6d88");
		} else {
			contentTV.setText("\u53f8\u673a\u5df2\u53d6\u6d88\u8ba2\u5355\uff0c\u8981\u6c42\u53cc\u65b9\u5171\u540c\u62c5\u8d23");
			agreeCancelContentTV.setText("\u540c\u610f:\u8d39\u7528\u9000\u8fd8\u7ed9\u5404\u81ea\u8d26\u6237\uff0c\u8ba2\u5355\u53d6\u6d88");
		}
		// Both buttons receive the dialog, order and type: disagree goes to
		// ChangeStatusTwoListener and agree to ChangeStatusOneListener.
		disAgressBT.setOnClickListener(new ChangeStatusTwoListener(this, dialog, order, type));
		agreeBT.setOnClickListener(new ChangeStatusOneListener(this, dialog, order, type));
		dialog.show();
	}
}
