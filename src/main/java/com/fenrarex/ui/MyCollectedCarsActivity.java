/*
 * Shows the user's collected vehicles as a paged list, swapping between loading, error, empty and
 * list panels according to viewState, and adds each vehicle's distance from the user's current
 * position. onCreate binds the views through onComplete, shows the loading panel, asks for the
 * first page and starts Baidu location updates that feed the latitude and longitude fields read by
 * formatDistance. Pull-down and footer pulls post delayed refresh and load-more runnables. A row
 * tap opens MyCollectedCarsDetailActivity with the row's data in a Bundle, and the header edit
 * button opens MyCollectedCarsActivity2. Results from either screen trigger a reload.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zx.traveler.R;
import com.zx.traveler.bean.MyCollectedCarsBean;
import com.zx.traveler.bean.MyCollectedCarsBean.CollectedCarItemBean;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.text.DecimalFormat;
import java.util.LinkedList;

/**
  * @description 车源收藏Activitiy
  */
public class MyCollectedCarsActivity extends BaseActivity implements
		OnItemClickListener, PullFooterListener, PullChangeListener {
	/**
	 * Request code for the edit screen; onActivityResult only reloads when this code comes back
	 * with MyCollectedCarsActivity2.RESULT_CODE_CHANGED.
	 */
	private static int REQUEST_CODE_COLLECTED = 11;
	CollectedCarsAdapter adapter;
	PullToRefreshView refreshView;
	/**
	 * onItemClick reads the tapped row from this list by position, and onActivityResult clears it
	 * before reloading from page 1.
	 */
	LinkedList<CollectedCarItemBean> carList = new LinkedList<MyCollectedCarsBean.CollectedCarItemBean>();
	int currentPage = 1;
	boolean hasMore = true;
	// 页面状态：0、1正在加载，3加载错误，4空页面，5加载完成
	int viewState = 0;
	private FrameLayout loadingPage;
	private FrameLayout errorPage;
	private FrameLayout emptyPage;
	private ListView listView;
	private TextView addCarText;
	/**
	 * 定位相关类
	 */
	private CarLocationListener locationListener;

	private LocationClient locationClient;

	private LocationClientOption locationOption;
	/**
	 * 用户位置，纬度
	 */
	double latitude = 0;

	/**
	 * 用户位置，经度
	 */
	double longitude = 0;
	/**
	 * Request code for the detail screen; a RESULT_OK coming back under it posts a list refresh.
	 */
	private int detailRequestCode = 101;
	/*************************方法********************************/
	String formatDistance(String eannw, String nands) {
		// 没有用户位置信息或车源位置信息
		if ((latitude == 0 && longitude == 0)
				|| ((eannw == null || "".equals(eannw)) && (nands == null || ""
						.equals(nands)))) {
			// An empty string lets the caller show no distance instead of a made-up one.
			return "";
		}
		// nands is passed as latitude and eannw as longitude, matching LatLng(latitude,
		// longitude); DistanceUtil returns metres.
		double distance = DistanceUtil.getDistance(new LatLng(latitude,
				longitude), new LatLng(Double.parseDouble(nands), Double
				.parseDouble(eannw)));
		// Under one kilometre the metres are truncated, not rounded: 850.7 m gives "850米".
		if (distance < 1000) {
			return ((int) distance) + "米";
		} else {
			// The pattern always prints two decimals and at least one integer digit: 2345.678 m
			// becomes 2.345678 km and formats as "2.35公里".
			DecimalFormat df = new DecimalFormat("######0.00");
			return df.format(distance / 1000) + "公里";
		}

	}

	/**
	 * Must run after setContentView, since every lookup goes through findViewById. It must also
	 * run before startLocation, which registers locationListener and would get null otherwise.
	 */
	private void onComplete() {
		locationListener = new CarLocationListener(MyCollectedCarsActivity.this);
		errorPage = (FrameLayout) findViewById(R.id.pageError);
		loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
		emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
		listView = (ListView) findViewById(R.id.myXlistview);
		addCarText = (TextView) findViewById(R.id.add_car_txt);

		// Both views send taps to onClick: the error panel to the retry case, the text to the
		// find-car screen.
		errorPage.setOnClickListener(this);
		addCarText.setOnClickListener(this);
		adapter = new CollectedCarsAdapter(this);
		listView.setAdapter(adapter);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// A pull-down calls onPullChanged and a footer pull calls onFooterRefresh.
		refreshView.setOnPullChangeListener((PullChangeListener) this);
		refreshView.setOnPullFooterListener((PullFooterListener) this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Starts a new CollectedCarsLoadTask for the given page. onCreate and the retry path pass 0,
	 * while onActivityResult passes currentPage, which it has just reset to 1.
	 */
	void loadPage(int pageNumber) {
		new CollectedCarsLoadTask(MyCollectedCarsActivity.this, this, pageNumber)
				.startTask();
	}
	/**
	 * Starts a CollectedCarsDeleteTask carrying the given string.
	 */
	void loadByKeyword(String keywords) {
		new CollectedCarsDeleteTask(MyCollectedCarsActivity.this, this, keywords)
				.startTask();
	}

	/**
	 * Callers set viewState first and then call this. INVISIBLE rather than GONE keeps each
	 * panel's layout space.
	 */
	final void updateStateViews() {
		// 正在加载
		loadingPage
				.setVisibility((viewState == 0 || viewState == 1) ? View.VISIBLE
						: View.INVISIBLE);
		// 加载错误
		errorPage
				.setVisibility((viewState == 3) ? View.VISIBLE
						: View.INVISIBLE);

		// 空页面
		emptyPage
				.setVisibility((viewState == 4) ? View.VISIBLE
						: View.INVISIBLE);
		// 加载完成
		listView
				.setVisibility((viewState == 5) ? View.VISIBLE
						: View.INVISIBLE);
	}

	/**
	 * The client is built on the application context and stopped in onDestroy.
	 */
	private void startLocation() {
		locationClient = new LocationClient(this.getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");
		// 1000 * 60 * 2 = 120000 ms, so a fix is requested every two minutes.
		locationOption.setScanSpan(1000 * 60 * 2);
		locationClient.setLocOption(locationOption);
		locationClient.start();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The one-second post delays LoadMoreCarsRunnable and runs it on the UI thread through the
		// view's handler.
		refreshView.postDelayed(new LoadMoreCarsRunnable(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Same one-second delay, for the pull-down refresh runnable.
		refreshView.postDelayed(new RefreshCarsRunnable(this), 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 接收修改成功的消息，重新刷新列表
		if (requestCode == REQUEST_CODE_COLLECTED
				&& resultCode == MyCollectedCarsActivity2.RESULT_CODE_CHANGED) {
			// Drops the old rows, resets paging, shows the loading panel and reloads page 1, so
			// edits made on the edit screen show up.
			carList.clear();
			currentPage = 1;
			viewState = 1;
			updateStateViews();
			loadPage(currentPage);
		}

		// 详情页返回成功后刷新列表
		if (requestCode == detailRequestCode
				&& resultCode == Activity.RESULT_OK) {
			// After a successful detail screen, CollectedCarsRefreshRunnable runs one second
			// later.
			refreshView.postDelayed(new CollectedCarsRefreshRunnable(this),
					1000);
		}

	}

	@Override
	public void onClick(View v) {
		// The header buttons reach this method because onCreate passes this activity to setHeader.
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
		case R.id.btn_right_ll:
			// 跳转到编辑界面
			IntentUtil.startActivityForResult(this, MyCollectedCarsActivity2.class,
					REQUEST_CODE_COLLECTED, null);
			break;
		case R.id.pageError:
			// 重试
			currentPage = 1;
			viewState = 1;
			updateStateViews();
			loadPage(0);
			break;
		case R.id.add_car_txt:
			// Opened without a request code, so coming back from the find screen does not reload
			// the list.
			Intent intent = new Intent(this, MyCollectedCarsFindActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollected_cars);
		// Passes this activity as the click listener for the header, together with its right-hand
		// icon.
		setHeader(0, this, "我的熟车", R.drawable.header_icon_select, this);
		// Has to come before updateStateViews, which dereferences the panels found in onComplete.
		onComplete();
		// 加载页面数据
		currentPage = 1;
		viewState = 1;
		updateStateViews();
		loadPage(0);
		// 开启定位
		startLocation();

	}

	@Override
	protected void onDestroy() {
		// locationClient stays null if onCreate never reached startLocation.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes carList. The Bundle keys must match the ones
		// MyCollectedCarsDetailActivity.onCreate reads: "eandw" becomes its longitude and "nands"
		// its latitude.
		Intent intent = new Intent(MyCollectedCarsActivity.this,
				MyCollectedCarsDetailActivity.class);
		CollectedCarItemBean bean = carList.get(position);
		// 传递到详情界面的数据
		Bundle bundle = new Bundle();
		// 当前车牌号
		bundle.putString("plateNumber", bean.getPlateNumber());
		// 车辆类型
		bundle.putString("vehicleStatusName", bean.getVehicleStatusName());
		// 车辆载重重量
		bundle.putString("vehicleLoadName", bean.getVehicleLoadName());
		// 车辆类型
		bundle.putString("vehicleStatusName", bean.getVehicleStatusName());
		// 车辆载重长度
		bundle.putString("vehicleLengthName", bean.getVehicleLengthName());
		// 图片地址
		bundle.putString("vehiclePicUrl", bean.getVehiclePicUrl());
		// 联系人
		bundle.putString("linkman", bean.getLinkman());
		// 主键
		bundle.putString("ctId", bean.getCtId());
		// 联系电话
		bundle.putString("contactNumber", bean.getContactNumber());
		// 轻货方数
		bundle.putString("lightGoodsSquare", bean.getLightGoodsSquare());
		// 经度
		bundle.putString("eandw", bean.getEandw());
		// 纬度
		bundle.putString("nands", bean.getNands());
		// 是否认证
		bundle.putString("IsCertification", bean.getIsCarAudit);
		intent.putExtras(bundle);
		// Started for a result under detailRequestCode so that onActivityResult can post the
		// refresh.
		startActivityForResult(intent, detailRequestCode);
	}
}
