/*
 * Lists the user's vehicle sources for selection, filtered by publish date and vehicle type. The
 * filters live in queryPubDate, pubDateIndex and carTypeCode. Every path that changes them clears
 * carSourceItems, sets pageNo to 1 and viewState to 1, and calls onComplete to show the loading
 * layout; requestCarSources then starts a MyCarSourceTask. The two filters are chosen in bottom
 * dialogs whose cancel and confirm buttons route back into this activity's onClick.
 * bindPubDateDialog or bindCarTypeDialog must run when a dialog opens so the pickers are set
 * before confirm reads them. onResume repeats the reset-and-load sequence each time the screen
 * returns to the foreground.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.QueryDataReader;
import com.zx.traveler.util.DictionaryHolder;
import com.zx.traveler.util.VehicleStatusReader;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.CarStatusPicker;
import com.zx.traveler.view.address.picker.SearchGoodsPubDatePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.LinkedList;
import java.util.Map;

//选择我的车源
public class SelectMyCarSourceActivity extends BaseActivity implements PullFooterListener,PullChangeListener{

	/**
	 * Begin-date string sent as the date filter. It is empty when no date limit applies and is
	 * otherwise built by toPubDateParam from a day count.
	 */
	String queryPubDate;  //查询日期
	String goodsId;
	PullToRefreshView refreshView;
	public ProgressDialog progressDialog;
	LinkedList<MyCarSourceItem> carSourceItems;
	CarSourceAdapter adapter;
	int pageNo = 1;   //第页
	boolean refreshing = false;
	private String keyword = "";
	private String extraKeyword = "";
	DictionaryHolder sourceHelper;
	VehicleStatusReader carTypeHelper;
	QueryDataReader pubDateHelper;
	/**
	 * Screen state read by onComplete: 0 or 1 shows loading, 3 error, 4 empty and 5 the list. Any
	 * other value, such as 2, hides all four.
	 */
	int viewState = 0;
	boolean fromGoodsDetail = false;    //是否从货源详情进入，初始值为false
	int pubDateIndex = 0;  //发布日期
	private TextView statusText,publishStatusText;  //发布日期、车辆类型
	private RelativeLayout carStatusLayout,carPublishStatusLayout;  //发布日期，车辆类型
	private RelativeLayout allSourceLayout;
	private TextView pageText;
	private FrameLayout loadingPageLayout,errorPageLayout,emptyPageLayout;  //加载中、出错、空数据
	private ListView listView;
	private TextView allTypeText;
	private TextView toOtherPageText;
	private BaseDialog pubDateDialog;  //发布日期组件
	private BaseDialog carTypeDialog;   //车辆类型组件
	private SearchGoodsPubDatePicker pubDatePicker;
	private CarStatusPicker carStatusPicker;
	private String selectedPubDate;
	private String selectedCarType;
	private Map<String, String> pubDateMap,carTypeMap;
	private String pubDateCode;
	DateUtils2 codeConverter = new DateUtils2();
	/**
	 * Read from the "isAoto" extra. When true, onResume requests with date index 0 instead of
	 * pubDateIndex.
	 */
	boolean isAuto= false;
	private static boolean debugMode = false;
	private static boolean enableRefresh = true;
	/**
	 * Turns a day-count code into a begin date through DateUtils2.formatDaysAgo. An empty string
	 * counts as 1 day, so "" gives formatDaysAgo(1) and "7" gives formatDaysAgo(7). A null or
	 * non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	private String toPubDateParam(String daysAgo) {
		String beginDate=DateUtils2.formatDaysAgo(!"".equals(daysAgo)?Integer.parseInt(daysAgo):1);
		return beginDate;
	}

	public static int pageSize = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycar_source);
		setHeader(0,this, getString(R.string.select_car_source), 0, null);
		sourceHelper = new DictionaryHolder(this);
		carTypeHelper = new VehicleStatusReader(this);
		pubDateHelper = new QueryDataReader(this);
		carSourceItems = new LinkedList<>();
		// Extras are optional. Without them the screen loads with fromGoodsDetail and isAuto false
		// and goodsId null.
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			fromGoodsDetail = extras.getBoolean("fromGoodsDetail", false);
			isAuto = extras.getBoolean("isAoto", false);
			goodsId = extras.getString("goodsId", "");
		}
		// initViews assigns the adapter and the state layouts that onResume and onComplete use, so
		// it has to run first.
		initViews();
		publishStatusText.setText("车辆类型");
		allTypeText.setText("全部");
		carStatusLayout.setOnClickListener(this);
		carPublishStatusLayout.setOnClickListener(this);
		allSourceLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		viewState = 1;
		onComplete();
		// Clearing here means every return to the screen starts from page 1 with an empty list
		// rather than adding to old results.
		carSourceItems.clear();    //清空数据
		adapter.notifyDataSetChanged();
		pageNo = 1;
		// With isAuto the date index passed is 0, while queryPubDate and carTypeCode still apply.
		if(isAuto){
			requestCarSources(0, 0, queryPubDate, carTypeCode);
		}else{
			requestCarSources(0, pubDateIndex, queryPubDate, carTypeCode);
		}
		super.onResume();
	}

	//根据页面状态切换加载中、出错、空数据和列表的显示
	final void onComplete(){
		// Exactly one of the four layouts is visible for the states 0/1, 3, 4 and 5; the other
		// three are set INVISIBLE.
		loadingPageLayout.setVisibility(viewState ==0||viewState ==1?View.VISIBLE:View.INVISIBLE);
		errorPageLayout.setVisibility(viewState ==3?View.VISIBLE:View.INVISIBLE);
		emptyPageLayout.setVisibility(viewState ==4?View.VISIBLE:View.INVISIBLE);
		listView.setVisibility(viewState ==5?View.VISIBLE:View.INVISIBLE);
	}
	//请求车货源数据
	final void requestCarSources(int loadMode,int pubDateIndex, String queryDate, String carType){
		// loadMode is not passed on; only the date index, the date string and the car type code
		// reach the task.
		MyCarSourceTask t = new MyCarSourceTask(SelectMyCarSourceActivity.this, SelectMyCarSourceActivity.this,pubDateIndex, queryDate, carType);
		t.start();
	}

	void requestCarSourcesPage(int loadMode, String keyword){
		SubmitOrderTask5 t = new SubmitOrderTask5(SelectMyCarSourceActivity.this, SelectMyCarSourceActivity.this,loadMode, keyword);
		t.start();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Posts a CarSourceRefreshRunnable2 on the pull view to run after 1000 ms.
		refreshView.postDelayed(new CarSourceRefreshRunnable2(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Posts a CarSourceLoadMoreRunnable2 on the pull view with the same 1000 ms delay.
		refreshView.postDelayed(new CarSourceLoadMoreRunnable2(this), 1000);
	}

	private void initViews(){
		loadingPageLayout = (FrameLayout)findViewById(R.id.pageLoading);
		errorPageLayout= (FrameLayout) findViewById(R.id.pageError);
		emptyPageLayout=(FrameLayout)findViewById(R.id.pageEmpty);
		listView = (ListView)findViewById(R.id.myXlistview);
		allSourceLayout = (RelativeLayout)findViewById(R.id.carAllSourceRL);
		carStatusLayout = (RelativeLayout)findViewById(R.id.myCarStatusRL);//发布日期
		carPublishStatusLayout = (RelativeLayout)findViewById(R.id.myCarPublishStatusRL); //车辆类型
		statusText = (TextView)findViewById(R.id.myCarStatusTV);    //发布日期的值
		publishStatusText = (TextView)findViewById(R.id.myCarPublishStatusTV);  //车辆类型的值
		pageText = (TextView)findViewById(R.id.pageTV);  //提示
		toOtherPageText = (TextView)findViewById(R.id.tv_toOtherPage); //发布车源
		allTypeText = (TextView) findViewById(R.id.tv1);   //全部
		adapter = new CarSourceAdapter(this);
		listView.setAdapter(adapter);
		refreshView = (PullToRefreshView)findViewById(R.id.main_pull_refresh_view);
		// Registers this activity for both the header pull and the footer pull.
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
		errorPageLayout.setOnClickListener(this);
		toOtherPageText.setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int arg, int arg1, Intent arg2){
		super.onActivityResult(arg, arg1, arg2);
	}
	/*
	 * 按关键字请求车源数据
	 * */
	final void requestCarSourcesByKeyword(String keyword){
		SubmitOrderTask4 t = new SubmitOrderTask4(SelectMyCarSourceActivity.this, SelectMyCarSourceActivity.this, keyword);
		t.start();
	}
	/*
	 点击发布日期、车辆类型 选取返回的值后重新请求数据
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Resets both filters and their labels to the grey defaults before reloading
			// everything.
			case R.id.carAllSourceRL:   //全部
				queryPubDate = "";
				carTypeCode = "";
				pubDateIndex = 0;
				carSourceItems.clear();   //清空数据
				pageNo = 1;
				viewState = 1;
				statusText.setText("发布日期");  //复位
				statusText.setTextColor(getResources().getColor(R.color.grey_color));
				publishStatusText.setTextColor(getResources().getColor(R.color.grey_color));
				publishStatusText.setText("车辆类型");
				onComplete();
				requestCarSources(0, pubDateIndex, queryPubDate, carTypeCode);   //刷新全部数据
			break;
			case R.id.myCarStatusRL:   //发布日期
				// The bind call wires the dialog's confirm and cancel buttons to this onClick and
				// keeps the picker that confirm reads later.
				pubDateDialog =PickerDialogs.showBottomDialog(this, R.layout.net_searchgoods_pubdate_pick_dialog);
				bindPubDateDialog(pubDateDialog);
				break;
			case R.id.myCarPublishStatusRL:   //车辆类型
				carTypeDialog = PickerDialogs.showBottomDialog(this, R.layout.net_car_type_pick_dialog);
				bindCarTypeDialog(carTypeDialog);
			break;
			// Tapping the error page retries with the current filters.
			case R.id.pageError:
				viewState = 1;
				onComplete();
				requestCarSources(0, pubDateIndex, queryPubDate, carTypeCode);
				break;
			case R.id.btn_left:
			case R.id.btn_left_ll:
				finish();
				break;
			case R.id.tv_toOtherPage:
				startActivity(new Intent(SelectMyCarSourceActivity.this,PublishCarSourceActivity.class));
				finish();
				break;
			case R.id.searchGoodsPubDateCancel:    //发布日期取消
				pubDateDialog.dismiss();
				break;
			case R.id.searchGoodsPubDateConfirm:    //发布日期确定
				selectedPubDate = pubDatePicker.getValue();   //获取选中时间段
				statusText.setText(selectedPubDate);   //设置选中时间段
				statusText.setTextColor(getResources().getColor(R.color.orange));
				pubDateMap = pubDatePicker.getValueMap();   //所有信息
				// A selection containing "不限" clears the date filter; any other selection is
				// resolved to a day-count code.
				if(!selectedPubDate.contains("不限")){
					// The helper's result is concatenated into a string. When it yields "-1", the
					// code is taken from the picker's own map instead.
					pubDateCode = "" + pubDateHelper.getQueryData(selectedPubDate);   //获取queryPubDate的值
					if("-1".equals(pubDateCode)) {
						pubDateCode = pubDateMap.get(selectedPubDate);
					}
					if (pubDateMap != null) {
						// The code becomes a begin date only when the picker supplied a map;
						// otherwise queryPubDate keeps its previous value.
						queryPubDate = toPubDateParam(pubDateCode);  //获取时间
					}
				}else{
					pubDateIndex = 0;
					queryPubDate ="";
				}
				pubDateDialog.dismiss();
				carSourceItems.clear();
				pageNo = 1;
				viewState = 1;
				onComplete();   //重新请求数据
				requestCarSources(0, pubDateIndex, queryPubDate, carTypeCode);
				break;
			case R.id.carTypeCancel:   //车辆类型取消
				// Cancel clears the car-type filter and its label without reloading. The current
				// list stays until the next request, which then runs without a car type.
				publishStatusText.setText("车辆类型");
				carTypeCode = "";
				carTypeDialog.dismiss();
				break;
			case R.id.carTypeConfirm:   //车辆类型确定
				selectedCarType = carStatusPicker.getValue();    //获取选定车辆类型name
				carTypeMap = carStatusPicker.getValueMap();
				publishStatusText.setText(selectedCarType);
				// Same fallback as the date: the helper's id is tried first, and the picker map is
				// used only when the id is -1.
				carTypeCode = ""+carTypeHelper.getVehicleStatus(selectedCarType);   //获取对应的id
				if("-1".equals(carTypeCode)){
					carTypeCode = carTypeMap.get(selectedCarType);
				}
				carTypeDialog.dismiss();
				carSourceItems.clear();
				pageNo = 1;
				viewState = 1;
				onComplete();
				requestCarSources(0, pubDateIndex, queryPubDate, carTypeCode);   //根据id 重新请求

				break;
			default:
				break;
		}
	}
	/*
     *  @用   途：初始化发布日期组件
     *  @参   数：弹出框
     *  @返 回 值：无
	 */
	private void bindPubDateDialog(BaseDialog dialog) {
		// The picker and buttons are looked up in the dialog's content view, because their ids
		// belong to the dialog layout, not the activity layout.
		View view = dialog.getContentView();
		TextView pubDateCancel = (TextView)view.findViewById(R.id.searchGoodsPubDateCancel);
		TextView pubDateConfirm = (TextView)view.findViewById(R.id.searchGoodsPubDateConfirm);
		pubDatePicker = (SearchGoodsPubDatePicker)view.findViewById(R.id.searchGoodsPubDatePicker);
		pubDateCancel.setOnClickListener(this);
		pubDateConfirm.setOnClickListener(this);
	}
	/*
     *  @用   途：初始化车辆类型组件
     *  @参   数：弹出框
     *  @返 回 值：无
	 */
	private void bindCarTypeDialog(BaseDialog dialog) {
		View view = dialog.getContentView();
		TextView carTypeCancel = (TextView)view.findViewById(R.id.carTypeCancel);
		TextView carTypeConfirm = (TextView)view.findViewById(R.id.carTypeConfirm);
		carStatusPicker = (CarStatusPicker)view.findViewById(R.id.carTypePicker);
		carTypeCancel.setOnClickListener(this);
		carTypeConfirm.setOnClickListener(this);
	}
	/**
	 * Car-type filter code, sent with every request alongside queryPubDate; empty means no type
	 * filter.
	 */
	String carTypeCode = "";

}
