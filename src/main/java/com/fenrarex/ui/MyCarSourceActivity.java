/*
 * Shows the user's car sources in a pull-to-refresh list and filters them by all sources, by
 * publishing status, or by a publish-date range chosen in a bottom dialog. Each filter change
 * clears the list, resets pageIndex to 1, switches viewState to loading and calls loadSources with
 * the current sourceType and queryParam, which starts a LoadCarSourcesTask. viewState decides
 * through updateViewVisibility which of the loading, error, empty or list layouts is visible. It
 * also offers helpers that show rows of a CarSourceViewHolder, and methods that start a
 * detail-loading or a deletion task for one car source id.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.QueryDataReader;
import com.zx.traveler.util.DictionaryHolder;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.SearchGoodsPubDatePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 车源列表
 * 
 */
public class MyCarSourceActivity extends BaseActivity implements
		PullFooterListener, PullChangeListener {
	
	private ImageView helpButton;
	private FrameLayout errorLayout;
	private FrameLayout loadingLayout;
	private FrameLayout emptyLayout;
	public static int pageSize = 120;
	private ListView sourceListView;
	private TextView allSourceText;//全部车源
	private TextView publishStatusText;//发车状态
	PullToRefreshView pullRefreshView;
	
	private TextView emptyHintText;//空白页面提示文字
	private TextView goToPublishText;//跳转到发布车源页面
	
	private RelativeLayout statusLayout;//日期布局
	private RelativeLayout allSourceLayout;//全部车源布局
	private RelativeLayout publishStatusLayout;//发车状态布局

	private SearchGoodsPubDatePicker datePicker;
	private com.zx.traveler.view.dialog.BaseDialog datePickerDialog;//弹出日期选择框
	
	int pageIndex = 1;
	boolean isRefreshing = false;
	LinkedList<MyCarSourceItem> sourceItems;
	MyCarSourceAdapter adapter;
	ProgressDialog cancelDialog;
	public ProgressDialog progressDialog;
	/**viewState 0、1 加载中,3 错误页,4 无数据,5 列表*/
	int viewState = 0;
	boolean fromGoodsDetail = false;
	/**
	 * Filter code sent to the load task: 66 for all sources, 99 for publishing status, 0 in
	 * selection mode and -1 once the date filter is cleared.
	 */
	int sourceType = 66;
	private String selectedDate;
	private Map<String, String> dateRangeMap;//日期高级搜索
	DictionaryHolder requestHelper;
	DateUtils2 sourceHelper = new DateUtils2();
	List<String> itemKeys;
	boolean autoSelect = false;
	QueryDataReader uiHelper = new QueryDataReader(this);
	/**
	 * Date parameter built by toSourceType; null until a date is confirmed and empty once the date
	 * is cleared.
	 */
	String queryParam;
	private String dateRangeKey;
	private TextView statusText;
	String goodsId;
	
    //把筛选条件转换成查询参数
	private String toSourceType(String key){
    	// An empty key falls back to 1. Example: key "7" gives formatDaysAgo(7); a non-numeric key
    	// throws NumberFormatException.
    	int sourceType = 1;
    	if (!"".equals(key)) {
    		sourceType = Integer.parseInt(key);
    	}
    	//转换成天数
    	return DateUtils2.formatDaysAgo(sourceType);
	}
	
	final void loadSources(int refreshType,int sourcetype,String daysAgo){
		// Only sourcetype and daysAgo reach the task; the task is started with start3.
		LoadCarSourcesTask loadMyCarSourceTask = new LoadCarSourcesTask(this, this, sourcetype,daysAgo);
		loadMyCarSourceTask.start3();
	}
	
	private void initViews(){	
		errorLayout = (FrameLayout) findViewById(R.id.pageError);
		loadingLayout = (FrameLayout) findViewById(R.id.pageLoading);
		emptyLayout = (FrameLayout) findViewById(R.id.pageEmpty);
		sourceListView = (ListView) findViewById(R.id.myXlistview);
		allSourceLayout=(RelativeLayout) findViewById(R.id.carAllSourceRL);
		statusLayout=(RelativeLayout) findViewById(R.id.myCarStatusRL);
		publishStatusLayout=(RelativeLayout) findViewById(R.id.myCarPublishStatusRL);
		statusText = (TextView) findViewById(R.id.myCarStatusTV);
		publishStatusText = (TextView) findViewById(R.id.myCarPublishStatusTV);
		emptyHintText = (TextView) findViewById(R.id.pageTV);
		goToPublishText = (TextView) findViewById(R.id.tv_toOtherPage);
		allSourceText = (TextView) findViewById(R.id.tv1);
		
		helpButton=(ImageView) findViewById(R.id.btn_right);
		helpButton.setImageResource(R.drawable.header_icon_help);
		helpButton.setOnClickListener(this);
		
		adapter = new MyCarSourceAdapter(this);
		sourceListView.setAdapter(adapter);
		
		pullRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pullRefreshView.setHeaderRefreshListener(this);
		pullRefreshView.setFooterRefreshListener(this);
		
		errorLayout.setOnClickListener(this);
		goToPublishText.setOnClickListener(this);
	}

	final void updateViewVisibility() {
		// States 0 and 1 both show loading, 3 shows the error page, 4 the empty page and 5 the
		// list; any other value hides all four.
		loadingLayout.setVisibility((viewState == 0 || viewState == 1) ? View.VISIBLE
				: View.INVISIBLE);
		errorLayout.setVisibility(viewState == 3 ? View.VISIBLE
				: View.INVISIBLE);
		emptyLayout.setVisibility(viewState == 4 ? View.VISIBLE
				: View.INVISIBLE);
		sourceListView.setVisibility(viewState == 5 ? View.VISIBLE
				: View.INVISIBLE);
		
		// The empty-page hint and its link to publishing show only in the empty state.
		if (viewState != 4) {
			emptyHintText.setVisibility(View.GONE);
			goToPublishText.setVisibility(View.GONE);
		}else{
			emptyHintText.setVisibility(View.VISIBLE);
			goToPublishText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycar_source);
		requestHelper = new DictionaryHolder(this);
		sourceItems = new LinkedList<MyCarSourceItem>();
		itemKeys =  new ArrayList<String>();
		Bundle extras = getIntent().getExtras();
		if(null != extras){
			fromGoodsDetail = extras.getBoolean("fromGoodsDetail", false);
			autoSelect = extras.getBoolean("isAoto", false);
			goodsId=extras.getString("goodsId","");
		}
		// When opened for choosing (from goods detail or auto-select), the screen uses the
		// selection title and filter 0; otherwise it shows the user's own list with filter 66.
		if(fromGoodsDetail || autoSelect){
			setHeader(0, this, getString(R.string.select_car_source), 0, null);
			sourceType = 0;
		}else{
			setHeader(0, this, getString(R.string.my_car_source), 0, null);
			sourceType = 66;
		}
		initViews();
		
		emptyHintText.setText("您还未发布车源，去");
		goToPublishText.setText("发布车源");
		statusLayout.setOnClickListener(this);
		publishStatusLayout.setOnClickListener(this);
		allSourceLayout.setOnClickListener(this);
		viewState = 1;
		updateViewVisibility();
		// queryParam is still null here, so the first load has no date filter.
		if(autoSelect){
			loadSources(0, 0,queryParam);
		}else{
			loadSources(0, sourceType,queryParam);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	static boolean forceReload = false;
	static boolean autoRefreshEnabled = true;

	final void loadSourceDetail(String carSourceId) {
		SubmitOrderTask2 loadSoucrceDetailTask = new SubmitOrderTask2(this,this,carSourceId);
		loadSoucrceDetailTask.start3();
	}
	
	
	
	final void cancelOrder(String carSourceId) {
		// Non-cancelable progress dialog, kept in cancelDialog while DeleteCarSourceTask runs.
		cancelDialog = ProgressDialog.show(this, "", "正在取消,请稍后！", false, false);
		DeleteCarSourceTask cancelOrderTask = new DeleteCarSourceTask(this,this, carSourceId);
		cancelOrderTask.start3();
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			this.finish();
			break;
		case R.id.btn_right:
			com.zx.traveler.action.AdDetailBridge addetailBridge=new com.zx.traveler.action.AdDetailBridge(this);
			// The help address is chosen by comparing two constant strings; with the values shown
			// the check is false, so the second address is used.
			boolean isUat="www.app-server.example".contains("203.0.113.10");
			String helpUrl=isUat?"http://203.0.113.10:84/app/help_my_trucks.html":"http://www.help-site.example/app/help_my_trucks.html";
			addetailBridge.showAdDetailView(helpUrl,"帮助提示");
		
			break;
		case R.id.pageError:
			// Retry from the error page reloads with the current filter and date parameter and
			// leaves pageIndex unchanged.
			sourceItems.clear();
			viewState = 1;
			updateViewVisibility();
			loadSources(0, sourceType,queryParam);
			break;
		case R.id.myCarStatusRL://按发布日期筛选
			// bindDatePickerButtons wires the dialog's buttons back to this onClick.
			datePickerDialog = PickerDialogs.showBottomDialog(this,R.layout.net_searchgoods_pubdate_pick_dialog);
			bindDatePickerButtons(datePickerDialog);
			
			break;
		case R.id.myCarPublishStatusRL://发车状态
			// Switching tabs recolours the two tab labels so the active one is orange.
			sourceType = 99;
			sourceItems.clear();
			pageIndex = 1;
			viewState=1;
			allSourceText.setTextColor(getResources().getColor(R.color.grey_color));
			publishStatusText.setTextColor(getResources().getColor(R.color.orange));
			updateViewVisibility();
			loadSources(0, sourceType,queryParam);
			break;
		case R.id.carAllSourceRL://全部车源
			sourceType = 66;
			sourceItems.clear();
			pageIndex = 1;
			viewState=1;
			allSourceText.setTextColor(getResources().getColor(R.color.orange));
			publishStatusText.setTextColor(getResources().getColor(R.color.grey_color));
			updateViewVisibility();
			
			AppLog.error("MyCarSourceActivity", sourceType+"-------");
			loadSources(0, sourceType,queryParam);
			break;
		case R.id.tv_toOtherPage://去发布车源
			
			Intent intent = new Intent(this, PublishCarSourceActivity.class);
			startActivity(intent);
			break;
		case R.id.searchGoodsPubDateCancel://日期选择取消
			datePickerDialog.dismiss();
			break;
		case R.id.searchGoodsPubDateConfirm://日期选择确定
			selectedDate=datePicker.getValue();
			statusText.setText(selectedDate);
			statusText.setTextColor(getResources().getColor(R.color.orange));
			dateRangeMap = datePicker.getValueMap();
			// A choice without "不限" becomes a day-count parameter: the key comes from
			// QueryDataReader, and a "-1" result means no match, so the picker's own value map
			// supplies the key.
			if(! selectedDate.contains("不限")){
				dateRangeKey = uiHelper.getQueryData(selectedDate)+ "";
				if("-1".equals(dateRangeKey)){
					dateRangeKey = dateRangeMap.get(selectedDate);
				}
				// queryParam is updated only when the picker supplied a map; otherwise the
				// previous date parameter stays.
				if (dateRangeMap != null) {
					queryParam = toSourceType(dateRangeKey);
				}
			}else{
				// Clearing the date also sets filter -1 and an empty date parameter.
				sourceType = -1;
				queryParam= "";
			}
			datePickerDialog.dismiss();
			sourceItems.clear();
			pageIndex = 1;
			viewState=1;
			updateViewVisibility();
			loadSources(0, sourceType,queryParam);
			break;
		}
	}

	void showRowsByCount(String verifyCount, CarSourceViewHolder holder) {
		// A count above zero shows truckLL2 and a count of exactly zero shows truckLL1, each
		// together with truckTotalLL, truckLL3 and truckLL5; a negative count shows only truckLL4,
		// which is shown in every case. Non-numeric text throws NumberFormatException.
		if(Integer.parseInt(verifyCount)>0){
			//显示重新认证
			holder.truckTotalLL.setVisibility(View.VISIBLE);
			holder.truckLL3.setVisibility(View.VISIBLE);
			holder.truckLL2.setVisibility(View.VISIBLE);
			holder.truckLL5.setVisibility(View.VISIBLE);
		}else if(Integer.parseInt(verifyCount)==0){
			//显示认证
			holder.truckTotalLL.setVisibility(View.VISIBLE);
			holder.truckLL3.setVisibility(View.VISIBLE);
			holder.truckLL1.setVisibility(View.VISIBLE);
			holder.truckLL5.setVisibility(View.VISIBLE);
		}
		holder.truckLL4.setVisibility(View.VISIBLE);
	}
	//显示认证状态所在的各行
	void showAllRows(CarSourceViewHolder holder) {
		// Shows the total row and rows 3, 5 and 4, and leaves rows 1 and 2 as they are.
		holder.truckTotalLL.setVisibility(View.VISIBLE);
		holder.truckLL3.setVisibility(View.VISIBLE);
		holder.truckLL5.setVisibility(View.VISIBLE);
		holder.truckLL4.setVisibility(View.VISIBLE);
	}
	//显示部分行，不显示认证
	void showPartialRows(CarSourceViewHolder holder) {
		// Same as showAllRows except that row 5 is left as it is.
		holder.truckTotalLL.setVisibility(View.VISIBLE);
		holder.truckLL3.setVisibility(View.VISIBLE);
		holder.truckLL4.setVisibility(View.VISIBLE);
	}
	
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The next page loads 1000 ms later through a runnable posted to the pull view, so it runs
		// on the UI thread.
		pullRefreshView.postDelayed(new CarSourceLoadMoreRunnable(this), 1000);
	}
	
	@Override
	public void onPullChanged(PullToRefreshView view) {
		
		// Pull-down refresh likewise runs one second later through CarSourceRefreshRunnable.
		pullRefreshView.postDelayed(new CarSourceRefreshRunnable(this), 1000);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void bindDatePickerButtons(BaseDialog datePickerDialog){
		View view = datePickerDialog.getContentView();
		TextView cancel = (TextView) view.findViewById(R.id.searchGoodsPubDateCancel);
		TextView confirm = (TextView) view.findViewById(R.id.searchGoodsPubDateConfirm);
		// The picker is kept in a field because the confirm branch of onClick reads its value, so
		// confirm works only after this binding.
		datePicker = (SearchGoodsPubDatePicker) view.findViewById(R.id.searchGoodsPubDatePicker);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

}
