/*
 * Shows the user's published goods in a pull-to-refresh list, with two sort tabs and a
 * publish-date filter. Each reload follows the same order: clear goodsList, reset pageIndex, set
 * pageState to 1, call onComplete to show the loading layout, then call loadGoods. loadGoods
 * starts LoadGoodsListTask with the current sortType and dateFilter. onComplete maps pageState to
 * at most one visible layout among loading, error, empty and list. Pull gestures post runnables
 * that act a second later, and the date dialog's cancel and confirm buttons are wired back into
 * this activity's onClick.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.bean.MyGoodsSourceItemBean;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.QueryDataReader;
import com.zx.traveler.util.SystemDictHolder;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.SearchGoodsPubDatePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 我的货源
 * 
 */
public class Mygoods_source_Activity extends BaseActivity implements AdapterView.OnItemClickListener, PullFooterListener, PullChangeListener{

	private FrameLayout  errorLayout,loadingLayout,emptyLayout;
	
	private ListView  listView;//货源列表
	
	private RelativeLayout allSourceRL,down1RL,down2RL;//最上面的下拉菜单
	private TextView typeTV,allSourceTV,publishStateTV;

	private TextView emptyTV,publishTV;// 空页提示，发布货源
	private ImageView helpIV;
	
	SystemDictHolder userHelper;
	QueryDataReader dateHelper;
	private CityDataDao dataStore;
	HashMap<String,String> provinces;
	HashMap<String,String> cities;
	
	
	LinkedList<MyGoodsSourceItemBean> goodsList;
	GoodsListAdapter goodsAdapter ;//内容适配器
	/**
	 * Reset to 1 on each tab or date change; goodsList is cleared at the same time so rows from
	 * different filters are not mixed.
	 */
	int pageIndex = 1;
	boolean hasMore = true;
	
	
	List<String> stateList;
	String[] stateNames = {"求车中", "洽谈中", "运输中", "已到达", "已完成", "已取消", "装货中"};
	/**
	 * State codes read by onComplete: 0 or 1 show loading, 3 error, 4 empty, 5 the list; any other
	 * value hides all four.
	 */
	int pageState = 0;
	
