/*
 * Shows a paged list of fee records, whose type each subclass picks through getFeeType, and
 * switches among loading, error, empty and list panels by the shared state field. onCreateView
 * inflates the layout and registers this fragment as the pull-to-refresh view's header and footer
 * listener. It then sets state 1 and requests page 1 through GuaranteeFreeListTask. A pull change
 * posts RefreshRunnable3, which calls reload; a footer pull posts LoadMoreRunnable4, which
 * advances page only when hasNext is set. The task, the runnables and LoadMoreClickListener all
 * read and write items, page, hasNext and state on this fragment directly.
 */
package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.GuaranteeFreeItems;
import com.fenrarex.ui.GuaranteeFreeActivity;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullHeaderListener;
import com.zx.traveler.view.PullReleaseListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的保证金、我的免费金列表
 */
public abstract class BaseGuaranteeFreeListFragment extends BaseFragment implements View.OnClickListener,
		PullHeaderListener, PullFooterListener, PullReleaseListener, PullChangeListener {
	private ListView listView;
	PullToRefreshView refreshView;
	GuaranteeFreeAdapter adapter;
	private FrameLayout loadingView;
	private FrameLayout errorView;
	private Button addButton;
	private FrameLayout emptyView;
	boolean isRefreshing = false;
	// Page state: 0/1 loading, 3 error, 4 empty, 5 list shown
	int state = 0;
	/**
	 * Rows accumulated across every loaded page; GuaranteeFreeListTask appends each page here, and
	 * only reload clears it.
	 */
	List<GuaranteeFreeItems> items = new ArrayList<GuaranteeFreeItems>();
	/**
	 * Page number sent with each list request, starting at 1; the load-more paths increment it
	 * before fetching, and reload sets it back to 1.
	 */
	int page = 1;
	private float threshold = 100;
	/**
	 * When non-null, its load-more control is hidden on a header refresh and on a release.
	 */
	GuaranteeFreeViewHolder footer = null;
	/**
	 * Copied from the last successful list response; it decides whether a load-more request
	 * advances page or only shows a toast.
	 */
	boolean hasNext=false;
	/**
	 * Rows are cleared before page is reset, so the next response replaces the list instead of
	 * appending to it. State is left alone, so the current panel stays until that response
	 * arrives.
	 */
	protected void reload() {
		if (items != null) {
			if (items.size() > 0) {
				items.clear();
			}
		}
		page = 1;
		loadPage(null);
		refreshView.resetHeader();
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Reload runs one second later on the view's message queue, not inside the pull callback.
		refreshView.postDelayed(new RefreshRunnable3(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (footer != null)
			footer.loadMore.setVisibility(View.GONE);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new LoadMoreRunnable4(this), 1000);

	}

	@Override
	public void onRelease(PullToRefreshView view) {
		if (footer != null)
			footer.loadMore.setVisibility(View.GONE);

	}

	private void initViews(View view) {
		refreshView = (PullToRefreshView) view
				.findViewById(R.id.main_pull_refresh_view);
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
		refreshView.setHeaderPullListener(this);
		refreshView.setFooterPullListener(this);
		listView = (ListView) view.findViewById(R.id.listview);
		errorView = (FrameLayout) view.findViewById(R.id.pageError);
		addButton = (Button) view.findViewById(R.id.addGuaranteeFreeBtn);
		loadingView = (FrameLayout) view.findViewById(R.id.pageLoading);
		emptyView = (FrameLayout) view.findViewById(R.id.pageEmpty);
		// The adapter is built from this fragment, so it sees the same items list that the task
		// fills.
		adapter = new GuaranteeFreeAdapter(this);
		listView.setAdapter(adapter);
		errorView.setOnClickListener(this);
		// The add button is shown and wired only when the subclass allows it.
		if (isAddButtonVisible()) {
			addButton.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(this);
		} else {
			addButton.setVisibility(View.GONE);
		}
	}

	abstract boolean isAddButtonVisible();

	abstract int getFeeType();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pageError:
			reload();
			break;
		case R.id.addGuaranteeFreeBtn:
			// The host activity is finished after the new screen starts, so going back from that
			// screen does not return here.
			startActivity(new Intent(getActivity(), GuaranteeFreeActivity.class));
			getActivity().finish();
			break;
		}
	}

	void loadPage(GuaranteeFreeViewHolder footer) {
		// A null footer marks a first-page or pull-driven load; a non-null footer lets the task
		// hide that footer's loading row when it finishes.
		new GuaranteeFreeListTask(this, getActivity(), footer).start3();
	}

	/**
	 * Maps state to at most one visible panel: 0 or 1 shows loading, 3 error, 4 empty and 5 the
	 * list. Any other value hides all four.
	 */
	final void updateStateViews() {
		loadingView.setVisibility(state == 0
				|| state == 1 ? View.VISIBLE
				: View.INVISIBLE);
		errorView.setVisibility(state == 3 ? View.VISIBLE
				: View.INVISIBLE);
		emptyView.setVisibility(state == 4 ? View.VISIBLE
				: View.INVISIBLE);
		listView.setVisibility(state == 5 ? View.VISIBLE
				: View.INVISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_guarantee_free_list,
				container, false);
		initViews(view);
		// State 1 keeps the loading panel up until the first response replaces it.
		state = 1;
		updateStateViews();
		loadPage(null);
		return view;
	}
	/**
	 * Sends a status change for one record; PayInfoStatusTask reloads this list only on a
	 * confirmed success.
	 */
	void submitStatus(int status,long id){
        new PayInfoStatusTask(this, getActivity(), status, id).execute();
}
}
