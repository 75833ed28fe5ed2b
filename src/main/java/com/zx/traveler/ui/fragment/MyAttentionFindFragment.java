/*
 * Shows the user's followed routes in a swipe-menu list, with pull-to-refresh paging and overlays
 * for loading, error and empty states. onActivityCreated wires the views and starts the first
 * load. MyAttentionLoadTask appends each page to items and sets pageState, and refreshStateViews
 * turns that number into the visible view. The helper classes share this fragment's package
 * fields, such as items, page, hasNext, pageState, adapter and refreshView. Swipe actions delete a
 * route through MyAttentionDeleteTask or open the edit screen, and a result code of 800 from it
 * triggers a full reload.
 */
package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyAttentionContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.fenrarex.ui.SearchCarsAnswerActivity;
import com.fenrarex.ui.SearchGoodsAnswerActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullHeaderListener;
import com.zx.traveler.view.PullReleaseListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.definelistview.SwipeMenuCreator;
import com.zx.traveler.view.definelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyAttentionFindFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener
,PullHeaderListener,PullFooterListener,PullReleaseListener,PullChangeListener{
	private final String logTag = "MyAttentionFindFragment";
	private FrameLayout errorView;
	private FrameLayout emptyView;
	private FrameLayout loadingView;
	/**
	 * Set in initViews; the adapter uses it to inflate rows.
	 */
	LayoutInflater inflater;
	//存储页面的加载状态值
	int pageState=0;
	//下拉刷新自定义控件
	PullToRefreshView refreshView;
	//保存缺省字段
	public int defaultPage=1;
	//消息列表显示页
	int page=1;
	 //是否还有下一页
	boolean hasNext=false;
	//主内容ListView
	SwipeMenuListView listView;
	//数据项集合
	List<MyAttentionContentItemBean> items=null;
	//内容Adapter
	MyAttentionAdapter adapter;

	/**
	 * Holds the last successFlag from a delete reply; MyAttentionDeleteTask writes it.
	 */
	String deleteResult="N";//删除成功标记
	/**
	 * The result code the edit screen must return for onActivityResult to reload the list.
	 */
	private final int refreshResultCode=800;

	//dp转px
	int dpToPx(int dp) {
		// For example, at a display density of 2.0, dpToPx(50) gives 100 pixels; the int cast
		// truncates any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	/**
	 * 单例对象 
	 */
	private static MyAttentionFindFragment instance;
	public static MyAttentionFindFragment getInstance(){
		// Creates one shared fragment on the first call and returns that same one on every later
		// call.
		if(instance==null) instance=new MyAttentionFindFragment();
		return instance;
	}
	/**
	 * 做删除item的事情
	 */
	void deleteItem(String lineId){
		MyAttentionDeleteTask task=new MyAttentionDeleteTask(this, getActivity(), lineId);
		task.start3();
	}

	/**
	 * 初始化页面的View控件
	 */
	private void initViews(){
		inflater=LayoutInflater.from(getActivity());
		// Views are looked up through the activity, so this must run once the layout from
		// onCreateView is in place; that is why onActivityCreated calls it.
		errorView=(FrameLayout)getActivity().findViewById(R.id.pageError);
		loadingView=(FrameLayout)getActivity().findViewById(R.id.pageLoading);
		emptyView=(FrameLayout)getActivity().findViewById(R.id.pageEmpty);
		refreshView=(PullToRefreshView)getActivity().findViewById(R.id.main_pull_refresh_view);
		listView = (SwipeMenuListView) getActivity().findViewById(R.id.listView);
		//为下拉控件设置刷新监听器
		refreshView.setHeaderRefreshListener((PullChangeListener) this);
		refreshView.setFooterRefreshListener((PullFooterListener) this);
		refreshView.setHeaderPullListener((PullReleaseListener) this);
		refreshView.setFooterPullListener((PullHeaderListener) this);
		//设置各种状态视图的点击侦听器
		errorView.setOnClickListener(this);
		//让显示语句列表的ListView为默认显示
		pageState=5;
		// items must exist before the adapter and the first load, because getCount and the load
		// task read it directly.
		items=new ArrayList<MyAttentionContentItemBean>();
		adapter=new MyAttentionAdapter(this);

		errorView.setOnClickListener(this);

		//删除菜单Creator
		SwipeMenuCreator creator=new MyAttentionMenuCreator(this);
		// 设置回报侦听
		listView.setOnItemClickListener(this);
		listView.setMenuCreator(creator);
		listView.setMenuItemClickListener(new MyAttentionMenuItemClickListener(this));
	}
	/**
	 * 根据pageState来刷新当前页面视图状态
	 */
	final void refreshStateViews() {
		// States 0 and 1 show the loading view, 3 the error view, 4 the empty view and 5 the list;
		// any other value hides all four. Hidden views are INVISIBLE, not GONE.
		loadingView.setVisibility((pageState==0 || pageState==1 ? View.VISIBLE : View.INVISIBLE));
		errorView.setVisibility(pageState==3 ? View.VISIBLE : View.INVISIBLE);
		emptyView.setVisibility(pageState==4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(pageState==5 ? View.VISIBLE : View.INVISIBLE);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_my_attention_find, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run before loadData, because the load task writes into items and updates
		// the views that initViews sets up.
		initViews();
		loadData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Posts the next-page request on the refresh view with a 1000 ms delay; see
		// LoadMoreRunnable.
		refreshView.postDelayed(new LoadMoreRunnable(this), 1000);
	}

	/**
	 * 加载关注列表数据
	 */
	public void loadData() {
		MyAttentionLoadTask task=new MyAttentionLoadTask(this, getActivity());
		task.start3();
	}
	@Override
	public void onPullChanged(PullToRefreshView view) {
		refreshView.postDelayed(new RefreshRunnable(this), 1000);

	}

	public void reload(){
		AppLog.error(logTag, "datas != null && datas.size() > 0:"+(items != null && items.size() > 0));
		// Clearing the list and resetting page to 1 means the load task's append starts from an
		// empty list.
		if(items != null && items.size() > 0 )
			items.clear();
		this.page=1;
		loadData();
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
	}
	@Override
	public void onRelease(PullToRefreshView view) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked; requestCode is ignored, so any child screen that
		// returns 800 reloads the list.
		if(refreshResultCode==resultCode) {
			reload();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			//点击加载错误视图时重新加载首页数据
			case R.id.pageError:pageState=1;loadData();break;
			default:break;
		}
	}

	/**
	 * 子项点击事件监听
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
	                        long arg3) {
		Intent intent=null;
		Bundle data=new Bundle();
		// position indexes items directly, matching the adapter's one row per item.
		MyAttentionContentItemBean item = items.get(position);

		// currentVersion 1 opens goods search with the goods types. Any other value opens vehicle
		// search with length, status and load filters.
		if(1==AppConfig.currentVersion)
		{
			intent = new Intent(getActivity(), SearchGoodsAnswerActivity.class);
			data.putString("goodsTypeMany",item.getGoodsTypeMany());

		}
		else	 {
			intent = new Intent(getActivity(), SearchCarsAnswerActivity.class);
			data.putString("vehicleLengthMany",item.getVehicleLengthMany());
			data.putString("vehicleStatusMany",item.getVehicleStatusMany());
			data.putString("vehicleLoadMany",item.getVehicleLoadMany());

		}
		data.putString("desCountyName",item.getDesCountyName());
		data.putString("desProvinceName",item.getDesProvinceName());
		data.putString("desRegionName",item.getDesRegionName());
		data.putString("sourceCountyName",item.getSourceCountyName());
		data.putString("sourceProvinceName",item.getSourceProvinceName());
		data.putString("sourceRegionName",item.getSourceRegionName());
		intent.putExtras(data);
		startActivity(intent);
	}

}
