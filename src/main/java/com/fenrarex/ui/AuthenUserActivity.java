/*
 * Hosts a two-page ViewPager with a sliding underline cursor under two tab headers. The first page
 * is a registration-step fragment picked by AppConfig.userType and given the intent extras. The
 * second page is AuthenCarsFragment. The extra isCarIdentification opens the second page and
 * slides the cursor there when the window gains focus. Activity results go to the fragment on
 * screen, while the back key and the header's left button go to the first fragment, so every page
 * must be a BaseFragment.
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
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.ui.fragment.AuthenCarsFragment;
import com.zx.traveler.ui.fragment.BaseFragment;
import com.zx.traveler.ui.fragment.RegistStep2Fragment;
import com.zx.traveler.ui.fragment.RegistStep3Fragment;
import com.zx.traveler.util.AppLog;

import java.util.ArrayList;

public class AuthenUserActivity extends BaseActivity {
	ViewPager pager;// 页卡内容
	private ArrayList<Fragment> fragments;// Tab页面列表
	private RelativeLayout tabLeft;
	private RelativeLayout tabRight;
	private TextView tabText1;
	private TextView tabText2;
	/**
	 * Left margin in pixels that centres the underline inside half of the tab row; set in
	 * onWindowFocusChanged.
	 */
	private int cursorOffset;// 动画图片偏移量
	private int underlineWidth;// 动画图片宽度
	/**
	 * Tab the cursor currently sits under; it is the start point of the next slide animation.
	 */
	int tabIndex;
	ImageView cursor;
	Animation slideAnimation;
	/**
	 * Width of the cursor's parent row, measured only once the window has focus.
	 */
	int tabWidth;
	private boolean isCarAuth = false;
	private Bundle args;

	/**
	 * Binds the tab headers and cursor; each click listener carries its tab index, 0 for the left
	 * tab and 1 for the right.
	 */
	public void onComplete() {
		tabText1 = (TextView) findViewById(R.id.tv_guid1);
		tabText2 = (TextView) findViewById(R.id.tv_guid2);
		tabText1.setText(getString(R.string.authen_user));
		tabText2.setText(getString(R.string.authen_cars));
		tabLeft = (RelativeLayout) findViewById(R.id.rl_guid1);
		tabRight = (RelativeLayout) findViewById(R.id.rl_guid2);
		cursor = (ImageView) findViewById(R.id.cursor);
	 
		tabLeft.setOnClickListener(new TabClickListener2(this, 0));
		tabRight.setOnClickListener(new TabClickListener2(this, 1));
	}
	
	public void initViewPager() {
		pager = (ViewPager) findViewById(R.id.viewpager);
		// Keeps neighbouring pages in memory, so with two pages neither page is torn down when the
		// user switches.
		pager.setOffscreenPageLimit(2);
		fragments = new ArrayList<Fragment>();
		Fragment fragment;
		// userType must be non-null here; "3" or "9" selects RegistStep2Fragment, and any other
		// value selects RegistStep3Fragment.
		if (!AppConfig.userType.equals("3") && !AppConfig.userType.equals("9")) {
			fragment = new RegistStep3Fragment();
		} else {
			fragment = new RegistStep2Fragment();
		}
		// args may be null when the activity was started without extras.
		fragment.setArguments(args);
		AuthenCarsFragment fragment1 = new AuthenCarsFragment();
		fragments.add(fragment);
		fragments.add(fragment1);
		pager.setAdapter(new AuthenUserPagerAdapter(this,
				getSupportFragmentManager(), fragments));
		if (isCarAuth) {
			pager.setCurrentItem(1);
		} else {
			pager.setCurrentItem(0);
		}
		pager.setOnPageChangeListener(new AuthenUserPageChangeListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the page on screen; the cast requires each page to extend
		// BaseFragment.
		AppLog.error("AuthenUserActivity", "onActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode);
		((BaseFragment)fragments.get(pager.getCurrentItem())).onActivityResult(requestCode, resultCode, data);

		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_left_ll:
		case R.id.btn_left:
			((BaseFragment)fragments.get(0)).onDataRefresh(); 
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apprise_list_manager);
		setHeader(0, this, getString(R.string.authen_user), 0, null);
		args =  getIntent().getExtras();
		if (args != null) {
			isCarAuth = args.getBoolean("isCarIdentification", false);
		}
		onComplete();
		initViewPager();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key's handled flag comes from the first page, whichever tab is showing.
			return ((BaseFragment)fragments.get(0)).onKeyEvent(keyCode, event);
		}else{
			return super.onKeyDown(keyCode, event);
		}
		 
	}

	@Override
	public void onWindowFocusChanged(boolean focus) {
		super.onWindowFocusChanged(focus);
		if (focus) {
			// Example: with an underline 100 px wide and a 720 px row, the offset is (360 - 100) /
			// 2 = 130, centring the underline in the left half.
			underlineWidth = BitmapFactory.decodeResource(getResources(),
					R.drawable.map_tab_underline).getWidth();
			tabWidth = ((LinearLayout) cursor.getParent()).getWidth();
			Matrix matrix = new Matrix();
			cursorOffset = tabWidth / 2 - underlineWidth;
			cursorOffset = cursorOffset / 2;
			matrix.postTranslate(cursorOffset, 0);
			cursor.setImageMatrix(matrix);// 设置动画初始位置
			// On the first focus tabIndex is 0, so the cursor slides from 0 to 360 px in a 720 px
			// row; tabIndex then becomes 1, so later focus gains slide from 360 to 360.
			if (isCarAuth) {
				slideAnimation = new TranslateAnimation(tabIndex * tabWidth / 2,
						tabWidth * 1 / 2, 0F, 0F);
				tabIndex = 1;
				slideAnimation.setFillAfter(true);
				slideAnimation.setDuration(300);
				cursor.startAnimation(slideAnimation);
			}

			
		}
	}
}
