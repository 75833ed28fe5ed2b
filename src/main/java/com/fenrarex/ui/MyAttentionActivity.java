/*
 * Hosts two tab pages in a ViewPager, with a two-tab header and an underline cursor. onCreate
 * calls the setup steps in a fixed order. onComplete binds the tab layouts and texts and attaches
 * tab click listeners with indices 0 and 1. initViewPager fills the pager, initCursor positions
 * the underline, and initGuideText writes labels into the text views bound earlier. The tab and
 * page-change listeners receive this activity and can reach the package-visible fields viewPager,
 * currentTab, parentWidth and cursor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.ui.fragment.AttentionSetFragment;
import com.zx.traveler.ui.fragment.MyAttentionFindFragment;
import com.zx.traveler.util.AppLog;

import java.util.ArrayList;

public class MyAttentionActivity extends BaseActivity {

	ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	private RelativeLayout guideLayout1;
	private RelativeLayout guideLayout2;
	private TextView guideText1;
	private TextView guideText2;
	int currentTab;
	private int cursorWidth;
	private int cursorOffset;
	int parentWidth;
	ImageView cursor;

	private void initTitle() {
		setHeader(0, this, getString(R.string.my_attention_title), 0, null);
	}
	private void initGuideText(){
		guideText1.setText("线路设置");
		guideText2.setText("查看线路");
	}
	public void onComplete() {
		guideLayout1 = (RelativeLayout) findViewById(R.id.rl_guid1);
		guideLayout2 = (RelativeLayout) findViewById(R.id.rl_guid2);
		guideText1 = (TextView) findViewById(R.id.tv_guid1);
		guideText2 = (TextView) findViewById(R.id.tv_guid2);
		guideLayout1.setOnClickListener(new MyAttentionTabClickListener(this, 0));
		guideLayout2.setOnClickListener(new MyAttentionTabClickListener(this, 1));
	}
	public void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.map_tab_underline);
		cursorWidth = bmp.getWidth();
		parentWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Centres the underline within the first half of the screen. For example, a 720 px screen
		// and a 120 px bitmap give (360 − 120) / 2 = 120 px.
		cursorOffset = (parentWidth / 2 - cursorWidth) / 2;
		AppLog.error("MyAttentionActivity", "cursorParentWidth:" + parentWidth + ",bmpW:" + cursorWidth + ",offset:" + cursorOffset);
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}
	public void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 2 keeps both fragments alive while the user switches tabs.
		viewPager.setOffscreenPageLimit(2);
		fragments = new ArrayList<Fragment>();
		AttentionSetFragment attentionSetFragment = new AttentionSetFragment();
		MyAttentionFindFragment myAttentionFindFragment = MyAttentionFindFragment.getInstance();
		fragments.add(attentionSetFragment);
		fragments.add(myAttentionFindFragment);
		// Page 0 is the settings fragment and page 1 is the find fragment, matching the indices 0
		// and 1 given to the tab click listeners.
		viewPager.setAdapter(new MyAttentionPagerAdapter(this, getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyAttentionPageChangeListener(this));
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
		setContentView(R.layout.activity_my_attention);
		initTitle();
		onComplete();
		initViewPager();
		initCursor();
		initGuideText();
	}

}
