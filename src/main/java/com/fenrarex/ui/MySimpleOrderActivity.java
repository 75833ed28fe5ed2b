/*
 * Shows the current user's orders in a paged, pull-to-refresh list and hands a tapped order back
 * to the insurance application screen. onCreate reads order-state maps from ConfigStore, builds
 * the sorted stateKeys, wires the views and starts the first load through loadOrders. Tab clicks
 * and error-page retries reset orders, pageNumber and viewMode before reloading, and
 * updateViewVisibility picks the one visible page from viewMode. Results from other screens and
 * pull gestures reload the first page. The geocoder callbacks chain from a forward result to a
 * reverse lookup that opens MyLocationActivity.
 */
package com.fenrarex.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zx.traveler.R;
import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MySimpleOrderActivity extends BaseActivity  implements AdapterView.OnItemClickListener, OnGetGeoCoderResultListener ,PullFooterListener,PullChangeListener{
	/**
	 * Cleared before every fresh first-page load from a tab or the error page; onItemClick indexes
	 * it by list position, so its order has to match the rows the list shows.
	 */
	LinkedList<OrderItemBean> orders = new LinkedList<OrderItemBean>();
	private FrameLayout errorPage;
	private FrameLayout loadingPage;
	private FrameLayout emptyPage; // 无内容页
	PullToRefreshView refreshView;
	private ListView listView;
	private LinearLayout allOrderLayout;
	private LinearLayout goodsOrderLayout;
	private LinearLayout transOrderLayout;
	private TextView allOrderText;
	private TextView goodsOrderText;
	private TextView transOrderText;
	OrderListAdapter2 adapter;
	boolean hasMore = true;
	/**
	 * Reset to 1 in every path that starts a fresh load (onCreate, the error page and each tab).
	 */
	int pageNumber = 1;    //查询第一页数据
    Long orderId;
    
	private static final String TAG = "MySimpleOrderActivity";
	//to query order list with orderState
	private ArrayList<String> stateKeys = new ArrayList<String>();
	/**
	 * stateNames and stateCounts are both read under the key "ORDER_STATE", one as a string map
	 * and one as an integer map; sortedStateEntries is built from stateCounts by sortStateEntries.
	 */
	HashMap<String, String> stateNames;	 
	private HashMap<String, Integer> stateCounts; 	
	private ArrayList<Map.Entry<String, Integer>> sortedStateEntries; 
	/**
	 * initialFilter comes from the "toMyOrder" extra and stays "" without one; currentFilter is ""
	 * for the all tab, "2" for the goods tab and "3" for the transport tab.
	 */
	String initialFilter = "";   	
	String currentFilter = "";  	
	
	LayoutInflater inflater;
	
	/**
	 * Holds one of the page constants below; updateViewVisibility reads it, so set it before that
	 * call.
	 */
	int viewMode = 0;
	// view state
	// 加载中
	private static final int LOADING_PAGE = 0;  //数据加载
	private static final int REFRESH_PAGE = 1;  //数据刷新
	//加载失败
	private static final int ERROR_PAGE = 3; 
	//无内容
	private static final int EMPTY_PAGE = 4;
	//加载成功
	private static final int SUCCESS_PAGE = 5;
	
	//弹出窗口
	private PopupWindow statePopup;
	private PopupWindow goodsPopup;
	private PopupWindow transPopup;
	/**
	 * Equal to orderRequestCode (both 200), so one returning request with code 200 is checked
	 * against both branches in onActivityResult.
	 */
	protected int vehicleRequestCode = 200;
	ProgressDialog progressDialog;
	String vehicleCode;
	
	private double latitude;
	private double longitude;
	
	private int orderRequestCode = 200;   // 用于判断是否刷新订单列表
	
	protected int payRequestCode = 789;
	private String payFlag;  //是否支持支付

	
	private ConfigManager appConfig;
	private ConfigStore dataStore;
	private boolean hasPendingRefresh = false;
	private boolean hasPendingLoad= false;
	private boolean hasPendingFilter = false;
	/**
	 * Set to 102 in the instance initializer and used as the result code when an order is picked
	 * in onItemClick.
	 */
	private final int selectResultCode ;
	{
		 selectResultCode = 102 ;	
	}
	/**
	 * A tab whose flag is false ignores clicks, so tapping the selected tab again does not reload;
	 * selecting one tab sets the other two back to true.
	 */
	private boolean allTabActive = true;
	private boolean goodsTabActive = true;
	private boolean transTabActive =  true;
	/**
	 * Needs stateCounts to be set first, which onCreate does just before calling it; the sort
	 * works on a new list copied from the map's entries.
	 */
	private void sortStateEntries() {
		sortedStateEntries = new ArrayList<Map.Entry<String, Integer>>(stateCounts.entrySet());
		Collections.sort(sortedStateEntries, new StateCountComparator(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The geocoder is released and nulled here, so no result callback can use it after the
		// activity is gone.
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
	}
	
	/**
	 * The request is asynchronous; its answer arrives in onGetReverseGeoCodeResult.
	 */
	private void reverseGeocode(double latitude, double longitude) {
		if (StringUtils.isEmpty(latitude+"") || StringUtils.isEmpty(longitude+"")) {
			AppUtil2.showToast("未获取到经纬度", AppUtil2.getContext());
			return;
		}
		LatLng location = new LatLng(latitude, longitude);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
	}
	/**
	 * Sent back as the "position" extra by both the back button and onItemClick.
	 */
	private int selectedPosition = 1;

	final void loadOrders(int type,String property,String state) {
		new LoadOrderListTask(this, this, type,state).start();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		//通过Handler延时请求刷新方法
		refreshView.postDelayed(new RefreshOrderListRunnable(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		//通过Handler延时请求刷新方法
		refreshView.postDelayed(new LoadFirstPageRunnable(this), 1000);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the vehicle screen re-reads vehicleCode from preferences, shows a
		// cancellable progress dialog and then runs fetchOrders.
		if (requestCode == vehicleRequestCode && resultCode == 1) {
			vehicleCode = logisticPreferences.getString("vehicleCode", "");
			progressDialog = ProgressDialog.show(this, null, "正在加载...");
			progressDialog.setCancelable(true);
			
			fetchOrders();
		}
		//以下情况刷新页面
		if (requestCode == orderRequestCode && resultCode == 234) {
			onPullChanged(refreshView);
		}
		if (requestCode == payRequestCode && resultCode == PayforOrderActivity.RESULT_CODE_WALLET) {
			onPullChanged(refreshView);
		}	
		if (requestCode == payRequestCode && resultCode == PayforOrderActivity.RESULT_CODE_PAID) {
			onPullChanged(refreshView);
		}	
	}
	
	private void fetchOrders() {
		new ChangeCarTask2(this, this).start();
	}

	/**
	 * 当前登录用户为车主
	 */
	boolean isTransportOwner(OrderItemBean bean) {
		// userId is turned into a string by concatenation before comparing, so a numeric car-owner
		// id is compared as text, for example 42 becomes "42".
		return ("" + AppConfig.userId).equals(bean.getCarsLinkId())
				|| ("" + AppConfig.userId).equals("" + bean.getCarOwnerId())
				|| ("" + AppConfig.userId).equals(bean.getCarsPubId());
	}

	/**
	 * 当前登录用户为货主
	 */
	private boolean isGoodsOwner(OrderItemBean bean) {
		// The goods-owner id is compared numerically, while the publisher and receiver ids are
		// compared as strings.
		return AppConfig.userId == bean.getGoodOwnerId()
				|| ("" + AppConfig.userId).equals(bean.getGoodsPubId())
				|| ("" + AppConfig.userId).equals(bean.getReceiveUserId());
	}

	/**
	 * True only when the user matches at least one transport-side id and at least one goods-side
	 * id of the same order.
	 */
	final boolean canOperate(OrderItemBean bean) {
		return isTransportOwner(bean) && isGoodsOwner(bean);
	}
	
	final void updateViewVisibility() {
		// Both LOADING_PAGE (0) and REFRESH_PAGE (1) show the loading page; for example, viewMode
		// 1 shows loading and hides the error page, the empty page and the list. INVISIBLE keeps
		// each page's layout space.
		loadingPage.setVisibility(viewMode == LOADING_PAGE
				|| viewMode == REFRESH_PAGE ? View.VISIBLE : View.INVISIBLE);
		errorPage.setVisibility(viewMode == ERROR_PAGE ? View.VISIBLE
				: View.INVISIBLE);
		emptyPage.setVisibility(viewMode == EMPTY_PAGE ? View.VISIBLE
				: View.INVISIBLE);
		listView.setVisibility(viewMode == SUCCESS_PAGE ? View.VISIBLE
				: View.INVISIBLE);
	}

	private void initViews() {
		//加载失败
		errorPage = (FrameLayout) findViewById(R.id.pageError);
		//加载中
		loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
		//暂无信息
		emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
		//列表显示
		listView = (ListView) findViewById(R.id.myXlistview);
		// The activity is the click listener for the error page and the three tabs, and all of
		// them are handled in onClick.
		errorPage.setOnClickListener(this);
		allOrderLayout = (LinearLayout) findViewById(R.id.ll_allorder);
		goodsOrderLayout = (LinearLayout) findViewById(R.id.ll_mygoodsorder);
		transOrderLayout = (LinearLayout) findViewById(R.id.ll_mytransorder);
		
		allOrderText = (TextView) findViewById(R.id.tv_allorder);
		goodsOrderText = (TextView) findViewById(R.id.tv_mygoodsorder);
		transOrderText = (TextView) findViewById(R.id.tv_mytransorder);
		
		transOrderLayout.setOnClickListener(this);
		allOrderLayout.setOnClickListener(this);
		goodsOrderLayout.setOnClickListener(this);
		//给listView设置适配器
		adapter = new OrderListAdapter2(this);
		listView.setAdapter(adapter);
		// 刷新
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// Pulling the header calls onPullChanged; pulling the footer calls onFooterRefresh.
		refreshView.setOnPullChangeListener(this);
		//加载
		refreshView.setOnFooterRefreshListener(this); 
		listView.setOnItemClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		//加载失败
		case R.id.pageError:
			// Retry from the error page starts over at page 1 with an empty list and the loading
			// page showing.
			pageNumber = 1;
			orders.clear();
			viewMode = REFRESH_PAGE;
			updateViewVisibility();
			// Pending and the empty filter both load with no state. The goods and transport tab
			// values are sent as they are, as the tabs send them. Any other filter is looked up
			// in stateNames, and a key that is not there gives a null state.
			if(!"待处理".equals(currentFilter)&&!("").equals(currentFilter)){
				String state = ("2".equals(currentFilter) || "3".equals(currentFilter))
						? currentFilter : stateNames.get(currentFilter);
				loadOrders(0,initialFilter,state);
			}else {
				loadOrders(0,initialFilter,"");
			}

			break;
		case R.id.btn_left_ll://点击返回键
		case R.id.btn_left:
			// Going back opens the insurance screen with selectedPosition and closes this one.
			Intent intent = new Intent(this, ApplyInsuranceNewActivity.class);
			intent.putExtra("position", selectedPosition);
			startActivity(intent);
			finish();
			break;
		case R.id.ll_allorder:
			if(allTabActive){
				// Open popups are closed first; if the state popup was open, the click only closes
				// it and nothing is reloaded.
				if (transPopup != null && transPopup.isShowing()) {
					transPopup.dismiss();;
				}
				if (goodsPopup != null && goodsPopup.isShowing()) {
					goodsPopup.dismiss();
				}
				if (statePopup != null && statePopup.isShowing()) {
					statePopup.dismiss();
				} else {
					allOrderText.setTextColor(getResources().getColor(R.color.myorder_nav_title_selected));
					goodsOrderText.setTextColor(Color.BLACK);
					transOrderText.setTextColor(Color.BLACK);
					currentFilter = "";
					orders.clear();
					pageNumber = 1;  //请求第一页数据
					viewMode = REFRESH_PAGE;
					updateViewVisibility();
					// currentFilter was just set to "", so the first branch always runs here and
					// the load goes out with an empty state.
					if("".equals(currentFilter) || "待处理".equals(currentFilter)){
						loadOrders(0,initialFilter,"");
					}else {
						loadOrders(0,initialFilter,currentFilter);
					}
					allTabActive=false;
					goodsTabActive=true; 
					transTabActive=true;
				}
			}
			break;
			//点击了我的托运按钮
		case R.id.ll_mygoodsorder:  //我的托运订单
			if(goodsTabActive){
				if (statePopup != null && statePopup.isShowing()) {
					statePopup.dismiss();
				}
				if (transPopup != null && transPopup.isShowing()) {
					transPopup.dismiss();;
				}
				if (goodsPopup != null && goodsPopup.isShowing()) {
					goodsPopup.dismiss();
				} else {
					allOrderText.setTextColor(Color.BLACK);
					goodsOrderText.setTextColor(getResources().getColor(R.color.myorder_nav_title_selected));
					transOrderText.setTextColor(Color.BLACK);
					// Because currentFilter is "2", the else branch below runs and loads with
					// state "2".
					currentFilter = "2";
					orders.clear();
					pageNumber = 1;  //我的托运请求依然是第一页数据
					viewMode = REFRESH_PAGE;
					updateViewVisibility();
					
					if("".equals(currentFilter) || "待处理".equals(currentFilter)){
						loadOrders(0,initialFilter,"");
					}else {
						loadOrders(0,initialFilter,currentFilter);
					}
					allTabActive=true;
					goodsTabActive=false; 
					transTabActive=true;
				}
			}
			break;
			//点击了我的运输按钮
		case R.id.ll_mytransorder:
			if(transTabActive){
				if (statePopup != null && statePopup.isShowing()) {
					statePopup.dismiss();
				}
				if (goodsPopup != null && goodsPopup.isShowing()) {
					goodsPopup.dismiss();
				}
				if (transPopup != null && transPopup.isShowing()) {
					transPopup.dismiss();;
				} else {
					allOrderText.setTextColor(Color.BLACK);
					goodsOrderText.setTextColor(Color.BLACK);
					transOrderText.setTextColor(getResources().getColor(R.color.myorder_nav_title_selected));
					// Because currentFilter is "3", the else branch below runs and loads with
					// state "3".
					currentFilter = "3";
					orders.clear();
					pageNumber = 1;  //我的运输请求依然是第一页数据
					viewMode = REFRESH_PAGE;
					updateViewVisibility();
					
					if("".equals(currentFilter) || "待处理".equals(currentFilter)){
						loadOrders(0,initialFilter,"");
					}else {
						loadOrders(0,initialFilter,currentFilter);
					}
					allTabActive=true;
					goodsTabActive=true; 
					transTabActive=false;
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder_activity);
		setHeader(0, this, "我的订单", 0, null);
		appConfig = ConfigManager.getInstance(this);
		payFlag = appConfig.getValue("APP_IS_PAY");
		dataStore = ConfigStore.getInstance(this);
		stateNames = dataStore.getMap("ORDER_STATE");
		stateCounts = dataStore.getIntegerMap("ORDER_STATE");
		sortStateEntries();
		// The sorted keys are copied in order, then "待处理" is put at index 0, so every state key
		// moves up by one place.
		for (int i = 0; i < sortedStateEntries.size() ; i++) {
			stateKeys.add(i,sortedStateEntries.get(i).getKey());
		} 
		stateKeys.add(0,"待处理"); 
		
		AppLog.debug(TAG, stateKeys.toString());  
		initViews();
		allOrderText.setTextColor(getResources().getColor(R.color.myorder_nav_title_selected));
		Bundle bundle = getIntent().getExtras();		
		// Without extras, initialFilter keeps its "" default.
		if (bundle != null) {
			initialFilter = bundle.getString("toMyOrder","");
		}
		inflater = LayoutInflater.from(this);
		// The geocoder's results are delivered to onGetGeoCodeResult and onGetReverseGeoCodeResult
		// on this activity.
		geoCoder.setOnGetGeoCodeResultListener(this);
		//设置视图显示<正在加载>
		viewMode = REFRESH_PAGE;
		updateViewVisibility();    //更新视图显示

		pageNumber = 1;  //第一次请求为第一页
		
		// "1" and "2" are passed as the property with an empty state; any other initialFilter
		// loads with both values empty.
		if(initialFilter.equals("1")){
			loadOrders(0,"1","");
		}else{
			if(initialFilter.equals("2")){
				loadOrders(0,"2","");
			}else{
				loadOrders(0,"","");
			}
		}	
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// On success the coordinates are stored in fields and a reverse lookup starts, so
		// onGetReverseGeoCodeResult can read them later.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			AppLog.error(TAG, "error");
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
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			AppLog.error(TAG, "error");
		}else {
			// Opens the location screen with the resolved address, the stored coordinates as
			// strings and the orderId field.
			Intent intent = new Intent(this,MyLocationActivity.class);
            intent.putExtra("isfromOrder", true);
			intent.putExtra("detailLocation", result.getAddress());
			intent.putExtra("latitude", latitude+"");
			intent.putExtra("longitude", longitude+"");
			intent.putExtra("orderId", orderId);
			AppLog.debug(TAG, "orderId:"+orderId);
			startActivity(intent);
		}
	}


	/**
	 * 选中订单后将订单信息返回给投保页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
         // With an empty list nothing happens; otherwise the tapped position picks the order
         // directly from orders.
         if(orders.size() != 0){
        	 OrderItemBean orderItemBean = orders.get(position);
        	 Intent intent = new Intent(MySimpleOrderActivity.this,ApplyInsuranceNewActivity.class);
        	 intent.putExtra("isSelectFromOrder", true);
        	 // The numeric order id is sent as a string under "OrderId".
        	 intent.putExtra("OrderId", String.valueOf(orderItemBean.getOrderId()));
        	 intent.putExtra("carNumber", orderItemBean.getPlateNumber());
        	 AppLog.error(TAG, "orderItemBean.getPlateNumber()"+orderItemBean.getPlateNumber());
        	 intent.putExtra("sourceAddress", orderItemBean.getSource());
        	 intent.putExtra("desAddress", orderItemBean.getDes()); 
        	 intent.putExtra("position", selectedPosition);
        	 intent.putExtra("goodsPubMan", orderItemBean.getGoodsPubMan());
        	 intent.putExtra("goodsName", orderItemBean.getGoodsName());
        	 // The picked order's details go back under result code 102 and the activity closes,
        	 // so the calling screen gets them in its onActivityResult.
        	 setResult(selectResultCode, intent);
        	 finish();
         }
	}

	

}
