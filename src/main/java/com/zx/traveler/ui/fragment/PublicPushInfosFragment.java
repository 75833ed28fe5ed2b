/*
 * Lists pushed messages of push type "1" with the same loading, error, empty and list pages and
 * the same pull-to-refresh and deletion flow. onCreateView prepares the store, an empty item list
 * and the views, then starts PublicPushInfosLoadTask. Footer and header pulls post
 * PublicLoadRunnable or PublicReloadRunnable after one second. Tapping an item marks its sms id
 * read in PushInfoDataDb, reports first reads through readIds when given, and opens the detail
 * activity. onPageSelected stores the mode, which controls the delete and select-all bars.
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
import com.fenrarex.ui.PushinfoDetailActivity;
import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.data.PushInfoDataDb;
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
public class PublicPushInfosFragment extends PageAwareFragment implements OnClickListener,OnItemClickListener,OnItemLongClickListener,PullFooterListener,PullChangeListener{
	PublicPushInfoAdapter adapter;
	PushInfoDataDb pushInfoStore;
	Dialog deleteDialog;
	PullToRefreshView refreshView;
	LinearLayout deleteLayout;
	LinearLayout selectAllLayout;
	ImageView selectAllIcon;

	int pageIndex=1;
	boolean canLoadMore=true;
	/**
	 * 0 or 1 means loading, 3 error, 4 empty, 5 list content; updateStateViews maps it onto the
	 * four pages.
	 */
	int pageState = 0;
	String pushType="1";

	LinkedList<HistoryPushInfosItemBean> items =null;
	/**
	 * Mode 5 hides the delete and select-all bars; other modes show them unless no items are
	 * loaded.
	 */
	int mode=5;
	/**
	 * Sms ids chosen for deletion, each mapped to its send date with the time and hyphens removed.
	 */
	HashMap<Long, String> selectedDates=new HashMap<Long, String>();
	boolean allSelected=false;
	Handler handler;
	/**
	 * Request code used when opening the detail activity from onItemClick.
	 */
	public static int requestCode=501;
	private List<Long> readIds;
	List<Long> pendingIds;
	/**
	 * With this constructor readIds stays null, so ids of opened items are only stored, not
	 * reported to a caller.
	 */
	public PublicPushInfosFragment() {

	}
	/**
	 * Only readIds is used in the code shown, to collect ids of messages opened for the first
	 * time; handler and pendingIds are just kept.
	 */
	public PublicPushInfosFragment(Handler handler,List<Long> readIds,List<Long> pendingIds) {
		this.handler=handler;
		this.readIds=readIds;
		this.pendingIds=pendingIds;
	}
	private View rootView;
	private FrameLayout errorPage; 
	private FrameLayout loadingPage; 
	private FrameLayout emptyPage; 
	private NoScrollListView listView;
	private void initViews(){
		deleteLayout=(LinearLayout) rootView.findViewById(R.id.deletLL);
		deleteLayout.setOnClickListener(this);
		selectAllLayout=(LinearLayout)rootView.findViewById(R.id.selecteAllLL);
		selectAllLayout.setOnClickListener(this);
		selectAllIcon=(ImageView) rootView.findViewById(R.id.selectedIV);
		refreshView = (PullToRefreshView)rootView. findViewById(R.id.main_pull_refresh_view);
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
		errorPage = (FrameLayout) rootView. findViewById(R.id.pageError);
		loadingPage = (FrameLayout) rootView. findViewById(R.id.pageLoading);
		emptyPage = (FrameLayout) rootView. findViewById(R.id.pageEmpty);
		listView = (NoScrollListView) rootView. findViewById(R.id.noSrcollView);

		errorPage.setOnClickListener(this);
		adapter = new PublicPushInfoAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}


	/**
	 * Must follow onCreateView, since the adapter, item list and bars are made there.
	 */
	@Override
	public void onPageSelected(int pageIndex) {
		this.mode=pageIndex;
		adapter.notifyDataSetChanged();
		if(this.mode==5){
			deleteLayout.setVisibility(View.GONE);
			selectAllLayout.setVisibility(View.GONE);
		}else{
			// With no items in a selecting mode the bars would offer nothing, so they stay hidden
			// and a toast explains why.
			if(items.size()==0){
				AppUtil2.showToast("没有要删除的信息！", getActivity());
				deleteLayout.setVisibility(View.GONE);
				selectAllLayout.setVisibility(View.GONE);
			}else{
				deleteLayout.setVisibility(View.VISIBLE);
				selectAllLayout.setVisibility(View.VISIBLE);
			}

		}
	}


	@Override
	public void onDestroy() {
		selectedDates.clear();
		super.onDestroy();
	}

	void loadList(){
		new PublicDeleteTask(this, getActivity()).execute();
	}

	void loadPage(int pageIndex){
		// The requested page index is ignored here; the task gets just this fragment and the
		// application context.
		new PublicPushInfosLoadTask(this,AppUtil2.getContext()).execute();
	}


	private void toggleSelectAll() {

		// Each call flips the state: the first fills selectedDates from every loaded item, the
		// next empties it. Items sharing an sms id leave a single entry.
		if(!allSelected){
			for (int i = 0; i < items.size(); i++) {
				// Takes the part before the first space and strips hyphens, leaving only the date
				// digits for the deletion step.
				String date=items.get(i).getSendDate().split(" ")[0].replace("-", "");
				selectedDates.put(items.get(i).getSmsId(), date);
			}
			selectAllIcon.setImageResource(R.drawable.img_selected);
			allSelected=true;
		}else{
			selectAllIcon.setImageResource(R.drawable.img_unselected);
			selectedDates.clear();
			allSelected=false;
		}
		adapter.notifyDataSetChanged();

	}

	final void updateStateViews() {
		// The pages are switched independently, so state 2 or any unlisted value leaves all four
		// hidden.
		loadingPage.setVisibility(pageState == 0 || pageState ==1 ? View.VISIBLE : View.INVISIBLE);
		errorPage.setVisibility(pageState == 3? View.VISIBLE: View.INVISIBLE);
		emptyPage.setVisibility(pageState == 4? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// Posting with a one-second delay defers the load to the UI thread's queue instead of
		// running it during the pull callback.
		refreshView.postDelayed(new PublicLoadRunnable(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		refreshView.postDelayed(new PublicReloadRunnable(this), 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.pageError:
			// A tap on the error page shows the loading page again and repeats the initial fetch.
			pageState = 1;
			updateStateViews();
			loadPage(0);
			break;
		case R.id.selecteAllLL:
			toggleSelectAll();
			break;
		case R.id.deletLL:

			// Without a selection, only a toast appears; otherwise the dialog is kept in
			// deleteDialog with confirm and cancel listeners.
			if(selectedDates.size()>0){
				deleteDialog=DialogUtil.showConfirmCancelDialog(getActivity(),"确定删除选中的消息吗？",new PublicPushInfosDismissListener(this),new PublicPushInfosReloadListener(this));
			}else{
				AppUtil2.showToast("请选择要删除的消息！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		 rootView = inflater.inflate(R.layout.systeminfos_fragment, container, false);
		pushInfoStore=PushInfoDataDb.getInstance(AppUtil2.getContext());
		// A fresh empty list on each view creation means old rows never carry over into a
		// recreated view.
		items=new  LinkedList<HistoryPushInfosItemBean>();
		initViews();

		pageState = 1;
		updateStateViews();
		loadPage(0);

		return rootView;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		HistoryPushInfosItemBean bean=this.items.get(position);
		Long smsId = bean.getSmsId();
		String billId = bean.getBillId();

		// The store check makes marking idempotent: only the first open of an sms id writes it and
		// adds it to readIds.
		if (!pushInfoStore.hasReadedSmsId(smsId)) {
			pushInfoStore.insertReadedSmsId(smsId, billId);
			if (readIds != null) {
				readIds.add(smsId);
			}
		}
		Bundle bundle=new Bundle();
		bundle.putString("title", bean.getSmsTypeName());
		bundle.putString("time", bean.getSendDate());
		bundle.putString("content", bean.getSmsContent());
		bundle.putLong("smsId", bean.getSmsId());
		// The bundle carries the title, send time, content and sms id to the detail activity.
		IntentUtil.startActivityForResult(getActivity(), PushinfoDetailActivity.class,requestCode, bundle);
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// false means the long press is not consumed here.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows each time the fragment resumes.
		adapter.notifyDataSetChanged();
	}
}
