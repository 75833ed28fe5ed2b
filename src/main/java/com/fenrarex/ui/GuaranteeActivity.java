/*
 * Shows two swipeable pages under two tabs, with an underline cursor that slides between them.
 * onCreate reads the isCarIdentification extra, binds the tabs in onComplete and builds the
 * ViewPager in initViewPager. Tab taps go to GuaranteeTabClickListener and page swipes to
 * GuaranteePageChangeListener, both built with this activity. The cursor can be placed only after
 * the window gains focus and the tab widths are measured.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.ui.fragment.BaseFragment;
import com.zx.traveler.ui.fragment.SimplePushInfosFragment;
import com.zx.traveler.ui.fragment.SinglePageFragment;
import com.zx.traveler.util.AppLog;

import java.util.ArrayList;

public class GuaranteeActivity extends BaseActivity {

    ViewPager viewPager;
    // 引导栏移动动画
    Animation slideAnimation;
    private TextView guid1TV, guid2TV;
    private RelativeLayout guideRow1, guideRow2;
    /**
     * Index 0 holds a SinglePageFragment and index 1 a SimplePushInfosFragment; onActivityResult
     * casts the current one to BaseFragment by position.
     */
    private ArrayList<Fragment> fragments;
    ImageView cursor;
    int tabWidth;
    // 下划线图片的偏移量
    private int off;
    private int cursorW;
    /**
     * Index of the tab the cursor sits under; starts at 0.
     */
    int curIndex;
    private Bundle extras;

    /**
     * 为真时进入界面直接显示第二页
     */
    private boolean carIdentification = false;

    public void onComplete() {
        guid1TV = (TextView) findViewById(R.id.tv_guid1);
        guid2TV = (TextView) findViewById(R.id.tv_guid2);
        guid1TV.setText(getString(R.string.guarantee_free));
        guid2TV.setText(getString(R.string.empty_charge));
        guideRow1 = (RelativeLayout) findViewById(R.id.rl_guid1);
        guideRow2 = (RelativeLayout) findViewById(R.id.rl_guid2);
        cursor = (ImageView) findViewById(R.id.cursor);
        guideRow1.setOnClickListener(new GuaranteeTabClickListener(this, 0));
        guideRow2.setOnClickListener(new GuaranteeTabClickListener(this, 1));
    }

    public void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 2 keeps both pages alive while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<Fragment>();
        SinglePageFragment apprise = new SinglePageFragment();
        SimplePushInfosFragment order = new SimplePushInfosFragment();
        fragments.add(apprise);
        fragments.add(order);
        GuaranteePagerAdapter adapter = new GuaranteePagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // carIdentification opens the second page at once; the cursor is moved later, in
        // onWindowFocusChanged.
        if (carIdentification) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        viewPager.setOnPageChangeListener(new GuaranteePageChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.error("GuaranteeActivity", "onActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode);
        ((BaseFragment) fragments.get(viewPager.getCurrentItem())).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_left_ll:
        case R.id.btn_left:
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprise_list_manager);
        setHeader(0, this, getString(R.string.guarantee_free_title), 0, null);
        extras = getIntent().getExtras();
        if (extras != null) {
            carIdentification = extras.getBoolean("isCarIdentification", false);
        }
        onComplete();
        initViewPager();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Widths are zero before layout, so measuring waits until the window gains focus; this
        // block runs again on every later focus gain.
        if (hasFocus) {
            cursorW = BitmapFactory.decodeResource(getResources(), R.drawable.map_tab_underline).getWidth();// 获取图片宽度
            tabWidth = ((LinearLayout) cursor.getParent()).getWidth();
            Matrix matrix = new Matrix();
            // Example: tabWidth 720 and cursorW 100 give off = (360 - 100) / 2 = 130, which
            // centers a 100-pixel bar in a 360-pixel half.
            off = (tabWidth / 2 - cursorW) / 2;// 计算偏移量
            matrix.postTranslate(off, 0);// 将滑动图的位置设置到第一个
            cursor.setImageMatrix(matrix);// 设置动画初始位置
            if (carIdentification) {
                int width = tabWidth;
                // On the first pass curIndex is 0, so the cursor slides from 0 to tabWidth/2 (0 to
                // 360 for a width of 720). curIndex is then 1, so later focus gains animate from
                // 360 to 360 and keep the cursor there.
                slideAnimation = new TranslateAnimation(width * curIndex / 2, width * 1 / 2, 0, 0);
                curIndex = 1;
                slideAnimation.setFillAfter(true); // True:设置图片停在动画结束位置
                slideAnimation.setDuration(300);
                cursor.startAnimation(slideAnimation);
            }
        }
    }
}
