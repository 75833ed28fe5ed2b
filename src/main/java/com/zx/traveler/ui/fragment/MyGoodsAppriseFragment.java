/*
 * Shows the comment list for one goods source inside a pull-to-refresh view. onCreateView reads
 * sourceKey and sourceType back from the arguments, finds the views, fills two view lists in
 * display order, shows the loading state, starts a background list load and broadcasts the count
 * of held comments. Pull-down and footer gestures post a refresh or page task after a one-second
 * delay, and a tap on the error page reloads. Package-visible fields such as viewState,
 * appriseItems and currentPage hold the page state, and updateViewState turns viewState into which
 * of four layouts is visible.
 */
package com.zx.traveler.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ListViewHeightUtil;
import com.zx.traveler.view.NoScrollListView;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The constructor with arguments needs this suppression. It keeps sourceKey and sourceType in the
 * arguments, which the system gives back when it recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class MyGoodsAppriseFragment extends Fragment implements OnClickListener,
		PullFooterListener, PullChangeListener {
	PullToRefreshView refreshView;
	private View rootView;
	private TextView topFlag1Text;
	private TextView topFlag2Text;
	private TextView topFlag3Text;
	private TextView topFlag4Text;
	private TextView topFlag5Text;
	private RatingBar ratingBar1;
	private RatingBar ratingBar2;
	private RatingBar ratingBar3;
	private RatingBar ratingBar4;
	private RatingBar ratingBar5;

	private FrameLayout loadingLayout;
	private FrameLayout errorLayout;
	private FrameLayout emptyLayout;
	private NoScrollListView appriseListView;

	AppriseListAdapter3 apprisePagerAdapter;
	String sourceKey;
	int sourceType;

	/**
	 * Created in initViews, so it stays null until onCreateView has run.
	 */
	LinkedList<AppriseListContentItemBean> appriseItems = null;

	int currentPage = 1;
	boolean firstLoad = true;
	/**
	 * The first of the six entries is empty, so a value from 1 to 5 indexes its label directly;
	 * for example, 3 gives the middle label.
	 */
	String[] scoreLabels = new String[] { "", "极差", "差", "一般", "好", "非常好" };
	List<Long> commentIds = new ArrayList<Long>();
	// 0、1 加载中，3 出错，4 无数据，5 显示列表
	int viewState = 0;
	/**
	 * Filled in onCreateView after initViews in the order 1 to 5, so index i holds the view whose
	 * id ends in i + 1; the same holds for ratingBarViews.
	 */
	ArrayList<TextView> topFlagViews = null;
	ArrayList<RatingBar> ratingBarViews = null;

	public MyGoodsAppriseFragment() {

	}

	/**
	 * This constructor only stores the values in the arguments; sourceKey and sourceType keep
	 * their defaults until onCreateView reads them.
	 */
	@SuppressLint("ValidFragment")
	public MyGoodsAppriseFragment(String sourceKey, int sourceType) {
		Bundle args = new Bundle();
		args.putString("sourceKey", sourceKey);
		args.putInt("sourceType", sourceType);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments() is null if the empty constructor was used without setArguments, so this
		// line needs the arguments set.
		sourceKey = getArguments().getString("sourceKey");
		sourceType = getArguments().getInt("sourceType");
		rootView = inflater.inflate(R.layout.fragment_apprise_item2, container,
				false);
		refreshView = (PullToRefreshView) this.rootView
				.findViewById(R.id.main_pull_refresh_view);
		this.refreshView.setHeaderRefreshListener((PullChangeListener) this);
		this.refreshView.setFooterRefreshListener((PullFooterListener) this);
		// Must run before the adds below, because it creates topFlagViews and ratingBarViews.
		initViews();

		topFlagViews.add(topFlag1Text);
		topFlagViews.add(topFlag2Text);
		topFlagViews.add(topFlag3Text);
		topFlagViews.add(topFlag4Text);
		topFlagViews.add(topFlag5Text);

		ratingBarViews.add(ratingBar1);
		ratingBarViews.add(ratingBar2);
		ratingBarViews.add(ratingBar3);
		ratingBarViews.add(ratingBar4);
		ratingBarViews.add(ratingBar5);

		// State 1 shows the loading layout before the request starts.
		viewState = 1;
		updateViewState();

		loadAppriseList(0);

		// 通知货源管理页面评论条数
		Intent intent = new Intent();
		intent.setAction("com.zx.traveler.RECEIVER_APPRISE_GOODS_MANAGER");
		// The size is read right after the load is started, not after it finishes, from the list
		// initViews created.
		intent.putExtra("goodsItemSize", appriseItems.size());
		AppUtil2.getContext().sendBroadcast(intent);

		return rootView;
	}

	/**
	 * Creates the lists and the adapter (which is given this fragment) before binding views. The
	 * list height is set after setAdapter, while the list is still empty.
	 */
	private void initViews() {
		appriseItems = new LinkedList<AppriseListContentItemBean>();
		topFlagViews = new ArrayList<TextView>();
		ratingBarViews = new ArrayList<RatingBar>();
		topFlag1Text = (TextView) rootView.findViewById(R.id.topFlag1TV);
		topFlag2Text = (TextView) rootView.findViewById(R.id.topFlag2TV);
		topFlag3Text = (TextView) rootView.findViewById(R.id.topFlag3TV);
		topFlag4Text = (TextView) rootView.findViewById(R.id.topFlag4TV);
		topFlag5Text = (TextView) rootView.findViewById(R.id.topFlag5TV);
		ratingBar1 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar1);
		ratingBar2 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar2);
		ratingBar3 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar3);
		ratingBar4 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar4);
		ratingBar5 = (RatingBar) rootView.findViewById(R.id.appriseListRatingBar5);
		errorLayout = (FrameLayout) rootView.findViewById(R.id.pageError);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.pageLoading);
		emptyLayout = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
		appriseListView = (NoScrollListView) rootView.findViewById(R.id.noSrcollView);
		appriseListView.setFocusable(false);
		// The error layout is the only view given this click handler, which matches the single
		// case in onClick.
		errorLayout.setOnClickListener(this);
		apprisePagerAdapter = new AppriseListAdapter3(this);
		appriseListView.setAdapter(apprisePagerAdapter);
		ListViewHeightUtil.setListViewHeight(appriseListView);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Both gestures wait 1000 ms, then run their task on the view's thread through
		// postDelayed.
		refreshView.postDelayed(new RefreshPageTask(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new LoadPageTask(this), 1000);
	}

	void loadAppriseList(int loadMode) {
		new GoodsAppriseListTask(this, AppUtil2.getContext()).start3();
	}

	/**
	 * Reads the comment id from the item and starts a PraiseTask with the activity, passing the
	 * row's holder and the item along with it.
	 */
	final void praiseComment(PraiseViewHolder holder,
			AppriseListContentItemBean item) {
		final long commentId = item.getCmtId();
		new PraiseTask(this, getActivity(), commentId, holder, item).start3();
	}

	/**
	 * Each layout is shown only for its state and otherwise made INVISIBLE, so it keeps its space.
	 * For example, viewState 4 shows only emptyLayout.
	 */
	final void updateViewState() {
		loadingLayout
				.setVisibility((viewState == 0 || viewState == 1) ? View.VISIBLE
						: View.INVISIBLE);
		errorLayout
				.setVisibility(viewState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyLayout
				.setVisibility(viewState == 4 ? View.VISIBLE : View.INVISIBLE);
		appriseListView
				.setVisibility(viewState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// A tap on the error page switches back to loading state 1 and starts the list load again.
		case R.id.pageError:
			viewState = 1;
			updateViewState();
			loadAppriseList(0);
			break;
		default:
			break;
		}
	}
}
