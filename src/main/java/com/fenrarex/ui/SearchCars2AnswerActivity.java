/*
 * Hosts a SearchCarsFragment in the shared search-answer layout and sets up the header according
 * to how the screen was entered: from a recommendation, from bidding, or redirected from
 * SearchCarsAnswerActivity. onCreate first binds the header views through onComplete. readExtras
 * then fills the route and id fields from the launching intent, and those fields decide the title,
 * the right icon, and where the back and right buttons go. Every touch event is first handed to
 * the registered TouchInterceptor objects and then goes through normal dispatch. onComplete must
 * run before the header branches, because the view fields stay null until it does.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.ui.fragment.SearchCarsFragment;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 搜索 车源应答Tab Activity 第二次搜索车源
 */
public class SearchCars2AnswerActivity extends BaseActivity {

    private LinearLayout  leftLayout;             //头左layout
    private TextView      titleView;
    private ImageView     helpIcon;
    private ImageView     rightIcon;
    /**
     * Reused for each outgoing navigation, so it only ever holds the last intent built.
     */
    private Intent        nextIntent;
    private String        startProvince;          //始发省
    private String        startCity;              //始发市
    private String        destProvince;           //目的省
    private String        destCity;               //目的市
    /**
     * Starts as an empty string so that bidStatus.equals in onClick has a value when no bidding
     * extra was read. The TIPSTATU path in readExtras overwrites it with the SelectBid extra.
     */
    private String        bidStatus = "";         //竞价
    private String        recommendTag;           //推荐状态
    private String        goodsSourceId;
    /**
     * Set only in the fromCarAnswer path. When true, back simply finishes instead of opening the
     * goods-source list.
     */
    private boolean       fromHandlePush;
    private String        startCountry;           //始发区
    private String        destCountry;            //目的区

    /**
     * touch事件监听列表
     */
    private ArrayList<TouchInterceptor> touchListeners = new ArrayList<TouchInterceptor>(10);

    /**
     * 添加触摸监听对象
     *
     * @param listener
     *            触摸监听对象
     */
    public void addTouchListener(TouchInterceptor listener) {
        // The list does not check for duplicates, so a listener added twice receives each event
        // twice.
        touchListeners.add(listener);
    }

    /**
     * Registered interceptors see the event in the order they were added. The base dispatch always
     * runs afterwards, so nothing in this loop stops the event from reaching the views.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        /**
         * 将触摸事件分发给已注册的监听对象
         */
        Iterator<TouchInterceptor> iterator = touchListeners.iterator();
        while ( iterator.hasNext() ) {
            TouchInterceptor next = iterator.next();
            next.dispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // *************************** activity Lifecycle ************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onComplete, because findViewById only finds views once the
        // content view exists.
        setContentView(R.layout.activity_search_answer);

        onComplete();                                               //设置 监听事件

        /**
         * 读取上个页面的传递参数
         */
        readExtras();
        /**
         * 判断活动从推荐页面进入
         */
        if ( recommendTag != null && "RECOMMED".equals(recommendTag) ) {
            // A recommendation entry hides the right and help icons, so the bid and default
            // right-button paths cannot be reached from it.
            titleView.setText("推荐车源");
            rightIcon.setVisibility(View.GONE);
            helpIcon.setVisibility(View.GONE);
        } else if ( "SELECTBID".equals(bidStatus) ) {//判断是否从竞价入口进入该类
            // A bidding entry shows the bidding icon; tapping it opens SelectBidActivity with the
            // stored route.
            titleView.setText("车源列表");
            rightIcon.setImageResource(R.drawable.header_icon_jj);
        } else {
            // The default entry shows the match icon; tapping it goes to SearchCarsAnswerActivity
            // with a TIPSTATU marker.
            titleView.setText("车源列表");
            rightIcon.setImageResource(R.drawable.header_icon_match);
        }
        // 第二次搜索
        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction transaction = fgManager.beginTransaction();
        // replace removes any fragment already in the container, such as one restored from saved
        // state, so only one list fragment is shown.
        transaction.replace(R.id.fragment, new SearchCarsFragment());
        transaction.commit();
    }

    /**
     * @description 实现监听
     */
    private void onComplete() {
        leftLayout = (LinearLayout) this.findViewById(R.id.leftLL);
        leftLayout.setOnClickListener(this);
        titleView = (TextView) this.findViewById(R.id.title);
        helpIcon = (ImageView) this.findViewById(R.id.helpIV);
        helpIcon.setOnClickListener(this);
        rightIcon = (ImageView) this.findViewById(R.id.rightIV);
        rightIcon.setOnClickListener(this);
    }

