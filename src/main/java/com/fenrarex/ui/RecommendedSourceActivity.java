/*
 * Recommended goods list with pull-to-refresh. A numeric pageState chooses which of four stacked
 * frames is visible: loading, error, empty or the list. onCreate attaches the adapter, enters the
 * loading state and starts a LoadGoodsSourceTask. Tapping the error page retries the same way.
 * Pulls post delayed runnables instead of loading directly. The help button opens
 * OftenCityActivity.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.LinkedList;

/**
 * 推荐货源页面
 */
public class RecommendedSourceActivity extends BaseActivity implements PullFooterListener, PullChangeListener {
    LinkedList<SearchAnswerGoodsContentItemBean> goodsList = null;
    PullToRefreshView pullRefreshView;
    private FrameLayout loadingPage, errorPage, emptyPage;
    private ListView listView;
    private ImageView helpButton;

     /**
      * 0 and 1 show the loading frame, 3 the error frame, 4 the empty frame and 5 the list. Any
      * other value, such as 2, hides all four.
      */
     int pageState = 0; // 当前页面状态
     int currentPage = 1;

    RecommendedSourceAdapter adapter;

    boolean isRefreshing;

    /**
     * 初始化
     */
    private void onComplete() {
        listView = (ListView) findViewById(R.id.listview);
        pullRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        // The activity acts as both the header and the footer listener of the pull view.
        pullRefreshView.setHeaderRefreshListener(this);
        pullRefreshView.setFooterRefreshListener(this);

        errorPage = (FrameLayout) findViewById(R.id.pageError);
        loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
        emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
        errorPage.setOnClickListener(this);
        helpButton = (ImageView) findViewById(R.id.btn_right);
        helpButton.setImageResource(R.drawable.header_icon_help);
        helpButton.setOnClickListener(this);
    }

    /**
     * Starts a LoadGoodsSourceTask that receives this activity twice.
     */
    final void loadGoods() {
        new LoadGoodsSourceTask(this, this).start();
    }

    // 更新视图
    final void updateStateViews() {
        // INVISIBLE keeps each hidden frame's layout space instead of removing it.
        loadingPage.setVisibility((pageState == 0 || pageState == 1) ? View.VISIBLE : View.INVISIBLE);
        errorPage.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
        emptyPage.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
        listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Posts LoadMoreFinishRunnable to run after 1000 ms.
        pullRefreshView.postDelayed(new LoadMoreFinishRunnable(this), 1000);
    }

    @Override
    public void onPullChanged(PullToRefreshView view) {
        // Posts LoadMoreStartRunnable to run after 1000 ms.
        pullRefreshView.postDelayed(new LoadMoreStartRunnable(this), 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                this.finish();
                break;

            case R.id.btn_right:
                this.startActivity(new Intent(RecommendedSourceActivity.this, OftenCityActivity.class));
                break;

            case R.id.pageError:
                // A retry switches back to the loading state before the request, so the error
                // frame hides at once.
                pageState = 1;
                updateStateViews();
                loadGoods();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_source);
        setHeader(0, this, "推荐货源", 0, null);

        goodsList = new LinkedList<SearchAnswerGoodsContentItemBean>();

        onComplete();
        adapter = new RecommendedSourceAdapter(this);
        listView.setAdapter(adapter);
        // The loading state is shown before the first request starts.
        pageState = 1;
        updateStateViews();
        goodsList.clear();
        adapter.notifyDataSetChanged();
        loadGoods();
    }
}
