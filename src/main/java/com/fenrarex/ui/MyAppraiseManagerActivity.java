/*
 * Hosts two credit pages in a ViewPager, with two tab headers and a sliding underline. onComplete
 * binds the tab titles and their click listeners, and initViewPager builds the appraisal and
 * credit fragments. onWindowFocusChanged positions the underline once layout widths are known. The
 * tab listeners and the page-change listener all receive this activity.
 */
package com.fenrarex.ui;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.ui.fragment.AppriseItemFragment;
import com.zx.traveler.ui.fragment.CreditFragment;

import java.util.ArrayList;

/**
 * 我的信用管理页面
 */

public class MyAppraiseManagerActivity extends BaseActivity {

	private RelativeLayout tab1Layout;
	private RelativeLayout tab2Layout;
	ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	private TextView tab1Text;
	private TextView tab2Text;
	ImageView cursorView;
	int containerWidth;
	private int cursorOffset;
	private int underlineWidth;
	int currentIndex;

	/**
	 * tab标题名称更新
	 */
	private void updateTabTitles() {
		// When AppConfig.currentVersion is 1 the titles appear in one order; for any other value
		// the same two titles swap places.
		if (AppConfig.currentVersion == 1) {
			tab1Text.setText("\u53d1\u8f66\u4fe1\u7528");
			tab2Text.setText("\u53d1\u8d27\u4fe1\u7528");
		} else {
			tab1Text.setText("\u53d1\u8d27\u4fe1\u7528");
			tab2Text.setText("\u53d1\u8f66\u4fe1\u7528");
		}
	}

	public void onComplete() {
		tab1Text = (TextView) findViewById(R.id.tv_guid1);
		tab2Text = (TextView) findViewById(R.id.tv_guid2);
		updateTabTitles();
		tab1Layout = (RelativeLayout) findViewById(R.id.rl_guid1);
		tab2Layout = (RelativeLayout) findViewById(R.id.rl_guid2);
		// Indexes 0 and 1 match the fragment positions added in initViewPager.
		tab1Layout.setOnClickListener(new TabClickListener3(this, 0));
		tab2Layout.setOnClickListener(new TabClickListener3(this, 1));
	}

	public void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// With only two pages, a limit of 2 keeps both fragments alive instead of rebuilding them
		// on each swipe.
		viewPager.setOffscreenPageLimit(2);
		fragments = new ArrayList<Fragment>();
		AppriseItemFragment appriseFragment = new AppriseItemFragment();
		CreditFragment creditFragment = new CreditFragment();

		// Insertion order sets the page index: AppriseItemFragment is page 0 and CreditFragment is
		// page 1.
		fragments.add(appriseFragment);
		fragments.add(creditFragment);

		viewPager.setAdapter(new AppraisePagerAdapter2(this,
				this.getSupportFragmentManager(), fragments));
		// 设置默认显示页面
		viewPager.setCurrentItem(0);
		// 页面切换监听器设置
		viewPager.setOnPageChangeListener(new AppraisePageChangeListener(this));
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
		setHeader(0, this, "我的信用", 0, null);
		onComplete();
		initViewPager();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Widths are read here because views report 0 before layout; this runs on every focus gain
		// and decodes the underline bitmap each time.
		if (hasFocus) {
			// 获取图片滚动区域的指针控件
			cursorView = (ImageView) findViewById(R.id.cursor);

			underlineWidth = BitmapFactory.decodeResource(getResources(),
					R.drawable.map_tab_underline).getWidth();
			containerWidth = ((LinearLayout) cursorView.getParent())
					.getWidth();
			// Centres the underline in the first half of the container; e.g. a 720 px container
			// and a 120 px underline give (360 - 120) / 2 = 120 px.
			cursorOffset = (containerWidth / 2 - underlineWidth) / 2;

			Matrix matrix = new Matrix();
			matrix.postTranslate(cursorOffset, 0);
			cursorView.setImageMatrix(matrix);
		}
	}
}
