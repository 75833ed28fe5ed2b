/*
 * Shows a second goods-source list through SearchGoodsFragment2. It is entered with a CARSTATU
 * marker, with a FromGoodsAnswer marker from SearchGoodsAnswerActivity, or with a RECOMMED tag.
 * readExtras fills route, vehicle and push fields that later decide the header and navigation. The
 * right button opens OftenCityActivity for recommendations; otherwise it sends everything back to
 * SearchGoodsAnswerActivity with a CARSTATU marker, so the two screens hand the same data back and
 * forth. Touch events pass through registered InterceptTouchListener objects before normal
 * dispatch.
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
import com.zx.traveler.ui.fragment.SearchGoodsFragment2;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 搜索 货源应答 Activity
 */
public class SearchGoodsAnswer2Activity extends BaseActivity {

    private LinearLayout        leftLayout;              //头左layout
    private TextView            titleView;
    private ImageView           helpIcon;
    private ImageView           rightIcon;
    private String              recommendTag;           //推荐标志
    private boolean             fromHandlePush;
    private String              plateNumber;            //车牌号
    private String              vehicleCode;            //车型
    /**
     * Passed along unchanged to SearchGoodsAnswerActivity when the right button is tapped.
     */
    private String              carSourceId;
    private String              startProvince;          //始发省
    private String              startCity;              //始发市
    private String              destProvince;           //目的省
    private String              destCity;               //目的市
    private String              startCountry;            //始发区
    private String              destCountry;                //目的区
    /**
     * touch事件监听列表
     */
    private ArrayList<InterceptTouchListener> touchListeners = new ArrayList<InterceptTouchListener>(10);

    /**
     * 添加触摸监听对象
     *
     * @param listener
     *            触摸监听对象
     */
    public void addTouchListener(InterceptTouchListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice for each event.
        touchListeners.add(listener);
    }

    /**
     * Every listener's interceptTouch runs first, in the order added, and the base dispatch always
     * runs afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        /**
         * 将触摸事件分发给已注册的监听对象
         */
        Iterator<InterceptTouchListener> iterator = touchListeners.iterator();
        while ( iterator.hasNext() ) {
            InterceptTouchListener next = iterator.next();
            next.interceptTouch(ev);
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
        transaction.replace(R.id.fragment, new SearchGoodsFragment2());
        transaction.commit();

        //读取上一个activity的传值
        readExtras();

        //设置文本显示
        if ( recommendTag != null && "RECOMMED".equals(recommendTag) ) {
            // A recommendation entry keeps the right button visible with a city icon, leading to
            // OftenCityActivity, and hides help.
            rightIcon.setImageResource(R.drawable.header_icon_city);
            titleView.setText("推荐货源");
            helpIcon.setVisibility(View.GONE);
        } else {
            titleView.setText("货源列表");
            rightIcon.setImageResource(R.drawable.header_icon_match);
            // Help is set visible here rather than left as the layout default.
            helpIcon.setVisibility(View.VISIBLE);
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

    /**
     * 读取上一个页面传递来的值
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if ( bundle != null ) {
            // The key and its expected value are the same string; only an exact match reads the
            // route.
            String extension = "CARSTATU";
            // Unlike the car screens, CARSTATU is checked before RECOMMED, so a bundle carrying
            // both never sets recommendTag.
            if ( bundle.getString(extension) != null ) {
                if ( bundle.getString(extension).equals(extension) ) {
                    // This path reads no county fields and no push flag, so those stay null and
                    // false.
                    startProvince = bundle.getString("startProvince");
                    startCity = bundle.getString("startCity");
                    destProvince = bundle.getString("desProvince");
                    destCity = bundle.getString("desCity");
                    carSourceId = bundle.getString("carSourceId");
                    vehicleCode = bundle.getString("vehicleCode");
                    plateNumber = bundle.getString("plateNumber");
                }
            }
            else if ( bundle.getString("FromGoodsAnswer") != null ) {
                if ( bundle.getString("FromGoodsAnswer").equals("FromGoodsAnswer") ) {
                    // These keys match what SearchGoodsAnswerActivity puts in its right-button
                    // redirect. The push flag defaults to false.
                    fromHandlePush = bundle.getBoolean("isfromHandlePush", false);
                    startProvince = bundle.getString("startProvince");
                    startCity = bundle.getString("startCity");
                    destProvince = bundle.getString("desProvince");
                    destCity = bundle.getString("desCity");
                    startCountry = bundle.getString("startCountry");
                    destCountry = bundle.getString("desCountry");
                    carSourceId = bundle.getString("carSourceId");
                    vehicleCode = bundle.getString("vehicleCode");
                    plateNumber = bundle.getString("plateNumber");
                }
            }
            else if ( bundle.getString("RECOMMED") != null ) {
                recommendTag = bundle.getString("RECOMMED");
            }
        }
    }

    @Override
    public void onClick(View view){
        switch ( (view.getId())){
            case R.id.leftLL:
                /**
                 * 判断是否是推荐入口
                 */
                if ( !ValidateUtil.isBlank(recommendTag) ) {
                    finish();
                } else if ( fromHandlePush ) {
                    /**
                     * 判断从推送
                     */
                    finish();
                } else {
                    /**
                     * 默认返回我的车源
                     */
                    Intent nextIntent = new Intent(this, MyCarSourceActivity.class);
                    startActivity(nextIntent);
                    finish();
                }
                break;
            case R.id.helpIV:   //帮助（测试环境使用内网地址）
                // The help page is picked by a fixed check between two literal strings, so the
                // same page is shown every time.
                new AdDetailBridge(this).showAdDetailView("www.logistics-app.example".contains("192.168.1.250")
                        ? "http://192.168.1.250:84/app/help_search_goods.html"
                        : "http://www.freight-portal.example/app/help_search_goods.html", "帮助提示");
                break;
            case R.id.rightIV:                  //匹配
                // OftenCityActivity is opened without finishing and without an animation, so back
                // returns here.
                if ( "RECOMMED".equals(recommendTag) ) {
                    Intent nextIntent = new Intent(this, OftenCityActivity.class);
                    startActivity(nextIntent);
                } else {
                    // The CARSTATU marker makes SearchGoodsAnswerActivity set isCarSource and read
                    // these keys. Carrying the push flag keeps that screen's back and icon logic
                    // consistent with the original entry.
                    Intent intent = new Intent(this, SearchGoodsAnswerActivity.class);
                    intent.putExtra("startProvince", startProvince);
                    intent.putExtra("startCity", startCity);
                    intent.putExtra("desProvince", destProvince);
                    intent.putExtra("desCity", destCity);
                    intent.putExtra("desCountry", destCountry);
                    intent.putExtra("startCountry", startCountry);
                    intent.putExtra("isfromHandlePush", fromHandlePush);
                    intent.putExtra("carSourceId", carSourceId);
                    intent.putExtra("vehicleCode", vehicleCode);
                    intent.putExtra("plateNumber", plateNumber);
                    intent.putExtra("CARSTATU", "CARSTATU");
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                }
                break;
        }
    }

    /**
     * 重写物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go straight to the default handling.
        if ( keyCode != KeyEvent.KEYCODE_BACK ) {
            return super.onKeyDown(keyCode, event);
        }
        // Same choice as the header back button, minus any transition animation.
        if ( !ValidateUtil.isBlank(recommendTag) ) {
            finish();
        } else if ( fromHandlePush ) {
            finish();
        } else {
            Intent nextIntent = new Intent(this, MyCarSourceActivity.class);
            startActivity(nextIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
