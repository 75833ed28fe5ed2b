/*
 * Edit mode for the collected vehicles list: the same loading, error, empty and list panels and
 * paging as the browsing screen, plus multi-selection. selectedList holds the chosen items from
 * carList, and the select-all toggle, the SMS action and the delete action all read it, with
 * adapter refreshes after the toggle. Sending SMS hands the chosen numbers to SendMesgActivity.
 * Deleting joins the chosen ctIds into deleteIds and opens a confirmation dialog whose listeners
 * receive this activity. deleteSelected starts CarDeleteTask2. MyCollectedCarsActivity watches for
 * RESULT_CODE_CHANGED to reload its list.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCollectedCarsBean;
import com.zx.traveler.bean.MyCollectedCarsBean.CollectedCarItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * @description 我的熟车Activity2
 */
public class MyCollectedCarsActivity2 extends BaseActivity implements PullFooterListener, PullChangeListener{
	private ListView listView;
	CollectedCarAdapter adapter;
	PullToRefreshView refreshView;
	LinkedList<CollectedCarItemBean> carList = new LinkedList<MyCollectedCarsBean.CollectedCarItemBean>();
	/**
	 * Holds references to items of carList, not copies; select-all adds every loaded item.
	 */
	LinkedList<CollectedCarItemBean> selectedList = new LinkedList<MyCollectedCarsBean.CollectedCarItemBean>();
	int currentPage = 1;
	boolean hasMore = true;
	// 页面状态：0、1正在加载，3加载错误，4空页面，5加载完成
	int viewState = 0;
	private FrameLayout loadingPage;
	private FrameLayout errorPage;
	private FrameLayout emptyPage;
	private LinearLayout selectAllLayout;
	private LinearLayout deleteLayout;
	private LinearLayout sendMsgLayout;
	ImageView selectAllIcon;
	boolean allSelected = true;// 为true时点击全部选中,为false时点击全部取消选中
	boolean selectAllFlag = true;
	// 删除的ctId;拼接成字符串
	String deleteIds = "";
	// 删除确认弹窗
	Dialog deleteDialog;
	/**
	 * MyCollectedCarsActivity compares the returned result code with this value to clear and
	 * reload its list from page 1.
	 */
	public static int RESULT_CODE_CHANGED = 22;
	/**
	 * Must follow setContentView. Every panel and action row found here is dereferenced later by
	 * updateStateViews and onClick.
	 */
	private void onComplete(){
		selectAllLayout = (LinearLayout) findViewById(R.id.ll_myCollectedcar_selecteAll);
		selectAllLayout.setOnClickListener(this);
		selectAllIcon = (ImageView) findViewById(R.id.iv_myCollectedcar_selected);
		sendMsgLayout = (LinearLayout) findViewById(R.id.ll_sendmsg);
		sendMsgLayout.setOnClickListener(this);
		deleteLayout = (LinearLayout) findViewById(R.id.ll_deleteCollectedCars);
		deleteLayout.setOnClickListener(this);
		
		errorPage = (FrameLayout) findViewById(R.id.pageError);
        loadingPage  = (FrameLayout) findViewById(R.id.pageLoading);
        emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
		listView = (ListView) findViewById(R.id.myXlistview);
		errorPage.setOnClickListener(this);
		adapter = new CollectedCarAdapter(this);
		listView.setAdapter(adapter);
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        refreshView.setOnPullChangeListener((PullChangeListener) this);
        refreshView.setOnPullFooterListener((PullFooterListener) this);
	}
	
	/**
	 * Starts a new MyCollectedCarsLoadTask for the given page; onCreate and the retry case both
	 * pass 0.
	 */
	void loadPage(int pageNumber){
		new MyCollectedCarsLoadTask(MyCollectedCarsActivity2.this, this, pageNumber).startTask();
	}
	
