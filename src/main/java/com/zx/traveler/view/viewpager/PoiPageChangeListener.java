/*
 * On each page selection it wraps the padded place pager the same way the banner does, then moves
 * the highlighted map marker. The previously selected marker is removed, and a new one with the
 * numbered icon is added at the chosen place, raised above the others, and the map is centred on
 * it. Marker positions come from MyNearbyMapActivity's static options list, indexed by real item.
 */
package com.zx.traveler.view.viewpager;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.ui.map.MyNearbyMapActivity;

class PoiPageChangeListener implements OnPageChangeListener {
	private final ViewPager viewPager;
	int lastPosition;
	final PoiPagerAdapter adapter;

	PoiPageChangeListener(PoiPagerAdapter adapter1, ViewPager viewPager) {
		adapter = adapter1;
		this.viewPager = viewPager;
		lastPosition = 0;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int selectedIndex) {
		AppLog.error("PoiPagerAdapter", "onPageSelected position: " + selectedIndex);
		int size = adapter.getCount();
		// With 3 places the count is 5: selecting 0 jumps to 3 and selecting 4 jumps to 1.
		if (selectedIndex == 0) {
			adapter.cycleUtil.currentPosition = size - 2;
			viewPager.setCurrentItem(adapter.cycleUtil.currentPosition, false);
		} else if (selectedIndex == size - 1) {
			adapter.cycleUtil.currentPosition = 1;
			viewPager.setCurrentItem(adapter.cycleUtil.currentPosition, false);
		} else {
			adapter.cycleUtil.currentPosition = selectedIndex;
		}
		
		// Converts the padded index to the real index; in the example above, page 3 gives 2, the
		// third place.
		lastPosition = adapter.cycleUtil.currentPosition - 1;
		
		// 改变选择标志icon
		AppLog.error("PoiPagerAdapter", "oldPosition:" + lastPosition);
		// These are the options at the newly selected real index, whose position the new marker
		// reuses.
		MarkerOptions markerOptions_old = MyNearbyMapActivity.markerOptionsList.get(lastPosition);

		// The old marker is removed only when one exists and the map is set; the lines below still
		// use baiduMap directly.
		if (null != MyNearbyMapActivity.selectedMarker && null != adapter.cycleUtil.baiduMap) {
			AppLog.error("PoiPagerAdapter", "oldPosition remove:" + lastPosition);
			MyNearbyMapActivity.selectedMarker.remove();
		}
		
		LatLng position = markerOptions_old.getPosition();
		MyNearbyMapActivity.selectedOptions = new MarkerOptions().position(position)
				.icon(adapter.cycleUtil.icons.get(lastPosition));
		MyNearbyMapActivity.selectedMarker =(Marker) adapter.cycleUtil.baiduMap.addOverlay(MyNearbyMapActivity.selectedOptions);
		MyNearbyMapActivity.selectedMarker.setToTop();
		adapter.cycleUtil.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
	}
}
