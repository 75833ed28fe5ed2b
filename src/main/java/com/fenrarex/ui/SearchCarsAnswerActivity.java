/*
 * Hosts a SearchCarsFragment2 list and ties the header to the entry path. A plain or voice entry
 * gets a map button. A bidding (TIPSTATU) or push entry gets a search button that forwards the
 * route to SearchCars2AnswerActivity. The fragment transaction is committed before readExtras, so
 * the fragment is created without reference to these fields. Touch events are fanned out to
 * registered DispatchTouchListener objects before normal dispatch.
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
import com.zx.traveler.ui.fragment.SearchCarsFragment2;
import com.zx.traveler.ui.map.MapViewActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 搜索 车源应答Tab Activity
 */
public class SearchCarsAnswerActivity extends BaseActivity {

    private LinearLayout        leftLayout;         //头左layout
    private TextView            titleView;
    private ImageView           helpIcon;

    private ImageView           rightIcon;
    private String              startProvince;
    private String              startCity;
    private String              startCountry;           //始发区

    private String              destProvince;
    private String              destCity;
    private String              destCountry;            //目的区
    private String              goodsSourceId;
    /**
     * Read only when the intent carries no TIPSTATU extra.
     */
    private boolean             isVoicePage;
    /**
     * True only for a TIPSTATU value of "TIPSTATU". It makes back reopen Mygoods_source_Activity
     * and turns the right button into the redirect to SearchCars2AnswerActivity.
     */
    private boolean             isSelectBid;
    private boolean             fromHandlePush;

    /**
     * touch事件监听列表
     */
    private ArrayList<DispatchTouchListener> touchListeners = new ArrayList<DispatchTouchListener>(10);

    /**
     * 添加触摸监听对象
     *
     * @param listener
     *            触摸监听对象
     */
    public void addTouchListener(DispatchTouchListener listener) {
        // Listeners are never removed here, and adding one twice delivers each event to it twice.
        touchListeners.add(listener);
    }

    /**
     * Each listener sees the event in the order it was added, and the base dispatch always
     * follows.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        /**
         * 将触摸事件分发给已注册的监听对象
         */
        Iterator<DispatchTouchListener> iterator = touchListeners.iterator();
        while ( iterator.hasNext() ) {
            DispatchTouchListener next = iterator.next();
            next.dispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // *************************** activity Lifecycle ************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_answer);

        onComplete();                                       //设置 监听事件
        /**
         * 初始化fragment 并使用fragmentmanager 管理
         */
        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction transaction = fgManager.beginTransaction();
        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached after onCreate continues.
        transaction.replace(R.id.fragment, new SearchCarsFragment2());
        transaction.commit();

        readExtras();

        // The title is the same in both branches; only the right icon differs, matching the branch
        // onClick takes for rightIV.
        if ( isSelectBid || fromHandlePush ) {
            titleView.setText("车源列表");
            rightIcon.setImageResource(R.drawable.header_icon_search2);
        } else {
            titleView.setText("车源列表");
            rightIcon.setImageResource(R.drawable.header_icon_map);
        }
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

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if ( bundle != null ) {
            // The default "" turns a missing TIPSTATU into the voice-page branch. Any unrecognised
            // value falls through every branch and leaves all fields at their defaults.
            String status = bundle.getString("TIPSTATU", "");
            // - 未带状态时读取是否语音页面
            if ( "".equals(status) ) {
                isVoicePage = bundle.getBoolean("isVoicePage", false);
            } else if ( status.equals("TIPSTATU") || status.equals("TIPSTATU") ) {
                isSelectBid = true;
                startProvince = bundle.getString("startProvinceAddress");
                startCity = bundle.getString("startCityAddress");
                startCountry = bundle.getString("startCoutryAddress");

                destProvince = bundle.getString("desProvinceAddress");
                destCity = bundle.getString("desCityAddress");
                destCountry = bundle.getString("desCoutryAddress");
                goodsSourceId = bundle.getString("goodsSourceId");
            } else if ( status.equals("isFromIndex") ) {
                // An entry from the index stores the route from the Str-suffixed keys but leaves
                // isSelectBid false, so the map button is still shown.
                startProvince = bundle.getString("sourceProvinceStr");
                startCity = bundle.getString("sourceCityStr");
                startCountry = bundle.getString("sourceCountryStr");

                destProvince = bundle.getString("destProvinceStr");
                destCity = bundle.getString("destCityStr");
                destCountry = bundle.getString("destCountryStr");
            } else if ( status.equals("isfromHandlePush") ) {
                // A push entry reads only the flag and the goods source id, which defaults to ""
                // when missing.
                fromHandlePush = bundle.getBoolean("isfromHandlePush");
                goodsSourceId = bundle.getString("goodsSourceId", "");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch ( (view.getId()) ) {
            case R.id.leftLL:                      //返回
                // Only a bidding entry reopens Mygoods_source_Activity. Every path finishes with
                // the backward animation.
                if ( isSelectBid ) {
                    Intent intent = new Intent(this, Mygoods_source_Activity.class);
                    startActivity(intent);
                }
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.helpIV:                      //帮助（测试环境使用内网地址）
                // The help page is picked by a fixed check between two literal strings, so the
                // same page is shown every time.
                new AdDetailBridge(this).showAdDetailView("www.logistics-app.example".contains("192.168.1.250")
                        ? "http://192.168.1.250:84/app/help_search_trucks.html"
                        : "http://www.freight-portal.example/app/help_search_trucks.html", "帮助提示");
                break;
            case R.id.rightIV:                   //地图/再次搜索
                // The map is opened without finishing, so back returns here. A start_tag of "1"
                // marks the car list as the entry.
                if ( !isSelectBid && !fromHandlePush ) {
                    Intent intent = new Intent(this, MapViewActivity.class);
                    Bundle bundle = new Bundle();
                    // 标识进入地图的入口："1"车源列表界面、"2"货源列表界面
                    bundle.putString("start_tag", "1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // SearchCars2AnswerActivity checks RECOMMED and TIPSTATU first. Neither is put
                    // here, so it reaches its fromCarAnswer branch and reads these keys. SelectBid
                    // is empty, so that screen shows its default match icon.
                    Intent intent = new Intent(this, SearchCars2AnswerActivity.class);
                    intent.putExtra("FROMCARANSWER", "fromCarAnswer");
                    intent.putExtra("isfromHandlePush", fromHandlePush);
                    intent.putExtra("goodsSourceId", goodsSourceId);
                    intent.putExtra("startProvice", startProvince);
                    intent.putExtra("startCity", startCity);
                    intent.putExtra("desProvice", destProvince);
                    intent.putExtra("desCity", destCity);
                    intent.putExtra("SelectBid", "");
                    intent.putExtra("startCountry", startCountry);
                    intent.putExtra("desCountry", destCountry);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                }
                break;

        }
    }

    /**
     * 重写物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, the same navigation as the header button runs before the default handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            if ( isSelectBid ) {
                Intent intent = new Intent(this, Mygoods_source_Activity.class);
                startActivity(intent);
            }
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
