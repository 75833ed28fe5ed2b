/*
 * Lists withdrawal records and lets the user cancel one. onCreate creates the list, binds the
 * views and calls onComplete. onComplete clears the list and adapter, shows the loading layer and
 * starts WithdrawListTask; error taps do the same. cancelWithdraw shows a progress dialog that
 * cannot be cancelled and starts CancelWithdrawTask with the flow number. pageState decides the
 * visible layer through updateVisibility.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.WithdrawListItem;
import com.zx.traveler.view.PullToRefreshView;

import java.util.LinkedList;

public class CancelWithdrawActivity extends BaseActivity {
	/**
	 * @Fields pageLimit : 页面大小
	 */
	public static int pageLimit = 120;
	/**
	 * @Fields pageState : 当前视图状态（0 默认，1 加载中，3 出错，4 空，5 内容）
	 */
	int pageState = 0;
	private FrameLayout pageErrorLayout;
	private FrameLayout pageLoadingLayout;
	private FrameLayout pageEmptyLayout;
	private ListView listView;
	/**
	 * @Fields withdrawList : 提现列表
	 */
	LinkedList<WithdrawListItem> withdrawList;
	private PullToRefreshView refreshView;
	CancelWithdrawAdapter adapter;
	ProgressDialog progressDialog;

	/**
	 * 取消提现
	 * 
	 * @param flowNumber
	 */
	void cancelWithdraw(long flowNumber) {
		// The dialog cannot be cancelled by back or touch, and it is kept in progressDialog so it
		// stays reachable after this method returns.
		progressDialog = ProgressDialog.show(this, "",
				"正在取消,请稍后！", false, false);
		new CancelWithdrawTask(this,this,flowNumber).start();
	}

	/**
	 * pageState 0 or 1 shows loading, 3 error, 4 empty, 5 the list. Any other value hides all
	 * four.
	 */
	final void updateVisibility() {
		pageLoadingLayout.setVisibility((pageState == 0 || pageState == 1) ? View.VISIBLE
				: View.INVISIBLE);
		pageErrorLayout
				.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		pageEmptyLayout.setVisibility(pageState == 4 ? View.VISIBLE
				: View.INVISIBLE);
		listView.setVisibility(pageState == 5 ? View.VISIBLE
				: View.INVISIBLE);
	}

	/**
	 * 获取提现列表
	 */
	private void loadWithdrawList() {
		new WithdrawListTask(this,this).start();
	}

	private void initViews() {
		pageErrorLayout = (FrameLayout) findViewById(R.id.pageError);
		pageLoadingLayout = (FrameLayout) findViewById(R.id.pageLoading);
		pageEmptyLayout = (FrameLayout) findViewById(R.id.pageEmpty);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new CancelWithdrawAdapter(this);
		listView.setAdapter(adapter);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pageErrorLayout.setOnClickListener(this);
	}

	/**
	 * Public reload entry. The list is cleared and the adapter notified before the request, so old
	 * rows are gone while loading shows.
	 */
	public void onComplete() {
		pageState = 1;
		withdrawList.clear();
		adapter.notifyDataSetChanged();
		updateVisibility();
		loadWithdrawList();
	}

	/**
	 * Only passes the result on to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			finish();
			break;
		// Retries the list load from an empty list with the loading layer shown.
		case R.id.pageError:
			withdrawList.clear();
			pageState = 1;
			updateVisibility();
			loadWithdrawList();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_withdraw);
		// Must exist before onComplete runs, because onComplete clears it.
		withdrawList = new LinkedList<WithdrawListItem>();
		setHeader(0, this, getString(R.string.wallet_cancel_withdraw_str), 0, null);
		initViews();
		onComplete();
	}

	@Override
	protected void onResume() {
		// Unlike the insurance list screen, resuming does not reload. Loads happen only from
		// onCreate, error taps and onComplete.
		super.onResume();
	}

}
