/*
 * Login screen that holds two pages, password login and code login, in a ViewPager under two tab
 * headers and a sliding cursor image. onCreate sets the layout and header, then onComplete binds
 * the tabs and help button, and initViewPager builds the fragments. LoginTabClickListener and
 * LoginPageChangeListener handle tab taps and page changes, and they share currentPage, tabWidth,
 * cursor and cursorAnimation with this class. Cursor geometry is measured in onWindowFocusChanged,
 * once the views have real widths.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.ui.fragment.BaseFragment;
import com.zx.traveler.ui.fragment.LoginCodeFragment;
import com.zx.traveler.ui.fragment.LoginPwdFragment;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DialogUtil;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    private RelativeLayout guid1Layout;
    private RelativeLayout guid2Layout;
    private TextView guid1Text;
    private TextView guid2Text;
    ImageView cursor;
    private Bundle fragmentArgs;
    private boolean openCodeLogin = false;
    int currentPage;
    private int cursorWidth;
    private int cursorOffset;
    int tabWidth;
    Animation cursorAnimation;
    ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private ImageView helpButton;

    /**
     * Despite the callback-like name, onCreate calls this directly; it binds the tab headers and
     * gives each a listener holding its page index, 0 for password and 1 for code.
     */
    public void onComplete() {
        guid1Text = (TextView) findViewById(R.id.tv_guid1);
        guid2Text = (TextView) findViewById(R.id.tv_guid2);
        helpButton = (ImageView) findViewById(R.id.btn_right);

        guid1Text.setText("密码登录");
        guid2Text.setText("验证码登录");
        guid1Layout = (RelativeLayout) findViewById(R.id.rl_guid1);
        guid2Layout = (RelativeLayout) findViewById(R.id.rl_guid2);
        cursor = (ImageView) findViewById(R.id.cursor);

        guid1Layout.setOnClickListener(new LoginTabClickListener(this,0));
        guid2Layout.setOnClickListener(new LoginTabClickListener(this,1));
        helpButton.setImageResource(R.drawable.header_icon_help);
        helpButton.setOnClickListener(this);
    }

    public void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 2 keeps both fragments alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<Fragment>();
        BaseFragment pwdFragment = new LoginPwdFragment();
        // Only the password fragment gets fragmentArgs.
        pwdFragment.setArguments(fragmentArgs);
        BaseFragment codeFragment = new LoginCodeFragment();
        fragments.add(pwdFragment);
        fragments.add(codeFragment);
        viewPager.setAdapter(new LoginPagerAdapter(this, getSupportFragmentManager(), fragments));
        // openCodeLogin starts on the code page instead of the password page, and
        // onWindowFocusChanged moves the cursor to match.
        if (openCodeLogin) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        viewPager.setOnPageChangeListener(new LoginPageChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.error("AuthenUserActivity", "onActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Results go to whichever fragment is on the visible page, cast to BaseFragment, before
        // the default handling runs.
        BaseFragment child = (BaseFragment) fragments.get(viewPager.getCurrentItem());
        child.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left: { // 返回按钮
                finish();
                break;
            }
            case R.id.btn_right: { // 帮助电话
                DialogUtil.showHelpCallDialog(this, "", "4000-000-000");
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_apprise_list_manager);
        setHeader(0, this, "登录", 0, null);

        onComplete();
        initViewPager();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // This runs on every focus gain, so the measurements are redone each time the window
            // regains focus.
            cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.map_tab_underline).getWidth(); // 获取图片宽度
            tabWidth = ((LinearLayout) cursor.getParent()).getWidth();
            Matrix matrix = new Matrix();
            // Centres the cursor within the first half of the tab row; for example, a 720px row
            // and a 200px cursor give (360 - 200) / 2 = 80.
            cursorOffset = (tabWidth / 2 - cursorWidth) / 2;
            matrix.postTranslate(cursorOffset, 0); // 设置平移
            cursor.setImageMatrix(matrix); // 设置动画初始位置
            if (openCodeLogin) {
                // Slides from the current page's half to the second half, e.g. from 0 to 360 on a
                // 720px row; currentPage is set to 1 only after the animation is built, so the
                // start uses the old value.
                cursorAnimation = new TranslateAnimation(tabWidth * currentPage / 2, tabWidth * 1 / 2, 0, 0);
                currentPage = 1;
                // Fill-after keeps the cursor at its end position once the 300 ms animation
                // finishes.
                cursorAnimation.setFillAfter(true);
                cursorAnimation.setDuration(300);
                cursor.startAnimation(cursorAnimation);
            }
        }
    }
}
