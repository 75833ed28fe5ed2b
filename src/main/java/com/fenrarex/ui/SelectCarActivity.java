/*
 * Lists the user's vehicles so one can be chosen for a goods source, with pull-to-refresh paging
 * and loading, error and empty placeholders. onCreate calls onComplete to find the views, attach
 * listeners and create CarListAdapter2, switches to the loading state and starts CarListTask2.
 * Tapping a row opens a confirm dialog that names the car's plate number and hands the row
 * position to CarItemClickListener2. The add-car and identification screens are started with
 * request code 1001, and a RESULT_OK from either posts a delayed list refresh.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.LinkedList;

public class SelectCarActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullFooterListener, PullChangeListener {

	String sourceGoodsId;
	private ImageView backImage;
	private ImageView addCarImage;
	private ListView carListView;
	TextView otherPageText2;
	TextView otherPageText;
	private FrameLayout errorPageLayout;
	private FrameLayout loadingPageLayout;
	private FrameLayout emptyPageLayout;
	TextView emptyPageText;
	/**
	 * Stays null until onComplete builds it, so onItemClick depends on onComplete having run in
	 * onCreate.
	 */
	LinkedList<CarItemBean> carItems = null;
	/**
	 * 上拉下拉控件
	 */
	PullToRefreshView pullToRefreshView;
	LayoutInflater inflater;
	CarListAdapter2 carAdapter;
	int pageState = 0;
	boolean isLoading = false;
	int pageNumber = 1;
	Dialog confirmDialog;

	/**
	 * Shared by the add-car and the identification screens, so a success from either triggers the
	 * same refresh in onActivityResult.
	 */
	private int addCarRequestCode = 1001;
	boolean isShowIdentification = false;

	
	/**
	 * Each call starts a new CarListTask2; sortStatus is passed through unchanged.
	 */
	void loadCars(int sortStatus) {
		CarListTask2 task = new CarListTask2(this, this, sortStatus);
		task.execute();
	}

	/**
	 * Must run after setContentView and before updatePageState, because it assigns every view
	 * field that updatePageState and the click handlers use.
	 */
	private void onComplete() {
		carItems = new LinkedList<CarItemBean>();
		inflater = LayoutInflater.from(this);
		backImage = (ImageView) findViewById(R.id.iv_selectcar_goback);
		addCarImage = (ImageView) findViewById(R.id.iv_selectcar_add);
		carListView = (ListView) findViewById(R.id.myXlistview);
		errorPageLayout = (FrameLayout) findViewById(R.id.pageError);
		loadingPageLayout = (FrameLayout) findViewById(R.id.pageLoading);
		emptyPageLayout = (FrameLayout) findViewById(R.id.pageEmpty);
		emptyPageText = (TextView) findViewById(R.id.pageTV);
		otherPageText = (TextView) findViewById(R.id.tv_toOtherPage);
		otherPageText2 = (TextView) findViewById(R.id.tv_toOtherPage2);
		/** 上下拉控件的初始化 **/
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);

		/** 设置加载数据的监听 **/
		errorPageLayout.setOnClickListener(this);
		pullToRefreshView.setPullChangeListener(this);
		pullToRefreshView.setPullFooterListener(this);
		backImage.setOnClickListener(this);
		addCarImage.setOnClickListener(this);

		carAdapter = new CarListAdapter2(this);
		carListView.setAdapter(carAdapter);
		carListView.setOnItemClickListener(this);
		otherPageText.setOnClickListener(this);
		otherPageText2.setOnClickListener(this);
	}

	/**
	 * Same mapping as the other list screens: 0 and 1 show the loading view, 3 the error view, 4
	 * the empty view and 5 the list.
	 */
	final void updatePageState() {
		loadingPageLayout
				.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE
						: View.INVISIBLE);
		errorPageLayout
				.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyPageLayout
				.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
		carListView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The one-second delay lets the footer animation show before LoadMoreCarListRunnable runs
		// on the UI thread.
		pullToRefreshView.postDelayed(new LoadMoreCarListRunnable(
				this), 1000);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Pull-down refresh, posted with the same one-second delay as load-more.
		pullToRefreshView.postDelayed(new ResetCarListRunnable(this),
				1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful return from request 1001 refreshes the list; a cancelled add-car or
		// identification screen leaves it as it was.
		if (requestCode == addCarRequestCode && resultCode == RESULT_OK) {

			pullToRefreshView.postDelayed(new RefreshCarListRunnable(this),1000);
		}

	}

	@Override
	public void onClick(View view) {

		Intent intent;

		switch (view.getId()) {
		case R.id.iv_selectcar_goback:
			finish();
			break;
		// The error view has this activity as its click listener, so tapping it retries: it shows
		// the loading view, then reloads with sort 0.
		case R.id.pageError:
			pageState = 1;
			updatePageState();
			loadCars(0);
			break;
		case R.id.iv_selectcar_add:
			startActivityForResult(new Intent(this, AddCarActivity.class),
					addCarRequestCode);
			break;
		case R.id.tv_toOtherPage:
			// When the intent asked for identification, the link opens AuthenUserActivity flagged
			// for car identification; otherwise it opens AddCarActivity. Both return through the
			// same request code.
			if (isShowIdentification) {

				intent = new Intent(this, AuthenUserActivity.class);
				intent.putExtra("isCarIdentification", true);

			} else {
				intent = new Intent(this, AddCarActivity.class);
			}
			startActivityForResult(intent, addCarRequestCode);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_car);

		onComplete();
		
		pageState = 1;
		updatePageState();
		loadCars(0);
		
		// Without extras, sourceGoodsId stays null and isShowIdentification keeps its false
		// default, so the link opens AddCarActivity.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			sourceGoodsId = extras.getString("goodsId");
			isShowIdentification = extras.getBoolean(
					"isShowIdentification", false);
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The row position indexes carItems directly, so the adapter rows must stay in carItems
		// order. Tapping row 2 names the third car's plate, and the same position goes to
		// CarItemClickListener2.
		int selectPos = position;
		confirmDialog = DialogUtil.showContextOkCancelDialog(
				SelectCarActivity.this,
				"您确定要选择车牌号:"
						+ carItems.get(selectPos).getPlateNumber()
						+ "车辆么？", "确定", "取消", new CarDialogDismissListener(this), new CarItemClickListener2(this, position));

	}

}