    /**
     * 读取上一个页面的传递参数
     */
    private void readExtras() {
        // getExtras gives null when the intent carries no extras. In that case every field keeps
        // its default and the default header is used.
        Bundle bundle = getIntent().getExtras();

        if ( null != bundle ) {

            // The three entry markers are checked in a fixed order: RECOMMED, then TIPSTATU, then
            // FROMCARANSWER. Only the first one present is read, so a bundle holding both RECOMMED
            // and TIPSTATU sets recommendTag alone.
            if ( null != bundle.getString("RECOMMED") ) {
                recommendTag = bundle.getString("RECOMMED");
            } else if ( null != bundle.getString("TIPSTATU") ) {
                String fromTipStatus = bundle.getString("TIPSTATU");
                // The route is copied when TIPSTATU equals "TIPSTATU" or SelectBid equals
                // "SELECTBID". In either case bidStatus takes the SelectBid extra, which decides
                // the bidding icon.
                if ( fromTipStatus.equals("TIPSTATU") || bundle.getString("SelectBid").equals("SELECTBID") ) {
                    bidStatus = bundle.getString("SelectBid");      //- 验证是否从竞价中进入

                    startProvince = bundle.getString("startProvinceAddress");
                    startCity = bundle.getString("startCityAddress");
                    destProvince = bundle.getString("desProvinceAddress");
                    destCity = bundle.getString("desCityAddress");
                    goodsSourceId = bundle.getString("goodsSourceId");
                }
            } else if ( bundle.getString("FROMCARANSWER").equals("fromCarAnswer") ) {
                // Reads the keys that SearchCarsAnswerActivity puts in its right-button redirect,
                // including the county fields and the push flag, which is false when absent.
                fromHandlePush = bundle.getBoolean("isfromHandlePush", false);
                startProvince = bundle.getString("startProvice");
                startCity = bundle.getString("startCity");
                startCountry = bundle.getString("startCountry");

                destProvince = bundle.getString("desProvice");
                destCity = bundle.getString("desCity");
                destCountry = bundle.getString("desCountry");

                goodsSourceId = bundle.getString("goodsSourceId");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch ( (view.getId()) ) {
            case R.id.leftLL:                   //返回
                // Recommendation and push entries just finish and return to the previous screen.
                // Any other entry opens Mygoods_source_Activity before finishing.
                if ( !ValidateUtil.isBlank(recommendTag) ) {
                    finish();
                } else if ( fromHandlePush ) {
                    finish();
                } else {
                    nextIntent = new Intent(this, Mygoods_source_Activity.class);
                    startActivity(nextIntent);
                    finish();
                }
                break;
            case R.id.helpIV:             //帮助（测试环境使用内网地址）
                // The help page is chosen by checking whether one fixed host string contains
                // another. Both are literals, so the same page is picked every time: with the
                // current literals, the second one.
                new AdDetailBridge(this).showAdDetailView("www.logistics-app.example".contains("192.168.1.250")
                        ? "http://192.168.1.250:84/app/help_search_trucks.html"
                        : "http://www.freight-portal.example/app/help_search_trucks.html", "帮助提示");
                break;
            case R.id.rightIV:            //右侧按钮
                // The recommendation branch opens OftenCityActivity without finishing. Its break
                // leaves the switch before the transition animation, which therefore applies only
                // to the bid and default branches.
                if ( "RECOMMED".equals(recommendTag) ) {
                    nextIntent = new Intent(this, OftenCityActivity.class);
                    startActivity(nextIntent);
                    break;
                } else if ( bidStatus.equals("SELECTBID") ) {
                    nextIntent = new Intent(this, SelectBidActivity.class);
                    nextIntent.putExtra("goodsSourceId", goodsSourceId);
                    nextIntent.putExtra("startProvinceAddress", startProvince);
                    nextIntent.putExtra("startCityAddress", startCity);
                    nextIntent.putExtra("desProvinceAddress", destProvince);
                    nextIntent.putExtra("desCityAddress", destCity);
                    // The destination county is always put, even when null, while the start county
                    // is only added when it is non-null.
                    nextIntent.putExtra("desCoutryAddress", destCountry);

                    if ( startCountry != null ) {
                        nextIntent.putExtra("startCoutryAddress", startCountry);
                    }
                    startActivity(nextIntent);
                    finish();
                } else {
                    /**
                     * 默认应答
                     */
                    nextIntent = new Intent(this, SearchCarsAnswerActivity.class);
                    nextIntent.putExtra("startProvinceAddress", startProvince);
                    nextIntent.putExtra("startCityAddress", startCity);
                    nextIntent.putExtra("desProvinceAddress", destProvince);
                    nextIntent.putExtra("desCityAddress", destCity);
                    // These keys match those SearchCarsAnswerActivity reads in its TIPSTATU
                    // branch.
                    nextIntent.putExtra("desCoutryAddress", destCountry);

                    if ( startCountry != null ) {
                        nextIntent.putExtra("startCoutryAddress", startCountry);
                    }
                    nextIntent.putExtra("goodsSourceId", goodsSourceId);
                    // This marker makes SearchCarsAnswerActivity set isSelectBid and show its
                    // search icon, whose button sends the route back here.
                    nextIntent.putExtra("TIPSTATU", "TIPSTATU");
                    startActivity(nextIntent);
                    finish();
                }
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;

        }
    }

    /**
     * 重写物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back pass straight to the default handling.
        if ( keyCode != KeyEvent.KEYCODE_BACK ) {
            return super.onKeyDown(keyCode, event);
        }
        // Same choice as the header back button, but without a transition animation.
        if ( !ValidateUtil.isBlank(recommendTag) ) {
            finish();
        } else if ( fromHandlePush ) {
            finish();
        } else {
            nextIntent = new Intent(this, Mygoods_source_Activity.class);
            startActivity(nextIntent);
            finish();
        }

        // After finishing, the default handling still runs and its result is returned.
        return super.onKeyDown(keyCode, event);
    }
}
