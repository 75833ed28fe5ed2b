/*
 * Shows the details of one line whose id arrives as the "zxLineId" extra. The details sit in a
 * two-page ViewPager holding StartInfoFragment2 and StartInfoFragment, both built with that id.
 * The two header layouts switch pages through DetailTabClickListener with indexes 0 and 1, page
 * changes go to DetailPageChangeListener, and SpecialLineDetailTask loads the detail. An underline
 * cursor is placed once the window has focus, when layout widths are known.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zx.traveler.R;
import com.zx.traveler.ui.fragment.StartInfoFragment;
import com.zx.traveler.ui.fragment.StartInfoFragment2;

import java.util.ArrayList;

public class SpecialLineDetailActivity extends BaseActivity {

	private RelativeLayout guideLayout1;
	private RelativeLayout guideLayout2;
	private ArrayList<Fragment> fragments;
	ImageView cursor;

	/**
	 * 图片展示
	 */
	protected DisplayImageOptions displayOptions = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_line_detail);
		setHeader(0,this, "专线详情", 0,null);
		// Avatar options: a placeholder on load and on failure, memory and disk cache, EXIF
		// orientation, and rounding with radius 100.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_img_head)
		.showImageOnFail(R.drawable.default_img_head)
		.cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(100))
		.build();
		
		onComplete();
		// zxLineId must be read before initViewPager, which passes it to both fragments; without
		// extras, they get null.
		Bundle _bundle=getIntent().getExtras();
		if (_bundle!=null) {
			zxLineId=_bundle.getString("zxLineId");
		}
		//初始化viewpager
		initViewPager();	
		//加载信息
		loadDetail();
	}

	private void loadDetail() {
		new SpecialLineDetailTask(this, this).load();
	}

	String zxLineId;
	ImageView detailIconView;
	TextView companyNameView;
	public void onComplete() {
		//标记
		guideLayout1=(RelativeLayout) findViewById(R.id.rl_guid1);
		guideLayout2=(RelativeLayout) findViewById(R.id.rl_guid2);
		//专线详情
		detailIconView=(ImageView) findViewById(R.id.detailIconIV);
		companyNameView=(TextView) findViewById(R.id.companyNameTV);
		//用来显示相关布局
		guideLayout1.setOnClickListener(new DetailTabClickListener(this, 0));
		guideLayout2.setOnClickListener(new DetailTabClickListener(this, 1));
	}

	
	ViewPager viewPager;
	public void initViewPager(){
		viewPager = (ViewPager)findViewById(R.id.detailViewpager);
		// With a limit of 2 and only two pages, neither fragment is torn down when switching
		// pages.
		viewPager.setOffscreenPageLimit(2);
		fragments = new ArrayList<Fragment>();
		StartInfoFragment2 startInfoFragment2=new StartInfoFragment2(zxLineId);
		StartInfoFragment startInfoFragment=new StartInfoFragment(zxLineId);
		fragments.add(startInfoFragment2);
		fragments.add(startInfoFragment);
		viewPager.setAdapter(new DetailPagerAdapter(this,getSupportFragmentManager(),fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
	}

	private int cursorWidth;
	private int cursorOffset;
	int parentWidth;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus gain. The parent width is read here because it is zero before
		// layout, and the parent must be a LinearLayout or the cast fails.
		if (hasFocus) {
			cursor = (ImageView) findViewById(R.id.cursor);
			Bitmap _cursorImage = BitmapFactory.decodeResource(getResources(),R.drawable.map_tab_underline);
			cursorWidth=_cursorImage.getWidth();
			parentWidth=((LinearLayout)cursor.getParent()).getWidth();
			// Centres the underline in the first half of the parent. Example: with a parent 720 px
			// wide and a 120 px bitmap, (360 - 120) / 2 gives an offset of 120 px. Integer
			// division drops any odd remainder.
			cursorOffset=(parentWidth/2-cursorWidth)/2;
			Matrix _matrix=new Matrix();
			_matrix.postTranslate(cursorOffset, 0);
			cursor.setImageMatrix(_matrix);
		}
	}
	
	int pageIndex=0;

}