	/**
	 * Same state-to-panel mapping as the browsing screen. A viewState of 2 or any other unlisted
	 * value hides all four views.
	 */
	final void updateStateViews() {
		// 正在加载
		loadingPage.setVisibility((viewState == 0
				|| viewState == 1) ? View.VISIBLE : View.INVISIBLE);
		// 加载错误
		errorPage
				.setVisibility((viewState == 3) ? View.VISIBLE
						: View.INVISIBLE);
		
		// 空页面
		emptyPage
				.setVisibility((viewState == 4) ? View.VISIBLE
						: View.INVISIBLE);
		// 加载完成
		listView
				.setVisibility((viewState == 5) ? View.VISIBLE
						: View.INVISIBLE);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A footer pull runs LoadMoreRunnable on the UI thread after one second.
		refreshView.postDelayed(new LoadMoreRunnable(this), 1000);		
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// A pull-down runs RefreshRunnable after one second.
		refreshView.postDelayed(new RefreshRunnable(this), 1000);			
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.pageError:
            //重试
            currentPage = 1;
            viewState = 1;
            updateStateViews();
            loadPage(0);
            break;
		case R.id.ll_myCollectedcar_selecteAll:
			// Taps are ignored while no cars are loaded, so the icon and allSelected keep their
			// state.
			if (carList.size() > 0) {
				if (allSelected) {
					selectAllIcon.setImageResource(R.drawable.img_selected);
					// After selecting everything, allSelected flips to false, so the next tap
					// clears the selection instead.
					selectedList.addAll(carList);
					allSelected = false;
				} else {
					selectAllIcon.setImageResource(R.drawable.img_unselected);
					selectedList.clear();
					allSelected = true;
				}
				// Redraws the rows so each row's selection mark follows selectedList.
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.ll_sendmsg:
			if (selectedList.size() > 0) {
				Bundle bundle = new Bundle();
				ArrayList<String> linkManList = new ArrayList<String>();
				ArrayList<String> phoneNumList = new ArrayList<String>();
				for (CollectedCarItemBean bean : selectedList) {
					// The display entry is "number(name)": number 123 with linkman A gives
					// "123(A)". phoneNumList keeps the bare numbers at the same index.
					linkManList.add(bean.getContactNumber() + "(" + bean.getLinkman() + ")");
					phoneNumList.add(bean.getContactNumber());
				}
				// 将联系人对象传入下一个Activity
				bundle.putStringArrayList("linkManPhone", linkManList);
				bundle.putStringArrayList("contactNumber", phoneNumList);
				// SendMesgActivity receives two lists in the same order, under "linkManPhone" and
				// "contactNumber".
				IntentUtil.startActivity(this, SendMesgActivity.class, bundle);
			} else {
				AppUtil2.showToast("请先选择车源", AppUtil2.getContext());
			}
			break;
		case R.id.ll_deleteCollectedCars:
			if (selectedList.size() > 0) {
				for (CollectedCarItemBean bean : selectedList) {
					// Each id is followed by a semicolon: ids 7 and 9 give "7;9;".
					deleteIds += bean.getCtId() + ";";
				}
				// Both dialog listeners get this activity, and the dialog is kept in deleteDialog.
				deleteDialog = DialogUtil.showConfirmCancelDialog(this, "确定删除吗？",
						new CloseDialogListener2(this), new DeleteDialogListener(this));
			}else{
				// With nothing selected, a toast is shown instead of the dialog.
				AppUtil2.showToast("请先选择要删除的车源", AppUtil2.getContext());
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollected_cars2);
		// No right-hand header icon and no listener for it, unlike the browsing screen.
		setHeader(0, this, "我的熟车", 0, null);
		onComplete();
		// Shows the loading panel before the first request; currentPage keeps its initial 1.
		viewState = 1;
		updateStateViews();
		loadPage(0);
	}
	
	/**
	 * Starts CarDeleteTask2 with an id string in the same semicolon-joined form as deleteIds.
	 */
	void deleteSelected(String deleteIds) {
		new CarDeleteTask2(this, this, deleteIds).startTask();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both lists are cleared after super.onDestroy, dropping the item references this activity
		// holds.
		selectedList.clear();
		carList.clear();
	}
}
