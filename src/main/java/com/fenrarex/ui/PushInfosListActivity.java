/*
 * Push message list screen with three tabs, each a fragment in a ViewPager. onCreate sets the
 * layout and header, gets the data store, wires the three tab labels and then builds the pager.
 * All three fragments receive the same handler and the same two id lists. The right header button
 * flips a per-tab state pair and hands the new value to the current page's fragment.
 * onWindowFocusChanged measures the underline cursor and places it under the first third.
 * onDestroy starts a PushCountTask only when either id list holds an entry.
 */
package com.fenrarex.ui;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.MessageReceiveBean;
import com.zx.traveler.data.PushInfoDataDb;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.ui.fragment.HandlePushInfosFragment;
import com.zx.traveler.ui.fragment.PageAwareFragment;
import com.zx.traveler.ui.fragment.ProgressPushInfosFragment;
import com.zx.traveler.ui.fragment.PublicPushInfosFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息列表界面
 */
public class PushInfosListActivity extends BaseActivity {
    // 顶部3个tab切换
    ViewPager viewPager; // 页卡内容
    ImageView cursor; // 动画图片
    private int cursorOffset;// 动画图片偏移量
    private int cursorWidth;// 动画图片宽度
    int containerWidth;
    private TextView guidText1;
    ImageView guidIcon1;
    private TextView guidText2;
    ImageView guidIcon2;
    private TextView guidText3;
    ImageView guidIcon3;

    private ArrayList<Fragment> fragments;

    /**
     * These two list instances are passed to all three fragments, and onDestroy checks their
     * sizes.
     */
    List<Long> handleIds = new ArrayList<Long>();
    List<Long> progressIds = new ArrayList<Long>();

    PushInfoDataDb pushInfoStore;

    private MessageReceiveBean messageBean;

    /**
     * Each tab has its own state pair that the right button toggles: 1/2 for page 0, 3/4 for page
     * 1 and 5/6 for page 2.
     */
    private int handleState = 1;

    private int progressState = 3;

    private int publicState = 5;

    /**
     * A single handler instance is given to every fragment built in initViewPager.
     */
    Handler handler = new TabBadgeHandler(this);

    protected boolean hasLoaded;

    int pageIndex;

    /**
     * Starts a PushCountTask with the application context. It is reached only from onDestroy.
     */
    private void markPushInfosRead() {
        new PushCountTask(this, AppUtil2.getContext()).start();
    }

    /**
     * 初始化
     */
    public void onComplete() {
        guidText1 = (TextView) findViewById(R.id.tv_guid1);
        guidIcon1 = (ImageView) findViewById(R.id.iv_guid1);
        guidText2 = (TextView) findViewById(R.id.tv_guid2);
        guidIcon2 = (ImageView) findViewById(R.id.iv_guid2);
        guidText3 = (TextView) findViewById(R.id.tv_guid3);
        guidIcon3 = (ImageView) findViewById(R.id.iv_guid3);

        // Indices 0 to 2 match the order in which the fragments are added to the pager.
        guidText1.setOnClickListener(new TabClickListener4(this, 0));
        guidText2.setOnClickListener(new TabClickListener4(this, 1));
        guidText3.setOnClickListener(new TabClickListener4(this, 2));
    }

    /**
     * 初始化ViewPager控件
     */
    public void initViewPager() {
        // 初始3个顶部tab
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With three pages, keeping two off-screen pages on each side leaves all three fragments
        // alive whichever page is shown.
        viewPager.setOffscreenPageLimit(2);

        fragments = new ArrayList<Fragment>();

        Fragment handleFragment = new HandlePushInfosFragment(handler, handleIds, progressIds);
        Fragment progressFragment = new ProgressPushInfosFragment(handler, handleIds, progressIds);
        Fragment publicFragment = new PublicPushInfosFragment(handler, handleIds, progressIds);

        // The order of these adds fixes pager positions 0, 1 and 2, which onClick relies on to
        // pick the state pair.
        fragments.add(handleFragment);
        fragments.add(progressFragment);
        fragments.add(publicFragment);

        PushInfosPagerAdapter adapter = new PushInfosPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new TabIndicatorPageListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right_ll:
            case R.id.btn_right:
                // The cast assumes every page fragment is a PageAwareFragment.
                PageAwareFragment pageFragment =
                        (PageAwareFragment) fragments.get(viewPager.getCurrentItem());

                // On tab 0 the first tap sends 2, the next sends 1, and so on. The other tabs keep
                // their own values untouched.
                if (viewPager.getCurrentItem() == 0) {
                    if (handleState == 1) {
                        handleState = 2;
                    } else {
                        handleState = 1;
                    }
                    pageFragment.onPageSelected(handleState);
                } else if (viewPager.getCurrentItem() == 1) {
                    if (progressState == 3) {
                        progressState = 4;
                    } else {
                        progressState = 3;
                    }
                    pageFragment.onPageSelected(progressState);
                } else if (viewPager.getCurrentItem() == 2) {
                    if (publicState == 5) {
                        publicState = 6;
                    } else {
                        publicState = 5;
                    }
                    pageFragment.onPageSelected(publicState);
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infoslist_activity);
        setHeader(0, this, "消息列表", R.drawable.header_icon_del, this);

        pushInfoStore = PushInfoDataDb.getInstance(AppUtil2.getContext());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            messageBean = (MessageReceiveBean) bundle.getSerializable("MessageReceiveBean");
        }
        onComplete();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        // The read task runs only if some id was recorded in either shared list.
        if (handleIds.size() > 0 || progressIds.size() > 0) {
            markPushInfosRead();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        /**
         * hasFocus为true时,表示可以获取cursor中的数据
         */
        if (hasFocus) {
            cursor = (ImageView) findViewById(R.id.cursor);

            // The cursor's width comes from decoding the underline drawable rather than from the
            // view.
            cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.map_tab_underline).getWidth(); // 获取字下划线的图片的宽度
            containerWidth = ((LinearLayout) cursor.getParent()).getWidth();
            // Centres the cursor in the first third. For example, a container of 720 and a cursor
            // of 60 give (240 - 60) / 2 = 90.
            cursorOffset = (containerWidth / 3 - cursorWidth) / 2; // 计算偏移量

            // 设置动画位置
            Matrix matrix = new Matrix();
            // This runs on every focus gain, so the offset is recomputed from the current
            // container width each time.
            matrix.postTranslate(cursorOffset, 0);
            cursor.setImageMatrix(matrix);
        }
    }
}
