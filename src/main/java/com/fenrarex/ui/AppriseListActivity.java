/*
 * Shows a list of comment items with up to five labelled rating bars above it. On creation it
 * reads the commented user and comment class from the intent and binds the views. It then shows
 * the loading frame and starts AppriseListTask and AppriseSummaryTask. pageState picks which of
 * the loading, error, empty and list frames is visible through updatePageState. Pull and footer
 * gestures post runnables after one second, and the activity hands itself to those tasks,
 * runnables and its adapter.
 */
package com.fenrarex.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ListViewHeightUtil;
import com.zx.traveler.view.NoScrollListView;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppriseListActivity extends BaseActivity implements PullFooterListener ,PullChangeListener{
	
     private NoScrollListView listView;
     private ScrollView scrollView;
	
	 private TextView topFlag1TV;
	 private TextView topFlag2TV;
	 private TextView topFlag3TV;
	 private TextView topFlag4TV;
	 private TextView topFlag5TV;
	 private RatingBar ratingBar1;
	 private RatingBar ratingBar2;
	 private RatingBar ratingBar3;
	 private RatingBar ratingBar4;
	 private RatingBar ratingBar5;
	 private FrameLayout errorPage;
	 private FrameLayout loadingPage;
	 private FrameLayout emptyPage;
	 PullToRefreshView refreshView;
	 private SharedPreferences.Editor prefsEditor;
	 AppriseListAdapter adapter;
	 /**
	  * Item list that the activity hands to its helpers; paging starts at pageIndex 1 and hasMore
	  * starts true.
	  */
	 LinkedList<AppriseListContentItemBean> items = new LinkedList<AppriseListContentItemBean>();
	 int pageIndex = 1;
	 boolean hasMore = true;
	 
	 /**
	  * Index 0 is empty, so a rating value from 1 to 5 indexes its label directly; for example, 3
	  * gives the third non-empty label.
	  */
	 String[] ratingLabels = new String[] {"", "极差", "差", "一般", "好", "非常好" };
	 /**
	  * Codes read by updatePageState: 0 or 1 show loading, 3 shows error, 4 shows empty, and 5
	  * shows the list; any other value, such as 2, hides all four.
	  */
	 int pageState = 0;
	 String commentsUser;
	 int commentClass;
	 private void onComplete() {
		
		// Starts the summary request with the application context; onCreate calls it right after
		// the first page load starts.
		new AppriseSummaryTask(this, AppUtil2.getContext()).start3();
	}
	
	/**
	 * The argument does not change the request; each call starts a fresh AppriseListTask.
	 */
	void loadPage(int rec){
		new AppriseListTask(this, AppUtil2.getContext()).start3();
	}
	ArrayList<TextView> flagViews = new ArrayList<TextView>();
	ArrayList<RatingBar> ratingBars =  new ArrayList<RatingBar>();
	List<Long> cmtIds =  new ArrayList<Long>();
	
	/**
	 * Only makes all five labels and bars visible; their texts stay as they are.
	 */
	final void showAllRatings(){
		topFlag1TV.setVisibility(View.VISIBLE);
		topFlag2TV.setVisibility(View.VISIBLE);
		topFlag3TV.setVisibility(View.VISIBLE);
		topFlag4TV.setVisibility(View.VISIBLE);
		topFlag5TV.setVisibility(View.VISIBLE);
		
		ratingBar1.setVisibility(View.VISIBLE);
		ratingBar2.setVisibility(View.VISIBLE);
		ratingBar3.setVisibility(View.VISIBLE);
		ratingBar4.setVisibility(View.VISIBLE);
		ratingBar5.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows and captions only the first four label/bar pairs with fixed texts; the fifth pair
	 * keeps its current visibility.
	 */
	final void showFlagLabels(){
		
		topFlag1TV.setVisibility(View.VISIBLE);
		topFlag2TV.setVisibility(View.VISIBLE);
		topFlag3TV.setVisibility(View.VISIBLE);
		topFlag4TV.setVisibility(View.VISIBLE);
		
		ratingBar1.setVisibility(View.VISIBLE);
		ratingBar2.setVisibility(View.VISIBLE);
		ratingBar3.setVisibility(View.VISIBLE);
		ratingBar4.setVisibility(View.VISIBLE);
		topFlag1TV.setText("装车及时：");
		topFlag2TV.setText("签收及时：");
		topFlag3TV.setText("支付及时：");
		topFlag4TV.setText("合作态度：");	
		
	}
	
	/**
	 * The comment id goes to PraiseTask together with the row holder and bean, so the task can
	 * reach the row it came from.
	 */
	void rateComment(AppriseItemHolder holder, AppriseListContentItemBean commentData) {
		long id = commentData.getCmtId();
		new PraiseTask(this, this ,id, holder, commentData).start3();
	}
	/**
	 * Must run after setContentView, because every lookup below reads the inflated layout.
	 */
	private void initViews() {
		topFlag1TV = (TextView)findViewById(R.id.topFlag1TV);
		topFlag2TV = (TextView)findViewById(R.id.topFlag2TV);
		topFlag3TV = (TextView)findViewById(R.id.topFlag3TV);
		topFlag4TV = (TextView)findViewById(R.id.topFlag4TV);
		topFlag5TV = (TextView)findViewById(R.id.topFlag5TV);
		
		ratingBar1 =(RatingBar)findViewById(R.id.appriseListRatingBar1);
		ratingBar2 =(RatingBar)findViewById(R.id.appriseListRatingBar2);
		ratingBar3 =(RatingBar)findViewById(R.id.appriseListRatingBar3);
		ratingBar4 =(RatingBar)findViewById(R.id.appriseListRatingBar4);
		ratingBar5 =(RatingBar)findViewById(R.id.appriseListRatingBar5);
		errorPage = (FrameLayout)findViewById(R.id.pageError); 
		loadingPage = (FrameLayout)findViewById(R.id.pageLoading); 
		emptyPage = (FrameLayout)findViewById(R.id.pageEmpty);
		listView = (NoScrollListView)findViewById(R.id.noSrcollView);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		
		// Keeps the list from taking focus, so the scroll view stays at the top position set next.
		listView.setFocusable(false);
		scrollView.smoothScrollTo(0, 0);
		
		
		errorPage.setOnClickListener(this);
		
		adapter = new AppriseListAdapter(this);
		listView.setAdapter(adapter);
		
		// Sizes the list to what the adapter holds at this point, which is right after it is
		// created.
		ListViewHeightUtil.setListViewHeight(listView);
			
	}
	
	/**
	 * Example: pageState 3 makes only the error frame visible; loading, empty and list all become
	 * INVISIBLE.
	 */
	final void updatePageState(){
		loadingPage.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE : View.INVISIBLE);
		errorPage.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyPage.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE); 
		listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE); 
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	    // Footer pulls post AppriseRefreshRunnable after 1000 ms, on the same refresh view.
	    refreshView.postDelayed(new AppriseRefreshRunnable(this), 1000);
	}
	
	
	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Header pulls post AppriseLoadMoreRunnable after 1000 ms.
		refreshView.postDelayed(new AppriseLoadMoreRunnable(this), 1000);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pageError:
			// Tapping the error frame switches back to the loading frame before the request starts
			// again.
			pageState = 1;
			updatePageState();
			loadPage(0);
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
		setContentView(R.layout.acticity_apprise_list);
		setHeader(0, this, "评价列表", 0, null);
		prefsEditor = logisticPreferences.edit();
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// The activity listens to both the header and the footer pull of the same view.
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
			
		// Without extras, commentsUser stays null and commentClass stays 0.
		if(getIntent().getExtras() != null){
			commentsUser = getIntent().getStringExtra("areCommentsUser");
			commentClass = getIntent().getExtras().getInt("commentClass");
			AppLog.error("AppriseListActivity","areCommentsUser:"+commentsUser+"commentClass:"+commentClass);
		}	
		initViews();
		// Filled after initViews so the lists hold bound views rather than nulls; index i holds
		// label and bar number i+1.
		flagViews.add(topFlag1TV);
		flagViews.add(topFlag2TV);
		flagViews.add(topFlag3TV);
		flagViews.add(topFlag4TV);
		flagViews.add(topFlag5TV);
		
		ratingBars.add(ratingBar1);
		ratingBars.add(ratingBar2);
		ratingBars.add(ratingBar3);
		ratingBars.add(ratingBar4);
		ratingBars.add(ratingBar5);
		
		// The loading frame is shown before both requests start.
		pageState = 1;
		updatePageState(); 
		loadPage(0);	
		onComplete();
		
	}
	
	
	 @Override
	protected void onResume() {
		super.onResume();
	}
	
}