	PullToRefreshView refreshView;//下拉刷新
	private SearchGoodsPubDatePicker datePicker;//发布日期选择器
	private SimpleDateFormat dateFormat;
	private Map<String, String> dateCodeMap;
	DateUtils2 goodsTypeHelper = new DateUtils2();
	
	
	private BaseDialog pubDateDialog;
	
	
	private String currentTime;//当前时间
	private String pubDate, dateCode;//发布日期,发布日期编码
	/**
	 * 66 is the all-goods tab and 99 the publish-state tab; both are sent to LoadGoodsListTask
	 * unchanged.
	 */
	int sortType = 66;
	/**
	 * Empty means no date filter; the confirm case sets it from the picked date.
	 */
	String dateFilter = "";
	
	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygoods_source);
		setHeader(0, this, "我的货源", 0, null);
		
		stateList = new ArrayList<String>();
		goodsList = new LinkedList<MyGoodsSourceItemBean>();
		
		//获取本地字典数据
		userHelper = new SystemDictHolder(this);
		dateHelper = new QueryDataReader(this);
		
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
		// Taken once at creation, so it does not advance while the screen stays open.
		currentTime = dateFormat.format(new Date(System.currentTimeMillis()));//获取当前时间
		dataStore = CityDataDao.getInstance(this);
		
		// Name-to-id maps for provinces and cities, read from the local city store.
		provinces = dataStore.getNameToIdMap("SYS_PROVINCE");
		cities = dataStore.getNameToIdMap("SYS_CITY");
		
		initViews();
		
    	emptyTV.setText("您还未发布货源，去");
		publishTV.setText("发布货源");
		
		// These listeners are set after initViews because the views are only looked up there.
		allSourceRL.setOnClickListener(this);
		down1RL.setOnClickListener(this);
		down2RL.setOnClickListener(this);
		
		// Shows the loading layout before the first request, so the empty and error layouts stay
		// hidden until the task reports.
		pageState = 1;
		onComplete();
		loadGoods(1, sortType,dateFilter);
	}
	
	private void initViews() {
		emptyTV = (TextView) findViewById(R.id.pageTV);
		publishTV = (TextView) findViewById(R.id.tv_toOtherPage);//发布货源
		
		errorLayout = (FrameLayout) findViewById(R.id.pageError);
		loadingLayout = (FrameLayout) findViewById(R.id.pageLoading);
		emptyLayout = (FrameLayout) findViewById(R.id.pageEmpty);
		listView = (ListView) findViewById(R.id.myXlistview);
		allSourceRL = (RelativeLayout)findViewById(R.id.goodsAllSourceRL);
		
		down1RL =  (RelativeLayout)findViewById(R.id.rl_mygoods_source_down1);
		down2RL =  (RelativeLayout)findViewById(R.id.rl_mygoods_source_down2);
		publishStateTV = (TextView) findViewById(R.id.tv_mygoods_source_publish_state);
		typeTV = (TextView) findViewById(R.id.tv_mygoods_source_type);
		allSourceTV = (TextView) findViewById(R.id.tv2);
		helpIV = (ImageView) findViewById(R.id.btn_right);
		helpIV.setImageResource(R.drawable.header_icon_help);
		
		
		goodsAdapter = new GoodsListAdapter(this);
		listView.setAdapter(goodsAdapter);
		
		refreshView = (PullToRefreshView)findViewById(R.id.main_pull_refresh_view);
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
		
		listView.setOnItemClickListener(this);
		errorLayout.setOnClickListener(this);//错误页面重新加载
		publishTV.setOnClickListener(this);//跳转到发布货源
		helpIV.setOnClickListener(this);
	}
	
	final void onComplete() {
		// Example: pageState 3 shows only the error layout, and pageState 2 leaves all four
		// invisible.
		loadingLayout.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE : View.INVISIBLE);//事先查询中
		errorLayout.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyLayout.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
	}
	
	
	void loadGoods(int mode, int sortType,String type1){
		new LoadGoodsListTask(this,this,sortType,type1).start3();
	}
	
	final void searchGoods(String goodsNo) {
		// Starts a DeleteGoodsTask for the given goods number.
		new DeleteGoodsTask(this, this,goodsNo).start3();
	}
	
	/**
	 * 显示匹配状态
	 * @param bean
	 * @param typeCode
	 * @param holder
	 */
	void showMatchStatus(MyGoodsSourceItemBean bean,String typeCode,GoodsViewHolder holder){
		// typeCode "1" with no matched cars shows republish, action and select-bid. "0" with none
		// shows republish, action, search-cars and delete. "0" with matches shows republish,
		// action, find-car and delete. "1" with matches shows republish, action, select-bid and
		// find-car. Any other type code or a negative count changes nothing, and a non-numeric
		// match count throws NumberFormatException.
		if(typeCode.equals("1") && Integer.parseInt(bean.getMatchNum())==0){//匹配车辆个数为0
			holder.republishLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.selectBidLayout.setVisibility(View.VISIBLE);
		} else if(typeCode.equals("0")
				&& Integer.parseInt(bean.getMatchNum()) ==0){//匹配车辆个数为0
			holder.republishLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.searchCarsLayout.setVisibility(View.VISIBLE);
			holder.deleteLayout.setVisibility(View.VISIBLE);
		} else if(typeCode.equals("0")
				&&Integer.parseInt(bean.getMatchNum())>0){//匹配车辆个数大于0
			holder.republishLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.findCarLayout.setVisibility(View.VISIBLE);
			holder.deleteLayout.setVisibility(View.VISIBLE);
		} else if(typeCode.equals("1")
				&&Integer.parseInt(bean.getMatchNum())>0){//匹配车辆个数大于0
			holder.republishLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.selectBidLayout.setVisibility(View.VISIBLE);
			holder.findCarLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
	
	/**
	 * 发布日期
	 */
	private void bindDatePicker(BaseDialog dialog){
		// Must run each time the dialog is shown, because datePicker and both buttons belong to
		// that dialog's content and the confirm case reads datePicker.
		View contentView = dialog.getContentView();
		TextView cancelTV = (TextView)contentView.findViewById(R.id.searchGoodsPubDateCancel);
		TextView confirmTV = (TextView)contentView.findViewById(R.id.searchGoodsPubDateConfirm);
		datePicker = (SearchGoodsPubDatePicker)contentView.findViewById(R.id.searchGoodsPubDatePicker);
		
		cancelTV.setOnClickListener(this);
		confirmTV.setOnClickListener(this);
	}
	
	private String convertDateCode(String code){
		int value;
		// code must not be null. Empty text or any "不限" choice counts as 1 day; otherwise the code
		// must be an integer, so "7" gives formatDaysAgo(7).
		if("".equals(code) || code.contains("不限")){
			value = 1;
		}else{
			value = Integer.parseInt(code);
		}
		return DateUtils2.formatDaysAgo(value);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Footer pull: the load-more runnable runs 1000 ms later on the view's thread.
		refreshView.postDelayed(new LoadMoreRunnable2(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Registered as the header listener, so a header pull posts the next-page runnable to run
		// 1000 ms later.
		refreshView.postDelayed(new LoadNextPageRunnable2(this), 1000);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pageError: // errorLayout.
			// The error retry keeps the current sortType and dateFilter.
			goodsList.clear();
			pageState = 1;
			onComplete();
			loadGoods(1,sortType,dateFilter);
			break;
		case R.id.btn_left://返回
		case R.id.btn_left_ll:
			finish();
			break;
		case R.id.goodsAllSourceRL: // 全组货源
			sortType = 66;
			goodsList.clear();
			pageIndex = 1;
			pageState = 1;
			// The tapped tab turns orange and the other grey; notifyDataSetChanged after clearing
			// removes stale rows before the new load.
			allSourceTV.setTextColor(getResources().getColor(R.color.orange));
			publishStateTV.setTextColor(getResources().getColor(R.color.grey_color));
			onComplete();
			goodsAdapter.notifyDataSetChanged();
			loadGoods(0,sortType,dateFilter);
			break;
		case R.id.rl_mygoods_source_down1: // 点击下拉菜单1事件
			// The dialog is kept in pubDateDialog because the cancel and confirm cases dismiss it.
			pubDateDialog = PickerDialogs.showBottomDialog(this,R.layout.net_searchgoods_pubdate_pick_dialog);
			bindDatePicker(pubDateDialog);
			
			break;
		case R.id.rl_mygoods_source_down2: // 点击下拉菜单2事件
			sortType = 99;
			goodsList.clear();
			pageIndex = 1;
			pageState = 1;
			allSourceTV.setTextColor(getResources().getColor(R.color.grey_color));
			publishStateTV.setTextColor(getResources().getColor(R.color.orange));
			onComplete();
			goodsAdapter.notifyDataSetChanged();
			loadGoods(0,sortType,dateFilter);
			break;
		case R.id.tv_toOtherPage:
			Intent intent = new Intent(this, PublishGoodsSourceActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_right:
			new AdDetailBridge(this).showAdDetailView(("www.apphost.example".contains("192.168.1.250")?"http://192.168.1.250:84":"http://www.helpsite.example")+"/app/help_my_goods.html","帮助提示");
			break;
		case R.id.searchGoodsPubDateCancel://发布日期-取消
			pubDateDialog.dismiss();
			break;
		case R.id.searchGoodsPubDateConfirm:
			pubDate = datePicker.getValue();
			typeTV.setText(pubDate);
			typeTV.setTextColor(getResources().getColor(R.color.orange));
			 //1下拉菜单选择后
			dateCodeMap = datePicker.getValueMap();
			// The reader's result is turned into text; when it is "-1", the code is taken from the
			// picker's value map instead.
			dateCode = dateHelper.getQueryData(pubDate)+"";
			
			if(!pubDate.contains("不限")){//选择不包含不限
				if("-1".equals(dateCode)){
					dateCode = dateCodeMap.get(pubDate);
				}
				// If the picker has no value map, dateFilter keeps its previous value.
				if(dateCodeMap != null){
					dateFilter = convertDateCode(dateCode);
				}
			}else{
				// Choosing "不限" clears the date filter entirely, whereas convertDateCode would
				// turn the same choice into 1 day.
				dateFilter = "";
			}
			pubDateDialog.dismiss();
			goodsList.clear();
			pageIndex = 1;
			pageState = 1;
			onComplete();
			// The reload uses the current sortType, so the tab choice survives a date change.
			loadGoods(0,sortType,dateFilter);
			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}
}
