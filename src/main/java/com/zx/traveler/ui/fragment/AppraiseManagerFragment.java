/*
 * Shows a paged list of appraisals in a pull-to-refresh list, switching between loading, error,
 * empty and list layers through one viewState code. onCreateView inflates the layout, binds the
 * views and loads the first page through AppraiseManagerLoadTask. That task writes appraises,
 * hasNext and viewState back here, then calls updateViewState and the adapter. Header and footer
 * pulls post delayed runnables that advance page and load again, while tapping the error layer
 * restarts at page 1. The package-private fields page, hasNext, appraises, adapter and
 * pullRefreshView are shared with those helper classes.
 */
package com.zx.traveler.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppraiseManagerContentItemBean;
import com.zx.traveler.bean.IsCommentItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ListViewHeightUtil;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppraiseManagerFragment extends Fragment implements
                                        View.OnClickListener,
                                        PullFooterListener,
                                        PullChangeListener {
    private View rootView;
    private FrameLayout loadingView;
    private FrameLayout errorView;
    private FrameLayout emptyView;
    PullToRefreshView pullRefreshView;
    AppraiseListAdapter adapter;
    /**
     * Holds the items merged in by the load task. It is created in initViews and cleared in
     * onDestroy, so it is null before onCreateView runs.
     */
    LinkedList<AppraiseManagerContentItemBean> appraises = null;
    private ListView listView;
    private List<IsCommentItemBean> appraiseItems = null;
    /**
     * Page number sent to the server, starting at 1. Both refresh runnables increment it; only the
     * error-layer click resets it.
     */
    int page = 1;
    boolean hasNext = true;
    /**
     * Index 0 is empty so that a level from 1 to 5 indexes its label directly.
     */
    String[] levelNames={"","极差","差","一般","好","非常好"};

    /**
     * 0 and 1 show the loading layer, 3 the error layer, 4 the empty layer and 5 the list. Any
     * other value, such as 2, hides all four.
     */
    int viewState = 0;
    final void updateViewState(){
        // Each layer is set independently, so exactly one is visible for the values 0, 1, 3, 4 and
        // 5.
        loadingView.setVisibility((viewState==0 || viewState==1)?View.VISIBLE:View.INVISIBLE);
        errorView.setVisibility(viewState==3?View.VISIBLE:View.INVISIBLE);
        emptyView.setVisibility(viewState==4?View.VISIBLE:View.INVISIBLE);
        listView.setVisibility(viewState==5?View.VISIBLE:View.INVISIBLE);

    }

    /**
     * direction is ignored. Each call starts a new task that loads whatever page currently holds.
     */
    void loadData(int direction){
        new AppraiseManagerLoadTask(this, AppUtil2.getContext()).start3();
    }

    /** 初始化控件 */
    private void initViews() {
        appraises = new LinkedList<AppraiseManagerContentItemBean>();
        appraiseItems = new ArrayList<IsCommentItemBean>();

        errorView = ((FrameLayout) this.rootView.findViewById(R.id.pageError));
        loadingView = ((FrameLayout) this.rootView.findViewById(R.id.pageLoading));
        emptyView = (FrameLayout) this.rootView.findViewById(R.id.pageEmpty);
        listView = ((ListView) this.rootView.findViewById(R.id.myXlistview));

        errorView.setOnClickListener(this);

        ListViewHeightUtil.setListViewHeight(listView);
        adapter = new AppraiseListAdapter(this);
        listView.setAdapter(adapter);
        pullRefreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
        pullRefreshView.setHeaderRefreshListener(this);
        pullRefreshView.setFooterRefreshListener(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The load starts one second after the footer pull.
        pullRefreshView.postDelayed(new FooterRefreshRunnable(this), 1000);
    }

    @Override
    public void onPullChanged(PullToRefreshView view) {
        pullRefreshView.postDelayed(new HeaderRefreshRunnable(this), 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pageError:
                // Retrying from the error layer restarts at page 1 but keeps any appraises already
                // loaded.
                page = 1;
                this.viewState = 1;
                updateViewState();
                this.loadData(0);
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.acticity_appraise_manager, container, false);
        initViews();
        // State 1 keeps the loading layer visible until the first response arrives.
        viewState = 1;
        updateViewState();
        loadData(0);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Empties the lists shared with the adapter and the load task before the fragment is
        // destroyed.
        appraises.clear();
        appraiseItems.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
