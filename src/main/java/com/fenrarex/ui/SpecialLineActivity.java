/*
 * Lists direct lines filtered by company name and by an origin and a destination picked in
 * AddressActivity. Every filter change goes through reloadList, which switches to the loading
 * view, empties contentItems and starts SpecialLineTask with the keyword. pageState decides which
 * of the loading, error, empty and list views updateStateViews shows. Picked addresses return in
 * onActivityResult under request code 110 for the origin and 111 for the destination, and
 * AddressIdResolver turns their province, city and county names into ids. The pull-down and footer
 * gestures each post a runnable to the refresh view after one second.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zx.traveler.R;
import com.zx.traveler.bean.CityAddressCommonBean;
import com.zx.traveler.bean.SpecialLineContentItemBean;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.LinkedList;

/**
 * 
 * 直达专线
 */
@SuppressWarnings("unused")
public class SpecialLineActivity extends BaseActivity implements PullFooterListener,
		PullChangeListener{

	/**
	 * 列表适配器
	 */
	SpecialLineAdapter adapter;	
	/**
	 * 列表数据
	 */
	LinkedList<SpecialLineContentItemBean> contentItems;
	/**
	 * 布局
	 */
	private FrameLayout loadingLayout;
	private FrameLayout errorLayout;
	private FrameLayout emptyLayout;
	private TextView sourceAddressView;
	private TextView destAddressView;
	/**
	 * 始发地/目的地的地址变量
	 */
	private RelativeLayout sourceAddressLayout;
	private RelativeLayout destAddressLayout;
	private EditText companyNameEdit;
	private LinearLayout searchLayout;
	PullToRefreshView refreshView;
	boolean isRefreshing;
	/**
	 * 页面状态
	 */
	int pageState=0;
	/**
	 * 始发地ID
	 */
	int sourceProvinceId=-1,sourceCityId=-1,sourceCountyId=-1;
	/**
	 * 目的地ID
	 */
	int destProvinceId=-1,destCityId=-1,destCountyId=-1;
	private ListView listView;
	/**
	 * Holds the last keyword used; the error-page retry reuses it instead of rereading the edit
	 * box.
	 */
	String searchKeyword="";
	/**
	 * 显示头像的参数
	 */
	protected DisplayImageOptions displayOptions=null;
	
	/**
	 * Reset to 1 before a search or an error retry.
	 */
	int pageIndex=1;

	/**
	 * Builds the avatar display options: a placeholder on load and on failure, memory and disk
	 * cache, EXIF orientation, and corners rounded with radius 100. It also binds the views, so it
	 * must run before reloadList, which touches the state layouts and listView.
	 */
	private void onComplete() {
		//显示头像的标识设置
		displayOptions = new DisplayImageOptions.Builder() 
		.showImageOnLoading(R.drawable.default_img_head)
		.cacheInMemory(true)
		.showImageOnFail(R.drawable.default_img_head).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(100))
		.build();
		listView = (ListView) findViewById(R.id.listview);
		searchLayout= (LinearLayout) findViewById(R.id.ll_img_search);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// This activity receives both the pull-down and the footer callbacks.
		refreshView.setPullChangeListener(this);
		refreshView.setPullFooterListener(this);
		//地址与公司名称
		sourceAddressLayout=(RelativeLayout) findViewById(R.id.specialLineSourceAddressRL);
		destAddressLayout=(RelativeLayout) findViewById(R.id.specialLineDesAddressRL);
		companyNameEdit= (EditText) findViewById(R.id.companyNameET);
		sourceAddressView=(TextView) findViewById(R.id.specialLineSourceAddressTV);
		destAddressView=(TextView) findViewById(R.id.specialLineDesAddressTV);
		//错误界面
		errorLayout = (FrameLayout) findViewById(R.id.pageError);
		//界面加载中
		loadingLayout = (FrameLayout) findViewById(R.id.pageLoading);
		//没有数据界面
		emptyLayout = (FrameLayout) findViewById(R.id.pageEmpty);
		// Taps on the error page, both address rows and the search icon are all routed to onClick.
		errorLayout.setOnClickListener(this);
		sourceAddressLayout.setOnClickListener(this);
		destAddressLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
	}

	/**
	 * 更新数据源并重新请求数据
	 */
	private void reloadList(String keyWord){
		// The state is switched and contentItems emptied before the request, so every reload
		// begins from an empty list.
		pageState=STATE_LOADING;
		updateStateViews();
		contentItems.clear();
		adapter.notifyDataSetChanged();
		requestList(keyWord);
	}

	/**
	 * pageState starts at 0, which updateStateViews treats like STATE_LOADING.
	 */
	final static int STATE_LOADING = 1, STATE_ERROR = 3,  STATE_EMPTY_LIST=4,STATE_LIST=5;
	/**
	 * Shows at most one of the four views. Example: pageState 3 shows only errorLayout, 0 or 1
	 * show only loadingLayout, and a value such as 2 matches no branch and hides all four. Hidden
	 * views use INVISIBLE, so they keep their layout space.
	 */
	final void updateStateViews() {
		//按页面状态切换显示的布局
		loadingLayout.setVisibility((pageState == STATE_LOADING ||pageState==0)?View.VISIBLE:View.INVISIBLE);
		errorLayout.setVisibility(pageState == STATE_ERROR ? View.VISIBLE : View.INVISIBLE);
		emptyLayout.setVisibility(pageState == STATE_EMPTY_LIST ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(pageState == STATE_LIST ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 请求列表
	 * @param keyWord 
	 */
	final void requestList(String keyWord) {
		// Passes the activity twice to SpecialLineTask, together with the keyword.
		new SpecialLineTask(SpecialLineActivity.this,SpecialLineActivity.this, keyWord).load();
	}
    /**
     * 上拉更多
     */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Waits 1000 ms on the refresh view's queue before running SpecialLineLoadMoreThenReload.
		refreshView.postDelayed(new SpecialLineLoadMoreThenReload(this),1000);
	}

	/**
	 * 刷新数据列表
	 */
	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Pull-down also waits 1000 ms, then runs SpecialLineLoadMoreThenStop.
		refreshView.postDelayed(new SpecialLineLoadMoreThenStop(this), 1000);
	}
    /**
     * 关键地址解析类
     */
	private AddressIdResolver addressIdResolver;
	private String sourceProvince="";
	private String sourceCity="";
	private String sourceCounty="";
	private String sourceAddressText="";
	private String destProvince="";
	private String destCity="";
	private String destCounty="";
	private String destAddressText="";
	private  CityAddressCommonBean sourceAddress;
	private CityAddressCommonBean destAddress;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled pick keeps the previous filter. Request code
		// 110 belongs to the origin picker started in onClick.
		if(requestCode==110&&resultCode==RESULT_OK){
			sourceAddressText=data.getStringExtra("resultAddressText");
			if (!"".equals(sourceAddressText)) {
			// Only the last space-separated part is shown, so "A B C" displays "C". An empty
			// result shows the placeholder label.
			if(sourceAddressText.contains(" ")){
				String[] _costArr = sourceAddressText.split(" ");
				sourceAddressView.setText(_costArr[_costArr.length - 1] );
			}else {
				sourceAddressView.setText(sourceAddressText);
			}
			}else {
				sourceAddressView.setText("起始地");
			}
			sourceAddress = (CityAddressCommonBean) data.getSerializableExtra("resultAddressBean");
			sourceProvince=sourceAddress.getProvinceText();
			sourceCity=sourceAddress.getCityText();
			sourceCounty=sourceAddress.getCountyText();
			// Ids resolve in a chain: the city lookup takes the province id and the county lookup
			// takes the city id, each as a string. A blank name gives -1, so a blank province with
			// a set city passes "-1" to getCityId.
			if (!"".equals(sourceProvince)) {
				sourceProvinceId=addressIdResolver.getProvinceId(sourceProvince);
			}else {
				sourceProvinceId=-1;
			}
			if (!"".equals(sourceCity)) {
				sourceCityId=addressIdResolver.getCityId(sourceCity, String.valueOf(sourceProvinceId));
			}else {
				sourceCityId=-1;
			} 
			if (!"".equals(sourceCounty)) {
				sourceCountyId=addressIdResolver.getDistrictId(sourceCounty, String.valueOf(sourceCityId));
			}else {
				sourceCountyId=-1;
			}
			// The reload uses the current edit-box text, so a company name that was typed but not
			// searched also applies.
			searchKeyword=companyNameEdit.getText().toString().trim();
			reloadList(searchKeyword);
		}else if (requestCode==111&&resultCode==RESULT_OK) {
			// This result comes from the destination row (request code 111), and the same display
			// and id-chaining rules as the origin apply.
			destAddress = (CityAddressCommonBean) data.getSerializableExtra("resultAddressBean");
			destAddressText=data.getStringExtra("resultAddressText");
			if (!"".equals(destAddressText)) {
				if(destAddressText.contains(" ")){
					String[] _costArr = destAddressText.split(" ");
					destAddressView.setText(_costArr[_costArr.length - 1] );
				}else {
					destAddressView.setText(destAddressText);
				}
			}else {
				destAddressView.setText("目的地");
			}
			destProvince=destAddress.getProvinceText();
			destCity=destAddress.getCityText();
			destCounty=destAddress.getCountyText();
			if (!"".equals(destProvince)) {
				destProvinceId=addressIdResolver.getProvinceId(destProvince);
			}else {
				destProvinceId=-1;
			}
			if (!"".equals(destCity)) {
				destCityId=addressIdResolver.getCityId(destCity, String.valueOf(destProvinceId));
			}else {
				destCityId=-1;
			}
			if (!"".equals(destCounty)) {
				destCountyId=addressIdResolver.getDistrictId(destCounty, String.valueOf(destCityId));
			}else {
				destCountyId=-1;
			}
			searchKeyword=companyNameEdit.getText().toString().trim();
			reloadList(searchKeyword);
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.ll_img_search:
			// A search restarts from the first page, with the keyword read from the edit box.
			pageIndex=1;
			searchKeyword=companyNameEdit.getText().toString().trim();
			reloadList(searchKeyword);
			break;
		case R.id.pageError:
			pageIndex=1;
			reloadList(searchKeyword);
			break;
		case R.id.specialLineSourceAddressRL:
			// City and county are optional in the picker, and the current origin text is passed as
			// "addressText".
			Intent _intent = new Intent(this, AddressActivity.class);
			_intent.putExtra("cityNecessary", false);
			_intent.putExtra("countyNecessary",false);
			_intent.putExtra("netCommonAddress", false);
			_intent.putExtra("addressText", sourceAddressText);
			startActivityForResult(_intent, 110);
			break;
		case R.id.specialLineDesAddressRL:
		    // The result comes back under request code 111.
		    Intent _intent2 = new Intent(this, AddressActivity.class);
			_intent2.putExtra("cityNecessary", false);
			_intent2.putExtra("countyNecessary",false);
			_intent2.putExtra("netCommonAddress", false);
			_intent2.putExtra("addressText", sourceAddressText);
			startActivityForResult(_intent2, 111);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_line);
		// The resolver and contentItems are created before any address result or reload can use
		// them.
		addressIdResolver=new AddressIdResolver(this);
		contentItems = new LinkedList<SpecialLineContentItemBean>();
		setHeader(0,this,"直达专线",0, null);
		onComplete();
		// The adapter is created only after onComplete has found listView. reloadList must come
		// last because it clears contentItems, notifies the adapter and updates the state views.
		adapter = new SpecialLineAdapter(this);
		listView.setAdapter(adapter);
		//第一次加载数据
		reloadList(searchKeyword);
	}





}
