/*
 * Shows a two-tab credit evaluation pager built from intent extras. onCreate reads commentsUser,
 * commentClass and two flags, then binds the tabs and builds the pager. The pager's two fragments
 * take those values in their constructors, so the extras must be read first. The underline cursor
 * is placed in onWindowFocusChanged, once the layout has real widths.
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

import com.zx.traveler.R;
import com.zx.traveler.ui.fragment.AppriseItemFragment2;
import com.zx.traveler.ui.fragment.MyGoodsAppriseFragment;

import java.util.ArrayList;

/**
 * 车评，货评管理
 */
public class AppraiseListManagerActivity extends BaseActivity {

	private RelativeLayout guid1Layout, guid2Layout;

	ImageView cursorImage;
	private int cursorOffset, lineWidth;

	int containerWidth;

	ViewPager viewPager;

	private ArrayList<Fragment> fragments;

	int tabCount;

	/**
	 * Stays null, and commentClass stays 0 with both flags false, when the intent has no extras.
	 */
	private String commentsUser;

	private int commentClass;

	// 是否从订单详情中跳转过来
	private boolean isFromOrderDetail = false;

	// 是否是货评
	private boolean isGoods = false;

	/**
	 * Gives each tab layout a TabClickListener holding its index, 0 or 1.
	 */
	public void onComplete() {

		guid1Layout = (RelativeLayout) findViewById(R.id.rl_guid1);
		guid2Layout = (RelativeLayout) findViewById(R.id.rl_guid2);

		guid1Layout.setOnClickListener(new TabClickListener(this, 0));
		guid2Layout.setOnClickListener(new TabClickListener(this, 1));
	}

	/**
	 * Two fixed pages: AppriseItemFragment2 gets class, user and both flags, while
	 * MyGoodsAppriseFragment gets user and class. A limit of 2 keeps both pages alive.
	 */
	public void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOffscreenPageLimit(2);

		fragments = new ArrayList<Fragment>();
		AppriseItemFragment2 appriseItemFragment2 = new AppriseItemFragment2(
				commentClass, commentsUser, isFromOrderDetail, isGoods);
		MyGoodsAppriseFragment appriseListFragment2 = new MyGoodsAppriseFragment(
				commentsUser, commentClass);

		fragments.add(appriseItemFragment2);
		fragments.add(appriseListFragment2);
		AppraiseFragmentAdapter mPagerAdapter = new AppraiseFragmentAdapter(
				this, getSupportFragmentManager(), fragments);
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setCurrentItem(0); // 初始化在第一页显示
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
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
		setHeader(0, this, "信用评价", 0, null);

		if (getIntent().getExtras() != null) {
			commentsUser = getIntent().getStringExtra("areCommentsUser");
			commentClass = getIntent().getExtras().getInt("commentClass");
			isFromOrderDetail = getIntent().getExtras().getBoolean(
					"isFromOrderDetail");

			isGoods = getIntent().getExtras().getBoolean("isGoods");
		}

		onComplete();
		initViewPager();
	}

	/**
	 * Runs each time focus is gained and re-centres the underline in the first half-width slot; a
	 * 1080-pixel container and a 100-pixel image give (540 - 100) / 2 = 220. It is done here
	 * because the parent's width is 0 until layout.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			cursorImage = (ImageView) findViewById(R.id.cursor);

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.map_tab_underline);
			lineWidth = bitmap.getWidth();

			LinearLayout container = (LinearLayout) cursorImage.getParent();
			containerWidth = container.getWidth();

			cursorOffset = (containerWidth / 2 - lineWidth) / 2;

			Matrix matrix = new Matrix();
			matrix.postTranslate(cursorOffset, 0);
			cursorImage.setImageMatrix(matrix);
		}

	}
}
