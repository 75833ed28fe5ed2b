/*
 * Shows the vehicles matched by a precise search in a pull-to-refresh list, loading results
 * through SearchAnswerLoadTask. currentState picks which of the loading, error, empty or list
 * views is visible, and updateStateViews applies it. Header and footer pulls post refresh or
 * next-page runnables after a one-second delay. Tapping an item opens the truck detail for a
 * result, or shows a login or phone-binding dialog. showContactPopup wires the buttons of a
 * contact dialog to the chosen result.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.ui.fragment.RecordPhoneTask2;
import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.VehicleLengthResolver;
import com.zx.traveler.util.VehicleLoadResolver;
import com.zx.traveler.util.VehicleStatusReader;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.dialog.BaseDialog;

import java.util.LinkedList;

public class PreciseSearchCarsAnswerActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,PullFooterListener, PullChangeListener {
    private boolean hasCarSourceAccess=false;
    private ListView listView;
	private String goodsId;
	private boolean isFromMyGoods;
	/**
	 * Matched in onActivityResult to recognise a return from the truck detail screen.
	 */
	private static int REQUEST_TRUCK_DETAIL = 211;
	PullToRefreshView pullRefreshView;
	/**
	 * List positions and dialog indexes are used directly as indexes into this list, so it must
	 * stay in step with what the adapter shows.
	 */
	LinkedList<SearchAnswerContentItemBean> resultList = new LinkedList<SearchAnswerContentItemBean>();

	int pageNo = 1;
	boolean hasMore = true;
	AnswerListAdapter adapter;
	private FrameLayout loadingPage, errorPage, emptyPage;


	AddressIdResolver addressResolver = new AddressIdResolver(this);
	VehicleLengthResolver lengthResolver = new VehicleLengthResolver(this);
	VehicleLoadResolver loadResolver = new VehicleLoadResolver(this);
	VehicleStatusReader statusReader = new VehicleStatusReader(this);


	/**
	 * 0 or 1 shows loading, 3 shows error, 4 shows empty and 5 shows the list; any other value,
	 * such as 2, hides all four.
	 */
	int currentState = 0;

	private void onComplete() {
		errorPage = (FrameLayout) findViewById(R.id.pageError);
		loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
		emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);	
		listView = (ListView) findViewById(R.id.myXlistview);
		errorPage.setOnClickListener(this);
		adapter = new AnswerListAdapter(this);
		listView.setAdapter(adapter);
		pullRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pullRefreshView.setHeaderRefreshListener(this);
		pullRefreshView.setFooterRefreshListener(this);
		listView.setOnItemClickListener(this);
		
	}

	/**
	 * 加载第x页数据
	 * 
	 * @param pageNo
	 */
	void loadPage(int pageNo) {
		// Each call starts a new task. The initial load and the error retry both pass 0 even
		// though they set the pageNo field to 1.
		new SearchAnswerLoadTask(this, this, pageNo).execute();
	}

	void loadCarDetail(SearchAnswerContentItemBean item){
		new RecordPhoneTask2(this, this,item).execute();
	}
	
    //货源联系框，拨打电话，投诉等等
    void showContactPopup(BaseDialog linkerDialog,int index) {	
     // index must be a valid position in resultList, or get throws IndexOutOfBoundsException.
     SearchAnswerContentItemBean publisher=resultList.get(index);
     AppLog.error("SearchAnswerActivity", publisher.getBlinkPhone()+"");
     View view = linkerDialog.getContentView();
     TextView Online = (TextView) view.findViewById(R.id.tv_chat_online);
     TextView callPhone = (TextView) view.findViewById(R.id.tv_callPhone);
     TextView cancel = (TextView) view.findViewById(R.id.tv_Cancel);
     TextView safeTip=(TextView) view.findViewById(R.id.tv_look_ditle);
     safeTip.setOnClickListener(new SafetyTipClickListener(this));//安全提示
     cancel.setOnClickListener(new DismissDialogClickListener3(this, linkerDialog));//点击弹框显示或不显示
     Online.setOnClickListener(new CallPriceClickListener(this,linkerDialog,publisher));
     callPhone.setOnClickListener(new CallContactClickListener2(this, linkerDialog,publisher));
   }	

	final void updateStateViews() {
		// 加载界面实现
		loadingPage.setVisibility(currentState == 0 || currentState == 1 ? View.VISIBLE
				: View.INVISIBLE);
		errorPage.setVisibility(currentState == 3 ? View.VISIBLE
				: View.INVISIBLE);
		emptyPage.setVisibility(currentState == 4 ? View.VISIBLE
				: View.INVISIBLE);
		listView.setVisibility(currentState == 5 ? View.VISIBLE
				: View.INVISIBLE);
	}

	

	@Override
	public void onFooterRefresh(PullToRefreshView view) {//刷新、加载数据
		// The next-page load is posted one second (1000 ms) later on the refresh view's message
		// queue, not run inline.
		pullRefreshView.postDelayed(new LoadNextPageRunnable3(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		pullRefreshView.postDelayed(new RefreshPageRunnable2(this), 1000);
	}

	

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes this list only when the detail screen returns
		// TruckDetailActivity.defaultRequestCode for request 211; other results leave it open.
		if (requestCode == REQUEST_TRUCK_DETAIL
				&& resultCode == TruckDetailActivity.defaultRequestCode) {
			finish();
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pageError:
			// A retry from the error page switches to the loading view and resets paging before
			// reloading.
			currentState = 1;
			pageNo = 1;
			updateStateViews();
			loadPage(0);
			break;
		case R.id.btn_left_ll:
		case R.id.btn_left:
			// When hasCarSourceAccess is true, going back also opens the my-goods-source screen;
			// the list closes in both cases.
			if (hasCarSourceAccess) {//跳转到我的货源界面
				startActivity(new Intent(this,Mygoods_source_Activity.class));
			}
			this.finish();
			
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.precise_search_car_source_answer);
		onComplete();		
		setHeader(0,this,"匹配到的车源", 0,null);
		currentState = 1;
		updateStateViews();
		loadPage(0);
	}


	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared result list after the framework teardown.
		resultList.clear();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//判断是否有登录
		if (AppConfig.debugMode) {
			SearchAnswerContentItemBean item = resultList.get(position);
			Intent intent = new Intent(this, TruckDetailActivity.class);
		    // The goods id is passed along only when either access flag is set, so the detail
		    // screen can link the truck to that goods source.
		    if (hasCarSourceAccess||isFromMyGoods) {
		    	intent.putExtra("isfromMyGoodsSource", true);
		    	intent.putExtra("goodsId", goodsId);
			}
			intent.putExtra("carSourceId", item.getCarSourceId());
			startActivityForResult(intent, REQUEST_TRUCK_DETAIL);
		} else {
			if (AppConfig.loggedIn) {//司机在查找货源，跳出手机绑定验证框
				DialogUtil.showBoundPhoneDialog(this, false);
			} else {//货运人跳出登录框
				DialogUtil.showLoginPromptDialog(this, -1);
			}
		}
	
	}
}
