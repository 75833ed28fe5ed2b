/*
 * Shows a pull-to-refresh evaluation list with loading, error and empty panels. The first onResume
 * starts an AppraiseListTask of type 0. Pull-down and pull-up each post a runnable that runs after
 * one second, and tapping the error panel resets to page 1 and reloads. viewState picks which
 * panel updateViewState shows.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppraiseManagerContentItemBean;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.LinkedList;

/**
 * 评价管理
 */
public class AppraiseManagerActivity extends BaseActivity implements
		OnItemClickListener, PullFooterListener, PullChangeListener {

	PullToRefreshView pullRefreshView;

	private ListView listView;

	private FrameLayout pageError, pageLoading, pageEmpty;

	AppraiseManagerAdapter adapter;

	LinkedList<AppraiseManagerContentItemBean> items = new LinkedList<AppraiseManagerContentItemBean>();
	int page = 1;
	boolean hasMore = true;

	/**
	 * Indexed by rating value 1 to 5; index 0 is blank.
	 */
	String[] ratingLabels = { "", "极差", "差", "一般", "好", "非常好" };

	/**
	 * 0 or 1 shows loading, 3 error, 4 empty and 5 the list; 2 or any other value hides all four.
	 */
	int viewState = 0;

	private boolean loaded;

	/**
	 * Each view is visible only for its own states and INVISIBLE otherwise, so at most one shows
	 * at a time.
	 */
	final void updateViewState() {
		pageLoading.setVisibility(viewState == 0 || viewState == 1 ? View.VISIBLE
				: View.INVISIBLE);
		pageError.setVisibility(viewState == 3 ? View.VISIBLE : View.INVISIBLE);
		pageEmpty.setVisibility(viewState == 4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(viewState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Starts an AppraiseListTask with this activity as both first arguments and the given type;
	 * retry and first resume pass 0.
	 */
	void loadData(int type) {
		new AppraiseListTask(this, this, type).start();
	}

	private void initViews() {
		pageError = (FrameLayout) findViewById(R.id.pageError);
		pageLoading = (FrameLayout) findViewById(R.id.pageLoading);
		pageEmpty = (FrameLayout) findViewById(R.id.pageEmpty);
		listView = (ListView) findViewById(R.id.myXlistview);

		pageError.setOnClickListener(this);

		adapter = new AppraiseManagerAdapter(this);
		listView.setAdapter(adapter);

		pullRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pullRefreshView.setHeaderRefreshListener(this);
		pullRefreshView.setFooterRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Posts an AppraiseAppendRunnable to run after 1000 ms.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pullRefreshView.postDelayed(new AppraiseAppendRunnable(this), 1000);
	}

	/**
	 * Posts an AppraiseRefreshRunnable to run after 1000 ms.
	 */
	@Override
	public void onPullChanged(PullToRefreshView view) {
		pullRefreshView.postDelayed(new AppraiseRefreshRunnable(this), 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry restarts from page 1 and shows the loading panel before reloading.
		case R.id.pageError:
			page = 1;
			viewState = 1;
			updateViewState();
			loadData(0);
			break;
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_appraise_manager);
		setHeader(0, this, "评价管理", 0, null);

		initViews();
	}

	/**
	 * Loads with type 0 the first time the screen resumes.
	 */
	@Override
	protected void onResume() {
		// loaded stops later resumes from reloading, so only the first resume fetches.
		if (!loaded) {
			loaded = true;
			loadData(0);
		}
		super.onResume();
	}
}
