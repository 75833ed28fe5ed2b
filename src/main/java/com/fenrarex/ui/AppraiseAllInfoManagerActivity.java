/*
 * Hosts an evaluation screen with up to three tabs in a ViewPager and an underline cursor.
 * onCreate binds the tab views and starts an AppraiseTitleTask. initCursor and initViewPager are
 * public and read isSingleTab and sourceValue, which must be set before they run, to size the
 * cursor slots and choose which fragments the pager shows.
 */
package com.fenrarex.ui;

import android.graphics.Bitmap;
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
import com.zx.traveler.ui.fragment.AppraiseManagerFragment;
import com.zx.traveler.ui.fragment.AppriseListFragment;
import com.zx.traveler.ui.fragment.GoodsAppriseFragment;
import com.zx.traveler.util.AppLog;

import java.util.ArrayList;

/**
 * 评价管理
 */
public class AppraiseAllInfoManagerActivity extends BaseActivity {

	TextView tvTitle1, tvTitle2, tvTitle3;

	private RelativeLayout guid1Layout, guid2Layout;
	RelativeLayout guid3Layout;

	ImageView cursorImage;
	/**
	 * X offset that centres the underline inside one tab slot, and the underline image width it is
	 * derived from.
	 */
	private int cursorOffset, lineWidth;

	int containerWidth;

	ViewPager viewPager;

	private ArrayList<Fragment> fragments;

	int tabCount;

	int pageIndex;

	boolean isSingleTab = false;
	String sourceValue = "";

	/**
	 * Sets fixed labels on the three tab titles; onComplete must have bound those views first.
	 */
	final void setTabTitles() {
		tvTitle1.setText("我的评价");
		tvTitle2.setText("我的车评");
		tvTitle3.setText("我的货评");
	}

	private void loadData() {
		new AppraiseTitleTask(this, this).start();
	}

	/**
	 * Binds the three tab layouts and gives each a TabSelectClickListener holding its tab index 0,
	 * 1 or 2.
	 */
	public void onComplete() {

		guid1Layout = (RelativeLayout) findViewById(R.id.rl_guid1);
		guid2Layout = (RelativeLayout) findViewById(R.id.rl_guid2);
		guid3Layout = (RelativeLayout) findViewById(R.id.rl_guid3);

		tvTitle1 = (TextView) findViewById(R.id.tv_guid1);
		tvTitle2 = (TextView) findViewById(R.id.tv_guid2);
		tvTitle3 = (TextView) findViewById(R.id.tv_guid3);

		guid1Layout.setOnClickListener(new TabSelectClickListener(this, 0));
		guid2Layout.setOnClickListener(new TabSelectClickListener(this, 1));
		guid3Layout.setOnClickListener(new TabSelectClickListener(this, 2));
	}

	/**
	 * Reads the width of the cursor's parent, which is 0 before layout, so this needs measured
	 * views. With a 900-pixel container and a 100-pixel underline, three tabs give (300 - 100) / 2
	 * = 100, and single-tab mode gives (450 - 100) / 2 = 175.
	 */
	public void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.cursor);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_tab_underline);
		lineWidth = bitmap.getWidth();

		LinearLayout container = (LinearLayout) cursorImage.getParent();
		containerWidth = container.getWidth();

		if (isSingleTab) {
			cursorOffset = (containerWidth / 2 - lineWidth) / 2;
		} else {
			cursorOffset = (containerWidth / 3 - lineWidth) / 2;
			AppLog.error("AppraiseAllInfoManagerActivity", "offset........."
					+ cursorOffset);
		}

		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);

	}

	/**
	 * Always puts AppraiseManagerFragment first, then adds pages by sourceValue: "1" adds the list
	 * fragment, "2" the goods fragment, and "" both; any other value leaves one page. The
	 * offscreen limit is 2 in single-tab mode and 3 otherwise.
	 */
	public void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		if (isSingleTab) {
			viewPager.setOffscreenPageLimit(2);
		} else {
			viewPager.setOffscreenPageLimit(3);
		}

		fragments = new ArrayList<Fragment>();

		AppraiseManagerFragment appriseManagerFragment = new AppraiseManagerFragment();
		AppriseListFragment appriseListFragment = new AppriseListFragment();
		GoodsAppriseFragment goodsAppriseFragment = new GoodsAppriseFragment();

		fragments.add(appriseManagerFragment);

		if ("1".equals(sourceValue)) {
			AppLog.error("AppraiseAllInfoManagerActivity",
					"titleValue:::::::::" + sourceValue);
			fragments.add(appriseListFragment);
		} else if (sourceValue.equals("2")) {
			fragments.add(goodsAppriseFragment);
		} else if ("".equals(sourceValue)) {
			fragments.add(appriseListFragment);
			fragments.add(goodsAppriseFragment);
		}

		AppraisePagerAdapter mPagerAdapter = new AppraisePagerAdapter(this,
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setCurrentItem(0); // 初始化在第一页显示
		viewPager.setOnPageChangeListener(new CursorPageChangeListener(this));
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

	/**
	 * Only binds the tabs and starts the title task; the pager and cursor are built by the public
	 * init methods.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apprise_all_info_manager);
		setHeader(0, this, "评价管理", 0, null);

		onComplete();
		loadData();
	}

}
