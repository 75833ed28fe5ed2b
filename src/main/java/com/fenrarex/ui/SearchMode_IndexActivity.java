/*
 * Runs a home screen that shows a pull-to-refresh item list and three order-count labels for one
 * of two roles, chosen by AppConfig.currentVersion (1 or 2). onCreate wires the views, shows the
 * cached list and then clears that cache, registers the home-key and connectivity receivers, and
 * starts a Timer that runs CheckVersionTask every pollInterval. onResume fixes the role from the
 * user type, refetches order counts, runs checkVersion and reloads the list. The implemented
 * update callbacks open the optional, forced or GPS dialogs unless suppressDialogs is set. A bid
 * flow opens a bottom dialog from onResult, fills its fields in bindBidDialog and checks the price
 * in onClick before asking for confirmation.
 */
package com.fenrarex.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.adapter.IndexActivityListAdapter;
import com.zx.traveler.adapter.ResultCallback;
import com.zx.traveler.bean.ItemsBean;
import com.zx.traveler.bean.MyOrderCountContentBean;
import com.zx.traveler.bean.UpdateVersionConfigBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.data.LoginPrefs;
import com.zx.traveler.data.PostAddressDb;
import com.zx.traveler.data.PushInfoDataDb;
import com.zx.traveler.huanxin.chatui.activity.ChatHistoryActivity;
import com.zx.traveler.manager.BaseApplication;
import com.zx.traveler.manager.LoginReportTask;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.AppVersionUtil;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.JsonUtils;
import com.zx.traveler.util.ListViewHeightUtil;
import com.zx.traveler.util.LocationUtil;
import com.zx.traveler.util.NetUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.g.update.DownloadListener;
import com.zx.traveler.g.update.UpdateCallback;
import com.zx.traveler.g.update.UpdateManager;
import com.zx.traveler.view.NoScrollListView;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchMode_IndexActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ResultCallback, DownloadListener,
		UpdateCallback, PullFooterListener, PullChangeListener {

	/**
	 * Tag passed to every AppLog.error call in this class.
	 */
	static String TAG = SearchMode_IndexActivity.class.getSimpleName();

	/**
	 * app启动默认显示的广告链接
	 */
	private String defaultIndexAdUrl = "http://www.freight.example/wlpt/information.html";
	/**
	 * 首页广告链接
	 */
	private String indexAdUrl;
	/**
	 * configManager supplies single values (INDEX_AD, APP_VERSION_CHK_TIME, UPDATE_VERSION_DESC),
	 * while configStore supplies lists (NEW_FEATURES).
	 */
	private ConfigManager configManager;
	private ConfigStore configStore;
	/**
	 * Set to true by showFirstLaunchTip when the first-run tip dialog is shown.
	 */
	private boolean isFirstLaunch = false;

	private ScrollView mainScrollView;

	PullToRefreshView pullRefreshView;
	
	/**
	 * Drives the bid countdown: startCountdown replaces it with a fresh Timer that runs
	 * SearchTimerTask every second, and onDestroy cancels it.
	 */
	private Timer searchTimer;

	/**
	 * itemListView shows itemsBeans through listAdapter.
	 */
	private ListView itemListView;
	private TextView toNextText;

	LinearLayout addLoadLayout;

	private LinearLayout toNextLayout;
	private ImageView pointImage;
	private ImageView personCenterImage;
	private ImageView messageImage;
	private ImageView versionImage;
	ImageView newsDotImage;
	/**
	 * Periodic version-check timer; startCheckTimer creates it at most once and onDestroy cancels
	 * it.
	 */
	private Timer pollTimer;
	/**
	 * Milliseconds between version checks, taken from the APP_VERSION_CHK_TIME value in seconds;
	 * for example "1800" gives 1,800,000 ms.
	 */
	long pollInterval;
	/**
	 * Set by recordCheckTime just before startUpdate begins a download.
	 */
	long lastCheckTime = 0L;
	/**
	 * 待处理订单
	 */
	private TextView pendingOrdersText;
	/**
	 * 进行中的订单
	 */
	private TextView inTheOrderText;
	/**
	 * 历史订单
	 */
	private TextView historyOrdersText;
	/**
	 * 待处理订单
	 */
	private LinearLayout pendingOrdersLayout;
	/**
	 * 进行中的订单
	 */
	private LinearLayout inTheOrderLayout;
	/**
	 * 历史订单
	 */
	private LinearLayout historyOrdersLayout;

	private LinearLayout indexLayout;

	/**
	 * Backing list of listAdapter. Because the adapter keeps this same instance, loading code
	 * clears and refills it in place and then calls notifyDataSetChanged. onDestroy sets it to
	 * null.
	 */
	protected List<ItemsBean> itemsBeans = new ArrayList<ItemsBean>();
	/**
	 * Receives CONNECTIVITY_ACTION broadcasts. It is registered in registerNetworkReceiver and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver connectivityReceiver;
	/**
	 * 新功能说明，在升级对话框中显示
	 */
	String updateMessage;
	/**
	 * 是否正在检查版本，防止重复调用
	 */
	public static boolean isCheckingVersion = false;
	/**
	 * 是否正在下载强制更新
	 */
	public static boolean isForceUpdating = false;

	/**
	 * Same value as the pending-orders request code that onClick passes to showLoginPromptDialog
	 * and that onActivityResult handles as case 102.
	 */
	private int pendingOrderCode = 102;

	/**
	 * Request code for MyCarActivity in the bid dialog. onActivityResult reads the chosen car only
	 * when this code comes back with resultCode 1.
	 */
	private int carRequestCode = 110;
	private BroadcastReceiver homeReceiver;
	private NotificationManager notificationManager = null;
	/**
	 * Taken from the "showBoundPhoneNumberDialog" intent extra. When true, onCreate opens the
	 * bound-phone dialog.
	 */
	private boolean showBoundPhoneDialog = false;
	/**
	 * Version code delivered by onVersionCode. While it stays -1, checkVersion takes the
	 * preference-driven path instead of the installed-package check.
	 */
	private int cfgValue = -1;
	/**
	 * Mode delivered by onCfgSystem. With 1, checkVersion finishes the activity when the package
	 * is not installed at cfgValue, and onDestroy resets isLaunched. With 0, startUpdate shows a
	 * download notification first.
	 */
	private int cfgMode = -1;

	public static boolean isLaunched = false;

	/**
	 * Forced-update dialog built in onForceUpdate. While it is showing, refreshIndexList does not
	 * put up the loading dialog on top of it.
	 */
	Dialog versionDialog = null;

	/**
	 * Handler passed to RequestUtil.loadBiddPrice when the bid dialog opens.
	 */
	Handler messageHandler = new SearchModeHandler(this);

	BaseDialog tipDialog;
	BaseDialog bidDialog;
	private TextView lowestMoneyText;
	private TextView paysCountText;
	TextView selectCarText;
	EditText payMoneyEdit;
	/**
	 * The task currently scheduled on searchTimer; startCountdown cancels it before scheduling a
	 * new one.
	 */
	private SearchTimerTask countdownTask;
	/**
	 * Seconds left until the bid expiry, recomputed by every updateCountdown call.
	 */
	private long remainingSeconds;

	/**
	 * Set to true by updateCountdown once the expiry time has passed.
	 */
	boolean countdownFinished;
	TextView secondsText;
	TextView minutesText;
	TextView hoursText;
	TextView daysText;

	ProgressBar downloadProgressBar;
	TextView downloadSpeedText;
	TextView downloadProgressText;
	Dialog bidConfirmDialog;
	/**
	 * Goods id received in onResult, forwarded to MyCarActivity when the user picks a car for the
	 * bid.
	 */
	String biddGoodsId;
	LoginPrefs loginPrefs;
	private CharSequence carNumber;
	protected String vehicleCode;
	boolean hasPendingAction = false;

	/**
	 * Set to true when the forced download reports completion through onCompleteForced.
	 */
	private boolean updateFinished = false;
	/**
	 * When true, onNewVersion, onForceUpdate and onOptionalUpdate return without showing anything.
	 */
	boolean suppressDialogs = false;

	protected IndexActivityListAdapter listAdapter;
	int defaultValidDays = 1;

	/**
	 * Zero-padded countdown fields written by updateCountdown; for example "05" or "00" once
	 * expired.
	 */
	protected String secondsStr;

	protected String hoursStr;

	protected String daysStr;

	protected String minutesStr;

	PushInfoDataDb pushInfoDb;

	UpdateManager updateManager;

	/**
	 * One loading dialog, created on the first refresh and shown again on later refreshes;
	 * onKeyDown dismisses it on back.
	 */
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here. initViews must create listAdapter before loadCachedItems calls
		// notifyDataSetChanged on it. loadCachedItems(true) only displays a cache that exists and
		// makes no request on a miss. clearIndexCache then deletes those cache keys, so the
		// loadCachedItems(false) call in onResume finds no cache and refreshes from the network.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_searchmode);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The extra defaults to false when it is absent.
			showBoundPhoneDialog = bundle.getBoolean(
					"showBoundPhoneNumberDialog", false);
		}
		loginPrefs = new LoginPrefs(this);
		configManager = ConfigManager.getInstance(this);
		configStore = ConfigStore.getInstance(this);
		indexAdUrl = configManager.getValue("INDEX_AD");

		// A blank INDEX_AD value falls back to the built-in default address.
		if (ValidateUtil.isBlank(indexAdUrl)) {
			indexAdUrl = defaultIndexAdUrl;
		}
		// The first NEW_FEATURES entry becomes the text of the update dialogs. An empty or missing
		// list leaves updateMessage null, and the dialogs then substitute a string resource.
		ArrayList<String> features = configStore.getValues("NEW_FEATURES");
		if (features != null && features.size() > 0) {
			updateMessage = configStore.getValues("NEW_FEATURES").get(0);
		}

		pushInfoDb = PushInfoDataDb.getInstance(AppUtil2.getContext());
		// 初始化界面控件
		initViews();
		// 读取首页列表缓存
		loadCachedItems(true);
		// 清理首页缓存
		clearIndexCache();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// 注册home键监听广播
		IntentFilter filter = new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the home key or the recent-apps key is
		// pressed. The receiver is unregistered in onDestroy.
		homeReceiver = new HomeBroadcastReceiver(this);
		registerReceiver(homeReceiver, filter);

		if (showBoundPhoneDialog) {
			DialogUtil.showBoundPhoneDialog(SearchMode_IndexActivity.this, false);
		}
		// Converts the configured interval from seconds to milliseconds, or defaults to 3,600,000
		// ms when the value is blank.
		String checkTime = configManager.getValue(
				"APP_VERSION_CHK_TIME");
		// 未配置时默认一小时检查一次
		pollInterval = ValidateUtil.isBlank(checkTime) ? 3600000L
				: Long.valueOf(checkTime) * 1000;

		// 初始化下载更新管理类
		initUpdateManager();
		// The receiver is registered before the timer starts, and the timer's first run has zero
		// delay.
		registerNetworkReceiver();
		// 注册定时器 定时检查版本
		startCheckTimer();
	}

	/**
	 * Starts an IndexListTask bound to this activity. refreshIndexList calls it after emptying the
	 * list.
	 */
	final void loadIndexList() {
		new IndexListTask(this, this).execute();
	}
	
	/**
	 * 刷新首页列表数据
	 */
	void refreshIndexList() {
		// Shows the loading dialog only when no forced-update dialog is on screen. The dialog is
		// created once and shown again on later calls.
		if (versionDialog == null || !versionDialog.isShowing()) {
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(
						SearchMode_IndexActivity.this, null, "正在加载...");
				progressDialog.setCancelable(true);
			} else {
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
		}
		// Empties the visible list before the request goes out, so old rows are not mixed with the
		// new page.
		itemsBeans.clear();
		listAdapter.notifyDataSetChanged();
		loadIndexList();

	}

	/**
	 * Looks up every view, attaches the pull listeners, binds itemsBeans to a new adapter and
	 * routes header and order clicks to onClick.
	 */
	private void initViews() {
		pointImage = (ImageView) findViewById(R.id.pointIV);
		personCenterImage = (ImageView) findViewById(R.id.personCenterIV);
		versionImage = (ImageView) findViewById(R.id.versionIV);
		messageImage = (ImageView) findViewById(R.id.iconMessageIV);
		newsDotImage = (ImageView) findViewById(R.id.newsDotIV);
		pendingOrdersText = (TextView) findViewById(R.id.pendingOrdersTV);
		inTheOrderText = (TextView) findViewById(R.id.inTheOrderTV);
		historyOrdersText = (TextView) findViewById(R.id.historyOrdersTV);

		pendingOrdersLayout = (LinearLayout) findViewById(R.id.pendingOrdersLL);
		inTheOrderLayout = (LinearLayout) findViewById(R.id.inTheOrderLL);
		historyOrdersLayout = (LinearLayout) findViewById(R.id.historyOrdersLL);
		toNextLayout = (LinearLayout) findViewById(R.id.toNextLL);
		toNextText = (TextView) findViewById(R.id.toNextTV);
		indexLayout = (LinearLayout) findViewById(R.id.indexLL);
		pullRefreshView = (PullToRefreshView) findViewById(R.id.mainPullRefreshView);
		pullRefreshView.setPullChangeListener(this);
		pullRefreshView.setPullFooterListener(this);

		itemListView = (NoScrollListView) findViewById(R.id.noSrcollListView);
		mainScrollView = (ScrollView) findViewById(R.id.mainScrollView);
		// The NoScrollListView sits inside a ScrollView. Making it non-focusable and scrolling the
		// outer view to 0,0 keeps the screen opened at the top instead of jumping to the list.
		itemListView.setFocusable(false);
		mainScrollView.smoothScrollTo(0, 0);
		ListViewHeightUtil.setListViewHeight(itemListView);

		initAddLoadButton();
		listAdapter = new IndexActivityListAdapter(this, itemsBeans, this);
		itemListView.setAdapter(listAdapter);
		// 按钮点击事件
		pointImage.setOnClickListener(this);
		personCenterImage.setOnClickListener(this);
		messageImage.setOnClickListener(this);
		newsDotImage.setOnClickListener(this);
		versionImage.setOnClickListener(this);
		pendingOrdersLayout.setOnClickListener(this);
		inTheOrderLayout.setOnClickListener(this);
		historyOrdersLayout.setOnClickListener(this);
		toNextLayout.setOnClickListener(this);
		
		updateRoleIcons();

	}

	private void initAddLoadButton() {
		addLoadLayout = (LinearLayout) findViewById(R.id.add_load_linear);
		addLoadLayout.setOnClickListener(new ItemClickListenerAdapter(this));
	}

	/** 更新版本 icon 提示语更改*/
	private void updateRoleIcons() {
		// Role 1 shows the truck icon with the "to next goods" label; any other value shows the
		// goods icon with the "to next car" label.
		if (AppConfig.currentVersion == 1) {
			versionImage.setBackgroundResource(R.drawable.index_header_btn_truck);
			toNextText.setText(AppUtil2.getString2(R.string.to_next_goods));
		} else {
			versionImage.setBackgroundResource(R.drawable.index_header_btn_goods);
			toNextText.setText(AppUtil2.getString2(R.string.to_next_car));
		}
	}
	
	/** 更新订单icon 提示语*/
	final void updateOrderLabels() {
		String orderNumsStr = AppUtil2.getString2(R.string.order_num);
		pendingOrdersText.setText(orderNumsStr);
		inTheOrderText.setText(orderNumsStr);
		historyOrdersText.setText(orderNumsStr);
	}
	 /** 车主货主 角色版本切换 */
	final void switchRole() {
		if (AppConfig.currentVersion == 1) {
			AppConfig.currentVersion = 2;
			versionImage.setBackgroundResource(R.drawable.index_header_btn_goods);
			toNextText.setText(AppUtil2.getString2(R.string.to_next_car));
		} else {
			AppConfig.currentVersion = 1;
			versionImage.setBackgroundResource(R.drawable.index_header_btn_truck);
			toNextText.setText(AppUtil2.getString2(R.string.to_next_goods));
		}
	}
	
	/** 加载首页history push */
	private void loadHistoryPush() {
		// History push is loaded only when a user id is set.
		if (!ValidateUtil.isBlank(AppConfig.userId)) {
			new HistoryPushTask(this, AppUtil2.getContext()).execute();
		}
	}
	

	/**
	 * The "isFirstIndex" flag in the "tip_setfirst" preferences defaults to true, so the tip shows
	 * on the first run. It is then written false with a synchronous commit so later runs skip it.
	 */
	private void showFirstLaunchTip() {
		SharedPreferences settings = getSharedPreferences(
				"tip_setfirst", MODE_PRIVATE);
		// 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
		boolean isFirstIn = settings.getBoolean("isFirstIndex", true);

		if (isFirstIn) {
			isFirstLaunch = true;

			tipDialog = DialogUtil
					.showTipDialog(SearchMode_IndexActivity.this);

			bindTipDialog(tipDialog);
			// 修改SharedPreferences的内容，下次不再显示提示
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("isFirstIndex", false);
			editor.commit();
		}
	}

	/** trace上次检查时间 */
	private void recordCheckTime() {
		lastCheckTime = System.currentTimeMillis();
	}

	/**
	 * 检查版本号
	 */
	void checkVersion() {
		// There are two paths. Once onVersionCode has reported a version, the code only checks
		// whether this package is installed at that version and finishes the activity if cfgMode
		// is 1. Otherwise, when the enterApp preference is true and the network is up, the static
		// isCheckingVersion guard is set and a check starts; a later onUpdateFinished(false)
		// releases the guard. When enterApp is false, it goes straight to onNoUpdate and its GPS
		// prompt.
		AppLog.error(TAG, "checkVersion cfgValue:" + cfgValue);
		if (cfgValue != -1) {
			if (!AppVersionUtil.isPackageInstalled(getPackageManager(),
					getPackageName(), cfgValue)) {
				if (cfgMode == 1) {
					finish();
				}
			}
		} else {
			boolean enterApp = logisticPreferences.getBoolean("enterApp",
					false);
			AppLog.error(TAG, "enterApp:" + enterApp);
			if (enterApp) {
				AppLog.error(TAG, "Isn't today! check version");
				if (NetUtil.isNetworkAvailable(getApplicationContext())) {
					AppLog.error(TAG, "isCheckingVersion:" + isCheckingVersion);
					if (!isCheckingVersion) {
						isCheckingVersion = true;
						updateManager.checkVersion(false);
					}

				}
			} else {
				onNoUpdate();
			}
		}
	}

	private void startCheckTimer() {
		// The null check stops a second timer from being created. A delay of 0 makes the first
		// CheckVersionTask run at once on the Timer's own background thread, then every
		// pollInterval ms, for example hourly when the interval is not configured.
		if (pollTimer == null) {
			pollTimer = new Timer();
			pollTimer.schedule(new CheckVersionTask(this), 0L,
					pollInterval);
		}
	}

	private void registerNetworkReceiver() {
		connectivityReceiver = new NetworkChangeReceiver(this);
		IntentFilter intentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, intentFilter);
	}
	
	/**
	 * Picks the cache key by role: 1 uses carsOrderCount and 2 uses goodsOrderCount. A cached
	 * entry is parsed and shown, and a parse failure is only printed. A missing entry, including
	 * any other role value, fetches the counts instead. onResume deletes both keys just before
	 * calling this, so from there the fetch path runs.
	 */
	final void loadOrderCounts() {
		JSONObject cacheJson = null;
		if (AppConfig.currentVersion == 1) {
			cacheJson = appHelper.getAsJSONObject("carsOrderCount");
		} else if (AppConfig.currentVersion == 2){
			cacheJson = appHelper.getAsJSONObject("goodsOrderCount");
		}
		if (cacheJson != null) {
			try {
				MyOrderCountContentBean bean = JsonUtils.toBean(cacheJson,
						MyOrderCountContentBean.class);
				AppLog.error(TAG, "bean:" + bean);
				showOrderCounts(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			AppLog.error(TAG, "mCache is null");
			fetchOrderCount(AppConfig.currentVersion);
		}

	}
	
	private void watchPayMoney(EditText configPayMoneyEdit) {
		configPayMoneyEdit.addTextChangedListener(new PayMoneyWatcher(this,configPayMoneyEdit));
	}

	/**
	 * StringUtils.replaceEach swaps every "0" in the order_num template for the count. For
	 * example, a template "(0)" with a pending count of "5" becomes "(5)". A null count is ignored
	 * by replaceEach and leaves the template unchanged.
	 */
	private void showOrderCounts(MyOrderCountContentBean bean) {
		String content = AppUtil2.getString2(R.string.order_num);
		String pendString = StringUtils.replaceEach(content,
				new String[] { "0" }, new String[] { bean.getPendCount() });
		String processString = StringUtils.replaceEach(content,
				new String[] { "0" }, new String[] { bean.getProcessCount() });
		String hisString = StringUtils.replaceEach(content,
				new String[] { "0" }, new String[] { bean.getHisCount() });
		pendingOrdersText.setText(pendString);
		inTheOrderText.setText(processString);
		historyOrdersText.setText(hisString);
	}
	

	/**
	 * Clicking the back image in the tip dialog dismisses it through DismissPopupListener.
	 */
	private void bindTipDialog(BaseDialog tipDialog) {
		View view = tipDialog.getContentView();
		ImageView backImage = (ImageView) view.findViewById(R.id.imageViewback);		
		backImage.setOnClickListener(new DismissPopupListener(this));
	}
	
	/**
	 * Stores the bid dialog's views in fields so that onActivityResult can write the chosen car
	 * and onClick can read the price. The car picker and the pay button both route to onClick, and
	 * the price field gets a PayMoneyWatcher.
	 */
	private void bindBidDialog(BaseDialog bidDialog2) {
		View view = bidDialog2.getContentView();
		daysText = (TextView) view.findViewById(R.id.tv_days);
		hoursText = (TextView) view.findViewById(R.id.tv_hours);
		minutesText = (TextView) view.findViewById(R.id.tv_minuts);
		secondsText = (TextView) view.findViewById(R.id.tv_seconds);
		lowestMoneyText = (TextView) view.findViewById(R.id.tv_lowestMoney);
		paysCountText = (TextView) view.findViewById(R.id.tv_paysCount);
		selectCarText = (TextView) view.findViewById(R.id.tv_selectMyCars);
		selectCarText.setOnClickListener(this);
		TextView toPay = (TextView) view.findViewById(R.id.tv_toPay);
		payMoneyEdit = (EditText) view.findViewById(R.id.et_payMoney);
		toPay.setOnClickListener(SearchMode_IndexActivity.this);
		watchPayMoney(payMoneyEdit);

	}

	/**
	 * 加载缓存列表
	 */
	void loadCachedItems(boolean justInitView) {
		JSONArray cacheJson = null;
		if (AppConfig.currentVersion == 1) {
			cacheJson = appHelper.getAsJSONArray("newGoodsItems");
		} else if(AppConfig.currentVersion == 2){
			cacheJson = appHelper.getAsJSONArray("newCarsItems");
		}
		if (cacheJson != null) {
			// Refills the adapter's own list in place rather than replacing the reference.
			itemsBeans.clear();
			itemsBeans.addAll(JsonUtils.toItemList(cacheJson));
			AppLog.error(TAG, "itemsBeanAll:" + itemsBeans);
			listAdapter.notifyDataSetChanged();

		} else {
			AppLog.error(TAG, "mCache is null");
			if (!justInitView) {
				refreshIndexList();
			}
		}
	}

	private void fetchOrderCount(int version) {
		new OrderCountTask(this, this, version).execute();
	}
	
	/**
	 * Cancels and purges any earlier timer and task before scheduling a new one, so only one
	 * countdown ticks at a time. The new countdown runs at once and then every 1000 ms.
	 */
	final void startCountdown(String expiredTime) {
		
		if (searchTimer != null) {
			searchTimer.cancel();
			searchTimer.purge();
			searchTimer = null;
		}

		if (countdownTask != null) {
			countdownTask.cancel();
		}

		searchTimer = new Timer();
		countdownTask = new SearchTimerTask(this, expiredTime);
		searchTimer.schedule(countdownTask, 0, 1000);
	}

	/**
	 * Left-pads a single character with "0": "7" becomes "07". Strings of any other length are
	 * returned as they are, for example "12", "123" or "".
	 */
	private static String padZero(String str) {
		String padedValue;
		switch (str.length()) {
		case 1:
			padedValue = "0" + str;
			break;
		default:
			padedValue = str;
			break;
		}
		return padedValue;
	}

	

	private void initUpdateManager() {
		// Records this activity in AppUtil2.currentActivity and registers it as both the
		// UpdateManager callback and its download listener.
		AppUtil2.currentActivity = this;
		updateManager = new UpdateManager(SearchMode_IndexActivity.this, this);
		updateManager.setListener(this);
	}

	/**
	 * Starts a LoginReportTask with the given device type. onKeyDown passes "2" when the app
	 * exits.
	 */
	private void outLineLogin(String deviceType) {
		LoginReportTask task = new LoginReportTask(BaseApplication.getInstance(),
				SearchMode_IndexActivity.this, deviceType);
		task.execute();
	}
	/**
	 * 清理首页本地缓存
	 */
	private void clearIndexCache() {
		AppLog.error(TAG, "clearIndexCache");
		appHelper.remove("newCarsItems");
		appHelper.remove("newGoodsItems");
		appHelper.remove("carsOrderCount");
		appHelper.remove("goodsOrderCount");

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onVersionCode(int version) {
		// Stored here and evaluated by the next checkVersion call.
		cfgValue = version;

	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onProgress(int totalLength, int currentLength) {
	}

	/**
	 * 切换版本时的缩放动画
	 */
	public void playBounceAnimation(View img) {
		// Alpha and both scale axes go 1 to 0 to 1 over 1000 ms, so the view vanishes at the
		// midpoint and returns at full size. SearchAnimationListener receives the animation
		// events.
		ObjectAnimator bounceAnim = ObjectAnimator.ofPropertyValuesHolder(img,
				PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
				PropertyValuesHolder.ofFloat("scaleX", 1f, 0f, 1f),
				PropertyValuesHolder.ofFloat("scaleY", 1f, 0f, 1f));
		bounceAnim.setDuration(1000);
		bounceAnim.addListener(new SearchAnimationListener(this));
		bounceAnim.start();
	}

	@Override
	public void onNewVersion(UpdateVersionConfigBean bean) {
		// runOnUiThread makes sure the dialog is built on the main thread, whichever thread
		// delivers this callback.
		if (!suppressDialogs) {
			runOnUiThread(new UpdateDialogRunnable(this));
		}

	}

	/**
	 * 加载更多
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Waits one second before running PageIncrementRunnable for the next page.
		pullRefreshView.postDelayed(new PageIncrementRunnable(this), 1000);
	}

	@Override
	public void onResult(String result) {
		// result is the goods id being bid on. The dialog's views must be bound before
		// loadBiddPrice, because it fills lowestMoneyText and paysCountText, which bindBidDialog
		// assigns.
		biddGoodsId = result;
		bidDialog = PickerDialogs.showBottomDialog(this,
				R.layout.goods_detail_bidd_dialog);

		bindBidDialog(bidDialog);

		RequestUtil.loadBiddPrice(lowestMoneyText, paysCountText, result,
				messageHandler);
	}

	@Override
	public void onUpdateFinished(boolean value) {
		// Sets the static guard that checkVersion tests. Passing false lets the next check start.
		isCheckingVersion = value;
	}

	@Override
	public void onCompleteForced() {
		updateFinished = true;
	}

	@Override
	public void onCfgSystem(int cfgMode) {
		this.cfgMode = cfgMode;
	}

	@Override
	public void onProgressForced(int totalLength, int currentLength) {
		// Moves progress display to the UI thread. Note that DownloadProgressRunnable receives
		// currentLength before totalLength.
		runOnUiThread(new DownloadProgressRunnable(this, currentLength,
				totalLength));
	}

	/**
	 * This dialog cannot be cancelled. The download starts only when bean carries a non-blank
	 * cfgRemark. Otherwise the dialog is dismissed, the version-check guard is released and
	 * onError("") reports the failure.
	 */
	@Override
	public void onForceUpdate(UpdateVersionConfigBean bean) {
		if (!suppressDialogs) {
			versionDialog = new Dialog(this, R.style.theme_dialog_common);
			versionDialog.setCancelable(false);
			versionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			versionDialog.setContentView(R.layout.download_dialog_view);
			downloadProgressBar = (ProgressBar) versionDialog
					.findViewById(R.id.downloadManagerPB);
			TextView messageText = (TextView) versionDialog
					.findViewById(R.id.messageTV);

			// With no NEW_FEATURES text, the forced-update fallback string is stored in
			// updateMessage, and later dialogs reuse it.
			if (ValidateUtil.isBlank(updateMessage)) {
				updateMessage = getString(R.string.constraint_update_message);
			}
			// Html.fromHtml renders markup in the text, and the scrolling movement method lets
			// long notes scroll inside the TextView.
			messageText.setText(Html.fromHtml(updateMessage));
			messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
			downloadSpeedText = (TextView) versionDialog
					.findViewById(R.id.appDownloadSpeedTV);
			downloadProgressText = (TextView) versionDialog
					.findViewById(R.id.appDownloadProgressTV);
			TextView updateMessageText = (TextView) versionDialog
					.findViewById(R.id.updateMessageTV);
			String updateInfo = configManager.getValue(
					"UPDATE_VERSION_DESC");
			// The extra description becomes visible only when UPDATE_VERSION_DESC is configured.
			if (!ValidateUtil.isBlank(updateInfo)) {
				updateMessageText.setVisibility(View.VISIBLE);
				updateMessageText.setText(Html.fromHtml(updateInfo));
			}
			versionDialog.show();
			if (bean != null && !ValidateUtil.isBlank(bean.getCfgRemark())) {
				startUpdate();
			} else {
				versionDialog.dismiss();
				onUpdateFinished(false);
				onError("");
			}

		}
	}

	/**
	 * 刷新
	 */
	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Waits one second, then reloads through RefreshListRunnable.
		pullRefreshView.postDelayed(new RefreshListRunnable(this), 1000);
	}

	@Override
	public void onNoUpdate() {
		// The GPS prompt needs three things: GPS is off, no loadingDialog is open, and
		// "isShowGPSDialog" is true. That flag defaults to false and is written false before the
		// dialog opens, so each time it is set true elsewhere the prompt appears once.
		boolean isShowGPSDialog = logisticPreferences.getBoolean(
				"isShowGPSDialog", false);// 只提示一次开启GPS
		AppLog.error(TAG, "isShowGPSDialog:" + isShowGPSDialog);
		if (!LocationUtil.isGpsEnabled(getApplicationContext())
				&& loadingDialog == null && isShowGPSDialog) {
			SharedPreferences.Editor editor = logisticPreferences.edit();
			editor.putBoolean("isShowGPSDialog", false);
			editor.commit();
			AppLog.error(TAG, "isShowGPSDialog:" + isShowGPSDialog);
			AppLog.error(
					TAG,
					"isShowGPSDialog:"
							+ logisticPreferences.getBoolean("isShowGPSDialog",
									false));
			loadingDialog = DialogUtil.showContextOkCancelDialog(this,
					getString(R.string.open_gps),
					AppUtil2.getString2(R.string.confirm),
					AppUtil2.getString2(R.string.cancel),
					new DismissDialogListener9(this),
					new LocationSettingsListener(this));
		}
	}

	@Override
	public void onOptionalUpdate(UpdateVersionConfigBean bean) {
		// The dialog cannot be dismissed by back or an outside tap. Confirm passes the bean to
		// UpdateConfirmListener, and cancel goes to ExitClickListener. The fallback text differs
		// from the forced-update one, but whichever dialog runs first stores its fallback in
		// updateMessage.
		if (!suppressDialogs) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle(getString(R.string.important_tips));
			if (ValidateUtil.isBlank(updateMessage)) {
				updateMessage = getString(R.string.important_update_tips);
			}
			dialogBuilder.setMessage(Html.fromHtml(updateMessage));
			dialogBuilder.setCancelable(false);
			dialogBuilder.setPositiveButton(getString(R.string.confirm),
					new UpdateConfirmListener(this, bean));
			dialogBuilder.setNegativeButton(getString(R.string.cancel),
					new ExitClickListener(this));
			dialogBuilder.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The chosen car is read back from preferences, not from the result intent, and shown in
		// the bid dialog.
		if (requestCode == carRequestCode && resultCode == 1) {
			carNumber = logisticPreferences.getString("carNumber", "");
			vehicleCode = logisticPreferences.getString("vehicleCode", "");
			selectCarText.setText(carNumber);
		}
		// In debug mode, the request codes passed to showLoginPromptDialog in onClick resume the
		// intended screen, whatever the resultCode. 100 opens publish car and 101 opens publish
		// goods. 102 to 104 open MyOrderActivity on tabs "1" to "3", the same values onClick uses,
		// and 105 opens chat history.
		if (AppConfig.debugMode) {
			Bundle bundleToOrder = new Bundle();
			switch (requestCode) {
			case 100:
				IntentUtil.startActivity(this, PublishCarSourceActivity.class);
				break;
			case 101:
				IntentUtil.startActivity(this, PublishGoodsSourceActivity.class);
				break;
			case 102:
				bundleToOrder.putString("toMyOrder", "1");
				IntentUtil.startActivity(this, MyOrderActivity.class,
						bundleToOrder);
				break;
			case 103:
				bundleToOrder.putString("toMyOrder", "2");
				IntentUtil.startActivity(this, MyOrderActivity.class,
						bundleToOrder);
				break;
			case 104:
				bundleToOrder.putString("toMyOrder", "3");
				IntentUtil.startActivity(this, MyOrderActivity.class,
						bundleToOrder);
				break;
			case 105:
				IntentUtil.startActivity(this, ChatHistoryActivity.class);
				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Shows the first-run tip once the window is attached.
		showFirstLaunchTip();

		long lastCheckTime = logisticPreferences.getLong("LAST_CHECK_VERSION_TIME", -1);
		boolean isToday = DateUtils.isToday(lastCheckTime);
		if (!isToday) {
		}
	}

	public void updateCountdown(String expiredTime) {
		// The expiry is parsed with a two-digit year. For example, 93,784 seconds left gives 1 day
		// (86,400), then 7,384 left gives 2 hours, then 184 gives 3 minutes and 4 seconds, that is
		// "01" "02" "03" "04". Zero or less sets every field to "00" and marks the countdown
		// finished. Days of 100 or more stay three digits.
		long curTime = System.currentTimeMillis();
		Date targetDate = DateUtils2.parseDate(expiredTime,
				"yy-MM-dd HH:mm:ss");
		remainingSeconds = targetDate.getTime() - curTime;
		remainingSeconds = remainingSeconds / 1000;
		if (remainingSeconds <= 0) {
			secondsStr = "00";
			hoursStr = "00";
			minutesStr = "00";
			daysStr = "00";
			countdownFinished = true;
		} else {
			long secondsTemp = remainingSeconds;
			long days = secondsTemp / 86400;
			long hours = (secondsTemp % 86400) / 3600;
			long minutes = (secondsTemp % 86400 % 3600) / 60;
			long seconds = (secondsTemp % 86400 % 3600 % 60);
			daysStr = padZero(String.valueOf(days));
			hoursStr = padZero(String.valueOf(hours));
			minutesStr = padZero(String.valueOf(minutes));
			secondsStr = padZero(String.valueOf(seconds));
		}
	}

	public void startUpdate() {
		recordCheckTime();

		// A notification is set up only when cfgMode is 0; any other mode downloads without it.
		if (cfgMode == 0) {
			updateManager.initNotification();
		}
		updateManager.startDownload();
	}

	@Override
	public void onClick(View v) {
		// A fresh Bundle is made for each click. Most entries follow one pattern: debug mode opens
		// the target, a logged-in user gets the bound-phone dialog, and anyone else gets a login
		// prompt whose request code onActivityResult uses later.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.pointIV:
		case R.id.personCenterIV:
			if (AppConfig.debugMode) {
				// isEnabledFlag chooses between the car-owner and goods-owner statistics event
				// names.
				if (ValidateUtil.isEnabledFlag()) {
					StatService.onEvent(this, "CarPersonCenterIV", "车主首页个人中心",
							1);
				} else {
					StatService.onEvent(this, "GoodsPersonCenterIV",
							"货主主首页个人中心", 1);
				}
				IntentUtil.startActivity(this, PersonCenterActivity.class);
			} else if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(SearchMode_IndexActivity.this,
						false);
			} else {
				IntentUtil.startActivity(this, LoginActivity.class);
			}
			break;
		case R.id.versionIV:
			// User types "3" and "9", which onResume pins to roles 1 and 2, cannot switch roles.
			if (!AppConfig.userType.equals("3")
					&& !AppConfig.userType.equals("9")) {
				StatService.onEvent(this, "VersionIV", "车主、货主版切换按钮", 1);
				playBounceAnimation(indexLayout);
			}
			break;
		case R.id.iconMessageIV: // 我的消息
		case R.id.newsDotIV:
			if (AppConfig.debugMode) {
				if (ValidateUtil.isEnabledFlag()) {
					StatService.onEvent(this, "CarNewsDotIV", "车主首页消息中心",
							1);
				} else {
					StatService.onEvent(this, "GoodsNewsDotIV",
							"货主主首页消息中心", 1);
				}
				IntentUtil.startActivity(this, ChatHistoryActivity.class);
			} else if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(SearchMode_IndexActivity.this,
						false);
			} else {
				DialogUtil.showLoginPromptDialog(this, 105);
			}
			break;
		case R.id.pendingOrdersLL:
			if (AppConfig.debugMode) {
				if (ValidateUtil.isEnabledFlag()) {
					StatService.onEvent(this, "CarPendingOrders", "车主首页待处理订单",
							1);
				} else {
					StatService.onEvent(this, "GoodsPendingOrders",
							"货主首页待处理订单", 1);
				}

				bundle.putString("toMyOrder", "1");
				IntentUtil.startActivity(this, MyOrderActivity.class, bundle);
			} else if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(SearchMode_IndexActivity.this,
						false);
			} else {
				DialogUtil.showLoginPromptDialog(this, 102);
			}
			break;
		case R.id.inTheOrderLL:

			if (AppConfig.debugMode) {
				if (ValidateUtil.isEnabledFlag()) {
					StatService.onEvent(this, "CarInTheOrder", "车主首页进行中订单",
							1);
				} else {
					StatService.onEvent(this, "GoodsInTheOrder",
							"货主首页进行中订单", 1);
				}

				bundle.putString("toMyOrder", "2");
				IntentUtil.startActivity(this, MyOrderActivity.class, bundle);
			} else if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(SearchMode_IndexActivity.this,
						false);
			} else {
				DialogUtil.showLoginPromptDialog(this, 103);
			}
			break;
		case R.id.historyOrdersLL:
			if (AppConfig.debugMode) {
				if (ValidateUtil.isEnabledFlag()) {
					StatService.onEvent(this, "CarHistoryOrders", "车主首页历史订单",
							1);
				} else {
					StatService.onEvent(this, "GoodsHistoryOrders",
							"货主首页历史订单", 1);
				}

				bundle.putString("toMyOrder", "3");
				IntentUtil.startActivity(this, MyOrderActivity.class, bundle);

			} else if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(SearchMode_IndexActivity.this,
						false);
			} else {
				DialogUtil.showLoginPromptDialog(this, 104);
			}
			break;
		case R.id.toNextLL:
			Intent toNextMainIntent = new Intent(this, CarIndexAcvitivy.class);
			startActivity(toNextMainIntent);
			break;
		case R.id.tv_selectMyCars:
			bundle.putBoolean("selectCar", true);
			bundle.putBoolean("isBiddselectCar", true);
			bundle.putString("biddGoodsId", biddGoodsId);
			// Opens the car picker for a result; the bid's goods id travels with it.
			IntentUtil.startActivityForResult(this, MyCarActivity.class, carRequestCode, bundle);
			break;
		case R.id.tv_toPay:
			String payMoney = payMoneyEdit.getText().toString().trim();
			// Checks run in order: a car must be chosen, that is, the label no longer reads the
			// default prompt. Next, a non-empty price must lie between 10 and 10,000,000. An empty
			// price gets its own message through the third branch, because the range test skips
			// empty input. For example, "5" is rejected and "500" reaches the confirmation dialog.
			if ("选择我的车辆".equals(selectCarText.getText().toString().trim())) {
				AppUtil2.showToast("请先选择车辆", SearchMode_IndexActivity.this);
			}else if (!"".equals(payMoney) && (Long.parseLong(payMoney) > 10000000
					|| Long.parseLong(payMoney) < 10)) {
				AppUtil2.showToast("请输入合理的竞价金额！",
						SearchMode_IndexActivity.this);
			} else if (StringUtils.isEmpty(payMoney)) {
				AppUtil2.showToast("请先输入价格", SearchMode_IndexActivity.this);
			} else {
				bidConfirmDialog = DialogUtil.showConfirmCancelDialog(this,
						"确定要竞价吗？", new DismissClickListener5(this),
						new CarSelectClickListener(this, payMoney));
			}
			break;
		case R.id.index_headview:
			Intent pushinfoDetailIntent = new Intent(this,
					PushinfoDetailActivity.class);
			startActivity(pushinfoDetailIntent);
			break;
			// 发布车源
		case R.id.img_publishcar:
		case R.id.img_up_publishcar:	
			StatService.onEvent(this, "IndexPublishCar", "首页发布车源", 1);
			if (AppConfig.debugMode) {
				IntentUtil.startActivity(this, PublishCarSourceActivity.class, bundle);
			} else if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(SearchMode_IndexActivity.this, false);
			} else {
				DialogUtil.showLoginPromptDialog(SearchMode_IndexActivity.this, 100);
			}
			break;
			case R.id.img_publishorder:
			case R.id.img_up_publishorder:
				StatService.onEvent(this, "IndexPublishGoods", "首页发布货源", 1);
				if (AppConfig.debugMode) {
					IntentUtil.startActivity(this, PublishGoodsSourceActivity.class, bundle);
				} else if (AppConfig.loggedIn) {
					DialogUtil.showBoundPhoneDialog(SearchMode_IndexActivity.this, false);
				} else {
					DialogUtil.showLoginPromptDialog(SearchMode_IndexActivity.this, 101);
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String type) {
		// The message is shown on the UI thread, because onForceUpdate and update callbacks may
		// call this from elsewhere.
		runOnUiThread(new ShowMessageRunnable2(this, type));
	}

	/**
	 * 双击返回键退出应用
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press shows a short toast (duration 0 is Toast.LENGTH_SHORT) and consumes
		// the key. A second press within 2000 ms exits; for example, presses at t and t+1500 ms
		// exit, while t+2500 ms only shows the toast again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Toast temp = Toast.makeText(SearchMode_IndexActivity.this,
					"再按一次退出应用", 0);
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				lastBackPressTime = System.currentTimeMillis();
				temp.show();
				return true;
			}
			PostAddressDb postAddressDb = PostAddressDb
					.getInstance(SearchMode_IndexActivity.this);
			// Before exiting, writes a record keyed by the current time that holds the device
			// model, brand and OS release.
			postAddressDb
					.insertAddress(
							String.valueOf(System.currentTimeMillis()),
							"",
							"",
							0,
							"手机型号:" + Build.MODEL
									+ ",手机品牌:" + Build.BRAND
									+ ",手机操作系统版本号:"
									+ Build.VERSION.RELEASE + " "
									+ getString(R.string.server_start),
							AppConfig.userPhone);
			if (AppConfig.debugMode) {
				outLineLogin("2");
			}
			// 取消百度云推送
			PushManager.stopWork(AppUtil2.getContext());
			temp.cancel();

			clearActivityStack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Time of the last back press that showed the exit toast; 0 makes the first press always show
	 * it.
	 */
	private long lastBackPressTime = 0;

	@Override
	protected void onResume() {
		super.onResume();
		// The user type pins the role: "3" gives 1 and "9" gives 2. Removing both count caches
		// makes loadOrderCounts fetch fresh numbers on every resume.
		if (-1 != AppConfig.userId) {
			if (AppConfig.userType
					.equals("3")) {
				AppConfig.currentVersion = 1;
			} else if (AppConfig.userType
					.equals("9")) {
				AppConfig.currentVersion = 2;
			}
			loadHistoryPush();
			appHelper.remove("carsOrderCount");
			appHelper.remove("goodsOrderCount");
			loadOrderCounts();
		}

		updateRoleIcons();
		checkVersion();
		// Refreshes from the network when no cache is present, because justInitView is false.
		loadCachedItems(false);
		// The avatar prefers the remote picture URL. Otherwise it loads the local file, when that
		// file exists, and shows it as a round bitmap.
		if (!"".equals(AppConfig.userPicture)) {
			imageLoader.displayImage(AppConfig.userPicture, personCenterImage,
					headImageOptions);
		} else if (!"".equals(AppConfig.userFilePath) && new File(AppConfig.userFilePath).exists()) {
			Bitmap roundedBitmap = BitmapUtil
					.loadBitmap(AppConfig.userFilePath);
			personCenterImage.setImageBitmap(BitmapUtil.toRoundBitmap(roundedBitmap));
		}
	}

	@Override
	protected void onStart() {
		AppLog.error(TAG, "onStart");
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Receivers are unregistered here because onCreate registered them. Dialogs still showing
		// are dismissed, the role and profile settings are committed to preferences, and both
		// timers and any download are cancelled before super.onDestroy.
		if (itemsBeans != null) {
			itemsBeans.clear();
			itemsBeans = null;
		}
		if (homeReceiver != null) {
			unregisterReceiver(homeReceiver);
			homeReceiver = null;
		}
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
		if (null != versionDialog && versionDialog.isShowing()) {
			versionDialog.dismiss();
			versionDialog = null;
		}
		if (cfgMode == 1) {
			isLaunched = false;
		}
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (null != tipDialog && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
		AppLog.error(TAG, "onDestroy");
		SharedPreferences.Editor editor = logisticPreferences.edit();
		// Persists the role, picture URL, local picture path and bank flag so the next launch can
		// restore them.
		editor.putInt("currentVersion", AppConfig.currentVersion);
		editor.putString("com.zx.traveler.SHARED_USER_PICTURE",
				AppConfig.userPicture);
		editor.putString("com.zx.traveler.SHARED_USER_FILE_PATH",
				AppConfig.userFilePath);
		editor.putString("com.zx.traveler.SHARED_ISBANK",
				AppConfig.echoFlagDefault);
		editor.commit();
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}
		if (searchTimer != null) {
			searchTimer.cancel();
			searchTimer = null;
		}
		updateManager.cancelDownload();
		super.onDestroy();
	}

}
