package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.PayMoneyDetailContentItemBean;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.LinkedList;

/**
 * Bid detail screen for one goods item: a pull-to-refresh list with loading, error and empty
 * overlays, one visible at a time through onComplete.
 */
public class PayMoneyDetailActivity extends BaseActivity implements
		PullFooterListener, PullChangeListener {
	// List
	private ListView listView;

	PayMoneyDetailAdapter adapter;

	private FrameLayout errorLayout;
	private FrameLayout loadingLayout;
	private FrameLayout emptyLayout;

	// PullToRefreshView
	PullToRefreshView refreshView;
	LinkedList<PayMoneyDetailContentItemBean> items = new LinkedList<PayMoneyDetailContentItemBean>();

	String goodsId;

	// Refresh Data
	boolean hasMore = true;
	/**
	 * Paging starts at 1, and hasMore starts true so the first footer pull is allowed to load.
	 */
	int page = 1;

	// Page state: 0 or 1 loading, 3 error, 4 empty, 5 content
	int pageState = 0;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.pageError:
			// Loading state is set and drawn before the task starts, so the error overlay hides at
			// once instead of staying up until the task answers.
			pageState = 1;
			onComplete();
			loadPage(0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_moneydetail_activity);
		setHeader(0, this, "出价详情",
				0, null);
		this.findViewById(R.id.btn_left).setOnClickListener(this);

		if (getIntent().getExtras() != null) {
			// goodsId stays null when the intent has no extras.
			goodsId = getIntent().getStringExtra("goodsId");
		}

		initViews();
		// onComplete reads the layouts found in initViews, so it must come after initViews.
		pageState=1;
		onComplete();
		loadPage(0);
	}

	// Load Page
	void loadPage(int type) {
		new PayMoneyDetailTask(this, this, type).execute();
	}

	// Init Views
	private void initViews() {

		errorLayout = (FrameLayout) findViewById(R.id.pageError);
		loadingLayout = (FrameLayout) findViewById(R.id.pageLoading);
		emptyLayout = (FrameLayout) findViewById(R.id.pageEmpty);
		listView = (ListView) findViewById(R.id.myXlistview);
		errorLayout.setOnClickListener(this);

		adapter = new PayMoneyDetailAdapter(this);
		listView.setAdapter(adapter);

		// PullToRefreshView
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnPullChangeListener((PullChangeListener) this);
		refreshView.setOnFooterRefreshListener((PullFooterListener) this);

	}

	// Refresh page state
	final void onComplete() {
		
		// State 2 or any value outside 0, 1, 3, 4, 5 hides all four views.
		loadingLayout.setVisibility((pageState == 0 || pageState == 1)? View.VISIBLE : View.INVISIBLE);
		errorLayout.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyLayout.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
		
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Load-more runs one second after the footer pull, on the UI thread through the view's
		// handler.
		refreshView.postDelayed(new PayMoneyLoadMoreRunnable(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		refreshView.postDelayed(new PayMoneyRefreshRunnable(this), 1000);
	}



}
