package com.fenrarex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.InviteFriendHadItemBean;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录: the people the user invited (titleTag 1) or only those who registered (titleTag 2),
 * ten a page, pulled down to reload and up for the next page.
 */
public class InviteFriendRecodeActivity extends BaseActivity implements PullFooterListener, PullChangeListener {

	ListView listView;
	private FrameLayout loadingPage;
	private FrameLayout errorPage;
	private FrameLayout emptyPage;
	PullToRefreshView refreshView;
	LayoutInflater inflater;
	InviteRecodeAdapter adapter;
	List<InviteFriendHadItemBean> records = new ArrayList<InviteFriendHadItemBean>();
	/** 1 lists every invitation, 2 only the registered ones (the task sends inviteResult 2). */
	int titleType = 1;
	int pageIndex = 1;
	/** The last page said more pages follow. */
	boolean isLoading;
	/** 0 or 1 loading, 3 error, 4 empty, 5 the list. */
	int loadState = 0;

	final void refreshViews() {
		loadingPage.setVisibility(loadState == 0 || loadState == 1 ? View.VISIBLE : View.INVISIBLE);
		errorPage.setVisibility(loadState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyPage.setVisibility(loadState == 4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(loadState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	/** Mode 0 appends the page, mode 1 replaces the list with it. */
	final void loadRecords(int mode) {
		new InviteRecodeTask(this, this, mode).start();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new LoadNextPageRunnable(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		refreshView.postDelayed(new RefreshPageRunnable(this), 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.pageError:
			loadState = 1;
			refreshViews();
			pageIndex = 1;
			loadRecords(1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friend_recode);
		titleType = getIntent().getIntExtra("titleTag", 1);
		setHeader(0, this, titleType == 2 ? "注册成功详情" : "邀请详情", 0, null);
		inflater = LayoutInflater.from(this);
		listView = (ListView) findViewById(R.id.listview);
		loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
		errorPage = (FrameLayout) findViewById(R.id.pageError);
		emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
		errorPage.setOnClickListener(this);
		adapter = new InviteRecodeAdapter(this);
		listView.setAdapter(adapter);
		loadState = 1;
		refreshViews();
		loadRecords(1);
	}
}
