/*
 * Keeps a looping ViewPager of places in step with a Baidu map. On each page selection it maps the
 * pager position to a real page, jumping off the placeholder page at either end, and stores it in
 * the adapter's shared cycleUtil.currentPosition. It then replaces the single highlighted marker
 * held in MyNearbyMapActivity's static fields with one at the matching place and centers the map
 * there. Marker options and icons are indexed by real page minus one.
 */
package com.zx.traveler.view.viewpager;

import android.support.v4.view.ViewPager;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zx.traveler.ui.map.MyNearbyMapActivity;
import com.zx.traveler.util.AppLog;

class PoiPageChangeListener2 implements ViewPager.OnPageChangeListener{

	
	final PoiPagerAdapter adapter;
	private final ViewPager viewPager;
	int oldPosition ;
	
	PoiPageChangeListener2(PoiPagerAdapter adapter, ViewPager viewPager)
	{
		this.adapter = adapter;
		this.viewPager = viewPager;
		oldPosition = 0;
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}
	
	@Override
	public void onPageSelected(int position)
	{
		AppLog.error("PoiPagerAdapter","onPageSelected position: " + position);
		int size = adapter.getCount();
		// 首尾两页为循环用的占位页，滑到时跳回对应的真实页
		if(position == 0)
		{
			// With getCount() of 5 the real pages are 1 to 3, so position 0 jumps to 3 and
			// position 4 jumps to 1, without animation.
			adapter.cycleUtil.currentPosition = size -2;
			this.viewPager.setCurrentItem(adapter.cycleUtil.currentPosition, false);
		}
		else if(position == size -1)
		{
			adapter.cycleUtil.currentPosition = 1;
			this.viewPager.setCurrentItem(adapter.cycleUtil.currentPosition, false);
		}
		else
		{
			adapter.cycleUtil.currentPosition = position ;
		}
		
		// Shifting down by one gives the 0-based index into markerOptionsList and icons; real page
		// 3 above reads index 2 of both.
		oldPosition = adapter.cycleUtil.currentPosition -1;
		
		AppLog.error("PoiPagerAdapter","oldPosition:" + oldPosition);
		
		MarkerOptions options = MyNearbyMapActivity.markerOptionsList.get(oldPosition);
		
		
		if (MyNearbyMapActivity.currentMarker != null)

		{
			if(adapter.cycleUtil.baiduMap != null)
			{
				AppLog.error("PoiPagerAdapter","oldPosition remove:" + oldPosition);
				MyNearbyMapActivity.currentMarker.remove();

			}
		}
		
		LatLng latlng = options.getPosition();
		MyNearbyMapActivity.currentOptions = new MarkerOptions().position(latlng)
				.icon(adapter.cycleUtil.icons.get(oldPosition));
				
		MyNearbyMapActivity.currentMarker = (Marker) adapter.cycleUtil.baiduMap.addOverlay(MyNearbyMapActivity.currentOptions);

		MyNearbyMapActivity.currentMarker.setToTop();
		
		adapter.cycleUtil.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
		
		
	}
	



}
