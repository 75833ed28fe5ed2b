/*
 * Lists push messages inside a paged host, lets the user open the item each message points to, and
 * lets them pick messages for deletion. onCreateView sets up the views, shows the loading state
 * and starts a HistoryPushInfosTask; the task, runnable and listener classes it uses are all given
 * this fragment. updateStateViews maps pageState to which of the loading, error, empty and list
 * views is visible. onPageSelected stores the page position as editMode, where 1 hides the delete
 * and select-all bars. A tap marks the message as read in PushInfoDataDb and routes by its
 * objType.
 */
package com.zx.traveler.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zx.traveler.R;
import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.data.PushInfoDataDb;
import com.fenrarex.ui.OrderDetailActivity;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.view.NoScrollListView;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HandlePushInfosFragment extends PageAwareFragment implements OnClickListener, OnItemClickListener, OnItemLongClickListener ,PullFooterListener, PullChangeListener{
	private View rootView;
	private FrameLayout loadingLayout;
	private FrameLayout errorLayout;
	private FrameLayout emptyLayout;
	private NoScrollListView listView;
	PushInfoAdapter adapter;
	PullToRefreshView refreshView;
	/**
	 * List from the host; ids of messages first read here are appended to it when it is not null.
	 */
	private List<Long> readSmsIds;
	@SuppressWarnings("unused")
	int pageIndex = 1;
	boolean canLoadMore = true;
    /**
     * 0 or 1 shows loading, 3 the error view, 4 the empty view, 5 the list; any other value hides
     * all four.
     */
    int pageState = 0;
	LinkedList<HistoryPushInfosItemBean> pushInfos = null;
	PushInfoDataDb pushInfoDao;
	String objTypeFilter = "3";
	/**
	 * Request code used when opening the order detail screen for a result.
	 */
	int requestCode = 601;
	/**
	 * Mirrors the last selected page position; 1 is the non-editing mode set in onPageSelected.
	 */
	int editMode = 1;
	/**
	 * Selected message ids, each mapped to the date part of its send date with dashes removed;
	 * cleared on deselect-all, on page 1 and on destroy.
	 */
	HashMap<Long, String> selectedIds = new HashMap<Long, String>();
	LinearLayout deleteLayout;
	LinearLayout selectAllLayout;
	ImageView selectedImage;
	boolean allSelected = false;
	Dialog deleteDialog;
	Handler handler;
	/**
	 * No-argument constructor; handler, readSmsIds and smsIds stay null when it is used.
	 */
	public HandlePushInfosFragment() {
	}
	@SuppressLint("ValidFragment")
	public HandlePushInfosFragment(Handler handler,List<Long> readSmsIds,List<Long> smsIds) {
		// The lists are stored by reference, so ids added here are visible to the caller.
		this.handler = handler;
		this.readSmsIds = readSmsIds;
		this.smsIds = smsIds;
	}
	List<Long> smsIds;
	private void initViews() {
		deleteLayout = (LinearLayout) rootView.findViewById(R.id.deletLL);
		deleteLayout.setOnClickListener(this);
		selectAllLayout = (LinearLayout) rootView.findViewById(R.id.selecteAllLL);
		selectAllLayout.setOnClickListener(this);
		selectedImage = (ImageView) rootView.findViewById(R.id.selectedIV);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
		
		errorLayout = (FrameLayout) rootView.findViewById(R.id.pageError);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.pageLoading);
        emptyLayout = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
		listView = (NoScrollListView) rootView.findViewById(R.id.noSrcollView);
		
		// The error view doubles as a retry button handled in onClick.
		errorLayout.setOnClickListener(this);
		adapter = new PushInfoAdapter(this);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}
	
	private void openNoticeDetail(String billId) {
		PushDetailTask task = new PushDetailTask(this,AppUtil2.getContext(), billId);
		task.execute();
	}

	private void openCarSource(String carSourceId,Bundle extras) {
		SearchCarsAnswerTask task = new SearchCarsAnswerTask(this,getActivity(),extras, carSourceId);
		task.execute();
	}

	private void openGoodsSource(String goodsSourceId,Bundle extras) {
		SearchGoodsAnswerTask goodsTask = new SearchGoodsAnswerTask(this,getActivity(),extras,
				goodsSourceId);
		goodsTask.execute();
	}
	
    final void loadPushList() {
		DeletePushInfosTask deleteTask = new DeletePushInfosTask(this,getActivity());
		deleteTask.execute();
	}
	
	void loadPage(int pageNumber) {
		HistoryPushInfosTask task = new HistoryPushInfosTask(this,AppUtil2.getContext());
		task.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry: go back to the loading state, then request the list again.
		case R.id.pageError:
			pageState = 1;
			updateStateViews();
			loadPage(0);
			break;
		case R.id.selecteAllLL:
			toggleSelectAll();
			break;
		case R.id.deletLL:
			// A non-empty selection opens a confirm dialog kept in deleteDialog, with both
			// listeners given this fragment; an empty selection only shows a toast.
			if (selectedIds.size() > 0) {
				deleteDialog = DialogUtil
						.showConfirmCancelDialog(getActivity(), "确定删除选中的消息吗？", new DismissDialogListener2(this), new DismissAndReloadListener (this));
					} else {
				AppUtil2.showToast("请选择要删除的消息！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.systeminfos_fragment, container, false);
		
		// The DAO and list must exist before the first load because onItemClick and
		// toggleSelectAll read them.
		pushInfoDao = PushInfoDataDb.getInstance(AppUtil2.getContext());
		pushInfos = new LinkedList<HistoryPushInfosItemBean>();
		initViews();
		pageState = 1;
		updateStateViews();
		loadPage(0);
		return rootView;
	}
	

	@Override
	public void onDestroy() {
		selectedIds.clear();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes pushInfos directly, so the list must match the order of the rows shown.
		HistoryPushInfosItemBean bean = pushInfos.get(position);
		Long smsId = bean.getSmsId();
		String billId = bean.getBillId();
		// The read record is written only on the first tap, and readSmsIds gets the id only then,
		// so repeated taps add no duplicates.
		if (!pushInfoDao.hasReadedSmsId(smsId.longValue())) {
			pushInfoDao.insertReadedSmsId(smsId.longValue(), billId);
			if (readSmsIds != null) {
				readSmsIds.add(smsId);
			}
		}
		String objType = bean.getObjType();
		Bundle extras = new Bundle();
		extras.putBoolean("isfromHandlePush", true);
		// Type 1 opens the order detail with the id parsed as a long; types 2 and 3 start goods
		// and car source lookups; type 10 loads a notice; other types do nothing beyond the read
		// marking.
		if ("1".equals(objType)) {//交易单
			extras.putLong("OrderId", Long.parseLong(bean.getObjId()));
			extras.putString("orderState","");
			extras.putString("orderType", "0");
			IntentUtil.startActivityForResult(getActivity(), OrderDetailActivity.class, requestCode, extras);
		} else if ("2".equals(objType)) {//找货源(货源)
			extras.putString("TIPSTATU", "isfromHandlePush");
			extras.putString("goodsSourceId", bean.getObjId());
			openGoodsSource(bean.getObjId(),extras);
		} else if("3".equals(objType)){//找车源(车源)
			extras.putString("TIPSTATU", "isfromHandlePush");
			extras.putString("carSourceId", bean.getObjId());
			openCarSource(bean.getObjId(),extras);
		} else if ("10".equals(objType)) {
			openNoticeDetail(bean.getObjId());
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// Returning false leaves long presses unconsumed.
		return false;
	}

	private void toggleSelectAll() {
		// The first call selects every loaded message and the next clears them all; the icon and
		// allSelected flip together and the adapter redraws either way.
		if (!allSelected) {
			for(int i=0; i<pushInfos.size(); i++) {
				//取出SendDate的日期部分(去掉"-"),和smsId一起存入map
				String[] sendTimeStrings = pushInfos.get(i).getSendDate().split(" ");
				String timeString =  sendTimeStrings[0].replace("-", "");
				selectedIds.put(pushInfos.get(i).getSmsId(), timeString);
			}
			selectedImage.setImageResource(R.drawable.img_selected);
			allSelected = true;
		} else {
			selectedImage.setImageResource(R.drawable.img_unselected);
			selectedIds.clear();
			allSelected = false;
		}
		adapter.notifyDataSetChanged();
	}

	
	@Override
    public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
	final void updateStateViews() {
		loadingLayout.setVisibility((pageState == 0 || pageState == 1) ? View.VISIBLE : View.INVISIBLE);
		errorLayout.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyLayout.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onPageSelected(int position) {
		editMode = position;
		adapter.notifyDataSetChanged();
		if (editMode == 1) {
			selectedIds.clear();
			deleteLayout.setVisibility(View.GONE);
			selectAllLayout.setVisibility(View.GONE);
		} else {
			// Entering edit mode with nothing loaded shows a toast and keeps both bars hidden.
			if (pushInfos.size() == 0) {
				AppUtil2.showToast("没有要删除的信息！", getActivity());
				deleteLayout.setVisibility(View.GONE);
				selectAllLayout.setVisibility(View.GONE);
			} else {
				deleteLayout.setVisibility(View.VISIBLE);
				selectAllLayout.setVisibility(View.VISIBLE);
			}
		}
		// The base class is told last, after this fragment's own state is updated.
		super.onPageSelected(position);
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Both pull callbacks wait one second, then run their runnable on the UI thread through
		// the refresh view's queue.
		refreshView.postDelayed(new ReloadPushInfosRunnable(this), 1000);
		
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		refreshView.postDelayed(new LoadMorePushInfosRunnable(this), 1000);
		
	}

}
