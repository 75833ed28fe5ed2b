/*
 * Shows the ratings a user has received: up to five labelled rating bars at the top and a list
 * below, with loading, error and empty panels swapped according to loadState. onCreateView
 * inflates the layout, wires pull-to-refresh, finds the views and sets loadState to 1. It then
 * starts two background tasks, one for the list and one for the totals. The tasks sit in this
 * package and write back into the package-private fields here, such as appriseBean, ratingBars and
 * flagTexts. Pull gestures post delayed runnables, and tapping the error panel retries the list
 * load.
 */
package com.zx.traveler.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * 我收到评价的二级页面
 *
 */

public class AppriseListFragment extends Fragment implements View.OnClickListener ,PullFooterListener,PullChangeListener{
	private TextView flagText1;
	private TextView flagText2;
	private TextView flagText3;
	private TextView flagText4;
	private TextView flagText5;
	private RatingBar ratingBar1;
	private RatingBar ratingBar2;
	private RatingBar ratingBar3;
	private RatingBar ratingBar4;
	private RatingBar ratingBar5;
	private FrameLayout errorLayout;
	private FrameLayout loadingLayout;
	private FrameLayout emptyLayout;
	private NoScrollListView appriseListView;
	private ScrollView scrollView;
	private View rootView;
	PullToRefreshView refreshView;
	/**
	 * Created in initViews, so it is non-null once onCreateView has run.
	 */
	LinkedList<AppriseListContentItemBean> items = null;
	int pageNo = 1;
	boolean hasMore = true;
	String[] ratingLabels = {"","极差","差","一般","好","非常好"};

	MyCarGoodsTotalAppriseBean appriseBean;
	AppriseListAdapter listAdapter;
	/**
	 * Drives updateStateViews: 0 or 1 shows the loading panel, 3 the error panel, 4 the empty
	 * panel and 5 the list; any other value, such as 2, hides all four.
	 */
	int loadState = 0;
	/**
	 * Index i pairs with ratingBars index i, both filled in row order 1 to 5 in onCreateView, and
	 * AppriseTotalTask writes the i-th total item into that pair.
	 */
	ArrayList<TextView> flagTexts = null;
	ArrayList<RatingBar> ratingBars = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_apprise_me_list, container,
				false);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.main_pull_refresh_view);
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
		// initViews must run before the adds below because it creates flagTexts and ratingBars;
		// adding first would throw a NullPointerException.
		initViews();
		flagTexts.add(flagText1);
		flagTexts.add(flagText2);
		flagTexts.add(flagText3);
		flagTexts.add(flagText4);
		flagTexts.add(flagText5);
		ratingBars.add(ratingBar1);
		ratingBars.add(ratingBar2);
		ratingBars.add(ratingBar3);
		ratingBars.add(ratingBar4);
		ratingBars.add(ratingBar5);
		// The loading panel is shown before either request starts, so the page is not blank while
		// they run.
		loadState = 1;
		updateStateViews();      
		loadAppriseList(0);
		loadAppriseTotal();
		return rootView;
	}

	private void loadAppriseTotal() {
		AppriseTotalTask task = new AppriseTotalTask(this,AppUtil2.getContext());
		task.start3();
	}
	void loadAppriseList(int what) {

		MyCarAppriseLoadTask task = new MyCarAppriseLoadTask(this,AppUtil2.getContext());
		task.start3();
	}
	final void updateStateViews(){
		loadingLayout.setVisibility(loadState == 0||loadState == 1? View.VISIBLE:View.INVISIBLE);
		errorLayout.setVisibility(loadState == 3?View.VISIBLE:View.INVISIBLE); 
		emptyLayout.setVisibility(loadState == 4?View.VISIBLE:View.INVISIBLE);
		appriseListView.setVisibility(loadState == 5?View.VISIBLE:View.INVISIBLE);
	}
	
	/**
	 * Fallback used by AppriseTotalTask when the totals reply has no usable rows: all five rows
	 * become visible with whatever label and rating the layout gives them.
	 */
	final void showRatingViews(){
		flagText1.setVisibility(View.VISIBLE);
		flagText2.setVisibility(View.VISIBLE);
		flagText3.setVisibility(View.VISIBLE);
		flagText4.setVisibility(View.VISIBLE);
		flagText5.setVisibility(View.VISIBLE);
		ratingBar1.setVisibility(View.VISIBLE);
		ratingBar2.setVisibility(View.VISIBLE);
		ratingBar3.setVisibility(View.VISIBLE);
		ratingBar4.setVisibility(View.VISIBLE);
		ratingBar5.setVisibility(View.VISIBLE);
	}
	
	private void initViews() {
		items = new LinkedList<AppriseListContentItemBean>();

		flagTexts = new ArrayList<TextView>();
		ratingBars = new ArrayList<RatingBar>();
		scrollView = (ScrollView) rootView.findViewById(R.id.sv);
		flagText1 = (TextView) rootView.findViewById(R.id.topFlag1TV);		
		flagText2 = (TextView) rootView.findViewById(R.id.topFlag2TV);
		flagText3 = (TextView) rootView.findViewById(R.id.topFlag3TV);
		flagText4 = (TextView) rootView.findViewById(R.id.topFlag4TV);
		flagText5 = (TextView) rootView.findViewById(R.id.topFlag5TV);
		ratingBar1 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar1);
		ratingBar2 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar2);
		ratingBar3 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar3);
		ratingBar4 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar4);
		ratingBar5 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar5);
		errorLayout = (FrameLayout) rootView.findViewById(R.id.pageError);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.pageLoading);
		emptyLayout=(FrameLayout) rootView.findViewById(R.id.pageEmpty);
		appriseListView=(NoScrollListView) rootView.findViewById(R.id.noSrcollView);
		// The list is made unfocusable and the ScrollView is sent to 0,0 so the page opens at its
		// top.
		appriseListView.setFocusable(false);
		scrollView.smoothScrollTo(0, 0);
		errorLayout.setOnClickListener(this);
		ListViewHeightUtil.setListViewHeight(appriseListView);
		listAdapter = new AppriseListAdapter(this);
		appriseListView.setAdapter(listAdapter);
		ListViewHeightUtil.setListViewHeight(appriseListView);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Posting to the refresh view with a 1000 ms delay runs the work on the UI thread one
		// second after the pull, not inside this callback.
		refreshView.postDelayed(new MyCarLoadMoreRunnable(this), 1000);

	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		refreshView.postDelayed(new MyCarRefreshRunnable(this), 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pageError:
			// A retry from the error panel reloads only the list; the rating totals are not
			// requested again.
			loadState = 1;
			updateStateViews();
			loadAppriseList(0);
			break;
		default:
			break;
		}

	}

}
