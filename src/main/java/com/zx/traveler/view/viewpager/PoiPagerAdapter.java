/*
 * Provides the map cards for the place or station pager, padded with a copy of the last item in
 * front and of the first at the back so the listeners can wrap. The util's distribution flag
 * decides which list getCount and instantiateItem read. Each card is inflated from a layout and
 * shows a numbered name, the address, and the distance from the map screen's current location,
 * plus a navigate label with a click listener.
 */
package com.zx.traveler.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zx.traveler.R;
import com.zx.traveler.bean.DistributionStationContentBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.ui.map.MapViewActivity;

import java.util.ArrayList;
import java.util.List;

class PoiPagerAdapter extends PagerAdapter {
	final CycleViewPagerUtil cycleUtil;
	private List<View> views = new ArrayList<View>();
	private Context context;
	private LayoutInflater inflater;

	/** 周边 */
	public List<PoiInfo> poiInfos;
	/**
	 * Overwritten by every instantiateItem call with the values of the card being built.
	 */
	private String currentName = "";
	String currentAddress = "";
	double currentLat = 0D;
	double currentLng = 0D;
	
	/** 分站 */
	public List<DistributionStationContentBean> distributionList;

	public PoiPagerAdapter(CycleViewPagerUtil cycleUtil, Context context, ViewPager viewPager, List<PoiInfo> poiInfos) {
		super();
		this.cycleUtil = cycleUtil;
		this.context = context;
		// An empty poiInfos fails on get(-1) here, so callers must pass at least one place.
		int size = poiInfos.size();
		inflater = LayoutInflater.from(context);
		AppLog.error("PoiPagerAdapter", "AdPagerAdapter list length: " + poiInfos.size());
		this.poiInfos = new ArrayList<PoiInfo>();
		this.poiInfos.add(poiInfos.get(size - 1)); // 将最后1个List<AD>元素加入,垫在首页
		this.poiInfos.addAll(poiInfos);// 将所有List<AD>元素加入
		this.poiInfos.add(poiInfos.get(0)); // 将第一个List<AD>元素加入，垫在尾页
		// Only this constructor registers PoiPageChangeListener; the station constructor registers
		// PoiPageChangeListener2.
		viewPager.setOnPageChangeListener(new PoiPageChangeListener(this, viewPager));
	}

	public PoiPagerAdapter(CycleViewPagerUtil cycleUtil, Context context, ViewPager viewPager, List<DistributionStationContentBean> distributionList, boolean nouse) {
		super();
		this.cycleUtil = cycleUtil;
		this.context = context;
		int size = distributionList.size();
		this.distributionList = new ArrayList<DistributionStationContentBean>();
		// An empty station list leaves the padded list empty, inflater null and no listener set;
		// getCount is then 0, so no page is ever built.
		if (size > 0) {
			inflater = LayoutInflater.from(context);
			AppLog.error("PoiPagerAdapter", "AdPagerAdapter distributionLists length: " + distributionList.size());
			this.distributionList.add(distributionList.get(size - 1)); // 将最后1个List<AD>元素加入,垫在首页
			this.distributionList.addAll(distributionList);// 将所有List<AD>元素加入
			this.distributionList.add(distributionList.get(0)); // 将第一个List<AD>元素加入，垫在尾页
			viewPager.setOnPageChangeListener(new PoiPageChangeListener2(this, viewPager));
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
		views.remove(object);
	}

	@Override
	public int getCount() {
		// Returns the padded size, which is two more than the real count, or 0 for an empty
		// station list.
		return cycleUtil.distribution ? distributionList.size() : poiInfos.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = inflater.inflate(R.layout.my_nearby_viewpager_item, null);
		TextView nameText = (TextView) view.findViewById(R.id.nameTV);
		TextView navigateText = (TextView) view.findViewById(R.id.navigateTV);
		TextView distanceText = (TextView) view.findViewById(R.id.distanceTV);
		TextView addressText = (TextView) view.findViewById(R.id.addressTV);
		
		if (cycleUtil.distribution) {
			DistributionStationContentBean distributionStationContentBean = distributionList.get(position);
			String currentLng_ = distributionStationContentBean.getEandw(); // 经度
			String currentLat_ = distributionStationContentBean.getNands(); 
			currentName = distributionStationContentBean.getCenterName();
			currentAddress = distributionStationContentBean.getAddr();
			// Missing coordinates become 0, 0; any other text must parse as a number, or
			// Double.valueOf throws.
			if ("".equals(currentLat_) || "".equals(currentLng_)) {
				currentLat = 0;
				currentLng = 0;
			} else {
				currentLat = Double.valueOf(currentLat_);
				currentLng = Double.valueOf(currentLng_);
			}
		} else {
			PoiInfo poiInfo = poiInfos.get(position);
			currentName = poiInfo.name;
			currentAddress = poiInfo.address;
			if (null != poiInfo.location) {
				currentLat = poiInfo.location.latitude;
				currentLng = poiInfo.location.longitude;
			} else {
				currentLat = 0;
				currentLng = 0;
			}
		}
		
		AppLog.error("PoiPagerAdapter", "position:" + position);
		// Index 0 is the padding copy of the last item and shows 0; with ten items the padded list
		// has twelve entries, and index 11 copies the first, so it is labelled 1 instead of 11.
		if (position == 11) {
			nameText.setText("1." + currentName);
		} else {
			nameText.setText(position + "." + currentName);
		}
		
		addressText.setText(currentAddress);
		// Requires MapViewActivity.currentLocation to be set; the distance runs from this card's
		// coordinates to it.
		distanceText.setText(GeoUtil.formatDistanceEn(currentLng, currentLat,
				MapViewActivity.currentLocation.getLongitude(), MapViewActivity.currentLocation.getLatitude()));
		navigateText.setOnClickListener(new LocateClickListener(this));
		// Tracked while attached; destroyItem removes it again.
		views.add(view);
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
