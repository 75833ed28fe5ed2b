/*
 * Shows the user's own ratings in a list inside a pull-to-refresh view, and switches between a
 * loading, error, empty or list page. onCreate binds the views and then starts a MyAppriseLoadTask
 * with direction 0. The viewState field decides which page is visible each time onComplete runs. A
 * header or footer pull posts a runnable one second later, and a tap on the error page sets the
 * loading state and reloads.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.LinkedList;

public class MyAppriseActivity extends BaseActivity  implements AdapterView.OnItemClickListener,PullFooterListener,PullChangeListener{
	/**
	 * 最大页数
	 */
	private static int MAX_PAGE_SIZE = 6;
	/**
	 * 默认的页数
	 */
	private static int DEFAULT_PAGE_SIZE = 7;
	private FrameLayout errorPage;
	private FrameLayout loadingPage;
	private FrameLayout emptyPage;
	private ListView listView;
    MyAppriseAdapter adapter;
    PullToRefreshView pullToRefreshView;
	LinkedList<AppriseListContentItemBean> items = new LinkedList<AppriseListContentItemBean>();
	int pageIndex = 1;//默认的页数
	boolean canLoadMore = true;//是否能够加载下一页
	/**
	 * Index 0 is empty, so a rating from 1 to 5 maps straight to its label.
	 */
	private String[] ratingLabels = {"", "极差", "差", "一般", "好", "非常好"};
	/**
	 * loading、error、empty页面 显示状态
	 * 0: 显示loading && 隐藏error && 隐藏empty && 隐藏内容页面
	 * 1: 显示loading && 隐藏error && 隐藏empty && 隐藏内容页面
	 * 2: 隐藏loading && 隐藏error && 隐藏empty && 隐藏内容页面
	 * 3: 隐藏loading && 显示error && 隐藏empty && 隐藏内容页面
	 * 4: 隐藏loading && 隐藏error && 显示empty && 隐藏内容页面
	 * 5: 隐藏loading && 隐藏error && 隐藏empty && 显示内容页面
	 */
	int viewState = 0;

	/**
	 * Each page's visibility depends only on viewState: 0 or 1 shows loading, 3 shows error, 4
	 * shows empty, 5 shows the list, and 2 or any other value hides all four. INVISIBLE keeps each
	 * page's layout space.
	 */
	final void onComplete() {
		loadingPage.setVisibility((viewState == 0 || viewState == 1) ? View.VISIBLE : View.INVISIBLE);
		errorPage.setVisibility(viewState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyPage.setVisibility(viewState == 4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(viewState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	void loadAppriseList(int direction){
		// Each call starts a new task and passes this activity as both arguments.
		new MyAppriseLoadTask(MyAppriseActivity.this, this, direction).start();
	}

	private void initViews() {
		errorPage = (FrameLayout) findViewById(R.id.pageError);
		loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
		emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
		listView = (ListView) findViewById(R.id.myXlistview);
		errorPage.setOnClickListener(this);
		adapter = new  MyAppriseAdapter(this);
		listView.setAdapter(adapter);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pullToRefreshView.setHeaderRefreshListener(this);
		pullToRefreshView.setFooterRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// postDelayed runs the runnable on the UI thread after 1000 ms.
		pullToRefreshView.postDelayed(new PrevPageRunnable(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		pullToRefreshView.postDelayed(new NextPageRunnable(this), 1000);
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.pageError:
			// State 1 is applied before the reload starts, so the loading page replaces the error
			// page while the task runs.
			viewState = 1;
			onComplete();
			loadAppriseList(0);
			break;
		case R.id.btn_left:
		case R.id.btn_left_ll:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_apprise_list);		
		setHeader(0, MyAppriseActivity.this, "我的评价", 0, null);
		// Views are bound first because onComplete and the click handlers read these fields and
		// would fail on null.
		initViews();
		loadAppriseList(0);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

}
