/*
 * Shows the commentClass 2 comments for AppConfig.userId: a five-row rating summary at the top and
 * a paged list below, inside a pull-to-refresh view. onCreateView inflates the layout, looks up
 * the views, enters the loading state and starts two background tasks. GoodsSummaryTask fills
 * summary and the top rows; GoodsAppriseLoadTask adds the page numbered page to appriseList and
 * sets pageState. Those tasks and the runnables posted on a pull write straight into the
 * package-private fields and then call updateStateViews or the adapter. Tapping the error panel
 * retries the list load.
 */
package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.bean.MyCarGoodsTotalAppriseBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ListViewHeightUtil;
import com.zx.traveler.view.NoScrollListView;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.LinkedList;

public class GoodsAppriseFragment extends Fragment  implements OnClickListener, PullFooterListener, PullChangeListener {
    
	/**
	 * Created in initViews. The load task calls notifyDataSetChanged on it after merging a page.
	 */
	AppriseListAdapter2 adapter;
    
	/**
	 * Written by GoodsSummaryTask on its background thread and read in its onSuccess. It stays
	 * null if the first request or parse throws.
	 */
	MyCarGoodsTotalAppriseBean summary;
	private RatingBar ratingBar1;
	private RatingBar ratingBar2;	
	private RatingBar ratingBar3;	
	private RatingBar ratingBar4;	
	private RatingBar ratingBar5;	
	private TextView topFlag1;
	private TextView topFlag2;
	private TextView topFlag3;
	private TextView topFlag4;
	private TextView topFlag5;
	private FrameLayout errorLayout;
	private FrameLayout loadingLayout;
	private FrameLayout emptyLayout;
	private NoScrollListView listView;
	private ScrollView scrollView;
    private View rootView;
	PullToRefreshView refreshView;
	/**加载分页*/
	LinkedList<AppriseListContentItemBean> appriseList = null;
	
	/**
	 * A 1-based page number sent as "page". GoodsLoadMoreRunnable increments it before each
	 * further load.
	 */
	int page = 1; 
	
	/**
	 * Copied from the last successful response. While it is false, a footer pull shows a toast
	 * instead of loading.
	 */
	boolean  hasNext = true;
	
    /**
     * Index 0 holds an empty string and indexes 1 to 5 hold labels, so a score from 1 to 5 can
     * index the array directly.
     */
    String[] ratingLabels = {"", "极差", "差", "一般", "好", "非常好"};
    int pageState = 0;
	/**顶部标示*/
	ArrayList<TextView> flagViews = null;
	/**
	 * Filled in onCreateView in the same order as flagViews, so index i of both lists forms one
	 * summary row, which GoodsSummaryTask fills from summary item i.
	 */
	ArrayList<RatingBar> ratingBars = null;

	private void loadSummary() {
		new GoodsSummaryTask(this, AppUtil2.getContext()).start3();
	}
	
	/**加载分页*/
	void loadPage(int mode) {
		// The task sends whatever page holds when it runs, so callers change page before calling
		// this.
		new GoodsAppriseLoadTask(this, AppUtil2.getContext()).start3();
	}

	/**
	 * 展现顶部概述控件
	 */
	final void showSummaryViews() {
		// Makes the ten summary views visible as laid out, without setting any rating or label.
		// GoodsSummaryTask calls this when the summary is unusable.
		topFlag1.setVisibility(View.VISIBLE);
		topFlag2.setVisibility(View.VISIBLE);
		topFlag3.setVisibility(View.VISIBLE);
		topFlag4.setVisibility(View.VISIBLE);
		topFlag5.setVisibility(View.VISIBLE);
		ratingBar1.setVisibility(View.VISIBLE);
		ratingBar2.setVisibility(View.VISIBLE);
		ratingBar3.setVisibility(View.VISIBLE);
		ratingBar4.setVisibility(View.VISIBLE);
		ratingBar5.setVisibility(View.VISIBLE);
	}
	
	private void initViews() {
		// Every lookup below goes through rootView, so this must run after onCreateView has
		// inflated it.
		appriseList = new LinkedList<>();
		flagViews = new ArrayList<>();
		ratingBars = new ArrayList<>();
		topFlag1 = (TextView) rootView.findViewById(R.id.topFlag1TV);
		topFlag2 = (TextView) rootView.findViewById(R.id.topFlag2TV);
		topFlag3 = (TextView) rootView.findViewById(R.id.topFlag3TV);
		topFlag4 = (TextView) rootView.findViewById(R.id.topFlag4TV);
		topFlag5 = (TextView) rootView.findViewById(R.id.topFlag5TV);
		ratingBar1 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar1);
		ratingBar2 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar2);
		ratingBar3 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar3);
		ratingBar4 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar4);
		ratingBar5 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar5);
		errorLayout = (FrameLayout) rootView.findViewById(R.id.pageError);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.pageLoading);
		emptyLayout = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
		listView = (NoScrollListView) rootView.findViewById(R.id.noSrcollView);
		scrollView = (ScrollView) rootView.findViewById(R.id.sv);
		listView.setFocusable(false);
		scrollView.smoothScrollTo(0, 0);
		errorLayout.setOnClickListener(this);
		adapter = new AppriseListAdapter2(this);
		listView.setAdapter(adapter);
		ListViewHeightUtil.setListViewHeight(listView);
	}

	// page states: 0/1 loading, 3 error, 4 empty, 5 list shown
	final void updateStateViews() {
		// State 2, and any value not listed, hides all four panels.
		loadingLayout.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE : View.INVISIBLE);
		errorLayout.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyLayout.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);		
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After a one-second delay, GoodsLoadMoreRunnable either loads the next page or reports
		// that there is none, then resets the footer.
		refreshView.postDelayed(new GoodsLoadMoreRunnable(this), 1000L);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// A header pull uses the same one-second delay before LoadMoreRunnable2 runs.
		refreshView.postDelayed(new LoadMoreRunnable2(this), 1000L);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.pageError:
			// A retry shows the loading panel and reloads the current page. The summary is not
			// requested again.
			pageState = 1;
			updateStateViews();
			loadPage(0);
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_apprise_goods_list, container, false);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
		// The casts pick which listener interface each setter receives; this fragment implements
		// both.
		refreshView.setHeaderRefreshListener((PullChangeListener)this);		
		refreshView.setFooterRefreshListener((PullFooterListener)this);
		initViews();
		// Both lists are filled only after initViews has created them and found the ten views.
		flagViews.add(topFlag1);
		flagViews.add(topFlag2);
		flagViews.add(topFlag3);
		flagViews.add(topFlag4);
		flagViews.add(topFlag5);
		ratingBars.add(ratingBar1);
		ratingBars.add(ratingBar2);
		ratingBars.add(ratingBar3);
		ratingBars.add(ratingBar4);
		ratingBars.add(ratingBar5);
		// Enters the loading state before the first request, so the spinner panel is what shows
		// until onSuccess picks another state.
		pageState = 1;
		updateStateViews();
		this.loadPage(0);
		loadSummary();
		// Broadcasts appriseList's size at this moment under "goodsItemSize". Later pages do not
		// send it again.
		Intent intent = new Intent();
		intent.setAction("com.zx.traveler.RECEIVER_APPRISE_GOODS_MANAGER");
		intent.putExtra("goodsItemSize", appriseList.size());
		AppUtil2.getContext().sendBroadcast(intent);
		return rootView;
	}


}
