/*
 * Lists the user's complaints with pull-to-refresh paging and opens a complaint's detail screen on
 * tap. ComplainListLoader fetches the page numbered by pageNumber and writes complaints, hasNext
 * and pageState back into this fragment. updateVisibility then shows one of the loading, error,
 * empty or list views. Pulling the footer runs LoadMoreTask after one second to request the next
 * page; a header pull posts a ComplainLoadRunnable after the same delay.
 */
package com.zx.traveler.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.ComplainListBean.ComplainListContentBean.ComplainListContentItemBean;
import com.fenrarex.ui.ComplainDetailActivity;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class ComplainFeedbackFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullFooterListener, PullChangeListener {
    private View rootView;
    private FrameLayout loadingView;
    private FrameLayout errorView;
    private FrameLayout emptyView;
    private ListView listView;
    ComplainListAdapter adapter;
    PullToRefreshView refreshView;

    /**
     * 页面加载状态 0：未加载，1：正在加载，3：加载失败，4：没有数据，5：有数据
     */
    int pageState = 0;
    /**
     * The 1-based page sent to the server; LoadMoreTask increments it, and a tap on the error view
     * resets it to 1.
     */
    int pageNumber = 1;
    /**
     * Set from each 200 reply; while it is false, LoadMoreTask requests no further pages.
     */
    boolean hasNext = true;
    /**
     * Shared with ComplainListLoader, which appends to it or replaces it; onItemClick indexes it
     * by list position.
     */
    List<ComplainListContentItemBean> complaints = new ArrayList<ComplainListContentItemBean>();

    private void initViews() {
        errorView = (FrameLayout) rootView.findViewById(R.id.pageError);
        loadingView = (FrameLayout) rootView.findViewById(R.id.pageLoading);
        emptyView = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
        listView = (ListView) rootView.findViewById(R.id.myXlistview);
        listView.setOnItemClickListener(this);
        errorView.setOnClickListener(this);
        adapter = new ComplainListAdapter(this);
        listView.setAdapter(adapter);

        // 下拉刷新
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
        refreshView.setHeaderRefreshListener(this);
        refreshView.setFooterRefreshListener(this);
    }

    void loadComplaints(int refreshMode) {
        new ComplainListLoader(this, AppUtil2.getContext(), refreshMode).start3();
    }

    final void updateVisibility() {
        // 首次加载或者正在加载
        loadingView.setVisibility((pageState == 0 || pageState == 1) ? View.VISIBLE : View.INVISIBLE);
        // 首次加载失败
        errorView.setVisibility((pageState == 3) ? View.VISIBLE : View.INVISIBLE);
        // 没有数据
        emptyView.setVisibility((pageState == 4) ? View.VISIBLE : View.INVISIBLE);
        // 有数据
        listView.setVisibility((pageState == 5) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // View.postDelayed runs LoadMoreTask on the UI thread 1000 ms later.
        refreshView.postDelayed(new LoadMoreTask(this), 1000);
    }

    @Override
    public void onPullChanged(PullToRefreshView view) {
        refreshView.postDelayed(new ComplainLoadRunnable(this), 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pageError:
                // A retry restarts from page 1 in append mode 0, so any complaints already held
                // stay in the list.
                pageNumber = 1;
                pageState = 1;
                updateVisibility();
                loadComplaints(0);
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_complain_feedback, container, false);
        initViews();
        // The loading state is shown before the first request, so the list stays hidden until a
        // reply arrives.
        pageState = 1;
        updateVisibility();
        loadComplaints(0);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ComplainListContentItemBean complain = complaints.get(position);
        Intent intent = new Intent(getActivity(), ComplainDetailActivity.class);
        // Only the complaint id is passed, as the cId extra.
        intent.putExtra("cId", complain.getcId());
        startActivity(intent);
    }
}
