/*
 * Shows a list of goods open for bidding, with filters for source and destination address, goods
 * type and a publish-date range, and a bottom dialog for placing a bid with a countdown. onCreate
 * binds the views, reads any addresses passed in the launching Intent, shows the loading state and
 * starts a first unfiltered load. Every tap goes through onClick: a search or a filter confirm
 * clears bidItems, resets pageNo to 1, sets pageState to 1 and reloads with goodsTypeCode and
 * pubDateParam. Address data is held in three sets of fields: display names, picker ids, and codes
 * resolved from the names when a search runs. The bid countdown runs on a Timer that onDestroy
 * cancels.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.GoodsTypeResolver;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.QueryDataReader;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.CityPicker;
import com.zx.traveler.view.address.picker.GoodsTypePicker;
import com.zx.traveler.view.address.picker.SearchGoodsPubDatePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

/**
 * 竞价列表界面
 */
public class SearchBidAnswerActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullFooterListener, PullChangeListener {
	
	/** 竞价列表 */
	LinkedList<SearchAnswerGoodsContentItemBean> bidItems = new LinkedList<SearchAnswerGoodsContentItemBean>();
	/** ListView控件 */
	private ListView myListView;
	/** 页码 */
	int pageNo = 1;
	/** 是否有数据 */
	boolean hasMore = true;
	/** 目的地地址 */
	private TextView destAddressView;
	/** 始发地地址 */
	private TextView sourceAddressView;
	/** 目的地城市-地址-选择器对话框 */
	private BaseDialog destCityDialog;
	/** 始发地城市-地址-选择器对话框 */
	private BaseDialog sourceCityDialog;
	/** 目的地城市地址选择器 */
	private CityPicker destCityPicker;
	/** 始发地城市地址选择器 */
	private CityPicker sourceCityPicker;
	/** 页面出错布局 */
	private FrameLayout errorPage;
	/** 页面加载布局 */
	private FrameLayout loadingPage;
	/** 页面空数据布局 */
	private FrameLayout emptyPage;
	/** 始发地所属省份名称 */
	private String sourceProvinceStr;
	/** 始发地所属城市名称 */
	private String sourceCityStr;
	/** 始发地所属区名称 */
	private String sourceDistrictStr;
	/** 始发地所属县名称 */
	private String sourceCountryStr;
	/** 目的地所属省份名称 */
	private String destProvinceStr;
	/** 目的地所属城市名称 */
	private String destCityStr;
	/** 目的地所属区名称 */
	private String destDistrictStr;
	/** 目的地所属县名称 */
	private String destCountryStr;
	/** 始发地所属省份编号 */
	private int sourceProvinceId;
	/** 始发地所属城市编号 */
	private int sourceCityId;
	/** 始发地所属区编号 */
	private int sourceCountryId;
	/** 目的地所属省份编号 */
	private int destProvinceId;
	/** 目的地所属城市编号 */
	private int destCityId;
	/** 目的地所属区编号 */
	private int destCountryId;
	/** 目的地地址最原始的表示 */
	private String destAddress;
	/** 始发地地址最原始的表示 */
	private String sourceAddress;
	/** 目的地所属省份编号 */
	int destProvinceCode;
	/** 目的地所属城市编号 */
	int destCityCode;
	/** 目的地所属区编号 */
	int destCountryCode;
	/** 始发地所属省份编号 */
	int sourceProvinceCode;
	/** 始发地所属城市编号 */
	int sourceCityCode;
	/** 始发地所属区编号 */
	int sourceCountryCode;
	/** 分页刷新自定义控件 */
	PullToRefreshView refreshView;
	/** 列表适配器 */
	GoodsListAdapter2 listAdapter;
	/** 页面状态码：0、1 加载中，3 出错，4 无数据，5 显示列表 */
	int pageState = 0;
	/** 货物类型布局 */
	private LinearLayout goodsTypeLayout;
	/** 发布时间布局 */
	private LinearLayout pubDateLayout;
	/** 货物类型 */
	private TextView goodsTypeView;
	/** 发布时间 */
	private TextView pubDateView;
	/** 货物类型对话框 */
	private BaseDialog goodsTypeDialog;
	/** 货物类型选择器 */
	private GoodsTypePicker goodsTypePicker;
	/** 货物类型编号 */
	String goodsTypeCode = "";
	/** 货物类型描述 */
	private String goodsTypeName;
	/** 发布时间选择器 */
	private SearchGoodsPubDatePicker pubDatePicker;
	/** 发布时间编码 */
	private String pubDateCode;
	/** 发布时间对话框 */
	private BaseDialog pubDateDialog;
	/** 发布时间标签 */
	private String pubDateText;
	/** 发布时间标签数据编号MAP */
	private Map<String, String> pubDateMap;
	/** 地点地址对照表解析器 */
	AddressIdResolver addressResolver = new AddressIdResolver(this);
	/** 货物类型解析器 */
	GoodsTypeResolver goodsTypeResolver = new GoodsTypeResolver(this);
	/** 发布时间分类解析器 */
	QueryDataReader pubDateResolver = new QueryDataReader(this);
	/** 竞价对话框 */
	BaseDialog bidDialog;
	/** 有效小时数 */
	protected String hoursText;
	/** 有效天数 */
	protected String daysText;
	/** 有效分钟数 */
	protected String minutesText;
	/** 已标价数量 */
	private TextView paysCountView;
	/** 倒计时天、时、分、秒标签 */
	TextView daysView, hoursView, minutesView, secondsView;
	/** 标价金额输入框 */
	private EditText payMoneyInput;
	/** 最低价格标签 */
	private TextView lowestMoneyView;
	/** 选择车辆标签 */
	private TextView selectCarView;
	/** 车牌号码 */
	private String carNumber;
	/** 选择车辆请求码 */
	private int carRequestCode = 110;
	/** 计时器 */
	private Timer countdownTimer;
	/** 剩余秒数 */
	private long countdownSeconds;
	/** 倒计时结束标志 */
	boolean countdownExpired;
	/** 倒计时任务 */
	private ResultSendTask countdownTask;
	/** 车辆编码 */
	String vehicleCode;
	/** 确认对话框 */
	Dialog confirmDialog;
	/** 当前竞价货源ID标志 */
	protected String bidGoodsId;
	/** 发布时间查询参数 */
	String pubDateParam = "";
	/** 加载对话框 */
	protected ProgressDialog loadingDialog7;
	/** 有效秒数 */
	protected String secondsText;
	/** 城市级别MAP */
	private HashMap<String, List<CityInfo>> districtMap = new HashMap<String, List<CityInfo>>();
	/** 数据处理Handler */
	Handler searchHandler = new SearchAnswerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_bid_answer);
		setHeader(0, this, "竞价列表", 0, null);
		// Must run before restoreFromIntent and refreshPageState, because both use view fields
		// (the address labels and the page layouts) that stay null until onComplete looks them up.
		onComplete();
		restoreFromIntent();
		// State 1 shows only the loading layout and hides the list until the load task changes the
		// state.
		pageState = 1;
		refreshPageState();
		// Empty goods type and date strings mean no type or date filter on this first load.
		loadBidList(0, "", "");
	}

	/**
	 * 完成界面布局操作
	 */
	private void onComplete() {
		destAddressView = (TextView) findViewById(R.id.searchGoods_destAddressTV);
		sourceAddressView = (TextView) findViewById(R.id.searchGoods_sourceAddressTV);
		// Every listener registered here is the activity itself, so all these taps end up in the
		// single onClick switch, keyed by view id.
		destAddressView.setOnClickListener(this);
		sourceAddressView.setOnClickListener(this);
		findViewById(R.id.ll_img_search).setOnClickListener(this);
		findViewById(R.id.img_search).setOnClickListener(this);
		findViewById(R.id.iv_changeAddress).setOnClickListener(this);
		errorPage = (FrameLayout) findViewById(R.id.pageError);
		loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
		emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
		myListView = (ListView) findViewById(R.id.myXlistview);
		// Tapping the error layout runs the pageError case in onClick, which retries the first
		// page with the current filters.
		errorPage.setOnClickListener(this);
		goodsTypeLayout = (LinearLayout) findViewById(R.id.searchGoodsTypeLL);
		pubDateLayout = (LinearLayout) findViewById(R.id.ll_searchGoodsPubDate);
		goodsTypeView = (TextView) findViewById(R.id.tv_searchGoodsType);
		pubDateView = (TextView) findViewById(R.id.tv_searchGoodsPubDate);
		goodsTypeLayout.setOnClickListener(this);
		pubDateLayout.setOnClickListener(this);
		listAdapter = new GoodsListAdapter2(this);
		myListView.setAdapter(listAdapter);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// A header pull calls onPullChanged and a footer pull calls onFooterRefresh; both defer
		// their work by one second.
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
		// Row taps go to onItemClick, which reads bidItems by the same position, so the adapter
		// rows must stay in step with bidItems.
		myListView.setOnItemClickListener(this);
	}

	/**
	 * 加载货源竞价列表
	 * 
	 * @param loadState 加载状态
	 * @param goodsType 货源类型
	 * @param date 日期
	 */
	final void loadBidList(int loadState, String goodsType, String date) {
		// A new task is created on each call. Every caller in this class passes loadState 0,
		// together with the goods type and date filters.
		new GoodsListLoadTask(this, this, loadState, goodsType, date).startTask();
	}

	/**
	 * 生成竞价详情
	 * 
	 * @param item 竞价列表项
	 */
	void showBidDetail(SearchAnswerGoodsContentItemBean item) {
		// Only items whose isBidd flag is "1" open the bid dialog, and others are ignored. Calling
		// equals on the constant also copes with a null flag.
		if ("1".equals(item.getIsBidd())) {
			// Kept in a field because later taps (choosing a car, submitting the bid) belong to
			// this goods item after the dialog is already open.
			bidGoodsId = item.getGoodsId();
			bidDialog = PickerDialogs.showBottomDialog(this,
					R.layout.goods_detail_bidd_dialog);
			// Binding has to come before loadBiddPrice, which is handed lowestMoneyView and
			// paysCountView; these fields are only set by this binding and would otherwise be null
			// or point at an earlier dialog's views.
			bindBidDialogViews(bidDialog);
			RequestUtil.loadBiddPrice(lowestMoneyView, paysCountView,
					bidGoodsId, searchHandler);
		}
	}

	/**
	 * 绑定日期选择器控件
	 * 
	 * @param dialog 日期选择对话框
	 */
	private void bindPubDatePicker(BaseDialog dialog) {
		View view = dialog.getContentView();
		TextView cancel = (TextView) view
				.findViewById(R.id.searchGoodsPubDateCancel);
		TextView confirm = (TextView) view
				.findViewById(R.id.searchGoodsPubDateConfirm);
		// The picker field is replaced each time the dialog is shown, so the confirm case reads
		// the picker in the dialog that is currently open.
		pubDatePicker = (SearchGoodsPubDatePicker) view
				.findViewById(R.id.searchGoodsPubDatePicker);
		// Cancel and confirm go to the searchGoodsPubDateCancel and searchGoodsPubDateConfirm
		// cases in onClick.
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	/**
	 * 绑定联系方式对话框控件
	 * 
	 * @param dialog 对话框
	 * @param position 列表项位置
	 */
	void bindBidDialog(BaseDialog dialog, int position) {
		// position indexes bidItems directly; a position outside the list throws
		// IndexOutOfBoundsException.
		SearchAnswerGoodsContentItemBean bean = bidItems.get(position);
		// Appending "" turns a null phone into the text "null", so the log call always receives a
		// string.
		AppLog.error("SearchAnswerActivity", bean.getBlinkPhone() + "");
		View view = dialog.getContentView();
		TextView chatOnLine = (TextView) view
				.findViewById(R.id.tv_chat_online);
		TextView callNumber = (TextView) view.findViewById(R.id.tv_callPhone);
		TextView cancelBt = (TextView) view.findViewById(R.id.tv_Cancel);
		TextView lookDetail = (TextView) view.findViewById(R.id.tv_look_ditle);
		// Each listener is built fresh, holding this dialog and the bean read above, so the
		// buttons act on the item at position as it was when the dialog was bound.
		lookDetail.setOnClickListener(new SafetyTipClickListener2(this));
		cancelBt.setOnClickListener(new DismissClickListener4(this, dialog));
		chatOnLine.setOnClickListener(new PhoneCallClickListener(this, dialog,
				bean));
		callNumber.setOnClickListener(new ContactInfoClickListener(this, dialog,
				bean));
	}

	/**
	 * 交换目的地与始发地的地点名称
	 */
	private void swapAddressNames() {
		// Swaps only province, city and county names. The district names are swapped in
		// swapDestSourceCodes, so both methods must be called together to keep the two sides
		// consistent.
		String tmpSourceProvinceStr = sourceProvinceStr;
		String tmpSourceCityStr = sourceCityStr;
		String tmpSourceCountryStr = sourceCountryStr;
		sourceProvinceStr = destProvinceStr;
		sourceCityStr = destCityStr;
		sourceCountryStr = destCountryStr;
		destProvinceStr = tmpSourceProvinceStr;
		destCityStr = tmpSourceCityStr;
		destCountryStr = tmpSourceCountryStr;
	}

	/**
	 * 绑定货物类型选择器
	 * 
	 * @param dialog 货物类型对话框
	 */
	private void bindGoodsTypePicker(BaseDialog dialog) {
		View view = dialog.getContentView();
		TextView cancel = (TextView) view.findViewById(R.id.goodsTypeCancel);
		TextView confirm = (TextView) view.findViewById(R.id.goodsTypeConfirm);
		// Reassigned each time the dialog opens, so goodsTypeConfirm reads the picker that is
		// currently on screen.
		goodsTypePicker = (GoodsTypePicker) view
				.findViewById(R.id.goodsTypePicker);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	/**
	 * 交换目的地与始发地的地点代号
	 */
	private void swapDestSourceCodes() {
		// Swaps the picker ids and district names but not the resolved *Code fields. Those are
		// recomputed from the names the next time a search runs.
		int tmpSourceProvinceId = sourceProvinceId;
		int tmpSourceCityId = sourceCityId;
		int tmpSourceCountryId = sourceCountryId;
		String tmpSourceDistrictStr = sourceDistrictStr;
		sourceProvinceId = destProvinceId;
		sourceCityId = destCityId;
		sourceCountryId = destCountryId;
		sourceDistrictStr = destDistrictStr;
		destProvinceId = tmpSourceProvinceId;
		destCityId = tmpSourceCityId;
		destCountryId = tmpSourceCountryId;
		destDistrictStr = tmpSourceDistrictStr;
	}

	/**
	 * 绑定目的地选择器
	 * 
	 * @param dialog 对话框
	 */
	private void bindDestCityPicker(BaseDialog dialog) {
		View view = dialog.getContentView();
		TextView cancel = (TextView) view.findViewById(R.id.destCancel);
		TextView confirm = (TextView) view.findViewById(R.id.destConfirm);
		destCityPicker = (CityPicker) view.findViewById(R.id.destCityPicker);
		// Preselects the picker with the ids that the destination-address tap has just parsed from
		// the label, just before this dialog was shown.
		destCityPicker.setDefaultCodes(destProvinceId, destCityId,
				destCountryId, destDistrictStr);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	/**
	 * 生成发布时间查询参数
	 * 
	 * @param code 发布时间代号
	 */
	private String buildPubDateParam(String code) {
		// The code must be numeric; a null or non-numeric code throws NumberFormatException. For a
		// code of "7", the result is formatDaysAgo(7), then "##", then formatNow(): a start and an
		// end joined by "##".
		String last = DateUtils2.formatDaysAgo(Integer.parseInt(code));
		String cur = DateUtils2.formatNow();
		StringBuilder builder = new StringBuilder(last);
		builder.append("##").append(cur);
		return builder.toString();
	}

	/**
	 * 刷新页面状态
	 */
	final void refreshPageState() {
		// Mapping of pageState: 0 or 1 shows loading, 3 shows error, 4 shows empty, 5 shows the
		// list. Any other value, such as 2, hides all four. INVISIBLE keeps each layout's space in
		// the parent, unlike GONE.
		loadingPage.setVisibility(pageState != 0 && pageState != 1 ? View.INVISIBLE
				: View.VISIBLE);
		errorPage.setVisibility(pageState == 3 ? View.VISIBLE
				: View.INVISIBLE);
		emptyPage.setVisibility(pageState == 4 ? View.VISIBLE
				: View.INVISIBLE);
		myListView.setVisibility(pageState != 5 ? View.INVISIBLE
				: View.VISIBLE);
	}

	/**
	 * 绑定始发地地点位置选择器
	 * 
	 * @param dialog 对话框
	 */
	private void bindSourceCityPicker(BaseDialog dialog) {
		View view = dialog.getContentView();
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		sourceCityPicker = (CityPicker) view.findViewById(R.id.citypicker);
		// Preselects the picker with the ids that the source-address tap parsed from the current
		// label.
		sourceCityPicker.setDefaultCodes(sourceProvinceId, sourceCityId,
				sourceCountryId, sourceDistrictStr);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	/**
	 * 从Intent中恢复页面数据
	 */
	private void restoreFromIntent() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras nothing is restored and the labels keep their layout text. When extras
		// are present they must contain TIPSTATU, because equals is called on it directly.
		if (bundle != null) {
			if (bundle.getString("TIPSTATU").equals("isFromIndex")) {
				String sourceAddress = bundle.getString("sourceAddress");
				String destAddress = bundle.getString("destAddress");
				sourceAddressView.setText(sourceAddress);
				destAddressView.setText(destAddress);
				sourceProvinceStr = bundle.getString("sourceProvinceStr");
				sourceCityStr = bundle.getString("sourceCityStr");
				sourceCountryStr = bundle.getString("sourceCountryStr");
				destProvinceStr = bundle.getString("destProvinceStr");
				destCityStr = bundle.getString("destCityStr");
				destCountryStr = bundle.getString("destCountryStr");
				// The lookups are chained: the province id, turned into a string, is the parent
				// key for the city lookup, and the city id is the parent key for the district
				// lookup. The order cannot change. Only the *Code fields are set here; the picker
				// ids are filled later from the label text.
				sourceProvinceCode = addressResolver
						.getProvinceId(sourceProvinceStr);
				sourceCityCode = addressResolver.getCityId(sourceCityStr,
						String.valueOf(sourceProvinceCode));
				sourceCountryCode = addressResolver.getDistrictId(
						sourceCountryStr, String.valueOf(sourceCityCode));
				destProvinceCode = addressResolver
						.getProvinceId(destProvinceStr);
				destCityCode = addressResolver.getCityId(destCityStr,
						String.valueOf(destProvinceCode));
				destCountryCode = addressResolver.getDistrictId(destCountryStr,
						String.valueOf(destCityCode));
			}
		}
	}

	/**
	 * 绑定竞价对话框控件
	 * 
	 * @param dialog 竞价对话框
	 */
	private void bindBidDialogViews(BaseDialog dialog) {
		View view = dialog.getContentView();
		// Reassigned each time a new bid dialog is bound, so the countdown and price views always
		// refer to the dialog most recently shown.
		daysView = (TextView) view.findViewById(R.id.tv_days);
		hoursView = (TextView) view.findViewById(R.id.tv_hours);
		minutesView = (TextView) view.findViewById(R.id.tv_minuts);
		secondsView = (TextView) view.findViewById(R.id.tv_seconds);
		lowestMoneyView = (TextView) view.findViewById(R.id.tv_lowestMoney);
		paysCountView = (TextView) view.findViewById(R.id.tv_paysCount);
		selectCarView = (TextView) view.findViewById(R.id.tv_selectMyCars);
		// Car selection and submission go to the tv_selectMyCars and tv_toPay cases in onClick.
		selectCarView.setOnClickListener(this);
		TextView toPayBt = (TextView) view.findViewById(R.id.tv_toPay);
		toPayBt.setOnClickListener(this);
		payMoneyInput = (EditText) view.findViewById(R.id.et_payMoney);
	}

	/**
	 * 开始计时
	 * 
	 * @param endTime 竞价结束时间
	 */
	void startCountdown(String endTime) {
		// Stops any earlier countdown before starting a new one, so only one timer ticks. cancel
		// ends the timer thread and purge drops its cancelled tasks.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer.purge();
			countdownTimer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
		}
		countdownTimer = new Timer();
		// A new TimerTask is needed each time, because a task that was already scheduled or
		// cancelled cannot be scheduled again; Timer throws IllegalStateException.
		countdownTask = new ResultSendTask(this, endTime);
		// No initial delay and a 1000 ms fixed-delay period: the first run happens at once, then
		// about once a second.
		countdownTimer.schedule(countdownTask, 0, 1000);
	}

	/**
	 * 数字加入0前缀
	 * 
	 * @param fmt 原字符串
	 * @return 生成两位+数据
	 */
	private static String padZero(String fmt) {
		// Only single-character strings get a leading zero: "5" becomes "05", while "12", "123"
		// and "" are returned as they are, so a count of 100 or more days keeps three digits.
		switch (fmt.length()) {
		case 1:
			fmt = "0" + fmt;
			break;
		}
		return fmt;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// postDelayed runs LoadMoreRunnable3 on the UI thread after one second.
		refreshView.postDelayed(new LoadMoreRunnable3(this), 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 110 matches the request sent from tv_selectMyCars, and 1 is the result code this screen
		// accepts. The chosen car is read from logisticPreferences, not from the data Intent.
		if (requestCode == carRequestCode && resultCode == 1) {
			carNumber = logisticPreferences.getString("carNumber", "");
			vehicleCode = logisticPreferences.getString("vehicleCode", "");
			// Changing this label from its placeholder is what lets the tv_toPay check pass.
			selectCarView.setText(carNumber);
		}
	}

	@Override
	public void onClick(View v) {
		// Created on every click, but only the car-selection case fills it.
		Bundle extras = new Bundle();
		switch (v.getId()) {
		case R.id.iv_changeAddress: // 交换目的地址与始发地址显示，以及地点编码
			sourceAddress = sourceAddressView.getText().toString();
			destAddress = destAddressView.getText().toString();
			// No swap happens while either label still shows its placeholder text.
			if ("始发地".equals(sourceAddress) || "目的地".equals(destAddress)) {
				// 不执行交换
			} else {
				destAddressView.setText(sourceAddress);
				sourceAddressView.setText(destAddress);
				// Both swap helpers run together, so names, ids and district strings all change
				// sides at once.
				swapAddressNames();
				swapDestSourceCodes();
			}
			break;
		case R.id.btn_left:
		case R.id.btn_left_ll:
			finish();
			break;
		case R.id.img_search:
		case R.id.ll_img_search:// 搜索按钮点击事件
			sourceAddress = sourceAddressView.getText().toString().trim();
			destAddress = destAddressView.getText().toString().trim();
			// Codes are rebuilt from the names. A non-null district string, set by a picker
			// confirm or an address-label tap, is used as the city name before cityStr. For
			// example, after a source picker confirm, sourceCityCode comes from the picker's city
			// text, not from the Intent value.
			sourceProvinceCode = addressResolver.getProvinceId(sourceProvinceStr);
			if (sourceDistrictStr != null) {
				sourceCityCode = addressResolver.getCityId(sourceDistrictStr,
						String.valueOf(sourceProvinceCode));
			} else {
				sourceCityCode = addressResolver.getCityId(sourceCityStr,
						String.valueOf(sourceProvinceCode));
			}
			sourceCountryCode = addressResolver.getDistrictId(sourceCountryStr,
					String.valueOf(sourceCityCode));
			destProvinceCode = addressResolver.getProvinceId(destProvinceStr);
			if (destDistrictStr != null) {
				destCityCode = addressResolver.getCityId(destDistrictStr,
						String.valueOf(destProvinceCode));
			} else {
				destCityCode = addressResolver.getCityId(destCityStr,
						String.valueOf(destProvinceCode));
			}
			destCountryCode = addressResolver.getDistrictId(destCountryStr,
					String.valueOf(destCityCode));
			// The old rows are dropped and paging restarts at page 1 before the loading state is
			// shown and the first page is requested.
			bidItems.clear();
			pageNo = 1;
			pageState = 1;
			refreshPageState();
			loadBidList(0, goodsTypeCode, pubDateParam);
			break;
		case R.id.tv_selectMyCars:
			extras.putBoolean("selectCar", true);
			extras.putBoolean("isBiddselectCar", true);
			extras.putString("biddGoodsId", bidGoodsId);
			// The result comes back through onActivityResult using carRequestCode. biddGoodsId
			// tells the car screen which goods item the bid is for.
			IntentUtil.startActivityForResult(this, MyCarActivity.class, carRequestCode,
					extras);
			break;
		case R.id.tv_toPay: // 去付款
			String payMoneys = payMoneyInput.getText().toString().trim();
			// Two preconditions are checked in order before the confirm dialog opens: a car must
			// have replaced the placeholder label, and an amount must be entered.
			// StringUtils.isEmpty is true for both null and "".
			if ("选择我的车辆".equals(selectCarView.getText().toString().trim())) {
				AppUtil2.showToast("请先选择车辆", this);
				return;
			}
			if (StringUtils.isEmpty(payMoneys)) {
				AppUtil2.showToast("请先输入价格", this);
				return;
			}
			// The amount that was entered is passed to the confirm listener. Nothing is sent until
			// the user confirms.
			confirmDialog = DialogUtil.showConfirmCancelDialog(this,
					"确定要竞价吗？", new DismissDialogListener7(this),
					new ProcessingClickListener(this, payMoneys));
			break;
		case R.id.cancel:// 始发地点取消
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				if (bundle.getString("TIPSTATU").equals("isFromIndex")) {
					extras.getString("sourceAddress");
				}
			}
			// Clearing sourceDistrictStr to null makes the next search fall back to sourceCityStr,
			// which is now "".
			sourceAddressView.setText("起始地");
			sourceDistrictStr = null;
			sourceProvinceStr = "";
			sourceCityStr = "";
			sourceCountryStr = "";
			sourceCityDialog.dismiss();
			break;
		case R.id.destCancel:// 目的地点取消
			// Mirrors the source cancel: the placeholder label is shown, the district is set to
			// null and the names are set to "".
			destAddressView.setText("目的地");
			destDistrictStr = null;
			destProvinceStr = "";
			destCityStr = "";
			destCountryStr = "";
			destCityDialog.dismiss();
			break;
		case R.id.searchGoods_sourceAddressTV:// 搜索货源起始地址
			String sourceAddressStr = sourceAddressView.getText().toString()
					.trim();
			String[] arrays;
			// The placeholder label skips parsing, so the picker opens with whatever ids it had
			// before.
			if (!getResources().getString(R.string.start_address).equals(
					sourceAddressStr)) {
				// Assumes the label words are separated by single spaces. Three parts set all
				// three ids. Two parts fall back to the city's "全境" county. Any other count leaves
				// the ids unchanged.
				arrays = sourceAddressStr.split(" ");
				if (arrays.length == 3) {
					sourceProvinceId = addressResolver
							.getProvinceId(arrays[0]);
					sourceCityId = addressResolver.getCityId(arrays[1],
							String.valueOf(sourceProvinceId));
					sourceCountryId = addressResolver.getDistrictId(arrays[2],
							String.valueOf(sourceCityId));
					sourceDistrictStr = arrays[1];
				}
				// Two parts mean only province and city were chosen, so the county defaults to
				// that city's "全境" entry.
				if (arrays.length == 2) {
					sourceProvinceId = addressResolver
							.getProvinceId(arrays[0]);
					sourceCityId = addressResolver.getCityId(arrays[1],
							String.valueOf(sourceProvinceId));
					// Reloaded on every tap. The map is keyed by the parent city id as a string,
					// and the city id must have an entry here, because get is dereferenced
					// directly.
					districtMap = CityDataDao.getInstance(this)
							.groupCitiesByParent("SYS_DISTRICT");
					Iterator<CityInfo> countryListIterator = districtMap.get(
							String.valueOf(sourceCityId)).iterator();
					// If the city has no "全境" entry, sourceCountryId and sourceDistrictStr keep
					// their earlier values.
					while (countryListIterator.hasNext()) {
						CityInfo ci = countryListIterator.next();
						if (ci.getName().equals("全境")) {
							sourceCountryId = Integer.parseInt(ci.getId());
							sourceDistrictStr = arrays[1];
							break;
						}
					}
				}
			}
			// Shown only after the ids are set, so bindSourceCityPicker can pass them to the
			// picker as its defaults.
			sourceCityDialog = PickerDialogs.showBottomDialog(this,
					R.layout.net_source_city_pick_dialog);
			bindSourceCityPicker(sourceCityDialog);
			break;
		case R.id.searchGoods_destAddressTV:
			String destAddressStr = destAddressView.getText().toString()
					.trim();
			if (!getResources().getString(R.string.des_address).equals(
					destAddressStr)) {
				// Same parsing as the source side: three space-separated parts set every id, and
				// two parts select the city's "全境" county from SYS_DISTRICT.
				arrays = destAddressStr.split(" ");
				if (arrays.length == 3) {
					destProvinceId = addressResolver.getProvinceId(arrays[0]);
					destCityId = addressResolver.getCityId(arrays[1],
							String.valueOf(destProvinceId));
					destCountryId = addressResolver.getDistrictId(arrays[2],
							String.valueOf(destCityId));
					destDistrictStr = arrays[1];
				}
				if (arrays.length == 2) {
					destProvinceId = addressResolver.getProvinceId(arrays[0]);
					destCityId = addressResolver.getCityId(arrays[1],
							String.valueOf(destProvinceId));
					districtMap = CityDataDao.getInstance(this)
							.groupCitiesByParent("SYS_DISTRICT");
					Iterator<CityInfo> countryListIterator = districtMap.get(
							String.valueOf(destCityId)).iterator();
					while (countryListIterator.hasNext()) {
						CityInfo ci = countryListIterator.next();
						if (ci.getName().equals("全境")) {
							destCountryId = Integer.parseInt(ci.getId());
							destDistrictStr = arrays[1];
							break;
						}
					}
				}
			}
			// Built after the parsing so bindDestCityPicker preselects the ids parsed above.
			destCityDialog = PickerDialogs.showBottomDialog(this,
					R.layout.net_dest_city_pick_dialog);
			bindDestCityPicker(destCityDialog);
			break;
		case R.id.searchGoodsTypeLL: // 货物类型
			goodsTypeDialog = PickerDialogs.showBottomDialog(this,
					R.layout.net_goodstype_pick_dialog);
			bindGoodsTypePicker(goodsTypeDialog);
			break;
		case R.id.goodsTypeCancel: // 货物类型取消
			// Clears the type filter without reloading. The next search or filter confirm sends ""
			// for the goods type.
			goodsTypeView.setText("类型");
			goodsTypeCode = "";
			goodsTypeDialog.dismiss();
			break;
		case R.id.goodsTypeConfirm: // 货物类型确认
			goodsTypeName = goodsTypePicker.getValue();// 货源类型名称
			goodsTypeView.setText(goodsTypeName);
			// The type id is resolved from the picker's display name and stored as a string query
			// parameter.
			goodsTypeCode = String.valueOf(goodsTypeResolver
					.getGoodsTypeId(goodsTypeName));
			goodsTypeDialog.dismiss(); // 隐藏货物类型对话框
			// A new goods type restarts the list: rows cleared, page 1, loading state, then a
			// reload with the current date parameter.
			bidItems.clear();
			pageNo = 1;
			pageState = 1;
			refreshPageState();
			loadBidList(0, goodsTypeCode, pubDateParam);
			break;
		case R.id.ll_searchGoodsPubDate: // 发布时间
			pubDateDialog = PickerDialogs.showBottomDialog(this,
					R.layout.net_searchgoods_pubdate_pick_dialog);
			bindPubDatePicker(pubDateDialog);
			break;
		case R.id.searchGoodsPubDateCancel: // 时间下拉框取消按钮事件处理
			// Clears only the date parameter. No reload happens until the next search or filter
			// confirm.
			pubDateView.setText("发布时间");
			pubDateParam = "";
			pubDateDialog.dismiss();
			break;
		case R.id.searchGoodsPubDateConfirm: // 时间下拉框确认按钮事件处理
			pubDateText = pubDatePicker.getValue();
			pubDateView.setText(pubDateText);
			pubDateMap = pubDatePicker.getValueMap();
			// The resolver is tried first. If it returns "-1", the code is looked up in the
			// picker's own label map. For example, if the map gives "7" for the chosen label,
			// pubDateParam covers the range from seven days ago to now.
			pubDateCode = String.valueOf(pubDateResolver
					.getQueryData(pubDateText));
			if ("-1".equals(pubDateCode)) {
				pubDateCode = pubDateMap.get(pubDateText);
			}
			// With a null map, pubDateParam keeps its previous value.
			if (pubDateMap != null) {
				pubDateParam = buildPubDateParam(pubDateCode); // 生成起止时间参数
			}
			pubDateDialog.dismiss();
			bidItems.clear();
			pageNo = 1;
			pageState = 1;
			refreshPageState();
			loadBidList(0, goodsTypeCode, pubDateParam);
			break;
		case R.id.confirm: // 始发地点确定
			sourceCityDialog.dismiss();
			// If the picker text is space-separated, "P C 全境" becomes "P C " after the replacement
			// below. split(" ") drops trailing empty strings, so on the next tap that label parses
			// as two parts and takes the "全境" branch.
			String sourceAddressText = sourceCityPicker.getSelectedText();
			sourceProvinceId = sourceCityPicker.getProvinceCode();
			sourceCityId = sourceCityPicker.getCityCode();
			sourceCountryId = sourceCityPicker.getCountyCode();
			sourceProvinceStr = sourceCityPicker.getProvinceText();
			// The picker's city text goes into sourceDistrictStr, not sourceCityStr, so the search
			// case uses it first.
			sourceDistrictStr = sourceCityPicker.getCityText();
			sourceCountryStr = sourceCityPicker.getCountyText();
			sourceAddressText = StringUtils.replaceEach(sourceAddressText,
					new String[] { "全境" }, new String[] { "" });
			sourceAddressView.setText(sourceAddressText);
			break;
		case R.id.destConfirm: // 目的地点确定
			destCityDialog.dismiss();
			// Mirrors the source confirm: ids and names come from the picker, and the city text
			// goes into destDistrictStr.
			String destAddressText = destCityPicker.getSelectedText();
			destProvinceId = destCityPicker.getProvinceCode();
			destCityId = destCityPicker.getCityCode();
			destCountryId = destCityPicker.getCountyCode();
			destProvinceStr = destCityPicker.getProvinceText();
			destDistrictStr = destCityPicker.getCityText();
			destCountryStr = destCityPicker.getCountyText();
			destAddressText = StringUtils.replaceEach(destAddressText,
					new String[] { "全境" }, new String[] { "" });
			destAddressView.setText(destAddressText);
			break;
		case R.id.pageError:
			// A retry keeps the current filters and asks for page 1 again.
			pageNo = 1;
			pageState = 1;
			refreshPageState();
			loadBidList(0, goodsTypeCode, pubDateParam);
		}
	}

	/**
	 * 更新时间
	 * 
	 * @param bidEndTime 竞价结束时间
	 */
	public void updateCountdown(String bidEndTime) {
		// The remaining milliseconds are divided by 1000 and truncated to whole seconds. For
		// example, 90061 s gives 1 day (86400), leaving 3661: 1 hour, 61 left, then 1 minute and 1
		// second, so each text is "01".
		long currentTime = System.currentTimeMillis();
		Date date = DateUtils2.parseDate(bidEndTime, "yy-MM-dd HH:mm:ss");
		long standardTime = date.getTime();
		countdownSeconds = standardTime - currentTime;
		countdownSeconds /= 1000;
		long days, hours, minutes, seconds;
		// Once the end time has passed, every part is "00" and countdownExpired is set. Only the
		// text fields are written here, not the views.
		if (countdownSeconds <= 0) {
			daysText = "00";
			hoursText = "00";
			minutesText = "00";
			secondsText = "00";
			countdownExpired = true;
		} else {
			days = countdownSeconds / (24 * 60 * 60);
			hours = countdownSeconds % (24 * 60 * 60) / (60 * 60);
			minutes = countdownSeconds % (24 * 60 * 60) % (60 * 60) / 60;
			seconds = countdownSeconds % (24 * 60 * 60) % (60 * 60) % 60;
			daysText = padZero(String.valueOf(days));
			hoursText = padZero(String.valueOf(hours));
			minutesText = padZero(String.valueOf(minutes));
			secondsText = padZero(String.valueOf(seconds));
		}
	}

	/**
	 * 提交竞价信息
	 * 
	 * @param bidMoney 竞价金额
	 */
	protected void loadBidData(String bidMoney) {
		// Starts a new submit task, carrying the amount as entered.
		new BidSubmitTask(this, this, bidMoney).startTask();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes bidItems directly, which only works while the list has no
		// header rows. The detail screen receives the goods id and the bid flag.
		SearchAnswerGoodsContentItemBean item = bidItems.get(position);
		Intent intent = new Intent(this, GoodsDetailActivity.class);
		intent.putExtra("goodsId", item.getGoodsId());
		intent.putExtra("isBidd", item.getIsBidd());
		startActivity(intent);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// A header pull schedules InitialLoadTask to run on the UI thread after one second.
		refreshView.postDelayed(new InitialLoadTask(this), 1000);
	}

	@Override
	protected void onDestroy() {
		// Timer.cancel discards every scheduled task, so no countdown tick is queued after the
		// activity is destroyed.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}

}
