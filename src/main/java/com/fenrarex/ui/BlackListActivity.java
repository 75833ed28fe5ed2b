/*
 * Searches a blacklist by phone number or plate number and shows the results page by page. A
 * search input is accepted only if it is empty or passes one of the two validators. An accepted
 * search resets the item list and pageIndex, bumps searchNo, shows the loading frame and starts
 * BlackListLoadTask. Footer and header pulls post load-more and refresh runnables after one
 * second. The first load in onCreate uses the empty keyword.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.BlackListContentItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.LinkedList;

public class BlackListActivity extends BaseActivity implements PullFooterListener ,PullChangeListener{
	private ListView listView;
	private LinearLayout searchLayout;
	private FrameLayout errorPage;
	private FrameLayout loadingPage;
	private FrameLayout emptyPage;
	PullToRefreshView refreshView;
	private EditText plateInput;
	BlackListAdapter adapter;
	LinkedList<BlackListContentItemBean> items;
	
	/**
	 * Starts false until a load sets it.
	 */
	boolean hasMore;
	int pageState = 0;
	int pageIndex = 1; 
	 /**
	  * Set together with keyword on each accepted search, so they always describe the keyword in
	  * use.
	  */
	 boolean isPhone = false;
     boolean isPlate = false;
     /**
      * The empty string is the default, so the load in onCreate runs with no filter text.
      */
     String keyword = "";
     // Counts the searches started; a load of an earlier search drops its answer.
     int searchNo = 0;
	/**
	 * Binds the views and listeners; it must run before updatePageState, which reads these frames.
	 */
	private void onComplete() {
		listView = (ListView)findViewById(R.id.listview);
		plateInput = (EditText)findViewById(R.id.plateNumberET);
		searchLayout = (LinearLayout)findViewById(R.id.ll_img_search);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
		errorPage = (FrameLayout)findViewById(R.id.pageError); 
		loadingPage = (FrameLayout)findViewById(R.id.pageLoading); 
		emptyPage = (FrameLayout)findViewById(R.id.pageEmpty);
		
		errorPage.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
	}
	
	void loadBlacklist(String keyword) {
		
		new BlackListLoadTask(this, this ,keyword).start3();

	}
	
	final void updatePageState(){
		loadingPage.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE : View.INVISIBLE);
		errorPage.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyPage.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE); 
		listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE); 
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	    refreshView.postDelayed(new BlackListLoadMoreTask(this), 1000);
	}
	
	
	@Override
	public void onPullChanged(PullToRefreshView view) {
		refreshView.postDelayed(new BlackListRefreshTask(this), 1000);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_img_search:
			 String input = plateInput.getText().toString().trim();
			 boolean phone = ValidateUtil.isPhoneNumber(input);
			 boolean plate = ValidateUtil.isPlateNumber(input);
			// Example: "abc" is neither empty nor a phone or plate number, so a toast is shown and
			// keyword, items and pageState stay unchanged.
			if("".equals(input) || phone || plate){
			keyword = input;
			isPhone = phone;
			isPlate = plate;
			pageState = 1;
			updatePageState();
			items.clear();
			adapter.notifyDataSetChanged();
			pageIndex = 1;
			// Bumped before the load starts, so the new search already has its own number.
			searchNo++;
			loadBlacklist(keyword);
			}else{			
			AppUtil2.showToast("请输入正确的手机号或车牌号！", this);			 
			    return;
			}	
			break;
		case R.id.pageError:
			// A retry reuses the last accepted keyword, not whatever is now typed in the box.
			pageState = 1;
			updatePageState();
			items.clear();
			adapter.notifyDataSetChanged();
			pageIndex = 1;
			searchNo++;
			loadBlacklist(keyword);
			break;
		case R.id.btn_left_ll:	
		case R.id.btn_left:		
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_black_list);
		setHeader(0, this, "黑名单", 0, null);	
		// Created before the adapter, which is built with this activity.
		items = new LinkedList<BlackListContentItemBean>();
		 onComplete(); 
			adapter = new BlackListAdapter(this);
			listView.setAdapter(adapter);
			pageState = 1;
			updatePageState();
			items.clear();
			adapter.notifyDataSetChanged();
			// onCreate does not bump searchNo, so the first load runs under search number 0.
			loadBlacklist(keyword);
	}
	
	
}
