/*
 * Shows the first goods-source list through SearchGoodsFragment, whose constructor takes the
 * isIndex flag. For that reason readExtras runs before the fragment is created. The isCarSource
 * and fromHandlePush flags read from the intent decide the header icon and where the back and
 * right buttons go. The right button opens either the map or SearchGoodsAnswer2Activity, which can
 * send the same route back here with a CARSTATU marker. Touch events pass through registered
 * ConsumeTouchListener objects before normal dispatch.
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
import com.zx.traveler.ui.fragment.SearchGoodsFragment;
import com.zx.traveler.ui.map.MapViewActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 搜索 货源应答 Activity
 */
public class SearchGoodsAnswerActivity extends BaseActivity {

    private static String       TAG = "SearchGoodsAnswerActivity";
    private LinearLayout        leftLayout;                 //头左LL
    private TextView            titleView;                  //标题
    private ImageView           helpIcon;                   //帮助图标
    private ImageView           rightIcon;                  //右侧按钮图标
    /**
     * Read for every entry and passed to the fragment's constructor.
     */
    private boolean             isIndex;
    /**
     * Set only when the CARSTATU marker is present; it selects the search icon and the redirect
     * branch.
     */
    private boolean             isCarSource;                //是否从车源界面进来
    private boolean             fromHandlePush;
    private String              startProvince;
    private String              startCity;
    private String              plateNumber;
    private String              vehicleCode;
    private String              carSourceId;                //车源ID
    private String              destProvince;
    private String              destCity;               //目的市
    private String              startCountry;               //始发区
    private String              destCountry;
    /**
     * touch事件监听列表
     */
    private ArrayList<ConsumeTouchListener> touchListeners = new ArrayList<ConsumeTouchListener>(10);

    /**
     * 添加触摸监听对象
     *
     * @param listener
     *            触摸监听对象
     */
    public void addTouchListener(ConsumeTouchListener listener) {
        // Duplicates are not filtered, so a listener added twice gets each event twice.
        touchListeners.add(listener);
    }

    /**
     * Each listener's consumeTouch runs in order of addition, and the base dispatch always
     * follows.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        /**
         * 将触摸事件分发给已注册的监听对象
         */
        Iterator<ConsumeTouchListener> iterator = touchListeners.iterator();
        while ( iterator.hasNext() ) {
            ConsumeTouchListener next = iterator.next();
            next.consumeTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // *************************** activity Lifecycle ************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_answer);
        onComplete();                                       //设置 监听事件
        //读取上一个页面传递来的值
        readExtras();
        /**
         * 初始化fragment 并使用fragmentmanager 管理
         */
        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction transaction = fgManager.beginTransaction();
        // isIndex must already be read by this point, so moving readExtras after this transaction
        // would always pass false.
        transaction.replace(R.id.fragment, new SearchGoodsFragment(isIndex));
        transaction.commit();

        /**
         * 根据入口设置标题和右侧图标
         */
        if ( !isCarSource ) {
            // The second check runs after this one. For a push entry that is not a car source,
            // this sets the map icon and the next block overwrites it with the search icon.
            titleView.setText("货源列表");
            rightIcon.setImageResource(R.drawable.header_icon_map);
        }
        if ( isCarSource || fromHandlePush ) {
            titleView.setText("货源列表");
            rightIcon.setImageResource(R.drawable.header_icon_search2);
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
        if ( null != bundle ) {
            // Defaults to false and is read regardless of which other extras are present.
            isIndex = bundle.getBoolean("isIndex", false);
            if ( bundle.getString("CARSTATU") != null ) {
                if ( bundle.getString("CARSTATU").equals("CARSTATU") || bundle.getString("CARSTATU").equals("CARSTATU") ) {
                    // Set when the CARSTATU marker sent by SearchGoodsAnswer2Activity is present.
                    // Every route, county and vehicle key is copied so it can be sent back
                    // unchanged.
                    isCarSource = true;

                    fromHandlePush = bundle.getBoolean("isfromHandlePush", false);      //设置获取从推送的真假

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
            } else if ( !"isFromIndex".equals(bundle.getString("TIPSTATU"))
                    && "isfromHandlePush".equals(bundle.getString("TIPSTATU")) ) {
                // Reached only when TIPSTATU equals "isfromHandlePush". Only the flag and the car
                // source id, defaulting to "", are read.
                fromHandlePush = bundle.getBoolean("isfromHandlePush");
                carSourceId = bundle.getString("carSourceId", "");
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch ( (view.getId()) ) {
            case R.id.leftLL:
                // Only a car-source entry that did not come from a push reopens
                // MyCarSourceActivity before finishing.
                if ( isCarSource && !fromHandlePush ) {
                    Intent nextIntent = new Intent(this, MyCarSourceActivity.class);
                    startActivity(nextIntent);
                }
                finish();
                break;
            case R.id.helpIV:
                //帮助（测试环境使用内网地址）
                new AdDetailBridge(this).showAdDetailView("www.logistics-app.example".contains("192.168.1.250")
                        ? "http://192.168.1.250:84/app/help_search_goods.html"
                        : "http://www.freight-portal.example/app/help_search_goods.html", "帮助提示");
                break;
            case R.id.rightIV:
                // The map opens without finishing, so back returns here. A start_tag of "2" marks
                // the goods list as the entry.
                if ( !isCarSource && !fromHandlePush ) {
                    Intent intent = new Intent(this, MapViewActivity.class);
                    Bundle bundle = new Bundle();
                    // 标识进入地图的入口："1"车源列表界面、"2"货源列表界面
                    bundle.putString("start_tag", "2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // No CARSTATU is put, so SearchGoodsAnswer2Activity takes its FromGoodsAnswer
                    // branch and reads these keys, including the counties and the push flag.
                    Intent intent = new Intent(this, SearchGoodsAnswer2Activity.class);
                    intent.putExtra("isfromHandlePush", fromHandlePush);
                    intent.putExtra("FromGoodsAnswer", "FromGoodsAnswer");
                    intent.putExtra("startProvince", startProvince);
                    intent.putExtra("startCity", startCity);
                    intent.putExtra("desProvince", destProvince);
                    intent.putExtra("desCity", destCity);
                    intent.putExtra("desCountry", destCountry);
                    intent.putExtra("startCountry", startCountry);
                    intent.putExtra("carSourceId", carSourceId);
                    intent.putExtra("vehicleCode", vehicleCode);
                    intent.putExtra("plateNumber", plateNumber);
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
        // Keys other than back go straight to the default handling.
        if ( keyCode != KeyEvent.KEYCODE_BACK ) {
            return super.onKeyDown(keyCode, event);
        }
        // Mirrors the header back button: only a non-push car-source entry reopens
        // MyCarSourceActivity.
        if ( isCarSource && !fromHandlePush ) {
            Intent nextIntent = new Intent(this, MyCarSourceActivity.class);
            startActivity(nextIntent);
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
