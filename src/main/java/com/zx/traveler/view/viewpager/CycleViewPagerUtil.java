/*
 * Sets up a looping pager of cards under a Baidu map, listing either searched places or, when the
 * second constructor is used, distribution stations. Each constructor stores its list and the map,
 * loads ten numbered marker icons, then builds the matching adapter and starts on item 1, the
 * first real card. The page listener reads icons and baiduMap from here to mark the selected
 * place. launchNavigation starts turn-by-turn routing from the current location, and recycle frees
 * the bitmaps when the screen is finished.
 */
package com.zx.traveler.view.viewpager;

import android.app.Activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BNaviPoint.CoordinateType;
import com.baidu.navisdk.BaiduNaviManager;
import com.zx.traveler.R;
import com.zx.traveler.bean.DistributionStationContentBean;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.ui.map.MapViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CycleViewPagerUtil {

	Activity activity;
	private ViewPagerCompat viewPager;
	BaiduMap baiduMap;
	private List<PoiInfo> poiInfos;
	private List<DistributionStationContentBean> distributionList;
	/**
	 * Index of the selected page in the padded list, maintained by the page listener.
	 */
	int currentPosition = 0;

	BitmapDescriptor iconLabel1 = null;
	BitmapDescriptor iconLabel2 = null;
	BitmapDescriptor iconLabel3 = null;
	BitmapDescriptor iconLabel4 = null;
	BitmapDescriptor iconLabel5 = null;
	BitmapDescriptor iconLabel6 = null;
	BitmapDescriptor iconLabel7 = null;
	BitmapDescriptor iconLabel8 = null;
	BitmapDescriptor iconLabel9 = null;
	BitmapDescriptor iconLabel10 = null;
	/**
	 * Ordered by label number, so index i holds the icon for real item i; with ten icons, only
	 * indexes 0 to 9 have one.
	 */
	public List<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();

	PoiPagerAdapter adapter;
	BitmapDescriptor positionIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_position);
	
	/**
	 * Chooses which list the adapter reads; set only by the second constructor, before
	 * initViewPager runs.
	 */
	boolean distribution = false;

	public CycleViewPagerUtil(ViewPagerCompat viewPager, List<PoiInfo> poiInfos, Activity activity,
			BaiduMap baiduMap) {
		super();
		this.viewPager = viewPager;
		this.poiInfos = poiInfos;
		AppLog.error("CycleViewPagerUtil", "poiInfos:" + poiInfos.size());
		this.activity = activity;
		this.baiduMap = baiduMap;

		// Icons are loaded before the pager is built, because setCurrentItem(1) can trigger a
		// selection that reads them.
		initIcons();
		initViewPager();
	}
	
	public CycleViewPagerUtil(ViewPagerCompat viewPager, List<DistributionStationContentBean> distributionList, Activity activity,
			BaiduMap baiduMap, boolean distribution) {
		super();
		this.viewPager = viewPager;
		this.distribution = distribution;
		this.distributionList = distributionList;
		AppLog.error("CycleViewPagerUtil", "distributionLists:" + distributionList.size());
		this.activity = activity;
		this.baiduMap = baiduMap;

		initIcons();
		initViewPager();
	}

	final void launchNavigation(double lng, double lat, String name) {
		// Location counts as missing when it is null or when both coordinates still equal
		// Double.MIN_VALUE; && binds tighter than ||, so either case shows a toast and returns.
		if (null == MapViewActivity.currentLocation ||
				MapViewActivity.currentLocation.getLatitude() == Double.MIN_VALUE &&
					MapViewActivity.currentLocation.getLongitude() == Double.MIN_VALUE) {
			AppUtil2.showToast("未获取到位置信息", activity);
			return;
		}
		// Both ends use BD09_MC coordinates; the start point is named with the stored current
		// address.
		BNaviPoint startPoint = new BNaviPoint(MapViewActivity.currentLocation.getLongitude(),
    			MapViewActivity.currentLocation.getLatitude(), SysStaticDataService.currentAddress, CoordinateType.BD09_MC);
		BNaviPoint endPoint = new BNaviPoint(lng, lat, name, CoordinateType.BD09_MC);
		// The listener opens the navigator screen when the SDK calls onJumpToNavigator.
		BaiduNaviManager.getInstance().launchNavigator(activity, startPoint,
				endPoint, 2, true,
				1, new NavigationStartListener(
						this));
	}

	private void initIcons() {
		iconLabel1 = BitmapDescriptorFactory.fromResource(R.drawable.my_label1_blue);
		iconLabel2 = BitmapDescriptorFactory.fromResource(R.drawable.my_label2_blue);
		iconLabel3 = BitmapDescriptorFactory.fromResource(R.drawable.my_label3_blue);
		iconLabel4 = BitmapDescriptorFactory.fromResource(R.drawable.my_label4_blue);
		iconLabel5 = BitmapDescriptorFactory.fromResource(R.drawable.my_label5_blue);
		iconLabel6 = BitmapDescriptorFactory.fromResource(R.drawable.my_label6_blue);
		iconLabel7 = BitmapDescriptorFactory.fromResource(R.drawable.my_label7_blue);
		iconLabel8 = BitmapDescriptorFactory.fromResource(R.drawable.my_label8_blue);
		iconLabel9 = BitmapDescriptorFactory.fromResource(R.drawable.my_label9_blue);
		iconLabel10 = BitmapDescriptorFactory.fromResource(R.drawable.my_label10_blue);

		icons.add(iconLabel1);
		icons.add(iconLabel2);
		icons.add(iconLabel3);
		icons.add(iconLabel4);
		icons.add(iconLabel5);
		icons.add(iconLabel6);
		icons.add(iconLabel7);
		icons.add(iconLabel8);
		icons.add(iconLabel9);
		icons.add(iconLabel10);
	}

	/***
	 * 初始化viewPaper
	 * 
	 */
	private void initViewPager() {
		viewPager.setOffscreenPageLimit(4);
		// The second constructor assigns distribution before this call, so the station adapter is
		// chosen in that case and the place adapter otherwise.
		if (distribution) {
			adapter = new PoiPagerAdapter(this, AppUtil2.getContext(), viewPager, distributionList, true);
		} else {
			adapter = new PoiPagerAdapter(this, AppUtil2.getContext(), viewPager, poiInfos);
		}
		
		viewPager.setAdapter(adapter);
		// Item 1 is the first real entry, because item 0 is the padding copy of the last.
		viewPager.setCurrentItem(1);
		// 设置点击监听
		viewPager.setOnTouchListener(new CycleTouchListener(this));
	}

	/**
	 * Frees the marker bitmaps and drops the lists; icons is emptied, so the page listener must
	 * not run afterwards.
	 */
	public void recycle() {
		positionIcon.recycle();
		poiInfos = null;
		distributionList = null;
		for (BitmapDescriptor icon : icons) {
			icon.recycle();
		}
		icons.clear();
	}
}
